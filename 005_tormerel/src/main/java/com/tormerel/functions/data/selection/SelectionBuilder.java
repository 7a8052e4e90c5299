/*
 * Gathers selected records into a two-level map and turns it into a SelectionContainer. The first
 * level is keyed by service, by a configured config or by SelectionContainer.ALL_KEY; the second
 * level is keyed by layer id. Records come either from a client selection, whose record references
 * are resolved through a RecordSetRegistry, or from recordsets and record sets added directly.
 * Each of these calls also replaces the primary layer, taken from the listeners of the records.
 */
package com.tormerel.functions.data.selection;

import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.core.config.ConfigValues;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.access.model.layer.ref.LayerRef;
import com.tormerel.functions.data.records.RecordKey;
import com.tormerel.functions.data.records.RecordsetRefAll;
import com.tormerel.functions.data.records.RecordsetRefParser;
import com.tormerel.functions.data.records.ResolvedRecord;
import com.tormerel.functions.data.query.AbstractRecordset;
import com.tormerel.functions.data.recordsets.RecordSetRegistry;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.querying.result.QueryResult;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class SelectionBuilder<R extends DataItem<QueryResult>> {

    /**
     * Stays NEW unless setSelection supplies a type.
     */
    private Selection_Type_List selectionType = Selection_Type_List.NEW;

    /**
     * Insertion-ordered at both levels and in the record sets, so records added later for the same
     * key and layer merge into one set.
     */
    private final Map<Object, Map<String, Set<R>>> selectionsByKey = new LinkedHashMap<>();

    private LayerRef primaryLayer;


    public SelectionBuilder<R> setSelection(SELECTION_Client selection, RecordSetRegistry<QueryResult, ?> recordSetRegistry) {
        // A missing selection type falls back to NEW; with a blank fidset the method stops here,
        // leaving records and primary layer as they were.
        this.selectionType = selection.getSelection_Type() != null ? selection.getSelection_Type() : Selection_Type_List.NEW;
        if (StringUtils.isBlank(selection.getFidset())) {
            return this;
        }
        // All references are resolved into a separate map first and merged only afterwards, so an
        // unresolvable reference throws before this builder's map is touched.
        resolveRecords(selection, recordSetRegistry).forEach((entryKey, layers) ->
                layers.forEach((layerId, records) -> this.selectionsByKey
                        .computeIfAbsent(entryKey, k -> new LinkedHashMap<>())
                        .computeIfAbsent(layerId, k -> new LinkedHashSet<>())
                        .addAll(records)));
        // The primary layer is replaced even when none is found, in which case it becomes null.
        this.primaryLayer = findPrimaryLayer(selection, recordSetRegistry);
        return this;
    }

    private Map<Object, Map<String, Set<R>>> resolveRecords(SELECTION_Client selection, RecordSetRegistry<QueryResult, ?> recordSetRegistry) {
        Map<Object, Map<String, Set<R>>> resolvedRecords = new LinkedHashMap<>();
        for (String ref : SelectionUtil.recordRefs(selection)) {
            addLayerRecords(recordSetRegistry, ref, resolvedRecords);
        }
        return resolvedRecords;
    }

    private void addLayerRecords(RecordSetRegistry<QueryResult, ?> recordSetRegistry, String ref, Map<Object, Map<String, Set<R>>> resolvedSelection) {
        RecordKey key = RecordsetRefParser.parse(ref);
        AbstractRecordset<QueryResult, ?> recordSet = recordSetRegistry.getRecordSet(key);
        if (recordSet == null) {
            throwUnresolvedRecordset(key);
        }
        // Records of one recordset share an entry key; the layer level is named by the layer id
        // parsed from the reference.
        Object entryKey = keyOf(recordSet);
        if (resolvedSelection.get(entryKey) == null) {
            resolvedSelection.put(entryKey, new LinkedHashMap<>());
        }
        String serviceName = key.getLayerId();
        if (resolvedSelection.get(entryKey).get(serviceName) == null) {
            resolvedSelection.get(entryKey).put(serviceName, new LinkedHashSet<>());
        }
        // Both failure paths throw, so a reference either adds its record or aborts the whole
        // setSelection call.
        R r = resolveRecord(recordSet, key);
        if (r == null) {
            throwUnresolvedRecord(key, recordSet);
        }
        resolvedSelection.get(entryKey).get(serviceName).add(r);
    }

    private static void throwUnresolvedRecordset(RecordKey key) {
        throw ThrowableUtil.uncheckedException("cannot resolve recordset (" + key.toString() + ")", null);
    }

    private static void throwUnresolvedRecord(RecordKey key, AbstractRecordset<QueryResult, ?> recordSet) {
        StringBuilder builder = new StringBuilder("cannot resolve record (" + key.toString() + ")");
        // The recordset's full text is appended only when selection debug logging is on, which
        // keeps the message short otherwise.
        if (Logs.SELECTION.isDebugEnabled()) {
            builder.append(". Records: " + recordSet.toString());
        }
        throw ThrowableUtil.uncheckedException(builder.toString(), null);
    }

    private R resolveRecord(AbstractRecordset<QueryResult, ?> recordSet, RecordKey key) {
        // A reference to the whole recordset yields one ResolvedRecord for the recordset's view
        // instead of a single record.
        if (key instanceof RecordsetRefAll) {
            return (R) new ResolvedRecord(recordSet, recordSet.getViewId());
        }
        return castRecord(recordSet.getRecord(key));
    }

    private LayerRef findPrimaryLayer(SELECTION_Client selection, RecordSetRegistry<QueryResult, ?> recordSetRegistry) {
        // Unlike resolveRecords, this pass skips references whose recordset, record or service is
        // missing instead of throwing. With several distinct listeners, the one returned depends
        // on HashSet order, not on reference order.
        Set<LayerRef> listeners = new HashSet<>(1);
        for (String ref : SelectionUtil.recordRefs(selection)) {
            RecordKey key = RecordsetRefParser.parse(ref);
            AbstractRecordset<QueryResult, ?> recordSet = recordSetRegistry.getRecordSet(key);
            if (recordSet == null) {
                continue;
            }
            R r = castRecord(recordSet.getRecord(key));
            if (r == null || r.getResult().getService() == null) {
                continue;
            }
            Optional.ofNullable(r.getResult()
                    .getListener())
                    .ifPresent(listeners::add);
        }
        return CollectionUtils.isNotEmpty(listeners) ? listeners.iterator().next() : null;
    }

    /**
     * A recordset with a service is keyed by that service. Without a service but with a configured
     * config, it is keyed by the config. With neither, it is keyed by ALL_KEY.
     */
    private static Object keyOf(AbstractRecordset<QueryResult, ?> recordSet) {
        if (recordSet.getService() != null) {
            return recordSet.getService();
        }
        if (ConfigValues.isConfigured(recordSet.getConfig())) {
            return recordSet.getConfig();
        }
        return SelectionContainer.ALL_KEY;
    }

    public SelectionBuilder<R> addRecordset(AbstractRecordset<?, R> recordSet) {
        return addRecords(recordsOf(recordSet));
    }

    /**
     * Files records under the same key rules, read from each record's result, and under the layer
     * identifier from IdentifierFactory.ofObject. Only records with a service contribute
     * listeners. The primary layer is replaced on every call and becomes null when no listener is
     * found.
     */
    public SelectionBuilder<R> addRecords(Set<R> records) {
        Set<LayerRef> listeners = new HashSet<>(1);
        for (R d : records) {
            Object entryKey;
            if (d.getResult().getService() != null) {
                entryKey = d.getResult().getService();
                CollectionUtils.addIgnoreNull(listeners, d.getResult().getListener());
            } else {
                entryKey = ConfigValues.isConfigured(d.getResult().getConfig()) ?
                        d.getResult().getConfig() : SelectionContainer.ALL_KEY;
            }
            if (this.selectionsByKey.get(entryKey) == null) {
                this.selectionsByKey.put(entryKey, new LinkedHashMap<>());
            }
            String serviceName = IdentifierFactory.ofObject(d.getLayer());
            if (this.selectionsByKey.get(entryKey).get(serviceName) == null) {
                this.selectionsByKey.get(entryKey).put(serviceName, new LinkedHashSet<>());
            }
            this.selectionsByKey.get(entryKey).get(serviceName).add(d);

        }
        this.primaryLayer = CollectionUtils.isNotEmpty(listeners) ? listeners.iterator().next() : null;
        return this;
    }

    /**
     * The builder's own map object is handed to the container, not a copy made here.
     */
    public SelectionContainer<R> build() {
        return new SelectionContainer<>(selectionType, selectionsByKey, primaryLayer);
    }

    // helpers

    private static <R extends DataItem<QueryResult>> Set<R> recordsOf(AbstractRecordset<?, R> recordSet) {
        // Records are copied into a HashSet, so the recordset's iteration order is not kept; a
        // recordset without records gives an immutable empty set.
        if (recordSet.hasRecords()) {
            Iterator<R> iterator = recordSet.recordIterator();
            Set<R> records = new HashSet<>();
            while (iterator.hasNext()) {
                records.add(iterator.next());
            }
            return records;
        }
        return Collections.emptySet();
    }

    @SuppressWarnings("unchecked")
    private R castRecord(DataItem<QueryResult> record) {
        return (R) record;
    }

}
