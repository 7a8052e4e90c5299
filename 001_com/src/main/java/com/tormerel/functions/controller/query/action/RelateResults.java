/*
 * Builds relate results. For each non-authentication query it loads the cursor with the request
 * selection, keyed by the descriptor of the query's first result. For the relate browser and
 * relate names subactions it clears every record's parent view. Otherwise it links each loaded
 * record to a parent among the query's results. Related-table sources link by matching key values,
 * while relationship-layer sources assign parents wholesale. The shared limit check follows, and
 * each layer selection is merged into one RESULTS bean as in the base class.
 */
package com.tormerel.functions.controller.query.action;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.RelationshipLayer;
import com.tormerel.functions.impl.AuthenticationEntry;
import com.tormerel.functions.impl.RelateTableBinding;
import com.tormerel.functions.impl.querying.QueryResultGroup;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.selection.LayerSelection;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.math.NumberUtils;

public class RelateResults extends BaseResults<QueryResultGroup> {
    public RelateResults(Subaction_List subaction, SELECTION_Client selection, boolean legacyMode) {
        super(subaction, selection, legacyMode);
    }

    @Override
    protected RESULTS_Client fetchResults(Map<QueryResultGroup, Cursor> allQueries) {
        Selection_Type_List selectionType = Selection_Type_List.NEW;

        if (selection != null && selection.getSelection_Type() != null) {
            selectionType = selection.getSelection_Type();
        }

        RESULTS_Client result = null;

        for (Map.Entry<QueryResultGroup, Cursor> entry : allQueries.entrySet()) {
            QueryResultGroup query = entry.getKey();
            Cursor cursor = entry.getValue();

            if (cursor instanceof AuthenticationEntry) {
                continue;
            }

            RecordSetManager manager = null;

            try {
                // Unlike the base class, selection sets are not refreshed in legacy mode. Only
                // auto cleanup follows the flag.
                manager = resolveRecordSetManager(query);

                manager.setAutoCleanup(legacyMode);
                manager.setIgnoreSubsets(getSubaction() == Subaction_List.GET___RESULTS___RELATEBROWSER);

                // The feature key comes from the query's own first result rather than from the
                // request selection.
                FeatureKey fieldKey = resolveFieldKey(query);
                LayerSelection layerSelection = manager.queryRecordSet(selectionType, query.getGeometryGroup(), query.getResult(), query.getParameter(), cursor, selection, fieldKey, query.findEsriOptions());

                if (getSubaction() == Subaction_List.GET___RESULTS___RELATEBROWSER || getSubaction() == Subaction_List.GET___RESULTS___RELATENAMES) {
                    // This one-argument checkLimit only sets every record's parent view to null.
                    // The record limit itself is checked below for every subaction.
                    checkLimit(layerSelection);
                } else {
                    applyRelate(query, layerSelection);
                }

                checkLimit(query, selectionType, layerSelection);

                result = getClientFactory().getViewFactory().refreshClient(result, layerSelection);
            } finally {
                if (manager != null) {
                    manager.setAutoCleanup(false);
                }
            }

            // The null check covers a merged bean that is still null.
            if (cursor.hasError() && result != null) {
                result.setHas_More_Records(true);
            }
        }

        return result;
    }

    /**
     * Returns the {@link FeatureKey} of the first result of the query, if there is one.
     */
    private static FeatureKey resolveFieldKey(QueryResultGroup query) {
        // Returns null when the query has no results, so the manager gets no feature key.
        FeatureKey fieldKey = null;

        if (!query.getResults().isEmpty()) {
            ClientRecordSet result = query.getResults().get(0);
            fieldKey = result.getDescriptor();
        }

        return fieldKey;
    }

    private static void checkLimit(LayerSelection layerSelection) {
        for (Iterator<ClientRecordSet> iter = layerSelection.iterateRecords(); iter.hasNext(); ) {
            ClientRecordSet rec = iter.next();
            rec.setParentView(null);
        }
    }

    /**
     * Every record gets the same parent. When this is called once per result, the last call
     * decides the parent.
     */
    private static void propagateRelate(LayerSelection layerSelection, ClientRecordSet parent) {
        for (Iterator<ClientRecordSet> iter = layerSelection.iterateRecords(); iter.hasNext(); ) {
            ClientRecordSet rec = iter.next();
            rec.setParentView(parent);
        }
    }

    /**
     * sourceField is the column read on the loaded records. For a relationship-layer source, each
     * result is propagated in turn, so all records end with the last result as parent. Any other
     * source type leaves parent views untouched.
     */
    private static void applyRelate(QueryResultGroup query, LayerSelection layerSelection) {
        DataColumn sourceField = query.getSource().getExtraData();

        for (ClientRecordSet result : query.getResults()) {
            if (query.getSource() instanceof RelateTableBinding) {
                relateByColumn(query, layerSelection, sourceField, result);
            } else if (query.getSource() instanceof RelationshipLayer) {
                ClientRecordSet parent = result;

                propagateRelate(layerSelection, parent);
            }
        }
    }

    /**
     * Establish the link between the main layer and the current selection from the relate layer.
     */
    private static void relateByColumn(QueryResultGroup query, LayerSelection layerSelection, DataColumn sourceColumn, ClientRecordSet result) {
        // The key column is looked up by the source's name in the result's alternate identifier,
        // and checkRelateField throws when it is absent.
        String targetColumnName = query.getSource().getName();

        DataColumn targetColumn = result.getAlternateIdentifier().getColumn(query.getSource().getName());
        checkRelateField(query, targetColumnName, targetColumn);

        Iterator<ClientRecordSet> it = layerSelection.iterateRecords();
        Object relateColumnValue = result.getValue(targetColumn);

        while (it.hasNext()) {
            ClientRecordSet nextChild = it.next();
            Object primaryColumnValue = nextChild.getValue(sourceColumn);

            // Example: the values 42 and "42" match by their string form. The values 42 and 42.0
            // do not, so the numeric fallback is tried. Records where either value is null are
            // never linked.
            if (relateColumnValue != null && primaryColumnValue != null && relateColumnValue.toString().equals(primaryColumnValue.toString())) {
                nextChild.setParentView(result);
            } else if (relateColumnValue != null && primaryColumnValue != null) {
                relateByInteger(query, result, relateColumnValue, nextChild, primaryColumnValue, targetColumn, sourceColumn);
            }
        }
    }

    /**
     * Returns silently when the column was found. Otherwise it throws INVALID_RELATE_FIELD_CONFIG
     * naming the relate subtitle, the layer display name and the field twice.
     */
    private static void checkRelateField(QueryResultGroup query, String targetColumnName, DataColumn targetColumn) {
        if (targetColumn != null) {
            return;
        }

        String relateName = query.getSource().getSubtitle();
        Optional<String> lookupProject = resolveSelectionType(query);
        String relateLayer = lookupProject.orElse(null);

        String message = "Relate '%s' on layer '%s' couldn't be resolved, "
                + "because relate keyfield '%s' couldn't be found/identified.\r\n"
                + "Consider to remove search result field '%s' from "
                + "search result and recreate it to gain a valid search result field reference, if eg. an ArcMap Join has been added to the layer. ";

        String formattedMessage = String.format(message, relateName, relateLayer, targetColumnName, targetColumnName);
        throw ThrowableUtil.create(formattedMessage,
                null, CLIENT_ERROR_CODE.INVALID_RELATE_FIELD_CONFIG,
                relateName, relateLayer, targetColumnName, targetColumnName);
    }

    /**
     * Walks from the source to its relation and up four parent levels to a display name. Any null
     * step yields an empty Optional, and checkRelateField then reports the layer as null.
     */
    public static Optional<String> resolveSelectionType(QueryResultGroup query) {
        return Optional.ofNullable(query)
                .map(QueryResultGroup::getSource)
                .map(relateSource -> relateSource.getRelation())
                .map(relation -> relation.getParent())
                .map(parameter -> parameter.getParent())
                .map(parameter -> parameter.getParent())
                .map(parameter -> parameter.getParent())
                .map(parameter -> parameter.getDisplayName());
    }

    /**
     * Acts only when isNumericMismatch is true, and then compares the integer parts. For example,
     * 42 and 42.7 both give 42 and are linked. A value such as "abc" throws NumberFormatException,
     * which is handled and logged as a configuration warning, and that record stays unlinked.
     */
    private static void relateByInteger(QueryResultGroup query, ClientRecordSet result, Object relateSourceColumn, ClientRecordSet nextChild, Object primaryColumnValue, DataColumn targetColumn, DataColumn sourceColumn) {
        try {
            BigDecimal primaryDec;
            BigDecimal selectionDec;
            if (isNumericMismatch(sourceColumn.getType(), targetColumn.getType())) {
                primaryDec = NumberUtils.createBigDecimal(primaryColumnValue.toString());
                selectionDec = NumberUtils.createBigDecimal(relateSourceColumn.toString());
                if (selectionDec.intValue() == primaryDec.intValue()) {
                    nextChild.setParentView(result);
                    return;
                }

            }
        } catch (NumberFormatException e) {
            ErrorHandler2.handleThrowable(e);

            Logs.CONFIG.warn("Fallback failed: Couldnt match Relate parent with child, check your Relate config! "
                    + query.getSource().getSubtitle()
                    + ", one of the values is not a Integer number, you should connect relates with a key which is an integer it gives the best performance.");
        }
    }

    /**
     * Returns true, if exactly one of the two types is a fixed number type, or exactly one of them is a floating
     * number type. Returns false if either type is null.
     */
    protected static boolean isNumericMismatch(EGenericType type1, EGenericType type2) {
        // Examples: NUMBER_FIXED with NUMBER_FLOATING is true at the first test. NUMBER_FIXED with
        // NUMBER_FIXED is false. Any other type with NUMBER_FLOATING is true at the second test.
        if (type1 == null || type2 == null) {
            return false;
        }
        if ((type1 == EGenericType.NUMBER_FIXED) ^ (type2 == EGenericType.NUMBER_FIXED)) {
            return true;
        }
        if ((type1 == EGenericType.NUMBER_FLOATING) ^ (type2 == EGenericType.NUMBER_FLOATING)) {
            return true;
        }

        return false;
    }
}
