/*
 * Builds the selection for a query result, choosing a table-backed recordset when the cursor and
 * config both describe a table and a plain QueryLayer otherwise.
 */
package com.tormerel.functions.data.query;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.tables.backed.cursor.TableCursor;
import com.tormerel.functions.data.tables.backed.recordset.listening.LayerRef;
import com.tormerel.functions.data.tables.backed.recordset.listening.TableBackedRecordset;
import com.tormerel.functions.data.reference.ResultKind;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.impl.projections.CentroidProjections;
import com.tormerel.functions.impl.querying.result.QueryResult;

import java.util.Optional;

public class RecordsetFactory {
	private RecordsetFactory() {
	}

	public static AbstractSelection create(final LayerSource<?> service, final QueryResult descriptor,
			final ConfigParameter config, final Cursor cursor, final ResultKind resultType, final DataIdentifier viewId,
			final String resultId, final Optional<CentroidProjections> ownerChanged) {

		final AbstractSelection recordset;
		if (isTableBacked(config, cursor)) {
			final TableCursor tableCursor = (TableCursor) cursor;
			final DynamicLayer dynamicLayer = tableCursor.getLayer();
			// The service argument is ignored on this path; the service is resolved from the
			// cursor's layer.
			final LayerSource<?> serviceSource = MapServiceResolver.resolve(dynamicLayer);
			recordset = new TableBackedRecordset(serviceSource, resultType, viewId, resultId, descriptor,
					(TABLE_Config) config, dynamicLayer, ownerChanged);
			final LayerRef listener = tableCursor.getListener();
			// Hands the cursor's listener on to the new recordset.
			recordset.setListener(listener);
		} else {
			recordset = new QueryLayer(service, resultType, viewId, resultId, descriptor, config, ownerChanged);
		}
		if (Logs.SELECTION.isTraceEnabled()) {
			Logs.SELECTION.trace(recordset.toString() + " created");
		}
		return recordset;
	}

	private static boolean isTableBacked(final ConfigParameter config, final Cursor cursor) {
		// Both conditions are needed; a TableCursor with any other config leads to a QueryLayer.
		return (cursor instanceof TableCursor)
				&& (config instanceof TABLE_Config);
	}
}
