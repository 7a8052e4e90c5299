/*
 * Adapts a GEOLOCATOR_Config to the dataset-parameter wrapper. Query and table name pass straight
 * through, while the table id and dataset name come from the config's geolocator service.
 */
package com.tormerel.core.config.project;

public class GeolocatorDatasetParameterWrapper extends ADatasetParameterWrapper<GEOLOCATOR_Config> {

	public GeolocatorDatasetParameterWrapper(GEOLOCATOR_Config config) {
		super(config);
	}

	@Override
	public QUERY_Config getQUERY() {
		return getConfig().getQUERY();
	}

	/**
	 * There is no key target for this dataset, so callers must handle the null.
	 */
	@Override
	public Key_Target getKEY_TARGET() {
		return null;
	}

	@Override
	public Table_Name_Config getTable_Name() {
		return getConfig().getTable_Name();
	}

	/**
	 * Requires GEOLOCATOR_SERVICE to be set, as getDatasetName does too.
	 */
	@Override
	public Object getId_Table() {
		return getConfig().getGEOLOCATOR_SERVICE().getId_Mapservice();
	}

	@Override
	public Boolean isShow_Null_Values() {
		return null;
	}

	@Override
	String getDatasetName() {
		return getConfig().getGEOLOCATOR_SERVICE().getService();
	}

	@Override
	public boolean canQuery() {
		return true;
	}
}
