package com.tormerel.core.util.identifier;

/**
 * Marker interface for identifiers.
 */
public interface Identifier {

}
