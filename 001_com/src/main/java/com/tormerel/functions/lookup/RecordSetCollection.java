/*
 * Session value holding record sets keyed by layer name in insertion order, with every access
 * synchronized on the map. Readers get snapshot lists, so iteration can run while other threads
 * add or remove sets. Sets are added under getLayerName and looked up, tested or unloaded under a
 * CompositeKey's base key; unloading queries visibility before removal.
 */
package com.tormerel.functions.lookup;

import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.data.ViewId;
import com.tormerel.functions.compositekeys.CompositeKey;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.selection.AbstractRecordset;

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

public abstract class RecordSetCollection<R extends ParameterColumn<?>, T extends AbstractRecordset<R, ? extends RecordSetView<R>>>
		implements SessionValue {

	/**
	 * LinkedHashMap keeps first-insertion order; replacing a set under an existing name keeps its
	 * original position.
	 */
	private final Map<String, T> recordSets = new LinkedHashMap<>();

	public final void removeRecordSet(String key) {
		synchronized (recordSets) {
			recordSets.remove(key);
		}
	}

	public final void removeRecordSets(Collection<String> keys) {
		synchronized (recordSets) {
			recordSets.keySet().removeAll(keys);
		}
	}

	public boolean containsRecordSet(CompositeKey searchKey) {
		synchronized (recordSets) {
			return recordSets.containsKey(searchKey.getBaseKey());
		}
	}

	public final Iterator<T> getRecordSetIterator() {
		return getRecordSetList().iterator();
	}

	public final Stream<T> getRecordSetStream() {
		return getRecordSetList().stream();
	}

	/**
	 * Copies the values under the lock, so the returned iterator and stream never see later
	 * changes and cannot throw ConcurrentModificationException because of them.
	 */
	private List<T> getRecordSetList() {
		synchronized (recordSets) {
			return new ArrayList<>(recordSets.values());
		}
	}

	public final T getRecordSet(String key) {
		synchronized (recordSets) {
			// An unknown key throws instead of returning null; the message lists the current keys
			// sorted, e.g. "Recordsets currently in session: [a, b]", and omits the list when the
			// map is empty.
			if (!recordSets.containsKey(key)) {
				StringBuilder msg = new StringBuilder("recordset cannot be resolved from key ").append(key);
				if (CollectionUtils.isNotEmpty(recordSets.keySet())) {
					String[] currentKeys = recordSets.keySet().toArray(new String[] {});
					Arrays.sort(currentKeys);
					msg.append(". Recordsets currently in session: ").append(Arrays.toString(currentKeys));
				}
				throw new UncheckedException(msg.toString(), null, CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE);
			}

			return recordSets.get(key);
		}
	}

	public T getRecordSetFor(CompositeKey descriptor) {
		return getRecordSet(descriptor.getBaseKey());
	}

	public final List<T> getRecordSetsByView(ViewId viewId) {
		return filterRecordSets(r -> r.getViewId().equals(viewId));
	}

	public List<T> getRecordSetsByLayer(ServiceDefinition<?> layer) {
		return filterRecordSets(r -> r.getService().equals(layer));
	}

	private List<T> filterRecordSets(Predicate<T> filterTest) {
		synchronized (recordSets) {
			return recordSets.values().stream().filter(filterTest).collect(Collectors.toList());
		}
	}

	public boolean unloadAll() {
		boolean resultsVisible = false;
		synchronized (recordSets) {
			for (String key : recordSets.keySet())
				resultsVisible |= isRecordSetVisible(key);
			recordSets.clear();
		}
		return resultsVisible;
	}

	final void addRecordSet(T recordSet) {
		String key = recordSet.getLayerName();
		synchronized (recordSets) {
			recordSets.put(key, recordSet);
		}
	}

	/** queries the visibility of the record set, then removes it from the map */
	void unloadRecordSet(CompositeKey descriptor) {
		isRecordSetVisible(descriptor.getBaseKey());
		removeRecordSet(descriptor.getBaseKey());
	}

	void unloadIfPresent(CompositeKey key) {
		synchronized (recordSets) {
			// The check and the removal share one lock, so no other thread can remove the key in
			// between; Java locks are reentrant, so the nested synchronized calls do not block.
			if (containsRecordSet(key))
				unloadRecordSet(key);
		}
	}

	private boolean isRecordSetVisible(String key) {
		// The key must be present; an absent key makes get return null and isVisible throw
		// NullPointerException.
		return recordSets.get(key).isVisible();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		synchronized (recordSets) {
			// Each record set is preceded by a line separator, so non-empty output starts with
			// one.
			for (AbstractRecordset<?, ?> ds : recordSets.values()) {
				sb.append(FileUtil.LINE_SEPARATOR).append(ds);
			}
		}
		return sb.toString();
	}
}
