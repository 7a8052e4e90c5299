/*
 * Orders subindex records first by type, then by display name, placing null records, null types
 * and null names after non-null ones.
 */
package com.tormerel.functions.impl.fts.admin;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparator for {@link SubindexRecord} objects.
 *
 */
public class SubindexRecordComparator implements Serializable, Comparator {

	private static final long serialVersionUID = -6869486035507127490L;

	/**
	 * Compares the two records; evaluation order: 1) type, 2) subindex name. Null values are sorted last.
	 */
	public int compareRecords(SubindexRecord record1, SubindexRecord record2) {
		if (record1 == record2) {
			return 0;
		}
		if (record1 == null || record2 == null) {
			return record1 == null ? 1 : -1;
		}
		SubindexType type1 = record1.getType();
		SubindexType type2 = record2.getType();
		if (type1 != type2) {
			// Equal types were handled above, so at most one of the two is null here, and it sorts
			// last; otherwise the type's own compareTo decides.
			return type1 == null || type2 == null ? (type1 == null ? 1 : -1) : type1.compareTo(type2);
		}
		String name1 = record1.getSubindexName();
		String name2 = record2.getSubindexName();
		// This identity check also returns 0 when both names are null.
		if (name1 == name2) {
			return 0;
		}
		return name1 == null || name2 == null ? (name1 == null ? 1 : -1) : name1.compareTo(name2);
	}

	@Override
	public int compare(Object record1, Object record2) {
		return compareRecords((SubindexRecord) record1, (SubindexRecord) record2);
	}
}
