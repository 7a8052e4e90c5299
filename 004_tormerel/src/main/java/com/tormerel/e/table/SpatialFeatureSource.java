package com.tormerel.e.table;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IGeoDatasetProxy;
import com.esri.arcgis.geometry.ISpatialReference;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;

import java.io.IOException;

/**
 * A generic base class that represents a layer/feature class with a spatial reference
 */
public abstract class SpatialFeatureSource extends AbstractClassSync implements RowWriter {
    private final IObjectReference spatialReferenceRef;

    /**
     * The spatial reference is read once here, and later calls return this held reference rather
     * than reading it again.
     */
    SpatialFeatureSource(final IFeatureClass featureClass, final IFeatureClass delta, final WorkspaceCredentials credentials, final ISoeContext context) {
        super(featureClass, delta, credentials, context);
        // keep the spatial reference through an object reference of the context
        try {
            spatialReferenceRef = context.getObjectReference(new IGeoDatasetProxy(featureClass).getSpatialReference());
        } catch (IOException e) {
            throw context.getUncheckedException(e, ELogCode.ERROR_SPATIAL_REFERENCE, "failed to read the spatial reference of %s", getName());
        }
    }

    /**
     * Get the feature class
     */
    protected final IFeatureClass getFeatureClass(final ISoeContext context) {
        // Goes through the workspace cache, so the class is opened once per name until release.
        return getWorkspace().getFeatureClass(getName(), context);
    }

    /**
     * Find the spatial reference for the layer
     */
    public final ISpatialReference getSpatialReference3() {
        return (ISpatialReference) spatialReferenceRef.get();
    }

    /**
     * Resets the cached tables, feature classes and workspace of the connection
     */
    public final void release(final ISoeContext context) {
        // After this the next getFeatureClass call opens the workspace and class again.
        getWorkspace().reset(context);
    }

    @Override
    protected final IClass openClass(final ISoeContext context) {
        return getFeatureClass(context);
    }
}
