/*
 * Wraps one configured comparison on a search field and answers what the search form needs: the
 * operator, 1-based parameter values, display type, possible values and place in a hierarchy. The
 * builder supplies the initial display type and possible values. adjustDisplay may later switch a
 * text field in a hierarchy to a list by querying the field's service with the stored list filter.
 * Parents link children through addChild, which is what makes a criterion non-top-level, and
 * isHierarchical combines that with dependsOnClient.
 */
package com.tormerel.gui5.criteria;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.Input_List_Advanced;
import com.tormerel.core.config.project.PARAM_Config;
import com.tormerel.core.config.project.Search_Option_List;
import com.tormerel.core.config.project.Syn_Between;
import com.tormerel.core.config.project.Syn_Comparison;
import com.tormerel.core.config.project.Syn_Equals;
import com.tormerel.core.config.project.Syn_Greater;
import com.tormerel.core.config.project.Syn_Like;
import com.tormerel.core.config.project.Syn_Smaller;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.ValueFormatter;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.format.Granularity;
import com.tormerel.functions.impl.DataField;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.gui.InputType;
import com.tormerel.gui5.selection.SearchOperator;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.apache.log4j.Logger;

/**
 * A search criterion (an SQL condition) from a QUERY configuration.
 */
public class SearchCriterion implements SearchField {

	/**
	 * The logger.
	 */
	private static final Logger log = Logs.CLIENT;

	/**
	 * Only the length of this string, four characters, is used: it strips the leading four
	 * characters of a comparison's simple class name when building the unsupported-operator
	 * message.
	 */
	private static final String operatorPrefix = Syn_Equals.class.getName().substring(0, 4);

	private final com.tormerel.gui5.selection.SearchField searchField;

	private final Syn_Comparison comparison;

	private final Filter2 listFilter;

	private InputType displayType;

	private ValueList possibleValues;

	private boolean child, dependsOnClient, advanced;

	private List<SearchCriterion> children = new ArrayList<SearchCriterion>();

	SearchCriterion(com.tormerel.gui5.selection.SearchField searchField, Syn_Comparison comparison, boolean dependsOnClient,
			boolean advanced, Filter2 listFilter, ValueList possibleValues, InputType displayType) {

		this.searchField = searchField;
		this.comparison = comparison;
		this.dependsOnClient = dependsOnClient;
		this.advanced = advanced;
		this.listFilter = listFilter;
		this.displayType = displayType;
		this.possibleValues = possibleValues;
	}

	@Override
	public void adjustDisplay() {

		// Only text fields with a hierarchy position of 1 or more are changed, and a
		// client-dependent one becomes an empty list at once, without querying any values.
		if (displayType != InputType.TEXT) {
			return;
		} else if (!isInHierarchy()) {
			return;
		} else if (dependsOnClient()) {

			if (log.isDebugEnabled()) {
				log.debug("The search field " + searchField + " will be displayed as an empty list because"
						+ " it depends on values that will be changed by the client");
			}

			displayType = InputType.LIST;
			return;

		} else if (!isHierarchical()) {
			log.warn("The search field " + searchField + " will remain unchanged because an unhandled condition occurred.");
			return;
		}

		// A null, failed or empty result leaves the field as text, while a non-empty one becomes
		// both the list and its values.
		Optional<ValueList> possible = fetchPossibleValues();

		possible = possible.filter(p -> !p.isEmpty2());

		if (possible.isPresent()) {

			if (log.isDebugEnabled()) {
				log.debug("The search field " + searchField + " will be displayed as a list because it is in a hierarchy");
			}

			displayType = InputType.LIST;
			possibleValues = possible.get();
		}

		else {

			if (log.isDebugEnabled()) {
				log.debug("The search field " + searchField + " will be displayed as a text because"
						+ " the possible values can not be displayed");
			}

			displayType = InputType.TEXT;
		}
	}

	private Optional<ValueList> fetchPossibleValues() {

		Optional<ValueList> possible;

		// Only an UncheckedException is turned into an empty result; other exceptions reach the
		// caller.
		try {

			ValueList list = searchField.getService().executeQuery(listFilter, null, false, false);
			possible = Optional.ofNullable(list);

		} catch (UncheckedException ex) {

			if (log.isDebugEnabled()) {
				log.debug("Could not get possible values for " + searchField + ", cause: " + ex);
			}

			possible = Optional.empty();
		}

		return possible;
	}

	public boolean isHierarchical() {
		return isInHierarchy() && (isTopLevel() || !dependsOnClient());
	}

	public boolean isInHierarchy() {
		return getHierarchyPosition() >= 1;
	}

	@Override
	public int getHierarchyPosition() {
		String value = comparison.getHierarchical_Pos();
		// A void position gives -1, so isInHierarchy is false, while "2" gives 2. A value that is
		// not an integer throws NumberFormatException.
		return !Objects.isVoid(value) ? Integer.parseInt(value) : -1;
	}

	@Override
	public EGenericType getType() {
		return searchField.getType();
	}

	@Override
	public SearchOperator getOperator() {

		// Between, greater and smaller are honoured only for comparable field types without a
		// domain. Otherwise they fall through to the checks below, where they are disabled and
		// treated as equals.
		if (searchField.getService().getType().isComparable()) {

			if (searchField.getService().getDomain() != null) {
				// Comparison operators do not apply to fields with a domain
			}

			else if (comparison instanceof Syn_Between) {
				return SearchOperator.SYN___BETWEEN;
			} else if (comparison instanceof Syn_Greater) {
				return SearchOperator.SYN___GREATER;
			} else if (comparison instanceof Syn_Smaller) {
				return SearchOperator.SYN___SMALLER;
			}
		}

		if (comparison instanceof Syn_Like) {
			Search_Option_List predicate = ((Syn_Like) comparison).getSearchoption();
			switch (predicate) {
			case STARTS___WITH:
				return SearchOperator.SYN___STARTS___WITH;
			case CONTAINS:
				return SearchOperator.SYN___CONTAINS;
			case PHONETIC:
				return SearchOperator.SYN___PHONETIC;
			default:
				throw UncheckedException.ni(predicate.name());
			}

		} else if (!comparison.isDisabled() && !(comparison instanceof Syn_Equals)) {

			// For a Syn_Greater comparison this yields Greater. The isDisabled check above skips
			// comparisons that are already disabled, and the comparison is disabled with a warning
			// code before equals is returned.
			String operator = comparison.getClass().getSimpleName().substring(operatorPrefix.length());
			String msg = "Unsupported search operator " + operator + " for the field "
					+ searchField.getService().toString() + ". Force to EQUALS.";

			comparison.disable(msg, null, LOG_ERROR_CODE.SEARCH_OPERATOR);
		}

		return SearchOperator.SYN___EQUALS;
	}

	@Override
	public com.tormerel.gui5.selection.SearchField getSearchField() {
		return searchField;
	}

	@Override
	public boolean isValueRequired() {
		return comparison.isValmustbe();
	}

	@Override
	public boolean isNegated() {
		return comparison.isNegate();
	}

	@Override
	public String getParamValue(int paramNr) {

		// paramNr counts from 1: for a between comparison with two parameters, 2 reads index 1 and
		// 3 returns null. Disabled parameters also give null.
		if (comparison.getPARAMS().size() < paramNr) {
			return null;
		}

		PARAM_Config param = comparison.getPARAMS().get(paramNr - 1);
		if (param.isDisabled()) {
			return null;
		}

		String value = param.getValue();

		DataField field = getSearchField().getService();
		CodedValueDomain lookup = field.getDomain();

		// With a domain that formats values, the configured value is replaced by its code. When no
		// code matches, the parameter is disabled with a warning and null is returned.
		if (lookup instanceof ValueFormatter) {
			value = ((ValueFormatter) lookup).getCode(value);

			if (value == null) {
				String msg = "Ignore the default value " + param.getValue() + " for the search field "
						+ getSearchField().getService() + " that does not match the possible Lookup identifiers";
				param.disable(msg, null, LOG_ERROR_CODE.UNEXPECTED_DEFAULT_VALUE);
			}
		} else if (field.getType() == EGenericType.DATE) {
			// Configured dates (standard form) are reformatted to the display format, to the day.
			value = value == null ? null : DateFormatter.getDisplayFormat().format(DateFormatter.getParseFormat().parse(value), Granularity.DAY);
		}

		return value;
	}

	@Override
	public InputType getDisplayType() {
		return displayType;
	}

	/**
	 * Unlike getHierarchyPosition, there is no -1 default: it returns null only when no position
	 * is set, and otherwise the parsed number.
	 */
	Integer getHierarchyPositionOrNull() {

		String value = comparison.getHierarchical_Pos();
		return value != null ? Integer.valueOf(value) : null;
	}

	@Override
	public Input_List_Advanced getInputList() {

		// Without a configured list, a comparison under a geolocator configuration gets null and
		// every other comparison gets a new default list.
		Input_List_Advanced list = comparison.getINPUT_LIST_ADVANCED();

		if (list == null) {
			GEOLOCATOR_Config loc = comparison.getAncestor(GEOLOCATOR_Config.class);
			if (loc != null) {
				return null;
			}

			list = new Input_List_Advanced();
		}

		return list;
	}

	/**
	 * Being added as a child is the only thing that makes isTopLevel return false.
	 */
	void addChild(SearchCriterion child) {
		children.add(child);
		child.child = true;
	}

	/**
	 * The child Query criteria in this Criteria definition respecting the hierarchy.
	 */
	@Override
	public List<SearchCriterion> getChildren() {
		// The live list is returned, so callers share it and can change it.
		return children;
	}

	/**
	 * @return the topLevel
	 */
	@Override
	public boolean isTopLevel() {
		return !child;
	}

	@Override
	public boolean dependsOnClient() {
		return dependsOnClient;
	}

	@Override
	public boolean isAdvanced() {
		return advanced;
	}

	@Override
	public ValueList getPossibleValues() {
		return possibleValues;
	}

	/**
	 * Sets the possible values.
	 */
	public void setPossibleValues(ValueList possibleValues) {
		this.possibleValues = possibleValues;
	}

	@Override
	public String getFieldId() {

		// The configured search field id takes precedence; without a configuration, the service
		// field's identifier is used.
		return searchField.getConfig() != null
				? (String) searchField.getConfig().getId_Searchfield()
				: searchField.getService().getIdentifier();
	}

	@Override
	public String getFieldName() {
		return searchField.getService().getFieldName();
	}

	@Override
	public int getFieldSize() {
		return searchField.getService().getLength();
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append(searchField);
		builder.append(comparison);
		return builder.toString();
	}
}
