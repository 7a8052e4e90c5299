package com.tormerel.core.data;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.util.Identifiable;

import java.util.List;
import java.util.Set;

/**
 * The coded values of a field: each stored value (code) stands for a label shown to the user.
 * The codes come from the source of the layer ({@link Domain}) or from a lookup table
 * ({@link ValueFormatter}).
 */
public abstract class CodedValueDomain implements Identifiable {

	/**
	 * The label of a code.
	 *
	 * @return the label, or null if the code is unknown
	 */
	public abstract String getLabel(String code);

	/** The codes with the label; empty or null if there are none. */
	public abstract String[] findCodes(String label);

	/**
	 * The code of a label: the first of {@link #findCodes(String)}.
	 *
	 * @return the code, or null if no code has the label
	 */
	public String getCode(final String label) {
		final String[] codes = findCodes(label);
		// findCodes may give null or an empty array; both give null. When several codes share a
		// label, the order of findCodes decides the one returned.
		return codes != null && codes.length > 0 ? codes[0] : null;
	}

	/** The codes whose labels start with the text; empty if there are none. */
	public abstract Set<String> findStartingWith(String text, boolean caseSensitive);

	/** The codes whose labels contain the text; empty if there are none. */
	public abstract Set<String> findContaining(String text, boolean caseSensitive);

	/** The type of the codes. */
	public abstract EGenericType getGenericType();

	/**
	 * The codes of labels.
	 *
	 * @return the codes, or null if the labels cannot be converted
	 */
	public abstract List<String> convertValues(List<String> labels);

	/** Reads the codes and labels, if they are not read yet. */
	public abstract void load();

	/** Whether only the labels are shown, never the codes (e.g. where a code has no label). */
	public boolean isLabelOnly() {
		// Defaults for a plain domain; subclasses override them where they apply.
		return false;
	}

	/** Whether the codes depend on the subtype of the feature. */
	public boolean isSubtypeBased() {
		return false;
	}

	/** The column of the source that holds the labels, null if the domain has no such column. */
	public DataColumn getLookupColumn() {
		return null;
	}
}
