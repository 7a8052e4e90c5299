/*
 * Pairs a projection configuration entry with a resolved spatial reference and fixes an identifier
 * for the pair when it is built.
 */
package com.tormerel.functions.impl.crs;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.config.project.PROJECTION_Config;
import com.tormerel.util.StringUtil;

public class ProjectionSpatialReference implements ProjectionDescriptor {

    private final PROJECTION_Config projectionConfig;

    private final ISpatialReference spatialReference;
    private final String identifier;

    public ProjectionSpatialReference(PROJECTION_Config projectionConfig, ISpatialReference spatialReference) {
        this.projectionConfig = projectionConfig;

        this.spatialReference = spatialReference;
        // The configured projection id, as text, is used when present. Otherwise
        // StringUtil.createUID() supplies the value, computed once so every getIdentifier call
        // returns the same string. projectionConfig must be non-null, because it is dereferenced
        // here.
        this.identifier = projectionConfig.getId_Projection() != null
                ? String.valueOf(projectionConfig.getId_Projection())
                : StringUtil.createUID();
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public PROJECTION_Config getProjectionConfig() {
        return projectionConfig;
    }

    @Override
    public ISpatialReference getSpatialReference() {
        return spatialReference;
    }
}
