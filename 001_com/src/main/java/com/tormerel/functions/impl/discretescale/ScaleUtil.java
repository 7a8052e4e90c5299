package com.tormerel.functions.impl.discretescale;

import com.tormerel.comm.beans.wocomm_cs.State_Service_Reference;
import com.tormerel.comm.measure.Range;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.DISPLAY_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.Mapservice_Reference_Base;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.scales.DiscreteScale;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Discrete map scales of a project: parsing and filtering them, choosing the scale to display,
 * matching scales with tolerance, and the scale range of a map service.
 */
public final class ScaleUtil {

	/**
	 * Share of the gap to the next discrete scale that still snaps to the current one.
	 */
	private static final float SNAP_FACTOR = 0.1F;

	/**
	 * Relative tolerance under which two scales count as equal.
	 */
	private static final double EPSILON = 0.000000001;

	/**
	 * Minimum scale of a range without a positive minimum: practically unbounded.
	 */
	private static final double UNBOUNDED_MIN_SCALE = 1E300;

	private ScaleUtil() {
	}

	/**
	 * Parses the configured discrete scales ("1000|2000|5000") and filters them by the smallest
	 * scale allowed.
	 *
	 * @return the remaining scales, sorted, paired with the effective smallest scale
	 */
	public static Pair<DiscreteScale[], Double> filterScales(final String scaleConfig, final double smallestScale) {
		// Blank text yields no scales and leaves the smallest scale unchanged.
		if (StringUtils.isBlank(scaleConfig)) {
			return Pair.of(new DiscreteScale[] {}, smallestScale);
		}
		try {
			// Unparsable values are dropped in parseScaleValues; if none parse, the null array
			// counts as empty below. The catch wraps any other failure with
			// DISCRETE_SCALES_UNKNOWN.
			return filterScales(parseScaleValues(scaleConfig.split("\\|")), smallestScale);
		} catch (Exception e) {
			throw ThrowableUtil.create("failed to parse the discrete scales provided (" + scaleConfig + ")", e, LOG_ERROR_CODE.DISCRETE_SCALES_UNKNOWN);
		}
	}

	/**
	 * Sorts the discrete scales (in place) and removes every scale below the given smallest scale.
	 * When the smallest scale is below the first discrete scale, it is raised to that scale.
	 *
	 * @return the remaining scales paired with the effective smallest scale
	 */
	public static Pair<DiscreteScale[], Double> filterScales(final DiscreteScale[] discreteScales, final double smallestScale) {
		if (ArrayUtils.isEmpty(discreteScales)) {
			return Pair.of(new DiscreteScale[] {}, smallestScale);
		}
		// Sorting changes the caller's array.
		Arrays.sort(discreteScales);
		final List<DiscreteScale> kept = new ArrayList<DiscreteScale>();
		for (final DiscreteScale ds : discreteScales) {
			// Example: scales 1000|2000|5000 with smallest scale 1500 keep 2000|5000. The
			// tolerance keeps 1000 for a smallest scale of 1000.0000001.
			if (ds.getValue() >= smallestScale || scalesMatch(ds.getValue(), smallestScale)) {
				kept.add(ds);
			}
		}
		// Read from the sorted array before filtering. Smallest 500 with scales 1000|2000 gives
		// 1000; smallest 1500 stays 1500.
		final double minScale = Math.max(smallestScale, discreteScales[0].getValue());
		return Pair.of(kept.toArray(new DiscreteScale[kept.size()]), minScale);
	}

	/**
	 * Values that cannot be parsed are ignored and logged.
	 *
	 * @return the parsed scales, or null when no value could be parsed
	 */
	private static DiscreteScale[] parseScaleValues(final String[] values) {
		DiscreteScale[] scales = null;
		for (final String value : values) {
			try {
				// ArrayUtils.add creates the array on the first value, so scales stays null only
				// when nothing parses.
				scales = ArrayUtils.add(scales, new DiscreteScale(Double.parseDouble(value.trim()), true));
			} catch (NumberFormatException e) {
				ThrowableUtil.logWarning(Logs.CLIENT, "failed to handle map scale (" + value + "), ignoring that value", e);
			}
		}
		return scales;
	}

	/**
	 * Chooses the discrete scale to display for the requested scale. The scales must be sorted
	 * ascending; a scale snaps to the current discrete scale up to 10% of the gap to the next one.
	 *
	 * @param trialScale the requested scale
	 * @param scales the sorted discrete scales
	 * @param preferredScale the smallest scale to display
	 * @param exact whether a discrete scale must be returned
	 * @return the chosen scale
	 */
	public static double resolveDiscreteScale(final double trialScale, final DiscreteScale[] scales, final double preferredScale,
			final boolean exact) {
		// The requested scale is never taken below preferredScale.
		final double fallback = Math.max(trialScale, preferredScale);
		if (ArrayUtils.isEmpty(scales)) {
			return fallback;
		}
		double result = scales[0].getValue();
		for (int i = 0; i < (scales.length - 1); i++) {
			final double scale = scales[i].getValue();
			// next is the snap limit: with 1000 and 2000, anything up to 1100 still counts as
			// 1000.
			final double next = scale + (scales[i + 1].getValue() - scale) * SNAP_FACTOR;
			if (next >= fallback) {
				if (exact) {
					return scale;
				}
				// Example with 1000|2000|5000: 1050 gives 1000, 1200 gives 1000 (or 2000 when
				// exact), and 2100 gives 2000.
				return (scale <= fallback) ? scale : result;
			}
			result = scale;
		}
		final double last = scales[scales.length - 1].getValue();
		// Past the last snap limit, 6000 gives 5000, and 2400 gives 5000 when exact, else 2000.
		if (exact || last <= fallback) {
			return last;
		}
		return (result <= fallback) ? result : fallback;
	}

	/**
	 * Matches a scale against the sorted discrete scales.
	 */
	public static ScaleMatch matchScale(final DiscreteScale[] scales, final double scale) {
		if (ArrayUtils.isEmpty(scales)) {
			return ScaleMatch.NO_DISCRETE_SCALES;
		}
		for (final DiscreteScale s : scales) {
			// Exact equality is tried first, so identical values report EXACT_MATCH rather than
			// TOLERANCE_MATCH.
			if (s.getValue() == scale) {
				return ScaleMatch.EXACT_MATCH;
			}
			if (scalesMatch(s.getValue(), scale)) {
				return ScaleMatch.TOLERANCE_MATCH;
			}
			// Relies on ascending order: once a scale exceeds the requested one, no later scale
			// can match.
			if (s.getValue() > scale) {
				return ScaleMatch.NO_MATCH;
			}
		}
		return ScaleMatch.NO_MATCH;
	}

	/**
	 * @return whether a scale of the set matches the given scale within tolerance
	 */
	public static boolean containsScale(final Set<DiscreteScale> scales, final double scale) {
		for (final DiscreteScale s : scales) {
			if (scalesMatch(scale, s.getValue())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Formats the scales like the configuration ("1000|2500.5"), or an empty string.
	 */
	public static String formatScales(final DiscreteScale[] discreteScales) {
		if (ArrayUtils.isEmpty(discreteScales)) {
			return "";
		}
		final StringBuilder text = new StringBuilder();
		for (final DiscreteScale discreteScale : discreteScales) {
			if (text.length() > 0) {
				text.append("|");
			}
			// Whole values print without decimals: 1000.0 becomes 1000, while 2500.5 stays as it
			// is.
			if ((discreteScale.getValue() % 1D) == 0) {
				text.append((long) discreteScale.getValue());
			} else {
				text.append(discreteScale.getValue());
			}
		}
		return text.toString();
	}

	/**
	 * Compares two scales with a relative tolerance; use it for any equality test of scales.
	 */
	public static boolean scalesMatch(final double a, final double b) {
		if (a > 0 && b > 0) {
			// Example: 1000 and 1000.0000005 differ by 5E-10 relative and match; 1000 and 1000.01
			// do not.
			return Math.abs((a / b) - 1) < EPSILON;
		}
		// Unless both are positive, the values count as equal only when neither is negative.
		return !((a < 0) || (b < 0));
	}

	/**
	 * The effective scale to display: a layer reference scale only enlarges the current scale;
	 * without a layer scale (0 or less) the project's display scale is the lower limit.
	 */
	public static double resolveScale(final double currentScale, final double layerScale) {
		// Example with current scale 5000: layer scale 10000 gives 10000, layer scale 2000 gives
		// 5000.
		if (layerScale > currentScale) {
			return layerScale;
		}
		// A positive layer scale below the current one never consults the display scale. The
		// display lookup needs a current project session.
		if (layerScale <= 0) {
			final DISPLAY_Config display = ProjectSession.getCurrent().getProject().getParameter(DISPLAY_Config.class);
			if (display != null && display.getScale() != null && display.getScale().doubleValue() > currentScale) {
				return display.getScale().doubleValue();
			}
		}
		return currentScale;
	}

	/**
	 * The effective scale for the selection: the largest layer reference scale of the selected
	 * records (see {@link #resolveScale(double, double)}). Records without a layer reference are
	 * ignored.
	 */
	public static double maxLayerScale(final double scale, final SelectionContainer<? extends RecordSetView<?>> results) {
		// Starts at 0, so a selection without layer scales falls back to the project's display
		// scale.
		double layerScale = 0;
		for (final RecordSetView<?> record : results.getAllRecords()) {
			final BigInteger recordScale = layerScaleOf(record.getAlternateIdentifier().getParameter());
			if (recordScale != null) {
				layerScale = Math.max(layerScale, recordScale.doubleValue());
			}
		}
		return resolveScale(scale, layerScale);
	}

	private static BigInteger layerScaleOf(final ConfigParameter config) {
		if (config instanceof LAYER_Config) {
			return ((LAYER_Config) config).getLayer_Scale();
		}
		if (config instanceof GEOLOCATOR_Config) {
			return ((GEOLOCATOR_Config) config).getScale();
		}
		return null;
	}

	/**
	 * The range of scales in which the map service is shown, bounds included.
	 */
	public static Range<Double> toScaleRange(final Mapservice_Reference_Base mapservice) {
		return rangeOf(mapservice.getMinscale(), mapservice.getMaxscale());
	}

	/**
	 * The range of scales in which the map service of the state is shown, bounds included.
	 */
	public static Range<Double> toScaleRange(final State_Service_Reference stateService) {
		return rangeOf(stateService.getMinscale(), stateService.getMaxscale());
	}

	private static Range<Double> rangeOf(final BigInteger from, final BigInteger to) {
		// A missing or non-positive minimum scale leaves the range practically unbounded; a missing
		// maximum becomes 0.
		double minscale = UNBOUNDED_MIN_SCALE;
		double maxscale = 0;
		// A minimum of 0 counts as missing.
		if (from != null && from.doubleValue() > 0) {
			minscale = from.doubleValue();
		}
		// Example: minimum 250000 and maximum 1000 give the range 1000 to 250000; with neither set
		// the range is 0 to 1E300.
		if (to != null) {
			maxscale = to.doubleValue();
		}
		// The maximum scale is the smaller denominator: the range runs from it to the minimum scale.
		return new Range<Double>(maxscale, minscale, true, true);
	}
}
