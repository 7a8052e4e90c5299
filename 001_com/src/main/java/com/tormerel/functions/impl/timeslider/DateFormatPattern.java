/*
 * Defines a fixed set of date patterns, each paired with a SimpleDateFormat that
 * DateUtil.createFormat builds once, when the constant is created. Callers read a constant's
 * pattern text or its prebuilt format, pick from the default or the full list, and can join a list
 * of patterns into one string through StringUtil.
 */
package com.tormerel.functions.impl.timeslider;

import com.tormerel.core.util.date.DateUtil;
import com.tormerel.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Describes a number of date formatting patterns.
 */
public enum DateFormatPattern {
  YEAR_MONTH_DAY_TIMEEXACT_WITH_DASH("yyyy-MM-dd HH:mm:ss.SSS"),
  YEAR_MONTH_DAY_TIMEEXACT_WITH_SLASH("yyyy/MM/dd HH:mm:ss.SSS"),
  YEAR_MONTH_DAY_TIMEEXACT("yyyyMMddHHmmss.SSS"),
  YEAR_MONTH_DAY_TIME_WITH_DASH("yyyy-MM-dd HH:mm:ss"),
  YEAR_MONTH_DAY_TIME_WITH_SLASH("yyyy/MM/dd HH:mm:ss"),
  YEAR_MONTH_DAY_TIME("yyyyMMddHHmmss"),
  YEAR_MONTH_DAY_WITH_DASH("yyyy-MM-dd"),
  YEAR_MONTH_DAY_WITH_SLASH("yyyy/MM/dd"),
  YEAR_MONTH_DAY("yyyyMMdd"),
  YEAR_MONTH_WITH_DASH("yyyy-MM"),
  YEAR_MONTH_WITH_SLASH("yyyy/MM"),
  YEAR_MONTH("yyyyMM"),
  YEAR("yyyy"),
  DAY_MONTH_YEAR_TIMEEXACT_WITH_DOT("dd.MM.yyyy HH:mm:ss.SSS"),
  DAY_MONTH_YEARSHORT_TIMEEXACT_WITH_DOT("dd.MM.yy HH:mm:ss.SSS"),
  DAY_MONTH_YEAR_TIME_WITH_DOT("dd.MM.yyyy HH:mm:ss"),
  DAY_MONTH_YEARSHORT_TIME_WITH_DOT("dd.MM.yy HH:mm:ss"),
  DAY_MONTH_YEAR_WITH_DOT("dd.MM.yyyy"),
  DAY_MONTH_YEARSHORT_WITH_DOT("dd.MM.yy"),
  ;
  private String pattern;
  /**
   * Built once in the constructor and handed out to every caller of getFormat for this constant.
   */
  private SimpleDateFormat format;

  DateFormatPattern(String pattern) {
    this.pattern = pattern;
    format = DateUtil.createFormat(pattern);
  }

  public String getPattern() {
    return pattern;
  }

  public SimpleDateFormat getFormat() {
    return format;
  }

  /**
   * The argument is the regular expression and the stored pattern is the text tested against it,
   * so YEAR.matches("y+") is true because "yyyy" matches as a whole.
   */
  public boolean matches(String expression) {
    return pattern.matches(expression);
  }

  /**
   * Builds a new array on each call, holding only the four digit-only patterns, from most to least
   * precise.
   */
  public static DateFormatPattern[] getDefaultPatterns() {
    return new DateFormatPattern[]{
      YEAR_MONTH_DAY_TIME,
      YEAR_MONTH_DAY,
      YEAR_MONTH,
      YEAR
    };
  }

  public static DateFormatPattern[] getAllPatterns() {
    return DateFormatPattern.values();
  }

  /**
   * Maps each constant to its pattern text in array order, then hands the texts to
   * StringUtil.concat.
   */
  public static String joinPatterns(DateFormatPattern[] patterns) {
    return StringUtil.concat(",", "", "", "\"", "\"", Arrays.asList(patterns).stream().map(DateFormatPattern::getPattern).collect(Collectors.toList()).toArray());
  }
}
