/*
 * Turns the cursors of a request's queries into the beans of a client response. buildResponse
 * calls fetchResults and then fetchHtmlResults on the same map, and wraps both results in a
 * Renderer that only copies them onto a RES_Client. fetchResults skips authentication cursors. For
 * each other query it loads the cursor into a record set manager using the request selection,
 * enforces the query's record limit and merges the layer selection into one RESULTS_Client.
 * fetchHtmlResults builds its bean from the authentication cursors alone. Subclasses replace
 * fetchResults, while the final buildResponse keeps the order of the two steps fixed.
 */
package com.tormerel.functions.controller.query.action;

import com.tormerel.comm.beans.wocomm_cs.HTML_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.factory.ClientFactoryAccess;
import com.tormerel.functions.controller.render.Renderer;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.AuthenticationEntry;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.lookup.SelectionRecords;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.selection.LayerSelection;

import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class BaseResults<Q extends AbstractQueryFunction> implements ClientFactoryAccess, ResultAction<Q> {
    private final Subaction_List subaction;
    /**
     * May be null: fetchResults then uses the NEW selection type and no feature key, and passes
     * null on as the selection.
     */
    protected final SELECTION_Client selection;
    /**
     * When true, fetchResults refreshes the manager's selection sets before each query and enables
     * auto cleanup only while that query runs.
     */
    protected final boolean legacyMode;

    public BaseResults(Subaction_List subaction, SELECTION_Client selection, boolean legacyMode) {
        super();

        this.subaction = subaction;
        this.selection = selection;
        this.legacyMode = legacyMode;
    }

    @Override
    public Subaction_List getSubaction() {
        return subaction;
    }

    /**
     * Returns the merged bean of all non-authentication queries. It returns null when the map is
     * empty or holds only authentication cursors, so callers must allow a null RESULTS bean.
     */
    protected RESULTS_Client fetchResults(Map<Q, Cursor> allQueries) {
        Selection_Type_List selectionType = Selection_Type_List.NEW;

        if (selection != null && selection.getSelection_Type() != null) {
            selectionType = selection.getSelection_Type();
        }

        RESULTS_Client result = null;

        for (Map.Entry<Q, Cursor> entry : allQueries.entrySet()) {
            Q query = entry.getKey();
            Cursor cursor = entry.getValue();

            // Authentication cursors carry a URL and an authorization value rather than records,
            // and they are turned into the HTML bean by fetchHtmlResults instead.
            if (cursor instanceof AuthenticationEntry) {
                continue;
            }

            RecordSetManager manager = null;

            try {
                manager = resolveRecordSetManager(query);
                if (legacyMode) {
                    manager.updateSelectionSets();
                }

                // The finally block below sets auto cleanup back to false even when the query or
                // the limit check throws, so the setting never outlives this query.
                manager.setAutoCleanup(legacyMode);
                manager.setIgnoreSubsets(subaction == Subaction_List.GET___RESULTS___RELATEBROWSER);

                FeatureKey fieldKey = resolveFidsetKey(selection);
                // The type is resolved per query because ADDREMOVE depends on whether this query's
                // geometry mode has a geometry.
                Selection_Type_List resolvedSelection = resolveSelectionType(selectionType, query.getGeometryOptions());

                AbstractQueryResult queryResult = (AbstractQueryResult) query.getTarget();

                LayerSelection layerSelection = manager.queryRecordSet(resolvedSelection, query.getGeometryGroup(), queryResult, query.getParameter(), cursor, selection, fieldKey, query.findEsriOptions());

                checkLimit(query, resolvedSelection, layerSelection);

                // The accumulated bean (null on the first pass) goes in together with this layer
                // selection, so several queries end up in one RESULTS bean.
                result = getClientFactory().getViewFactory().refreshClient(result, layerSelection);
            } finally {
                if (manager != null) {
                    manager.setAutoCleanup(false);
                }
            }

            // Reached only after the try block succeeded, so this cursor's records are already
            // merged when the bean is flagged as having more records.
            if (cursor.hasError()) {
                result.setHas_More_Records(true);
            }
        }

        return result;
    }

    /**
     * Returns the Selection_Type_List parameter which belongs to the geometry input mode that is currently active for the triggered query.
     *
     * @param selectionType The previously evaluated type.
     * @param options       The geometry mode.
     */
    private static Selection_Type_List resolveSelectionType(Selection_Type_List selectionType, QueryGeometryMode options) {
        // Example: ADDREMOVE with a geometry becomes ADDREMOVE___SPATIAL, and without one it
        // becomes ADDREMOVE___ATTRIBUTIVE. Every other type, NEW included, passes through
        // unchanged, and options is only read in the ADDREMOVE case.
        Selection_Type_List result = selectionType;
        if (selectionType == Selection_Type_List.ADDREMOVE) {
            if (options.hasGeometry()) {
                result = Selection_Type_List.ADDREMOVE___SPATIAL;
            } else {
                result = Selection_Type_List.ADDREMOVE___ATTRIBUTIVE;
            }
        }

        return result;
    }

    /**
     * Returns null for a null selection or an empty key set. Otherwise it returns whichever key
     * the set yields first, which depends on the set's iteration order when there are several.
     */
    private static FeatureKey resolveFidsetKey(SELECTION_Client selection) {
        FeatureKey fieldKey = null;

        if (selection != null) {
            Set<FeatureKey> keys = FeatureKey.fromSelection(selection);

            if (CollectionUtils.isNotEmpty(keys)) {
                fieldKey = keys.iterator().next();
            }
        }

        return fieldKey;
    }

    protected static void checkLimit(AbstractQueryFunction<AbstractQueryResult> query, Selection_Type_List selectionType, LayerSelection layerSelection) {
        // The limit comes from the query's getId2 value, and the size is the record count of the
        // layer selection after the query.
        long maxSize = query.getId2();

        int size = layerSelection.getRecordCount();

        // For example, with maxSize 100 and 150 records found, an error is thrown; for ADD the
        // reported limit is lowered by the record count left after the features just added are removed.
        if (size > maxSize) {
            // The features are removed before throwing, so the layer selection is left without the
            // over-limit result.
            layerSelection.removeFeatures();

            long recordLimit = maxSize;

            // Worked example: maxSize 100, 150 found with ADD and 30 records left after removal
            // gives a reported limit of 70. With any other type the limit stays 100.
            if (selectionType == Selection_Type_List.ADD) {
                recordLimit -= layerSelection.getRecordCount();
            }

            String message = size + " values found for the query on the layer '" + query.findUserQuery().getLayer() + "'. Current limit: " + recordLimit
                    + ". Please check and adjust your project configuration (common or query), application configuration (the limits) or the map service, when you want to get more values!";

            // The limit is passed again as an error parameter besides being part of the message.
            throw new UncheckedException(message, null, CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND, recordLimit);
        }
    }

    /**
     * Queries whose target needs a relate use the buffered result stream, and all others use the
     * shared record set list.
     */
    protected static RecordSetManager resolveRecordSetManager(AbstractQueryFunction<AbstractQueryResult> query) {
        if (!query.getTarget().hasRequiredRelate()) {
            return RecordSetManager.getRecordSetList();
        }

        return SelectionRecords.bufferResultStream();
    }

    /**
     * Returns null when no authentication cursor exists. If there are several, the last one in map
     * iteration order wins because each overwrites html.
     */
    protected HTML_RESULTS_Client fetchHtmlResults(Map<Q, Cursor> allQueries) {
        HTML_RESULTS_Client html = null;

        for (Cursor cursor : allQueries.values()) {
            if (cursor instanceof AuthenticationEntry) {
                html = new HTML_RESULTS_Client();
                html.setUrl(String.valueOf(cursor.getCurrent().getValue(AuthenticationEntry.IDENTIFIER_KEY)));
                html.setHttp_Auth(String.valueOf(cursor.getCurrent().getValue(AuthenticationEntry.AUTHORIZATION_KEY)));
                html.setRecordset_Name(((AuthenticationEntry) cursor).getName());
            }
        }

        return html;
    }

    @Override
    public final Renderer buildResponse(Map<Q, Cursor> allResults) {
        // Both beans are built here, eagerly, so errors such as too many features are thrown from
        // buildResponse and not later from render.
        final RESULTS_Client results = fetchResults(allResults);
        final HTML_RESULTS_Client html = fetchHtmlResults(allResults);

        return new Renderer() {
            @Override
            public void render(RES_Client client) {
                client.setRESULTS(results);
                client.setHTML_RESULTS(html);
            }
        };
    }
}
