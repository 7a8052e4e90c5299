/*
 * Holds an in-memory list of result records from one query or service result, together with the
 * service, view, result id and result kind that name it, and exposes it both as a column-bearing
 * data source and as a listenable recordset. Records are found by record key through a linear scan
 * of the list, and most methods that read or change the list synchronize on the instance. Column,
 * identifier and map capabilities are answered by the descriptor given at construction. Subclasses
 * supply the query id, whether access needs authorisation, and the recordset type; hasUserAccess
 * combines the first two with the user rights lookup.
 */
package com.tormerel.functions.data.query;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.ColumnDescriptor;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.Queryable;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.FixedList;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.RecordsetWrapper;
import com.tormerel.functions.data.tables.backed.recordset.listening.ListenableRecordset;
import com.tormerel.functions.data.tables.backed.recordset.listening.LayerRef;
import com.tormerel.functions.data.reference.RecordKey;
import com.tormerel.functions.data.reference.RecordsetRefParser;
import com.tormerel.functions.data.reference.ResultKind;
import com.tormerel.functions.geoserver.GeometryField;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.CacheKey;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.user.UserQueryLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractRecordset<R extends FeatureTable<?>, T extends DataItem<R>> implements DataSource, Queryable, ListenableRecordset {
	private final LayerSource<?> service;
	private final ConfigParameter config;
	private final ResultKind resultType;
	private final DataIdentifier viewId;
	private final String resultId;
	private final R descriptor;
	/**
	 * Kept in insertion order until sortRecords runs; addRecord keeps record keys unique within
	 * it.
	 */
	private final List<T> records;
	/**
	 * Null until setListener is called.
	 */
	private LayerRef listener;

	public AbstractRecordset(final LayerSource<?> service, final ResultKind resultType, final DataIdentifier viewId,
			final String resultId, final R descriptor, final ConfigParameter config) {
		this.service = service;
		this.resultType = resultType;
		this.viewId = viewId;
		this.resultId = resultId;
		this.descriptor = descriptor;
		this.config = config;
		this.records = new ArrayList<T>();
	}

	public abstract GeometryField getRequest();

	public abstract CacheKey getKey();

	protected abstract boolean isAuthRequired();

	protected abstract String getQueryId();

	protected abstract RecordsetType getRecordsetType();
	public LayerSource<?> getService() {
		return service;
	}
	public ConfigParameter getConfig() {
		return config;
	}

	public ResultKind getResultType() {
		return resultType;
	}

	public DataIdentifier getViewId() {
		return viewId;
	}
	public String getServiceId() {
		// Null when the recordset was built without a service.
		return this.getService() != null ? this.getService().getServiceId() : null;
	}

	/**
	 *
	 * @return Full result-id of this recordset, including a
	 *         {@link ResultKind#RELATE} suffix if present.
	 *
	 * @see #getBaseResultId()
	 */
	public String getResultId() {
		return resultId;
	}

	/**
	 * Returns result-id without the {@link ResultKind#RELATE} suffix.
	 *
	 * @return Result-id of this recordset up to the {@link ResultKind#RELATE}
	 *         suffix.
	 */
	public String getBaseResultId() {
		// Cuts at the first occurrence of the RELATE text: an id made of "q7" followed by that
		// text and anything after it yields "q7"; an id without it is returned whole.
		final String resultId = getResultId();
		if (resultId.contains(ResultKind.RELATE.toString())) {
			return resultId.substring(0, resultId.indexOf(ResultKind.RELATE.toString()));
		} else {
			return resultId;
		}
	}

	public String getRecordsetName() {
		final RecordsetRefParser ref = RecordsetRefParser.create(getResultType(), getServiceId(), getViewId(), getResultId());
		return ref.getFullName();
	}

	/**
	 * Determines whether the current user has access rights to the query that
	 * yielded this record-set.
	 *
	 */
	public boolean hasUserAccess() {
		if (!isAuthRequired()) {
			// If the recordset does not need authorisation, it is visible.
			return true;
		}
		final Optional<UserLayer> userRight = UserQueryLookup.findByDataObject(this);
		if (userRight.isPresent()) {
			// The recordset needs authorisation and the user right is present. Obey the
			// visibility.
			final UserLayer layer = userRight.get();
			return layer.isVisible();
		} else {
			// The recordset needs authorisation and the user right was not found.
			// Consider the config option to show the result in this case.
			return UserQueryLookup.isShowNullValues();
		}
	}

	/**
	 * The result keeps the recordset's order, not the order of recordKeys, and wraps this
	 * recordset with only the matching records.
	 */
	public synchronized RecordsetWrapper<R, T> selectRecords(final Set<RecordKey> recordKeys) {
		final List<T> selected = new ArrayList<T>();
		for (final T record : records) {
			if (recordKeys.contains(record.getRecordKey())) {
				selected.add(record);
			}
		}
		// Checked only when assertions are enabled; otherwise keys that are not in the recordset
		// are dropped and the wrapper holds fewer records.
		assert recordKeys.size() == selected.size() : "record key not present in the recordset";
		return new RecordsetWrapper<R, T>(this, selected);
	}

	/**
	 * Returns an empty selection when the record's key is not in this recordset and assertions are
	 * off.
	 */
	public Cursor selectByRecord(final DataItem<?> record) {
		final Set<RecordKey> search = new HashSet<RecordKey>();
		search.add(record.getRecordKey());
		return selectRecords(search);
	}

	public R getDescriptor() {
		return descriptor;
	}

	/**
	 * The duplicate check and the add run under one lock, so two threads cannot both add the same
	 * key; a record whose key is already present is rejected with false.
	 */
	public synchronized boolean addRecord(final T record) {
		if (isNew(record)) {
			records.add(record);
			return true;
		} else {
			return false;
		}
	}

	protected boolean isNew(final T record) {
		return !containsRecord(record.getRecordKey());
	}

	/**
	 * The iterator runs over a FixedList built from the records while the lock is held.
	 */
	@SuppressWarnings("unchecked")
	public synchronized Iterator<T> recordIterator() {
		return new FixedList<T>(records).iterator();
	}

	/**
	 * Only stores the order on the descriptor; the records are not reordered until sortRecords is
	 * called.
	 */
	public void applyOrder(final ColumnDescriptor columnDescriptor) {
		getDescriptor().setOrder(columnDescriptor);
	}

	public synchronized void sortRecords() {
		final ColumnDescriptor descriptor = getDescriptor() != null ? getDescriptor().getOrder() : null;
		// With no descriptor or no order set, the comparator is null and Collections.sort falls
		// back to the natural ordering of the records.
		Collections.sort(records, descriptor);
	}

	/**
	 * Removes the first record with the key and returns it, or null when the key is absent.
	 */
	protected synchronized T removeRecord(final RecordKey recordKey) {
		final int index = indexOf(recordKey);
		if (index == -1) {
			return null;
		}
		final T removedRecord = records.remove(index);
		if (removedRecord != null && Logs.SELECTION.isTraceEnabled()) {
			Logs.SELECTION.trace(toString() + ": remove " + removedRecord.toString());
		}
		return removedRecord;
	}

	public synchronized boolean clearRecords() {
		if (Logs.SELECTION.isTraceEnabled()) {
			Logs.SELECTION.trace(toString() + ": clear");
		}
		records.clear();
		// Returns false even when records were removed.
		return false;
	}

	/**
	 * Returns the index of the first record whose key equals recordKey, or -1.
	 */
	protected synchronized int indexOf(final RecordKey recordKey) {
		for (int i = 0; i < records.size(); i++) {
			if (records.get(i).getRecordKey().equals(recordKey)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Not synchronized itself; the lock is taken inside indexOf.
	 */
	public boolean containsRecord(final RecordKey recordKey) {
		return indexOf(recordKey) != -1;
	}

	public synchronized T getRecord(final RecordKey recordKey) {
		final int index = indexOf(recordKey);
		if (index == -1) {
			return null;
		} else {
			return records.get(index);
		}
	}

	public synchronized boolean hasRecords() {
		return !records.isEmpty();
	}

	@Override
	public List<? extends Column> getColumns() {
		return descriptor.getColumns();
	}

	@Override
	public Column getColumn(final String fieldName) {
		return descriptor.getColumn(fieldName);
	}

	@Override
	public Column getPrimaryColumn() {
		return descriptor.findPrimaryColumn();
	}

	@Override
	public DataIdentifier getNewGenIdentifier() {
		return descriptor.getNewGenIdentifier();
	}

	@Override
	public String getNativeIdentifier() {
		// Derived from the descriptor's new-generation identifier, so both always agree.
		return getNewGenIdentifier().toString();
	}

	@Override
	public String getName() {
		return "AbstractRecordset/" + descriptor.getSource().getName();
	}

	@Override
	public boolean isSpatialContainer() {
		return descriptor.hasGeometry();
	}

	@Override
	public boolean canBeVisualizedOnMap() {
		return descriptor.isVisualizable();
	}

	public boolean isReady() {
		return true;
	}

	/**
	 * @return Number of records in this recordset.
	 */
	public int getCount() {
		// Reads the size without taking the lock.
		return records.size();
	}

	@Override
	public void setListener(final LayerRef listener) {
		this.listener = listener;
	} 

	@Override
	public LayerRef getListener() {
		return listener;
	}

	@Override
	public String toString() {
		// Lists every record, so the text grows with the recordset.
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		if (service != null) {
			builder.append("serviceId", service.getIdentifier());
		}
		builder.append("viewId", viewId);
		builder.append("resultId", resultId);
		builder.append("recordsCount", records.size());
		builder.append("records", records.toString());
		return builder.toString();
	}
}
