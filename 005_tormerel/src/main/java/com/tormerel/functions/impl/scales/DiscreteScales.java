package com.tormerel.functions.impl.scales;

import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.DISPLAY_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.query.AbstractRecordset;
import com.tormerel.functions.data.selection.SelectionContainer;
import com.tormerel.functions.impl.querying.result.ResultFieldsBase;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Utility methods for working with {@link DiscreteScale}s.
 */
@SuppressWarnings("unchecked")
public final class DiscreteScales {

	/**
	 * A number between 0 and 1, creating the snap area.
	 */
	private static final float snapFactor = 0.1F;

	/**
	 * Relative tolerance: a ratio within one billionth of 1 counts as equal, so 10000 and
	 * 10000.00001 match.
	 */
	private static final double epsilon = 0.000000001;

	private DiscreteScales() {
	}

	/**
	 * Attempts to parse the discrete scales and returns an array of the valid scales.<br>
	 * <br>
	 * The method will try to use the global preferred scale if needed.<br>
	 * <br>
	 * When the given value cannot be handled, an exception is thrown.
	 *
	 * @param value the value to parse into discrete scales (separated by | characters)
	 * @param preferredScale the project preferred scale
	 * @return the non-null empty or filled array with all discrete scales, paired with the effective preferred scale
	 *
	 */
	public static Pair<DiscreteScale[], Double> parseDiscreteScales(final String value, final double preferredScale) {
		// A blank value gives no scales and keeps the preferred scale unchanged.
		if (StringUtils.isBlank(value)) {
			return Pair.of(new DiscreteScale[] {}, preferredScale);
		} else {
			try {
				// If no part parses, null is passed on and scalesFrom treats it as empty.
				return scalesFrom(parseScaleValues(value.split("\\|")), preferredScale);
			} catch (Exception e) {
				throw ThrowableUtil.wrap("failed to parse the discrete scales provided (" + value + ")", e, LOG_ERROR_CODE.DISCRETE_SCALES_UNKNOWN);
			}
		}
	}

	/**
	 * Parses the values given from the discrete-scales.<br>
	 * Any value that cannot be parsed will be ignored and noted in the log.
	 *
	 * @param values the scale values to parse
	 * @return the parsed scales, or null when no value could be parsed
	 */
	public static DiscreteScale[] parseScaleValues(String[] values) {
		// Stays null until the first value parses, so an input with no valid numbers returns null,
		// not an empty array.
		DiscreteScale[] scales = null;

		for (int i = 0; i < values.length; i++) {
			try {
				Double ds = Double.parseDouble(values[i]);
				scales = ArrayUtils.add(scales, new DiscreteScale(ds, true));
			} catch (NumberFormatException e) {
				ThrowableUtil.logWarning(Logs.CLIENT,
						"failed to handle map scale (" + values[i] + "), ignoring that value",
						e);
			}
		}

		return scales;
	}

	/**
	 * Attempts to collect the correct scale from an array of discrete scales.
	 *
	 * @param target the requested scale
	 * @param scales the sorted discrete scales
	 * @param preferred the preferred scale
	 * @param exact whether a discrete scale must be returned
	 * @return the chosen scale
	 */
	public static double nearestScale(double target,
			final DiscreteScale[] scales,
			double preferred,
			final boolean exact) {
		// The chosen scale is never meant to fall below the preferred scale.
		double fallback = Math.max(target, preferred);

		// Return back the given scale when we do not have any scales.
		if (ArrayUtils.isEmpty(scales)) {
			return fallback;
		}

		// Start with the very first scale.
		double result = scales[0].getValue();

		// Scales must be sorted ascending. Each step allows snapping up to 10% of the gap toward
		// the next scale: between 1000 and 2000 the snap limit is 1100.
		for (int i = 0; i < (scales.length - 1); i++) {
			final double scale = scales[i].getValue();
			final double next = scale + (scales[i + 1].getValue() - scales[i].getValue()) * snapFactor;

			// The current match is more than our fallback, we cannot go back any further.
			if (next >= fallback) {
				// Even though we might not have exactly the right value, we should return the current value.
				if (exact) {
					return scale;
				} 

				// Without exact, a scale past the fallback is refused and the previous one is
				// kept, which may still be the first scale even if it exceeds the fallback.
				return (scale <= fallback) ? scale : result;
			}

			result = scale;
		}

		// No snap area before the last scale reached the fallback.
		return fallbackScale(scales, exact, fallback, result);
	}

	/**
	 * Reached only when every snap limit stayed below the fallback; with exact the largest scale
	 * is always returned.
	 */
	private static double fallbackScale(DiscreteScale[] scales, boolean exact, double fallback, double result) {
		double value;
		if (exact) {
			value = scales[scales.length - 1].getValue();
		} else {
			if (scales[scales.length - 1].getValue() <= fallback) {
				value = scales[scales.length - 1].getValue();
			} else {
				// The fallback itself is returned when neither the last nor the previous scale
				// lies at or below it.
				value = (result <= fallback) ? result : fallback;
			}
		}

		return value;
	}

	/**
	 * Formats the discrete scales into a format that is similar to the one that can be parsed.
	 *
	 * @param discreteScales the scales to format
	 * @return the scales separated by | characters, or an empty string
	 */
	public static String formatScales(final DiscreteScale[] discreteScales) {
		if (ArrayUtils.isEmpty(discreteScales)) {
			return "";
		}

		final StringBuilder cache = new StringBuilder();

		for (final DiscreteScale discreteScale : discreteScales) {
			// Whole numbers print without a fraction, so 5000.0 becomes "5000" and stays
			// parseable.
			if ((discreteScale.getValue() % 1D) == 0) {
				cache.append((int) discreteScale.getValue());
			} else {
				cache.append(discreteScale.getValue());
			}
			cache.append("|");
		}

		// Remove the last "|"
		cache.setLength(cache.length() - 1);

		return cache.toString();
	}

	/**
	 * Sorts the discrete scales and removes any scale that is less than the given smallest scale.<br>
	 * In the event that the smallest scale is below the first discrete scale,
	 * the smallestScale value will be increased to that scale.
	 *
	 * @param discreteScales the array of discrete scales, sorted in place
	 * @param smallestScale the smallest scale allowed
	 * @return the remaining scales paired with the effective smallest scale
	 */
	public static Pair<DiscreteScale[], Double> scalesFrom(DiscreteScale[] discreteScales, double smallestScale) {
		if (ArrayUtils.isEmpty(discreteScales)) {
			return Pair.of(new DiscreteScale[] {}, smallestScale);
		} else {
			DiscreteScale[] scales;
			double minScale;
			
			// Sorts the caller's array in place, which the nearestScale and matchScale loops rely
			// on.
			Arrays.sort(discreteScales);
			
			int scaleIndex = 0;
			List<DiscreteScale> scaleCache = new ArrayList<DiscreteScale>();

			for(DiscreteScale ds : discreteScales) {
				// A scale just below the minimum through rounding is still kept.
				if (ds.getValue() >= smallestScale || DiscreteScales.approxEqual(ds.getValue(), smallestScale)) {
					scaleCache.add(ds);
				}
			}

			scales = new DiscreteScale[scaleCache.size()];
			for (DiscreteScale s : scaleCache) {
				scales[scaleIndex++] = s;
			}

			// With scales 500 and 1000 and smallest scale 200, the effective minimum rises to 500.
			if (smallestScale < discreteScales[0].getValue()) {
				minScale = discreteScales[0].getValue();
			} else {
				minScale = smallestScale;
			}

			return Pair.of(scales, minScale);
		}
	}

	/**
	 * Checks the given scale against the current {@link DiscreteScale}s.
	 * 
	 * @param scales the collection of scales to check
	 * @param scale the scale to check against the collection
	 * @return whether the scale approximately matches any scale in the collection
	 */
	public static boolean containsScale(Set<DiscreteScale> scales, double scale) {
		for (DiscreteScale s : scales) {
			if (DiscreteScales.approxEqual(scale, s.getValue())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Matches the current scale against the given array of discrete scales.
	 * 
	 * @param scales the array of scales to check
	 * @param scale the value of the scale to check
	 * @return the scale-match value.<br>
	 * 	The value will be NO_MATCH if the scale does not match any discrete scale.
	 */
	public static ScaleMatch matchScale(DiscreteScale[] scales, double scale) {
		// Expects an ascending array: the loop stops at the first scale above the value.
		for (DiscreteScale s : scales) {
			if (s.getValue() == scale) {
				return ScaleMatch.EXACT_MATCH;
			}
			if (approxEqual(s.getValue(), scale)) {
				return ScaleMatch.TOLERANCE_MATCH;
			}
			if (s.getValue() > scale) {
				return ScaleMatch.NO_MATCH;
			}
		}

		return ScaleMatch.NO_MATCH;
	}

	
	/**
	 * Uses the given scale as well as the given results to extract the maximum effective scale to display.<br>
	 * Any recordset without a layer-reference will be ignored.
	 *
	 * @param scale the current scale
	 * @param results the selection results
	 * @return the effective scale
	 */
	public static double maxScaleInResults(double scale, SelectionContainer<?> results) {
		// Zero means no layer scale was found, which effectiveScale treats as "use the project
		// scale".
		double dScale = 0;

		for (DataItem row : results.getAllRecords()) {
			final AbstractRecordset<?, ?> recordset = row.getRecordset();
			final BigInteger layerScale =  layerScaleOf(recordset);

			if (layerScale != null) {
				dScale = Math.max(dScale, layerScale.doubleValue());
			}
		}

		return effectiveScale(scale, dScale);
	}

	/**
	 * Extracts the layer reference as defined in the configuration within the recordset.<br>
	 * <br>
	 * The following configuration types may actually contain the layer reference:
	 * <ul>
	 * 	<li>{@link LAYER_Config}</li>
	 * 	<li>{@link GEOLOCATOR_Config}</li>
	 * 	<li>{@link TABLE_Config}</li>
	 * </ul>
	 * 
	 * This method will return null if there is no layer-reference <i>or</i> if there are multiple layer references for one table.
	 *  
	 * @param recordset non-null query recordset
	 * @return the referenced layer scale or null when there are no or multiple layer-references for one table
	 */
	public static BigInteger layerScaleOf(final AbstractRecordset<?, ?> recordset) {
		BigInteger ilayerScale = null;

		final ConfigParameter config = recordset.getConfig();
		if (config instanceof LAYER_Config) {
			ilayerScale = ((LAYER_Config) config).getLayer_Scale();
		} else if (config instanceof GEOLOCATOR_Config) {
			ilayerScale = ((GEOLOCATOR_Config) config).getScale();
		} else if (config instanceof TABLE_Config) {
			final TABLE_Config table = (TABLE_Config) config;
			if (table.isUse_Joined_Layer()) {
				final Set<LAYER_Config> joinedLayerRefs = ResultFieldsBase.getJoinedLayers(table);
				// With zero or several joined layers no scale is taken, so the record is skipped.
				if (joinedLayerRefs.size() == 1) {
					ilayerScale = joinedLayerRefs.iterator().next().getLayer_Scale();
				} else {
					ThrowableUtil.logInfo(Logs.SELECTION,
							"Ignoring layer reference scale because multiple joined layers have been found on a table.",
							null);
				}
			}
		}
		return ilayerScale;
	}
	
	/**
	 * Determines the effective scale.<br>
	 * If no layer-references are found (through the result) then the method will return back the current scale,
	 * unless the project configured scale is bigger.
	 * 
	 * @param currentScale the current scale
	 * @param layerScale the layer reference scale, or 0 when there is none
	 * @return the effective scale
	 */
	public static double effectiveScale(double currentScale, double layerScale) {
		// A layer scale only ever enlarges the current scale.
		if (layerScale > currentScale) {
			return layerScale;
		} else if (layerScale <= 0) {
			// Get the project configured scale.
			DISPLAY_Config display = GroupProjectSession.current().getConfiguration().get(DISPLAY_Config.class);
			
			// Read only when no layer scale exists, and needs a current project session.
			if (display.getScale().doubleValue() > currentScale)
				return display.getScale().doubleValue();
		}

		return currentScale;
	}

	/**
	 * Compares the two scales.
	 *
	 * This method should be used to test equality between any two scales.
	 * Scales that are slightly bigger or smaller will still return as equal (through tolerance).
	 *
	 * @param a the first scale
	 * @param b the second scale
	 * @return Whether both values are approximately equal.
	 */
	public static boolean approxEqual(double a, double b) {
		// Ratio comparison keeps the tolerance proportional to the scale size.
		if(a > 0 && b > 0) {
			return Math.abs((a / b) - 1) < epsilon;
		} else {
			// Unless both are positive, the values count as equal only when neither is negative.
			return ((a < 0) | (b < 0)) == false;
		}
	}
	
	/**
	 * Derive a distance in pixels from unit values, given a certain resolution.
	 * 
	 * @param resolution the resolution to use
	 * @param unit the unit of the value
	 * @param value the distance in the given unit
	 * @return distance in pixels
	 */
	public static double distanceInPixels(final Resolution resolution, final LengthUnit unit, final double value) {
		Validate.notNull(resolution);
		Validate.notNull(unit);
		
		// Value to inches using the US survey inch, then times DPI: 25.4 mm at 96 DPI gives about
		// 96 pixels.
		return resolution.getDPI() * (value / (LengthUnit.INCH_US_SURVEY.getMillimeters() / unit.getMillimeters()));
	}
}
