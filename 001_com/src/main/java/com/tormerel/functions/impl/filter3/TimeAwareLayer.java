/*
 * Turns a layer's time-info configuration into a filter that keeps only features whose time span
 * overlaps the owner's current time window. The constructor does all validation up front: it
 * resolves the feature layer, checks that the start and end columns exist and fit together, and
 * settles on one date format shared by both columns. It then fills in MIN/MAX time extents through
 * statistics queries where the slider type asks for them, and can build a time slider profile.
 * Later, filter() reads the owner's start and end times on each call and converts them with the
 * format cached on the columns.
 */
package com.tormerel.functions.impl.filter3;

import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.comm.beans.esri.Type_Time_Info;
import com.tormerel.comm.beans.wocomm_cs.TIME_SLIDER_PROFILE_Client;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.statistics.StatisticsQuery;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.filter2.TimeAwareness;
import com.tormerel.functions.impl.timeslider.DateFormatPattern;
import com.tormerel.functions.impl.timeslider.TimeAwareUtil;
import com.tormerel.functions.impl.timeslider.TimeSliderProfiles;
import com.tormerel.functions.impl.timeslider.TimeSliderType;
import com.tormerel.functions.region.PolygonFeature;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeAwareLayer extends AbstractLayerFilter {
    
    /**
     * %s receives the configured field name.
     */
    private static final String START_FIELD_ERROR_FORMAT = "Invalid time aware layer configuration: The configured "
            + "start time field ('%s') does not exist!";

    /**
     * May be a copy of the constructor argument with computed extents, as returned by
     * resolveTimeInfo.
     */
    private final Type_Time_Info timeInfo;
    private final AbstractRestField startField;
    private final AbstractRestField endField;
    /**
     * Null when the constructor was called with createProfile false.
     */
    private final TIME_SLIDER_PROFILE_Client profileClient;
    /**
     * Supplies the current time window for filter(), as well as the tick limit and log used when
     * building the profile.
     */
    private final TimeAwareness owner;
    private final boolean enabled;
    /**
     * Taken from the start field; the constructor has already checked that its pattern equals the
     * end field's.
     */
    private final SimpleDateFormat format;
    private final FeatureLayerRest featureLayer;
    
    /**
     * Every check throws on failure, so an instance exists only when both columns resolve to the
     * same date pattern.
     */
    public TimeAwareLayer(TimeAwareness owner, AUserLayer<?> layer, Type_Time_Info timeInfo, boolean createProfile,
            boolean enabled, TimeSliderType type) {
        super(layer);
        this.owner = owner;
        try (TimedAction action = new TimedAction("dummy", Logs.UTIL)) {
            action.setTraceLevel();
            // The timed action exists only for this lookup and is closed by try-with-resources
            // before validation starts.
            this.featureLayer = TimeAwareUtil.findFeatureLayer(layer, action);
        }
        // A null result means the layer object could not be resolved to a feature layer, and the
        // error reports the object's class.
        if (featureLayer == null) {
            throw UncheckedException.ns(
                    "Time Awareness failed because the layer '" + layer.getDisplayName()
                            + "' has an unexpected type: " + layer.getLayerObject().getClass());
        }
        
        if (Objects.isVoid(timeInfo.getStartTimeField())) {
            throw ThrowableUtil.create(
                    "Invalid time aware layer configuration: start time field must not be empty!", null,
                    LOG_ERROR_CODE.INVALID_CONFIG);
        }
        
        String startTimeField = timeInfo.getStartTimeField();
        // Without an end field the start field is used for both bounds, so each feature is treated
        // as a single instant.
        String endTimeField = Objects.isVoid(timeInfo.getEndTimeField())
                ? timeInfo.getStartTimeField()
                : timeInfo.getEndTimeField();
        
        if (Objects.isVoid(featureLayer.getColumn(startTimeField))) {
            throw ThrowableUtil.create(String.format(START_FIELD_ERROR_FORMAT, startTimeField), null,
                    LOG_ERROR_CODE.INVALID_CONFIG);
        }
        
        if (Objects.isVoid(featureLayer.getColumn(endTimeField))) {
            throw ThrowableUtil.create(String.format(START_FIELD_ERROR_FORMAT, endTimeField), null,
                    LOG_ERROR_CODE.INVALID_CONFIG);
        }
        this.startField = featureLayer.getColumn(startTimeField);
        this.endField = featureLayer.getColumn(endTimeField);
        EGenericType startType = startField.getGenericType();
        EGenericType endType = endField.getGenericType();
        
        // Only a non-numeric start paired with a numeric end is rejected; for example,
        // NUMBER_FIXED with NUMBER_FLOATING passes, and so does a numeric start with a STRING end.
        if (startField.getGenericType() != endField.getGenericType()) {
            boolean startField_isNumber = startType == EGenericType.NUMBER_FIXED
                    || startType == EGenericType.NUMBER_FLOATING;
            boolean endField_isNumber = endType == EGenericType.NUMBER_FIXED || endType == EGenericType.NUMBER_FLOATING;
            
            if (!startField_isNumber && endField_isNumber) {
                throw ThrowableUtil.create("Incompatible types for time awareness: "
                        + "field '" + startField + "' (type: " + startType + ") and field '" + endField + "' "
                        + "(type: " + endType + ") cannot be combined.", null, LOG_ERROR_CODE.INVALID_CONFIG);
            }
        }
        
        this.enabled = enabled;
        SimpleDateFormat startFormat;
        SimpleDateFormat endFormat;
        
        // A format already cached on the column is reused; a detected one is written back so
        // toBoundValue and later instances sharing the column skip detection.
        if (startField.getDateFormat() != null) {
            startFormat = startField.getDateFormat();
        } else {
            startFormat = detectDateFormat(startField, featureLayer.getMapService());
            startField.setDateFormat(startFormat);
        }
        
        if (endField.getDateFormat() != null) {
            endFormat = endField.getDateFormat();
        } else {
            endFormat = detectDateFormat(endField, featureLayer.getMapService());
            endField.setDateFormat(endFormat);
        }
        
        // The formats are compared by pattern text, so two separately created formats with the
        // same pattern count as equal.
        if (!startFormat.toPattern().equals(endFormat.toPattern())) {
            throw ThrowableUtil.create(
                    "Incompatible date formats: The start time field '" + startField.getAlias()
                            + "' has the format '" + startFormat.toPattern()
                            + "' and the end time field '" + endField.getAlias()
                            + "' has the format '" + endFormat.toPattern() + "'. Both involved columns must "
                            + "have the same format for time awareness to work. Therefore, "
                            + "the time awareness of the layer '" + featureLayer.getName()
                            + "' will be disabled.", null, LOG_ERROR_CODE.INVALID_CONFIG);
        }
        this.format = startFormat;
        this.timeInfo = resolveTimeInfo(featureLayer, timeInfo, type, startField, endField, format, createProfile);
        
        // The profile id comes from the layer's query config when present; otherwise it is
        // generated from the adapter identifier and display name joined by '#'.
        if (createProfile) {
            String extcallId = null;
            if (layer.getQueryConfig() != null) {
                extcallId = layer.getQueryConfig().getExtcallid();
            }
            if (Objects.isVoid(extcallId)) {
                extcallId = TimeSliderProfiles.generateExtcallId(
                        layer.getAdapter().getIdentifier() + "#" + layer.getDisplayName());
            }
            this.profileClient = TimeSliderProfiles.createProfileFromUserLayer(layer, extcallId, this.timeInfo,
                    owner.getMaxTics(), this.owner.getInitLog());
        } else {
            this.profileClient = null;
        }
    }
    
    /**
     * NONE computes extents only when a profile is wanted and the configuration has none; ESRI and
     * WEBOFFICE always compute them.
     */
    private static Type_Time_Info resolveTimeInfo(FeatureLayerRest featureLayer, Type_Time_Info timeInfo,
            TimeSliderType type, AbstractRestField startField, AbstractRestField endField, SimpleDateFormat format,
            boolean createProfile) {
        switch (type) {
            case NONE:
                if (createProfile && Objects.isVoid(timeInfo.getTimeExtents())) {
                    return withExtents(featureLayer, timeInfo, startField, endField, format);
                }
                return timeInfo;
            case ESRI:
            case WEBOFFICE:
                return withExtents(featureLayer, timeInfo, startField, endField, format);
            default:
                throw UncheckedException.ns(
                        "unexpected type for the liva data type: '" + type + "' is not supported.");
        }
    }
    
    private static Type_Time_Info withExtents(FeatureLayerRest featureLayer, Type_Time_Info timeInfo,
            AbstractRestField startField, AbstractRestField endField, SimpleDateFormat format) {
        // The list is ordered as [MIN of the start field, MAX of the end field], and either entry
        // may be null if its query failed.
        final List<Long> timeExtents = new ArrayList<>();
        timeExtents.add(statisticValue(featureLayer, startField, format,
                Enum_Statistic_Function.MIN));
        timeExtents.add(statisticValue(featureLayer, endField, format,
                Enum_Statistic_Function.MAX));
        return TimeAwareUtil.copyWithExtents(timeInfo, timeExtents);
    }
    
    private static Long statisticValue(FeatureLayerRest featureLayer, AbstractRestField column,
            SimpleDateFormat format, Enum_Statistic_Function function) {
        StatisticsQuery query;
        // This placeholder is what the warning shows if the query fails before a result arrives.
        Object result = "<not initialized>";
        
        try {
            query = new StatisticsQuery(featureLayer.getMapService(), column, (Condition) null, function);
            query.execute();
            result = query.processResponse().get(function);
            
            // An empty statistic, such as MIN on a table with no rows, yields a null extent rather
            // than an error.
            if (Objects.isVoid(result)) {
                return null;
            }
            // Non-date results are turned into text and parsed with the shared format, so a
            // numeric 20200131 would only convert if the pattern describes that digit layout.
            switch (column.getGenericType()) {
                case DATE:
                    return ((Date) result).getTime();
                case NUMBER_FIXED:
                case NUMBER_FLOATING:
                case STRING:
                    return format.parse(String.valueOf(result)).getTime();
                default:
                    throw UncheckedException.ns(
                            "unexpected type for field time awareness: field '" + column.getAlias() + "', "
                                    + "type '" + column.getGenericType() + "'");
            }
        } catch (Exception ex) {
            ThrowableUtil.logWarning(Logs.UTIL, "Unable to determine the MIN and MAX value of the time aware layer "
                    + "'" + featureLayer.getName() + "'. The value '" + result + "' could not be converted to a date "
                    + "using the pattern '" + format.toPattern() + "'.", ex);
            return null;
        }
    }
    
    /**
     * Date columns get a fixed database pattern without any query; other columns are sampled, up
     * to 20 rows, and the sampled values are matched against candidate patterns.
     */
    public static SimpleDateFormat detectDateFormat(AbstractRestField column, MapServiceRest mapService) {
        final String dbPattern = "yyyy-MM-dd HH:mm:ss";
        if (column.getGenericType() == EGenericType.DATE) {
            return DateUtil.createFormat(dbPattern);
        }
        ResultDescription desc = ResultDescription.forColumn(column);
        desc.setMaxRows(20);
        desc.setFetchAll();
        List<String> values = new ArrayList<>();
        // The filter drops 0 and empty-string values so that placeholder values do not reach
        // pattern matching.
        ValueList rs = mapService.queryFirstFeature(column, desc, nonNullFilter(column));
        if (!rs.isEmpty2()) {
            rs.reset();
            do {
                // The cast requires the service to return text even for numeric columns; any other
                // value type fails here.
                String value = (String) rs.getCurrent().getValue(column);
                values.add(value);
            } while (rs.next2());
        }
        // Numeric columns are tried only against the default patterns, while string columns are
        // tried against all of them.
        switch (column.getGenericType()) {
            case NUMBER_FIXED:
            case NUMBER_FLOATING:
                return matchPattern(column, values, DateFormatPattern.getDefaultPatterns());
            case STRING:
                return matchPattern(column, values, DateFormatPattern.getAllPatterns());
            default:
                throw UncheckedException.ns(
                        "unexpected type for field time awareness: field '" + column.getAlias() + "', "
                                + "type '" + column.getGenericType() + "'");
        }
    }
    
    /**
     * Excludes 0 for numeric columns and "" for string columns; other types are left unfiltered.
     */
    private static Filter2 nonNullFilter(AbstractRestField column) {
        switch (column.getGenericType()) {
            case NUMBER_FIXED:
            case NUMBER_FLOATING:
                return new ConditionFilter(
                        new CompOneParam(column, ComparisonOperator.NOT_EQUAL, false, 0));
            case STRING:
                return new ConditionFilter(
                        new CompOneParam(column, ComparisonOperator.NOT_EQUAL, false, ""));
            default:
                return ConditionFilter.EMPTY;
        }
    }
    
    /**
     * Each value takes the first pattern, in array order, that parses it, and values that match
     * nothing are skipped. The first matched pattern is fixed, and a later value whose first match
     * is a different pattern throws, even if that value would also fit the fixed one. For example,
     * ["2020-01-31", "x", "2020-02-01"] tried against yyyy-MM-dd skips "x" and returns that
     * format. An empty list, or a list in which nothing matches, throws.
     */
    public static SimpleDateFormat matchPattern(AbstractRestField column, List<String> values,
            DateFormatPattern[] patterns) {
        DateFormatPattern matchedPattern = null;
        String matchedValue = null;
        
        outerLoop: 
            for (String value : values) {
                for (DateFormatPattern pattern : patterns) {
                    if (matchesPattern(value, pattern)) {
                        if (matchedPattern == null) {
                            matchedPattern = pattern;
                            matchedValue = value;
                            continue outerLoop;
                        }
                        if (matchedPattern == pattern) {
                            continue outerLoop;
                        }
                        throw ThrowableUtil.create(
                                "The values in the column '" + column.getAlias() + "' do not all have the same format. "
                                + "The following incompatible values have been found: '" + matchedValue + "', '"
                                + value + "'. The time awareness of the layer '" + column.getLayer().getName()
                                + "' will be disabled.", null, LOG_ERROR_CODE.INVALID_CONFIG);
                    }
                }
            }
        if (matchedPattern != null) {
            return matchedPattern.getFormat();
        }
        throw ThrowableUtil.create(
                "The values in the column '" + column.getAlias() + "' cannot be matched with any of the patterns that "
                        + "are allowed for the field type '" + column.getGenericType() + "': " 
                        + DateFormatPattern.joinPatterns(patterns), null, LOG_ERROR_CODE.INVALID_CONFIG);
    }
    
    private static boolean matchesPattern(String string, DateFormatPattern pattern) {
        // SimpleDateFormat.parse(String) does not have to consume the whole text, so the length
        // test adds strictness: "2020-1-5" (8 chars) is rejected against "yyyy-MM-dd" (10 chars)
        // before any parsing.
        if (Objects.isVoid(string) || string.length() != pattern.getPattern().length()) {
            return false;
        }
        try {
            pattern.getFormat().parse(string);
            return true;
        } catch (ParseException pe) {
            // A parse failure is passed to the error handler and then reported only as "no match".
            ErrorHandler2.handleThrowable(pe);
            return false;
        }
    }

    /**
     * The scope and region are ignored; only the owner's current start and end times shape the
     * filter.
     */
    @Override
    public Filter2 filter(FilterScope scope, PolygonFeature region) {
        Comparable<?> startBound = toBoundValue(startField, owner.getTimeStart());
        Comparable<?> endBound = toBoundValue(endField, owner.getTimeEnd());
        return new ConditionFilter(buildCondition(startField, endField, startBound, endBound));
    }

    /**
     * Builds an overlap test: end field >= from AND start field <= to. With from = Jan 10 and to =
     * Jan 20, a feature spanning Jan 5 to Jan 12 matches, while one spanning Jan 21 to Jan 25 does
     * not. A null end bound collapses the window to the instant at from, and a null start bound
     * returns a null condition.
     */
    public static Condition buildCondition(AbstractRestField startField, AbstractRestField endField,
            Comparable<?> startBound, Comparable<?> endBound) {
        Condition condition = null;

        Comparable<?> from = startBound;
        Comparable<?> to = endBound != null ? endBound : startBound;

        if (from != null) {
            BooleanExpression boolSelector = new BooleanExpression(
                    BooleanConnective.AND, false);

            CompOneParam startCondition = new CompOneParam(endField,
                    ComparisonOperator.GREATER_EQUAL, false, from);
            CompOneParam endCondition = new CompOneParam(startField,
                    ComparisonOperator.SMALLER_EQUAL, false, to);
            boolSelector.add(startCondition);
            boolSelector.add(endCondition);
            condition = boolSelector;
        }
        return condition;
    }
    
    /**
     * Converts an epoch-millisecond bound to a Date for date columns. For other columns it formats
     * the bound as text with the format the constructor cached on the column, so numeric columns
     * are compared against a formatted string.
     */
    private static Comparable<?> toBoundValue(AbstractRestField column, Long timeBound) {
        if (Objects.isVoid(timeBound)) {
            return null;
        }
        Date dateBound = new Date(timeBound);
        if (column.getGenericType() == EGenericType.DATE) {
            return dateBound;
        } else {
            return column.getDateFormat().format(dateBound);
        }
    }

    /**
     * @return the startField
     */
    public DataColumn getStartField() {
        // The field is declared as AbstractRestField and is exposed here through its DataColumn
        // type.
        return startField;
    }

    /**
     * @return the endField
     */
    public DataColumn getEndField() {
        return endField;
    }

    /**
     * @return the profileClient
     */
    public TIME_SLIDER_PROFILE_Client getProfileClient() {
        // Returns null unless the instance was constructed with createProfile true.
        return profileClient;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled() {
        // The flag is only stored here; filter() applies the time condition regardless of its
        // value.
        return enabled;
    }

    /**
     * @return the format
     */
    public SimpleDateFormat getFormat() {
        return format;
    }

    /**
     * @return the timeInfo
     */
    public Type_Time_Info getTimeInfo() {
        return timeInfo;
    }

}
