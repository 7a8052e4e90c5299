/*
 * An immutable holder of four FilterCombineMode values, one for each combining situation: with
 * another filter, with search, with spatial selection and with editing. The constructor is
 * package-private, so instances come from OperatorSettingsFactory. CombineOperatorResolver reads
 * one of these modes per scope.
 */
package com.tormerel.functions.impl.filter.set;

import com.tormerel.functions.impl.filter.FilterCombineMode;

public class OperatorSettings {

	private final FilterCombineMode anotherFilterOperator;
	private final FilterCombineMode searchOperator;
	private final FilterCombineMode spatialOperator;
	private final FilterCombineMode editingOperator;

	OperatorSettings(
			FilterCombineMode anotherFilterOperator, //
			FilterCombineMode searchOperator, //
			FilterCombineMode spatialOperator, //
			FilterCombineMode editingOperator) {
		this.anotherFilterOperator = anotherFilterOperator;
		this.searchOperator = searchOperator;
		this.spatialOperator = spatialOperator;
		this.editingOperator = editingOperator;
	}
	
	public FilterCombineMode getAnotherFilterOperator() {
		return anotherFilterOperator;
	}

	public FilterCombineMode getSearchOperator() {
		return searchOperator;
	}

	public FilterCombineMode getSpatialOperator() {
		return spatialOperator;
	}

	public FilterCombineMode getEditingOperator() {
		return editingOperator;
	}

}
