package com.tormerel.gui5.criteria;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.config.project.Input_List_Advanced;
import com.tormerel.core.data.ValueList;
import com.tormerel.gui.InputType;
import com.tormerel.gui5.selection.SearchOperator;

import java.util.List;

/**
 * Describes an atomic search configuration.
 */
public interface SearchField extends SearchNode {

	/**
	 * @return the generic type of the search field.
	 */
	EGenericType getType();

	/**
	 * @return the id of the search field.
	 */
	String getFieldId();

	/**
	 * @return the (synthesize) field name of the field(s), not necessarily a field
	 *         name defined in a layer!
	 */
	String getFieldName();

	/**
	 * @return expected max. field size.
	 */
	int getFieldSize();

	/**
	 * Position of the field in a hierarchy, starting at 1; -1 when it is not in one.
	 */
	int getHierarchyPosition();

	/**
	 * Whether the input list is set advanced
	 */
	boolean isAdvanced();

	/**
	 * The advanced input list configuration, null if none applies.
	 */
	Input_List_Advanced getInputList();

	/**
	 * @return the SQL operator for the Filter definition.
	 */
	SearchOperator getOperator();

	/**
	 * The parameter value of the search criteria BETWEEN x AND y will be x for 1
	 * and y for 2.
	 */
	String getParamValue(int paramNr);

	/**
	 * The display type of the search field.
	 */
	InputType getDisplayType();

	/**
	 * @return the search field in the service the search is executed on.
	 */
	com.tormerel.gui5.selection.SearchField getSearchField();

	/**
	 * The child Query criteria in this Criteria definition respecting the hierarchy.
	 */
	List<SearchCriterion> getChildren();

	/**
	 * Whether the query configuration requires result values.
	 */
	boolean isValueRequired();

	/**
	 * Whether the condition is negated.
	 */
	boolean isNegated();

	/**
	 * Whether this search field is top level.
	 */
	boolean isTopLevel();

	/**
	 * Whether the search field depends on values changed by the client.
	 */
	boolean dependsOnClient();

	/**
	 * Possible values of the search criterion, may be null.
	 */
	ValueList getPossibleValues();

	/**
	 * Called to revise the display type after the hierarchy is known; does nothing by default.
	 */
	default void adjustDisplay() {
	}
}
