/*
 * Multilayer recordset for full-text search hits that refreshes the selected hits from the data
 * provider before selecting them. The constructor turns the query description into a
 * ConfiguredQueryResult and points its filter at the field id of the current group project.
 * loadSelection runs that description with the selected keys as filter values, matches the
 * returned rows to existing records by numeric id, gives each match its new row and applies the
 * matches as the selection. Records built by the parent class are FtsRecords because createFeature
 * is routed to createRecord.
 */
package com.tormerel.functions.data.query;

import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.FailedCursor;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.data.FeatureRecord;
import com.tormerel.functions.data.FtsRecord;
import com.tormerel.functions.data.reference.RecordKey;
import com.tormerel.functions.data.recordsets.FtsSession;
import com.tormerel.functions.data.selection.SelectionBuilder;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.ConfiguredQueryResult;
import com.tormerel.functions.impl.FullTextSearchQuery;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.fts.index.settings.FtsIdConverter;
import com.tormerel.functions.impl.fts.search.fields.FtsField;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.QueryableLayer;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.user.factory.UserQueryFactory;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FtsRecordset extends MultilayerQueryLayer {
	private final DynamicLayer<?> queryProvider;
	private final ConfiguredQueryResult description;

	public FtsRecordset(final FtsSession session, final LayerSource<?> service, final DataIdentifier viewId,
			final String resultId, final QueryResult descriptor, final ConfigParameter config, final Cursor cursor,
			final RESOURCE_BUNDLE resourceBundle, final DynamicLayer<?> queryProvider,
			final AbstractQuery<QueryResult> queryDescription) {

		super(session, service, viewId, resultId, descriptor, config, cursor, resourceBundle);
		final ConfiguredQueryResult description;
		// A ConfiguredQueryResult is used as is; a FullTextSearchQuery is turned into one from its
		// user right's query config with the RESULTS config and an empty list; any other type, or
		// null, throws.
		if (queryDescription instanceof ConfiguredQueryResult) {
			description = (ConfiguredQueryResult) queryDescription;
		} else if (queryDescription instanceof FullTextSearchQuery) {
			final AbstractQueryLayer dataSource = (AbstractQueryLayer) queryDescription.getUserRight();
			final QUERYRESULT_Config c = UserQueryFactory.getResultConfig(dataSource.getQueryConfig(), QueryKind.RESULTS);
			description = new ConfiguredQueryResult(dataSource, c, new ArrayList<>());
		} else {
			final String queryDescClass = queryDescription == null ? "null" : queryDescription.getClass().getName();
			throw UncheckedException.ni("FtsRecordSet cannot be instantiated with querydescription of type '"
					+ queryDescClass + "'. Must be QueryDescFts or QueryDescFtsLayer. Aborting...");
		}
		this.queryProvider = queryProvider;
		this.description = description;
		final int fieldId = FtsIdConverter
				.toFieldId(GroupProjectSession.requireGroupProject().getProject())
				.intValue();
		// The filter is shared state on the description, so this field id applies to every later
		// query made through it.
		this.description.getFilter().setFieldId(fieldId);
	}

	protected FtsRecord createRecord(final String layerId, final Row row, final QueryableLayer layer) {
		return new FtsRecord(this, IdentifierFactory.ofObject(layer.getNewGenIdentifier()), layerId, row);
	}

	@Override
	public String getQueryId() {
		// Null only when no description is set.
		return description != null ? description.getUserRight().getQuery().getId() : null;
	}

	@Override
	protected void loadSelection(final Set<RecordKey> selection) {
		final List<Object> filterValues = new ArrayList<Object>();
		for (final RecordKey recordKey : selection) {
			filterValues.add(recordKey.getValue());
		}
		Cursor cursor = null;
		try {
			// The filter values are set only for this query and cleared in finally, so the shared
			// description never keeps them, even when the query throws.
			description.setFilterValues(filterValues);
			cursor = queryProvider.query(description);
		} finally {
			description.setFilterValues(null);
		}
		final Map<String, Row> rowsById = new HashMap<String, Row>();
		if (!cursor.isEmpty()) {
			cursor.moveFirst();
			do {
				final Row row = cursor.getRow();
				// Ids are normalised by parsing as double and truncating to int, so "42" and
				// "42.0" both map to "42"; a value such as 42.7 also maps to "42".
				rowsById.put(String.valueOf((int) Double.parseDouble(String.valueOf(row.getIdentifier()))), row);
			} while (cursor.moveNext());
		} else {
			// An empty cursor is an error only when it is a FailedCursor carrying a failure;
			// otherwise no record matches.
			final UncheckedException failureCause = cursor instanceof FailedCursor
					? ((FailedCursor) cursor).getFailure()
					: null;
			if (failureCause != null) {
				throw failureCause;
			}
		}
		// LinkedHashSet keeps the recordset's order in the selection.
		final Set<FtsRecord> records = new LinkedHashSet<FtsRecord>();
		for (final Iterator<?> i = recordIterator(); i.hasNext();) {
			final FtsRecord item = (FtsRecord) i.next();
			// Uses the same normalisation as the row ids above so that both sides match.
			final String realId = String.valueOf((int) Double
					.parseDouble(String.valueOf(item.getValue(FtsField.ID))));
			final Row row = rowsById.get(realId);
			// Records with no returned row keep their old row and are left out of the selection.
			if (row != null) {
				item.setRow(row);
				records.add(item);
			}
		}
		new SelectionBuilder<FtsRecord>()
				.addRecords(records)
				.build()
				.apply();
	}

	@Override
	protected RecordsetType getRecordsetType() {
		return RecordsetType.FTS;
	}
	
	public DataSource getDataset() {
		return queryProvider;
	}

	@Override
	protected FeatureRecord createFeature(final String layerId, final Row row, final QueryableLayer layer) {
		return createRecord(layerId, row, layer);
	}
}
