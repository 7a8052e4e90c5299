package com.tormerel.core.data;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.functions.impl.filter.Filter2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The coded values of a field as the source of the layer defines them (e.g. an ArcGIS domain or
 * the subtypes of a layer).
 */
public abstract class Domain extends CodedValueDomain {

	/** The codes and their labels, read from the source. */
	public abstract Map<String, String> loadCodedValues();

	/** The kind of the domain. */
	public abstract DomainType getDomainType();

	/** The first code with the label, null if there is none. */
	public abstract String getCodeByName(String name);

	/** The codes with the label. */
	public abstract String[] getCodesForName(String name);

	/** The label of the code, null if it is unknown. */
	public abstract String getNameByCode(String codedValue);

	/** The codes whose label is the value's text. */
	public abstract String[] getCodesForValue(Object value);

	/** The type of the codes. */
	public abstract EGenericType getValueType();

	/** The length of the longest label. */
	public abstract int getMaxLength();

	/** The codes and labels whose label starts with the text. */
	public abstract ValueList iteratorStartingWith(String text, boolean caseSensitive);

	/** The codes whose label starts with the text. */
	public abstract Set<String> keysStartingWith(String text, boolean caseSensitive);

	/** The codes whose label contains the text. */
	public abstract Set<String> keysContaining(String text, boolean caseSensitive);

	/** The fields the codes depend on (e.g. the subtype field). */
	public abstract DataColumn[] getDependentFields();

	/** Whether the domain has coded values. */
	public abstract boolean isCoded();

	/** The domain as a field of codes and labels. */
	public abstract DataColumn asField();

	/** The codes and labels that pass the filter. */
	public abstract ValueList iteratorFiltered(Filter2 filter, boolean sorted);

	/** The codes and labels for the use. */
	public abstract ValueList iterator(DataSection section);

	@Override
	public String getLabel(final String code) {
		// The CodedValueDomain methods are mapped onto the domain's own methods. Overriding those
		// changes both views.
		return getNameByCode(code);
	}

	@Override
	public String[] findCodes(final String label) {
		return getCodesForName(label);
	}

	@Override
	public Set<String> findStartingWith(final String text, final boolean caseSensitive) {
		return keysStartingWith(text, caseSensitive);
	}

	@Override
	public Set<String> findContaining(final String text, final boolean caseSensitive) {
		return keysContaining(text, caseSensitive);
	}

	@Override
	public EGenericType getGenericType() {
		return getValueType();
	}

	@Override
	public List<String> convertValues(final List<String> labels) {
		// Null labels give null, not an empty list.
		if (labels == null) {
			return null;
		}
		final List<String> codes = new ArrayList<>(labels.size());
		for (String label : labels) {
			// Only the first code of a label is taken; other codes with the same label are left
			// out.
			final String code = getCodeByName(label);
			// Labels without a code are dropped, so the result may be shorter than the input and
			// its positions need not match.
			if (code != null) {
				codes.add(code);
			}
		}
		return codes;
	}
}
