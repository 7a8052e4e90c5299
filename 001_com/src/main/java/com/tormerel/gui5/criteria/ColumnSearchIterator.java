/*
 * Turns every visible column of a layer into an equals search criterion, one per call to next,
 * combined with AND. The constructor collects the visible columns up front as selection search
 * fields, and nextCriterion then builds each criterion lazily through SearchCriterionFactory.
 */
package com.tormerel.gui5.criteria;

import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.impl.DataField;
import com.tormerel.gui5.selection.SearchField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Iterates over the visible columns of a layer as search field. The operator is
 * always "equals".
 */
public class ColumnSearchIterator implements SearchIterator {

	private final Iterator<SearchField> columnIterator;

	public ColumnSearchIterator(ConfigurableLayer<?> layer) {
		super();

		List<SearchField> visibleCols = new ArrayList<SearchField>();

		for (DataColumn col : layer.getColumns()) {
			if (col.isVisible()) {

				DataField colField = layer.getUserQuery().getField(col.getName());

				// The anonymous subclass makes the id the string form of the identifier of the
				// column's field in the layer's user query.
				visibleCols.add(new SearchField(colField, null) {
					@Override
					public String getFieldId() {
						return String.valueOf(colField.getIdentifier());
					}
				});
			}
		}

		this.columnIterator = visibleCols.iterator();
	}

	@Override
	public SynOperator getLogicalOperator() {
		return SynOperator.SYN___AND;
	}

	@Override
	public boolean hasNext() {
		return columnIterator.hasNext();
	}

	/**
	 * Each call builds a fresh criterion, and that build may query the field's service for
	 * possible values because the factory builds it as advanced.
	 */
	public SearchNode nextCriterion() {

		SearchField column = columnIterator.next();

		if (column == null) {
			return null;
		}

		SearchCriterion criterion = SearchCriterionFactory.createEqualsCriterion(column);

		return criterion;
	}

	@Override
	public boolean isVisualizable() {
		return true;
	}

	@Override
	public boolean isVisibleOnly() {
		return false;
	}

	@Override
	public SearchNode next() {
		return nextCriterion();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
