/*
 * Checks the features named in external edit requests against the layer. queryFeatureCount runs
 * one IN query on the primary-key column for all key values. validateFeatureCount then tallies,
 * per lowercased key, how many rows matched and which object id was seen last. mapEditedKeys maps
 * each found primary-key value to the value of a given key column. The count table is supplied and
 * filled by the caller, and a query with no result is logged, set as a user message and returned
 * as null.
 */
package com.tormerel.functions.controller.externaledit2;

import com.tormerel.comm.beans.wocomm_cs.APPLY_EDITS_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.CREATE_FEATURE_Client;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.condition.ConditionBuilder;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.externaledit.RestMessageBuilder;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.agsrest.featureservice.ServiceQuery;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.query.EditingFilterQuery;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.QueryFilterType;
import com.tormerel.functions.impl.querying.batch.QueryBatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.MutablePair;

public class ExternalEditValidator {

    private static final String FEATURE_COUNT_ERROR_MESSAGE = "could not query features from mapservice to validate featurecount for given editkeyfield '%s' and editkeyvalue '%s', ignoring external edit.";

    private ExternalEditValidator() {
        // private constructor
    }

    /**
     * Returns the queried cursor unchanged; when it is null or empty, the count table is left
     * untouched.
     */
    public static Cursor validateFeatureCount(EditableLayer<?> layer,
                                              RestMessageBuilder restProtocol,
                                              List<String> editKeyValues,
                                              String editKeyField,
                                              Column primaryKeyColumn,
                                              QueryableLayer<?> queryableLayer,
                                              Map<String, MutablePair<String, Integer>> possibleCountTable) {
        Cursor rawFeatures = queryFeatureCount(layer, restProtocol, editKeyValues, editKeyField, primaryKeyColumn, queryableLayer);
        if (rawFeatures == null || rawFeatures.isEmpty()) {
            return rawFeatures;
        }

        // Every requested key is seeded with count zero and an empty object id, so a key with no
        // matching row still appears. Keys are lowercased to match the lowercased row keys.
        // Example: requesting "AB" and "cd" when only one row has key "ab" ends with ab→(its
        // object id, 1) and cd→("", 0).
        for (String editKeyValue : editKeyValues) {
            possibleCountTable.put(editKeyValue.toLowerCase(), MutablePair.of(StringUtils.EMPTY, 0));
        }

        Column objectIdColumn = rawFeatures.getTable().getPrimaryColumn();
        // Rewinds first, because the do-while reads the current row before it ever calls
        // moveToNext.
        rawFeatures.moveToFirst();
        do {
            Row row = rawFeatures.getCurrent();
            // A continue inside a do-while jumps to the moveToNext condition, so a null row is
            // skipped without ending the loop.
            if (row == null) {
                continue;
            }
            countRow(row, primaryKeyColumn, objectIdColumn, possibleCountTable);
        } while (rawFeatures.moveToNext());

        return rawFeatures;
    }

    /**
     * Adds one to the key's count and records this row's object id, so with duplicate keys the id
     * of the last row seen is kept. A key that was not requested gets its own entry starting from
     * zero.
     */
    private static void countRow(Row row, Column keyColumn, Column objectIdColumn, Map<String, MutablePair<String, Integer>> possibleCountTable) {
        String rowKey = rowKey(row, keyColumn);

        if (!possibleCountTable.containsKey(rowKey)) {
            possibleCountTable.put(rowKey, MutablePair.of(StringUtils.EMPTY, 0));
        }

        Integer count = possibleCountTable.get(rowKey).getRight();
        count = count + 1;
        MutablePair<String, Integer> tuple = possibleCountTable.get(rowKey);
        tuple.setLeft(String.valueOf(row.getValue(objectIdColumn)));
        tuple.setRight(count);
    }

    private static String rowKey(Row row, Column keyColumn) {
        // Rows of type ServiceQuery are read through getRawValue instead of getValue.
        if (row instanceof ServiceQuery) {
            return String.valueOf(((ServiceQuery) row).getRawValue(keyColumn)).toLowerCase();
        }
        return String.valueOf(row.getValue(keyColumn)).toLowerCase();
    }

    public static Cursor queryFeatureCount(EditableLayer<?> layer,
                                           RestMessageBuilder restProtocol,
                                           List<String> editKeyValues,
                                           String editKeyField,
                                           Column primaryKeyColumn,
                                           QueryableLayer<?> queryableLayer) {
        EditingFilterQuery featureQuery = new EditingFilterQuery(layer,
                layer.createFilter(new ConditionFilter(
                                ConditionBuilder.in(primaryKeyColumn, editKeyValues.toArray(new String[] {}))),
                        QueryFilterType.FILTERING_WHEN_EDITING));
        // The result map is keyed by the query object itself, so a missing entry means the query
        // failed.
        Map<?, ?> resultMap = queryableLayer.executeQueries(QueryBatch.of(featureQuery));
        if (resultMap.containsKey(featureQuery)) {
            return (Cursor) resultMap.get(featureQuery);
        } else {
            // Example: values a and b appear as "[a,b]" in both the log message and the user
            // message.
            String editKeyValue = editKeyValues.stream().collect(Collectors.joining(",", "[", "]"));
            String message = String.format(FEATURE_COUNT_ERROR_MESSAGE, editKeyField, editKeyValue);
            if (restProtocol != null) {
                restProtocol.appendMessage(message);
            }
            ThrowableUtil.log(Logs.CLIENT, message, null);

            RequestContext.getInstanceFromSession().setUserMessage(
                    CLIENT_ERROR_CODE.EXTCALL_NOT_ALL_OBJECTS_FOUND, editKeyValue);
            return null;
        }
    }

    public static Map<String, String> mapEditedKeys(EditableLayer<?> layer,
                                                    String editkeyfield,
                                                    QueryableLayer<?> queryableLayer,
                                                    APPLY_EDITS_FEATURES_Client editFeatures,
                                                    Column keyColumn) {
        Map<String, String> mappedEdits = new HashMap<>();

        List<String> keyValues = new ArrayList<>();
        for (CREATE_FEATURE_Client features : editFeatures.getCREATE_FEATURES()) {
            if (StringUtils.isNotBlank(features.getObject_Id())) {
                keyValues.add(features.getObject_Id());
            }
        }

        // Keys are the non-blank object ids of the create features. No REST builder is passed, so
        // a failure is only logged and set as the user message.
        Cursor queriedFeatures = queryFeatureCount(layer, null, keyValues, editkeyfield, layer.getPrimaryColumn(), queryableLayer);
        if (queriedFeatures == null) {
            return mappedEdits;
        }
        do {
            Row row = queriedFeatures.getCurrent();
            if (row == null) {
                continue;
            }
            // Both sides are lowercased, and a later row with the same primary-key value
            // overwrites the earlier entry.
            mappedEdits.put(String.valueOf(row.getValue(layer.getPrimaryColumn())).toLowerCase(), String.valueOf(row.getValue(keyColumn)).toLowerCase());
        } while (queriedFeatures.moveToNext());
        return mappedEdits;
    }
}
