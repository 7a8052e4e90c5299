package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.FEATURE_RETURNKEY_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_QUERY_FULL_TEXT_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Json_Returnkey;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_FTS_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_FTS_RESULT_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_FTS_SUGGESTIONS_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_FTS_SUGGESTION_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.connectivity.params.ConnectionHolder;
import com.tormerel.core.connectivity.call.ExternalCallRequest;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.Row;
import com.tormerel.core.project.instance.ProjectResolver;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.L;
import com.tormerel.core.util.Language;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.messages.ErrorMessages;
import com.tormerel.core.util.sorting.SortKey;
import com.tormerel.functions.controller.handlers.results.FtsResultsHandler;
import com.tormerel.functions.data.DataRecord;
import com.tormerel.functions.data.FtsRecord;
import com.tormerel.functions.data.field.fake.FakeFieldSet;
import com.tormerel.functions.data.query.MultilayerQueryLayer;
import com.tormerel.functions.data.selection.SelectionContainer;
import com.tormerel.functions.data.recordsets.FtsSession;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.FieldDescriptor;
import com.tormerel.functions.impl.fts.rows.FtsRow;
import com.tormerel.functions.impl.fts.rows.fields.FtsField;
import com.tormerel.functions.impl.querying.user.UserQuery;
import com.tormerel.functions.settings.display.LayerDisplaySettings;
import com.tormerel.functions.settings.image.ImageSize;
import com.tormerel.gui.formatting.ValueFormatter;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/** This class handles everything related to full text search (FTS). */
public class FullTextSearchHandler {
    /** A typical complete suggestion has two parts: The query id (1) and suggestion id (2).
     *
     * <pre>
     * {@code
     * | Example input |
     * 1234
     * 1234@A.B.C
     * | Result array after split |
     * ["1234"]
     * ["1234", "A.B.C"]
     * }
     * </pre> */
    private static final int SUGGESTION_PARTS = 2;

    /** The message when the given suggestion is invalid. It contains one placeholder for the suggestion itself to sharpen the focus on it. */
    private static final String INVALID_SUGGESTION_MESSAGE =
        "The given suggestion id ('%s') is not valid. Therefore, no full-text search result can be found.";

    private FullTextSearchHandler() {}

    /** Gets suggestions via full text search.
     *
     * @param client
     *     The client response.
     * @param msgString
     *     The response message to accompany the client response. */
    static void fetchSuggestions(final REST_Client client, final StringBuilder msgString) {
        // The cast assumes the current connection is an ExternalCallRequest; any other type throws
        // ClassCastException.
        final ExternalCallRequest conn = (ExternalCallRequest) ConnectionHolder.getConnection().get();
        msgString.append("HandlerRest, got ExternalCall, performing full-text search for suggestions").append(ErrorMessages.NEWLINE);

        final GET_QUERY_FULL_TEXT_Client getFullText = new GET_QUERY_FULL_TEXT_Client();
        getFullText.setSubaction(Subaction_List.GET___RESULTS___SUGGESTION);
        getFullText.setValue(conn.getQueryFtsMw());

        final GET_RESULTS_Client resEventFts = FtsResultsHandler.toResultsRequest(getFullText);
        final FtsResultsHandler resultsHandler = new FtsResultsHandler();
        // A throwaway response is passed in; the results are read back from the FTS suggestion
        // session, not from this response.
        resultsHandler.handle(resEventFts, new RES_Client());

        // Wrap up the suggestions.
        final FtsSession retSession = FtsSession.getFtsSuggestionInstance();
        // null means there were no record sets, and the client then gets an empty suggestions
        // object rather than null.
        REST_FTS_SUGGESTIONS_Client restSugg = buildLayerResults(retSession);

        if (restSugg == null) {
            restSugg = new REST_FTS_SUGGESTIONS_Client();
        }

        client.setREST_FTS_SUGGESTIONS(restSugg);
    }

    /** Performs a full text search from a client request.
     *
     * @param client
     *     The client response.
     * @param clientImgGetter
     *     The client's maximum size of an image (with a widthPx and heightPx member).
     * @param msgString
     *     The response message to accompany the client response.
     *
     * @return A center for the result or null. */
    static Center searchFullText(final REST_Client client, final ImageSize clientImgGetter, final StringBuilder msgString) {
        Center suggCentroid = null;
        // The placeholder is used in error messages when a failure happens before the id is read.
        String suggId = "<uninitialized>";

        try {
            final ExternalCallRequest conn = (ExternalCallRequest) ConnectionHolder.getConnection().get();
            msgString.append("HandlerRest, got ExternalCall, checking for full-text search suggestion...").append(ErrorMessages.NEWLINE);

            // Restore encoded pipe characters.
            suggId = conn.getSuggIdFtsMw().replace("%7C", "|");
            final GET_RESULTS_Client ftsRequest;

            final String[] metaData = suggId.split("@");
            if (metaData.length == SUGGESTION_PARTS) {
                final String queryId = metaData[0];
                final String suggestionId = metaData[1];

                ftsRequest = new GET_RESULTS_Client();
                ftsRequest.setFts(true);
                ftsRequest.setSubaction(Subaction_List.GET___RESULTS___SUGGESTED);
                // Forces a synchronous centroid so the center can be read straight after handle
                // returns.
                ftsRequest.setForceSynCentroid(true);
                ftsRequest.setSuggestion_Id(suggestionId);
                ftsRequest.setQuery_Id(queryId);

                // Load the results of the suggestion.
                final FtsResultsHandler resultsHandler = new FtsResultsHandler();
                resultsHandler.handle(ftsRequest, new RES_Client());

                // Attach the results of the fts session.
                final FtsSession retSession = FtsSession.groupByLayer();
                // If no authorized query has this name, nothing is attached, but the centroid is
                // still worked out from the session.
                attachQueryResults(retSession, queryId, client);

                retSession.setAllActive(true);
                SelectionContainer boSelectionContainer = retSession.getSelectionContainer();

                // With an empty session no center is computed, and null is returned.
                if (!boSelectionContainer.hasRecords()) {
                    boSelectionContainer = null;
                }

                // The following is based on the newly calculated features.
                if (boSelectionContainer != null) {
                    final GET_IMAGE_Client imgClient = new GET_IMAGE_Client();
                    imgClient.setWidth_Px(BigInteger.valueOf(clientImgGetter.getWidth()));
                    imgClient.setHeight_Px(BigInteger.valueOf(clientImgGetter.getHeight()));
                    imgClient.setSubaction(Subaction_List.GET___IMAGE___SELECT___ZOOM);

                    // The center of the found features.
                    suggCentroid = boSelectionContainer.getCenter(imgClient);
                }
            }
            else {
                ThrowableUtil.create(
                    String.format(INVALID_SUGGESTION_MESSAGE, suggId),
                    null,
                    CLIENT_ERROR_CODE.FTS_RESULT_FAILED).log();
            }
        }
        catch (final UncheckedException e) {
            // An unknown query or a non-numeric id part is reported as an invalid suggestion.
            // Other unchecked errors are logged and noted in the message. Either way the method
            // goes on and returns whatever centroid it had.
            if (CLIENT_ERROR_CODE.USER_QUERY_DOES_NOT_EXIST.equals(e.getCode()) ||
                e.getCause() != null && e.getCause() instanceof NumberFormatException) {
                ThrowableUtil.create(
                    String.format(INVALID_SUGGESTION_MESSAGE, suggId),
                    null,
                    CLIENT_ERROR_CODE.FTS_RESULT_FAILED).log();
            }
            else {
                L.log(e);
                msgString.append(
                    "HandlerRest, full-text search suggestion could not be converted into a complete full-text search result...").append(
                    ErrorMessages.NEWLINE);
            }
        }

        // The client always leaves with a non-null results object, even after a failure.
        if (client.getREST_FTS_RESULTS() == null) {
            client.setREST_FTS_RESULTS(new REST_FTS_RESULTS_Client());
        }

        return suggCentroid;
    }

    /** Attaches query results to the fts response.
     *
     * @param session
     *     The fts session.
     * @param queryId
     *     The query id.
     * @param client
     *     The {@link REST_Client} to be filled with results.
     *
     * @see #searchFullText(REST_Client, ImageSize, StringBuilder) */
    private static void attachQueryResults(final FtsSession session, final String queryId, final REST_Client client) {
        final UserQuery query = findUserQuery(queryId);

        if (null == query) {
            return;
        }

        REST_FTS_RESULTS_Client retResults = buildLayerSuggestions(session);

        if (retResults == null) {
           // buildLayerSuggestions never returns null, so in practice the else branch always runs.
           retResults = new REST_FTS_RESULTS_Client();
        } else {
            if (CollectionUtils.isNotEmpty(query.getSearchFields())) {
                for (final SEARCHFIELD_Config searchField : query.getSearchFields()) {
                    retResults.getQuery_Search_Fields().add(searchField.getSelfield());
                }
            }
        }

        retResults.setQuery_ExtcallId(query.getExtcallId());
        client.setREST_FTS_RESULTS(retResults);
    }

    /** Locates a {@link UserQuery} by a given query id.
     *
     * @param queryId
     *     The query id.
     *
     * @return null or the query found. */
    private static UserQuery findUserQuery(final String queryId) {
        for (final UserQuery query : SessionUserResolver.getCurrentUserOrThrow().findAuthorized(
            UserQuery.class,
            EAuthorizableAction.ANY)) {
            // A blank query id never matches, so null is returned.
            if (!StringUtils.isNotBlank(queryId) || !queryId.equals(query.getName())) {
                continue;
            }

            return query;
        }

        return null;
    }

    /** Gathers all fulltext suggestions from a session.
     *
     * @param session
     *     The {@link FtsSession} used to read an iterable for all configured queries.
     *
     * @return A set of suggestions or null (if there are no suggestions). */
    private static REST_FTS_SUGGESTIONS_Client buildLayerResults(final FtsSession session) {
        REST_FTS_SUGGESTIONS_Client all = null;

        final Iterator<MultilayerQueryLayer> iterator = session.iterateRecordSets();
        while (iterator.hasNext()) {
            final MultilayerQueryLayer record = iterator.next();
            final REST_FTS_SUGGESTIONS_Client candidate = buildRecordSuggestions(record);

            // The first layer's object gathers all the others, so its list is changed in place.
            if (all == null) {
                all = candidate;
            }
            else {
                all.getREST_FTS_SUGGESTIONS().addAll(candidate.getREST_FTS_SUGGESTIONS());
            }
        }

        if (all != null) {
            final SuggestionComparator comparator = new SuggestionComparator();
            // Suggestions are sorted across all layers, not within each layer. A raw Comparator is
            // used, so a list element of any other type throws ClassCastException.
            Collections.sort(all.getREST_FTS_SUGGESTIONS(), comparator);
        }

        return all;
    }

    /** Sorts suggestions by name. */
    private static class SuggestionComparator implements Serializable, Comparator {
        /**
         * Sorting puts null suggestions, and names with no sort key, last.
         */
        private static final long serialVersionUID = -2430969561128981647L;

        public int compareSuggestions(final REST_FTS_SUGGESTION_Client o1, final REST_FTS_SUGGESTION_Client o2) {
            if (o1 == null && o2 == null) {
                return 0;
            }

            if (o1 == null) {
                return 1;
            }

            if (o2 == null) {
                return -1;
            }

            // We have two objects, so compare them...
            final Comparator comparator = TextUtil.getComparator(Language.getCurrentLanguage());
            final SortKey sortKey1 = SortKey.create(o1.getObject_Name(), comparator);
            final SortKey sortKey2 = SortKey.create(o2.getObject_Name(), comparator);

            if (sortKey1 == null && sortKey2 == null) {
                return 0;
            }

            if (sortKey1 == null) {
                return 1;
            }

            if (sortKey2 == null) {
                return -1;
            }

            return sortKey1.compareTo(sortKey2);
        }

        /** {@inheritDoc} */
        @Override
        public int compare(final Object o1, final Object o2) {
            return compareSuggestions((REST_FTS_SUGGESTION_Client) o1, (REST_FTS_SUGGESTION_Client) o2);
        }
    }

    /** Builds the fulltext results.
     *
     * @param session
     *     The {@link FtsSession} used to read an iterable for all configured queries.
     *
     * @return The full text search results. */
    private static REST_FTS_RESULTS_Client buildLayerSuggestions(final FtsSession session) {
        final REST_FTS_RESULTS_Client all = new REST_FTS_RESULTS_Client();

        final Iterator<MultilayerQueryLayer> iterator = session.iterateRecordSets();
        while (iterator.hasNext()) {
            final MultilayerQueryLayer record = iterator.next();
            final REST_FTS_RESULTS_Client candidate = buildRecordResults(record);
            all.getJSON_RETURNKEIES().addAll(candidate.getJSON_RETURNKEIES());
            all.getREST_FTS_RESULTS().addAll(candidate.getREST_FTS_RESULTS());
        }

        return all;
    }

    /** Constructs the {@link REST_FTS_RESULTS_Client} from a {@link MultilayerQueryLayer}. Return keys and values are
     * created from the records in this layer.
     *
     * @param record
     *     The {@link MultilayerQueryLayer} entry to be filled up.
     *
     * @return The {@link REST_FTS_RESULTS_Client} result object. */
    private static REST_FTS_RESULTS_Client buildRecordResults(final MultilayerQueryLayer record) {
        final REST_FTS_RESULTS_Client client = new REST_FTS_RESULTS_Client();
        final FeatureTable descriptor = record.getDescriptor();
        if (descriptor != null) {
            // Readout all descriptor columns and map them to json returnkey and record column values.
            final List<FieldDescriptor<?>> recordFields = new ArrayList<>();
            final List<FieldDescriptor<?>> columns = descriptor.getColumns();

            // The columns are copied into a new list, so the list passed on is not the
            // descriptor's own.
            for (final FieldDescriptor<?> col : columns) {
                recordFields.add(col);
            }

            for (final FieldDescriptor<?> recordField : recordFields) {
                // Fake fields and SHAPE are skipped here and again in addFeatureResults; both
                // filters must stay the same so keys line up with values.
                if (FakeFieldSet.isFake(recordField.getName())) {
                    continue;
                }

                if ("SHAPE".equals(recordField.getName())) {
                    continue;
                }

                final Json_Returnkey retKey = new Json_Returnkey();
                retKey.setPostfix(recordField.getPostfix());
                retKey.setName(recordField.getName());
                client.getJSON_RETURNKEIES().add(retKey);
            }

            // The fake identifier column is looked up as the geometry column; if it is missing,
            // results get no coordinates.
            final Column geomCol = descriptor.getColumn(FakeFieldSet.IDENTIFIER.getIdentifier());

            // Fill up data per record.
            addFeatureResults(client, record, recordFields, geomCol);
        }

        return client;
    }

    /** Adds all record entries as response values to a given client.
     *
     * @param client
     *     The client to store these results.
     * @param record
     *     The multilayer query layer containing records.
     * @param recordFields
     *     A list of fields for the record.
     * @param geomCol
     *     The geometry column of the given layer. */
    private static void addFeatureResults(
        final REST_FTS_RESULTS_Client client,
        final MultilayerQueryLayer record,
        final List<FieldDescriptor<?>> recordFields,
        final Column geomCol) {
        final LayerDisplaySettings displaySettings =
            ProjectResolver.resolve(record.getLayerConfig()).getProjectConfig().getDisplaySettings();
        int decimalPlaces = displaySettings.getDecimalPlaces();

        if (record.isSpatialContainer() && displaySettings.isUnrounded()) {
            // -1 marks unrounded output, used only for spatial containers whose project allows
            // unrounded values.
            decimalPlaces = -1;
        }

        final Iterator<DataRecord> recordIterator = record.iterateRecords();

        while (recordIterator.hasNext()) {
            final DataRecord row = recordIterator.next();

            final REST_FTS_RESULT_Client resultRec = new REST_FTS_RESULT_Client();

            // Set geometry details like x/y-center.
            if (geomCol != null) {
                final Object objShape = row.getValue(geomCol);

                if (objShape != null) {
                    // The cast assumes the geometry value is an ICoordinate with Double
                    // coordinates; any other type throws ClassCastException.
                    final ICoordinate shape = (ICoordinate) objShape;
                    resultRec.setCoord_X((Double) shape.getX());
                    resultRec.setCoord_Y((Double) shape.getY());
                }
            }

            for (final FieldDescriptor<?> col : recordFields) {
                if (FakeFieldSet.isFake(col.getName())) {
                    continue;
                }

                if ("SHAPE".equals(col.getName())) {
                    continue;
                }

                final FEATURE_RETURNKEY_Client returnKey = new FEATURE_RETURNKEY_Client();
                returnKey.setPostfix(col.getPostfix());
                returnKey.setName(col.getName());
                returnKey.setValue(ValueFormatter.format(col, row, decimalPlaces));

                resultRec.getFEATURE_RETURNKEIES().add(returnKey);
            }

            client.getREST_FTS_RESULTS().add(resultRec);
        }
    }

    /** Builds suggestions from a multilayer record.
     *
     * @param layer
     *     The multilayer record to be read.
     *
     * @return A full text search object with all suggestions. */
    private static REST_FTS_SUGGESTIONS_Client buildRecordSuggestions(final MultilayerQueryLayer layer) {
        final REST_FTS_SUGGESTIONS_Client all = new REST_FTS_SUGGESTIONS_Client();

        final Iterator<DataRecord> iterator = layer.iterateRecords();
        while (iterator.hasNext()) {
            final DataRecord next = iterator.next();

            if (!(next instanceof FtsRecord)) {
                // Suggestion layers must hold only FtsRecord entries whose rows are FtsRow;
                // anything else aborts the whole suggestion build.
                throw UncheckedException.of("Object must be of type FtsRecord at this point. Aborting...");
            }

            final FtsRecord record = (FtsRecord) next;
            final Row recRow = record.getRow();

            if (!(recRow instanceof FtsRow)) {
                throw UncheckedException.of("Object must be of type RowFts at this point. Aborting...");
            }

            final FtsRow row = (FtsRow) recRow;

            final REST_FTS_SUGGESTION_Client suggestion = new REST_FTS_SUGGESTION_Client();
            // The id uses the same "query@record" form that searchFullText splits on "@". Example:
            // query 1234 and record 5 give "1234@5".
            suggestion.setFts_Id(layer.getQueryId() + "@" + record.getId());
            suggestion.setObject_Name(row.getFieldValue(FtsField.OBJECTNAME));

            all.getREST_FTS_SUGGESTIONS().add(suggestion);
        }

        return all;
    }
}
