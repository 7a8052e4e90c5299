/*
 * Builds advanced criteria from a bare search field with a new default comparison: equals criteria
 * depend on the client and between criteria do not.
 */
package com.tormerel.gui5.criteria;

import com.tormerel.core.config.project.Syn_Between;
import com.tormerel.core.config.project.Syn_Equals;
import com.tormerel.gui5.selection.SearchField;

class SearchCriterionFactory {

	private SearchCriterionFactory() {
		// non-instantiable
	}

	/**
	 * Because the criterion is advanced, the build may query the field's service for possible
	 * values.
	 */
	static SearchCriterion createEqualsCriterion(SearchField searchField) {

		Syn_Equals comp = new Syn_Equals();

		return new SearchCriterionBuilder().withSearchField(searchField)
				.withComparison(comp)
				.withDependsOnClient(true)
				.withAdvanced(true)
				.build();
	}

	static SearchCriterion createBetweenCriterion(SearchField searchField) {

		Syn_Between comp = new Syn_Between();

		return new SearchCriterionBuilder().withSearchField(searchField)
				.withComparison(comp)
				.withDependsOnClient(false)
				.withAdvanced(true)
				.build();
	}
}
