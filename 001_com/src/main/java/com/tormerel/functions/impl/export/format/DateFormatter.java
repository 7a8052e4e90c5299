/*
 * Supplies the export package's date formatting as one shared instance. The date format and the
 * date-time format are both built from the same DateFormats pattern. The locale is read from the
 * current session on each call.
 */
package com.tormerel.functions.impl.export.format;

import com.tormerel.core.util.SupportedLocale;
import com.tormerel.core.util.date.AbstractDateFormat;
import com.tormerel.core.util.date.DateFormats;
import com.tormerel.core.util.date.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatter extends AbstractDateFormat {

  // singleton
  private static final DateFormatter instance = new DateFormatter();

  public static DateFormatter getInstance() {
    return instance;
  }

  @Override
  protected SimpleDateFormat createDateFormat() {
    return DateUtil.createFormat(DateFormats.getPattern());
  }

  @Override
  protected SimpleDateFormat createDateTimeFormat() {
    return DateUtil.createFormat(DateFormats.getPattern());
  }

  @Override
  protected Locale getLocale() {
    return SupportedLocale.fromSession().getLocale();
  }
}
