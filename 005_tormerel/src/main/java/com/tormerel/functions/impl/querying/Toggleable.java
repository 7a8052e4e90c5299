/*
 * A switch that can be set on or off and reads as off unless overridden.
 */
package com.tormerel.functions.impl.querying;

public interface Toggleable {

    default boolean isActive() {
        return false;
    }

    void setActive(boolean switchedOn);
}
