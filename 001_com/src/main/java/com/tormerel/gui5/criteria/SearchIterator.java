package com.tormerel.gui5.criteria;

import java.util.Iterator;

/**
 * Iterates over the nodes of a search, combined by a logical operator.
 */
public interface SearchIterator extends SearchNode, Iterator<SearchNode> {

	/**
	 * @return a logical operator for this search iterator concatenating all
	 *         contained criteria for the query iterator.
	 */
	SynOperator getLogicalOperator();

	/**
	 * Wether this search will return data to be visualized, e.g. a map search.
	 */
	boolean isVisualizable();

	/**
	 * Wether this search should be configured to display only those search fields
	 * configured to be visible or all search fields available.
	 */
	boolean isVisibleOnly();
}
