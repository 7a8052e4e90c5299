package com.tormerel.functions.selection;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.GeometryHolder;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.FixedList;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.lookup.LayerGroup;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.compositekeys.KeyType;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.DynamicSelection;
import com.tormerel.functions.impl.querying.join.JoinKey;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Represents a generic view/resultset/recordset/layer/table/... with its specified records (rows) of type {@link RecordSetView}. Supports filtering and simple storage of its records.
 */
public abstract class AbstractRecordset<R extends ParameterColumn<?>, T extends RecordSetView<R>> implements ApplicationLayer, GeometryHolder {
    /**
     * the type of this recordset 
     */
    private final KeyType keyType;

    /**
     * the query context of this result, or null
     */
    private JoinKey queryContext;

    /**
     * the view id of the view from which this recordset originated
     */
    private final ViewId viewId;

    /**
     * the result set id (base id + any relate suffix) of the view from which this recordset originated
     */
    private final String resultId;

    /**
     * the context of this selection
     */
    private final R recordset;

    /**
     * the nodes of this selection
     */
    private final List<T> records;

    /**
     * the configuration parameter of this result
     */
    private final ConfigParameter parameter;

    /**
     * the service inside which the context recordset is located or <code>null</code>
     */
    private final ServiceSource<?> service;

    /**
     * Constructor
     * 
     * @param service
     *            the service containing the context-layer, or <code>null</code>
     * @param keyType
     *            the type of selection
     * @param viewId
     *            the id of the context recordset
     * @param resultId
     *            the id for the result getting displayed
     * @param recordset
     *            the context table
     * @param parameter
     *            the query that was executed to display the specified result
     */
    public AbstractRecordset(ServiceSource<?> service, KeyType keyType, ViewId viewId, String resultId, R recordset, ConfigParameter parameter) {
	this.service = service;
	this.keyType = keyType;
	this.viewId = viewId;
	this.resultId = resultId;
	this.recordset = recordset;
	this.parameter = parameter;
	records = new ArrayList<>();
    }

    public abstract LayerSource getDescriptor();

    public abstract DynamicSelection getLabel();

    protected abstract boolean isSingleRecord();

    protected abstract String getEnvelope();

    protected abstract RecordSetType getQueryConfig();

    public ServiceSource<?> getService() {
	return service;
    }

    public ConfigParameter getParameter() {
	return parameter;
    }

    public KeyType getKeyType() {
	return keyType;
    }

    public ViewId getViewId() {
	return viewId;
    }

    public String getServiceId() {
	return (service != null) ? service.getId() : null;
    }

    public String getResultId() {
	return resultId;
    }

    public String getBaseResultId() {
	String resultId2 = getResultId();
	// The relate suffix starts at the first occurrence of the RELATE marker; a result id "base"
	// plus that marker plus "2" yields "base".
	if (resultId2.contains(KeyType.RELATE.toString())) {
	    return resultId2.substring(0, resultId2.indexOf(KeyType.RELATE.toString()));
	} else {
	    return resultId2;
	}
    }

    public String getLayerName() {
	return CompositeKeys.createKey(getKeyType(), getServiceId(), getViewId(), getResultId()).getBaseKey();
    }

    /**
     * Anything but a single record always needs a refresh; a single record refreshes only when
     * null values are shown for it.
     */
    public boolean needsRefresh() {
	if (isSingleRecord()) {
	    UserQueryContainer queryContainer = UserQueryContainer.findForResource(this);
	    if (queryContainer != null) {
		return queryContainer.hasNullValueDisplay();
	    } else {
		return UserQueryContainer.isShowNullValues();
	    }
	} else {
	    return true;
	}
    }

    public synchronized LayerGroup<R, T> filterBy(Set<FeatureKey> idSubset) {
	ArrayList<T> subRecords = new ArrayList<>();

	for (T record : records) {
	    if (idSubset.contains(record.getDescriptor())) {
		subRecords.add(record);
	    }
	}

	// Keys missing from this recordset trip this assertion only when assertions are enabled;
	// otherwise the group is simply smaller.
	assert idSubset.size() == subRecords.size() : "record key not present in the recordset";

	return new LayerGroup<>(this, subRecords);
    }

    /**
     * filters this recordset down to the record having the key of the specified record.
     * 
     * @param parentView
     *            the record whose key is sought
     * @return the matching records of this recordset
     */
    public Cursor setParentView(RecordSetView<?> parentView) {
	Set<FeatureKey> idSubset = new HashSet<>();
	idSubset.add(parentView.getDescriptor());
	return filterBy(idSubset);
    }

    /**
     * simple storage, get the columns and styles related to the table
     *
     * @return the context recordset of this selection
     */
    public R getRecordset() {
	return recordset;
    }

    /**
     * adds an entry to this recordset
     * 
     * @param record
     *            the entry to add
     * @return <code>true</code> if not already present (not equal to an already added entry).
     */
    public synchronized boolean addRecord(T record) {
	// Records are unique by descriptor; a duplicate is rejected and reported as false.
	if (containsKey(record.getDescriptor())) {
	    return false;
	}

	records.add(record);
	return true;
    }

    public synchronized Iterator<T> iterateRecords() {
	// Iterates over a snapshot so callers may add or remove records while iterating.
	return new FixedList<T>(records).iterator();
    }

    public void setSort(SortOrder sort) {
	getRecordset().setComparator(sort);
    }

    public synchronized void sortRecords() {
	// A null comparator sorts by the records' natural ordering.
	SortOrder comparator = (getRecordset() != null) ? getRecordset().getComparator() : null;
	Collections.sort(records, comparator);
    }

    protected synchronized T removeRecord(FeatureKey descriptor) {
	// Lookup is a linear scan over the records, comparing descriptors with equals.
	int index = indexOf(descriptor);
	if (index == -1) {
	    return null;
	}

	T feature = records.remove(index);
	if (feature != null && Logs.SELECTION.isTraceEnabled()) {
	    Logs.SELECTION.trace(toString() + ": remove " + feature.toString());
	}
	return feature;
    }

    /**
     * Clears all records; this base version always returns false.
     */
    public synchronized boolean isVisible() {
	if (Logs.SELECTION.isTraceEnabled()) {
	    Logs.SELECTION.trace(toString() + ": clear");
	}
	records.clear();
	return false;
    }

    protected synchronized int indexOf(FeatureKey descriptor) {
	for (int i = 0; i < records.size(); i++) {
	    if (records.get(i).getDescriptor().equals(descriptor)) {
		return i;
	    }
	}
	return -1;
    }

    /**
     * Not synchronized itself, but indexOf holds the lock for the scan.
     */
    public boolean containsKey(FeatureKey key) {
	return indexOf(key) != -1;
    }

    public synchronized T getRecord(FeatureKey key) {
	int index = indexOf(key);
	if (index == -1) {
	    return null;
	}
	return records.get(index);
    }

    public synchronized boolean hasRecords() {
	return !records.isEmpty();
    }

    //
    // table columns and identifiers, delegated to the context recordset
    //
    @Override
    public List<? extends DataColumn> getColumns() {
	return recordset.getColumns();
    }

    @Override
    public DataColumn getColumn(String name) {
	return recordset.getColumn(name);
    }

    @Override
    public DataColumn getPrimaryColumn() {
	return recordset.getPrimaryColumnWrapper();
    }

    @Override
    public DataColumn getDisplayColumn() {
	return null;
    }

    @Override
    public ViewId getNewGenIdentifier() {
	return recordset.getNewGenIdentifier();
    }

    @Override
    public String getNativeIdentifier() {
	return getNewGenIdentifier().toString();
    }

    @Override
    public String getName() {
	return "AbstractRecordset/" + recordset.getConfigDataset().getName();
    }

    @Override
    public boolean isMap() {
	return recordset.isMapColumn();
    }

    @Override
    public boolean canVisualize() {
	return recordset.canVisualize2();
    }

    public boolean isEnabled() {
	return true;
    }

    public static List<String> collectIds(Iterator<? extends RecordSetView<?>> featureIt) {
	// A void iterator yields an immutable empty list; otherwise a new mutable list of labels is
	// returned.
	if (Objects.isVoid(featureIt)) {
	    return Collections.emptyList();
	}

	List<String> ids = new ArrayList<>();
	while (featureIt.hasNext()) {
	    ids.add(featureIt.next().getLabel());
	}
	return ids;
    }

    @Override
    public boolean isSupportsEsriPrecision() {
	return false;
    }

    /**
     * Read without the lock, so the count may be stale while another thread adds or removes
     * records.
     */
    public int getRecordCount() {
	return records.size();
    }

    public void setQueryContext(JoinKey queryContext) {
	this.queryContext = queryContext;
    }

    public JoinKey getQueryContext() {
	return queryContext;
    }

    @Override
    public String toString() {
	ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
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
