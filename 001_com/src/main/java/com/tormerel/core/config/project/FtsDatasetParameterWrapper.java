/*
 * Adapts a full-text-search config to the dataset parameter contract, pairing it with a separately
 * supplied query; it always allows querying, returns null for key target, table name and
 * null-value display, and throws on dataset name lookup.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.util.UncheckedException;

/** @see ADatasetParameterWrapper */
public class FtsDatasetParameterWrapper extends
		ADatasetParameterWrapper<FULLTEXT_SEARCH_Config> {

	/**
	 * Static, so every instance reports this same id from getId_Table.
	 */
	private static String ftsTableId = "FTS";

	private final QUERY_Config query;

	public FtsDatasetParameterWrapper(FULLTEXT_SEARCH_Config config,
			QUERY_Config query) {
		super(config);
		this.query = query;
	}

	@Override
	public QUERY_Config getQUERY() {
		return query;
	}

	@Override
	public Key_Target getKEY_TARGET() {
		return null;
	}

	@Override
	public Table_Name_Config getTable_Name() {
		return null;
	}

	@Override
	public Object getId_Table() {
		return ftsTableId;
	}

	@Override
	public Boolean isShow_Null_Values() {
		return null;
	}

	@Override
	String getDatasetName() {
		throw UncheckedException.ni();
	}

	@Override
	public boolean canQuery() {
		return true;
	}

}
