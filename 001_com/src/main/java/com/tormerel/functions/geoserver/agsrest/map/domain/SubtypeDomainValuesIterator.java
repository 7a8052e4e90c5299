package com.tormerel.functions.geoserver.agsrest.map.domain;

import com.tormerel.core.data.DataRow;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.Map;

public class SubtypeDomainValuesIterator extends CodedValueIterator {
    /**
     * Create the iterator and intialize the root elements.
     *
     * @param domain       The domain that the iterator works on.
     * @param valuesByKey  The subtype ids per value name; the names are iterated over.
     * @param sortRequested  <code>true</code> to have the values sorted.
     */
    public SubtypeDomainValuesIterator(SubtypeDomain domain, Map<String, ArrayList<String>> valuesByKey, boolean sortRequested) {
        // The iterator walks the distinct names; each name maps to the ids of the subtypes that
        // contain it.
        super(domain, valuesByKey.keySet(), sortRequested);

        // Attach the subtype field and the subtype ids to each value
        this.reset();
        // Runs once over all rows, so an empty key set would still call getCurrent once.
        do {
            SubtypeValue value = (SubtypeValue) this.getCurrent();
            value.setSubtypeField(this.allVoid().getField());

            // The name row resolves to its name here, because the domain field is not the subtype
            // field, and the name is then used to look up its subtype ids.
            ArrayList<String> codes = valuesByKey.get(value.getValue(this.allVoid().getField()));
            value.setCodes(codes);
        }
        while (next2());
    }

    protected SubtypeValue createSubtypeValue(final String current) {
        return new SubtypeValue(current);
    }

    @Override
    public DataRow sortAndDedupe() {
        return this.getCurrent();
    }

    @Override
    protected DataRow throwIfError() {
        DataRow current = super.throwIfError();
        // The row itself is removed by filteredIterator right after this call.
        if (Logs.CLIENT.isTraceEnabled()) {
            Logs.CLIENT.trace("SubtypeDomainValuesIterator: remove " + current.toString());
        }
        return current;
    }

    @Override
    protected DataRow lookupRow(final String current) {
        return this.createSubtypeValue(current);
    }
}
