/*
 * Clips each feature geometry in a result set to an M range and writes the M bounds and range back
 * into the row's fields. Callers set the result fields and query description (both required), the
 * query geometry and the layer through chained setters, then call execute. resolveProcessing reads
 * the mode from the description and drops it to NONE, with a warning, whenever the inputs cannot
 * support it. processGeometries then walks the rows from the first one and hands each row with
 * complete M values to a new clipper from ClipperFactory, which changes that row in place.
 */
package com.tormerel.functions.geoserver.agsrest.map.mclip;

import com.tormerel.comm.beans.wocomm_cs.M_Processing;
import com.tormerel.comm.beans.wocomm_cs.M_Values;
import com.tormerel.comm.beans.wocomm_cs.M_Values_Key;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.geoserver.agsrest.result.ResultSet2;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.maptipbase.MaptipProvider;

import org.apache.commons.lang3.Validate;

/**
 * <p>Clips the result geometries with the M-Clipping procedure.</p>
 */
public class ClipBuilder {

	private ParameterColumn<?> resultFields;
	private MaptipProvider queryDescription;
	private IPointColl queryGeometry;
	private MapLayer<?> layer;

	public ClipBuilder setResultFields(ParameterColumn<?> resultFields) {
		this.resultFields = resultFields;

		return this;
	}

	public ClipBuilder setQueryDescription(MaptipProvider queryDescription) {
		this.queryDescription = queryDescription;

		return this;
	}

	public ClipBuilder setQueryGeometry(IPointColl queryGeometry) {
		this.queryGeometry = queryGeometry;

		return this;
	}

	public ClipBuilder setLayer(MapLayer<?> layer) {
		this.layer = layer;

		return this;
	}

	/**
	 * Validation runs first, so a missing field or description throws before any column lookup; a
	 * resolved NONE returns with every row untouched.
	 */
	public void execute(ResultSet2 resultSet) {
		validate();

		M_Processing processingType = resolveProcessing();
		if (processingType == M_Processing.NONE)
			return;

		processGeometries(processingType, resultSet);
	}

	private void validate() {
		Validate.notNull(resultFields, "Result fields must not be null!");
		Validate.notNull(queryDescription, "Query description must not be null!");
	}

	private M_Processing resolveProcessing() {
		DataColumn mFrom = lookupColumn(ParameterColumn.FROM_FIELD.getName());
		DataColumn mTo = lookupColumn(ParameterColumn.TO_FIELD.getName());
		DataColumn mMin = lookupColumn(ParameterColumn.MIN_FIELD.getName());
		DataColumn mMax = lookupColumn(ParameterColumn.MAX_FIELD.getName());

		//check processing
		M_Processing processingType = queryDescription.getProcessing();
		// hasMissingFields is false for NONE, so only modes that need M clipping are checked, and
		// all four M columns must appear in the result fields.
		if (hasMissingFields(processingType, mFrom, mTo, mMin, mMax)) {
			ThrowableUtil.logWarning(Logs.GEOSERVER,
					"resetting mProcessing (" + processingType + ") to NONE because either m-from (" + mFrom +
					") or m-to (" + mTo + ") or m-min (" + mMin + ") or m-max (" + mMax + ") is not in the result fields",
					null);
			return M_Processing.NONE;
		}

		// Attributive mode needs the configured M values, and either a key column the layer can
		// resolve or exactly one unkeyed value.
		if (processingType == M_Processing.ATTRIBUTIVE) {
			//Attributive processing only possible if values are available
			M_Values mValues = queryDescription.getValues();
			if (mValues == null) {
				ThrowableUtil.logWarning(Logs.GEOSERVER, "no m-values available even though attributive m-mode is used", null);
				return M_Processing.NONE;
			}

			//check if the column is in the layer
			if (mValues instanceof M_Values_Key) {
				String keyname = ((M_Values_Key)mValues).getKeyname();
				// The layer is only required in this keyed branch, so it may stay unset for every
				// other mode and for unkeyed values.
				Validate.notNull(layer, "Layer must not be null!");
				if (layer.getColumn(keyname) == null) {
					ThrowableUtil.logWarning(Logs.GEOSERVER,
							"can not resolve m-match column (" + keyname + ") on layer, resetting mValues", null);
					return M_Processing.NONE;
				}
			} else {
				// AttributiveClipper falls back to entry 0 of the list, so an empty list or
				// several unkeyed values are rejected here rather than picking an arbitrary range.
				if (mValues.getM_VALUES().size() != 1) {
					ThrowableUtil.logWarning(Logs.GEOSERVER,
							"invalid mValues count (" + mValues.getM_VALUES().size() + "), resetting mValues", null);
					return M_Processing.NONE;
				}
			}
		}

		return processingType;
	}

	private DataColumn lookupColumn(String columnLabel) {
		return resultFields.getColumn(columnLabel);
	}

	private static boolean hasMissingFields(M_Processing processingType,
			DataColumn mFrom, DataColumn mTo, DataColumn mMin, DataColumn mMax) {
		return processingType != M_Processing.NONE &&
			(mFrom == null || mTo == null || mMin == null || mMax == null);
	}

	private void processGeometries(M_Processing processingType, ResultSet2 resultSet) {
		M_Values mValues = queryDescription.getValues();

		// The do/while runs the body once before next2() is consulted, so the null check is needed
		// for the case where there is no current row.
		resultSet.first();
		do {
			MapServiceQuery result = resultSet.getCurrent();

			if (result != null) {
				IPointColl pointColl = result.getFeatureGeometry();
				// Geometries without complete M values are only logged; their geometry and M
				// fields stay as they were.
				if (pointColl.getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES) {
					// A new clipper is created for each row because a clipper keeps mMin, mMax,
					// mFrom and mTo from the row it is working on.
					MValueClipper clipper = ClipperFactory.create(processingType, queryGeometry, resultFields, mValues);
					clipper.clip(result);
				} else {
					ThrowableUtil.logWarning(Logs.GEOSERVER,
							"no appropriate mValue available, geometry can not be clipped to m-values",
							null);
				}
			}
		}
		while (resultSet.next2());
	}

}
