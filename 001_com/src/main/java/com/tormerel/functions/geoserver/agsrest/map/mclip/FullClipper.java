package com.tormerel.functions.geoserver.agsrest.map.mclip;

import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;

/**
 * A geometry is an array of points let's say p1..pn. At each point i there is an M value mi. This class
 * clips the array [p1..pn] to [p_clip_from .. p_clip_to] and replaces [mi..mn] by [m1..m_end]. m1 is
 * from of the calling class and m_end is m_to.
 */
class FullClipper extends MValueClipper {

	/**
	 * Only polylines are processed; any other type is left untouched and gets no M fields written.
	 */
	@Override
	void clip(MapServiceQuery result) {
		if (result.getFeatureGeometry() instanceof IPointCollPolyline) {
			super.clip(result);

		} else {
			ThrowableUtil.logWarning(Logs.GEOSERVER, "invalid geometry type for parsing of m-value (required: " +
					IPointCollPolyline.class.getSimpleName() + ", encountered: " + result.getFeatureGeometry().getClass().getSimpleName() +
					"), skipping m-value parsing of geometry", null);
		}
	}

	/**
	 * The range is the whole M span of the feature, so the geometry stays as it is.
	 */
	@Override
	protected void computeRange(MapServiceQuery result) {
		mFrom = mMin;
		mTo = mMax;
	}

}
