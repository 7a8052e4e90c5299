/*
 * Fluent builder for FeaturesQuery. Each setter stores one input and returns the builder. build
 * requires a service and a query description, then returns a KeyedMinValueQuery when the
 * description is a MaptipProvider with processing, and a plain FeaturesQuery otherwise. Geometry
 * and spatialRel may stay null, and useMargin defaults to false.
 */
package com.tormerel.functions.geoserver.agsrest.map.minvalue;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.geoserver.agsrest.AbstractMapService;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.maptipbase.MaptipProvider;

import org.apache.commons.lang3.Validate;

public class QueryBuilder {
    private AbstractMapService service;
    private AbstractQueryFunction<?> description;
    private IPointColl geometry;
    private Spatial_Rel_List spatialRel;
    private boolean useMargin;

    public QueryBuilder setService(AbstractMapService service) {
        this.service = service;
        return this;
    }

    public QueryBuilder setDescription(AbstractQueryFunction<?> description) {
        this.description = description;
        return this;
    }

    public QueryBuilder setGeometry(IPointColl geometry) {
        this.geometry = geometry;
        return this;
    }

    public QueryBuilder setSpatialRel(Spatial_Rel_List spatialRel) {
        this.spatialRel = spatialRel;
        return this;
    }

    public QueryBuilder setUseMargin(boolean useMargin) {
        this.useMargin = useMargin;
        return this;
    }


    public FeaturesQuery build() {
        // Validate.notNull throws a NullPointerException carrying the message when the value is
        // missing.
        Validate.notNull(service, "Service must not be null!");
        Validate.notNull(description, "Query description must not be null!");

        return isDynamic()
                ? new KeyedMinValueQuery(service, description, geometry, spatialRel, useMargin)
                : new FeaturesQuery(service, description, geometry, spatialRel, useMargin);
    }


    /**
     * Descriptions that are not MaptipProvider are never treated as dynamic.
     */
    private boolean isDynamic() {
        if (description instanceof MaptipProvider) {
            return ((MaptipProvider) description).hasProcessing();
        }
        return false;
    }
}
