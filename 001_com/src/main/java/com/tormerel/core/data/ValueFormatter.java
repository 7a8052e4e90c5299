package com.tormerel.core.data;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.functions.impl.filter.Filter2;

import java.util.Set;

/**
 * The coded values of a field taken from another source, e.g. a lookup table configured in
 * WebOffice: the key field holds the codes, the value field the labels.
 */
public abstract class ValueFormatter extends CodedValueDomain {

	/** All keys and values, for the use. */
	public abstract ValueList findAll(DataSection section);

	/** The keys and values that pass the filter. */
	public abstract ValueList findValues(Filter2 filter, boolean sortedByDisplayValue);

	/** The length of the longest value. */
	public abstract int getMaxValueLength();

	/** The values of a field value (key). */
	public abstract String[] getValues(Object fieldValue);

	/** The first value of the key, null if there is none. */
	public abstract String getValue(String key);

	/** The first value of the field value, null if there is none. */
	public abstract String lookupValue(String fieldValue);

	/** The values of the lookup column for the key. */
	public abstract String[] getValuesForKey(String key);

	/** The keys and values whose value is (or starts with) the text. */
	public abstract ValueList findByValue(String value, boolean startsWith);

	/** The keys that contain the text. */
	public abstract Set<String> getContainingKeys(String fragment, boolean ignoreCase);

	/** The keys that start with the text. */
	public abstract Set<String> getStartingKeys(String fragment, boolean ignoreCase);

	/** The field of the keys (codes). */
	public abstract DataColumn getKeyField();

	/** Whether the values are restricted by a filter. */
	public abstract boolean isFiltered();

	/** Forgets the values read, so they are read again. */
	public abstract void reset();

	/** The field of the values (labels). */
	public abstract DataColumn getValueField();

	/** The fields searched for values. */
	public abstract DataColumn[] getFields();

	/** The kind of the formatter. */
	public abstract FormatterType getType();

	/**
	 * The field of this formatter's source that stands for the field of another formatter, null
	 * if the field is of another source.
	 */
	protected DataColumn resolveLinkedField(final DataColumn field) {
		// By default no field of another formatter is linked to this source.
		return null;
	}

	@Override
	public String getLabel(final String code) {
		// A code's label is the first value found for it.
		return lookupValue(code);
	}

	@Override
	public String[] findCodes(final String label) {
		final ValueList found = findByValue(label, false);
		// No match gives an empty array, never null.
		if (found == null || found.isEmpty2()) {
			return new String[0];
		}
		final java.util.List<String> codes = new java.util.ArrayList<>();
		// The loop reads the current row before moving on, so the list is first put back on its
		// first row. Because the list is not empty, it has a current row. Rows without a key are
		// skipped, and repeated keys are kept as often as they occur.
		found.reset();
		do {
			final Object code = found.getCurrent().getValue(getKeyField());
			if (code != null) {
				codes.add(String.valueOf(code));
			}
		} while (found.next2());
		return codes.toArray(new String[0]);
	}

	@Override
	public Set<String> findStartingWith(final String text, final boolean caseSensitive) {
		// The key searches take an ignore-case flag, which is the inverse of caseSensitive.
		return getStartingKeys(text, !caseSensitive);
	}

	@Override
	public Set<String> findContaining(final String text, final boolean caseSensitive) {
		// Same inversion: caseSensitive false asks the key search to ignore case.
		return getContainingKeys(text, !caseSensitive);
	}

	@Override
	public EGenericType getGenericType() {
		final DataColumn keys = getKeyField();
		// Without a key field, the codes are treated as strings.
		return keys != null ? keys.getGenericType() : EGenericType.STRING;
	}

	/** The values are read when they are first asked for. */
	@Override
	public void load() {
		// The returned list is not kept here; only the reading of the value-list section counts.
		findAll(DataSection.VALUELIST);
	}

	/** The column that holds the labels. */
	@Override
	public DataColumn getLookupColumn() {
		return getValueField();
	}
}
