package com.tormerel.gui.results;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.application.ProjectDateFormats;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.functions.format.FieldPrecision;
import com.tormerel.functions.impl.MBetweenField;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.querying.results.DistanceResultField;

import java.util.TimeZone;

public class ResultValueFormatter {

	private static final String nullValueKey = "RESULT.NULLVALUE";

	private final int precision;

	private final TimeZone timeZone;

	private final boolean roundValues;
	
	private String nullText;

	public ResultValueFormatter(int precision, TimeZone timeZone) {
		this.precision = precision;
		this.timeZone = timeZone;
		// Create and change date fields use the long format when the project hides time on audit
		// fields.
		this.roundValues = ProjectDateFormats.isHideTimeOnAuditFields(ProjectSession.getCurrent().getProject());
	}

	/**
	 * Creates a new {@link ResultValueFormatter} instance based on the current map result display settings and the type of the
	 * {@link ApplicationLayer applicationLayer}.
	 * 
	 * @param applicationLayer
	 *            the layer
	 * @return a new instance
	 */
	public static ResultValueFormatter create(ApplicationLayer applicationLayer) {
		return createWithZone(applicationLayer, null);
	}

	public static ResultValueFormatter createWithZone(ApplicationLayer applicationLayer, TimeZone timeZone) {
		final FieldPrecision fieldPrecision = ProjectSession.getCurrent().getProject().getPrecisionSettings().getResultPrecision();
		
		int precision = fieldPrecision.getNumberOfDecimalDigits();
		
		// if the layer is no map layer then arcgis precision 
		// is not active in any case
		if (applicationLayer.isMap() && fieldPrecision.isUsingEsriPrecision()) {
			// -1 marks ArcGIS precision for map layers; non-map layers always keep the configured
			// digit count.
			precision = -1;
		}
		
		return new ResultValueFormatter(precision, timeZone);
	}

	/**
	 * Formats a ums result value to a displayable text representation.
	 * 
	 * @param value
	 *            the value
	 * @param resultField
	 *            the field
	 * @param genericType
	 *            the data type
	 * @param numberParser 
	 * 			the floating number parser
	 * @return the display text
	 */
	public String formatValue(final String value, final ParameterizedField<RESULTFIELD_Config> resultField, final EGenericType genericType, final NumberParser numberParser, 
			final FieldPrecision fieldPrecision) {

		// Void values show the localized null text, loaded once per formatter.
		if (isNullValue(value)) {
			return getNullText();
		}

		String result = null;
		if (genericType == EGenericType.NUMBER_FLOATING) {
			result = formatFloating(value, resultField, numberParser, fieldPrecision);
		}
		else if (genericType == EGenericType.DATE) {
			result = formatDate(value, resultField, fieldPrecision);
		}
		else {
			result = value;
		}

		return result;
	}

	protected static boolean isNullValue(final String value) {
		return Objects.isVoid(value);
	}

	private String getNullText() {
		if (nullText == null) {
			nullText = defaultNullText();
		}
		return nullText;
	}

	private String formatFloating(final String value, final ParameterizedField<RESULTFIELD_Config> resultField, final NumberParser numberParser, 
			FieldPrecision useFormat) {

		return formatWithPrecision(value, resultField, numberParser, precision, useFormat);
	}

	/**
	 * Format with precision.
	 * 
	 * @param value
	 * 		the value
	 * @param resultField
	 * 		the result field
	 * @param precision
	 * 		the configured precision
	 * @param useFormat
	 * 		the field precision settings
	 * @return the formatted result
	 */
	public static String formatWithPrecision(final String value, final ParameterizedField<?> resultField, final NumberParser numberParser, 
			int precision, FieldPrecision useFormat) {
		
		// when using distance result field or when a between field is involved
		// force decimal alignment
		if (precision == -1 && !(resultField instanceof DistanceResultField) && !(resultField.getSource() instanceof MBetweenField)) {
			// Without ArcGIS precision for this source the parser formats freely; with it the raw
			// value is returned as is.
			if ((precision == -1 && !useFormat.usesEsriPrecision(resultField.getSource()))) {
				return numberParser.format(value);
			}
			return value;
			
		} else {
			
			int decimals = precision;
			if (decimals == -1) {
				decimals = useFormat.getNumberOfDecimalDigits();
			}

			return numberParser.reformat(value, numberParser, decimals);
		}
	}

	private String formatDate(final String value, final ParameterizedField<RESULTFIELD_Config> resultField, FieldPrecision useFormat) {
		// The result field is the source, so QueryResultDateFormatter checks its wrapped field for
		// GeoServer handling.
		return new QueryResultDateFormatter()
			.setValue(value)
			.setSource(resultField)
			.setFormat(useFormat)
			.setLongFormat(roundValues)
			.setTimeZone(timeZone)
			.format();
	}
	
	public static String defaultNullText() {
		return Messages.getInstance()
			.getMessage(Language.getCurrent(), nullValueKey, true);
	}
}
