package com.tormerel.functions.geoserver.agsrest.map.mclip;

import com.tormerel.comm.beans.wocomm_cs.M_Value;
import com.tormerel.comm.beans.wocomm_cs.M_Value_Key;
import com.tormerel.comm.beans.wocomm_cs.M_Values;
import com.tormerel.comm.beans.wocomm_cs.M_Values_Key;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.ParameterColumn;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * A geometry is an array of points let's say p1..pn. At each point i there is an M value mi. This class
 * clips the array [p1..pn] to [p_clip_from .. p_clip_to] and replaces [mi..mn] by [m1..m_end]. m1 is
 * from of the calling class and m_end is m_to.
 */
class AttributiveClipper extends MValueClipper {

	private static final double EPSILON = 1.0E-8D;

	private ParameterColumn<?> parameterColumns;
	private final M_Values mValues;

	AttributiveClipper(ParameterColumn<?> parameterColumns, M_Values mValues) {
		this.parameterColumns = parameterColumns;
		this.mValues = mValues;
	}

	@Override
	protected void computeRange(MapServiceQuery result) {
		// Picks the keyed entry for this feature, or the first entry as a fallback.
		M_Value mValue = findMValue(this.mValues, result);

		//clip from
		mFrom = mValue.getM_From();
		
		//clip to
		mTo = mValue.getM_To();

		//mValue is outside of the M range of the feature:
		if (isOutsideRange()) {
			//the feature's geometry is removed then
			setGeometry(null, result);
			reportClipped();
			return;
		}

		//check if mValue is in the range of the original M value from the coord array
		//initialize
		double from = 0;
		double to = 0;

		//clip from
		boolean clipped = false;
		// Clamp the start to mMin; if the clamped range would collapse at mMin, widen the end by
		// EPSILON so the subcurve is not empty.
		if (mFrom < mMin) {
			mFrom = mMin;

			//avoid an empty range if from and to coincide
			from = mFrom;
			if (mTo == mMin) {
				to = mTo + EPSILON;
			} else to = mTo;

			clipped = true;
		}
		//clip to
		if (mTo > mMax) {
			mTo = mMax;

			//avoid an empty range if from and to coincide
			if (mFrom == mMax) {
				from = mFrom - EPSILON;
			} else from = mFrom;
			to = mTo;

			clipped = true;
		}

		// An unclipped single M, e.g. 5 to 5, becomes 5 minus 0.000000005 to 5 plus 0.000000005.
		if (clipped) {
			reportClipped();
		} else {
			from = mTo != mFrom ? mFrom : mFrom - EPSILON / 2;
			to = mTo != mFrom ? mTo : mTo + EPSILON / 2;
		}

		IPointColl singlepointColl = getSubcurve(result, from, to);

		setGeometry(singlepointColl, result);
	}

	private boolean isOutsideRange() {
		return mTo < mMin || mFrom > mMax;
	}

	private static IPointColl getSubcurve(MapServiceQuery result, double from, double to) {
		return result
				.getFeatureGeometry()
				.getSubcurveBetweenMs(from, to, RestContext.getInstance());
	}

	/**
	 * Falls back to the first entry when the values are unkeyed, the key column is unknown, the
	 * key value is blank, or nothing matches.
	 */
	private M_Value findMValue(M_Values mValues, MapServiceQuery result) {
		if (!(mValues instanceof M_Values_Key))
			return firstMValue(mValues);

		DataColumn keynameColumn = lookupColumn(((M_Values_Key)mValues).getKeyname());
		if (keynameColumn == null)
			return firstMValue(mValues);

		String keyvalue = Objects.toString(result.getValue(keynameColumn), "");
		if (StringUtils.isBlank(keyvalue))
			return firstMValue(mValues);

		List<M_Value> mvalueList = mValues.getM_VALUES();
		for (M_Value mValue : mvalueList) {
			if (mValue instanceof M_Value_Key && ((M_Value_Key)mValue).getKeyvalue().equals(keyvalue)) {
				return mValue;
			}
		}
		return firstMValue(mValues);
	}

	private static M_Value firstMValue(M_Values mValues) {
		// Throws if the list is empty.
		return mValues.getM_VALUES().get(0);
	}

	private DataColumn lookupColumn(String columnLabel) {
		return parameterColumns.getColumn(columnLabel);
	}

	private static void reportClipped() {
		if (StatusTracker.getInstanceFromSession() != null) {
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.CLIPPED_M_VALUES);
		}
	}

}
