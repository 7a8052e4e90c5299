/*
 * Builds a SelectionContainer either from a client selection message or from recordsets and
 * records already resolved. Both paths group records into a map of container key to layer id to
 * record set and choose the container key the same way. That key is the owning service if there is
 * one, otherwise the feature or geolocator parameter, otherwise the shared ungrouped key. The join
 * key is taken from records that have a service; when they carry several different ones, which one
 * is kept is not defined. build hands the builder's own map to the container, so add calls made
 * after build change that container as well.
 */
package com.tormerel.functions.selection2;

import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.core.config.FeatureGeolocatorChecker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.querying.join.JoinKey;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetCollection;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.compositekeys.QueryResultKeys;
import com.tormerel.functions.compositekeys.SimpleFeatureKey;
import com.tormerel.functions.selection.AbstractRecordset;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class SelectionContainerBuilder<R extends RecordSetView<AbstractQueryResult>> {
    /**
     * Stays NEW unless loadFromClient reads a type from the client.
     */
    private Selection_Type_List selectionType = Selection_Type_List.NEW;
    /**
     * LinkedHashMap keeps containers in the order their first record was added.
     */
    private final Map<Object,Map<String,Set<R>>> recordsByContainer = new LinkedHashMap<>();
    private JoinKey queryContext;

    /**
     * With a blank fidset only the selection type changes. Otherwise putAll replaces whole
     * container entries with the same key rather than merging their layers, and queryContext is
     * overwritten, possibly with null.
     */
    public SelectionContainerBuilder<R> loadFromClient(SELECTION_Client client,
        RecordSetCollection<AbstractQueryResult, ?> recordsets) {

        this.selectionType = client.getSelection_Type() != null ? client.getSelection_Type() : Selection_Type_List.NEW;

        if(StringUtils.isBlank(client.getFidset())) {
            return this;
        }
        this.recordsByContainer.putAll(parseRecords(client, recordsets));
        this.queryContext = resolveQueryContext(client, recordsets);
        return this;
    }

    /**
     * Fails on the first key whose recordset or record cannot be resolved; the layer id comes from
     * the key's source. Equal records under the same layer are stored once.
     */
    private Map<Object,Map<String,Set<R>>> parseRecords(SELECTION_Client client,
        RecordSetCollection<AbstractQueryResult, ?> rsc) {
        Map<Object,Map<String,Set<R>>> rbc = new LinkedHashMap<>();

        for(String key : ImageZoomResolver.splitFidset(client)) {
            FeatureKey featureKey = CompositeKeys.parseFeatureKey(key);

            AbstractRecordset<AbstractQueryResult, ?> rs = rsc.getRecordSetFor(featureKey);
            if(rs == null) {
                throw ThrowableUtil.create("cannot resolve recordset (" + featureKey.toString() + ")", null);
            }

            Object containerKey = containerKeyOf(rs);
            if(rbc.get(containerKey) == null) {
                rbc.put(containerKey, new LinkedHashMap<String,Set<R>>());
            }
            String layerId = featureKey.getSource();
            if(rbc.get(containerKey).get(layerId) == null) {
                rbc.get(containerKey).put(layerId, new LinkedHashSet<R>());
            }
            R record = resolveRecord(rs, featureKey);
            if(record != null) {
                rbc.get(containerKey).get(layerId).add(record);
            } else {
                StringBuilder message = new StringBuilder("cannot resolve record (" + featureKey.toString() + ")");
                //further debug info for incident hunters
                if(Logs.SELECTION.isDebugEnabled()) {
                    message.append(". Records: " + rs.toString());
                }
                throw ThrowableUtil.create(message.toString(), null);
            }
        }
        return rbc;
    }

    @SuppressWarnings("unchecked")
    private R resolveRecord(AbstractRecordset<AbstractQueryResult, ?> recordSet, FeatureKey featureKey) {
        // A SimpleFeatureKey is not looked up as a record; the whole recordset is wrapped in a
        // QueryResultKeys, which describeSelections later leaves out of IN clauses.
        if(featureKey instanceof SimpleFeatureKey) {
            return (R)new QueryResultKeys(recordSet, recordSet.getViewId());
        }
        return asRecord(recordSet.getRecord(featureKey));
    }

    /**
     * Parses the fidset a second time; unlike parseRecords, keys whose recordset or record cannot
     * be found are skipped instead of failing.
     */
    private JoinKey resolveQueryContext(SELECTION_Client client,
        RecordSetCollection<AbstractQueryResult, ?> rsc) {

        Set<JoinKey> c = new HashSet<>(1);
        for(String key : ImageZoomResolver.splitFidset(client)) {
            FeatureKey featureKey = CompositeKeys.parseFeatureKey(key);
            AbstractRecordset<AbstractQueryResult, ?> rs = rsc.getRecordSetFor(featureKey);
            if(rs == null) {
                continue;
            }
            R record = asRecord(rs.getRecord(featureKey));
            if(record == null) {
                continue;
            }
            if(record.getAlternateIdentifier().getService() != null) {
                CollectionUtils.addIgnoreNull(c, record.getAlternateIdentifier().getQueryContext());
            }
        }
        return CollectionUtils.isNotEmpty(c) ? c.iterator().next() : null;
    }

    /**
     * Same precedence as in addRecords, but read from the recordset instead of the record's
     * alternate identifier.
     */
    private static Object containerKeyOf(AbstractRecordset<AbstractQueryResult, ?> rs) {
        if(rs.getService() != null) {
            return rs.getService();
        } else
            if(FeatureGeolocatorChecker.isFeatureOrGeolocator(rs.getParameter())) {
                return rs.getParameter();
            } else {
                return SelectionContainer.ungroupedKey;
            }
    }

    /**
     * An empty recordset adds nothing, but addRecords still resets queryContext to null.
     */
    public SelectionContainerBuilder<R> addRecordset(AbstractRecordset<?, R> recordset) {
        return addRecords(recordsOf(recordset));
    }

    /**
     * The layer id here comes from the record's recordset view identifier, not from a key source
     * as in parseRecords.
     */
    public SelectionContainerBuilder<R> addRecords(Set<R> records) {
        Set<JoinKey> c = new HashSet<>(1);
        for(R record : records) {
            Object containerKey;
            if(record.getAlternateIdentifier().getService() != null) {
                containerKey = record.getAlternateIdentifier().getService();
                CollectionUtils.addIgnoreNull(c, record.getAlternateIdentifier().getQueryContext());
            } else
                if(FeatureGeolocatorChecker.isFeatureOrGeolocator(record.getAlternateIdentifier().getParameter())) {
                    containerKey = record.getAlternateIdentifier().getParameter();
                } else {
                    containerKey = SelectionContainer.ungroupedKey;
                }

            if(this.recordsByContainer.get(containerKey) == null) {
                this.recordsByContainer.put(containerKey, new LinkedHashMap<String,Set<R>>());
            }
            String layerId = IdentifierFactory.viewIdentifierText(record.getRecords());
            if(this.recordsByContainer.get(containerKey).get(layerId) == null) {
                this.recordsByContainer.get(containerKey).put(layerId, new LinkedHashSet<R>());
            }

            this.recordsByContainer.get(containerKey).get(layerId).add(record);

        }
        // Each call replaces queryContext with a join key from this batch only, or null when the
        // batch has none.
        this.queryContext = CollectionUtils.isNotEmpty(c) ? c.iterator().next() : null;
        return this;
    }

    public SelectionContainer<R> build() {
        return new SelectionContainer<>(this.selectionType, this.recordsByContainer, this.queryContext);
    }

    /**
     * Copies into a HashSet, so the recordset's iteration order is not kept.
     */
    private static <R extends RecordSetView<AbstractQueryResult>> Set<R> recordsOf(AbstractRecordset<?, R> rs) {
        if(rs.hasRecords()) {
            Iterator<R> it = rs.iterateRecords();
            Set<R> result = new HashSet<>();
            while(it.hasNext()) {
                result.add(it.next());
            }
            return result;
        }
        return Collections.emptySet();
    }

    /**
     * The cast to R is unchecked and erased, so a wrong type only fails later where the value is
     * used as R.
     */
    @SuppressWarnings("unchecked")
    private R asRecord(RecordSetView<AbstractQueryResult> view) {
        return (R)view;
    }
}
