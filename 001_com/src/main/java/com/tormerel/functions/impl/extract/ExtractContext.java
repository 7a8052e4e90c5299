/*
 * Describes the scope of an extract, as ScopeFactory creates it from the request and the
 * selection. It writes its settings into vector or raster extract beans and reports the estimated
 * size, the dimensions and the optional coordinate transform that getCrsEpsgPair reads.
 */
package com.tormerel.functions.impl.extract;

import com.tormerel.comm.beans.extract.GET_EXTRACT;
import com.tormerel.comm.beans.extract.GET_EXTRACT_RASTER;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.impl.crs.TransformProjection;

import java.util.Optional;

public interface ExtractContext {

	void configureExtract(GET_EXTRACT extract);
	void configureRasterExtract(GET_EXTRACT_RASTER extract);

	long getEstimatedSize();
	double getWidth3();
	double getHeight3();

	Optional<TransformProjection> getCrs();

	@Deprecated
	ISpatialReference transformSpatialReference(ISpatialReference base);

	@Deprecated
	CoordinateTransform.Direction getTransformation(ISpatialReference base);
}
