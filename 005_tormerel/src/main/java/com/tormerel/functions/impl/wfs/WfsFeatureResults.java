/*
 * Builds the fixed results description for a WFS feature type in its constructor. Result fields
 * come from a user query created from the feature type's query config. The feature cap is that
 * config's max-features value or, when it is unset, the limit of the current group project's
 * configuration. Both values are then served unchanged, and the feature table is the result fields
 * object itself.
 */
package com.tormerel.functions.impl.wfs;

import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.functions.impl.BaseResultQueryDesc;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.options.ResultOptions;
import com.tormerel.functions.impl.querying.result.ResultFields;
import com.tormerel.functions.impl.querying.user.factory.UserQueryFactory;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WfsFeatureResults extends BaseResultQueryDesc {

	private final ResultFields resultFields;
	private final QueryBuilder resultDescription;

	public WfsFeatureResults(WfsFeatureType featureType) {
		super(featureType, QueryKind.RESULTS);

		int maxNrFeatures;
		QUERY_Config queryConfig = featureType.getQueryConfig();
		// queryConfig may be null here; the null check only guards the limit lookup below.
		resultFields = createResultFields(UserQueryFactory.create(queryConfig, getQueryContext()), null, ResultOptions.DONT_USE);

		// The per-feature-type value wins. For example, maxfeaturesreturned 500 gives a cap of 500
		// whatever the project limit is.
		if (queryConfig != null && queryConfig.getMaxfeaturesreturned() != null) {
			maxNrFeatures = queryConfig.getMaxfeaturesreturned();
		} else {
			// Fallback to the project-wide limit taken from the current group project session.
			maxNrFeatures = GroupProjectSession.requireGroupProject().getConfiguration().getMaxFeaturesReturned();
		}

		// Runs last, because the description needs both the result fields and the resolved cap.
		resultDescription = createResultDescription(getSource(), resultFields, maxNrFeatures);
	}

	@Override
	public QueryBuilder getResultDescription() {
		return resultDescription;
	}

	public ResultFields getResultFields() {
		return resultFields;
	}

	@Override
	public String toString() {
		ToStringBuilder strb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		strb.append("resultFields", resultFields);
		strb.append("resultDescription", resultDescription);
		return strb.toString();
	}

	/**
	 * Returns the same ResultFields instance as getResultFields.
	 */
	@Override
	public FeatureTable getFeatureTable() {
		return getResultFields();
	}

}
