package com.tormerel.functions.impl.filtering.user.filter.rangeslider;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Range_Slider_Type;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Range_Slider_Value_Type;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Segment_Tic;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.config.project.Range_Slider_Type;
import com.tormerel.core.data.CodedValues;
import com.tormerel.core.model.repmodel.RepmodelRegistry;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.report.ReportLogger;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.impl.filtering.user.layer.LayerFilterBase;
import com.tormerel.functions.impl.toc.user.TocFilter;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * A single range slider.
 */
public interface RangeSlider {

	/**
	 * The name of the range slider, used as identifier and displayed in the client.
	 * 
	 * @return name, never blank
	 */
	String getName();

	/**
	 * The externally defined identifier of the range slider. The identifier must be unique across all range
	 * slider.
	 * 
	 * @return identifier, not blank
	 */
	String getExtcallid();

	/**
	 * The name of the range slider to be displayed to the user.
	 * 
	 * @return name, never blank
	 */
	String getDisplayName();

	/**
	 * The type of repository where the source of the filters is located.
	 * 
	 * @return type of repository, never <code>null</code>
	 */
	SliderSourceType getSourceType();

	/**
	 * The handler of the values of the range slider.
	 * 
	 * @return handler, never <code>null</code>
	 */
	ValueType getValueHandler();

	/**
	 * The configured range values config.
	 * 
	 * @return range values config, never <code>null</code>
	 */
	ValueRangeType getValueRangeType();

	/**
	 * Returns the enumeration variant of the Swagger model for the range slider type.
	 *
	 * @return the type of range slider in the Swagger model, not <code>null</code>
	 */
	Enum_Gui5_Range_Slider_Type getSliderType();

	/**
	 * Returns the enumeration variant of the Swagger model for the value type.
	 *
	 * @return the type of values in the Swagger model, not <code>null</code>
	 */
	Enum_Gui5_Range_Slider_Value_Type getValueType();

	/**
	 * Optional reference to a repmodel.
	 * 
	 * @return ID reference of the repmodel, can be blank
	 */
	String getRepmodelRef();

	/**
	 * Setter for the current minimum value.
	 * 
	 * @param minValue minimum value, <code>null</code> sets the minimum value to its default
	 */
	void setMinValue(String minValue);

	/**
	 * Getter for the current minimum value.
	 * 
	 * @return minimum value, can be <code>null</code>
	 */
	String getMinValue();

	/**
	 * Getter for initial minimum value.
	 * 
	 * @return initial minimum value, can be blank
	 */
	String getInitialMinValue();

	/**
	 * Getter for minimum value of the value extent.
	 *
	 * @return minimum value of the extent, can be blank
	 */
	String getValueExtentMinimum();

	/**
	 * Setter for the current maximum value.
	 *
	 * @param maxValue maximum value, <code>null</code> sets the maximum value to its default
	 */
	void setMaxValue(String maxValue);

	/**
	 * Getter for the current maximum value.
	 * 
	 * @return maximum value, can be <code>null</code>
	 */
	String getMaxValue();

	/**
	 * Getter for initial maximum value.
	 * 
	 * @return initial maximum value, can be blank
	 */
	String getInitialMaxValue();

	/**
	 * Getter for maximum value of the value extent.
	 *
	 * @return maximum value of the extent, can be blank
	 */
	String getValueExtentMaximum();

	/**
	 * Determines if the range slider should be activated at client startup.
	 * 
	 * @param startActivated <code>true</code> if the range slider should be active, <code>false</code> otherwise
	 */
	void setStartActivated(boolean startActivated);

	/**
	 * Determines if the range slider should be activated at client startup.
	 * 
	 * @return <code>true</code> if the range slider should be active, <code>false</code> otherwise
	 */
	boolean isStartActivated();

	/**
	 * Computes all values between two given ones contained in the slider.
	 * 
	 * @param min min value
	 * @param max max value
	 * @return the sorted list of comparable
	 */
	List<Comparable<?>> getValuesBetween(Comparable<?> min, Comparable<?> max);

	/**
	 * Returns all computed segments of the range slider as denoted in their order as presented by the slider
	 * component.
	 * 
	 * @return the list of segments
	 */
	List<Type_Gui5_Segment_Tic> getSegments();

	/**
	 * Retrieve the field names of layer
	 * 
	 * @param layer the layer to retrieve the field names from
	 * @return a set of field names, empty by default
	 */
	default Set<String> getFieldNames(UserLayer<?, ?> layer) {
		return Collections.emptySet();
	}

	/**
	 * Returns the display precision of numerical labels.
	 * 
	 * @return the precision
	 */
	int getLabelPrecision();

	/**
	 * The state of the GUI-Filter_Advanced_Condition_Value_Use_Enumerating_Value_Condition parameter in case of
	 * AdvancedFilter.
	 *
	 * @return the state
	 */
	boolean isUseEnumeratingValues();

	/**
	 * The state of the GUI-Filter_Advanced_Condition_Value_Display_Labels_Without_Gaps parameter in case of
	 * AdvancedFilter.
	 *
	 * @return the state
	 */
	boolean isDisplayLabelsWithoutGaps();

	/**
	 * The state of the GUI-Range_Slider_Show_Input_Fields parameter.
	 *
	 * @return the state
	 */
	boolean isShowInputFields();

	/**
	 * Indicates if this filter should use the range values configured in the project config file. AdvancedFilter
	 * only.
	 *
	 * @return <code>true</code> if range values from the project config file should be used
	 */
	boolean isUseRangeValues();

	/**
	 * Returns if values of the range slider can be interpolated.
	 *
	 * @return whether the values can be interpolated
	 */
	boolean isInterpolateValues();

	/**
	 * Marks values the range slider will contain as fixed, usually for configured values.
	 *
	 * @return whether the range slider has fixed values
	 */
	boolean isFixedValues();

	/**
	 * Retrieve the range slider layer identifiers for the specified TOC.
	 * 
	 * @param tocFilter the toc on which the filter is applied
	 * @return all layer identifiers of all range slider layers in the specified TOC
	 */
	Set<String> getLayerIdentifiers(TocFilter tocFilter);

	/**
	 * Checks the type of the range slider.
	 * 
	 * @param type the type to check.
	 * @return <code>true</code> if this range slider's type matches the given one
	 */
	boolean isOfRangeSliderType(Range_Slider_Type type);

	/**
	 * Returns a string representation of the values in the slider component.
	 * 
	 * @return the string representation of values
	 */
	String getValues();

	/**
	 * Returns detail information to each contained range slider layers of the range slider.
	 * 
	 * @return the details to each range slider layer
	 */
	default List<String[]> getLayerDetails() {
		return Collections.emptyList();
	}

	/**
	 * Returns the raw coded values of this range slider if available.
	 * 
	 * @return the raw coded values
	 */
	default CodedValues getCodedValues() {
		return null;
	}

	/**
	 * Returns the layers linked to this range slider.
	 * 
	 * @return the list of layers, empty by default
	 */
	default List<? extends LayerFilterBase> getLayers() {
		return Collections.emptyList();
	}

	/**
	 * Extracts the id from a given Repmodel object.
	 * 
	 * @param repmodel the repmodel object
	 * @return the id of the repmodel, or <code>null</code> if <code>repmodel</code> could not be mapped
	 */
	default String getRepmodelId(Object repmodel) {
		// Only REPMODEL_Config instances can be mapped; any other object, including null, falls
		// through to the final null return.
		if (repmodel instanceof REPMODEL_Config) {
			// The registry singleton may be absent, so it is checked before use rather than
			// failing with a NullPointerException inside findEntry.
			if (RepmodelRegistry.getInstance() == null) {
				// no registry available
				return null;
			}

			// A config that is not registered yields null instead of an exception, so callers must
			// treat null as "no repmodel".
			return RepmodelRegistry.getInstance().findEntry((REPMODEL_Config) repmodel)
					.map(entry -> String.valueOf(entry.getConfig().getId_Repmodel()))
					.orElseGet(() -> null);
		}

		return null;
	}

	/**
	 * Formats a segment to its string representation.
	 * 
	 * @param s the segment to format
	 * @return the string representation of the segment
	 */
	static String formatSegment(Type_Gui5_Segment_Tic s) {
		// Produces the form value 'label', for example a value 10 with label "Ten" gives 10 'Ten';
		// getValues joins these with "| ".
		return s.getValue() + " '" + s.getLabel() + "'";
	}

	/**
	 * <code>[range-slider-name]</code>: The range slider has been disabled because is does not have segments
	 * (i.e. 'tics').
	 * 
	 * @param name the name of the range slider
	 * @param logger the logger
	 */
	static void logNoSegments(String name, ReportLogger logger) {
		String msg = String
				.format("Range slider '%s': The range slider has been disabled because is does not have segments "
						+ "(i.e. 'tics'). The value range config is not valid.", name);
		// Every log helper below never returns normally: it logs and then throws, so a constructor
		// that calls one is aborted at that point.
		logAndThrow(msg, ThrowableUtil.createUncheckedException(msg), logger);
	}

	/**
	 * <code>[range-slider-name]</code>: The range slider has been disabled because is has too few segments
	 * (i.e. only one 'tic'). The value range config must be changed.
	 *
	 * @param name the name of the range slider
	 * @param logger the logger
	 */
	static void logTooFewSegments(String name, ReportLogger logger) {
		String msg = String
				.format("Range slider '%s': The range slider has been disabled because is has too few segments "
						+ "(i.e. only one 'tic'). The value range config must be changed.", name);
		logAndThrow(msg, ThrowableUtil.createUncheckedException(msg), logger);
	}

	/**
	 * <code>[range-slider-name]</code>: The range slider has been disabled because is does not have a value
	 * range definition. The config is not valid.
	 * 
	 * @param name the name of the range slider
	 * @param logger the logger
	 */
	static void logNoValueRange(String name, ReportLogger logger) {
		String msg = String
				.format("Range slider '%s': The range slider has been disabled because is does not have a value range "
						+ "definition. The config is not valid.", name);
		logAndThrow(msg, ThrowableUtil.createUncheckedException(msg), logger);
	}

	/**
	 * <code>[range-slider-name]</code>: The range slider has been disabled because it does not contain any
	 * valid range slider layers.
	 * 
	 * @param rsName the name of the range slider
	 * @param logger the logger
	 */
	static void logNoValidLayers(String rsName, ReportLogger logger) {
		String msg =
				String.format("Range slider '%s': The range slider has been disabled because it does not "
						+ "contain any valid range slider layers.", rsName);
		// The logged message and the exception message differ here: the exception points the
		// reader to the separate WARN entries of the disabled layers.
		logAndThrow(msg, ThrowableUtil.createUncheckedException(String
				.format("The range slider '%s' has been disabled because all of its range slider layers have been disabled."
						+ " Check the log for separate WARN entries.", rsName)), logger);
	}

	/**
	 * <code>[range-slider-name]</code>: The range slider has been disabled because of the coded values by
	 * subtype field [field name].
	 *
	 * @param rsName the name of the range slider
	 * @param subtypeName the name of the subtype field
	 * @param logger the logger
	 */
	static void logCodedValuesSubtype(String rsName, String subtypeName, ReportLogger logger) {
		String msg =
				String.format("Range slider '%s': The range slider has been disabled because of the coded values by "
						+ "subtype field %s.", rsName, subtypeName);
		logAndThrow(msg, ThrowableUtil.createUncheckedException(msg), logger);
	}

	/**
	 * Logs the message about the range slider and throws the given exception.
	 *
	 * @param msg the info to log
	 * @param exception the exception to throw
	 * @param logger to log the message
	 */
	static void logAndThrow(String msg, UncheckedException exception, ReportLogger logger) {
		// An empty line is logged first so the message stands apart from the preceding report
		// output.
		logger.log("");
		logger.log(msg);
		// The exception is unchecked, so callers need no throws clause; the slider is treated as
		// disabled by whoever catches it.
		throw exception;
	}
}
