package com.tormerel.gui5.searchfield;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Storedquery_Operator;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.gui.InputType;
import com.tormerel.gui5.criteria.SearchCriterion;
import com.tormerel.gui5.criteria.SearchField;
import com.tormerel.gui5.criteria.SynOperator;
import com.tormerel.gui5.selection.SearchOperator;

/**
 * A Builder that constructs the Type_Gui5_Field object for a given search field
 * and its concatenator.
 */
class FieldBuilder {
	private SynOperator concatenator;
	private SearchField searchField;

	/**
	 * Set the search field for which this builder should build a 'Type_Gui5_Field'
	 * object from.
	 * 
	 * @param searchField
	 *          the search field for which a 'Type_Gui5_Field' object should be
	 *          build.
	 * @return this field builder instance.
	 */
	FieldBuilder setSearchField(final SearchField searchField) {
		this.searchField = searchField;
		return this;
	}

	/**
	 * Set the concatenator of the given search field. It defines the logical
	 * operator ('AND' / 'OR') between this search field and the next one.
	 * 
	 * @param concatenator
	 *          the concatenator of the search field.
	 * @return this field builder instance.
	 */
	FieldBuilder setConcatenator(final SynOperator concatenator) {
		this.concatenator = concatenator;
		return this;
	}

	/**
	 * Builds the 'Type_Gui5_Field' object for the given search field.
	 * 
	 * @return the 'Type_Gui5_Field' object.
	 */
	public Type_Gui5_Field build() {
		// Without a search field an empty Type_Gui5_Field is returned; no id, operator or
		// concatenator is set.
		if (searchField == null) {
			return new Type_Gui5_Field();
		}
		final Type_Gui5_Field field = new Type_Gui5_Field();
		field.setId_Field(searchField.getFieldId());
		applyAlias(searchField, field);
		if (searchField.isValueRequired()) {
			field.setIs_Mandatory(Boolean.TRUE);
		}
		// The configured type is read before adjustDisplay, which may change the display type, so
		// Type_Configured keeps the original template name while Type holds the adjusted one.
		field.setType_Configured(searchField.getDisplayType().getTemplateName());
		searchField.adjustDisplay();
		field.setType(searchField.getDisplayType().getTemplateName());
		final EGenericType type = searchField.getType();
		field.setType_Value(type.name());
		field.setExpression_Value(type.getValidationExpression());
		// The display type is read again here, after adjustDisplay, so the value branch follows
		// the adjusted input type rather than the configured one.
		applyByType(searchField, searchField.getDisplayType(), type, field);
		applyOperator(searchField, field);
		applyConcatenator(concatenator, field);
		applyDependents(searchField, field);
		return field;
	}

	private static void applyAlias(final SearchField searchField,
			final Type_Gui5_Field field) {
		field.setAlias(new SearchFieldLabel(searchField).toString());
	}

	private static void applyByType(final SearchField searchField,
			final InputType inputType, final EGenericType type,
			final Type_Gui5_Field field) {

		// Lists take precedence over the DATE type: a date field shown as a list gets choices, not
		// date defaults.
		if (inputType == InputType.LIST || inputType == InputType.LIST_BIG) {
			FieldValues.applyValueChoices(searchField, field);
		} else if (inputType == InputType.LIST_ADVANCED) {
			FieldValues.applyAdvancedProps(searchField, field);
		} else if (searchField.getType() == EGenericType.DATE) {
			FieldValues.applyDateDefaults(searchField, field);
		} else {
			FieldValues.applyTypedDefaults(searchField, type, field);
		}
	}

	/**
	 * Processes the dependent search fields.
	 * 
	 * @param field
	 *          the 'Type_Gui5_Field' to which the dependent search fields should
	 *          be added.
	 */
	private static void applyDependents(final SearchField searchField,
			final Type_Gui5_Field field) {

		if (!searchField.getChildren().isEmpty()) {
			for (final SearchCriterion child : searchField.getChildren()) {
				// The dependent id is the child's configured search field id (its field id when it
				// has no configuration).
				final String id = String.valueOf(child.getSearchField()
						.getFieldId());
				field.getDependent_Fields().add(id);
			}
		}
		final int hierarchyLevel = searchField.getHierarchyPosition();
		// A negative hierarchy position leaves Hierarchy_Level unset.
		if (hierarchyLevel >= 0) {
			field.setHierarchy_Level(hierarchyLevel);
		}
	}

	private static void applyConcatenator(final SynOperator concatenator,
			final Type_Gui5_Field field) {
		// A null concatenator leaves the field without one, which is the case for the last field
		// in a chain.
		if (concatenator == null) {
			return;
		}
		field.setConcatenator(concatenator.getValue());
	}

	private static void applyOperator(final SearchField searchField,
			final Type_Gui5_Field field) {
		SearchOperator operator;
		final Type_Gui5_Storedquery_Operator op = new Type_Gui5_Storedquery_Operator();
		// A negated strict comparison is rewritten as its complement (NOT > becomes <=, NOT <
		// becomes >=) and carries no negate flag; every other negated operator keeps its type and
		// is sent with Is_Negate set.
		if (searchField.isNegated()) { // flip ...
			operator = searchField.getOperator();
			if (operator == SearchOperator.SYN___GREATER) { // ... from > to <=
				operator = SearchOperator.SYN___SMALLER___EQ;
			} else if (operator == SearchOperator.SYN___SMALLER) { // ... from < to >=
				operator = SearchOperator.SYN___GREATER___EQ;
			} else { // else simply negate the given operator
				op.setIs_Negate(Boolean.TRUE);
			}
		} else {
			operator = searchField.getOperator();
		}
		op.setType(operator.getValue());
		field.setOperator(op);

	}
}
