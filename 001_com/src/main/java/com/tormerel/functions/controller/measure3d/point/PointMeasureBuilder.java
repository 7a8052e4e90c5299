/*
 * Turns a terrain layer-group result at one point into the client's point measure. Each value
 * present in the result is formatted with the project's measure precision and then logged. Primary
 * and secondary Z become the elevation and the DSM elevation, using the display length unit.
 * Fallback and tertiary Z become slope and exposition in degrees. A value that is absent leaves
 * its field unset, and the layer-group alias is copied only when it is not blank.
 */
package com.tormerel.functions.controller.measure3d.point;

import com.tormerel.comm.beans.wocomm_cs.MEASURE_3D_POINT_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.format.MeasureFormatter;
import com.tormerel.functions.impl.layergroup.provider.LayerGroupResult;

import org.apache.commons.lang3.StringUtils;

class PointMeasureBuilder implements MeasureFormatter {
	
	protected static final String DEGREE_SYMBOL = "°";

	private PointMeasureBuilder() {
	}

	static MEASURE_3D_POINT_Client buildPointMeasure(LayerGroupResult result, TimedAction timedAction) {
		MEASURE_3D_POINT_Client measure = new MEASURE_3D_POINT_Client();
		// The decimal count is read once from the project precision settings and used for all four
		// values.
		int decimals = decimalPlaces();
		setElevations(result, timedAction, measure, decimals);
		result.getFallbackZ().ifPresent(slope -> {
			measure.setSlope_Avg(MeasureFormatter.formatMeasure(slope, decimals, DEGREE_SYMBOL));
			timedAction.log("slope: " + slope);
		});
		result.getTertiaryZ().ifPresent(exposition -> {
			measure.setExposition_Avg(MeasureFormatter.formatMeasure(exposition, decimals, DEGREE_SYMBOL));
			timedAction.log("exposition: " + exposition);
		});
		setTerrainLayerGroupAlias(result, measure);
		return measure;
	}

	private static void setTerrainLayerGroupAlias(LayerGroupResult result, MEASURE_3D_POINT_Client measure) {
		String alias = result.getConfig().getAlias();
		// isNotBlank is false for null, empty or whitespace-only aliases, which leaves the alias
		// field unset.
		if (StringUtils.isNotBlank(alias)) {
			measure.setTerrainlayergroup_Alias(alias);
		}
	}

	private static void setElevations(LayerGroupResult result, TimedAction timedAction, MEASURE_3D_POINT_Client measure,
			int decimals) {
		result.getPrimaryZ().ifPresent(z -> {
			// The unit label is fetched from the current display settings each time a value is
			// formatted.
			measure.setElevation_Avg(MeasureFormatter.formatMeasure(z, decimals, MeasureFormatter.unitLabel()));
			timedAction.log("elevation: " + z);
		});
		result.getSecondaryZ().ifPresent(z -> {
			measure.setDsm_Elevation_Avg(MeasureFormatter.formatMeasure(z, decimals, MeasureFormatter.unitLabel()));
			timedAction.log("dsm elevation: " + z);
		});
	}

	private static int decimalPlaces() {
		return ProjectSession.getCurrent().getProject().getPrecisionSettings().getMeasurePrecision().getNumberOfDecimalDigits();
	}
}
