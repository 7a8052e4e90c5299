package com.tormerel.handler.terrain;

import com.esri.arcgis.datasourcesraster.IRawBlocksProxy;
import com.esri.arcgis.geodatabase.IRaster;
import com.esri.arcgis.geometry.IGeometry3;
import com.esri.arcgis.geometry.IMAware;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.ITopologicalOperator;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_Spatial_Reference_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.esri.convert.Converters;
import com.tormerel.e.table.GeoTransformRef;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.handler.BaseHandler;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.f.transform.SpatialReferenceUtil;

import java.io.IOException;
import java.lang.reflect.Array;

/**
 * Base class of terrain raster handlers.
 */
public abstract class AbstractRasterHandler extends BaseHandler {

    protected AbstractRasterHandler(Type_Subrequest_Ssc subRequest, ISoeContext context) {
		super(subRequest, context);
	}

    protected static void logDebug(ISoeContext context, String message) {
        context.getLog().debug(ELogCategory.HANDLER, message);
    }


    /**
	 * Takes geometry with specified projection and translate it, so it fits into target
	 * projection. If source and target geometry have been detected to be the same, the
	 * source geometry will be returned as is. If source geometry and target projection
	 * refer to the same projection by their name though defined using a slightly different
	 * WKT description, they will also be considered the same assuming that their names
	 * match.
	 * 
	 * @param internalGeometry - geometry in source projection
	 * @param targetProjection - projection definition to convert geometry into
	 * @param internalGeomProjectOrDataExtractProjectTrans - a transformation between geometry projection and data extent projection.
	 * 		Can be null if no datum transformation to be applied.
	 * @param context - context of service object
	 * 
	 * @return - geometry in target projection
	 */
    static Type_Geometry projectGeometry(
    		Type_Geometry internalGeometry, Type_Spatial_Reference targetProjection,
    		Type_Geotransformation_Syn internalGeomProjectOrDataExtractProjectTrans, ISoeContext context) {
        try {
        // A null result from either conversion below skips both the WKT and the name comparison,
        // so the geometry is always reprojected.
        final Type_Spatial_Reference payloadSR = internalGeometry.getSpatialReference();
        final Type_Spatial_Reference_Syn payloadSrs = SpatialReferenceUtil.toSpatialReferenceSyn(payloadSR, context);
        final Type_Spatial_Reference_Syn dataSr = SpatialReferenceUtil.toSpatialReferenceSyn(targetProjection, context);
        boolean payloadAndDataSrsMatch = false; 
        if (payloadSrs != null && dataSr != null) { 
            final boolean bothSpatSrHaveWkt = payloadSrs.getWkt() != null && dataSr.getWkt() != null;
            // Exact string comparison: WKTs that differ only in formatting or parameter precision
            // do not match here and fall through to the name check.
            if (bothSpatSrHaveWkt && payloadSrs.getWkt().equals(dataSr.getWkt())) {
            	//payload SR and data SR have the same WKT - they match
            	payloadAndDataSrsMatch = true; 
            } else if (payloadSrs.getName() != null && dataSr.getName() != null && 
            		payloadSrs.getName().equalsIgnoreCase(dataSr.getName())) { 
                //the spatial references have different WKTs, however both have the same name assuming they match anyway
            	payloadAndDataSrsMatch = true; 
                // The name match is case-insensitive and only logged at debug level, so two
                // differently defined systems sharing a name are silently treated as identical.
                logDebug(context, "spatial references could not be matched by WKT code (" + payloadSrs.getWkt() + "/" + dataSr.getWkt() + "), "
                		+ "however the spatial references share the same name (" + payloadSrs.getName() + "), "
                		+ "assuming spatial reference compatibility");
            }
        } 
        if (payloadAndDataSrsMatch) { 
        	//payload SR and data SR are the same, return payload as is
            return internalGeometry;
        } 
        final IGeometry3 geometry = Converters.toGeometry(internalGeometry, context); 
        final ISpatialReference sourceSr = SpatialReferenceUtil.toSpatialReference(payloadSrs, context);
        final ISpatialReference targetSr = SpatialReferenceUtil.toSpatialReference(dataSr, context);
        // The datum transformation is used only when the factory codes differ and a transformation
        // was supplied; with equal codes the supplied transformation is ignored.
        if (sourceSr.getFactoryCode() != targetSr.getFactoryCode() && internalGeomProjectOrDataExtractProjectTrans != null) {
            final GeoTransformRef datumTransform = SpatialReferenceUtil.createTransformation(sourceSr, targetSr, internalGeomProjectOrDataExtractProjectTrans.getWkid(), context);
        	//datum transformation needs to be applied
			geometry.projectEx(targetSr, datumTransform.getIndex(), datumTransform.getTransformation(), false, -1, -1);
        } else {
        	//no datum transformation given or same factory code, therefore let AGS decide
            geometry.project(targetSr);
        }
        // ensure the geometry is m aware
        ((IMAware)geometry).setMAware(true);
        // Projection can leave the geometry non-simple; it is simplified before conversion back,
        // and a failure there becomes an unchecked conversion error.
        if (!((ITopologicalOperator) geometry).isSimple()) {
			try {
				((ITopologicalOperator) geometry).simplify();
			} catch (Exception e) {
	            throw context.getUncheckedException(e, ELogCode.ERROR_CONVERSION, "Unable to prepare the given geometry in the correct projection - simplifying failed");
			}
		}
        // Any failure converting back is rethrown as an unchecked conversion error, so callers
        // never see a checked exception from this method.
        try {
			return Converters.toTypeGeometry(geometry, context);
		} catch (Exception e) {
            throw context.getUncheckedException(e, ELogCode.ERROR_CONVERSION, "Unable to prepare the given geometry in the correct projection - converting back to TypeGeometry failed");
		}
        } catch (IOException ioe) {
            throw context.getUncheckedException(ioe, ELogCode.ERROR_GEOMETRY, "failed to project the geometry");
        }
    }

    /**
     * Finds no data value of the band with bandIndex.
     * 
     * @param context SOE context object
     * @param possibleNoDataArray array of no data values, can be Object[], a primitive array (e.g. double[])
     * or a single Object
     * @param bandIndex index of the band to find no data value for.
     * @return the found no data value
     */
    protected static Double getBandNoDataValue(ISoeContext context, Object possibleNoDataArray, int bandIndex) {
    	// Null means no value was set for any band; callers must handle a null result.
    	if (possibleNoDataArray == null) {
            // no data value not set
            return null;
        }
        Object noData = possibleNoDataArray;
        // A scalar value is used for every band, while an array is indexed by band; both primitive
        // and object arrays are handled through reflection.
        if (noData.getClass().isArray()) {
            // we got an array, index accordingly
            if (bandIndex < Array.getLength(noData)) {
            	noData = Array.get(noData, bandIndex);
            } else {
                // array is shorter than the index, ignore
                logDebug(context, "There was an array of noDataValues, but bandIndex is outOfBounds: " + bandIndex);
                // A negative bandIndex passes this length check, and Array.get then throws.
                return null;
            }
        }
        // Non-numeric entries, including null array elements, yield null rather than an error.
        return noData instanceof Number ? ((Number)noData).doubleValue() : null;
    }

    /**
     * Get the origin of the provided raster.
     * @param raster the raster to get origin from
     */
    protected static ICoordinate getRasterOrigin(final IRaster raster) throws IOException {
        // Only the raster info's origin point is read; cell size is handled separately by
        // CellSize.
        final IRawBlocksProxy blocksProxy = new IRawBlocksProxy(raster);
        final IPoint origin = blocksProxy.getRasterInfo().getOrigin();
        return Coordinate.xy(origin.getX(), origin.getY());
    }

    
    /**
     * Checks a double against a limit where {@code null} signifies an
     * unset limit.
     * @param value value to check
     * @param limit limit to check against
     * @return {@code true} in case {@code limit} is {@code null} or {@code value} lies strictly between zero side
     * and {@code limit}, otherwise {@code false} 
     */
    public static boolean isOutsideLimit(double value, Double limit) {
        // A null limit counts as unset, so every value is treated as outside it.
        if(limit == null) {
            return true; 
        } else if(Double.compare(value, limit) == 0) {
            return false;
        } else if(limit < 0) { 
            if(value > limit) {
            	return true;
            } else {
            	return false;
            }
        } else if(limit > 0) {
            if(value < limit) {
            	return true;
            } else {
            	return false;
            }
        }
        // Reached only for a limit of zero (or NaN) that did not compare equal, so every value
        // counts as not outside.
        return false; 
    }

}
