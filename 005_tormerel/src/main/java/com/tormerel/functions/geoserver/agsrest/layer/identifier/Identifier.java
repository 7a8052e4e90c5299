package com.tormerel.functions.geoserver.agsrest.layer.identifier;

// Common type of the layer identifiers in this package.
public interface Identifier extends com.tormerel.core.util.identifier.Identifier {}
