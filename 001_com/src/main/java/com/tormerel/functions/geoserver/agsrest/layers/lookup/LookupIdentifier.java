/*
 * Marker interface extending Identifier; it adds no members of its own.
 */
package com.tormerel.functions.geoserver.agsrest.layers.lookup;

public interface LookupIdentifier extends com.tormerel.core.util.identifier.Identifier {

}
