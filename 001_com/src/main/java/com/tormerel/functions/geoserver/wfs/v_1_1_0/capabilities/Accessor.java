/*
 * Final class with no members and no behavior of its own.
 */
package com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities;

public final class Accessor {
}
