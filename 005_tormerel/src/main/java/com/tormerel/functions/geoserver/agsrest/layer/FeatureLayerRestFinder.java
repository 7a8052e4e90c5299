/*
 * Returns the first column of a FeatureLayerRest whose generic type is STRING and that
 * DomainValueResolver reports as queryable, or an empty Optional when none matches.
 */
package com.tormerel.functions.geoserver.agsrest.layer;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.DomainValueResolver;
import com.tormerel.functions.geoserver.agsrest.domains.DomainField;

import java.util.Optional;

public class FeatureLayerRestFinder {

    private FeatureLayerRestFinder() {
    }

    public static Optional<DomainField> findStringField(FeatureLayerRest layer) {
        return layer.getColumns().stream().filter(f -> f.getGenericType() == EGenericType.STRING && DomainValueResolver.isQueryable(f)).findFirst();
    }
}
