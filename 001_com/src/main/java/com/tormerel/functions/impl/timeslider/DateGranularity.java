package com.tormerel.functions.impl.timeslider;

import com.tormerel.comm.beans.wocomm_cs.Time_Slider_Input_Fields_Granularity_List;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.date.DateUtil;

import java.time.format.DateTimeFormatter;

/**
 * Describes an abstract date format granularity, i.e., the level of precision
 * to be shown while input is given. This is related to the specification as
 * given as date format pattern following Simple Date Format.
 */
public enum DateGranularity {
  YEAR_ONLY,
  DATE_ONLY,
  DATE_AND_TIME;

  /**
   * A null granularity throws NullPointerException at the switch before the default branch is
   * reached.
   */
  public static DateTimeFormatter createFormatter(DateGranularity granularity) {
    switch (granularity) {
      case YEAR_ONLY:
        return DateTimeFormatter.ofPattern("yyyy").withZone(DateUtil.TIME_ZONE.toZoneId());
      case DATE_ONLY:
        // Needs a current ProjectSession; the pattern comes from the project's date formatter
        // through its toPattern method.
        return DateTimeFormatter.ofPattern(ProjectSession.getCurrent().getProject().getDateFormatter().toPattern()).withZone(DateUtil.TIME_ZONE.toZoneId());
      case DATE_AND_TIME:
        // Also needs a current ProjectSession; here the pattern comes from the project's date and
        // time formatter.
        return DateTimeFormatter.ofPattern(ProjectSession.getCurrent().getProject().getDateTimeFormatter().toPattern()).withZone(DateUtil.TIME_ZONE.toZoneId());
      default:
        throw ThrowableUtil.create("invalid time slider date format granularity  (" + granularity + ")", null);
    }
  }

  /**
   * Converts the date granularity to a {@link Time_Slider_Input_Fields_Granularity_List}
   *
   * @param granularity the date granularity to convert
   *
   * @return the input field granularity
   */
  public static Time_Slider_Input_Fields_Granularity_List toFieldGranularity(DateGranularity granularity) {
    switch (granularity) {
      // The year-only and date-only cases both map to the date field granularity, because the
      // input fields have no year-only level.
      case YEAR_ONLY:
      case DATE_ONLY:
        return Time_Slider_Input_Fields_Granularity_List.DATE;
      case DATE_AND_TIME:
        return Time_Slider_Input_Fields_Granularity_List.DATE___AND___TIME;
      default:
        throw ThrowableUtil.create("invalid time slider date format granularity  (" + granularity + ")", null);
    }
  }
}
