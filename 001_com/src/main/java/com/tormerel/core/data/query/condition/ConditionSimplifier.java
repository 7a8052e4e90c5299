/*
 * Simplifies a BooleanExpression into a smaller, equivalent Condition where a rule applies.
 * simplify picks the path. A single child is returned directly, negated when the expression is
 * negated. A non-negated AND of two single-parameter comparisons on the same comparable column
 * goes through equality handling or bound merging. That merge yields an equality, a one-sided
 * comparison, an inclusive RANGE choice or an always-false constant. The only state is the wrapped
 * expression, and whenever no rule applies that expression is returned unchanged.
 */
package com.tormerel.core.data.query.condition;

import static com.tormerel.core.data.query.condition.operator.ComparisonOperator.EQUAL;
import static com.tormerel.core.data.query.condition.operator.ComparisonOperator.GREATER;
import static com.tormerel.core.data.query.condition.operator.ComparisonOperator.GREATER_EQUAL;
import static com.tormerel.core.data.query.condition.operator.ComparisonOperator.SMALLER;
import static com.tormerel.core.data.query.condition.operator.ComparisonOperator.SMALLER_EQUAL;
import static com.tormerel.core.data.query.condition.operator.ValueMatchMode.RANGE;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.util.L;
import com.tormerel.core.util.logging.Logs;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

@SuppressWarnings("checkstyle:AvoidInlineConditionals")
class ConditionSimplifier {

  private final BooleanExpression expression;

  ConditionSimplifier(final BooleanExpression expression) {
    this.expression = expression;
  }

  public Condition simplify() {
    final Condition result;
    // A single child stands for the whole expression; only a non-negated two-child AND is merged,
    // every other shape (OR, three or more children) is kept as is.
    if (expression.conditions.size() == 1) {
      result = unwrapSingle();
    } else if (expression.getOperator() == BooleanConnective.AND && expression.conditions.size() == 2 && !expression.isNegated()) {
      result = simplifyAnd();
    } else {
      result = expression;
    }
    return result;
  }

  /**
   * Simplifies two concrete conditions connected by AND into a single {@link CompChoice}
   * range (if possible) or a {@link CompOneParam} constraint.
   */
  private Condition simplifyAnd() {
    final Condition c1 = expression.conditions.get(0);
    final Condition c2 = expression.conditions.get(1);

    Condition result = expression;
    // The casts below are reached only when both children are CompOneParam and neither is a
    // ParameterizedCondition; any other pair leaves the AND as it is.
    if (!involvesJunction(c1, c2) && !notBothSingle(c1, c2)) {
      final CompOneParam o1 = (CompOneParam) c1;
      final DataColumn col1 = o1.getField();
      // Only comparable column types are merged, because the bounds are later ordered with
      // compareTo.
      if (col1.getType().isComparable()) {
        final CompOneParam o2 = (CompOneParam) c2;
        // Columns are compared by reference, so both comparisons must point at the same DataColumn
        // instance; comparisons on different columns stay a plain AND.
        if (col1 == o2.getField()) {
          // Equality checks are resolved first; null means neither side is an EQUAL check, so the
          // two are merged as lower and upper bounds.
          final Condition temp = simplifyEqualityCheck(o1, o2);
          if (temp != null) {
            result = temp;
          } else {
            result = buildMergedCondition(o1, o2, col1);
          }
        }
      }
    }
    return result;
  }

  private static boolean involvesJunction(final Condition c1, final Condition c2) {
    return c1 instanceof ParameterizedCondition || c2 instanceof ParameterizedCondition;
  }

  private static boolean notBothSingle(final Condition c1, final Condition c2) {
    return !(c1 instanceof CompOneParam) || !(c2 instanceof CompOneParam);
  }

  private Condition unwrapSingle() {
    Condition result = expression.conditions.get(0);
    if (expression.isNegated()) {
      // The negation is applied to the result of deepCopy() rather than to the child held in the
      // expression's list.
      result = result.deepCopy();
      result.negate();
    }
    return result;
  }

  /**
   * Handles the case where one of the comparisons is an equality check (and detects contradictions).
   * Returns the simplified condition, or null if neither comparison is an equality check.
   */
  private Condition simplifyEqualityCheck(final CompOneParam o1, final CompOneParam o2) {
    final CompOneParam equalOp;
    final CompOneParam otherOp;

    // o2 is checked first, so when both comparisons are EQUAL checks, o2 is treated as the
    // equality and o1 as the other comparison.
    if (o2.hasOperator(EQUAL)) {
      equalOp = o2;
      otherOp = o1;
    } else if (o1.hasOperator(EQUAL)) {
      equalOp = o1;
      otherOp = o2;
    } else {
      return null;
    }

    final Comparable value = equalOp.getValue();
    // Example: "x = 5 AND x > 3" keeps "x = 5"; "x <> 5 AND x > 7" keeps "x > 7"; "x <> 5 AND x > 3"
    // is kept as is; anything else, such as "x = 5 AND x > 9", is a contradiction and yields
    // always-false.
    if (otherOp.matchesValue(value) && !equalOp.isNegated()) {
      return equalOp;
    } else if (!otherOp.matchesValue(value) && equalOp.isNegated()) {
      return otherOp;
    } else if (equalOp.isNegated()) {
      return expression;
    }
    return CompConstant.alwaysFalse();
  }

  /**
   * Builds a constraint from two comparisons, producing a range (BETWEEN) or a single-parameter comparison.
   */
  private Condition buildMergedCondition(final CompOneParam o1, final CompOneParam o2, final DataColumn col1) {
    // Either limit is null when no comparison supplies that side, which decides the branch below.
    final Comparable lowerLimit = lowerBound(o1, o2);
    final Comparable upperLimit = upperBound(o1, o2);

    final Condition result;
    if (lowerLimit == null) {
      ComparisonOperator op = SMALLER;
      // The bound is inclusive only if both comparisons match it; x < 5 AND x <= 3 gives upper
      // limit 3, both accept 3, so the result is x <= 3.
      if (o1.matchesValue(upperLimit) && o2.matchesValue(upperLimit)) {
        op = SMALLER_EQUAL;
      }
      result = new CompOneParam(col1, op, false, upperLimit);
    } else if (upperLimit == null) {
      ComparisonOperator op = GREATER;
      if (o1.matchesValue(lowerLimit) && o2.matchesValue(lowerLimit)) {
        op = GREATER_EQUAL;
      }
      result = new CompOneParam(col1, op, false, lowerLimit);
    } else {
      final int compare = upperLimit.compareTo(lowerLimit);
      // Equal limits, such as x >= 5 AND x <= 5, collapse to one equality on that value.
      if (compare == 0) {
        result = new CompOneParam(col1, EQUAL, false, lowerLimit);
      } else if (compare < 0) {
        // compareTo puts the upper limit below the lower one, which for text values can be a
        // numeric range ordered as strings: lower "9" and upper "10", since "10" sorts before "9".
        // buildRange therefore rechecks the limits as numbers.
        result = buildRange(o1, o2, col1, String.valueOf(lowerLimit), String.valueOf(upperLimit));
      } else {
        if (isRangeOrdered(o1, o2)) {
          result = new CompChoice(col1, RANGE, false, lowerLimit, upperLimit);
        } else {
          result = expression;
        }
      }
    }
    return result;
  }

  /**
   * Reads both limits as floats, first with Float.valueOf and, on failure, with the German number
   * format, where "1,5" and "2,5" give 1.5 and 2.5. The RANGE keeps the original strings and needs
   * a greater upper float and inclusive bounds. If the first parse succeeds but that check fails,
   * the German format is not tried; every failing case returns the expression.
   */
  @SuppressWarnings("unchecked")
  private Condition buildRange(final CompOneParam o1, final CompOneParam o2, final DataColumn col1, final String from, final String to) {
    try {
      final Float f1 = Float.valueOf(from);
      final Float f2 = Float.valueOf(to);
      if (f2.compareTo(f1) > 0 && isRangeOrdered(o1, o2)) {
        return new CompChoice(col1, RANGE, false, from, to);
      }
    } catch (final NumberFormatException e) {
      L.handleThrowable(e);
      try {
        final NumberFormat nf = NumberFormat.getInstance(Locale.GERMANY);
        final Float f1 = nf.parse(from).floatValue();
        final Float f2 = nf.parse(to).floatValue();
        if (f2.compareTo(f1) > 0 && isRangeOrdered(o1, o2)) {
          return new CompChoice(col1, RANGE, false, from, to);
        }
      } catch (final ParseException e1) {
        L.handleThrowable(e1);
        Logs.CONTROLLER.info("Couldnt parse Condition, min: " + from + ", max: " + to + ", " + toString());
      }
    }
    return expression;
  }

  /**
   * Keeps the tightest lower limit; x > 3 AND x >= 7 gives 7, and comparisons with any other
   * operator are skipped.
   */
  private static Comparable lowerBound(final CompOneParam o1, final CompOneParam o2) {
    Comparable result = null;
    for (final CompOneParam comp : new CompOneParam[] { o1, o2 }) {
      final Comparable value = comp.getValue();
      if ((comp.hasOperator(GREATER) || comp.hasOperator(GREATER_EQUAL)) && (result == null || result.compareTo(value) < 0)) {
        result = value;
      }
    }
    return result;
  }

  /**
   * Keeps the tightest upper limit; x < 9 AND x <= 4 gives 4.
   */
  private static Comparable upperBound(final CompOneParam o1, final CompOneParam o2) {
    Comparable result = null;
    for (final CompOneParam comp : new CompOneParam[] { o1, o2 }) {
      final Comparable value = comp.getValue();
      if ((comp.hasOperator(SMALLER) || comp.hasOperator(SMALLER_EQUAL)) && (result == null || result.compareTo(value) > 0)) {
        result = value;
      }
    }
    return result;
  }

  /**
   * A RANGE match includes both ends, so only pairs without a strict GREATER or SMALLER may become
   * one; x >= 2 AND x <= 8 becomes RANGE 2 to 8, while x > 2 AND x <= 8 stays an AND.
   */
  @SuppressWarnings("EnumEquality")
  private static boolean isRangeOrdered(final CompOneParam o1, final CompOneParam o2) {
    return !o1.hasOperator(GREATER) && !o1.hasOperator(SMALLER) && !o2.hasOperator(GREATER) && !o2.hasOperator(SMALLER);
  }
}
