/*
 * Keeps a name-keyed, insertion-ordered registry of recordsets that subclasses fill through
 * addRecordSet and query by name, selection key, data identifier or service. Every access to the
 * map synchronizes on the map itself. iterator2 and stream2 walk a copy taken under that lock, so
 * callers can add or remove entries while iterating. Lookups by name throw an unchecked client
 * error when the key is absent instead of returning null. clearAll and discardRecordSet both ask
 * the affected recordsets to clear their records, and clearAll reports whether any of those clears
 * returned true.
 */
package com.tormerel.functions.data.recordsets;

import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.sessionmanagement.subsession.AttributeStatus;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.messages.ErrorMessages;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.query.AbstractRecordset;
import com.tormerel.functions.data.keys.SelectionItem;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.impl.FeatureTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;

public abstract class RecordSetRegistry<R extends FeatureTable<?>, T extends AbstractRecordset<R, ? extends DataItem<R>>>
        implements AttributeStatus {

    /**
     * Keyed by recordset name. LinkedHashMap insertion order is the order stream2, iterator2, the
     * finders and toString follow. The map is also the lock object for every method here.
     */
    private final Map<String, T> recordSets = new LinkedHashMap<>();

    public final void removeRecordSet(String recordSetName) {

        synchronized (recordSets) {
            recordSets.remove(recordSetName);
        }
    }

    public final void removeRecordSets(Collection<String> recordSetNames) {

        synchronized (recordSets) {
            // Names that are not registered are ignored, and an empty collection removes nothing.
            recordSets.keySet().removeAll(recordSetNames);
        }
    }

    public boolean containsRecordSet(SelectionItem key) {

        synchronized (recordSets) {
            return recordSets.containsKey(key.getKey());
        }
    }

    public final Iterator<T> iterator2() {
        return snapshotValues().iterator();
    }

    public final Stream<T> stream2() {
        return snapshotValues().stream();
    }

    /**
     * Copies the values while holding the lock, so later adds or removes do not affect an
     * iteration that is already running.
     */
    private List<T> snapshotValues() {
        synchronized (recordSets) {
            return new ArrayList<>(recordSets.values());
        }
    }

    public final T getRecordSet(String recordSetName) {

        synchronized (recordSets) {
            // An absent name throws with OBJECT_NO_MORE_IN_CACHE. The message lists the registered
            // names sorted; for example, key "c" with names b and a gives "recordset cannot be
            // resolved from key c. Recordsets currently in session: [a, b]".
            if (!recordSets.containsKey(recordSetName)) {
                final StringBuilder message = new StringBuilder("recordset cannot be resolved from key ").append(recordSetName);

                if (CollectionUtils.isNotEmpty(recordSets.keySet())) {
                    final String[] usedKeys = recordSets.keySet().toArray(new String[] {});
                    Arrays.sort(usedKeys);

                    message.append(". Recordsets currently in session: ").append(Arrays.toString(usedKeys));
                }

                throw new UncheckedException(message.toString(), null, CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE);
            }

            return recordSets.get(recordSetName);
        }
    }

    public T getRecordSet(SelectionItem key) {

        return getRecordSet(key.getKey());
    }

    /**
     * Compares each recordset's view id to config with equals. The result keeps registry order and
     * may be empty.
     */
    public final List<T> findByIdentifier(DataIdentifier config) {
        return filterRecordSets(q -> q.getViewId().equals(config));
    }

    public List<T> findByLayer(ServiceConfig<?> service) {
        return filterRecordSets(q -> q.getService().equals(service));
    }

    private List<T> filterRecordSets(Predicate<T> filter) {
        synchronized (recordSets) {
            return recordSets.values().stream().filter(filter).collect(Collectors.toList());
        }
    }

    /**
     * Every recordset is asked to clear its records before all entries are dropped. The |= still
     * evaluates every entry after dirty becomes true, so each one is cleared. The method returns
     * true if any clearRecords call returned true.
     */
    public boolean clearAll() {
        boolean dirty = false;
        synchronized (recordSets) {
            for (final String resultName : recordSets.keySet()) {
                dirty |= isDirty(resultName);
            }

            recordSets.clear();

        }
        return dirty;
    }

    /**
     * Registers the recordset under its own name. An entry with the same name is replaced and
     * keeps its original position in the iteration order.
     */
    final void addRecordSet(T recordSet) {
        final String key = recordSet.getRecordsetName();

        synchronized (recordSets) {
            recordSets.put(key, recordSet);
        }
    }

    /**
     * Only clears the records of the named recordset; the entry itself stays registered.
     */
    void discardRecordSet(SelectionItem keyRef) {
        final String key = keyRef.getKey();
        isDirty(key);
    }

    void removeIfPresent(SelectionItem selKeyRef) {

		// Holding the lock across the check and the discard makes the pair atomic.
		// containsRecordSet enters the same monitor again, which Java's reentrant locks allow.
		synchronized (recordSets) {
			if(this.containsRecordSet(selKeyRef)) {
				discardRecordSet(selKeyRef);
			}
		}
	}

    /**
     * Returns whatever clearRecords reports for the recordset registered under recordSetName.
     */
    private boolean isDirty(String recordSetName) {
        final AbstractRecordset<R, ? extends DataItem<R>> recordSset = recordSets.get(recordSetName);

        return recordSset.clearRecords();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        synchronized (recordSets) {
            // Each recordset is prefixed by ErrorMessages.SEPARATOR, so the text starts with a
            // separator and is empty for an empty registry.
            for (final AbstractRecordset<R, ? extends DataItem<R>> q : recordSets.values()) {
                sb.append(ErrorMessages.SEPARATOR).append(q);
            }
        }

        return sb.toString();
    }
}
