package com.tormerel.functions.controller.labelfeatures;

import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

import java.util.List;

/**
 * Controller
 * - provides the multi-feature free labeling query results of a query layer
 */
public class SecondaryQueryResultsController extends LabelStyleController {

	private static final long serialVersionUID = -492416274769052723L;

	/**
	 * Returns the layer's multi-feature free labeling results.
	 */
	@Override
	protected List<QUERYRESULT_Config> getQueryResults(ConfiguredQueryLayer<?> queryLayer) {
		return queryLayer.getMultifeatureFreeLabelingResults();
	}
}
