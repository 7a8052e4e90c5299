/*
 * Builds the query condition for a choice filter in editing. It takes the condition the base query
 * class already produces and narrows it with an optional match on the layer's primary column
 * against a fixed list of allowed values. When both conditions exist they are joined with AND.
 * When only one exists it is returned unchanged.
 */
package com.tormerel.functions.impl.editing.filter;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.operator.ValueMatchMode;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.List;

/**
 * represents a "choice" filter configured in the editing
 *
 */
public class ChoiceFilter extends QueryDescQueryResults {
	/**
	 * Stays null when no allowed choices were given; getCondition then passes the inherited
	 * condition through untouched.
	 */
	private final Condition choiceCondition;

	public ChoiceFilter(UserQueryLayer layer, List<String> allowedChoices, List<DataColumn> selectableColumns) {
		super(layer, false, DisplayTarget.INTERNAL, toColumnArray(selectableColumns));

		if (allowedChoices != null && !allowedChoices.isEmpty()) {
			String[] choices = allowedChoices.toArray(new String[allowedChoices.size()]);
			// The constraint needs the user query, which is looked up only after the super
			// constructor has taken the layer. It targets that query's primary column and lists
			// every allowed value.
			choiceCondition = new CompChoice(findUserQuery().getPrimaryColumn(), ValueMatchMode.CHOICE, true, choices);
		} else {
			choiceCondition = null;
		}
	}

	private static DataColumn[] toColumnArray(List<DataColumn> columns) {
		return columns.toArray(new DataColumn[columns.size()]);
	}

	@Override
	public Condition getCondition() {
		// Four cases: both null gives null, only one present returns it alone, and both present
		// returns a new AND expression holding the inherited condition and then the choice
		// condition.
		Condition condition = super.getCondition();

		if (choiceCondition != null) {
			if (condition != null) {
				BooleanExpression ex = new BooleanExpression(BooleanConnective.AND, false);
				ex.add(condition);
				ex.add(choiceCondition);
				return ex;
			} else {
				return choiceCondition;
			}
		}

		return condition;
	}
}
