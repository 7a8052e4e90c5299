/*
 * Builds client-side time slider profiles and fills them with labelled time tics. The public
 * factory methods take extent and interval from merged layer and image service time info, from a
 * project config, from a single image service or from a single user layer. Each of them then calls
 * populateTics, and on an UncheckedException it logs the exception and returns null. populateTics
 * validates start, end and interval and throws one combined message if any check fails. It then
 * picks a label granularity and steps from start to end with a unit-aware interval, thinning the
 * tics when more than the allowed maximum would result. No state is kept between calls, and epoch
 * milliseconds and LocalDateTime are converted back and forth in DateUtil.TIME_ZONE.
 */
package com.tormerel.functions.impl.timeslider;

import com.tormerel.comm.beans.esri.Enum_Time_Interval_Units;
import com.tormerel.comm.beans.esri.Type_Time_Info;
import com.tormerel.comm.beans.wocomm_cs.TIME_SLIDER_PROFILE_Client;
import com.tormerel.comm.beans.wocomm_cs.TIME_TIC_Client;
import com.tormerel.comm.beans.wocomm_cs.Time_Interval_Units_List;
import com.tormerel.comm.beans.wocomm_cs.Time_Slider_Type_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.config.project.TIME_SLIDER_PROFILE_Config;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.imageservice.ImageService;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.filter3.TimeAwareLayer;
import com.tormerel.functions.impl.toc.entries.MapViewNode;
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

public class TimeSliderProfiles {
    /**
     * Floor for the tic cap: a slider always gets a start and an end tic, so generateTics raises
     * any smaller maxTics to 2.
     */
    private static final int MIN_TIC_COUNT = 2;
    private static final int DAYS_PER_WEEK = 7;
    private static final int YEARS_PER_DECADE = 10;
    private static final int MONTHS_PER_YEAR = 12;
    private static final int HOURS_PER_DAY = 24;
    private static final int MINUTES_PER_HOUR = 60;
    private static final int YEARS_PER_CENTURY = YEARS_PER_DECADE * 10;
    private static final int DAYS_PER_YEAR = 365;
    private static final int MILLIS_PER_SECOND = 1000;
    private static final int NANOS_PER_MILLISECOND = 1000000;
    /**
     * Used whenever a source gives no interval unit. With EQUAL___INTERVALS the interval is a step
     * count rather than a length, so together with DEFAULT_INTERVAL the span is cut into 10 equal
     * steps.
     */
    public static final Time_Interval_Units_List DEFAULT_INTERVAL_UNIT = Time_Interval_Units_List.EQUAL___INTERVALS;
    public static final long DEFAULT_INTERVAL = 10;
    public static final Time_Slider_Type_List DEFAULT_SLIDER_TYPE = Time_Slider_Type_List.TIME___RANGE;
    public static final boolean DEFAULT_SHOW_INPUT_FIELDS = false;
    private static final long NANOS_PER_MILLISECOND_LONG = 1000000L;
    private static final String INVALID_INTERVAL_UNIT_MESSAGE = "invalid Time_Interval_Unit";
    /**
     * Appended to every validation problem, with the profile name filled in through String.format.
     */
    private static final String DISABLED_MESSAGE_FORMAT = "Therefore, the time slider '%s' will be disabled.";

    /**
     * The class offers only static methods and is never instantiated.
     */
    private TimeSliderProfiles() {
    }


    /**
     * Merges the time info of all given layers and image services into one profile:
     * applyServiceInfo widens the extent to the earliest start and latest end, and adopts the
     * finer interval. With both collections empty, start and end stay unset, so populateTics
     * reports them as missing.
     */
    public static TIME_SLIDER_PROFILE_Client createProfile(List<TimeAwareLayer> layers, Set<ImageService> imageServices, String name, String extcallId, int maxTics, TimedAction timer) {
        try {
            TIME_SLIDER_PROFILE_Client profile = new TIME_SLIDER_PROFILE_Client();
            profile.setName(name);
            profile.setExtcallid(extcallId);
            // Each applyServiceInfo call compares against what earlier calls left in the profile,
            // so the profile's unit and interval come from whichever source was finest.
            for (TimeAwareLayer layer : layers) {
                applyServiceInfo(profile, layer.getTimeInfo());
            }
            for (ImageService imageService : imageServices) {
                applyServiceInfo(profile, imageService.getTimeInfo());
            }
            // Merged profiles always use the range slider type. Show_Input_Fields is not set here,
            // unlike in the single-source factories.
            profile.setTime_Slider_Type(DEFAULT_SLIDER_TYPE);
            populateTics(profile, maxTics, timer);
            return profile;
        } catch (UncheckedException utilex) {
            // Unit conversion, validation and tic generation can all end here, so callers of every
            // factory must expect null.
            logError(utilex);
            return null;
        }
    }

    private static void logError(UncheckedException utilex) {
        utilex.log();
    }

    /**
     * Returns null for a null config. If the config has no interval unit, its interval value is
     * ignored too, and the default pair applies: equal intervals with 10 steps.
     */
    public static TIME_SLIDER_PROFILE_Client createProfileFromConfig(TIME_SLIDER_PROFILE_Config config, int maxTics, TimedAction timer) {
        if (config == null) {
            return null;
        }
        try {
            Time_Interval_Units_List unit = config.getTime_Interval_Unit() != null
                    ? convertConfigUnits(config.getTime_Interval_Unit())
                    : DEFAULT_INTERVAL_UNIT;
            // The configured interval is read only when a unit is present, so an interval
            // configured without a unit has no effect.
            long interval = config.getTime_Interval_Unit() != null
                    ? config.getTime_Interval()
                    : DEFAULT_INTERVAL;
            TIME_SLIDER_PROFILE_Client profile = new TIME_SLIDER_PROFILE_Client();
            profile.setName(config.getDisplayName());
            profile.setExtcallid(config.getExtcallid());
            profile.setTime_Interval(interval);
            profile.setTime_Interval_Unit(unit);
            profile.setTime_Extent_Start(config.getTime_Extent_Start());
            profile.setTime_Extent_End(config.getTime_Extent_End());
            profile.setTime_Slider_Type(convertSliderType(config.getTime_Slider_Type()));
            profile.setShow_Input_Fields(config.isShow_Input_Fields());
            // Tics are computed from start, end, unit and interval only. The map view id and lock
            // flags set afterwards take no part in them.
            populateTics(profile, maxTics, timer);
            // Needs a current ProjectSession. The config's repmodel reference is cast to
            // REPMODEL_Config, and when no map view matches it, Id_Repmodel is left unset.
            MapViewNode mv = ProjectSession.getCurrent().getMapViews().getMapViewByRepmodel((REPMODEL_Config) config.getRef_Repmodel());
            if (mv != null) {
                profile.setId_Repmodel(String.valueOf(mv.getConfig().getId_Repmodel()));
            }
            // Compared against the config-side enum, not the client one. Lock flags are copied
            // only for range sliders, and a locked value is copied only when that side is
            // lockable.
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
        } catch (UncheckedException utilex) {
            logError(utilex);
            return null;
        }
    }

    /**
     * Builds a profile from one image service's own time info. It returns null when the service
     * has no time info or an UncheckedException occurs. The extcallid is a hash of the service
     * identifier, so the same identifier gives the same id on every call.
     */
    public static TIME_SLIDER_PROFILE_Client createProfileFromServiceLayer(ImageService imageService, int maxTics, TimedAction timer) {
        TIME_SLIDER_PROFILE_Client tsp = null;
        Type_Time_Info timeInfo = imageService.getTimeInfo();
        if (timeInfo != null) {
            try {
                // Unit and interval are taken as a pair: without a unit, both fall back to the
                // defaults and any interval in the time info is ignored.
                Time_Interval_Units_List unit = timeInfo.getTimeIntervalUnits()
                        != null ? convertEsriUnits(timeInfo.getTimeIntervalUnits())
                        : DEFAULT_INTERVAL_UNIT;
                long interval = timeInfo.getTimeIntervalUnits()
                        != null ? timeInfo.getTimeInterval().longValue()
                        : DEFAULT_INTERVAL;
                TIME_SLIDER_PROFILE_Client starterProfile = new TIME_SLIDER_PROFILE_Client();
                starterProfile.setName(imageService.getTypeName());
                starterProfile.setExtcallid(generateExtcallId(imageService.getIdentifier()));
                starterProfile.setTime_Interval(interval);
                starterProfile.setTime_Interval_Unit(unit);
                // TimeAwareUtil supplies start and end as epoch milliseconds, which parseStartTime
                // and parseEndTime later read back.
                starterProfile.setTime_Extent_Start(TimeAwareUtil.getStartValue(timeInfo));
                starterProfile.setTime_Extent_End(TimeAwareUtil.getEndValue(timeInfo));
                starterProfile.setTime_Slider_Type(DEFAULT_SLIDER_TYPE);
                starterProfile.setShow_Input_Fields(DEFAULT_SHOW_INPUT_FIELDS);
                populateTics(starterProfile, maxTics, timer);
                tsp = starterProfile;
            } catch (UncheckedException utilex) {
                logError(utilex);
            }
        }
        return tsp;
    }

    /**
     * Works like createProfileFromServiceLayer, but the caller supplies the time info and the
     * extcallid, and the name comes from the user layer. timeInfo is dereferenced without a null
     * check, and only UncheckedException is caught, so it must be non-null.
     */
    public static TIME_SLIDER_PROFILE_Client createProfileFromUserLayer(AUserLayer<?> userLayer, String profileExtcallid, Type_Time_Info timeInfo, int maxTics, TimedAction timer) {
        TIME_SLIDER_PROFILE_Client tsp = null;
        try {
            Time_Interval_Units_List unit = timeInfo.getTimeIntervalUnits()
                    != null ? convertEsriUnits(timeInfo.getTimeIntervalUnits())
                    : DEFAULT_INTERVAL_UNIT;
            long interval = timeInfo.getTimeIntervalUnits()
                    != null ? timeInfo.getTimeInterval().longValue()
                    : DEFAULT_INTERVAL;
            TIME_SLIDER_PROFILE_Client starterProfile = new TIME_SLIDER_PROFILE_Client();
            starterProfile.setName(userLayer.getDisplayName());
            starterProfile.setExtcallid(profileExtcallid);
            starterProfile.setTime_Interval(interval);
            starterProfile.setTime_Interval_Unit(unit);
            starterProfile.setTime_Extent_Start(TimeAwareUtil.getStartValue(timeInfo));
            starterProfile.setTime_Extent_End(TimeAwareUtil.getEndValue(timeInfo));
            starterProfile.setTime_Slider_Type(DEFAULT_SLIDER_TYPE);
            starterProfile.setShow_Input_Fields(DEFAULT_SHOW_INPUT_FIELDS);
            populateTics(starterProfile, maxTics, timer);
            tsp = starterProfile;
        } catch (UncheckedException utilex) {
            logError(utilex);
        }
        return tsp;
    }

    /**
     * Requires start, end, a non-zero interval and a non-null unit on the profile; switching on a
     * null unit throws a NullPointerException. On success, the profile's input field granularity
     * and tic list are replaced. On any validation problem, reportProblems throws before anything
     * is changed.
     */
    public static void populateTics(final TIME_SLIDER_PROFILE_Client pProfile, final int maxTics, final TimedAction timer) {
        List<String> validationProblems = new ArrayList<>();
        // All four checks run before reporting, so a single message lists every problem rather
        // than only the first one.
        LocalDateTime start = parseStartTime(pProfile, validationProblems);
        LocalDateTime end = parseEndTime(pProfile, validationProblems);
        validateRange(pProfile, start, end, validationProblems);
        long interval = validateInterval(pProfile, validationProblems);
        // throws if any of the checks above failed
        reportProblems(validationProblems, timer);
        // After reportProblems, start and end are non-null, start is before end, and the interval
        // is non-zero. Example: a 10-hour span with EQUAL___INTERVALS and interval 10 gives one
        // hour per step. The result is read only by the EQUAL___INTERVALS branches further on;
        // calendar units compute their steps themselves.
        Duration intervalDuration = Duration.between(start, end).dividedBy(interval);
        DateGranularity granularity = intervalGranularity(pProfile.getTime_Interval_Unit(), pProfile.getTime_Interval(), intervalDuration);
        // The input fields use the same precision as the tic labels, so both show years only,
        // dates only, or date and time.
        pProfile.setInput_Fields_Granularity(DateGranularity.toFieldGranularity(granularity));
        final DateTimeFormatter labelFormatter = DateGranularity.createFormatter(granularity);
        List<TIME_TIC_Client> tics = generateTics(pProfile, maxTics, start, end, intervalDuration, labelFormatter, timer);
        pProfile.getTIME_TICS().clear();
        pProfile.getTIME_TICS().addAll(tics);
    }


    /**
     * A void start adds a problem and returns null. Otherwise the epoch milliseconds are read as
     * local time in DateUtil.TIME_ZONE, the same zone createTic uses to turn tics back into
     * milliseconds.
     */
    private static LocalDateTime parseStartTime(final TIME_SLIDER_PROFILE_Client pProfile, List<String> validationProblems) {
        LocalDateTime start = null;
        if (!Objects.isVoid(pProfile.getTime_Extent_Start())) {
            start = LocalDateTime.ofInstant(Instant.ofEpochMilli(pProfile.getTime_Extent_Start()), DateUtil.TIME_ZONE.toZoneId());
        } else {
            validationProblems.add("Invalid time slider profile config: The start time is missing. " + String.format(DISABLED_MESSAGE_FORMAT, pProfile.getName()));
        }
        return start;
    }

    /**
     * Mirrors parseStartTime for the end of the extent.
     */
    private static LocalDateTime parseEndTime(final TIME_SLIDER_PROFILE_Client pProfile, List<String> validationProblems) {
        LocalDateTime end = null;
        if (!Objects.isVoid(pProfile.getTime_Extent_End())) {
            end = LocalDateTime.ofInstant(Instant.ofEpochMilli(pProfile.getTime_Extent_End()), DateUtil.TIME_ZONE.toZoneId());
        } else {
            validationProblems.add("Invalid time slider profile config: The end time is missing. " + String.format(DISABLED_MESSAGE_FORMAT, pProfile.getName()));
        }
        return end;
    }

    private static void validateRange(final TIME_SLIDER_PROFILE_Client pProfile, LocalDateTime pStart, LocalDateTime pEnd, List<String> validationProblems) {
        // Checked only when both ends were parsed, since missing ends are already reported. Equal
        // start and end also fail here because of !isBefore, so an empty span is rejected.
        if (pStart != null && pEnd != null && !pStart.isBefore(pEnd)) {
            validationProblems.add("Invalid time slider profile config: The start time '" + formatDateTime(pStart) + "' is later than the end time '" + formatDateTime(pEnd) + "'. " + String.format(DISABLED_MESSAGE_FORMAT, pProfile.getName()));
        }
    }

    private static long validateInterval(final TIME_SLIDER_PROFILE_Client pProfile, List<String> validationProblems) {
        long interval = pProfile.getTime_Interval();
        // Only zero is rejected. This keeps Duration.dividedBy in populateTics from throwing an
        // ArithmeticException.
        if (interval == 0) {
            validationProblems.add("Invalid time slider profile config: The interval is set to '0'. " + String.format(DISABLED_MESSAGE_FORMAT, pProfile.getName()));
        }
        return interval;
    }

    /**
     * Does nothing for an empty list. Otherwise the problems are joined with newlines, a blank
     * line and the message are written to the timer, a config warning is logged, and an exception
     * is thrown, which stops tic generation for this profile.
     */
    private static void reportProblems(List<String> validationProblems, final TimedAction timer) {
        if (CollectionUtils.isEmpty(validationProblems)) {
            return;
        }
        String message = StringUtils.join(validationProblems, "\n");
        timer.record("");
        timer.record(message);
        ThrowableUtil.logWarning(Logs.CONFIG, message, null);
        throw ThrowableUtil.create(message);
    }

    /**
     * Builds the tics once with the profile's own step. If there are more than the cap allows, it
     * rebuilds them once with a whole-number multiple of that step, and the result is not checked
     * again.
     */
    protected static List<TIME_TIC_Client> generateTics(final TIME_SLIDER_PROFILE_Client pProfile, final int maxTics, LocalDateTime start, LocalDateTime end, Duration intervalDuration, final DateTimeFormatter labelFormatter, final TimedAction timer) {
        List<TIME_TIC_Client> tics = new ArrayList<>();
        Time_Interval_Units_List unit = pProfile.getTime_Interval_Unit();
        long interval = pProfile.getTime_Interval();
        Duration duration = intervalDuration;
        addTics(tics, unit, interval, duration, start, end, labelFormatter);
        // Any maxTics of 2 or less, including zero or negative values, becomes 2.
        int max = maxTics > MIN_TIC_COUNT ? maxTics : MIN_TIC_COUNT;
        if (tics.size() > max) {
            // too many tics: widen the interval so that only every n-th tic remains
            int multiplier = tics.size() / (max - 1) + 1;
            interval = interval * multiplier;
            duration = duration.multipliedBy(multiplier);
            // Used in the message: with a multiplier of 2 it reads "1 out of every 2 is skipped",
            // otherwise "are".
            String plural = multiplier == MIN_TIC_COUNT ? "is" : "are";
            String message = String.format("The time slider profile '%s' would have '%d' time tics (i.e. steps on the slider) which is more that the maximally allowed number that is configured ('%d'). ", pProfile.getName(), tics.size(), max) + String.format("Therefore '%d' out of every '%d' time tics %s skipped. ", multiplier - 1, multiplier, plural) + "Please change the total time span or the interval of this time slider so that a smaller number of time tics results.";
            timer.record("");
            timer.record(message);
            ThrowableUtil.logWarning(Logs.CONFIG, message, null);
            // Both the interval and the duration are scaled, so calendar units and equal intervals
            // are widened alike when the tics are rebuilt.
            tics.clear();
            addTics(tics, unit, interval, duration, start, end, labelFormatter);
        }
        return tics;
    }

    private static void addTics(List<TIME_TIC_Client> tics, Time_Interval_Units_List unit, long interval, Duration duration, LocalDateTime start, LocalDateTime end, final DateTimeFormatter labelFormatter) {
        // intermediate tics closer than half an interval to the end are left out, the end itself is always added
        LocalDateTime loopStop = subtractHalfInterval(end, unit, interval, duration);
        // Start is always the first tic, whatever the interval.
        tics.add(createTic(start, labelFormatter));
        LocalDateTime current = start;
        // Caps the loop at 999998 intermediate tics, which bounds the work for a tiny interval
        // over a long span before generateTics gets to thin the result.
        for (long counter = 0; counter <= 999997; counter++) {
            current = addInterval(current, unit, interval, duration);
            // Example: start 0h, end 10h, 3-hour interval gives loopStop 8.5h. Tics at 3h and 6h
            // are added, 9h is not before 8.5h, so the tics are 0h, 3h, 6h and 10h.
            if (current.isBefore(loopStop)) {
                tics.add(createTic(current, labelFormatter));
            } else {
                break;
            }
        }
        tics.add(createTic(end, labelFormatter));
    }

    /**
     * Maps the step length to a label granularity. Months are approximated with integer division:
     * 1 month gives 365 / 12 = 30 days, 12 months give 365. Other units convert exactly, with a
     * year counted as 365 days.
     */
    public static DateGranularity intervalGranularity(Time_Interval_Units_List unit, long interval, Duration intervalDuration) {
        Duration shortestIntervalDuration;
        switch (unit) {
            case TIME___UNITS___MILLISECONDS:
                shortestIntervalDuration = Duration.ofMillis(interval);
                break;
            case TIME___UNITS___SECONDS:
                shortestIntervalDuration = Duration.ofSeconds(interval);
                break;
            case TIME___UNITS___MINUTES:
                shortestIntervalDuration = Duration.ofMinutes(interval);
                break;
            case TIME___UNITS___HOURS:
                shortestIntervalDuration = Duration.ofHours(interval);
                break;
            case TIME___UNITS___DAYS:
                shortestIntervalDuration = Duration.ofDays(interval);
                break;
            case TIME___UNITS___WEEKS:
                shortestIntervalDuration = Duration.ofDays(interval * DAYS_PER_WEEK);
                break;
            case TIME___UNITS___MONTHS:
                shortestIntervalDuration = Duration.ofDays(interval * DAYS_PER_YEAR / MONTHS_PER_YEAR);
                break;
            case TIME___UNITS___YEARS:
                shortestIntervalDuration = Duration.ofDays(interval * DAYS_PER_YEAR);
                break;
            case TIME___UNITS___DECADES:
                shortestIntervalDuration = Duration.ofDays(interval * DAYS_PER_YEAR * YEARS_PER_DECADE);
                break;
            case TIME___UNITS___CENTURIES:
                shortestIntervalDuration = Duration.ofDays(interval * DAYS_PER_YEAR * YEARS_PER_CENTURY);
                break;
            case EQUAL___INTERVALS:
                shortestIntervalDuration = intervalDuration;
                break;
            default:
                // Every enum value is covered above, so this is reached only by a value added to
                // the enum later.
                throw ThrowableUtil.create(INVALID_INTERVAL_UNIT_MESSAGE + " (" + unit + ")", null);
        }
        // Example: a 24-hour interval is one day, so DATE_ONLY; 12 months are 365 days, so
        // YEAR_ONLY; 90 minutes stay below one day, so DATE_AND_TIME.
        if (shortestIntervalDuration.toDays() >= DAYS_PER_YEAR) {
            return DateGranularity.YEAR_ONLY;
        } else if (shortestIntervalDuration.toDays() >= 1) {
            return DateGranularity.DATE_ONLY;
        } else {
            return DateGranularity.DATE_AND_TIME;
        }
    }

    /**
     * Returns an empty string for a null profile or a void tic list. Otherwise it joins the tic
     * labels in list order with commas through StringUtil.concat.
     */
    public static String joinTicLabels(final TIME_SLIDER_PROFILE_Client pProfile) {
        if (pProfile == null || Objects.isVoid(pProfile.getTIME_TICS())) {
            return "";
        }
        return StringUtil.concat(",", "", "", "", "", pProfile.getTIME_TICS().stream().map(TIME_TIC_Client::getLabel).collect(Collectors.toList()).toArray());
    }

    /**
     * Gives the point half an interval before dateTime, which addTics uses to drop intermediate
     * tics crowding the end. Time-based units halve exactly. Weeks, months and years subtract
     * whole units for the even part and add a fixed remainder when the count is odd.
     */
    public static LocalDateTime subtractHalfInterval(LocalDateTime dateTime, Time_Interval_Units_List unit, long interval, Duration intervalDuration) {
        switch (unit) {
            case TIME___UNITS___MILLISECONDS:
                return dateTime.minusNanos(interval * NANOS_PER_MILLISECOND_LONG / 2);
            case TIME___UNITS___SECONDS:
                return dateTime.minusNanos(interval * NANOS_PER_MILLISECOND_LONG * MILLIS_PER_SECOND / 2);
            case TIME___UNITS___MINUTES:
                return dateTime.minusSeconds(interval * 60 / 2);
            case TIME___UNITS___HOURS:
                return dateTime.minusMinutes(interval * MINUTES_PER_HOUR / 2);
            case TIME___UNITS___DAYS:
                return dateTime.minusHours(interval * HOURS_PER_DAY / 2);
            case TIME___UNITS___WEEKS:
                // Example: 3 weeks is 21 / 2 = 10 days by integer division, and the extra 12 hours
                // make it 10.5 days.
                if (interval % 2 == 0) {
                    return dateTime.minusDays(interval * DAYS_PER_WEEK / 2);
                } else {
                    return dateTime.minusDays(interval * DAYS_PER_WEEK / 2).minusHours(12);
                }
            case TIME___UNITS___MONTHS:
                if (interval % 2 == 0) {
                    return dateTime.minusMonths(interval / 2);
                } else {
                    // Example: 3 months gives 3 / 2 = 1 month plus 15 days, an approximation of
                    // half since months vary in length.
                    return dateTime.minusMonths(interval / 2).minusDays(15);
                }
            case TIME___UNITS___YEARS:
                if (interval % 2 == 0) {
                    return dateTime.minusYears(interval / 2);
                } else {
                    // Example: 1 year gives 0 years plus 365 / 2 = 182 days.
                    return dateTime.minusYears(interval / 2).minusDays(DAYS_PER_YEAR / 2);
                }
            case TIME___UNITS___DECADES:
                // interval * 10 is always even, so halving decades and centuries in whole years is
                // exact.
                return dateTime.minusYears(interval * YEARS_PER_DECADE / 2);
            case TIME___UNITS___CENTURIES:
                return dateTime.minusYears(interval * YEARS_PER_CENTURY / 2);
            case EQUAL___INTERVALS:
                return dateTime.minus(intervalDuration.dividedBy(2));
            default:
                throw ThrowableUtil.create(INVALID_INTERVAL_UNIT_MESSAGE + " (" + unit + ")", null);
        }
    }

    /**
     * Calendar units use LocalDateTime arithmetic, so months and years follow the real calendar.
     * Since each tic is added to the previous one, a plusMonths clamp carries forward: from the
     * 31st, once a 30-day month is passed, every later tic falls on the 30th or earlier.
     */
    private static LocalDateTime addInterval(LocalDateTime current, Time_Interval_Units_List unit, long interval, Duration intervalDuration) {
        LocalDateTime result;
        switch (unit) {
            case TIME___UNITS___MILLISECONDS:
                result = current.plusNanos(interval * NANOS_PER_MILLISECOND_LONG);
                break;
            case TIME___UNITS___SECONDS:
                result = current.plusSeconds(interval);
                break;
            case TIME___UNITS___MINUTES:
                result = current.plusMinutes(interval);
                break;
            case TIME___UNITS___HOURS:
                result = current.plusHours(interval);
                break;
            case TIME___UNITS___DAYS:
                result = current.plusDays(interval);
                break;
            case TIME___UNITS___WEEKS:
                result = current.plusWeeks(interval);
                break;
            case TIME___UNITS___MONTHS:
                result = current.plusMonths(interval);
                break;
            case TIME___UNITS___YEARS:
                result = current.plusYears(interval);
                break;
            case TIME___UNITS___DECADES:
                result = current.plusYears(interval * YEARS_PER_DECADE);
                break;
            case TIME___UNITS___CENTURIES:
                result = current.plusYears(interval * YEARS_PER_CENTURY);
                break;
            case EQUAL___INTERVALS:
                result = current.plus(intervalDuration);
                break;
            default:
                throw ThrowableUtil.create(INVALID_INTERVAL_UNIT_MESSAGE + " (" + unit + ")", null);
        }
        return result;
    }

    /**
     * Uses a fixed seconds-precision pattern for validation messages, independent of the tic label
     * granularity.
     */
    public static String formatEpochMillis(long millis) {
        return formatDateTime(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), DateUtil.TIME_ZONE.toZoneId()));
    }

    public static String formatDateTime(LocalDateTime dateTime) {
        return formatTime(dateTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(DateUtil.TIME_ZONE.toZoneId()));
    }

    /**
     * The tic value round-trips through DateUtil.TIME_ZONE, matching how parseStartTime and
     * parseEndTime read epoch milliseconds. The label uses the granularity formatter chosen in
     * populateTics.
     */
    private static TIME_TIC_Client createTic(LocalDateTime dateTime, final DateTimeFormatter labelFormatter) {
        TIME_TIC_Client o = new TIME_TIC_Client();
        o.setValue(dateTime.atZone(DateUtil.TIME_ZONE.toZoneId()).toInstant().toEpochMilli());
        o.setLabel(formatTime(dateTime, labelFormatter));
        return o;
    }


    /**
     * Returns an empty string for a void time instead of formatting it.
     */
    private static String formatTime(LocalDateTime time, final DateTimeFormatter labelFormatter) {
        if (Objects.isVoid(time)) {
            return "";
        }
        return labelFormatter.format(time);
    }

    /**
     * Folds one time info into the profile. Start keeps the earlier value and end the later one,
     * with null treated as absent. Unit and interval are replaced together only when
     * needsIntervalUpdate finds the incoming step finer.
     */
    protected static void applyServiceInfo(TIME_SLIDER_PROFILE_Client profile, Type_Time_Info timeInfo) {
        profile.setTime_Extent_Start(minNullable(profile.getTime_Extent_Start(), TimeAwareUtil.getStartValue(timeInfo)));
        profile.setTime_Extent_End(maxNullable(profile.getTime_Extent_End(), TimeAwareUtil.getEndValue(timeInfo)));
        if (needsIntervalUpdate(profile, timeInfo)) {
            profile.setTime_Interval_Unit(timeInfo.getTimeIntervalUnits() != null
                    ? convertEsriUnits(timeInfo.getTimeIntervalUnits())
                    : DEFAULT_INTERVAL_UNIT);
            // Without a unit, the interval is DEFAULT_INTERVAL; with a unit but no interval value,
            // it is set to null.
            profile.setTime_Interval(timeInfo.getTimeIntervalUnits() == null
                    ? Long.valueOf(DEFAULT_INTERVAL)
                    : timeInfo.getTimeInterval() != null ? Long.valueOf(timeInfo.getTimeInterval().longValue()) : null);
        }
    }

    /**
     * Null means absent rather than zero: (null, 5) gives 5, (3, 5) gives 5, and (null, null)
     * gives null.
     */
    private static Long maxNullable(Long first, Long second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        return Math.max(first, second);
    }

    /**
     * Same null handling as maxNullable, but keeps the smaller value: (null, 5) gives 5, (3, 5)
     * gives 3.
     */
    private static Long minNullable(Long first, Long second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        return Math.min(first, second);
    }

    /**
     * Decides whether the incoming time info has a finer step than the profile. For the same unit
     * it compares counts; for different units it picks the finer unit by checking from
     * milliseconds upward.
     */
    private static boolean needsIntervalUpdate(TIME_SLIDER_PROFILE_Client profile, Type_Time_Info timeInfo) {
        boolean updateInterval;
        Time_Interval_Units_List firstUnit = profile.getTime_Interval_Unit();
        Time_Interval_Units_List secondUnit = timeInfo.getTimeIntervalUnits() != null ? convertEsriUnits(timeInfo.getTimeIntervalUnits()) : DEFAULT_INTERVAL_UNIT;
        if (firstUnit == secondUnit) {
            updateInterval = false;
            // For EQUAL___INTERVALS a larger count means more, shorter steps. secondUnit is
            // EQUAL___INTERVALS only when the time info has no unit, because convertEsriUnits maps
            // nothing to it, so the comparison here is always against DEFAULT_INTERVAL.
            if (firstUnit == Time_Interval_Units_List.EQUAL___INTERVALS) {
                if (profile.getTime_Interval() < (timeInfo.getTimeIntervalUnits() != null ? timeInfo.getTimeInterval() : DEFAULT_INTERVAL)) {
                    updateInterval = true;
                }
            } else if (profile.getTime_Interval() > timeInfo.getTimeInterval()) {
                updateInterval = true;
            }
        } else {
            Time_Interval_Units_List smallerUnit;
            if (firstUnit == Time_Interval_Units_List.TIME___UNITS___MILLISECONDS || secondUnit == Time_Interval_Units_List.TIME___UNITS___MILLISECONDS) {
                smallerUnit = Time_Interval_Units_List.TIME___UNITS___MILLISECONDS;
            } else if (firstUnit == Time_Interval_Units_List.TIME___UNITS___SECONDS || secondUnit == Time_Interval_Units_List.TIME___UNITS___SECONDS) {
                smallerUnit = Time_Interval_Units_List.TIME___UNITS___SECONDS;
            } else if (firstUnit == Time_Interval_Units_List.TIME___UNITS___MINUTES || secondUnit == Time_Interval_Units_List.TIME___UNITS___MINUTES) {
                smallerUnit = Time_Interval_Units_List.TIME___UNITS___MINUTES;
            } else if (firstUnit == Time_Interval_Units_List.TIME___UNITS___HOURS || secondUnit == Time_Interval_Units_List.TIME___UNITS___HOURS) {
                smallerUnit = Time_Interval_Units_List.TIME___UNITS___HOURS;
            } else if (firstUnit == Time_Interval_Units_List.TIME___UNITS___DAYS || secondUnit == Time_Interval_Units_List.TIME___UNITS___DAYS) {
                smallerUnit = Time_Interval_Units_List.TIME___UNITS___DAYS;
            } else if (firstUnit == Time_Interval_Units_List.TIME___UNITS___WEEKS || secondUnit == Time_Interval_Units_List.TIME___UNITS___WEEKS) {
                smallerUnit = Time_Interval_Units_List.TIME___UNITS___WEEKS;
            } else if (firstUnit == Time_Interval_Units_List.TIME___UNITS___MONTHS || secondUnit == Time_Interval_Units_List.TIME___UNITS___MONTHS) {
                smallerUnit = Time_Interval_Units_List.TIME___UNITS___MONTHS;
            } else if (firstUnit == Time_Interval_Units_List.TIME___UNITS___YEARS || secondUnit == Time_Interval_Units_List.TIME___UNITS___YEARS) {
                smallerUnit = Time_Interval_Units_List.TIME___UNITS___YEARS;
            } else if (firstUnit == Time_Interval_Units_List.TIME___UNITS___DECADES || secondUnit == Time_Interval_Units_List.TIME___UNITS___DECADES) {
                smallerUnit = Time_Interval_Units_List.TIME___UNITS___DECADES;
            } else {
                smallerUnit = Time_Interval_Units_List.TIME___UNITS___CENTURIES;
            }
            // The profile keeps its unit only if it is already the finer one. A profile unit of
            // null never matches, so a fresh profile adopts the first time info it sees.
            // EQUAL___INTERVALS loses to any calendar unit except CENTURIES; a pair of CENTURIES
            // and EQUAL___INTERVALS falls through to CENTURIES.
            updateInterval = firstUnit != smallerUnit;
        }
        return updateInterval;
    }

    /**
     * Maps the project config unit enum onto the client enum; note that the config constant is
     * MONTH, not MONTHS. It returns null for null and throws for any value not listed.
     */
    private static Time_Interval_Units_List convertConfigUnits(com.tormerel.core.config.project.Time_Interval_Units_List configValue) {
        if (configValue == null) {
            return null;
        }
        switch (configValue) {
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
            case EQUAL___INTERVALS:
                return Time_Interval_Units_List.EQUAL___INTERVALS;
            default:
                throw ThrowableUtil.create(INVALID_INTERVAL_UNIT_MESSAGE + " (" + configValue + ")", null);
        }
    }

    /**
     * Maps the service time-info unit enum onto the client enum. No value maps to
     * EQUAL___INTERVALS, and unlisted values throw.
     */
    private static Time_Interval_Units_List convertEsriUnits(Enum_Time_Interval_Units esriValue) {
        if (esriValue == null) {
            return null;
        }
        switch (esriValue) {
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
                throw ThrowableUtil.create(INVALID_INTERVAL_UNIT_MESSAGE + " (" + esriValue + ")", null);
        }
    }

    /**
     * Maps POINT___IN___TIME to TIME___POINT and TIME___RANGE to itself; null gives null and any
     * other value throws.
     */
    private static Time_Slider_Type_List convertSliderType(com.tormerel.core.config.project.Time_Slider_Type_List configValue) {
        if (configValue == null) {
            return null;
        }
        switch (configValue) {
            case POINT___IN___TIME:
                return Time_Slider_Type_List.TIME___POINT;
            case TIME___RANGE:
                return Time_Slider_Type_List.TIME___RANGE;
            default:
                throw ThrowableUtil.create("invalid Time_Slider_Type (" + configValue + ")", null);
        }
    }


    /**
     * Returns null for a void identifier. Otherwise it hashes the identifier's UTF-16 bytes with
     * SHA-256 and prefixes the first 10 hex characters with "profile_". The same identifier always
     * gives the same id, but two identifiers can share the 10-character prefix.
     */
    public static String generateExtcallId(String identifier) {
        if (Objects.isVoid(identifier)) {
            return null;
        }
        String interimHashValue = "";
        try {
            MessageDigest digest;
            digest = MessageDigest.getInstance("SHA-256");
            byte[] encodedHash = digest.digest(identifier.getBytes("UTF-16"));
            interimHashValue = DatatypeConverter.printHexBinary(encodedHash);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException pEx) {
            // If ErrorHandler2 returns instead of throwing, interimHashValue stays empty and the
            // id is just the prefix.
            ErrorHandler2.handleThrowable(pEx);
        }
        final int ExcallidLengthMax = 10;
        // A SHA-256 digest prints as 64 hex characters, so a successful hash is always cut to 10;
        // shorter values only occur when hashing failed.
        if (interimHashValue.length() >= ExcallidLengthMax) {
            interimHashValue = interimHashValue.toUpperCase().substring(0, ExcallidLengthMax);
        }
        String extcallid = "profile_" + interimHashValue;
        Logs.UTIL.debug("Time Awareness: The extcallid '" + extcallid + "' was generated for the time slider profile resource '" + identifier + "' ");
        return extcallid;
    }
}
