/*
 * Sorts map entries holding NamedToggles by display name, comparing them with the collator for the
 * session's locale. The result is a LinkedHashMap that keeps that order.
 */
package com.tormerel.functions.impl.filter2;

import com.tormerel.core.util.SupportedLocale;
import com.tormerel.core.util.TextUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ValueComparator implements Comparator {

    /**
     * The input map is left untouched; keys and values are copied into a new map in sorted order.
     */
    public static Map<String, NamedToggle> sortByValue(Map<String, NamedToggle> unsortMap) {

        List<Map.Entry<String, NamedToggle>> list = new LinkedList<>(unsortMap.entrySet());

        // Sorting the list based on values
        Collections.sort(list, new ValueComparator());
        // Collections.sort is stable, so entries with equal names keep the input map's iteration
        // order.
        Map<String, NamedToggle> sortedMap = new LinkedHashMap<>();
        for (Map.Entry<String, NamedToggle> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object arg0, Object arg1) {
        return compareEntries((Map.Entry<String, NamedToggle>) arg0, (Map.Entry<String, NamedToggle>) arg1);
    }

    public final int compareEntries(Map.Entry<String, NamedToggle> arg0, Map.Entry<String, NamedToggle> arg1) {

        // Entries, toggles and names are checked in turn. At each level identical references
        // compare equal and null sorts after non-null; for example, the names b, null and a sort
        // as a, b, null.
        if (arg0 == arg1) {
            return 0;
        }
        if (arg0 == null || arg1 == null) {
            return (null == arg0 ? 1 : -1);
        }

        NamedToggle value1 = arg0.getValue();
        NamedToggle value2 = arg1.getValue();
        if (value1 == value2) {
            return 0;
        }
        if (value1 == null || value2 == null) {
            return (null == value1 ? 1 : -1);
        }

        String dn1 = value1.getDisplayName();
        String dn2 = value2.getDisplayName();
        if (dn1 == dn2) {
            return 0;
        }
        if (dn1 == null || dn2 == null) {
            return (null == dn1 ? 1 : -1);
        }

        // The locale is read from the session on each comparison, so sorting needs a current
        // session.
        SupportedLocale locale = SupportedLocale.fromSession();
        Comparator<String> comp = TextUtil.getComparator(locale);
        return comp.compare(dn1, dn2);

    }

}
