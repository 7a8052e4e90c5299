package com.tormerel.functions.data.field;

import com.tormerel.core.data.Column;
import com.tormerel.core.data.SearchExpression;
import com.tormerel.functions.impl.filter.FilterExpression;

import java.math.BigInteger;

/**
 * Field type representing search column.
 *
 */
public interface SearchColumn extends Column {
	/**
	 * Gets the search field source column.
	 */
	Column getSourceColumn();

	/**
	 * Returns whether this column is a searchable column.
	 */
	boolean isSearchable();

	/**
	 * Display label of the column.
	 */
	String getLabel();

	/**
	 * Builds the search expression of this column.
	 *
	 * @param userExpressionAST
	 *            UI input
	 * @param searchFieldConfigId
	 *            SEARCHFIELD_Config id
	 * @param featureContext
	 * @param undecorated
	 * @return
	 */
	SearchExpression buildExpression(FilterExpression userExpressionAST, BigInteger searchFieldConfigId,
			boolean featureContext, boolean undecorated);
}
