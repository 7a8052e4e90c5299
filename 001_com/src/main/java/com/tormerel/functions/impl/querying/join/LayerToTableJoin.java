package com.tormerel.functions.impl.querying.join;

import com.tormerel.core.config.project.JOIN_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.JoinRelateQuery;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterizedField;

import java.util.Set;

/**
 * Results the JOIN of a layer and a table query on the tables values.
 * <p>
 * Column names are case sensitive.
 */
public class LayerToTableJoin extends CollectingJoin {

	/** Join criteria query. */
	private JoinRelateQuery query;

	public LayerToTableJoin(final JOIN_Config joinConfig, final ParameterizedField<RESULTFIELD_Config> resultFields) {
		// The outer join flag comes from the join configuration.
		super(joinConfig, resultFields, joinConfig.isOuter_Join());
	}

	/** Create and return query on join criterion. */
	JoinRelateQuery createQuery(final Cursor source, final DisplayTarget displayTarget) {
		query = new JoinRelateQuery(joinConfig, resultFields, source, displayTarget);
		return query;
	}

	/** Return join configuration of join criteria query. */
	@Override
	RESULTFIELD_Config getJoinField() {
		// Valid only after createQuery, because query is null before buildQuery.
		return query.getResultField();
	}

	@Override
	AbstractQueryFunction buildQuery(final Cursor cursor, final DisplayTarget displayTarget) {
		return createQuery(cursor, displayTarget);
	}

	@Override
	JoinKey createJoinKey(final String sourceId, final String joinedSourceId, final DataColumn fieldColumn,
			final Set<String> fieldValues) {
		// Layer-to-table joins give no join key, so a null key reaches the container.
		return null;
	}
}
