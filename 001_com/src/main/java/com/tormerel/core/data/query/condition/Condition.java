package com.tormerel.core.data.query.condition;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.query.sql.SqlDialect;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A search condition (the WHERE clause of a query): evaluated on rows in memory, or rendered as
 * SQL in the dialect of the source.
 *
 * @see CompBase for the conditions on a single field
 * @see BooleanExpression for the combination of conditions
 */
public abstract class Condition implements Cloneable {

	/** Whether the result of the condition is inverted. */
	protected boolean negated;

	protected Condition(final boolean negated) {
		this.negated = negated;
	}

	public boolean isNegated() {
		return negated;
	}

	/** Inverts the condition. */
	public void negate() {
		this.negated = !this.negated;
	}

	/**
	 * Evaluates the condition on a row.
	 *
	 * @return true if the row matches, with the negation applied
	 */
	public abstract boolean evaluate(DataRow row);

	/**
	 * The result of the condition if it does not depend on the row.
	 *
	 * @return TRUE or FALSE for a constant condition, null if the result depends on the row
	 */
	public Boolean evaluateConstant() {
		// By default a condition is never reported as constantly FALSE; only a tautology gives a
		// result.
		return isTautology() ? Boolean.TRUE : null;
	}

	/** Whether the condition matches every row. */
	public boolean isTautology() {
		return false;
	}

	/** A copy that shares nothing changeable with this condition. */
	public abstract Condition deepCopy();

	/** An equivalent condition that is simpler where possible; this condition by default. */
	public Condition simplify() {
		return this;
	}

	/** Resets the state gathered from values (e.g. whether the text condition is literal). */
	public void reset() {
		// nothing gathered by default
	}

	/** Passes the literal state down to the conditions on fields. */
	public void propagateNegation(final boolean depth) {
		// no conditions below by default
	}

	/** The fields the condition refers to. */
	public List<DataColumn> getFieldReferences() {
		// A new list on each call, so callers may change it.
		return new ArrayList<>();
	}

	/**
	 * The part of this condition that applies to the given field only.
	 *
	 * @return the condition on the field, or null if no part of it is on the field alone
	 */
	public Condition restrictToField(final DataColumn field) {
		return null;
	}

	/** Replaces fields whose values come from a lookup by the lookup's column. */
	public void clearValues() {
		// no fields by default
	}

	/** Whether the condition refers to the field. */
	public boolean usesField(final DataColumn column) {
		// Relies on getFieldReferences; with the default empty list this is always false.
		return getFieldReferences().contains(column);
	}

	/**
	 * Renders the condition in the SQL dialect. The base rendering is the negation, the
	 * subclasses append the rest.
	 */
	public String toString(final SqlDialect mode) {
		// Subclasses start from this text and append their own.
		return negated ? "NOT " : "";
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Delegates to deepCopy, so it never throws CloneNotSupportedException here.
		return deepCopy();
	}

	/** Conditions of the same class, negation and fields; subclasses compare their values. */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// getClass rather than instanceof: a subclass never equals its parent, which keeps equals
		// symmetric.
		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		final Condition other = (Condition) obj;
		// The field lists compare in order.
		return (negated == other.negated) && Objects.equals(getFieldReferences(), other.getFieldReferences());
	}

	@Override
	public int hashCode() {
		// Built from the same parts as equals, so equal conditions hash alike.
		return Objects.hash(negated, getFieldReferences());
	}
}
