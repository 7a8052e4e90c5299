/*
 * Turns stored-query configuration and run-time filter values into query conditions.
 * buildCondition pairs the run-time comparisons, in order, with the position-sorted configured
 * search fields and rebuilds any nested AND/OR groups around them. buildDateCondition parses
 * textual date values and turns them into a single comparison or an AND range on a column.
 * Single-day values become a half-open day interval. parseDate, isSingleDay and nextDay support
 * it.
 */
package com.tormerel.core.connectivity.query;

import com.tormerel.comm.beans.wocomm_cs.Boolean_Operator;
import com.tormerel.comm.beans.wocomm_cs.SYN_CONDITION_Client;
import com.tormerel.comm.beans.wocomm_cs.Syn_Comparison;
import com.tormerel.comm.beans.wocomm_cs.Syn_Filter;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.Boolean_Operator_List;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.config.project.SYN_CONDITION_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.functions.impl.DataField;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

public class ConditionBuilder {

  private ConditionBuilder() {
  }

  /**
   * Creates a condition based on autoquery data. Note that it is
   * assumed that the configuration and run-time filters are of
   * the same structure and length, hence it is expected that this
   * is asserted beforehand.
   *
   * @param sq the autoquery the configuration to gather
   * @param conditions the list of comparisons to be set
   * @return the condition with the appropriate filter list
   */
  public static SYN_CONDITION_Client buildCondition(final UserStoredQuery sq, final List<Syn_Filter> conditions) {

    final List<? extends ConfigParameter> configParams = UserStoredQuery.sortByPosition(sq.getStoredQuery().getConditions());

    final SYN_CONDITION_Client condition = new SYN_CONDITION_Client();
    final List<? extends ConfigParameter> configFilters;
    // A single top-level group is unwrapped: its children become the list to walk, and its negate
    // flag and connective go onto the result. Any other shape is walked as it is, under AND.
    if (configParams.size() == 1 && configParams.get(0) instanceof SYN_CONDITION_Config) {
      final SYN_CONDITION_Config config = (SYN_CONDITION_Config)configParams.get(0);

      configFilters = config.getConditions();
      condition.setNegate(config.isNegate());
      condition.setBool(Boolean_Operator_List.AND == config.getBool() ? Boolean_Operator.AND : Boolean_Operator.OR);
    } else {
      configFilters = UserStoredQuery.sortByPosition(sq.getStoredQuery().getConditions());
      condition.setBool(Boolean_Operator.AND);
    }
    final List<Syn_Filter> filters = condition.getFilters();
    // Both lists are walked in step. c holds the run-time comparison that is waiting for a match,
    // and configured entries whose search field id differs from its Ref_Attr are skipped while it
    // stays pending. Example: config [A, B, C] with run-time [A, C] gives filters [A, C], and B is
    // passed over. Each run-time entry must be a Syn_Comparison. An empty run-time list leaves the
    // filter list empty.
    final Iterator<Syn_Filter> it = conditions.iterator();
    if (it.hasNext()) {
      Syn_Comparison c = null;

      for (final ConfigParameter configFilter : configFilters) {
        if (configFilter instanceof SYN_CONDITION_Config) {
          final SYN_CONDITION_Config subconfigFilter = (SYN_CONDITION_Config) configFilter;

          final SYN_CONDITION_Client subcondition = new SYN_CONDITION_Client();
          subcondition.setBool(Boolean_Operator_List.AND == subconfigFilter.getBool() ? Boolean_Operator.AND : Boolean_Operator.OR);
          subcondition.setNegate(subconfigFilter.isNegate());
          final List<Syn_Filter> subfilters = subcondition.getFilters();

          for (final com.tormerel.core.config.project.Syn_Comparison filter : subconfigFilter.getConditions()) {
            if (c == null) {
              c = (Syn_Comparison) it.next();
            }
            if (!c.getRef_Attr().equals(((SEARCHFIELD_Config) filter.getRef_Searchfield()).getId_Searchfield())) {
              continue;
            }
            subfilters.add(c);
            c = null;
            if (!it.hasNext()) {
              break;
            }
          }
          // A group is added only if at least one of its comparisons matched, so unmatched groups
          // leave no empty node.
          if (!subfilters.isEmpty()) {
            filters.add(subcondition);
          }
        } else {

          final com.tormerel.core.config.project.Syn_Comparison filter = (com.tormerel.core.config.project.Syn_Comparison) configFilter;

          if (c == null) {
            c = (Syn_Comparison) it.next();
          }
          if (!c.getRef_Attr().equals(((SEARCHFIELD_Config) filter.getRef_Searchfield()).getId_Searchfield())) {
            continue;
          }
          filters.add(c);
          c = null;
        }
        // Stop once every run-time comparison has been placed; the remaining configured entries
        // are ignored.
        if (c == null && !it.hasNext()) {
          break;
        }
      }
    }

    return condition;
  }


  /**
   * Values that are void or special yield no date and are skipped; if none are left, the result is
   * a constant true on the field. Any parse failure is rethrown as an UncheckedException with
   * DATE_FORMAT and the field's name, using the domain name for a DataField.
   */
  public static Condition buildDateCondition(final DataColumn fld, final List<String> values, final boolean negate, final ComparisonOperator operator) {
    Date minDate = null;
    Date maxDate = null;
    final List<Date> dates = new ArrayList<>();

    Date d = null;
    for (final String value : values) {
      try {
        d = DateUtil.normalize(parseDate(value));
        if (d == null) {
          continue;
        }
        dates.add(d);
        if (minDate == null || d.before(minDate)) {
          minDate = d;
        }
        if (maxDate == null || d.after(maxDate)) {
          maxDate = d;
        }
      } catch (final Exception e) {
        String name = fld.getName();
        if (fld instanceof DataField) {
          name = ((DataField) fld).getDomainName();
        }
        throw new UncheckedException("Failed to parse the date value " + value + " - field: " + fld.toString(), e, CLIENT_ERROR_CODE.DATE_FORMAT, name);
      }
    }

    // A single parsed value is widened to a one-day span, with maxDate moved to the next day. So
    // EQUAL on 5 March yields >= 5 March AND < 6 March, and SMALLER_EQUAL yields < 6 March.
    if (d != null && isSingleDay(values, minDate, maxDate)) {
      final GregorianCalendar lastDay = new GregorianCalendar();
      lastDay.setTimeZone(DateUtil.TIME_ZONE);
      lastDay.setTimeInMillis(d.getTime());
      lastDay.add(Calendar.DATE, 1);
      maxDate = new Date(lastDay.getTimeInMillis());
    }
    if (maxDate == null && minDate == null) {
      // Valid date field, but no date values given in the filter -> accept all dates
      return CompConstant.trueOn(fld);
    }
    ComparisonOperator op = operator;

    // A null operator means a from/to pair taken from values 0 and 1. Both present gives >= from
    // AND <= to. Only the first gives >= from. Only the second gives < the day after it, through
    // the SMALLER_EQUAL branch below. EQUAL becomes >= earliest AND < latest, with negate applied
    // to the whole AND.
    if (op == ComparisonOperator.EQUAL || op == null) {
      boolean isBoth = true;
      if (op == null) {
        op = ComparisonOperator.SMALLER_EQUAL;
        if (values.size() < 2
            || Objects.isVoid(values.get(1))) {
          op = ComparisonOperator.GREATER_EQUAL;
          isBoth = false;
        } else if (Objects.isVoid(values.get(0))) {
          isBoth = false;
        }
      } else {
        op = ComparisonOperator.SMALLER;
      }

      if (isBoth) {
        final BooleanExpression bool = new BooleanExpression(BooleanConnective.AND, negate);
        bool.add(new CompOneParam(fld, ComparisonOperator.GREATER_EQUAL, false, minDate));
        bool.add(new CompOneParam(fld, op, false, maxDate));
        return bool;
      }
    }

    if (op == null) {
      op = ComparisonOperator.EQUAL;
      d = dates.get(0);
    } else {
      switch (op) {
         // GREATER_EQUAL and SMALLER compare against the earliest parsed date.
         case GREATER_EQUAL:
         case SMALLER:
          d = minDate;
          break;
         // GREATER is turned into GREATER_EQUAL against the maximum date, and SMALLER_EQUAL into
         // SMALLER against it (the next day for a from/to pair). This matches a day-granular upper bound.
         case GREATER:
          op = ComparisonOperator.GREATER_EQUAL;
          d = maxDate;
          break;
         default:
          assert op == ComparisonOperator.SMALLER_EQUAL;
          op = ComparisonOperator.SMALLER;
          d = operator == null ? nextDay(maxDate) : maxDate;
          break;
      }
    }

    return new CompOneParam(fld, op, negate, d);
  }

  /**
   * True only when exactly one string was given and it parsed; min and max are then the same date.
   */
  private static boolean isSingleDay(final List<String> values, final Date minDate, final Date maxDate) {
    return values.size() == 1 && minDate != null && maxDate != null && minDate.compareTo(maxDate) == 0;
  }

  /**
   * Adds one calendar day in DateUtil.TIME_ZONE, which keeps the time of day even across a
   * daylight-saving change, unlike adding 24 hours.
   */
  private static Date nextDay(final Date date) {
    final GregorianCalendar day = new GregorianCalendar();
    day.setTimeZone(DateUtil.TIME_ZONE);
    day.setTimeInMillis(date.getTime());
    day.add(Calendar.DATE, 1);
    return new Date(day.getTimeInMillis());
  }

  /**
   * Returns null for void or special values, so the caller skips them. The project format is tried
   * first, and only a DATE_FORMAT failure falls back to the default format. Any other error, or a
   * failure of the fallback, propagates.
   */
  private static Date parseDate(final String value) {
    if (Objects.isVoid(value)) {
      return null;
    }
    if (DateFormatter.isSpecialValue(value)) {
      return null;
    }
    try {
      return DateFormatter.getProjectFormat().parse(value);
    } catch (UncheckedException e) {
      if(e.isCode(CLIENT_ERROR_CODE.DATE_FORMAT)) {
        ThrowableUtil.create("Can not parse the date using the project format.", e, LOG_ERROR_CODE.FAILOVER);
        return DateFormatter.getDefaultFormat().parse(value);
      }
      throw e;
    }
  }
}
