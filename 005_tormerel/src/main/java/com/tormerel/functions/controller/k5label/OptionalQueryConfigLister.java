/*
 * Supplies the inherited label-styles logic with a layer's multi-feature free-labeling query
 * result configurations, the only step this subclass overrides.
 */
package com.tormerel.functions.controller.k5label;

import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.functions.impl.querying.user.layer.QueryLayer;

import java.util.List;

public class OptionalQueryConfigLister extends AbstractLabelStylesController {

	private static final long serialVersionUID = -492416274769052723L;

	@Override
	protected List<QUERYRESULT_Config> findQueryResults(QueryLayer layer) {
		return layer.getMultifeatureFreeLabelingResults();
	}
}
