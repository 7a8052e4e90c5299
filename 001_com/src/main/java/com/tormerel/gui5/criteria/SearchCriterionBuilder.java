package com.tormerel.gui5.criteria;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.PARAM_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.config.project.Syn_Comparison;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.query.QueryLimits;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.gui.InputType;
import com.tormerel.gui5.selection.SearchField;

import java.math.BigInteger;

import org.apache.log4j.Logger;

/**
 * Collects a comparison, a search field and flags through chained with-methods; build then decides
 * the criterion's display type and possible values and creates the SearchCriterion. The search
 * field must be set before build, since its type is read first, and the comparison is needed too.
 * Advanced builds may query the field's service. Failures are recorded as warnings on the query or
 * search field configuration so that later builds skip the query.
 */
class SearchCriterionBuilder {

	private static final Logger LOG = Logs.CLIENT;

	private Syn_Comparison comparison;

	private SearchField searchField;

	private boolean dependsOnClient;

	private boolean advanced;

	private Filter2 listFilter;

	SearchCriterionBuilder() {
	}

	SearchCriterionBuilder withComparison(Syn_Comparison comparison) {
		this.comparison = comparison;
		return this;
	}

	SearchCriterionBuilder withSearchField(SearchField searchField) {
		this.searchField = searchField;
		return this;
	}

	SearchCriterionBuilder withDependsOnClient(boolean dependsOnClient) {
		this.dependsOnClient = dependsOnClient;
		return this;
	}

	/**
	 * @param advanced whether the possible values of the search field are loaded.
	 */
	SearchCriterionBuilder withAdvanced(boolean advanced) {
		this.advanced = advanced;
		return this;
	}

	SearchCriterionBuilder withListFilter(Filter2 listFilter) {
		this.listFilter = listFilter;
		return this;
	}

	/**
	 * Starts from the type's default display type: dates show as dates, binaries as text, booleans
	 * as lists, and other types as the comparison dictates.
	 */
	SearchCriterion build() {

		Syn_Comparison comparison = this.comparison;
		boolean advanced = this.advanced;
		EGenericType type = searchField.getType();
		InputType displayType = getDisplayTypeFor(type, comparison);
		ValueList possibleValues = null;
		boolean dataDisplay = false;

		if (advanced) {

			// Show a list instead of a text box if the search field has a domain
			displayType = adjustForDomain(displayType);

			/*
			 * Only load a list if this is an approved input type
			 */
			if ((displayType == InputType.LIST || displayType == InputType.LIST_BIG)
					&& type != EGenericType.BOOLEAN) {

				// Booleans keep their list but never query the service. An existing warning on the
				// query or field configuration skips the query. A big list is capped at
				// QueryLimits.getMaxListValueTotal() and sets dataDisplay, so values are not
				// queried again below.
				try {
					BigInteger limit = null;

					if (!getQueryConfig(searchField).hasWarning(LOG_ERROR_CODE.REST_LAYER_DOES_NOT_SUPPORT_STATISTICS)
							&& !searchField.getConfig()
									.hasWarning(CLIENT_ERROR_CODE.CAN_NOT_GET_POSSIBLE_VALUES)) {

						if (displayType == InputType.LIST_BIG) {
							limit = BigInteger.valueOf(QueryLimits.getMaxListValueTotal());
							dataDisplay = true;
						}

						possibleValues = searchField.getService().executeQuery(listFilter, limit, false,
								dataDisplay);
					}

				} catch (UncheckedException e) {

					// Known failures become configuration warnings, which later builds check
					// before querying, and a too-big table disables the comparison's big input
					// list. Any other failure propagates out of build.
					if (e.isCode(LOG_ERROR_CODE.REST_LAYER_DOES_NOT_SUPPORT_STATISTICS)) {
						/*
						 * Add a warning to the query configuration
						 */
						getQueryConfig(searchField).addWarning("Can not get distinct values on the layer", e,
								e.getCode());
					} else if (e.isCode(CLIENT_ERROR_CODE.CAN_NOT_GET_POSSIBLE_VALUES)) {
						DataColumn col = searchField.getService().getParentField();

						searchField.getConfig().addWarning("Can not get distinct values of the field " + col.getName(), e,
								e.getCode(), searchField.getTitle());
					} else if (displayType == InputType.LIST_BIG && e.isCode(CLIENT_ERROR_CODE.TOO_BIG_TABLE)) {
						/*
						 * Table too big, disable the big input list
						 */
						this.comparison.getBIG_INPUT_LIST().disable(null, e, null);
					} else {
						throw e;
					}
				}

				// A failed, skipped or empty load falls back to an advanced list when the field
				// allows one, and to text otherwise. For example, a STRING field whose query
				// carries no statistics warning becomes LIST_ADVANCED.
				if (possibleValues == null || possibleValues.isEmpty2()) {

					/*
					 * Determine the input type in case no possible values could be loaded.
					 */
					if (hasUsablePossibleValues(searchField)) {

						if (LOG.isDebugEnabled()) {
							LOG.debug(String.format(
									"The search field %s will be displayed as a list advanced because the list of the possible values is not available",
									searchField.toString()));
						}

						displayType = InputType.LIST_ADVANCED;

					} else {

						if (LOG.isDebugEnabled()) {
							LOG.debug(String.format("The search field %s will be displayed as a text because"
									+ " the possible values can not be displayed", searchField.toString()));
						}

						displayType = InputType.TEXT;
					}

					// Do not query the possible values again
					dataDisplay = true;
				}
			}

		} else {
			// Non-advanced criteria drop their configured default values.
			disableDefaultValues();
		}

		/*
		 * Load the possible values if an advanced list can not be used.
		 */
		if (displayType == InputType.LIST_ADVANCED && !hasUsablePossibleValues(searchField)) {

			// An advanced list that the field cannot support is replaced by a plain list or by
			// text. All values are queried, with no filter or limit, unless a query already ran
			// above.
			if (!dataDisplay) {
				possibleValues = searchField.getService().executeQuery(null, null, false, false);
			}

			displayType = getDisplayTypeForValues(type, possibleValues);
		}

		SearchCriterion criterion = new SearchCriterion(searchField, comparison, dependsOnClient, advanced, listFilter,
				filterEmptyValues(displayType, possibleValues), displayType);

		return criterion;
	}

	private InputType getDisplayTypeForValues(EGenericType type, ValueList possibleValues) {

		// Any non-empty list gives LIST whatever the type, and a null or empty one gives TEXT.
		if (possibleValues != null && !possibleValues.isEmpty2()) {

			if (LOG.isDebugEnabled()) {
				LOG.debug(String.format("The search field %s will be displayed as a list because its type is %s.",
						searchField.toString(), type.toString()));
			}

			return InputType.LIST;
		}

		if (LOG.isDebugEnabled()) {
			LOG.debug(String.format(
					"The search field %s will be displayed as a text because the possible values can not be displayed",
					searchField.toString()));
		}

		return InputType.TEXT;
	}

	private InputType adjustForDomain(InputType displayType) {
		// Only text boxes change: a text field with a data source is shown as a list instead.
		if (displayType == InputType.TEXT && searchField.getDataSource() != null) {

			if (LOG.isDebugEnabled()) {
				LOG.debug(String.format(
						"The search field %s has a domain attached and is configured as textbox, field will be displayed as listbox",
						searchField.toString()));
			}

			return InputType.LIST;
		}

		return displayType;
	}

	/*
	 * Disable the default values of a criterion that depends on another one
	 * (hierarchy)
	 */
	private void disableDefaultValues() {
		// Every enabled parameter is disabled with a warning. The local searchField here is the
		// comparison's referenced configuration, not the builder's field.
		if (!Objects.isVoid(comparison.getPARAMS())) {
			for (PARAM_Config par : comparison.getPARAMS()) {
				if (!par.isDisabled()) {

					SEARCHFIELD_Config searchField = (SEARCHFIELD_Config) comparison.getRef_Searchfield();
					String msg = "Ignore the default value " + par.getValue() + " configured on "
							+ searchField.getSelfield() + " because the search criterium"
							+ " depends on another one (hierarchy).";

					par.disable(msg, null, LOG_ERROR_CODE.UNEXPECTED_DEFAULT_VALUE);
				}
			}
		}
	}

	/*
	 * Empty possible values are returned as null unless the field is a big list
	 */
	private static ValueList filterEmptyValues(InputType displayType, ValueList possibleValues) {
		// For example, an empty list for a LIST field becomes null, while an empty list for
		// LIST_BIG is kept.
		return (displayType != InputType.LIST_BIG
				&& (possibleValues == null || possibleValues.isEmpty2()))
						? null
						: possibleValues;
	}

	private static InputType getDisplayTypeFor(EGenericType type, Syn_Comparison comparison) {

		switch (type) {
		case DATE:
			return InputType.DATE;
		case BINARY:
			return InputType.TEXT;
		case BOOLEAN:
			return InputType.LIST;
		default:
			return InputType.fromComparison(comparison);
		}
	}

	private static boolean hasUsablePossibleValues(SearchField searchField) {

		// String fields and fields with a data source qualify, unless their configuration exists
		// and the owning query carries the statistics warning.
		if ((searchField.getType() == EGenericType.STRING)
				|| searchField.getDataSource() != null) {

			/*
			 * Do not consider a searchfield display type advanced if the layer query failed
			 * configuration.
			 */
			if (searchField.getConfig() != null) {
				return !getQueryConfig(searchField)
						.hasWarning(LOG_ERROR_CODE.REST_LAYER_DOES_NOT_SUPPORT_STATISTICS);
			}

			return true;
		}

		return false;
	}

	private static ConfigParameter getQueryConfig(SearchField searchField) {
		// Walks from the search field's configuration to its enclosing QUERY_Config and returns
		// that config's parent, so the field must have a configuration.
		return searchField.getConfig()
				.getAncestor(QUERY_Config.class)
				.getParent();
	}

}
