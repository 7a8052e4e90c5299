/*
 * Iterates a stored query's conditions as search nodes, in position order and combined with AND.
 * The constructor first resolves the stored query's search fields into a map keyed by
 * configuration. It then wraps the sorted conditions, that map and the query's combined filter in
 * a ConditionIterator, to which hasNext and next delegate. Separately, it may build a between
 * criterion over all parameters, which is exposed through getCurrentCriterion and is not returned
 * by iteration.
 */
package com.tormerel.gui5.criteria;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.MBetweenField;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.functions.impl.userqueries.fields.UserQueryFunction;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.gui5.selection.SearchFieldIterator;
import com.tormerel.gui5.selection.SearchField;

import java.util.HashMap;
import java.util.Map;

/**
 * Iterates over the search criteria contained in a stored query, ordered by
 * position.
 */
public final class StoredQueryIterator implements SearchIterator {

	private ConditionIterator searchIterator;

	private SearchCriterion currentCriterion;

	private final UserStoredQuery storedQuery;

	private final boolean visibleOnly;

	/**
	 * Constructor.
	 * 
	 * @param query         The stored query model
	 * @param visibleSearch Indicates if the search should iterate over the search
	 *                      fields that are filter in the search or all search
	 *                      fields.
	 */
	public StoredQueryIterator(UserStoredQuery query, boolean visibleSearch) {
		// Both fields must be set before the init calls, because initSearchFields reads
		// storedQuery and initCriterion reads isVisibleOnly.
		this.storedQuery = query;
		this.visibleOnly = visibleSearch;

		initSearchFields();
		initCriterion(query);
	}

	@Override
	public boolean isVisibleOnly() {
		return visibleOnly;
	}

	private void initSearchFields() {

		SearchFieldIterator fieldIterator = new SearchFieldIterator(storedQuery.getSearchFields(false),
				storedQuery.getUserQuery());
		// Holds the search fields keyed by their configuration; fields that the iterator returns
		// as null are left out.
		Map searchFields = new HashMap<>();

		while (fieldIterator.hasNext()) {
			try {
				SearchField fs = fieldIterator.nextField();

				if (fs != null) {
					searchFields.put(fs.getConfig(), fs);
				}

			} catch (Exception ex) {
				// An inconsistent map service aborts the whole construction. Any other failure is
				// shown on the client and logged, and only that one field is skipped.
				UncheckedException caught = ThrowableUtil.create(ex);

				if (caught.isCode(CLIENT_ERROR_CODE.INCONSISTENT_MAP_SERVICE)) {
					throw caught;
				}

				caught.displayOnClient();
				ThrowableUtil.logWarning(Logs.CONFIG, "Skip a search field from the stored query form " + storedQuery, caught);
			}
		}

		searchIterator = new ConditionIterator(SynOperator.SYN___AND,
				UserStoredQuery.sortByPosition(storedQuery.getStoredQuery().getConditions()), searchFields,
				storedQuery.combineWith(ConditionFilter.EMPTY));
	}

	void initCriterion(UserStoredQuery query) {

		SearchCriterion criterion = null;
		// Only a full search, not a visible-only one, on a feature-based user query layer gets the
		// between criterion; otherwise currentCriterion stays null.
		if (query.getUserQuery() != null && query.getUserQuery().getLayer() != null && !isVisibleOnly()
				&& query.getUserQuery().getLayer() instanceof UserQueryLayer
				&& ((UserQueryLayer) query.getUserQuery().getLayer()).isFeatureBased()) {

			MBetweenField allparamsFilter = MBetweenField.fromQuery(query.getUserQuery().getQueryConfig());
			UserQueryFunction betweenFunction = new UserQueryFunction(allparamsFilter, query.getUserQuery().getLayer());

			// The wrapping search field reports the fixed between-field identifier as its id, and
			// the factory makes the criterion client-independent and advanced.
			criterion = SearchCriterionFactory.createBetweenCriterion(new SearchField(betweenFunction, null) {
				@Override
				public String getFieldId() {
					return ParameterColumn.BETWEEN_FIELD.getIdentifier();
				}
			});
		}

		this.currentCriterion = criterion;
	}

	public SearchCriterion getCurrentCriterion() {
		return currentCriterion;
	}

	@Override
	public SynOperator getLogicalOperator() {
		return searchIterator.getLogicalOperator();
	}

	@Override
	public boolean hasNext() {
		return searchIterator.hasNext();
	}

	public SearchNode nextCriterion() {
		return searchIterator.nextNode();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isVisualizable() {
		// Follows the user query, its layer and its application layer, so all three must be set.
		return storedQuery.getUserQuery().getLayer().getApplicationLayer().canVisualize();
	}

	@Override
	public SearchNode next() {
		return nextCriterion();
	}

}
