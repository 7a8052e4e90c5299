package com.tormerel.core.data;

import com.tormerel.core.util.date.DateUtil;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * Value list of a date column. GIS servers hand the unique dates out as milliseconds since
 * 1970; such a value is kept as text in the form yyyy-MM-dd HH:mm:ss, which reads as a date and
 * sorts in time order. Any other text is kept as it is.
 */
class DateValueList extends ValueList {

	private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	DateValueList(DataColumn col, String[] uniqueValues, SortOrder comparator) {
		super(col, uniqueValues, comparator);
	}

	@Override
	@Deprecated
	protected DataRow lookupRow(String uniqueString) {
		return super.lookupRow(toDateText(uniqueString));
	}

	private static String toDateText(String value) {
		String trimmed = StringUtils.trimToNull(value);
		// Only digits with an optional leading minus are converted. Any other text, including a
		// decimal such as "1.5", is returned unchanged and untrimmed.
		if (trimmed == null || !(StringUtils.isNumeric(trimmed) || (trimmed.startsWith("-") && StringUtils.isNumeric(trimmed.substring(1))))) {
			return value;
		}
		try {
			return DateUtil.createFormat(DATE_PATTERN).format(new Date(Long.parseLong(trimmed)));
		} catch (NumberFormatException e) {
			return value;
		}
	}
}
