/*
 * Joins the rows of a table query to features of a layer. buildQuery gathers the distinct,
 * non-null key values of the source rows and builds an ExactGeometryQuery on the layer for those
 * values, adding the shape field to its result fields. JoinBase then matches the rows, and
 * CollectingJoin collects the pairs. createJoinKey returns a DefaultJoinKey, which JoinBase sets
 * as owner of the result set.
 */
package com.tormerel.functions.impl.querying.join;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.project.JOIN_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRecord;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Performs a geometry query to the joined layer for the result records of the
 * table query.
 */
public class TableToLayerJoin extends CollectingJoin {

	private ExactGeometryQuery layerJoin;

	public TableToLayerJoin(final JOIN_Config joinConfig, final ParameterizedField<RESULTFIELD_Config> resultFields) {
		// The outer join is always off, whatever the config says. JoinBase therefore keeps an
		// unmatched source row only when its key value is null.
		super(joinConfig, resultFields, false);
	}

	/** Create feature query on joined layer. */
	ExactGeometryQuery createLayerJoin(final Cursor source, final DisplayTarget displayTarget) {
		// The target key field names the table column that holds the key values to query.
		final RESULTFIELD_Config queryResultField = (RESULTFIELD_Config) joinConfig.getKEY_TARGET().getRef_Resultfield();
		// Get source data values:
		final Set<String> sourceIds = new HashSet<>();
		// An empty source gives an empty id list, and the query is still built.
		if (!source.isEmpty2()) {
			final DataColumn idColumn = source.getTable().getColumn(queryResultField.getSelfield());
			source.reset();
			do {
				final DataRow row = source.getCurrent();
				// A null key value in a source row is not queried.
				final Object value = row instanceof DataRecord ? ((DataRecord)row).getRawValue(idColumn) : row.getValue(idColumn);
				if (value != null) {
					sourceIds.add(value.toString());
				}
			} while (source.next2());
		}

		/** Criterion for layer query. */
		final RESULTFIELD_Config joinField = getJoinField();
		// The layer and the queried layer column both come from the source key field: its
		// LAYER_Config ancestor and its selfield.
		final LAYER_Config layerConfig = joinField.getAncestor(LAYER_Config.class);
		final ApplicationLayer layer = FeatureLayerResolver
				.getFeatureLayer(LayerMappingFactory.createMapping(layerConfig));
		
		final QUERYRESULT_Config layerQuery = joinField.getAncestor(QUERYRESULT_Config.class);
		
		final DataColumn layerColumn = layer.getColumn(joinField.getSelfield());
		// The id list is copied from a HashSet, so its order is not defined.
		layerJoin = new ExactGeometryQuery(layerColumn, layer, layerConfig, layerQuery, new ArrayList<>(sourceIds));

		final AbstractRestField shapeField = ((FeatureLayerRest) layerJoin.getColumn2()).getShapeField();
		// The shape field is added to the result fields only when it is missing. The cast needs
		// the query's service to be a FeatureLayerRest.
		if (layerJoin.getResultFields().getColumn(shapeField.getName()) == null) {
			layerJoin.getResultFields().getOrCreateColumn(shapeField.getName(), true);
		}
		return layerJoin;
	}

	/** Table column of join criterion. */
	@Override
	RESULTFIELD_Config getJoinField() {
		return (RESULTFIELD_Config) joinConfig.getKEY_SOURCE().getRef_Resultfield();
	}

	@Override
	JoinKey createJoinKey(final String sourceId, final String joinedSourceId, final DataColumn fieldColumn,
			final Set<String> fieldValues) {
		// JoinBase passes the layer query's native id, the calling function's native id, the
		// result's primary column and the ids found in the result.
		return new DefaultJoinKey(sourceId, joinedSourceId, fieldColumn, fieldValues);
	}

	@Override
	AbstractQueryFunction buildQuery(final Cursor cursor, final DisplayTarget displayTarget) {
		return createLayerJoin(cursor, displayTarget);
	}
}
