package com.tormerel.core.data.query.condition;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.sql.SqlDialect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Conditions joined by AND or OR.
 */
public class BooleanExpression extends Condition implements Iterable<Condition> {

	/** The joined conditions, in the order added. */
	final List<Condition> conditions = new ArrayList<>();

	private final BooleanConnective operator;

	/** Set once the expression is complete; no condition can be added any more. */
	private boolean sealed;

	public BooleanExpression(final BooleanConnective operator, final boolean negated) {
		super(negated);
		this.operator = Objects.requireNonNull(operator, "operator");
	}

	/**
	 * Joins two conditions with AND; a missing (null) condition is left out.
	 *
	 * @return the simplified conjunction, or null if both are null
	 */
	public static Condition and(final Condition first, final Condition second) {
		// A null side is left out, so and(x, null) returns x itself and builds no new expression.
		if (first == null) {
			return second;
		}
		if (second == null) {
			return first;
		}
		final BooleanExpression result = new BooleanExpression(BooleanConnective.AND, false);
		result.add(first);
		result.add(second);
		// The simplified result is returned, which is a Condition and need not be a
		// BooleanExpression.
		return result.simplify();
	}

	public BooleanConnective getOperator() {
		return operator;
	}

	/** Whether the expression joins with the operator and is negated (NOT (...)) as given. */
	public boolean matches(final BooleanConnective connective, final boolean negatedForm) {
		return operator == connective && isNegated() == negatedForm;
	}

	/**
	 * Adds a condition; null is ignored.
	 *
	 * @throws IllegalStateException if the expression is sealed
	 */
	public BooleanExpression add(final Condition condition) {
		if (sealed) {
			// The message shows the sealed expression in SQL92 form.
			throw new IllegalStateException("The expression is sealed: " + toString(SqlDialect.SQL92));
		}
		if (condition != null) {
			conditions.add(condition);
		}
		return this;
	}

	/**
	 * Completes the expression. Conditions that match every row do not change an AND and are
	 * dropped; one in an OR makes the whole OR match every row, so all are dropped. Parameterized
	 * conditions stay, as they match every row only until a value is bound.
	 */
	public void seal() {
		final List<Condition> tautologies = new ArrayList<>();
		for (Condition condition : conditions) {
			// Parameterized conditions are kept even when they are currently a tautology, since
			// binding a value can change that.
			if (!(condition instanceof ParameterizedCondition) && condition.isTautology()) {
				tautologies.add(condition);
			}
		}
		// Tautologies are collected first and removed after the loop, because removing while
		// iterating the list would throw ConcurrentModificationException.
		if (!tautologies.isEmpty()) {
			if (operator == BooleanConnective.AND) {
				conditions.removeAll(tautologies);
			} else {
				conditions.clear();
			}
		}
		sealed = true;
	}

	public boolean isSealed() {
		return sealed;
	}

	/**
	 * The date comparisons of the expression and of the expressions it holds, in their order: the
	 * comparisons whose bound values are rebuilt as date conditions (see the map content filter).
	 */
	public List<CompBase> collectKeyConditions() {
		// Nested expressions are searched where they stand, so the result keeps the order of the
		// conditions in the tree.
		final List<CompBase> result = new ArrayList<>();
		for (Condition condition : conditions) {
			if (condition instanceof BooleanExpression) {
				result.addAll(((BooleanExpression) condition).collectKeyConditions());
			} else if (condition instanceof CompBase && ((CompBase) condition).isDate()) {
				result.add((CompBase) condition);
			}
		}
		return result;
	}

	/**
	 * Puts the replacement in the place of the condition (the same instance), here or in an
	 * expression this one holds.
	 *
	 * @return whether the condition was found
	 */
	public boolean replace(final Condition condition, final Condition replacement) {
		for (int i = 0; i < conditions.size(); i++) {
			final Condition current = conditions.get(i);
			// Matches by identity, not by equals: an equal but different instance is not replaced.
			// Only the first occurrence found is replaced, looking into nested expressions in
			// order.
			if (current == condition) {
				conditions.set(i, replacement);
				return true;
			}
			if (current instanceof BooleanExpression && ((BooleanExpression) current).replace(condition, replacement)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Iterator<Condition> iterator() {
		// The iterator is read-only; its remove throws UnsupportedOperationException.
		return Collections.unmodifiableList(conditions).iterator();
	}

	@Override
	public boolean evaluate(final DataRow row) {
		// an empty AND matches, an empty OR does not
		boolean result = (operator == BooleanConnective.AND);
		for (Condition condition : conditions) {
			final boolean matches = condition.evaluate(row);
			// Stops at the first deciding condition, so later conditions are not evaluated for the
			// row.
			if (operator == BooleanConnective.AND && !matches) {
				result = false;
				break;
			}
			if (operator == BooleanConnective.OR && matches) {
				result = true;
				break;
			}
		}
		// The negation is applied after the operator, e.g. NOT (a AND b).
		return negated ? !result : result;
	}

	@Override
	public Boolean evaluateConstant() {
		// The deciding value settles the result alone: FALSE for an AND, TRUE for an OR.
		final boolean deciding = (operator == BooleanConnective.OR);
		boolean allConstant = true;
		for (Condition condition : conditions) {
			final Boolean constant = condition.evaluateConstant();
			// An unknown condition does not end the loop, because a later deciding constant still
			// fixes the result, e.g. x AND FALSE.
			if (constant == null) {
				allConstant = false;
			} else if (constant.booleanValue() == deciding) {
				// e.g. one FALSE makes an AND FALSE, whatever the other conditions are
				return negated ? !deciding : deciding;
			}
		}
		if (!allConstant) {
			return null;
		}
		// All constant and none deciding: an all-TRUE AND is TRUE, an all-FALSE OR is FALSE. An
		// empty AND is TRUE and an empty OR is FALSE, as in evaluate.
		return negated ? deciding : !deciding;
	}

	@Override
	public boolean isTautology() {
		return Boolean.TRUE.equals(evaluateConstant());
	}

	@Override
	public Condition deepCopy() {
		final BooleanExpression copy = newEmptyCopy();
		for (Condition condition : conditions) {
			copy.conditions.add(condition.deepCopy());
		}
		// The copy keeps the sealed flag. Its conditions are filled in directly, so copying a
		// sealed expression does not throw.
		copy.sealed = sealed;
		return copy;
	}

	/** An expression of the same kind, operator and negation, without conditions. */
	protected BooleanExpression newEmptyCopy() {
		return new BooleanExpression(operator, negated);
	}

	@Override
	public Condition simplify() {
		for (int i = 0; i < conditions.size(); i++) {
			// The conditions are simplified in place first, then the expression as a whole.
			conditions.set(i, conditions.get(i).simplify());
		}
		return new ConditionSimplifier(this).simplify();
	}

	@Override
	public void reset() {
		for (Condition condition : conditions) {
			condition.reset();
		}
	}

	@Override
	public void propagateNegation(final boolean depth) {
		// Passed to each condition; this expression's own negated flag is not changed here.
		for (Condition condition : conditions) {
			condition.propagateNegation(depth);
		}
	}

	@Override
	public List<DataColumn> getFieldReferences() {
		final List<DataColumn> result = new ArrayList<>();
		for (Condition condition : conditions) {
			for (DataColumn column : condition.getFieldReferences()) {
				// Each field is listed once, in the order first seen; contains goes by equals.
				if (!result.contains(column)) {
					result.add(column);
				}
			}
		}
		return result;
	}

	/**
	 * The parts of an AND on the field are still an AND on the field. An OR restricts to the field
	 * only if all its conditions do, else a row could match through a condition on another field.
	 */
	@Override
	public Condition restrictToField(final DataColumn field) {
		final BooleanExpression result = newEmptyCopy();
		for (Condition condition : conditions) {
			final Condition restricted = condition.restrictToField(field);
			if (restricted != null) {
				result.conditions.add(restricted);
			} else if (operator == BooleanConnective.OR) {
				return null;
			}
		}
		// Nothing left gives null rather than an empty AND, which would match every row.
		if (result.conditions.isEmpty()) {
			return null;
		}
		return result;
	}

	@Override
	public void clearValues() {
		for (Condition condition : conditions) {
			condition.clearValues();
		}
	}

	@Override
	public boolean usesField(final DataColumn column) {
		for (Condition condition : conditions) {
			if (condition.usesField(column)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString(final SqlDialect mode) {
		if (conditions.isEmpty()) {
			// An empty expression prints as its constant: 1=1 for AND and 1=0 for OR, flipped when
			// negated.
			final CompConstant constant = (operator == BooleanConnective.AND) ? CompConstant.alwaysTrue() : CompConstant.alwaysFalse();
			if (negated) {
				constant.negate();
			}
			return constant.toString(mode);
		}
		final StringBuilder sb = new StringBuilder(super.toString(mode));
		sb.append("(");
		String separator = "";
		// the full-text index's query reads "((subindex:a OR subindex:b) AND searchtext:word)": no parentheses of each term
		for (Condition condition : conditions) {
			sb.append(separator).append(mode == SqlDialect.FTS ? condition.toString(mode) : "(" + condition.toString(mode) + ")");
			// The separator is set after the first condition, so it only stands between
			// conditions, e.g. "(a) AND (b)".
			separator = " " + operator.name() + " ";
		}
		sb.append(")");
		return sb.toString();
	}

	@Override
	public String toString() {
		return toString(SqlDialect.SQL92);
	}

	@Override
	public boolean equals(final Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		final BooleanExpression other = (BooleanExpression) obj;
		// The order of the conditions counts for equality.
		return (operator == other.operator) && conditions.equals(other.conditions);
	}

	@Override
	public int hashCode() {
		return Objects.hash(negated, operator, conditions);
	}
}
