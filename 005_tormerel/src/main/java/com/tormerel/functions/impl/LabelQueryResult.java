package com.tormerel.functions.impl;

import com.tormerel.core.data.Column;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.impl.filter.QueryFilterType;

/**
 * Query for map content labeling
 *
 */
public class LabelQueryResult extends LayerResultQueryDesc {

	
	/**
	 * Constructor.
	 * 
	 * @param queryDesc     The original 'configured query desc' for this selection
	 * @param activeFields  The user selected fields to be incorporated into the result
	 */
	public LabelQueryResult( ConfigurableUserLayer queryDesc, Column[] activeFields ) {
		// The false flag goes to the superclass unchanged.
		super( queryDesc, false, QueryKind.LABEL, activeFields );
	}

	
	@Override
	public QueryFilterType getFilterType() {
		return QueryFilterType.FILTERING_MAP_CONTENT;
	}
}
