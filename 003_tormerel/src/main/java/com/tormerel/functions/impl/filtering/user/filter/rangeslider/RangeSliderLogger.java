package com.tormerel.functions.impl.filtering.user.filter.rangeslider;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Range_Slider_Type;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Range_Slider;
import com.tormerel.core.config.project.RANGE_SLIDERS_Config;
import com.tormerel.core.data.CodedValues;
import com.tormerel.core.util.CollectionUtil;
import com.tormerel.core.util.logging.report.ReportLogger;
import com.tormerel.functions.impl.filtering.user.filter.rangeslider.model.RangeSliderModelConverter;
import com.tormerel.functions.impl.toc.user.UserToc;

import java.util.ArrayList;
import java.util.List;

/**
 * An instance of this class allows a range_slider be logged via a logger.
 */
public final class RangeSliderLogger {

	private static final String SEPARATOR = "=====================================================================";
	private static final String NONE_TEXT = "<none>";

	/** The project configuration */
	private RANGE_SLIDERS_Config config;

	/** The list of initialized range sliders */
	private List<RangeSlider> sliders;

	/** Reference to the created TOC info the filter shall be applied to */
	private final UserToc toc;

	/**
	 * Builder constructor
	 * 
	 * @param toc the TOC the range sliders refer to
	 * @param config the project config
	 * @param sliders the list of initialized range sliders
	 */
	RangeSliderLogger(UserToc toc, RANGE_SLIDERS_Config config, List<RangeSlider> sliders) {
		this.toc = toc;
		this.config = config;
		// A copy is kept so later changes to the caller's list do not alter what gets logged.
		this.sliders = CollectionUtil.copyOf(sliders);
	}

	/**
	 * Logs all {@link RangeSlider defined range sliders} with some general information and their values.
	 * In addition prints a {@link #logDetails detailed overview} to each range slider.
	 * 
	 * @param logger the logger used for output
	 */
	void logRangeSliders(ReportLogger logger) {
		// Nothing is converted or formatted when logging is off, which avoids converting every
		// slider for no output.
		if (!logger.isEnabled()) {
			return;
		}

		// Show warning when the use of the functionality is disabled
		if (!config.isUse()) {
			logger.log("");
			logger.log("########## WARNING ##########");
			logger.log("The functionality 'Range Sliders' is disabled, because of the setting use='false' "
					+ "on the config element RANGE_SLIDERS (\"List of range sliders\").");
			logger.log("########## WARNING ##########");
		}

		// List all initialized range slider
		logger.log("");
		logger.log(SEPARATOR);
		logger.log("Listing all initialized range sliders:");
		logger.log(SEPARATOR);
		logger.log("");

		logger.logTableBorder();

		List<String> headers = new ArrayList<>();
		headers.add("Name");
		headers.add("Extcallid");
		headers.add("Initially active");
		headers.add("Range slider type");
		headers.add("Value range config");
		headers.add("Value type");
		headers.add("Interpolate values?");
		headers.add("Value extent minimum");
		headers.add("Value extent maximum");
		headers.add("Initial min value");
		headers.add("Initial max value");
		logger.logTableHeader(headers.toArray(new String[headers.size()]));

		// With no sliders the method returns early, so the closing table border and the details
		// section are not written in that case.
		if (sliders.isEmpty()) {
			logger.log(NONE_TEXT);
			return;

		} else {
			// List all range sliders
			for (RangeSlider rangeSlider : sliders) {
				// Most columns come from the converted client model so the table shows what the
				// client receives, while the value range config is taken from the slider itself.
				Type_Gui5_Range_Slider rs = RangeSliderModelConverter.convert(rangeSlider, toc);

				List<String> details = new ArrayList<>();
				details.add(rs.getName());
				details.add(rs.getExtcallid());
				details.add(String.valueOf(rs.isStart_Activated()));
				details.add(String.valueOf(rs.getType().value()));
				details.add(String.valueOf(rangeSlider.getValueRangeType()));
				details.add(rs.getValue_Type().value());
				details.add(String.valueOf(rs.isValues_Can_Be_Interpolated()));
				details.add(rs.getValue_Extent_Minimum());
				details.add(rs.getValue_Extent_Maximum());
				details.add(rs.getInitial_Min_Value());
				details.add(rs.getInitial_Max_Value());

				logger.logRow(details.toArray(new String[details.size()]));
			}
		}

		logger.logTableBorder();
		logger.log("");
		logger.log(SEPARATOR);
		logger.log("Details of the individual range sliders:");
		logger.log(SEPARATOR);
		logger.log("");

		// List details for all range sliders
		for (RangeSlider rangeSlider : sliders) {
			logDetails(rangeSlider, logger);
		}
	}

	/**
	 * Logs details to a single given range slider.
	 *
	 * @param rangeSlider the range slider to create details about
	 * @param logger the logger used for output
	 */
	private static void logDetails(RangeSlider rangeSlider, ReportLogger logger) {
		logger.log("Range slider name: '" + rangeSlider.getName() + "'");
		logger.log("Extcallid: '" + rangeSlider.getExtcallid() + "'");
		logger.log("Initially active: " + rangeSlider.isStartActivated());
		logger.log("Range slider type: " + formatSliderType(rangeSlider.getSliderType()));
		logger.log("Value range config: '" + rangeSlider.getValueRangeType().getConfigName() + "'");
		logger.log("Interpolate values?: " + rangeSlider.isInterpolateValues());
		logger.log("Show input fields?: " + rangeSlider.isShowInputFields());
		logger.log("Value extent minimum: '" + rangeSlider.getValueExtentMinimum() + "'");
		logger.log("Value extent maximum: '" + rangeSlider.getValueExtentMaximum() + "'");
		logger.log("Initial min value: '" + rangeSlider.getInitialMinValue() + "'");
		logger.log("Initial max value: '" + rangeSlider.getInitialMaxValue() + "'");
		logger.log("Value type: " + rangeSlider.getValueType());

		logger.log("Values: " + rangeSlider.getValues());
		// Coded values are marked as ignored whenever the slider does not use fixed values, that
		// is unless the range type is a fixed value list or unique values.
		logger.log("Coded values: " + formatCodedValues(rangeSlider.getCodedValues(), !rangeSlider.isFixedValues()));
		logger.logTableBorder();

		// Build the headers
		List<String> headers = new ArrayList<>();
		headers.add("Layer name");
		headers.add("Field name");
		headers.add("Field type");
		headers.add("Original type");
		headers.add("Offset");
		headers.add("Service name");
		headers.add("Coded values");

		logger.logTableHeader(headers.toArray(new String[headers.size()]));

		// The empty check uses getLayers while the rows come from getLayerDetails; both must agree
		// for the placeholder to appear only when no rows follow.
		if (rangeSlider.getLayers().isEmpty()) {
			logger.log(NONE_TEXT);
		}

		rangeSlider.getLayerDetails().forEach(details -> logger.logRow(details));

		logger.logTableBorder();

		logger.log("");
		logger.log("=================================================");
		logger.log("");
	}

	/**
	 * Formats the given coded values as string to be logged.
	 * 
	 * @param codedValues the coded values to format
	 * @param ignored if the coded values should be interpreted as ignored because they are not necessary
	 * @return the formatted coded values
	 */
	public static String formatCodedValues(CodedValues codedValues, boolean ignored) {
		// The null check comes before the ignored flag, so missing coded values are always
		// reported as absent even when they would be ignored.
		if (codedValues == null) {
			return "<no coded values>";
		}

		if (ignored) {
			return "<coded values are ignored because of the configured range type>";
		}

		return codedValues.toLogString();
	}

	/**
	 * Formats the slider type to string format for understandable logs. Replaces the triple underscore by a
	 * single one.
	 * 
	 * @param sliderType the slider type
	 * @return formatted slider type
	 */
	private static String formatSliderType(Enum_Gui5_Range_Slider_Type sliderType) {
		// For example a constant named A___B is logged as A_B.
		return sliderType.toString().replace("___", "_");
	}
}
