/*
 * Collects the output of a join into one JoinedSourceSet. JoinBase calls setOutputs first, which
 * creates the set from the source and joined data sets. It then calls joinRow and joinSingleRow,
 * which add one member for each source row and match. Last, onSourceSet hands over the groups of a
 * grouped source cursor. Every step does nothing while results is still null, which is the case
 * until setOutputs has run.
 */
package com.tormerel.functions.impl.querying.join;

import com.tormerel.core.config.project.JOIN_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataRecord;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.RowGroupIterator;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.querying.join.source.JoinedAgsRestSource;
import com.tormerel.functions.impl.querying.join.source.JoinedDataSource;
import com.tormerel.functions.impl.querying.join.source.JoinedSourceGroup;
import com.tormerel.functions.impl.querying.join.source.JoinedSourceSet;

/** Collect source and joined table into a cursor. */
abstract class CollectingJoin extends JoinBase {

	private JoinedSourceSet results;

	CollectingJoin(final JOIN_Config joinConfig, final ParameterizedField<RESULTFIELD_Config> resultFields,
			final boolean outerJoin) {
		super(joinConfig, resultFields, outerJoin);
	}

	@Override
	void setOutputs(final DataSet sourceSet, final DataSet joinSet) {
		results = new JoinedSourceSet(sourceSet, joinSet);
	}

	@Override
	void onSourceSet(final Cursor source) {
		// Only a RowGroupIterator has groups to pass on; with any other cursor type the sources of
		// the set stay unset.
		if (results != null && source instanceof RowGroupIterator) {
			final RowGroupIterator group = (RowGroupIterator) source;
			results.setSources(group.getGroups());
		}
	}

	JoinedSourceSet getResults() {
		return results;
	}

	@Override
	public void joinSingleRow(final DataRow source) {
		joinRow(source, null);
	}

	@Override
	void joinRow(final DataRow source, final DataRow match) {
		// A null results means setOutputs has not run yet, so the row is dropped rather than
		// failing.
		if (results == null || source == null) {
			return;
		}
		
		JoinedAgsRestSource join;
		
		// A row that is already a JoinedAgsRestSource takes the match as an extra source instead
		// of being wrapped again. Any other row must be a DataRecord, or the cast throws
		// ClassCastException. A null match (from joinSingleRow) is passed on unchanged.
		if (source instanceof JoinedAgsRestSource) {
		  join = (JoinedAgsRestSource) source;
		  join.addSource(match);
		} else {
		  join = new JoinedAgsRestSource((DataRecord) source, match);
		}
		
		// addMember runs on every call, so an existing wrapper that is joined twice is handed to
		// the set twice.
		results.addMember(join);
	}
	
	/** Return JoinedSourceGroup container. */
	@Override
	JoinedSourceGroup<? extends JoinedDataSource> getResultContainer() {
		return getResults();
	}
}
