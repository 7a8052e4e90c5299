package com.tormerel.functions.geoserver.agsrest.layer.identifier;

import com.tormerel.core.util.ids.BaseIdentifier;

// Common type of the layer identifiers in this package.
public interface Identifier extends BaseIdentifier {}
