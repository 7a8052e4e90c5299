/*
 * Fills in the time extents of a time-aware layer by asking the map service for the minimum of the
 * start field and the maximum of the end field, converting both to epoch milliseconds.
 * resolveTimeInfo decides by slider type whether that query is made. A failed statistic is logged
 * and becomes a null entry rather than an error.
 */
package com.tormerel.functions.impl.filter3;

import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.comm.beans.esri.Type_Time_Info;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.statistics.StatisticsQuery;
import com.tormerel.functions.impl.timeslider.TimeAwareUtil;
import com.tormerel.functions.impl.timeslider.TimeSliderType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeExtentsUtil
{

    private TimeExtentsUtil()
    {
    }

    static Type_Time_Info resolveTimeInfo(FeatureLayerRest layer, Type_Time_Info timeInfo, TimeSliderType type, AbstractRestField startField, AbstractRestField endField, SimpleDateFormat dateFormat, boolean requestServer)
    {
        Type_Time_Info resolved;
        // ESRI and WEBOFFICE always recompute the extents; NONE keeps the given info unless the
        // caller asks for the server and no extents are present yet; any other type throws.
        switch (type)
        {
        case ESRI:
        case WEBOFFICE:
            resolved = withExtents(layer, timeInfo, startField, endField, dateFormat);
            break;
        case NONE:
            resolved = timeInfo;
            if (requestServer && Objects.isVoid(timeInfo.getTimeExtents()))
            {
                resolved = withExtents(layer, timeInfo, startField, endField, dateFormat);
            }
            break;
        default:
            throw UncheckedException.ns("unexpected type for the liva data type: '" + type + "' is not supported.");
        }
        return resolved;
    }

    private static Type_Time_Info withExtents(FeatureLayerRest layer, Type_Time_Info timeInfo, AbstractRestField startField, AbstractRestField endField, SimpleDateFormat dateFormat)
    {
        // The list always holds two entries, the start minimum and then the end maximum, and
        // either may be null when its value couldn't be determined.
        List<Long> timeExtents = new ArrayList<>();
        timeExtents.add(statisticValue(layer, startField, dateFormat, Enum_Statistic_Function.MIN));
        timeExtents.add(statisticValue(layer, endField, dateFormat, Enum_Statistic_Function.MAX));
        return TimeAwareUtil.copyWithExtents(timeInfo, timeExtents);
    }

    private static Long statisticValue(FeatureLayerRest layer, AbstractRestField col, SimpleDateFormat dateFormat, Enum_Statistic_Function statisticFunction)
    {
        // Starts as a marker text, so the warning below shows something readable when the query
        // fails before a value arrives.
        @SuppressWarnings("rawtypes")
        Comparable comparable = "<not initialized>";
        try
        {
            StatisticsQuery query = new StatisticsQuery(layer.getMapService(), col, (Condition) null, statisticFunction);
            query.execute();
            comparable = (Comparable) query.processResponse().get(statisticFunction);
            if (Objects.isVoid(comparable))
            {
                return null;
            }
            // Text and numeric values are read back through the shared date format, so a stored
            // value written in the detected pattern becomes its epoch milliseconds; date values
            // are converted directly.
            switch (col.getGenericType())
            {
            case STRING:
            case NUMBER_FLOATING:
            case NUMBER_FIXED:
                return dateFormat.parse(String.valueOf(comparable)).getTime();
            case DATE:
                return ((Date) comparable).getTime();
            default:
                throw UncheckedException.ns("unexpected type for field time awareness: field '" + col.getAlias() + "', type '" + col.getGenericType() + "'");
            }
        }
        catch (Exception ex)
        {
            // Any exception caught here, parse failures included, is logged as a warning naming
            // the layer, value and pattern, and the method then returns null.
            ThrowableUtil.logWarning(Logs.UTIL, "Unable to determine the MIN and MAX value of the time aware layer '" + layer.getName() + "'. The value '" + comparable + "' could not be converted to a date using the pattern '" + dateFormat.toPattern() + "'.", ex);
        }
        return null;
    }
}
