/*
 * Collects related records for a labelled feature when the layer's config enables showing relates.
 * For each free-labeling result config of the layer, a label result is created. For each result
 * that has relates, only the first relate context is queried for this feature's row, and each
 * related row becomes a Data_Client under one RELATE_Client named after the result's layer. When
 * the flag is off, an empty Relates is returned.
 */
package com.tormerel.functions.impl.labeling.feature;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RELATE_Client;
import com.tormerel.comm.beans.wocomm_cs.Relates;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.controller.query.RelateBrowserResultsHandler;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.QueryContext;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.querying.QueryResultGroup;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class RelatesBuilder {
    private final ConfiguredQueryLayer<?> source;
    private final DataRow dataSource;

    public RelatesBuilder(ConfiguredQueryLayer<?> source, DataRow dataSource) {
        this.source = source;
        this.dataSource = dataSource;
    }

    public Relates build() {
        Relates relates = new Relates();
        if (isShowRelates()) {
            List<AbstractQueryResult> resultList = queryResults(source);
            for (AbstractQueryResult result : resultList) {
                List<QueryContext> relateContexts = result.getRelates();
                // Results without relate contexts add nothing; results with relates add a
                // RELATE_Client even when the related cursor holds no rows.
                if (CollectionUtils.isNotEmpty(relateContexts)) {
                    RELATE_Client relate_Client = new RELATE_Client();
                    relate_Client.setQueryresult_Id(result.getLayerName());
                    QueryResultGroup group = QueryResultGroup.forLabel(relateContexts.get(0), source, dataSource);
                    Cursor cursor = new RelateBrowserResultsHandler().fetchRelatedResults(new GET_RESULTS_Client(), Collections.singletonList(group)).get(group);
                    // reset plus the do-while reads the current row before advancing, so the first
                    // related row is included.
                    if (!cursor.isEmpty2()) {
                        cursor.reset();
                        do {
                            // Related rows are formatted with the group's own result columns but
                            // with the source layer's null-display flag.
                            Data_Client dataClient = new RecordDataBuilder(cursor.getCurrent(), group.getResult(), source.hasNullValueDisplay()).build();
                            relate_Client.getDatas().add(dataClient);
                        } while (cursor.next2());
                    }
                    relates.getRELATES().add(relate_Client);
                }
            }
        }
        return relates;
    }

    protected boolean isShowRelates() {
        return source.getLayerConfig().isUse_ShowRelates();
    }

    private static List<AbstractQueryResult> queryResults(ConfiguredQueryLayer<?> source) {
        List<AbstractQueryResult> results = new ArrayList<>();
        for (QUERYRESULT_Config queryResultConfig : source.getFreeLabelingResults()) {
            // Results keep the order of the layer's free-labeling configs, which sets the order of
            // the RELATE_Client entries.
            AbstractQueryResult fields = AbstractQueryFunction.createResultFields(queryResultConfig,
                    null, source.getFeatureLayer(), DisplayTarget.LABEL, FieldUsage.DONT_USE);
            results.add(fields);
        }
        return results;
    }

}
