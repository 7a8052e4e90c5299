/*
 * Works out which date pattern the values of a time-aware layer's start and end fields are stored
 * in. commonFormat asks formatOf for each field, and formatOf either reuses a format already
 * cached on the field or calls detectFormat and caches its result. For non-date fields,
 * detectFormat samples values from the map service, leaving out empty ones through nonEmptyFilter,
 * and matchPattern picks the one pattern the matching samples agree on. A mismatch between the two
 * fields or between sample values is raised as an INVALID_CONFIG error.
 */
package com.tormerel.functions.impl.filter3;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.util.L;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.timeslider.DateFormatPattern;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DateFormatResolver
{

    private DateFormatResolver()
    {
    }

    /**
     * Both fields go through formatOf, so each is detected at most once. Formats are compared by
     * pattern text, so two distinct format objects with the same pattern are accepted and the
     * start one is returned.
     */
    static SimpleDateFormat commonFormat(AbstractRestField start, AbstractRestField end, FeatureLayerRest layer)
    {
        SimpleDateFormat startFormat = formatOf(start, layer.getMapService());
        SimpleDateFormat endFormat = formatOf(end, layer.getMapService());
        if (!startFormat.toPattern().equals(endFormat.toPattern()))
        {
            StringBuilder message = new StringBuilder();
            message.append("Incompatible date formats: The start time field '");
            message.append(start.getAlias());
            message.append("' has the format '");
            message.append(startFormat.toPattern());
            message.append("' and the end time field '");
            message.append(end.getAlias());
            message.append("' has the format '");
            message.append(endFormat.toPattern());
            message.append("'. Both involved columns must have the same format for time awareness to work. Therefore, the time awareness of the layer '");
            message.append(layer.getName());
            message.append("' will be disabled.");
            throw ThrowableUtil.create(message.toString(), null, LOG_ERROR_CODE.INVALID_CONFIG);
        }
        return startFormat;
    }

    private static SimpleDateFormat formatOf(AbstractRestField column, MapServiceRest mapService)
    {
        SimpleDateFormat format;
        // A format already on the column wins; otherwise the detected one is stored back on it, so
        // later calls for the same column skip the server query.
        if (column.getDateFormat() != null)
        {
            format = column.getDateFormat();
        }
        else
        {
            format = detectFormat(column, mapService);
            column.setDateFormat(format);
        }
        return format;
    }

    protected static SimpleDateFormat detectFormat(AbstractRestField column, MapServiceRest mapService)
    {
        SimpleDateFormat detectedFormat;
        // True date columns get a fixed pattern with no server query; only string and numeric
        // columns need their values sampled.
        if (column.getGenericType() == EGenericType.DATE)
        {
            detectedFormat = DateUtil.createFormat("yyyy-MM-dd HH:mm:ss");
        }
        else
        {
            // sample up to 20 values to detect the stored date pattern
            ResultDescription result = ResultDescription.forColumn(column);
            result.setMaxRows(20);
            result.setFetchAll();
            List<String> values = new ArrayList<>();
            // The non-empty filter keeps blank strings and zero numbers out of the sample, so they
            // don't use up rows of the 20-row limit.
            ValueList data = mapService.queryFirstFeature(column, result, nonEmptyFilter(column));
            // An empty result leaves the list empty, which matchPattern then reports as matching
            // no pattern.
            if (!data.isEmpty2())
            {
                data.reset();
                do
                {
                    values.add((String) data.getCurrent().getValue(column));
                }
                while (data.next2());
            }
            // String columns are tried against every known pattern and numeric ones only against
            // the default set; any other type is rejected.
            switch (column.getGenericType())
            {
            case STRING:
                detectedFormat = matchPattern(column, values, DateFormatPattern.getAllPatterns());
                break;
            case NUMBER_FLOATING:
            case NUMBER_FIXED:
                detectedFormat = matchPattern(column, values, DateFormatPattern.getDefaultPatterns());
                break;
            default:
                throw UncheckedException.ns("unexpected type for field time awareness: field '" + column.getAlias() + "', type '" + column.getGenericType() + "'");
            }
        }
        return detectedFormat;
    }

    private static Filter2 nonEmptyFilter(AbstractRestField column)
    {
        // Chooses the exclusion for the sample query by type: not equal to an empty string for
        // text, not equal to zero for numbers, and no condition for other types.
        switch (column.getGenericType())
        {
        case STRING:
            return new ConditionFilter(new CompOneParam(column, ComparisonOperator.NOT_EQUAL, false, ""));
        case NUMBER_FLOATING:
        case NUMBER_FIXED:
            return new ConditionFilter(new CompOneParam(column, ComparisonOperator.NOT_EQUAL, false, 0));
        default:
            return ConditionFilter.EMPTY;
        }
    }

    /**
     * Values that match no pattern are skipped without error. The first value that matches fixes
     * the pattern, and for each later value the first matching pattern in array order must be that
     * same one. For example, with patterns P1 and P2, values matching P1, nothing and P1 give P1,
     * while a later value whose first match is P2 throws, naming the first matched value and that
     * one.
     */
    protected static SimpleDateFormat matchPattern(AbstractRestField column, List<String> values, DateFormatPattern[] patterns)
    {
        DateFormatPattern match = null;
        String firstNotNullValue = null;
        for (String value : values)
        {
            inner: for (DateFormatPattern pattern : patterns)
            {
                if (matches(value, pattern))
                {
                    if (match == null)
                    {
                        match = pattern;
                        firstNotNullValue = value;
                        break inner;
                    }
                    else if (match == pattern)
                    {
                        break inner;
                    }
                    else
                    {
                        String msg = "The values in the column '" + column.getAlias()
                                + "' do not all have the same format. The following incompatible values have been found: '"
                                + firstNotNullValue
                                + "', '"
                                + value
                                + "'. The time awareness of the layer '"
                                + column.getLayer().getName()
                                + "' will be disabled.";
                        throw ThrowableUtil.create(msg, null, LOG_ERROR_CODE.INVALID_CONFIG);
                    }
                }
            }
        }
        if (match != null)
        {
            return match.getFormat();
        }
        // Reached when no sampled value matched, including when the sample was empty.
        throw ThrowableUtil.create("The values in the column '" + column.getAlias()
                + "' cannot be matched with any of the patterns that are allowed for the field"
                + " type '" + column.getGenericType() + "': " + DateFormatPattern.joinPatterns(patterns), null, LOG_ERROR_CODE.INVALID_CONFIG);
    }

    private static boolean matches(String value, DateFormatPattern pattern)
    {
        // The length check runs before parsing: a 10-character pattern text only accepts
        // 10-character values, which also rejects values with trailing extra text that
        // parse(String) would otherwise accept because it need not consume the whole string.
        if (Objects.isVoid(value) || value.length() != pattern.getPattern().length())
        {
            return false;
        }

        try
        {
            pattern.getFormat().parse(value);
            return true;
        }
        catch (ParseException pex)
        {
            // A parse failure only means this pattern doesn't fit, so the exception is passed on
            // for handling and the method answers false.
            L.handleThrowable(pex);
        }
        return false;
    }

}
