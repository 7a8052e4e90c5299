package com.tormerel.functions.geoserver.agsrest.map.mclip;

import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.impl.FakeField;
import com.tormerel.functions.impl.ParameterColumn;

/**
 * A geometry is an array of points let's say p1..pn. At each point i there is an M value mi. This class
 * clips the array [p1..pn] to [p_clip_from .. p_clip_to] and replaces [mi..mn] by [m1..m_end]. m1 is
 * from of the calling class and m_end is m_to.
 * Accordingly the FROM and the TO field are set to m_value.from and m_value.to
 */
abstract class MValueClipper {

	protected double mMin;
	protected double mMax;

	protected double mFrom;
	protected double mTo;

	/**
	 * Subclasses set mFrom and mTo here; they run after mMin and mMax are loaded, so they may read
	 * and clamp against the feature's M bounds, and may replace the geometry.
	 */
	abstract void computeRange(MapServiceQuery result);

	/**
	 * Order matters: bounds first, then range, then the four fields are written from whatever
	 * values computeRange left behind.
	 */
	void clip(MapServiceQuery result) {
		loadMBounds(result);

		computeRange(result);

		writeMValues(mMin, mMax, mFrom, mTo, result);
	}

	protected void loadMBounds(MapServiceQuery result) {
		IPointColl pointColl = result.getFeatureGeometry();
		mMin = pointColl.getMinValue(EAxis.M);
		mMax = pointColl.getMaxValue(EAxis.M);

		// Reset so a subclass that leaves them unset writes 0 rather than a value from an earlier
		// feature.
		mFrom = 0;
		mTo = 0;
	}

	protected static void setGeometry(IPointColl pointColl, MapServiceQuery result) {
		result.fetchFeatureDescription().applyQuery(pointColl, result.fetchFeatureDescription().getQuery());
	}

	/**
	 * Writes MIN, MAX, FROM and TO in that order; each goes through checkField, which throws for
	 * any other field.
	 */
	protected static void writeMValues(double min, double max, double from, double to,	MapServiceQuery result) {
		setField(ParameterColumn.MIN_FIELD, min, result);
		setField(ParameterColumn.MAX_FIELD, max, result);
		setField(ParameterColumn.FROM_FIELD, from, result);
		setField(ParameterColumn.TO_FIELD, to, result);
	}

	private static void setField(FakeField field, Object value, MapServiceQuery result) {
		checkField(field);

		result.setValue(field, value);
	}

	private static void checkField(FakeField field) {
		// Only MIN, MAX, FROM, TO and BETWEEN pass; any other field throws unchecked.
		if (!isToField(field) && !isFromField(field) && !field.equals(ParameterColumn.BETWEEN_FIELD))
			throw UncheckedException.thisShouldNeverHappen("This method must not be used for any other fields than " +
						"M_FROM_COLUMN, M_TO_COLUMN, M_MIN_COLUMN, M_MAX_COLUMN or M_BETWEEN_COLUMN");
	}

	private static boolean isToField(FakeField field) {
		return field.equals(ParameterColumn.FROM_FIELD) || field.equals(ParameterColumn.TO_FIELD);
	}

	private static boolean isFromField(FakeField field) {
		return field.equals(ParameterColumn.MIN_FIELD) || field.equals(ParameterColumn.MAX_FIELD);
	}

}
