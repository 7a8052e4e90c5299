/*
 * Maps an M processing mode to its clipper: SPATIAL gets the query geometry, FULL needs nothing,
 * and ATTRIBUTIVE gets the result fields and M values.
 */
package com.tormerel.functions.geoserver.agsrest.map.mclip;

import com.tormerel.comm.beans.wocomm_cs.M_Processing;
import com.tormerel.comm.beans.wocomm_cs.M_Values;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.ParameterColumn;

public class ClipperFactory {

	private ClipperFactory() {		
	}

	static MValueClipper create(M_Processing processingType, IPointColl clipGeometryWithMs,
			ParameterColumn<?> parameterColumns, M_Values mValues) {
		if (processingType == M_Processing.SPATIAL)
			return new SpatialClipper(clipGeometryWithMs);
		if (processingType == M_Processing.FULL)
			return new FullClipper();
		if (processingType == M_Processing.ATTRIBUTIVE)
			return new AttributiveClipper(parameterColumns, mValues);

		// Any other mode, NONE included, throws, so callers must filter out NONE beforehand, as
		// ClipBuilder.execute does.
		throw UncheckedException.ns(String.format("Not supported M processing type %s", processingType));
	}

}
