package com.tormerel.functions.impl.filtering.user.filter.rangeslider.arcgis;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Range_Slider_Type;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Range_Slider_Value_Type;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Segment_Tic;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.config.project.RANGE_SLIDER_Config;
import com.tormerel.core.config.project.RANGE_SLIDER_VALUE_RANGE_Config;
import com.tormerel.core.config.project.Range_Slider_Type;
import com.tormerel.core.data.CodedValues;
import com.tormerel.core.util.CollectionUtil;
import com.tormerel.core.util.logging.report.ReportLogger;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.geoserver.agsrest.metadata.domain.coded.AgsCodedValueItem;
import com.tormerel.functions.geoserver.agsrest.metadata.domain.coded.AgsCodedValueLayer;
import com.tormerel.functions.impl.filtering.user.context.FilterContext;
import com.tormerel.functions.impl.filtering.user.filter.AbstractFilter;
import com.tormerel.functions.impl.filtering.user.filter.rangeslider.RangeSlider;
import com.tormerel.functions.impl.filtering.user.filter.rangeslider.RangeSliderLogger;
import com.tormerel.functions.impl.filtering.user.filter.rangeslider.SegmentsResult;
import com.tormerel.functions.impl.filtering.user.filter.rangeslider.SliderSourceType;
import com.tormerel.functions.impl.filtering.user.filter.rangeslider.SliderState;
import com.tormerel.functions.impl.filtering.user.filter.rangeslider.SliderType;
import com.tormerel.functions.impl.filtering.user.filter.rangeslider.ValueRangeType;
import com.tormerel.functions.impl.filtering.user.filter.rangeslider.ValueType;
import com.tormerel.functions.impl.filtering.user.layer.LayerFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * A range slider implementation using ArcGIS as source.
 */
public class ArcGisRangeSlider extends AbstractFilter<LayerFilter, FilterContext> implements RangeSlider {

	// Config information
	private final RANGE_SLIDER_Config config;
	private final RANGE_SLIDER_VALUE_RANGE_Config valueRangeConfig;
	private final String name;
	private final String repmodelRef;

	// Cached online information
	private final SliderType sliderType;
	private final ValueType valueHandler;
	private List<Type_Gui5_Segment_Tic> segments;
	private Map<Comparable<?>, Integer> segmentIndex;
	private CodedValues codedValues;

	// State information
	private String initialMinValue;
	private String initialMaxValue;
	private String minValue;
	private String maxValue;

	private final boolean hasFixedValues;

	/**
	 * Creates a new instance of ArcGisRangeSlider.
	 * 
	 * @param identifier the identifier for this filter
	 * @param rangeSliderConfig the configuration for this range slider
	 * @param authCon the authorization context
	 * @param logger the logger for this filter
	 */
	public ArcGisRangeSlider(String identifier, RANGE_SLIDER_Config rangeSliderConfig, AuthorizationContext authCon,
			ReportLogger logger) {
		// The start-activated flag is passed to the superclass before any validation, since the
		// super constructor must run first.
		super(identifier, rangeSliderConfig.isStart_Activated());

		config = rangeSliderConfig;
		valueRangeConfig = config.getRANGE_SLIDER_VALUE_RANGE();

		// The name is built before validation because every log helper below reports the slider by
		// this name.
		name = buildDisplayName(config);

		// --------- Validate the defined value range and coded values ----------

		// Do not create the range slider without range configuration
		if (valueRangeConfig == null) {
			RangeSlider.logNoValueRange(name, logger);
		}

		// Do not create the range slider without layers
		if (Objects.isVoid(rangeSliderConfig.getRANGE_SLIDER_LAYERS_AND_TABLES())) {
			RangeSlider.logNoValidLayers(name, logger);
		}

		// --------- Parse to internal data model ----------

		// It is possible that no config is given. Make that null safe
		repmodelRef = getRepmodelId(rangeSliderConfig.getRef_Repmodel());
		sliderType = SliderType.of(rangeSliderConfig.getRange_Slider_Type());

		// Compute all used layers
		List<LayerFilter> layers = ArcGisRangeSliderSupport.collectLayers(this, rangeSliderConfig,
				authCon, logger);

		valueHandler = ArcGisRangeSliderSupport.determineValueHandler(this, layers,
				rangeSliderConfig, logger);

		// This relies on valueRangeConfig, which the first check guarantees is not null at this
		// point.
		codedValues = ArcGisRangeSliderSupport.determineCodedValues(this, layers, getValueRangeType(),
				isFixedValues(), logger);

		// Do not create the range slider when subtype is used on more than one layer
		if (hasMultipleSourceLayers()) {
			RangeSlider.logCodedValuesSubtype(name, codedValues.getSubtypeField().getName(), logger);
		}

		// Do not create the range slider when it does not contain any valid layers
		if (layers.isEmpty()) {
			RangeSlider.logNoValidLayers(name, logger);
		}

		// Check the collected layers
		ArcGisRangeSliderSupport.checkLayers(layers, logger);

		// Cache segments
		SegmentsResult segmentsInfo = ArcGisRangeSliderSupport.computeSegments(this, layers, rangeSliderConfig,
				authCon.getUser(), logger);
		// segmentIndex depends on segments, so segments has to be assigned before
		// buildSegmentIndex is called.
		segments = segmentsInfo.getSegments();
		segmentIndex = buildSegmentIndex();
		hasFixedValues = segmentsInfo.hasFixedValues();

		// Do not create the range slider when it does not contain any values
		if (segments.isEmpty()) {
			RangeSlider.logNoSegments(name, logger);
		}

		// Do not create the range slider when it does not contain multiple values
		if (segments.size() < 2) {
			RangeSlider.logTooFewSegments(name, logger);
		}

		// Construct initial state
		SliderState initialState = createSliderState(logger);
		initialMinValue = initialState.getInitialMinValue();
		initialMaxValue = initialState.getInitialMaxValue();

		// Start active state
		minValue = rangeSliderConfig.isStart_Activated() ? initialMinValue : null;
		maxValue = rangeSliderConfig.isStart_Activated() ? initialMaxValue : null;

		// store all layers
		layers.forEach(layer -> addLayer(layer));
	}

	/**
	 * Whether the coded value items of the filter differ from each other.
	 *
	 * @return if the coded values contain differing items.
	 */
	protected boolean hasMultipleSourceLayers() {
		// Only AgsCodedValueLayer is inspected; every other coded values type, including null,
		// reports false.
		if (codedValues instanceof AgsCodedValueLayer) {
			Set<AgsCodedValueItem> allValues = ((AgsCodedValueLayer) codedValues).getItems();
			if (!allValues.isEmpty()) {
				// get reference item to compare
				AgsCodedValueItem ref = allValues.iterator().next();
				// check whether all items are equal to the reference item
				for (AgsCodedValueItem item : allValues) {
					// A single item that differs from the first one is enough; an empty set
					// reports false.
					if (!item.equals(ref)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getExtcallid() {
		return getIdentifier();
	}

	@Override
	public String getDisplayName() {
		return config.getDisplayName();
	}

	@Override
	public SliderSourceType getSourceType() {
		return SliderSourceType.ESRI_ARCGIS;
	}

	@Override
	public ValueType getValueHandler() {
		return valueHandler;
	}

	@Override
	public ValueRangeType getValueRangeType() {
		return ValueRangeType.of(valueRangeConfig);
	}

	@Override
	public Enum_Gui5_Range_Slider_Type getSliderType() {
		return sliderType.getGuiType();
	}

	@Override
	public Enum_Gui5_Range_Slider_Value_Type getValueType() {
		return valueHandler.getGuiValueType();
	}

	@Override
	public String getRepmodelRef() {
		return repmodelRef;
	}

	/**
	 * Setter for the current minimum value.
	 * 
	 * @param minValue minimum value, or null for default minimum value
	 */
	@Override
	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	@Override
	public String getMinValue() {
		// Return null instead of 'undefined'
		if ("undefined".equals(minValue)) {
			return null;
		}

		return minValue;
	}

	@Override
	public String getInitialMinValue() {
		return initialMinValue;
	}

	@Override
	public String getValueExtentMinimum() {
		String extentMin = null;

		// Extent min and max are the first and last segment values, so segment order defines the
		// extent; with no segments they are null.
		if (!segments.isEmpty()) {
			extentMin = segments.get(0).getValue();
		}

		return extentMin;
	}

	/**
	 * Setter for the current maximum value.
	 * 
	 * @param maxValue maximum value, or null for default
	 */
	@Override
	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	@Override
	public String getMaxValue() {
		// Return null instead of 'undefined'
		if ("undefined".equals(maxValue)) {
			return null;
		}

		return maxValue;
	}

	@Override
	public String getInitialMaxValue() {
		return initialMaxValue;
	}

	@Override
	public String getValueExtentMaximum() {
		String extentMax = null;

		if (!segments.isEmpty()) {
			extentMax = segments.get(segments.size() - 1).getValue();
		}

		return extentMax;
	}

	@Override
	public CodedValues getCodedValues() {
		return codedValues;
	}

	@Override
	public List<Comparable<?>> getValuesBetween(Comparable<?> min, Comparable<?> max) {
		List<Comparable<?>> result = new ArrayList<>();
		// segmentIndex is built only when enumerating values are used; in other cases it is null
		// and this lookup throws a NullPointerException.
		Integer indexOfMin = segmentIndex.get(min);
		Integer indexOfMax = segmentIndex.get(max);

		// Perform only within the existing range
		if ((indexOfMin != null) && (indexOfMax != null)) {
			for (int i = indexOfMin; i <= indexOfMax; i++) {
				// Values are parsed again from the segment strings so they match the keys produced
				// in buildSegmentIndex.
				result.add(ValueParser.parse(valueHandler.getDataType(), segments.get(i).getValue()));
			}
		}

		return result;
	}

	@Override
	public List<Type_Gui5_Segment_Tic> getSegments() {
		return CollectionUtil.copyOf(segments);
	}

	@Override
	public Set<String> getFieldNames(UserLayer<?, ?> tocLayer) {
		Set<String> filterFields = new HashSet<>();

		for (LayerFilter layer : getLayers(tocLayer)) {
			filterFields.add(layer.getField().getName());
		}

		return filterFields;
	}

	@Override
	public int getLabelPrecision() {
		return config.getNumerical_Label_Precision().intValue();
	}

	@Override
	public boolean isUseEnumeratingValues() {
		return config.isUse_Enumerating_Value_Condition();
	}

	@Override
	public boolean isDisplayLabelsWithoutGaps() {
		return config.isDisplay_Labels_Without_Gaps();
	}

	@Override
	public boolean isShowInputFields() {
		return config.isShow_Input_Fields();
	}

	@Override
	public boolean isUseRangeValues() {
		// This reports whether the segment computation produced fixed values, not the configured
		// range type that isFixedValues checks.
		return hasFixedValues;
	}

	@Override
	public boolean isInterpolateValues() {
		// No interpolation for strings, unique values, enumerating values or labels without gaps
		return valueHandler != ValueType.STRING && getValueRangeType() != ValueRangeType.UNIQUE_VALUES
				&& !isUseEnumeratingValues()
				&& !isDisplayLabelsWithoutGaps();
	}

	@Override
	public boolean isFixedValues() {
		return (getValueRangeType() == ValueRangeType.FIXED_VALUE_LIST)
				|| (getValueRangeType() == ValueRangeType.UNIQUE_VALUES);
	}

	@Override
	public boolean isOfRangeSliderType(Range_Slider_Type type) {
		if (type == null) {
			return false;
		}
		return type.equals(config.getRange_Slider_Type());
	}

	@Override
	public String getValues() {
		return segments.stream().map(s -> RangeSlider.formatSegment(s)).collect(Collectors.joining("| "));
	}

	@Override
	public List<String[]> getLayerDetails() {
		List<LayerFilter> allLayers = getLayers();
		List<String[]> result = new ArrayList<>(allLayers.size());
		allLayers.forEach(l -> {
			List<String> details = new ArrayList<>();
			details.add(l.getLayer().getLayerInfo().getVerboseLayerName());
			details.add(l.getField().getVerboseName());
			details.add(String.valueOf(l.getFieldType()));
			details.add(String.valueOf(l.getOriginalType()));
			details.add(l.getOffset() == null ? "<no offset>" : String.valueOf(l.getOffset()));
			details.add(l.getLayer().getService().getIdentifier());
			details.add(RangeSliderLogger.formatCodedValues(l.getCodedValues(), false));
			String[] convertedDetails = details.toArray(new String[details.size()]);

			result.add(convertedDetails);
		});

		return result;
	}

	/**
	 * Builds a display name for the given config which includes the configured display name and the extcallid
	 * in brackets if configured. "&lt;Display name&gt; (&lt;Extcallid&gt;)" if name is configured else
	 * "&lt;Extcallid&gt;".
	 * 
	 * @param config the configuration for the range slider
	 * @return the display name
	 */
	public static String buildDisplayName(RANGE_SLIDER_Config config) {
		String displayName = config.getDisplayName();

		if (StringUtils.isNotBlank(displayName)) {
			// For example display name "Roads" with extcallid rs1 gives "Roads (rs1)"; a blank
			// display name gives just "rs1".
			return String.format("%s (%s)", displayName, config.getExtcallid());
		} else {
			return config.getExtcallid();
		}
	}

	/**
	 * Creates a new {@link SliderState}. The segments are already computed.
	 * 
	 * @param logger the logger
	 * @return the new slider state
	 */
	private SliderState createSliderState(ReportLogger logger) {
		return new SliderState(segments, valueHandler, SliderType.of(config.getRange_Slider_Type()),
				config.getInitial_Min_Value(), config.getInitial_Max_Value(), getName(), logger);
	}

	private Map<Comparable<?>, Integer> buildSegmentIndex() {
		// The index maps each parsed segment value to its position, so getValuesBetween can find
		// the bounds; if two segments parse to the same value, the later position wins.
		if (isUseEnumeratingValues()) {
			Map<Comparable<?>, Integer> map = new HashMap<>();
			List<Type_Gui5_Segment_Tic> segments = getSegments();

			for (int i = 0; i < segments.size(); i++) {
				map.put(ValueParser.parse(getValueHandler().getDataType(), segments.get(i).getValue()), i);
			}
			return map;
		}

		return null;
	}

	@Override
	public boolean equals(Object obj) {
		// delegates to the superclass
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		// delegates to the superclass
		return super.hashCode();
	}
}
