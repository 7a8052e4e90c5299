/*
 * Empty marker interface; implementing it only tags a type, since it declares nothing.
 */
package com.tormerel.functions.geoserver.servicekind;

public interface ServiceMarker {
}
