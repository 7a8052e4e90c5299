/*
 * Supplies a query configuration that reads its primary column from the column passed in at
 * construction and always reports exact-geometry mode. All other behaviour, including how the
 * master config and relate config names are used, comes from ResultFieldsQueryConfig.
 */
package com.tormerel.functions.impl.querying.join;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.querying.QueryGeometryMode;

import java.util.List;

public class ExactGeometryQuery extends ResultFieldsQueryConfig {

	private final DataColumn source;

	ExactGeometryQuery(DataColumn source, ApplicationLayer application, ConfigParameter parent,
					   QUERYRESULT_Config masterConfig, List<String> relatesConfigs) {

		super(application, parent, masterConfig, relatesConfigs, false);
		this.source = source;
	}

	@Override
	protected DataColumn primaryColumn() {
		return source;
	}

	@Override
	public QueryGeometryMode getGeometryOptions() {
		return QueryGeometryMode.EXACT_GEOMETRY;
	}
}
