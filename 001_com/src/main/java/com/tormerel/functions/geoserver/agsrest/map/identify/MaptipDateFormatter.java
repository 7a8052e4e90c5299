package com.tormerel.functions.geoserver.agsrest.map.identify;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Type_Identify_Result;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.functions.impl.maptipmodel.Maptip;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Turns the dates of identify results into the form the query results have them.
 * <p>The identify operation gives the attribute values as texts for display, dates in the formats of the server
 * (date and time, date only or time only), while a query gives a date as milliseconds since 1970. The date fields of
 * the maptip's layer are parsed with the server's formats and replaced by their milliseconds, so the result rows are
 * built from identify and query results alike. A value that none of the formats reads stays as it is.</p>
 */
class MaptipDateFormatter {

    /**
     * Tried in order. The first format that reads the whole text wins.
     */
    private final SimpleDateFormat[] formats;

    /**
     * @param timeFormat      Time format of the server.
     * @param fieldDateFormat Date format of the server for fields holding a date only.
     * @param layerDateFormat Date and time format of the server.
     */
    MaptipDateFormatter(SimpleDateFormat timeFormat, SimpleDateFormat fieldDateFormat, SimpleDateFormat layerDateFormat) {
        // The longest pattern first, so a date with a time is not read as its date alone.
        this.formats = new SimpleDateFormat[]{layerDateFormat, fieldDateFormat, timeFormat};
    }

    /**
     * Replaces the values of the date fields of the maptip's layer in the attributes of the results.
     *
     * @param maptip  Maptip whose layer the results belong to.
     * @param results Results of the identify operation.
     */
    void formatDateFields(Maptip maptip, List<Type_Identify_Result> results) {
        // Date columns are taken from the maptip's feature source, not from the results. A result
        // attribute with a key outside this set is never touched.
        final Set<String> dateFields = maptip.getFeatureSource().getColumns().stream()
            .filter(column -> column.getGenericType() == EGenericType.DATE)
            .map(column -> column.getName())
            .collect(Collectors.toSet());
        // Without date columns there is nothing to parse, so the results stay unchanged.
        if (dateFields.isEmpty() || results == null) {
            return;
        }
        for (Type_Identify_Result result : results) {
            if (result.getAttributes() == null) {
                continue;
            }
            final List<Type_Kv> attributes = result.getAttributes().getKvs();
            // Indexed loop because the value is read by position and replaced in place. The
            // attribute list must therefore be mutable.
            for (int i = 0; i < attributes.size(); i++) {
                final Type_Kv attribute = attributes.get(i);
                if (!dateFields.contains(attribute.getKey())) {
                    continue;
                }
                // The value is read by index i, which is the position of the attribute in the
                // list.
                final Date date = parse(CommBeansUtil.getFeatureAttributeAsString(result, i));
                if (date != null) {
                    attributes.set(i, CommBeansUtil.createType_Kv(attribute.getKey(), date));
                }
            }
        }
    }

    /**
     * Null for null, blank or unreadable text. The caller then keeps the original value.
     */
    private Date parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        final String value = text.trim();
        for (SimpleDateFormat format : formats) {
            // A server may lack one of the formats; that format is skipped.
            if (format == null) {
                continue;
            }
            // A format is not thread-safe; the server's formats are shared by all its services.
            synchronized (format) {
                // A new position per format, so an earlier partial read does not shift the start.
                final ParsePosition position = new ParsePosition(0);
                final Date date = format.parse(value, position);
                // Only a format that reads the whole text counts.
                if (date != null && position.getIndex() == value.length()) {
                    return date;
                }
            }
        }
        return null;
    }
}
