/*
 * Supplies one shared date formatter whose parsing and formatting patterns are both the project's
 * default pattern. Its locale comes from the current language setting. RecordExporter uses it to
 * write date cells as text.
 */
package com.tormerel.functions.impl.export;

import com.tormerel.core.util.Language;
import com.tormerel.core.util.date.DateFormats;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.date.TimeZoneConstants;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatProvider extends DateFormatter {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private final static DateFormatProvider instance = new DateFormatProvider();

    public static DateFormatProvider getInstance() {
        return instance;
    }

    @Override
    protected SimpleDateFormat createInputFormat() {
        return TimeZoneConstants.createFormat(DateFormats.getDefaultPattern());
    }

    @Override
    protected SimpleDateFormat createOutputFormat() {
        return TimeZoneConstants.createFormat(DateFormats.getDefaultPattern());
    }

    @Override
    protected Locale getLocale() {
        return Language.getInstance().getLocale();
    }

}
