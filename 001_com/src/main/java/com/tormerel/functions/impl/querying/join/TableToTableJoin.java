/*
 * Joins a table query result to another table through a JoinRelateQuery. setOutputs creates a
 * JoinedSourceGroup from the two data sets. Each matched pair then becomes a new JoinedDataSource
 * member, and an unmatched row kept by joinSingleRow gets a null match. No join key is built, so
 * the container's owner is set to null.
 */
package com.tormerel.functions.impl.querying.join;

import com.tormerel.core.config.project.JOIN_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRecord;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.JoinRelateQuery;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.querying.join.source.JoinedDataSource;
import com.tormerel.functions.impl.querying.join.source.JoinedSourceGroup;

import java.util.Set;

/** Creates and executes the query for the JOINed table. */
public class TableToTableJoin extends JoinBase {

	/** Result record set with joined table columns. */
	private JoinedSourceGroup<JoinedDataSource> joinResults;
	/** Query for join criterion. */
	private JoinRelateQuery query;

	/**
	 * The outer join flag is taken from the config, so unmatched source rows are kept when it is
	 * set.
	 */
	public TableToTableJoin(final JOIN_Config joinConfig, final ParameterizedField<RESULTFIELD_Config> resultFields) {
		super(joinConfig, resultFields, joinConfig.isOuter_Join());
	}

	/** Create and return query for join criterion. */
	JoinRelateQuery createQuery(final Cursor source, final DisplayTarget displayTarget) {
		// The query is stored because getJoinField reads its result field. JoinBase.join calls
		// buildQuery before getJoinField, which keeps that order.
		query = new JoinRelateQuery(joinConfig, resultFields, source, displayTarget);
		return query;
	}

	@Override
	void setOutputs(final DataSet sourceSet, final DataSet joinSet) {
		// Each join run replaces the group from an earlier run.
		joinResults = new JoinedSourceGroup<>(sourceSet, joinSet);
	}

	/** Return joined source data set. */
	@Override
	JoinedSourceGroup<JoinedDataSource> getResultContainer() {
		return joinResults;
	}

	/**
	 * Unlike CollectingJoin, groups of a grouped source cursor are not used.
	 */
	@Override
	void onSourceSet(final Cursor source) {
		// Nothing to do
	}

	@Override
	public void joinSingleRow(final DataRow source) {
	  joinRow(source, null);
	}

	@Override
	void joinRow(final DataRow source, final DataRow match) {
		// Before setOutputs nothing is added. Each call creates a new wrapper, so a source row
		// with three matches gives three members. The row must be a DataRecord, or the cast
		// throws.
		if (joinResults == null || source == null) {
			return;
		}
		// Pass source by reference:
		joinResults.addMember(new JoinedDataSource((DataRecord) source, match));
	}

	@Override
	RESULTFIELD_Config getJoinField() {
		// Valid only after createQuery; before it, query is null and this throws
		// NullPointerException.
		return query.getResultField();
	}

	@Override
	JoinKey createJoinKey(final String sourceId, final String joinedSourceId, final DataColumn fieldColumns,
			final Set<String> fieldValues) {
		// A null key makes JoinBase.join call setOwner(null) on the container.
		return null;
	}

	@Override
	AbstractQueryFunction buildQuery(final Cursor cursor, final DisplayTarget displayTarget) {
		return createQuery(cursor, displayTarget);
	}
}
