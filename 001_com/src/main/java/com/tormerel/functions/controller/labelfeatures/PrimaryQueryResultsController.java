package com.tormerel.functions.controller.labelfeatures;

import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

import java.util.List;

/**
 * Controller
 * - provides the free labeling query results of a query layer
 */
public class PrimaryQueryResultsController extends LabelStyleController {

	private static final long serialVersionUID = -1338949320698261081L;
	
	/**
	 * Returns the layer's free labeling results.
	 */
	@Override
	protected List<QUERYRESULT_Config> getQueryResults(ConfiguredQueryLayer<?> queryLayer) {
		return queryLayer.getFreeLabelingResults();
	}
}
