package com.tormerel.functions.impl.fts.admin;

import com.tormerel.functions.impl.fts.admin.log.Subindex_FTS;

import java.util.Comparator;

/**
 * Helper class to sort subindex configurations by name.<br>
 *
 */
public class SubindexNameComparator implements Comparator {

    /** Compares the two Subindex_FTS objects alphabetically (case sensitiv!) by subindex name; null objects and names are sorted last
     * @param subindex1 first subindex object to compare<br>
     * @param subindex2 second subindex object to compare<br>
     * @return a negative value if subindex1 name is smaller than subindex2 name<br>
     *          a positive value if subindex1 name is greater than subindex2 name<br>
     *          0 if the names are equal<br>
     */
    public int compareByName(Subindex_FTS subindex1, Subindex_FTS subindex2) {
        // The same reference, or both null, counts as equal. A null subindex sorts after every
        // non-null one.
        if (subindex1 == subindex2) {
            return 0;
        }
        if (subindex1 == null || subindex2 == null) {
            return (subindex1 == null) ? 1 : -1;
        }

        final String subindex1Name = subindex1.getName();
        final String subindex2Name = subindex2.getName();
        // Both names null counts as equal; a null name sorts after any non-null name.
        if (subindex1Name == subindex2Name) {
            return 0;
        }
        if (subindex1Name == null || subindex2Name == null) {
            return (subindex1Name == null) ? 1 : -1;
        }
        // String.compareTo is case sensitive, so "Z" sorts before "a".
        return subindex1Name.compareTo(subindex2Name);
    }

    @Override
    public int compare(Object subindex1, Object subindex2) {
        return compareByName((Subindex_FTS) subindex1, (Subindex_FTS) subindex2);
    }
}
