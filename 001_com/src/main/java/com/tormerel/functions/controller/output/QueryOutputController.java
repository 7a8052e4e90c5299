/*
 * Collects helpers for subclasses that turn a client selection into a query container for output.
 * Subclasses supply the selection, subaction, record type and target template. buildQuery loads
 * records from the client selection through the record collection that matches the record type.
 * emptyQuery gives a container with no records.
 */
package com.tormerel.functions.controller.output;

import com.tormerel.comm.beans.wocomm_cs.Record_Type;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.data.ViewId;
import com.tormerel.factory.ClientFactoryAccess;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.output.OutputTemplate;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.MapTipRecords;
import com.tormerel.functions.lookup.RecordSetCollection;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.KeyType;
import com.tormerel.functions.selection2.SelectionContainer;
import com.tormerel.functions.selection2.SelectionContainerBuilder;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class QueryOutputController<T extends OutputTemplate<?, ?>> implements ClientFactoryAccess {

	protected abstract Subaction_List getSubaction();

	protected abstract SELECTION_Client getSelection();

	protected abstract Record_Type getRecordType();

	protected abstract T getTarget();

	public abstract SelectionContainer<RecordSetView<AbstractQueryResult>> getQuery();

	protected static SelectionContainer<RecordSetView<AbstractQueryResult>> emptyQuery() {
		return new SelectionContainerBuilder<RecordSetView<AbstractQueryResult>>()
				.addRecords(Collections.emptySet()).build();
	}

	protected SelectionContainer<RecordSetView<AbstractQueryResult>> buildQuery() {
		return new SelectionContainerBuilder<RecordSetView<AbstractQueryResult>>()
				.loadFromClient(getSelection(), getRecordFilter(getRecordType())).build();
	}

	protected static RecordSetCollection<AbstractQueryResult, ?> getRecordFilter(Record_Type recordType) {
		// MAPTIP records come from the map-tip collection; every other record type, including
		// null, uses the general record set manager.
		return recordType == Record_Type.MAPTIP ? MapTipRecords.getInstance() : RecordSetManager.getInstance();
	}

	protected String[] getFieldNames() {
		final String[] fieldNames = ImageZoomResolver.splitFidset(getSelection());
		return fieldNames;
	}

	protected static boolean isAllFields(final String[] fieldNames) {
		// True only when the first entry is exactly the string ^(.*). An empty array throws
		// ArrayIndexOutOfBoundsException.
		return fieldNames[0].equals("^(.*)");
	}

	protected static String getRecordId(final ResultFieldsQueryConfig viewConfig) {
		// Without a geometry group, the placeholder NoID is returned instead of null.
		return viewConfig.getGeometryGroup() != null ? viewConfig.getGeometryGroup().getIdentifier() : "NoID";
	}

	protected static List<String> buildQueries(final String[] keys, final String viewId,
			final ViewId resultsId, String pageId) {
		// Produces one QUERY feature key string per input key, in input order. For example, keys a
		// and b with the same view, results and page ids give two key strings.
		return Stream.of(keys)
				.map(key -> CompositeKeys.createFeatureKey(KeyType.QUERY, viewId, resultsId, pageId, key).toString())
				.collect(Collectors.toList());
	}
}
