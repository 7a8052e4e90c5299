/*
 * Merges several search criteria into one string-typed equals field by joining the parameter
 * values, ids and names of the added criteria with a comma and space, in the order they were
 * added. The id carries a fixed prefix so that splitConcatenatedId can recognise it and recover
 * the member ids. Most other members return fixed values, such as no children, no input list and
 * no possible values.
 */
package com.tormerel.gui5.criteria;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Input_List_Advanced;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.gui.InputType;
import com.tormerel.gui5.selection.SearchOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * Concatenates multiple input criteria into one single field as value. Utility
 * Node to initialise a single parameter in a search query.
 */
public class ConcatenatedSearchField implements SearchField {

	/**
	 * Prefix to identify the value as concatenated search field values.
	 */
	private static final String CONCAT_PREFIX = "syn_concatenated_searchfield";

	/**
	 * Shared by the joined values, ids and names, and used by splitConcatenatedId to cut an id
	 * apart again.
	 */
	private static final String SEPARATOR = ", ";

	/**
	 * Search criteria whose values are concatenated into a single value, in the
	 * order they were added.
	 */
	private final ArrayList<SearchCriterion> fields = new ArrayList<SearchCriterion>();

	/**
	 * Adds a new field to the list of fields to concatenate.
	 */
	public void addField(SearchCriterion criterium) {
		fields.add(criterium);
	}

	@Override
	public SearchOperator getOperator() {
		return SearchOperator.SYN___EQUALS;
	}

	@Override
	public boolean isValueRequired() {
		return true;
	}

	@Override
	public boolean isNegated() {
		return false;
	}

	@Override
	public int getHierarchyPosition() {
		return -1;
	}

	@Override
	public String getParamValue(int paramNr) {
		// Stays null until the first value that Objects.isVoid does not reject, so separators go
		// only between values, and the method returns null if every member's value is void. For
		// example, members with A, a void value and C give A, C.
		StringBuilder value = null;

		for (SearchCriterion criterium : fields) {
			String fvalue = criterium.getParamValue(paramNr);

			if (!Objects.isVoid(fvalue)) {
				if (value == null) {
					value = new StringBuilder();
				} else {
					value.append(SEPARATOR);
				}

				value.append(fvalue);
			}
		}

		return (value == null ? null : value.toString());
	}

	@Override
	public InputType getDisplayType() {
		return InputType.TEXT;
	}

	@Override
	public Input_List_Advanced getInputList() {
		return null;
	}

	@Override
	public List<SearchCriterion> getChildren() {
		// A new empty list is returned on each call, so nothing added to it is kept.
		return new ArrayList<SearchCriterion>();
	}

	@Override
	public boolean isTopLevel() {
		throw UncheckedException.ni();
	}

	@Override
	public boolean dependsOnClient() {
		return false;
	}

	@Override
	public boolean isAdvanced() {
		return false;
	}

	@Override
	public ValueList getPossibleValues() {
		return null;
	}

	@Override
	public com.tormerel.gui5.selection.SearchField getSearchField() {
		return null;
	}

	@Override
	public String getFieldId() {

		// The builder starts with the prefix, so its length is never zero and every member id is
		// preceded by a separator: ids a and b give syn_concatenated_searchfield, a, b.
		StringBuilder concat = new StringBuilder(CONCAT_PREFIX);

		for (SearchCriterion f : this.fields) {
			if (concat.length() > 0) {
				concat.append(SEPARATOR);
			}

			concat.append(f.getSearchField().getFieldId());
		}

		return concat.toString();
	}

	/**
	 * Splits a potential concatenated field configuration id.
	 */
	public static String[] splitConcatenatedId(String id) {
		String[] split = null;

		// A prefixed id drops its first part, so the example id above splits into a and b. A
		// prefixed id with no members yields null, and any other id comes back as a one-element
		// array.
		if (id.startsWith(CONCAT_PREFIX)) {
			String[] parts = id.split(SEPARATOR);

			if (parts.length > 1) {

				split = new String[parts.length - 1];
				for (int i = 1; i < parts.length; i++) {
					split[i - 1] = parts[i];
				}
			}
		} else {
			split = new String[] { id };
		}

		return split;
	}

	@Override
	public String getFieldName() {
		StringBuilder concat = new StringBuilder();

		for (SearchCriterion f : this.fields) {
			if (concat.length() > 0) {
				concat.append(SEPARATOR);
			}

			concat.append(f.getSearchField().getTitle());
		}

		return concat.toString();
	}

	@Override
	public EGenericType getType() {
		return EGenericType.STRING;
	}

	@Override
	public int getFieldSize() {
		return 0;
	}

}
