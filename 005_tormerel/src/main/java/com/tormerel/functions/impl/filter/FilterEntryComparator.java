/*
 * Orders map entries that hold filter entries by entry name, using the text collation of the
 * current language. sortByValue rebuilds a map in that order. compare casts its arguments and
 * hands them to compareEntries, which puts null entries, then null values, then null names after
 * non-null ones before it compares names.
 */
package com.tormerel.functions.impl.filter;

import com.tormerel.core.util.Language;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.text.SortKey;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FilterEntryComparator implements Comparator {

    public static Map<String, FilterEntry> sortByValue(Map<String, FilterEntry> inst) {
        // The entries are copied into a list so they can be sorted, and the LinkedHashMap keeps
        // insertion order. The returned map therefore iterates in sorted order with the original
        // keys.
        List<Map.Entry<String, FilterEntry>> list = new LinkedList<Map.Entry<String, FilterEntry>>(inst.entrySet());

        Collections.sort(list, new FilterEntryComparator());

        Map<String, FilterEntry> result = new LinkedHashMap<String, FilterEntry>();
        for (Map.Entry<String, FilterEntry> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }

        return result;
    }

    public final int compareEntries(Map.Entry<String, FilterEntry> o1, Map.Entry<String, FilterEntry> o2) {
        if (o1 == o2) {
            return 0;
        }

        if (o1 == null || o2 == null) {
            // Returning 1 when o1 is null places the null after the non-null side, so nulls sort
            // last. The same pattern repeats for values and for names.
            return (o1 == null) ? 1 : -1;
        }

        FilterEntry filterEntry1 = o1.getValue();
        FilterEntry filterEntry2 = o2.getValue();
        if (filterEntry1 == filterEntry2) {
            return 0;
        }

        if (filterEntry1 == null || filterEntry2 == null) {
            return (filterEntry1 == null) ? 1 : -1;
        }

        String name1 = filterEntry1.getName();
        String name2 = filterEntry2.getName();
        // This identity check also covers the case where both names are null.
        if (name1 == name2) {
            return 0;
        }

        if (name1 == null || name2 == null) {
            return (name1 == null) ? 1 : -1;
        }

        // The comparator is fetched on every comparison, so the language that is current at call
        // time decides the order.
        final Language currentLanguage = Language.getCurrentLanguage();
        final Comparator comparator = TextUtil.getComparator(currentLanguage);
        return new SortKey(name1, comparator).compareTo(new SortKey(name2, comparator));
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareEntries((Map.Entry<String, FilterEntry>) o1, (Map.Entry<String, FilterEntry>) o2);
    }

}
