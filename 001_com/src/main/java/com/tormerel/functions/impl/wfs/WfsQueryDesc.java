/*
 * Describes a WFS query for a dataset. It fixes, at construction, both the result fields found for
 * the dataset's query configuration and the result description built from them with a record
 * limit. Both are final, so later changes to the configuration or project settings do not affect
 * an existing instance.
 */
package com.tormerel.functions.impl.wfs;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.functions.impl.AbstractSpatialQuery;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.userqueries.QueryResultLookup;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WfsQueryDesc extends AbstractSpatialQuery {

    private final AbstractQueryResult resultFields;

    private final ResultDescription resultDescription;

    public WfsQueryDesc(final WfsDataset dataStore) {
        super(dataStore, DisplayTarget.RESULTS);

        final QUERY_Config qc = dataStore.getQueryConfig();
        resultFields = createResultFields(QueryResultLookup.findQueryResult(qc, getDisplayType()), null, FieldUsage.DONT_USE);
        final int numRecords;
        // Falls back to the project's max features when there is no query config or the config
        // sets no maximum. A config with maxfeaturesreturned 50 gives 50 whatever the project
        // value is.
        if (qc == null || qc.getMaxfeaturesreturned() == null) {
            // This fallback needs a current project session to exist.
            numRecords = ProjectSession.getCurrent().getProject().getMaxFeatures();
        } else {
            numRecords = qc.getMaxfeaturesreturned().intValue();
        }
        resultDescription = buildQuery(getColumn2(), resultFields, numRecords);
    }

    @Override
    public ResultDescription getQueryOptions() {
        return resultDescription;
    }

    public AbstractQueryResult getLinkedLayer() {
        return resultFields;
    }

    @Override
    public String toString() {
        final ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        tsb.append("resultFields", resultFields);
        tsb.append("resultDescription", resultDescription);
        return tsb.toString();
    }

    @Override
    public ParameterColumn getTarget() {
        return getLinkedLayer();
    }

}
