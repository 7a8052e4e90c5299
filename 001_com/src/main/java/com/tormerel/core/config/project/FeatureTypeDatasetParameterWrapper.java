/*
 * Adapts a FEATURE_TYPE_Config to the ADatasetParameterWrapper contract: each override forwards to
 * the config passed to the constructor and read back through getConfig().
 */
package com.tormerel.core.config.project;

public class FeatureTypeDatasetParameterWrapper extends ADatasetParameterWrapper<FEATURE_TYPE_Config> {

	public FeatureTypeDatasetParameterWrapper(FEATURE_TYPE_Config config) {
		super(config);
	}

	@Override
	public QUERY_Config getQUERY() {
		return getConfig().getQUERY();
	}

	@Override
	public Key_Target getKEY_TARGET() {
		return getConfig().getKEY_TARGET();
	}

	@Override
	public Table_Name_Config getTable_Name() {
		return getConfig().getTable_Name();
	}

	@Override
	public Object getId_Table() {
		return getConfig().getId_Table();
	}

	@Override
	public Boolean isShow_Null_Values() {
		return getConfig().isShow_Null_Values();
	}

	/**
	 * Supplies the dataset name from the config's technical name.
	 */
	@Override
	String getDatasetName() {
		return getConfig().getTechnical_Name();
	}

}
