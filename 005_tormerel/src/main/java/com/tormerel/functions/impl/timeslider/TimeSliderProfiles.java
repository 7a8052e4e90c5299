package com.tormerel.functions.impl.timeslider;

import com.tormerel.comm.beans.esri.Enum_Time_Interval_Units;
import com.tormerel.comm.beans.esri.Type_Time_Info;
import com.tormerel.comm.beans.wocomm_cs.TIME_SLIDER_PROFILE_Client;
import com.tormerel.comm.beans.wocomm_cs.TIME_TIC_Client;
import com.tormerel.comm.beans.wocomm_cs.Time_Interval_Units_List;
import com.tormerel.comm.beans.wocomm_cs.Time_Slider_Type_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.config.project.TIME_SLIDER_PROFILE_Config;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.time.TimeZoneConstants;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.geoserver.agsrest.layers.AgsLayerInfo;
import com.tormerel.functions.impl.timeaware.model.layers.TimeAwareLayer;
import com.tormerel.functions.impl.toc.nodes.DefaultMapView;
import com.tormerel.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Builds time slider profiles and their time tics.
 */
public class TimeSliderProfiles {
    
    private static final int DEFAULT_INTERVAL = 10;                         // the default interval value to use, if none is configured
    private static final int MIN_TIC_COUNT = 2;                             // the minimal number of time tics (steps on the slider) that need to be present
    
    private static final int DAYS_PER_WEEK = 7;                             // the number of days in a week
    
    /**
     * Evaluates to 10.
     */
    private static final int DEFAULT_DECIMAL_INTERVAL = MIN_TIC_COUNT * 5;
    
    private static final int MONTHS_PER_YEAR = 12;                          // the number of months in a year
    
    private static final int HOURS_PER_DAY = 24;                            // the number of hours in a day
    private static final int DAYS_PER_MONTH = 30;                           // an estimate of the number of days in a month, to be used when the number of months contains a fractional part
    
    private static final int MINUTES_PER_HOUR = 60;                         // the number of minutes in an hour
    
    private static final int PERCENT_SCALE = 100;                           // percent scale: used for conversion between percent unit and fraction
    
    private static final int DAYS_PER_YEAR = 365;                           // an estimate of the number of days in a year, to be used when the number of years contains a fractional part
    
    private static final int MILLIS_PER_SECOND = 1000;                      // the number of milliseconds in a second
    
    private static final int NANOS_PER_MILLI_SCALE = 1_000_000;             // the number of nanoseconds in a millisecond
    
    // TimeExtent interval defaults
    public static final Time_Interval_Units_List DEFAULT_INTERVAL_UNIT = Time_Interval_Units_List.EQUAL___INTERVALS;
    public static final long DEFAULT_INTERVAL_VALUE = DEFAULT_INTERVAL;
    
    // TimeSliderType
    public static final Time_Slider_Type_List DEFAULT_SLIDER_TYPE = Time_Slider_Type_List.TIME___RANGE;
    
    // Show/hide the input fields in addition to the slider (e.g. a start and an end text field on the map client UI when using a time range slider)
    public static final boolean DEFAULT_SHOW_INPUT_FIELDS = false;                                          // hide the input fields by default
    
    /**
     * Same value as NANOS_PER_MILLI_SCALE.
     */
    private static final long NANOS_PER_MILLI = 1000000L;                                                   // the number of nanoseconds in a millisecond
    
    private static final String INVALID_UNIT_MESSAGE = "invalid Time_Interval_Unit";
    
    private static final String NON_POSITIVE_INTERVAL_MESSAGE = "The method is not designed to accept non-positive intervals (given amount='%s')";
    
    private static final String DISABLED_SLIDER_MESSAGE = "Therefore, the time slider '%s' will be disabled.";
    
    // Make sure this class is never instantiated
    private TimeSliderProfiles() {
        //Prevent instantiation of this class.
    }
    
    /**
     * Creates an instance of {@link TIME_SLIDER_PROFILE_Client}.
     * 
     * @param timeSourceContainers the time aware layers whose time extents the time slider profile should cover.
     * @param geoserverLayerContainers the geoserver layers whose time extents the time slider profile should cover.
     * @param name the name for the time slider profile
     * @param extcallid the extcallid to identify the feature resource representing the time slider profile.
     * @param maxTicCount the maximum number of tics on the slider.
     * @param log the {@link ProgressLog} to use for logging the progress and certain errors and warnings.
     * @return an instance of {@link TIME_SLIDER_PROFILE_Client} or null in case an error occurred.
     */
    public static TIME_SLIDER_PROFILE_Client buildProfile(List<TimeAwareLayer> timeSourceContainers, Set<AgsLayerInfo> geoserverLayerContainers, String name, String extcallid, int maxTicCount, ProgressLog log) {
        try {
            TIME_SLIDER_PROFILE_Client profile = new TIME_SLIDER_PROFILE_Client();

            profile.setName(name);
            profile.setExtcallid(extcallid);

            for (TimeAwareLayer tl : timeSourceContainers) {
                mergeExtent(profile, tl.getTimeInfo());
            }

            for (AgsLayerInfo l : geoserverLayerContainers) {
                mergeExtent(profile, l.getTimeInfo());
            }

            // Always a range slider here, whatever the merged layers specify.
            profile.setTime_Slider_Type(DEFAULT_SLIDER_TYPE);

            populateTics(profile, maxTicCount, log);

            return profile;
        } catch (UncheckedException ecaught) {
            // Errors are logged and swallowed, so callers must handle a null profile.
            logException(ecaught);
            return null;
        }
    }

    /**
     * Logs an exception in a context when it must not be thrown.
     */
    private static void logException(UncheckedException ecaught) {
        ecaught.log();
    }

    /**
     * Creates an instance of {@link TIME_SLIDER_PROFILE_Client} from a {@link TIME_SLIDER_PROFILE_Config} object.
     * 
     * @param config the {@link TIME_SLIDER_PROFILE_Config} to use as import source
     * @param maxTicCount the maximum number of tics on the slider.
     * @param log the {@link ProgressLog} to use for logging the progress and certain errors and warnings.
     * @return an instance of {@link TIME_SLIDER_PROFILE_Client} or null in case an error occurred.
     */
    public static TIME_SLIDER_PROFILE_Client fromConfig(TIME_SLIDER_PROFILE_Config config, int maxTicCount, ProgressLog log) {
        if (config == null) {
            return null;
        } else {
            try {
                Time_Interval_Units_List unit = null;
                double interval;

                if (config.getTime_Interval_Unit() != null) {
                    unit = fromConfigUnits(config.getTime_Interval_Unit());
                    interval = config.getTime_Interval();
                } else {
                    unit = DEFAULT_INTERVAL_UNIT;
                    // A missing unit replaces the configured interval with the default as well, so
                    // the unit and the value always come from the same source.
                    interval = DEFAULT_INTERVAL;
                }

                TIME_SLIDER_PROFILE_Client profile = new TIME_SLIDER_PROFILE_Client();

                profile.setName(config.getDisplayName());
                profile.setExtcallid(config.getExtcallid());
                profile.setTime_Interval(interval);
                profile.setTime_Interval_Unit(unit);
                profile.setTime_Extent_Start(config.getTime_Extent_Start());
                profile.setTime_Extent_End(config.getTime_Extent_End());
                profile.setTime_Slider_Type(fromConfigSliderType(config.getTime_Slider_Type()));

                profile.setShow_Input_Fields(config.isShow_Input_Fields());
            
                // Tics are built before the repmodel lookup, so a config error there returns null
                // before any session access.
                populateTics(profile, maxTicCount, log);
                
                // The cast assumes the configured reference is a REPMODEL_Config. The repmodel id
                // is set only when the map view is found.
                final DefaultMapView repmodel = GroupProjectSession.requireGroupProject().getMapViews().find((REPMODEL_Config) config.getRef_Repmodel());
                if (repmodel != null) {
                    profile.setId_Repmodel(String.valueOf(repmodel.getRepmodel().getId_Repmodel()));
                }
                
                // The lock flags are copied only for range sliders, and each locked flag only when
                // the matching bound is lockable, so the other flags keep the client defaults.
                if (config.getTime_Slider_Type() == com.tormerel.core.config.project.Time_Slider_Type_List.TIME___RANGE) {
                    profile.setStart_Time_Lockable(config.isStart_Time_Lockable());
                    if (config.isStart_Time_Lockable()) {
                        profile.setStart_Time_Locked(config.isStart_Time_Locked());
                    }
                    profile.setEnd_Time_Lockable(config.isEnd_Time_Lockable());
                    if (config.isEnd_Time_Lockable()) {
                        profile.setEnd_Time_Locked(config.isEnd_Time_Locked());
                    }
                }
                
                return profile;
            } catch (UncheckedException ecaught) {
                logException(ecaught);
                return null;
            }
        }
    }

    /**
     * Creates an instance of {@link TIME_SLIDER_PROFILE_Client} from a Geoserver-provided layer as returned by the REST API.
     * 
     * @param layer the {@link AgsLayerInfo} serving as the import source
     * @param maxTicCount the maximum number of tics on the slider (if possible steps are too small, use a greater interval).
     * @param log the {@link ProgressLog} to use for logging the progress and certain errors and warnings.
     * @return an instance of {@link TIME_SLIDER_PROFILE_Client} or null in case the layer has no time info or an error occurred.
     */
    public static TIME_SLIDER_PROFILE_Client fromGeoserverLayer(AgsLayerInfo layer, int maxTicCount, ProgressLog log) {
        TIME_SLIDER_PROFILE_Client profile = null;

        Type_Time_Info timeInfo = layer.getTimeInfo();
        if (timeInfo != null) {
            try {
                Time_Interval_Units_List unit = null;
                double interval;

                if (timeInfo.getTimeIntervalUnits() != null) {
                    unit = fromEsriUnits(timeInfo.getTimeIntervalUnits());
                    // Assumes a time interval is present whenever a unit is given.
                    interval = timeInfo.getTimeInterval().doubleValue();
                } else {
                    unit = DEFAULT_INTERVAL_UNIT;
                    interval = DEFAULT_INTERVAL;
                }

                TIME_SLIDER_PROFILE_Client clientside = new TIME_SLIDER_PROFILE_Client();

                clientside.setName(layer.getName());
                // The extcallid is derived from the layer identifier, so the same layer gets the
                // same id again.
                clientside.setExtcallid(generateExtcallid(layer.getIdentifier()));

                clientside.setTime_Interval(interval);
                clientside.setTime_Interval_Unit(unit);

                clientside.setTime_Extent_Start(TimeAwareFactory.extentStart(timeInfo));
                clientside.setTime_Extent_End(TimeAwareFactory.extentEnd(timeInfo));

                clientside.setTime_Slider_Type(DEFAULT_SLIDER_TYPE);
                clientside.setShow_Input_Fields(DEFAULT_SHOW_INPUT_FIELDS);             // hide the input fields by default

                populateTics(clientside, maxTicCount, log);

                profile = clientside;
            } catch (UncheckedException ecaught) {
                logException(ecaught);
            }
        }
        return profile;
    }

    /**
     * Creates an instance of {@link TIME_SLIDER_PROFILE_Client} from a user layer and its time info.
     * 
     * @return an instance of {@link TIME_SLIDER_PROFILE_Client} or null in case an error occurred.
     */
    public static TIME_SLIDER_PROFILE_Client fromLayer(UserLayer<?> layer, Type_Time_Info timeInfo, int maxTicCount, ProgressLog log) {
        TIME_SLIDER_PROFILE_Client profile = null;

        try {
            Time_Interval_Units_List unit = null;
            double interval;

            // timeInfo must be non-null here, unlike fromGeoserverLayer, which checks for null
            // first.
            if (timeInfo.getTimeIntervalUnits() != null) {
                unit = fromEsriUnits(timeInfo.getTimeIntervalUnits());
                interval = timeInfo.getTimeInterval().doubleValue();
            } else {
                unit = DEFAULT_INTERVAL_UNIT;
                interval = DEFAULT_INTERVAL;
            }

            TIME_SLIDER_PROFILE_Client clientside = new TIME_SLIDER_PROFILE_Client();

            clientside.setName(layer.getDisplayName());
            clientside.setExtcallid(resolveExtcallid(layer));

            clientside.setTime_Interval(interval);
            clientside.setTime_Interval_Unit(unit);

            clientside.setTime_Extent_Start(TimeAwareFactory.extentStart(timeInfo));
            clientside.setTime_Extent_End(TimeAwareFactory.extentEnd(timeInfo));

            clientside.setTime_Slider_Type(DEFAULT_SLIDER_TYPE);
            clientside.setShow_Input_Fields(DEFAULT_SHOW_INPUT_FIELDS);             // hide the input fields by default

            populateTics(clientside, maxTicCount, log);

            profile = clientside;
        } catch (UncheckedException ecaught) {
            logException(ecaught);
        }
        return profile;
    }

    /**
     * Populates (or re-populates) the {@link TIME_TIC_Client}s of the {@link TIME_SLIDER_PROFILE_Client} based on its time extent start
     * time, end time and interval. Any existing {@link TIME_TIC_Client}s will be replaced (i.e. removed).
     * 
     * @param profile the {@link TIME_SLIDER_PROFILE_Client} whose {@link TIME_TIC_Client}s to populate (or repopulate).
     * @param maxTicCount the maximum number of tics on the slider (if possible steps are too small, use a greater interval).
     * @param log the {@link ProgressLog} to use for logging the progress and certain errors and warnings.
     */
    public static void populateTics(TIME_SLIDER_PROFILE_Client profile, int maxTicCount, ProgressLog log) {
        List<String> timeProblems = new ArrayList<>();

        LocalDateTime start = startTime(profile, timeProblems);
        LocalDateTime end = endTime(profile, timeProblems);

        // Order matters: all problems are collected first so that one exception reports every
        // problem at once. Range validation is skipped silently when start or end is missing,
        // since that was already recorded.
        validateRange(profile, start, end, timeProblems);

        double interval = checkInterval(profile, timeProblems);
        // Throws a config error if any problem was recorded, so no tics are built and the existing
        // tics stay untouched.
        reportWarnings(timeProblems, log);

        // Tic spacing for equal intervals is the whole span divided by the interval count, e.g. a
        // 10 day span with interval 10 gives 1 day (86,400,000 ms) per step. Start and end are
        // non-null here because reportWarnings throws on any problem found above.
        long intervalMillis = (long) ((double) Duration.between(start, end).toMillis() / interval);
        Duration duration = Duration.ofMillis(intervalMillis);
        LiveDataType liveDataType = granularityFor(profile.getTime_Interval_Unit(), profile.getTime_Interval(), duration);
        profile.setInput_Fields_Granularity(LiveDataType.granularityOf(liveDataType));

        DateTimeFormatter formatter = LiveDataType.formatterOf(liveDataType);
        List<TIME_TIC_Client> tics = buildTics(profile, maxTicCount, start, end, duration, formatter, log);

        // Remove all previous time tics
        profile.getTIME_TICS().clear();

        profile.getTIME_TICS().addAll(tics);
    }

    /**
     * Gets the start time from the {@link TIME_SLIDER_PROFILE_Client}.
     * A problem description will be added to the supplied {@link List} if the start time is missing (unspecified).
     * 
     * @param profile The {@link TIME_SLIDER_PROFILE_Client} to get the start time from.
     * @param timeProblems The {@link List} to fill with the problem descriptions.
     * @return the start time or null in case none was specified.
     */
    private static LocalDateTime startTime(TIME_SLIDER_PROFILE_Client profile, List<String> timeProblems) {
        LocalDateTime start = null;
        if (!Objects.isVoid(profile.getTime_Extent_Start())) {
            start = LocalDateTime.ofInstant(Instant.ofEpochMilli(profile.getTime_Extent_Start()), TimeZoneConstants.DEFAULT_ZONE);
        } else {
            timeProblems.add("Invalid time slider profile config: The start time is missing. " + String.format(DISABLED_SLIDER_MESSAGE, profile.getName()));
        }
        return start;
    }

    /**
     * Gets the end time from the {@link TIME_SLIDER_PROFILE_Client}.
     * A problem description will be added to the supplied {@link List} if the end time is missing (unspecified).
     * 
     * @param profile The {@link TIME_SLIDER_PROFILE_Client} to get the end time from.
     * @param timeProblems The {@link List} to fill with the problem descriptions.
     * @return the end time or null in case none was specified.
     */
    private static LocalDateTime endTime(TIME_SLIDER_PROFILE_Client profile, List<String> timeProblems) {
        LocalDateTime end = null;
        if (!Objects.isVoid(profile.getTime_Extent_End())) {
            end = LocalDateTime.ofInstant(Instant.ofEpochMilli(profile.getTime_Extent_End()), TimeZoneConstants.DEFAULT_ZONE);
        } else {
            timeProblems.add("Invalid time slider profile config: The end time is missing. " + String.format(DISABLED_SLIDER_MESSAGE, profile.getName()));
        }
        return end;
    }

    /**
     * Validates the time range that the time slider should cover, as specified by start time and end time. A problem description will be
     * added to the supplied {@link List} if the range is illegal.
     * 
     * @param profile The {@link TIME_SLIDER_PROFILE_Client} to get the time range from.
     * @param start The start time of the time range extent.
     * @param end The end time of time range extent.
     * @param timeProblems The {@link List} to fill with the problem descriptions.
     */
    private static void validateRange(TIME_SLIDER_PROFILE_Client profile, LocalDateTime start, LocalDateTime end, List<String> timeProblems) {
        // Validate that the start time is before the end time
        if ((start != null) && (end != null) && !start.isBefore(end)) {
            timeProblems.add("Invalid time slider profile config: "
                    + "The start time '" + formatDateTime(start) + "' is later than the end time '" + formatDateTime(end) + "'. "
                    + String.format(DISABLED_SLIDER_MESSAGE, profile.getName()));
        }
    }

    /**
     * Gets the validated interval from the {@link TIME_SLIDER_PROFILE_Client}. A problem description will be
     * added to the supplied {@link List} if the interval is not legal (e.g. equal to zero). In that case, the interval
     * will be set to '1'.
     * @param profile The {@link TIME_SLIDER_PROFILE_Client} to get the interval from.
     * @param timeProblems The {@link List} to fill with the problem descriptions.
     * @return the interval.
     */
    private static double checkInterval(TIME_SLIDER_PROFILE_Client profile, List<String> timeProblems) {
        double interval = profile.getTime_Interval();

        // If the interval is 0, it is reported as a problem and replaced by 1
        if (((long) (interval * PERCENT_SCALE)) == 0) {
            timeProblems.add("Invalid time slider profile config: The interval is set to '0'. " + String.format(DISABLED_SLIDER_MESSAGE, profile.getName()));
            // Replaced so the division that follows cannot divide by zero, although reportWarnings
            // throws first whenever this branch was taken.
            interval = 1;
        }
        return interval;
    }

    /**
     * Consumes a problem list that contains zero or more time-related problem descriptions.
     * In case the list contains at least one problem description, then the problem descriptions get logged and an exception is thrown.
     * @param timeProblems The {@link List} to consume.
     * @param log The {@link ProgressLog} to use for logging.
     */
    private static void reportWarnings(List<String> timeProblems, ProgressLog log) {
        if (CollectionUtils.isEmpty(timeProblems)) {
            return;
        }

        String message = StringUtils.join(timeProblems, "\n");
        log.log("");
        log.log(message);
        ThrowableUtil.logWarning(Logs.CONFIG, message, null);
        throw ThrowableUtil.configError(message);
    }

    /**
     * Builds the list of time tics of a time slider
     * @param profile The {@link TIME_SLIDER_PROFILE_Client} to get the time range, interval and interval unit from.
     * @param maxTicCount the maximum number of tics on the slider (if there would be more, some tics are skipped).
     * @param start The start time
     * @param end The end time
     * @param duration The {@link Duration} representing the time between two steps (tics) on the time slider
     * @param formatter The {@link DateTimeFormatter} for formatting the time tic labels.
     * @param log The {@link ProgressLog} to use for logging.
     * @return the {@link List} of time tics.
     */
    protected static List<TIME_TIC_Client> buildTics(TIME_SLIDER_PROFILE_Client profile, int maxTicCount, LocalDateTime start, LocalDateTime end, Duration duration, DateTimeFormatter formatter, ProgressLog log) {
        List<TIME_TIC_Client> tics = new ArrayList<>();

        Time_Interval_Units_List unit = profile.getTime_Interval_Unit();
        double interval = profile.getTime_Interval();

        addTics(tics, unit, interval, duration, start, end, formatter);

        // If there are more time tics than allowed, the user is informed and the tics are rebuilt with a multiple of the interval.
        int tmpMaxTicCount = maxTicCount > MIN_TIC_COUNT ? maxTicCount : MIN_TIC_COUNT;
        if (tics.size() > tmpMaxTicCount) {
            // Example: 250 tics with a maximum of 50 gives skip = 250 / 49 + 1 = 6, so the
            // interval becomes six times as large and about 42 tics remain. The +1 keeps the
            // rebuilt list at or below the maximum after the integer division rounds down.
            int skip = tics.size() / (tmpMaxTicCount - 1) + 1;
            double skipInterval = interval * skip;
            Duration skipDuration = duration.multipliedBy(skip);
            // A skip of 2 means exactly one tic out of every two is skipped, which takes the
            // singular verb.
            String multverb = skip == MIN_TIC_COUNT ? "is" : "are";
            String message = String.format("The time slider profile '%s' would have '%d' time tics (i.e. steps on the slider) which is more that the maximally allowed number that is configured ('%d'). ", profile.getName(), tics.size(), tmpMaxTicCount) 
                    + String.format("Therefore '%d' out of every '%d' time tics %s skipped. ", skip - 1, skip, multverb)
                    + "Please change the total time span or the interval of this time slider so that a smaller number of time tics results.";
            log.log("");
            log.log(message);
            ThrowableUtil.logWarning(Logs.CONFIG, message, null);
            tics.clear();
            // Rebuilt from scratch with the enlarged step, and start and end are still always
            // included.
            addTics(tics, unit, skipInterval, skipDuration, start, end, formatter);
        }

        return tics;
    }

    /**
     * Adds time tics to a provided {@link List}
     * @param tics The {@link List} of tics to fill
     * @param unit the {@link Time_Interval_Units_List} that the interval is specified in.
     * @param interval The interval of two adjacent steps (tics) on the time slider
     * @param duration The {@link Duration} representing the time between two steps (tics) on the time slider
     * @param start The start time
     * @param end The end time
     * @param formatter The {@link DateTimeFormatter} for formatting the time tic labels.
     */
    private static void addTics(List<TIME_TIC_Client> tics, Time_Interval_Units_List unit, double interval, Duration duration, LocalDateTime start, LocalDateTime end, DateTimeFormatter formatter) {
        
        // Intermediate time tics that are closer than half an interval to the end time are not added,
        // so that the last intermediate tic does not crowd the end tic.
        LocalDateTime bisecting = stepBack(end, unit, interval, duration);
        
        // The start tic is always added first and the end tic always last, so a list has at least
        // two tics even when the span is shorter than one step.
        tics.add(createTic(start, formatter));
        LocalDateTime thisTic = start;
        // Caps the loop at 999,998 intermediate tics so a tiny step cannot loop without end. A
        // step that truncates to zero length stops at once, because the tic then never moves
        // before the cut-off.
        for (long round = 0; round <= 999997; round++) {       // limits the number of intermediate tics
            // Calculate the time representing the next time tic
            thisTic = stepForward(thisTic, unit, interval, duration);
            if (thisTic.isBefore(bisecting)) {
                tics.add(createTic(thisTic, formatter));
            } else {
                break;  // we must be close enough to 'end' (to prevent adding a another time tic right before the end pin)
            }
        }
        tics.add(createTic(end, formatter));
    }
    
    /**
     * Determines the granularity for displaying the time tics as labels
     * @param unit the {@link Time_Interval_Units_List}
     * @param interval the time interval between each two time tics
     * @param duration The {@link Duration} representing the time between two steps (tics) on the time slider
     * @return the granularity for displaying the time tics as labels.
     */
    public static LiveDataType granularityFor(Time_Interval_Units_List unit, double interval, Duration duration) {
        Duration improvedDuration = null;
        // The fractional part of the interval is dropped here, so 1.5 days counts as 1 day and 0.5
        // days counts as 0, which gives DATE_AND_TIME.
        long intervalRound = Math.round(Math.floor(interval));
        switch (unit) {
            case EQUAL___INTERVALS:
                improvedDuration = duration;
                break;
            case TIME___UNITS___MILLISECONDS:
                improvedDuration = Duration.ofMillis(intervalRound);
                break;
            case TIME___UNITS___SECONDS:
                improvedDuration = Duration.ofSeconds(intervalRound);
                break;
            case TIME___UNITS___MINUTES:
                improvedDuration = Duration.ofMinutes(intervalRound);
                break;
            case TIME___UNITS___HOURS:
                improvedDuration = Duration.ofHours(intervalRound);
                break;
            case TIME___UNITS___DAYS:
                improvedDuration = Duration.ofDays(intervalRound);
                break;
            case TIME___UNITS___WEEKS:
                improvedDuration = Duration.ofDays(intervalRound * DAYS_PER_WEEK);
                break;
            case TIME___UNITS___MONTHS:
                // A month is taken as 365 / 12 days with integer division, so 1 month is 30 days
                // and 12 months are 365 days.
                improvedDuration = Duration.ofDays(intervalRound * DAYS_PER_YEAR / MONTHS_PER_YEAR);
                break;
            case TIME___UNITS___YEARS:
                improvedDuration = Duration.ofDays(intervalRound * DAYS_PER_YEAR);
                break;
            case TIME___UNITS___DECADES:
                improvedDuration = Duration.ofDays(intervalRound * DAYS_PER_YEAR * 10);
                break;
            case TIME___UNITS___CENTURIES:
                improvedDuration = Duration.ofDays(intervalRound * DAYS_PER_YEAR * 100);
                break;
            default:
                String message = INVALID_UNIT_MESSAGE + " (" + unit + ")";
                throw ThrowableUtil.internalError(message, null);
        }
        
        LiveDataType granularity = null;
        // A step of at least 365 days shows only the year. A step of at least one day shows the
        // date, and a shorter step shows date and time.
        if (improvedDuration.toDays() >= DAYS_PER_YEAR) {
            granularity = LiveDataType.YEAR_ONLY;
        } else if (improvedDuration.toDays() >= 1) {
            granularity = LiveDataType.DATE_ONLY;
        } else {
            granularity = LiveDataType.DATE_AND_TIME;
        }
        return granularity;
    }
    
    /**
     * Joins the label strings of the {@link TIME_TIC_Client}s in a {@link TIME_SLIDER_PROFILE_Client}
     * @param profile The {@link TIME_SLIDER_PROFILE_Client} whose {@link TIME_TIC_Client}s to join.
     * @return A String of the label strings, joined together.
     */
    public static String joinTicLabels(TIME_SLIDER_PROFILE_Client profile) {
        if ((profile != null) && !Objects.isVoid(profile.getTIME_TICS())) {
            return StringUtil.concat(",", "", "", "", "", profile.getTIME_TICS().stream().map(TIME_TIC_Client::getLabel).collect(Collectors.toList()).toArray());
        } else {
            return "";
        }
    }

    /**
     * Calculates the time point that lies half an interval before the original time point.
     * 
     * @param time the time point
     * @param unit the {@link Time_Interval_Units_List} to apply to the time point
     * @param interval the interval to apply to the time point, most likely a fractional number (e.g. 10.25 for 10 1/4 days = 10 days and 6 hours)
     * @param duration the {@link Duration} to apply to the time point
     * @return a time point in the past, calculated by taking a step backwards by half an interval from the original time point
     */
    protected static LocalDateTime stepBack(LocalDateTime time, Time_Interval_Units_List unit, double interval, Duration duration) {
        LocalDateTime selectedTime = null;
        switch (unit) {
            case EQUAL___INTERVALS:
                selectedTime = time.minus(duration.dividedBy(2));
                break;
            case TIME___UNITS___MILLISECONDS:
                // Each case halves the step that stepForward uses for the same unit, so the
                // cut-off always lies half a step before the end.
                selectedTime = time.minusNanos((long) (interval * (double) NANOS_PER_MILLI_SCALE / 2));
                break;
            case TIME___UNITS___SECONDS:
                selectedTime = time.minusNanos((long) (interval * (double) MILLIS_PER_SECOND * NANOS_PER_MILLI_SCALE / 2));
                break;
            case TIME___UNITS___MINUTES:
                selectedTime = time.minusSeconds((long) (interval * (double) MINUTES_PER_HOUR / 2));
                break;
            case TIME___UNITS___HOURS:
                selectedTime = time.minusMinutes((long) (interval * (double) MINUTES_PER_HOUR / 2));
                break;
            case TIME___UNITS___DAYS:
                // Days are converted to whole hours, so a fraction below one hour is lost, e.g.
                // 0.01 days is 0.24 hours, which truncates to 0.
                selectedTime = time.minusHours((long) (interval * HOURS_PER_DAY / 2));
                break;
            case TIME___UNITS___WEEKS:
                selectedTime = time.minusHours((long) (interval * DAYS_PER_WEEK * HOURS_PER_DAY / 2));
                break;
            case TIME___UNITS___MONTHS:
                // Months and years take the calendar path, and that path throws on a non-positive
                // amount.
                selectedTime = minusMonthsFractional(time, interval / 2);
                break;
            case TIME___UNITS___YEARS:
                selectedTime = minusYearsFractional(time, interval / 2);
                break;
            case TIME___UNITS___DECADES:
                selectedTime = minusYearsFractional(time, interval * 10.0 / 2);
                break;
            case TIME___UNITS___CENTURIES:
                selectedTime = minusYearsFractional(time, interval * 100.0 / 2);
                break;
            default:
                String message = INVALID_UNIT_MESSAGE + " (" + unit + ")";
                throw ThrowableUtil.internalError(message, null);
        }
        return selectedTime;
    }

    /**
     * Subtracts the specified fractional amount of months from the time point. The fractional part gets translated into a days quantity (by multiplying
     * with {@link TimeSliderProfiles#DAYS_PER_MONTH}).
     * 
     * @param time the time point
     * @param amount the positive number of months to subtract. If the number is fractional, then the fractional part gets translated into a days quantity.
     * @return the new time point
     * @throws UncheckedException in case the specified amount was less than or equal to zero.
     */
    protected static LocalDateTime minusMonthsFractional(LocalDateTime time, double amount) {
        if (amount <= 0.0) {
            throw UncheckedException.illegalArgument(String.format(NON_POSITIVE_INTERVAL_MESSAGE, amount));
        }
        // Example: 2.5 months gives fraction 0.5, 2 whole months and 15 days (0.5 x 30).
        double fraction = amount % 1.0;                             // determine the fractional part of the amount
        long nonfractionalAmount = (long) (amount - fraction);      // determine the non-fractional amount
        long fractionalDays = (long) (fraction * DAYS_PER_MONTH);   // determine the fractional amount in days
        return time.minusMonths(nonfractionalAmount).minusDays(fractionalDays);
    }

    /**
     * Subtracts the specified fractional amount of years from the time point. The fractional part gets translated into a days quantity (by multiplying
     * with {@link TimeSliderProfiles#DAYS_PER_YEAR}).
     * 
     * @param time the time point
     * @param amount the positive number of years to subtract. If the number is fractional, then the fractional part gets translated into a days quantity.
     * @return the new time point
     * @throws UncheckedException in case the specified amount was less than or equal to zero.
     */
    protected static LocalDateTime minusYearsFractional(LocalDateTime time, double amount) {
        if (amount <= 0.0) {
            throw UncheckedException.illegalArgument(String.format(NON_POSITIVE_INTERVAL_MESSAGE, amount));
        }
        // Example: 1.25 years gives 1 whole year plus 91 days (0.25 x 365, truncated).
        double fraction = amount % 1.0;                                     // determine the fractional part of the amount
        long nonfractionalAmount = (long) (amount - fraction);              // determine the non-fractional amount
        long fractionalDays = (long) (fraction * DAYS_PER_YEAR);            // determine the fractional amount in days
        return time.minusYears(nonfractionalAmount).minusDays(fractionalDays);
    }
    
    /**
     * Calculate a time point in the future which follows the original time point.
     * The granularity of the time distance between the original time point and its successor is defined by a {@link Time_Interval_Units_List} and an interval.
     * 
     * @param time the time point
     * @param unit the {@link Time_Interval_Units_List} to apply to the time point
     * @param interval the interval to apply to the time point, most likely a fractional number (e.g. 10.25 for 10 1/4 days = 10 days and 6 hours)
     * @param duration the {@link Duration} to apply to the time point
     * @return the successor
     */
    private static LocalDateTime stepForward(LocalDateTime time, Time_Interval_Units_List unit, double interval, Duration duration) {
        LocalDateTime timeNext = null;
        switch (unit) {
            case EQUAL___INTERVALS:
                // The equal-interval step is a fixed Duration, so every step is the same length.
                // Calendar units below go through month and year arithmetic instead, whose length
                // varies.
                timeNext = time.plus(duration);
                break;
            case TIME___UNITS___MILLISECONDS:
                timeNext = time.plusNanos((long) (interval * (double) NANOS_PER_MILLI_SCALE));
                break;
            case TIME___UNITS___SECONDS:
                timeNext = time.plusNanos((long) (interval * (double) MILLIS_PER_SECOND * NANOS_PER_MILLI_SCALE));
                break;
            case TIME___UNITS___MINUTES:
                timeNext = time.plusSeconds((long) (interval * (double) MINUTES_PER_HOUR));
                break;
            case TIME___UNITS___HOURS:
                timeNext = time.plusMinutes((long) (interval * (double) MINUTES_PER_HOUR));
                break;
            case TIME___UNITS___DAYS:
                // The hours are truncated to a whole number, so a step under one hour (below about
                // 0.0417 days) becomes zero and the loop in addTics stops at once.
                timeNext = time.plusHours((long) (interval * HOURS_PER_DAY));
                break;
            case TIME___UNITS___WEEKS:
                timeNext = time.plusHours((long) (interval * DAYS_PER_WEEK * HOURS_PER_DAY));
                break;
            case TIME___UNITS___MONTHS:
                timeNext = plusMonthsFractional(time, interval);
                break;
            case TIME___UNITS___YEARS:
                timeNext = plusYearsFractional(time, interval);
                break;
            case TIME___UNITS___DECADES:
                timeNext = plusYearsFractional(time, interval * 10.0);
                break;
            case TIME___UNITS___CENTURIES:
                timeNext = plusYearsFractional(time, interval * 100.0);
                break;
            default:
                String message = INVALID_UNIT_MESSAGE + " (" + unit + ")";
                throw ThrowableUtil.internalError(message, null);
        }
        return timeNext;
    }

    /**
     * Adds a positive fractional amount of months to the time point. The fractional part gets translated into a days quantity (by multiplying
     * with {@link TimeSliderProfiles#DAYS_PER_MONTH}).
     * 
     * @param time the time point
     * @param amount the positive number of months to add. If the number is fractional, then the fractional part gets translated into a days quantity.
     * @return the new time point
     * @throws UncheckedException in case the specified amount was less than or equal to zero.
     */
    protected static LocalDateTime plusMonthsFractional(LocalDateTime time, double amount) {
        if (amount <= 0.0) {
            throw UncheckedException.illegalArgument(String.format(NON_POSITIVE_INTERVAL_MESSAGE, amount));
        }
        double fraction = amount % 1.0;                             // determine the fractional part of the amount
        long nonfractionalAmount = (long) (amount - fraction);      // determine the non-fractional amount
        long fractionalDays = (long) (fraction * DAYS_PER_MONTH);   // determine the fractional amount in days
        return time.plusMonths(nonfractionalAmount).plusDays(fractionalDays);
    }

    /**
     * Adds a positive fractional amount of years to the time point. The fractional part gets translated into a days quantity (by multiplying
     * with {@link TimeSliderProfiles#DAYS_PER_YEAR}).
     * 
     * @param time the time point
     * @param amount the positive number of years to add. If the number is fractional, then the fractional part gets translated into a days quantity.
     * @return the new time point
     * @throws UncheckedException in case the specified amount was less than or equal to zero.
     */
    protected static LocalDateTime plusYearsFractional(LocalDateTime time, double amount) {
        if (amount <= 0.0) {
            throw UncheckedException.illegalArgument(String.format(NON_POSITIVE_INTERVAL_MESSAGE, amount));
        }
        double fraction = amount % 1.0;                                     // determine the fractional part of the amount
        long nonfractionalAmount = (long) (amount - fraction);              // determine the non-fractional amount
        long fractionalDays = (long) (fraction * DAYS_PER_YEAR);            // determine the fractional amount in days
        return time.plusYears(nonfractionalAmount).plusDays(fractionalDays);
    }

    /**
     * Converts an epoch timestamp to the literal date+time format
     * @param timeStamp epoch timestamp as UTC
     * @return the timestamp as a String formatted in the literal date+time format as it is used on the time slider.
     */
    public static String formatEpochMillis(long timeStamp) {
        LocalDateTime placeholderValue = LocalDateTime.ofInstant(Instant.ofEpochMilli(timeStamp), TimeZoneConstants.DEFAULT_ZONE);
        return formatDateTime(placeholderValue);
    }

    /**
     * Converts a {@link LocalDateTime} to the literal date+time format
     * @param timeValue the {@link LocalDateTime} value
     * @return the timeValue as a String formatted in the literal date+time format as it is used on the time slider.
     */
    public static String formatDateTime(LocalDateTime timeValue) {
        // A new formatter is built on every call.
        return formatTime(timeValue, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(TimeZoneConstants.DEFAULT_ZONE));
    }
    
    /**
     * Creates a {@link TIME_TIC_Client} for a time value, labelled using a {@link DateTimeFormatter}
     * @param time The time value to use.
     * @param formatter The {@link DateTimeFormatter} to use.
     * @return the {@link TIME_TIC_Client}
     */
    private static TIME_TIC_Client createTic(LocalDateTime time, DateTimeFormatter formatter) {
        TIME_TIC_Client tic = new TIME_TIC_Client();
        // The local date-time is read in DEFAULT_ZONE, the zone startTime built it in, so the tic
        // value equals the original epoch millis.
        tic.setValue(time.atZone(TimeZoneConstants.DEFAULT_ZONE).toInstant().toEpochMilli());
        tic.setLabel(formatTime(time, formatter));
        return tic;
    }
    
    /**
     * Formats a time value as a {@link String}, using the specified {@link DateTimeFormatter}
     * @param timeValue The time value to format.
     * @param formatter The formatter to use for formatting.
     * @return The formatted time value as a {@link String}.
     */
    private static String formatTime(LocalDateTime timeValue, DateTimeFormatter formatter) {
        String timeString;
        // A void time gives an empty label instead of an error.
        if (Objects.isVoid(timeValue)) {
            timeString = StringUtils.EMPTY;
        } else {
            timeString = formatter.format(timeValue);
        }
        return timeString;
    }

    /**
     * Expands the current time extent of a {@link TIME_SLIDER_PROFILE_Client} by the time extent of a {@link Type_Time_Info}.
     * 
     * @param slider the slider to merge the extent into
     * @param extent the extent that expands the extent of the slider.
     */
    protected static void mergeExtent(TIME_SLIDER_PROFILE_Client slider, Type_Time_Info extent) {
        // Null-tolerant min and max let the first merged layer set the extent when the profile
        // still has none.
        slider.setTime_Extent_Start(minNullable(slider.getTime_Extent_Start(), TimeAwareFactory.extentStart(extent)));
        slider.setTime_Extent_End(maxNullable(slider.getTime_Extent_End(), TimeAwareFactory.extentEnd(extent)));

        // Take over the interval and its unit of the extent if they differ in the way checked by intervalDiffers
        if (intervalDiffers(slider, extent)) {
            slider.setTime_Interval_Unit(extent.getTimeIntervalUnits() != null ? fromEsriUnits(extent.getTimeIntervalUnits()) : DEFAULT_INTERVAL_UNIT);
            // When the extent has no unit, the unit falls back to EQUAL___INTERVALS and the
            // interval to the default.
            slider.setTime_Interval(extent.getTimeIntervalUnits() != null ? extent.getTimeInterval() : Double.valueOf(DEFAULT_INTERVAL));
        }
    }

    /**
     * Determines the greater of two {@link Long}s. Any of the two inputs can be null. If one is non-null and the other is null,
     * then the non-null one is returned.
     * 
     * @param nbr1 a nullable {@link Long}.
     * @param nbr2 a nullable {@link Long}.
     * @return the greater number of the two
     */
    private static Long maxNullable(Long nbr1, Long nbr2) {
        if (nbr1 == null) {
            return nbr2;
        } else if (nbr2 == null) {
            return nbr1;
        } else {
            return Math.max(nbr1, nbr2);
        }
    }

    /**
     * Determines the lower of two {@link Long}s. Any of the two inputs can be null. If one is non-null and the other is null,
     * then the non-null one is returned.
     * 
     * @param nbr1 a nullable {@link Long}.
     * @param nbr2 a nullable {@link Long}.
     * @return the lower number of the two
     */
    private static Long minNullable(Long nbr1, Long nbr2) {
        if (nbr1 == null) {
            return nbr2;
        } else if (nbr2 == null) {
            return nbr1;
        } else {
            return Math.min(nbr1, nbr2);
        }
    }

    /**
     * Checks whether the interval of the slider should be replaced by the one of the time info.
     * For equal units the interval values are compared; for different units the result is true unless the slider's unit is the finer one of the two.
     * @param slider the {@link TIME_SLIDER_PROFILE_Client} to be compared.
     * @param other the {@link Type_Time_Info} to which the slider will be compared.
     * @return true if the interval of the slider should be replaced.
     */
    private static boolean intervalDiffers(TIME_SLIDER_PROFILE_Client slider, Type_Time_Info other) {
        Time_Interval_Units_List sliderUnit = slider.getTime_Interval_Unit();
        // A missing unit is treated as EQUAL___INTERVALS, the same fallback mergeExtent uses.
        Time_Interval_Units_List otherUnit = other.getTimeIntervalUnits() != null ? fromEsriUnits(other.getTimeIntervalUnits()) : DEFAULT_INTERVAL_UNIT;

        if (sliderUnit == otherUnit) {
            // For equal units the interval values are compared directly
            boolean intervalLessThan = false;
            if (sliderUnit == Time_Interval_Units_List.EQUAL___INTERVALS) {
                // For equal intervals a larger count means finer steps, so the larger value wins.
                // For time units the smaller value is the finer one.
                intervalLessThan = slider.getTime_Interval() < (other.getTimeIntervalUnits() != null ? other.getTimeInterval() : DEFAULT_INTERVAL);
            } else {
                intervalLessThan = slider.getTime_Interval() > other.getTimeInterval();
            }
            return intervalLessThan;
        } else {
            // Determine the finer one of the two units
            Time_Interval_Units_List commonBaseUnit;
            // The checks run from finest to coarsest, so the first match is the finer of the two
            // units. EQUAL___INTERVALS matches none of them and falls through to CENTURIES. The
            // slider keeps its interval only when its own unit is the finer one.
            if ((sliderUnit == Time_Interval_Units_List.TIME___UNITS___MILLISECONDS) || (otherUnit == Time_Interval_Units_List.TIME___UNITS___MILLISECONDS)) {
                commonBaseUnit = Time_Interval_Units_List.TIME___UNITS___MILLISECONDS;
            } else if ((sliderUnit == Time_Interval_Units_List.TIME___UNITS___SECONDS) || (otherUnit == Time_Interval_Units_List.TIME___UNITS___SECONDS)) {
                commonBaseUnit = Time_Interval_Units_List.TIME___UNITS___SECONDS;
            } else if ((sliderUnit == Time_Interval_Units_List.TIME___UNITS___MINUTES) || (otherUnit == Time_Interval_Units_List.TIME___UNITS___MINUTES)) {
                commonBaseUnit = Time_Interval_Units_List.TIME___UNITS___MINUTES;
            } else if ((sliderUnit == Time_Interval_Units_List.TIME___UNITS___HOURS) || (otherUnit == Time_Interval_Units_List.TIME___UNITS___HOURS)) {
                commonBaseUnit = Time_Interval_Units_List.TIME___UNITS___HOURS;
            } else if ((sliderUnit == Time_Interval_Units_List.TIME___UNITS___DAYS) || (otherUnit == Time_Interval_Units_List.TIME___UNITS___DAYS)) {
                commonBaseUnit = Time_Interval_Units_List.TIME___UNITS___DAYS;
            } else if ((sliderUnit == Time_Interval_Units_List.TIME___UNITS___WEEKS) || (otherUnit == Time_Interval_Units_List.TIME___UNITS___WEEKS)) {
                commonBaseUnit = Time_Interval_Units_List.TIME___UNITS___WEEKS;
            } else if ((sliderUnit == Time_Interval_Units_List.TIME___UNITS___MONTHS) || (otherUnit == Time_Interval_Units_List.TIME___UNITS___MONTHS)) {
                commonBaseUnit = Time_Interval_Units_List.TIME___UNITS___MONTHS;
            } else if ((sliderUnit == Time_Interval_Units_List.TIME___UNITS___YEARS) || (otherUnit == Time_Interval_Units_List.TIME___UNITS___YEARS)) {
                commonBaseUnit = Time_Interval_Units_List.TIME___UNITS___YEARS;
            } else if ((sliderUnit == Time_Interval_Units_List.TIME___UNITS___DECADES) || (otherUnit == Time_Interval_Units_List.TIME___UNITS___DECADES)) {
                commonBaseUnit = Time_Interval_Units_List.TIME___UNITS___DECADES;
            } else {
                commonBaseUnit = Time_Interval_Units_List.TIME___UNITS___CENTURIES;
            }

            return sliderUnit != commonBaseUnit;
        }
    }

    /**
     * Converts a {@link com.tormerel.core.config.project.Time_Interval_Units_List} which originates from the project configuration to its corresponding representation as a {@link Time_Interval_Units_List}.
     * @param unitFromConfig the unit from the config file.
     * @return the {@link Time_Interval_Units_List}.
     */
    private static Time_Interval_Units_List fromConfigUnits(com.tormerel.core.config.project.Time_Interval_Units_List unitFromConfig) {
        if (unitFromConfig == null) {
            return null;
        }
        
        switch (unitFromConfig) {
            case EQUAL___INTERVALS:
                return Time_Interval_Units_List.EQUAL___INTERVALS;
            case MILLISECONDS:
                return Time_Interval_Units_List.TIME___UNITS___MILLISECONDS;
            case SECONDS:
                return Time_Interval_Units_List.TIME___UNITS___SECONDS;
            case MINUTES:
                return Time_Interval_Units_List.TIME___UNITS___MINUTES;
            case HOURS:
                return Time_Interval_Units_List.TIME___UNITS___HOURS;
            case DAYS:
                return Time_Interval_Units_List.TIME___UNITS___DAYS;
            case WEEKS:
                return Time_Interval_Units_List.TIME___UNITS___WEEKS;
            case MONTH:
                return Time_Interval_Units_List.TIME___UNITS___MONTHS;
            case YEARS:
                return Time_Interval_Units_List.TIME___UNITS___YEARS;
            case DECADES:
                return Time_Interval_Units_List.TIME___UNITS___DECADES;
            case CENTURIES:
                return Time_Interval_Units_List.TIME___UNITS___CENTURIES;
            default:
                throw ThrowableUtil.internalError("invalid Time_Interval_Unit (" + unitFromConfig + ")", null);
        }
    }

    /**
     * Converts an {@link Enum_Time_Interval_Units} which originates from an ESRI REST API to its corresponding representation as a {@link Time_Interval_Units_List}.
     * @param unitFromEsri the {@link Enum_Time_Interval_Units} from the ESRI REST API.
     * @return the {@link Time_Interval_Units_List}.
     */
    private static Time_Interval_Units_List fromEsriUnits(Enum_Time_Interval_Units unitFromEsri) {
        if (unitFromEsri == null) {
            return null;
        }
        
        switch (unitFromEsri) {
        case ESRI_TIME_UNITS_MILLISECONDS:
            return Time_Interval_Units_List.TIME___UNITS___MILLISECONDS;
        case ESRI_TIME_UNITS_SECONDS:
            return Time_Interval_Units_List.TIME___UNITS___SECONDS;
        case ESRI_TIME_UNITS_MINUTES:
            return Time_Interval_Units_List.TIME___UNITS___MINUTES;
        case ESRI_TIME_UNITS_HOURS:
            return Time_Interval_Units_List.TIME___UNITS___HOURS;
        case ESRI_TIME_UNITS_DAYS:
            return Time_Interval_Units_List.TIME___UNITS___DAYS;
        case ESRI_TIME_UNITS_WEEKS:
            return Time_Interval_Units_List.TIME___UNITS___WEEKS;
        case ESRI_TIME_UNITS_MONTHS:
            return Time_Interval_Units_List.TIME___UNITS___MONTHS;
        case ESRI_TIME_UNITS_YEARS:
            return Time_Interval_Units_List.TIME___UNITS___YEARS;
        case ESRI_TIME_UNITS_DECADES:
            return Time_Interval_Units_List.TIME___UNITS___DECADES;
        case ESRI_TIME_UNITS_CENTURIES:
            return Time_Interval_Units_List.TIME___UNITS___CENTURIES;
        default:
            throw ThrowableUtil.internalError("invalid Time_Interval_Unit (" + unitFromEsri + ")", null);
        }
    }
    
    /**
     * Converts a {@link com.tormerel.core.config.project.Time_Slider_Type_List} which originates from the project configuration to its corresponding representation as a {@link Time_Slider_Type_List}.
     * @param sliderTypeFromConfig the slider type from the config file.
     * @return the {@link Time_Slider_Type_List}.
     */
    private static Time_Slider_Type_List fromConfigSliderType(com.tormerel.core.config.project.Time_Slider_Type_List sliderTypeFromConfig) {
        if (sliderTypeFromConfig == null) {
            return null;
        }
        
        switch (sliderTypeFromConfig) {
            case POINT___IN___TIME:
                return Time_Slider_Type_List.TIME___POINT;
            case TIME___RANGE:
                return Time_Slider_Type_List.TIME___RANGE;
            default:
                throw ThrowableUtil.internalError("invalid Time_Slider_Type (" + sliderTypeFromConfig + ")", null);
        }
    }

    /**
     * Gets the extcallid from the {@link UserLayer}'s profile config or, if not set
     * there, generates a pseudo-uuid derived from the {@link UserLayer}'s (repmodel) identifier and display name.
     * @param layer the {@link UserLayer} to identify.
     * @return The extcallid of the {@link UserLayer}.
     */
    public static String resolveExtcallid(UserLayer<?> layer) {
        String extcallid = null;
        if (layer.getProfileConfig() != null) {
            extcallid = layer.getProfileConfig().getExtcallid();
        }
        if (Objects.isVoid(extcallid)) {
            // The repmodel identifier and display name, joined with '#', form the hash input, so
            // renaming the layer changes the generated id.
            extcallid = generateExtcallid(layer.getRepmodel().getIdentifier() + "#" + layer.getDisplayName());
        }

        return extcallid;
    }

    /**
     * Generates a pseudo-uuid based on a resource name.
     * @param resourceName The name of the resource, for which a uuid-like extcallid will be generated.
     * @return The generated extcallid, or null if the resource name is empty.
     */
    public static String generateExtcallid(String resourceName) {
        // An empty name yields null instead of an id.
        if (Objects.isVoid(resourceName)) {
            return null;
        }
        
        String resourceNameHash = StringUtils.EMPTY;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // The name is hashed as UTF-16 bytes, so changing the encoding would change every
            // generated id.
            resourceNameHash = DatatypeConverter.printHexBinary(md.digest(resourceName.getBytes("UTF-16")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ecaught) {
            // Will not happen
            ErrorLogger.log(ecaught);
        }
        
        final int PREFIX_LENGTH = 10;
        // Only the first 10 hex characters of the hash are used, giving ids like "profile_" plus
        // 10 characters. If hashing failed, the hash stays empty and the id is just "profile_".
        if (resourceNameHash.length() >= PREFIX_LENGTH) {
            resourceNameHash = resourceNameHash.toUpperCase().substring(0, PREFIX_LENGTH);
        }
        
        String extcallid = "profile_" + resourceNameHash;
        Logs.UTIL.debug("Time Awareness: The extcallid '" + extcallid + "' was generated for the time slider profile resource '" + resourceName + "' ");
        return extcallid;
    }
}
