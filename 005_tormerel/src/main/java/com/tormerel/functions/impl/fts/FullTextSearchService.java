/*
 * Runs full-text searches against a Solr index through one shared instance and turns the hits into
 * one cursor per query layer. initialize must run before getInstance, which throws until an
 * instance exists. A query call takes the first FullTextSearchQuery and sizes the Solr request.
 * searchWithModes then tries the enabled search modes one after another, or the
 * combined-suggestions mode alone, until one yields results or a too-many-results code is on the
 * request context. Hits pass through validateResultCount and buildRowIterators, which filter them
 * by layer and condition, group them with groupByLayer and, when the project requires it, drop
 * layers the user's toc does not grant.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.ReferenceRegistry;
import com.tormerel.core.data.DataTable;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.QueryRow;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.syntax.SqlSyntax;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.locale.FtsErrorLocale;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.text.ErrorMessages;
import com.tormerel.functions.geoserver.DefaultQueryable;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeoServerResource;
import com.tormerel.functions.geoserver.ServiceState;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.BetaKind;
import com.tormerel.functions.impl.ConfiguredQueryResult;
import com.tormerel.functions.impl.FullTextSearchQuery;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.filter.QueryFilterType;
import com.tormerel.functions.impl.fts.result.FtsCursor;
import com.tormerel.functions.impl.fts.result.FtsRow;
import com.tormerel.functions.impl.fts.result.solr.FtsField;
import com.tormerel.functions.impl.fts.result.solr.FtsSearchHelper;
import com.tormerel.functions.impl.fts.result.solr.config.SolrFieldConfig;
import com.tormerel.functions.impl.fts.server.FtsServerConfigKey;
import com.tormerel.functions.impl.fts.server.FtsServerSettings;
import com.tormerel.functions.impl.fts.server.SuggestionMerger;
import com.tormerel.functions.impl.fts.settings.project.FtsIdConverter;
import com.tormerel.functions.impl.fts.settings.IndexSettings;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.collection.QueryCollection;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;
import com.tormerel.functions.impl.querying.user.query.UserQueryFactory;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrRequest;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.HttpSolrServer;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;

/**
 * Singleton service that runs full-text searches against the Solr index.
 */
public class FullTextSearchService implements DefaultQueryable<BetaKind>, TocUserAware {

    /**
     * Logged when searchSingleTerm meets a search string that processedTerms already holds.
     */
    private static final String SKIPPED_MESSAGE = "Skipped, because search string has been tried earlier already.";
    private static final String SEPARATOR_LINE = "--------------------------------------------------";
    private static final String LONG_SEPARATOR_LINE = "----------------------------------------------------------------------------------------------------";
    /**
     * Multiplies the project's FTS maximum feature count to size the Solr request of an
     * any-results query, so more hits are fetched before layer filters discard some.
     */
    private static final int TENFOLD_FACTOR = 10;

    /**
     * Set by initialize and read by getInstance and querySolr; it stays null until initialize
     * runs.
     */
    private static FullTextSearchService instance;

    private final FtsSearchProvider provider;
    private final FtsSearchHelper searchHelper;
    /**
     * Web admin URL of the index, used for toString and the debugging URL logged by querySolr; the
     * searches themselves go through solrServer.
     */
    private final String ftsIndexUrl;
    private final ReferenceRegistry references;

    /**
     * Client through which every Solr request of querySolr is sent.
     */
    private HttpSolrServer solrServer;

    private FullTextSearchService(FtsSearchProvider provider, String ftsIndexUrl) {
        this.searchHelper = new FtsSearchHelper(this);
        this.provider = provider;
        this.ftsIndexUrl = ftsIndexUrl;
        this.references = new ReferenceRegistry();
        // The client targets FtsServerConfigKey.CORE_URL, while ftsIndexUrl holds the web admin
        // URL, so the two addresses can differ.
        this.solrServer = FtsIndexChecker.createSolrServer(FtsServerConfigKey.CORE_URL);
    }

    /**
     * The FullTextSearchService is a singleton designed to access some kind of an index - a SOLR index, to be more precise
     */
    public static FullTextSearchService getInstance() {
        // This accessor never creates the instance; initialize must have run first.
        if (instance == null) {
            throw ThrowableUtil.create("fts search service instance not initialized yet!");
        }
        return instance;
    }

    /**
     * Initialize the server, the provider and the instance of the FullTextSearchService
     */
    public static synchronized void initialize() {
        // The same web admin URL feeds both the server description inside the provider and the
        // service's ftsIndexUrl.
        String serverUrl = IndexSettings.getServerUrl(FtsServerConfigKey.WEB_ADMIN_URL);
        FtsServer ftsServer = new FtsServer(serverUrl);
        FtsSearchProvider ftsSearchProvider = new FtsSearchProvider(ftsServer);
        // Replaces any earlier instance; the method is synchronized, so two concurrent initialize
        // calls run one after the other.
        instance = new FullTextSearchService(ftsSearchProvider, serverUrl);
        instance.getState();
    }

    public FtsSearchProvider getProvider() {
        return provider;
    }

    public FtsSearchHelper getSearchHelper() {
        return searchHelper;
    }

    @Override
    public GeoServerResource getResource() {
        return getProvider();
    }

    public String getFtsIndexUrl() {
        return ftsIndexUrl;
    }

    @Override
    public ServiceState getState() {
        return ServiceState.AVAILABLE;
    }

    @Override
    public void activate() {
    }

    @Override
    public ReferenceRegistry getReferences() {
        return references;
    }

    @Override
    public void reload() {
    }

    @Override
    public Resource_Status getStatus() {
        // getStateException returns null in this class, so this yields VALID.
        if (getStateException() != null) {
            return Resource_Status.UNAVAILABLE;
        }
        return Resource_Status.VALID;
    }

    @Override
    public boolean canReload() {
        return false;
    }

    @Override
    public UncheckedException getStateException() {
        return null;
    }

    @Override
    public UncheckedException createStateException() {
        return null;
    }

    @Override
    public String getIdentifier() {
        // Uses the key of the reference the provider looked up under "ftssearch|" plus the server
        // URL; String.valueOf turns a null key into "null".
        return String.valueOf(getProvider().getReference().getKey());
    }

    @Override
    public <Q extends AbstractQuery<?>> Map<Q, Cursor> query(QueryCollection<Q> queries) {
        // Only the first query of the collection is searched, and it must be a
        // FullTextSearchQuery; an empty collection or another query type raises an exception that
        // the generic catch below rewraps.
        List<Q> list = queries.getQueries();
        // The progress log is closed by try-with-resources on every exit, including both rethrow
        // paths.
        try (ProgressLog logger = new ProgressLog("Query for full-text search SearchResult", Logs.FTS_QUERY)) {
            return search((FullTextSearchQuery) list.get(0), logger);
        } catch (SolrServerException e) {
            Logs.FTS_INDEX.error("Query for full-text search SearchResult failed with an Error.");
            final String url = IndexSettings.getServerUrl(FtsServerConfigKey.WEB_ADMIN_URL);
            throw ThrowableUtil.create("Failed to connect to the FTS-Index server " + url, e, CLIENT_ERROR_CODE
                .FTS_NO_INDEX_CONNECTION, url);
        } catch (Exception e) {
            Logs.FTS_INDEX.error("Query for full-text search SearchResult failed with an Error.");
            throw ThrowableUtil.create("Select query to FTS-Index failed: ", e);
        }
    }

    private <Q extends AbstractQuery<?>> Map<Q, Cursor> search(FullTextSearchQuery query, ProgressLog logger) throws SolrServerException {
        // determine the number of maximum results Solr will return
        int startRow = query.getLimits().getMaxFeatures().intValue();
        int rows = startRow;
        if (query.isAnyResults()) {
            rows = GroupProjectSession.requireGroupProject().getProjectName().getFtsMaxFeatures() * TENFOLD_FACTOR;
        }
        Condition condition = query.getCondition();
        // The condition is rendered in FTS syntax; FtsSearchCondition yields the structured part
        // set as filter queries below and the free search text passed on to searchWithModes.
        FtsSearchCondition searchCondition = new FtsSearchCondition(condition.toString(SqlSyntax.FTS));
        // create base query
        SolrQuery solrQuery = FtsQueryBuilder.createSearchQuery(query);
        solrQuery.setFilterQueries(searchCondition.getStructuredQuery());
        solrQuery.setRows(rows + 1); // +1 for later checks if more than rows results were found
        // The flags carry the enabled search modes and the two limits later handed to
        // validateResultCount.
        FtsFeatureFlags features = new FtsFeatureFlags(query, startRow, rows);
        // some logging
        String requestType = query.isSuggestionRequest() ? "suggestions" : "search result";
        logger.log("suggestions or search result?: " + requestType);
        logger.log("default search operator      : " + query.getSearchOperator().toString());
        logger.log("use search modus 'exact'     : " + features.isCaseSensitive());
        logger.log("use search modus 'wildcard'  : " + features.isExactMatch());
        logger.log("use search modus 'fuzzy'     : " + features.isPhoneticSearch());
        logger.log("use search modus 'like'      : " + features.isPrefixMatch());
        String addOn = query.isSuggestionRequest() ? "" : " (ignored for search results)";
        logger.log("use 'combined suggestions'   : " + IndexSettings.isUseCombinedSuggestions() + addOn);
        // When no mode flag is set, searchWithModes still runs the wildcard mode.
        if (features.hasNoFlags()) {
            logger.log("--> fallback: search modus 'wildcard' will be used because all search assistants are disabled");
        }
        // With the spatial flag set, searchWithModes runs only combined suggestions and skips
        // every other mode.
        if (features.isSpatialEnabled()) {
            logger.log("--> search modus 'combined suggestions' will be used because it overrules all other search assistants for " +
                    "suggestions");
        }
        // search now
        return searchWithModes(query, searchCondition.getSearchText(), solrQuery, features, logger);
    }

    private <Q extends AbstractQuery<?>> Map<Q, Cursor> searchWithModes(FullTextSearchQuery query, String searchString, SolrQuery
            solrQuery, FtsFeatureFlags features, ProgressLog logger) throws SolrServerException {

        List<String> processedTerms = new ArrayList<>();
        Map<Q, Cursor> rowIterators = new LinkedHashMap<>();
        // The request context is read once here and consulted between modes through
        // isTooManyResults.
        final RequestContext requestContext = RequestContext.getInstanceFromSession();
        // solrQuery is one object shared by all modes; querySolr overwrites its query text on each
        // call, while the filter queries set by search stay in place.
        if (features.isSpatialEnabled()) {
            // 'combined suggestions' overrules all other search modes
            rowIterators = searchCombinedSuggestions(query, searchString, solrQuery, features, logger, requestContext);
        } else {
            // 'exact': search with the original search string
            if (features.isCaseSensitive()) {
                logger.log(LONG_SEPARATOR_LINE);
                logger.log("Search 'exact': searching with the original search string");
                FtsQueryBuilder.logFilterQueries(solrQuery, logger);
                // the default operator is changed to "AND" for this search only
                String actualSearchString = searchString;
                // q.op is switched to AND only for this call and restored right after, so the
                // later modes use the query's own search operator; if searchSingleTerm throws, the
                // restore is skipped, but the exception also leaves this method.
                solrQuery.setParam("q.op", "AND");
                rowIterators = searchSingleTerm(query, actualSearchString, processedTerms, solrQuery, features, logger,
                        requestContext);
                solrQuery.setParam("q.op", query.getSearchOperator().toString());
            }
            // 'wildcard': search with a trailing wildcard (*), also used if all search modes are disabled
            if (FtsQueryBuilder.allAvailable(rowIterators) && (features.isExactMatch() || features.hasNoFlags()) &&
                    !isTooManyResults(requestContext)) {
                logger.log(LONG_SEPARATOR_LINE);
                logger.log("Search 'wildcard': searching with a trailing wildcard (i.e. \"*\")");
                FtsQueryBuilder.logFilterQueries(solrQuery, logger);
                String exactSearchString = FtsQueryBuilder.appendWildcardToTerms(searchString, '*');
                rowIterators = searchSingleTerm(query, exactSearchString, processedTerms, solrQuery, features, logger, requestContext);
            }
            // 'fuzzy': search with an added tilde
            if (FtsQueryBuilder.allAvailable(rowIterators) && features.isPhoneticSearch() && !isTooManyResults(requestContext)) {
                logger.log(LONG_SEPARATOR_LINE);
                logger.log("Search 'fuzzy': searching with an added tilde (i.e. \"~\")");
                FtsQueryBuilder.logFilterQueries(solrQuery, logger);
                String phoneticSearchString = FtsQueryBuilder.addFuzzyDistance(searchString);
                rowIterators = searchSingleTerm(query, phoneticSearchString, processedTerms, solrQuery, features, logger, requestContext);
            }
            // search string with a tilde: search again with the tilde encoded
            if (FtsQueryBuilder.allAvailable(rowIterators) && searchString.contains("~") && !isTooManyResults(requestContext)) {
                logger.log(LONG_SEPARATOR_LINE);
                logger.log("if no results found and query contains e.g. '~0.1' encode to '%7E0.1'");
                String escapedSearchString = searchString.replace("~", "%7E");
                rowIterators = searchSingleTerm(query, escapedSearchString, processedTerms, solrQuery, features, logger, requestContext);
            }
            // 'like': search with a leading and a trailing wildcard (*)
            if (FtsQueryBuilder.allAvailable(rowIterators) && features.isPrefixMatch() && !isTooManyResults(requestContext)) {
                logger.log(LONG_SEPARATOR_LINE);
                logger.log("Search 'like': searching with a leading and a trailing wildcard (i.e. \"*\")");
                FtsQueryBuilder.logFilterQueries(solrQuery, logger);
                String prefixSearchString = FtsQueryBuilder.wrapTermsWithWildcard(searchString, '*');
                rowIterators = searchSingleTerm(query, prefixSearchString, processedTerms, solrQuery, features, logger, requestContext);
            }
        }
        // log and return result
        if (isTooManyResults(requestContext)) {
            logger.log("No results converted into RowIterator objects because too many results have been found");
        } else if (FtsQueryBuilder.allAvailable(rowIterators)) {
            logger.log("No results to be converted into RowIterator objects");
        } else {
            logger.log(FtsQueryBuilder.totalCount(rowIterators) + " results have been converted to RowIterator objects");
        }
        // searchCombinedSuggestions and searchSingleTerm can return null, which becomes an empty
        // map here, so callers never receive null.
        if (rowIterators == null) {
            return new HashMap<>();
        }
        return rowIterators;
    }

    private <Q extends AbstractQuery<?>> Map<Q, Cursor> searchCombinedSuggestions(FullTextSearchQuery query, String
            searchString, SolrQuery solrQuery, FtsFeatureFlags features, ProgressLog logger, RequestContext requestContext)
            throws SolrServerException {
        Map<Q, Cursor> rowIterators;
        // The text is split on single spaces, so doubled spaces produce empty segments that are
        // passed on to expandCombinations.
        String[] segmentsOfSearchString = searchString.split(" ");
        List<String> listOfCombinatedTerms = new ArrayList<>();
        SolrDocumentList combinedSuggestions = new SolrDocumentList();
        SolrDocumentList thisResult;
        // does the dirty work of creating the combinations
        FtsQueryBuilder.expandCombinations(segmentsOfSearchString, "", 0, listOfCombinatedTerms, features);
        logger.log(LONG_SEPARATOR_LINE);
        logger.log("Search 'combined suggestions': searching for all combinations of query parts with or without wildcards (i.e. the best " +
                "results from " + listOfCombinatedTerms.size() + " individual queries)");
        for (int i = 0; i < listOfCombinatedTerms.size(); i++) {
            logger.log("The permutation " + i + " has the following searchstring: " + '\"' + listOfCombinatedTerms.get(i) + '\"');
        }
        FtsQueryBuilder.logFilterQueries(solrQuery, logger);
        logger.log(SEPARATOR_LINE);
        // call combination queries and merge lists from combination queries
        for (int i = 0; i < listOfCombinatedTerms.size(); i++) {
            final String currentSearchString = listOfCombinatedTerms.get(i);
            logger.log("Performing permutation " + i + "), searchstring: " + '\"' + currentSearchString + '\"');
            // Each variant costs one Solr request with the shared filter queries; a
            // SolrServerException aborts the whole loop.
            thisResult = querySolr(solrQuery, currentSearchString, logger);
            int resultSize = 0;
            double highestScore = 0.0;
            if (thisResult != null) {
                resultSize = thisResult.size();
                // The top score is read from the first document only when more than one document
                // came back, and it feeds only the summary log line.
                if (thisResult.size() > 1) {
                    highestScore = FtsQueryBuilder.parseDoubleOrDefault(highestScore, FtsQueryBuilder.getFieldAsText(thisResult.get(0),
                            FtsField.SCORE));
                }
            }
            logger.log("Summary of permutation " + i + "), searchstring: " + '\"' + currentSearchString + '\"' +
                    ", results: " + resultSize + ", highest score: " + highestScore);
            logger.log(SEPARATOR_LINE);
            // merge only if the combined list already contains something
            if (i == 0 || FtsQueryBuilder.getResultSize(combinedSuggestions) == 0) {
                combinedSuggestions = thisResult;
            } else {
                // merge second list to first list
                SuggestionMerger.merge(combinedSuggestions, thisResult);
            }
        }
        // Runs once after all merges, with the request's suggestion flag.
        SuggestionMerger.updateSuggestions(combinedSuggestions, query.isSuggestionRequest());
        logger.log("Combined results from all permutations (" + FtsQueryBuilder.getResultSize(combinedSuggestions) + " results):");
        FtsQueryBuilder.logResults(combinedSuggestions, logger);
        // Returning null here lets searchWithModes log the empty or too-many outcome and
        // substitute an empty map.
        if (!FtsQueryBuilder.hasResults(combinedSuggestions) || isTooManyResults(requestContext)) {
            rowIterators = null;
        } else {
            // all results from all combinations have been collected
            rowIterators = validateResultCount(combinedSuggestions, query, features.getMaxResults(), features.getStartIndex(),
                    searchString, logger);
        }
        return rowIterators;
    }

    private <Q extends AbstractQuery<?>> Map<Q, Cursor> searchSingleTerm(FullTextSearchQuery query, String searchString, List<String>
            processedTerms, SolrQuery solrQuery, FtsFeatureFlags features, ProgressLog logger, RequestContext requestContext) throws
            SolrServerException {

        Map<Q, Cursor> rowIterators = null;
        // processedTerms is shared across the modes of one search, so a mode whose transformed
        // string equals an earlier one sends no second request and returns null.
        if (!processedTerms.contains(searchString)) {
            SolrDocumentList results = querySolr(solrQuery, searchString, logger);
            processedTerms.add(searchString);
            if (FtsQueryBuilder.hasResults(results) && !isTooManyResults(requestContext)) {
                rowIterators = validateResultCount(results, query, features.getMaxResults(), features.getStartIndex(),
                        searchString, logger);
            }
        } else {
            logger.log(SKIPPED_MESSAGE);
        }
        return rowIterators;
    }

    private SolrDocumentList querySolr(SolrQuery solrQuery, String searchString, ProgressLog logger) throws SolrServerException {

        SolrDocumentList results;
        // Overwrites the query text on the shared SolrQuery, which is why each mode calls this
        // with its own string.
        solrQuery.setQuery(searchString);

        if (Logs.FTS_QUERY.isDebugEnabled()) {
            String url = instance.getFtsIndexUrl();
            String searchUrl;
            // A URL containing "/#/" gets the /query path and any other gets /select; "+" signs in
            // the rendered parameters are turned back into spaces, so the logged URL shows spaces.
            if (url.contains("/#/")) {
                searchUrl = url + "/query?" + solrQuery + "&debugQuery=on";
            } else {
                searchUrl = url + "/select?" + solrQuery + "&debugQuery=on";
            }
            searchUrl = searchUrl.replace("+", " ");
            logger.log("Search string URL for debugging:");
            logger.log(searchUrl + ErrorMessages.LINE_BREAK + "        |        | ");
        }

        logger.log("Sending request for searchstring \"" + searchString + "\" to FTS-Index");

        // Sent as POST through solrServer; the documents of the returned list are changed in place
        // below.
        results = solrServer.query(solrQuery, SolrRequest.METHOD.POST).getResults();
        // decode the subindex name stored in each document
        for (SolrDocument document : results) {
            // Decoding must happen here, before buildRowIterators looks layers up by the decoded
            // subindex name.
            decodeSubIndex(document);
        }

        FtsQueryBuilder.logResultSummary(results, logger);
        if (Logs.FTS_QUERY.isTraceEnabled()) {
            FtsQueryBuilder.logResults(results, logger);
        }
        return results;
    }

    private <Q extends AbstractQuery<?>> Map<Q, Cursor> validateResultCount(SolrDocumentList
            results, FullTextSearchQuery query, int maxResults, int startIndex, String
            searchString, ProgressLog logger) {

        long numResults = 0;
        for (SolrDocument document : results) {
            numResults++;
        }

        // too many unfiltered results: log an error and return no results
        boolean suggestionRequest = query.isSuggestionRequest();
        // Suggestion requests and any-results queries skip this check; for the others, more hits
        // than maxResults yield an empty map after a TOO_MANY_FEATURES_ON_ALL_LAYERS error that is
        // created and logged but not thrown.
        if (numResults > maxResults && !suggestionRequest && !query.isAnyResults()) {
            ThrowableUtil.create("The " + query.describe() + " for the search string '" + searchString +
                    "' returned more results than allowed by the value maxFeaturesReturned " +
                    "('" + maxResults + "') " + "in the full-text search configuration.", null, CLIENT_ERROR_CODE
                    .TOO_MANY_FEATURES_ON_ALL_LAYERS, startIndex).log();
            return new LinkedHashMap<>();
        }
        // the FILTERED results
        Map<Q, Cursor> rowIterators = buildRowIterators(results, query, logger);
        long numFilteredResults = 0;
        for (Cursor it : rowIterators.values()) {
            numFilteredResults += it.getRowCount();
        }
        // too many filtered results: log an error and return no results
        if (!suggestionRequest && numFilteredResults > startIndex) {
            ThrowableUtil.create("The " + query.describe() + " for the search string '" + searchString +
                    "' returned " +
                    "- after applying the filters - more results (" + numFilteredResults + ") than allowed by the value " +
                    "maxFeaturesReturned ('" + startIndex + "') " + "in the full-text search configuration. ", null, CLIENT_ERROR_CODE
                    .TOO_MANY_FEATURES_ON_ALL_LAYERS, startIndex).log();
            return new LinkedHashMap<>();
        }
        // the results may be incomplete: log a warning but keep the results
        if (!suggestionRequest && numResults > maxResults) {
            ThrowableUtil.create("More than 90% of the results from the FTS-Index had to be discarded due to layer filters. The " +
                    query.describe() + " for the search string '" + searchString + "' returned more results than the tenfold " +
                    "of the value maxFeaturesReturned ('" + startIndex + "') in the full-text search configuration allows. " +
                    "Therefore, there might have been additional hits that are not being taken into account. " +
                    "A more restrictive search string or a higher number of allowed search results can prevent this issue.", null,
                    CLIENT_ERROR_CODE.FTS_RESULT_MAY_BE_INCOMPLETE).log();
        }
        return rowIterators;
    }

    /**
     * Assumes documents of one subindex follow each other, since the layer and filter are looked
     * up only when the name changes. Documents whose subindex has no eligible layer are skipped.
     */
    private <Q extends AbstractQuery<?>> Map<Q, Cursor> buildRowIterators(SolrDocumentList
            results, FullTextSearchQuery query, ProgressLog logger) {
        // layers by subindex name
        Map<String, AbstractQueryLayer> eligibleLayers = FtsLayers.getLayersByName(true, FtsScope.ANY);
        Iterator<SolrDocument> iterator = results.iterator();
        Map<AbstractQueryLayer, ArrayList<FtsRow>> mapLayerResultRows = new LinkedHashMap<>();
        AbstractQueryLayer currentLayer = null;
        ArrayList<FtsRow> currentResultEntry = null;
        String oldSubIndexName = null;
        // Layer filters are applied only to any-results queries; other queries keep every document
        // of an eligible layer.
        boolean queryHasNoLayerReferences = query.isAnyResults();
        Condition filter = null;

        Project project = GroupProjectSession.requireGroupProject().getProjectName();
        // The two ids come from the project once per call and are passed to every FtsRow built
        // below.
        int firstId = FtsIdConverter.getFirstId(project);
        int secondId = FtsIdConverter.getSecondId(project);
        logger.log("filter results:");
        while (iterator.hasNext()) {
            SolrDocument document = iterator.next();
            // the subindex the document belongs to
            String subIndexName = (String) document.getFieldValue(FtsField.SUBINDEX.getFieldName());
            // Layer, row list and filter are fetched only when the subindex name differs from the
            // previous document's, so a run of documents from one subindex shares them.
            if (!subIndexName.equals(oldSubIndexName)) {
                oldSubIndexName = subIndexName;
                currentLayer = eligibleLayers.get(subIndexName);
                if (currentLayer == null) {
                    // Resetting the remembered name forces the next document to be looked up again
                    // even if it has the same subindex, so each document of a subindex without a
                    // layer is dropped and logged on its own.
                    oldSubIndexName = null;
                    logger.log("Document '" + document.getFieldValue(FtsField.FTS_ID.getFieldName())
                            + "' removed from results, because its subindex '" + subIndexName + "' has no eligible layer");
                    continue;
                }
                // Rows of a layer go into one list even if its documents arrive in separate runs,
                // because the list is looked up by layer first.
                currentResultEntry = mapLayerResultRows.get(currentLayer);
                if (currentResultEntry == null) {
                    currentResultEntry = new ArrayList<>();
                    mapLayerResultRows.put(currentLayer, currentResultEntry);
                }
                // The filter is taken for the full-text result filter type and may be null, in
                // which case no document is removed below.
                filter = currentLayer.getFilter(QueryFilterType.FILTERING_FULL_TEXT_QUERY_RESULT).getCondition();
            }

            boolean addToResults = true;
            if (queryHasNoLayerReferences) {
                final DataTable table = currentLayer;
                final String filterFields = String.valueOf(document.getFieldValue(FtsField.FILTERFIELDS.getFieldName()));
                // The document's filter field string is parsed into values for the layer's
                // columns, so the condition can be evaluated against a QueryRow built from them.
                final Object[] values = FilterFieldParser.parse(table.getColumns(), filterFields);
                final QueryRow record = new QueryRow(table, values, values);
                if (filter != null && !filter.matches(record)) {
                    addToResults = false;
                    logger.log("Document '" + document.getFieldValue(FtsField.FTS_ID.getFieldName())
                            + "' removed from results, because it does not match the filter condition '" + filter + "'");
                }
            }
            if (addToResults) {
                currentResultEntry.add(new FtsRow(document, currentLayer, firstId, secondId, FtsErrorLocale.getCurrent()));
            }
        }
        Map<Q, Cursor> groupedByLayer = groupByLayer(query, mapLayerResultRows);
        // The toc check runs only when the project requires it, after grouping, and removes whole
        // layers, not single rows.
        if (FtsIdConverter.isTocCheckRequired(project)) {
            removeUnauthorized(groupedByLayer);
        }
        return groupedByLayer;
    }

    /**
     * Creates one query result with its row cursor for each layer.
     */
    private static <Q extends AbstractQuery<?>> Map<Q, Cursor> groupByLayer(
            final FullTextSearchQuery query, final Map<AbstractQueryLayer, ArrayList<FtsRow>> resultsPerLayer) {
        final Map<Q, Cursor> result = new LinkedHashMap<>();
        for (final Map.Entry<AbstractQueryLayer, ArrayList<FtsRow>> entry : resultsPerLayer.entrySet()) {
            final ArrayList<FtsRow> rows = entry.getValue();
            final List<Object> ids = new ArrayList<>();
            for (FtsRow row : rows) {
                // The ids listed in the query result follow the order of the rows in the cursor.
                ids.add(row.getValue(FtsField.ID));
            }
            final ConfiguredQueryResult queryResult = new ConfiguredQueryResult(entry.getKey(), UserQueryFactory.create(entry
                    .getKey().getQueryConfig(), QueryKind.RESULTS), ids);
            // The query's field configuration must be a SolrFieldConfig, or the cast throws.
            final FtsCursor rowIt = new FtsCursor(rows, (SolrFieldConfig) query.getFieldConfig());
            // The unchecked cast to Q is needed because the map's key type is chosen by the
            // caller.
            result.put((Q) queryResult, rowIt);
        }
        return result;
    }

    /**
     * Removes the results the user's toc does not grant access to.
     */
    private <Q extends AbstractQuery<?>> void removeUnauthorized(Map<Q, Cursor> rowIterators) {
        UserToc2 toc = getTocAccess().getToc();
        // Entries are removed through the iterator, which avoids a ConcurrentModificationException
        // while walking the map.
        final Iterator<Map.Entry<Q, Cursor>> it = rowIterators.entrySet().iterator();
        while (it.hasNext()) {
            final ConfiguredQueryResult queryResult = (ConfiguredQueryResult) it.next().getKey();
            // Access is checked with the result's path and the identifier of its source, which
            // must be a DynamicLayer.
            if (!toc.isAccessible(queryResult.getPath(), ((DynamicLayer) queryResult.getSource()).getIdentifier())) {
                it.remove();
            }
        }
    }

    /**
     * Replaces the encoded subindex name of the document with its decoded form.
     */
    private static void decodeSubIndex(SolrDocument document) {
        final Set<Map.Entry<String, Object>> entrySet = document.entrySet();
        for (final Map.Entry<String, Object> entry : entrySet) {
            // Only the subindex field is rewritten, through setValue on the entry, and the loop
            // stops once it is found.
            if (FtsField.SUBINDEX.getFieldName().equals(entry.getKey())) {
                entry.setValue(FtsHelper.decodeSubindexName((String) entry.getValue()));
                break;
            }
        }
    }

    /**
     * Checks the connection to the index server.
     *
     * @return if connection is ok.
     */
    public boolean isConnected() {
        String message = FtsServerSettings.checkConnection(false);
        // The connection counts as OK only when the message equals exactly "Connection OK"; any
        // other text yields false.
        return message.equals("Connection OK");
    }

    /**
     * Checks the connection to the index server in strict mode.
     *
     * @return if connection is ok.
     */
    public boolean isConnectedStrict() {
        // Same check as isConnected, but with strict mode passed to checkConnection.
        String message = FtsServerSettings.checkConnection(true);
        return message.equals("Connection OK");
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("ftsIndexUrl", ftsIndexUrl);
        return builder.toString();
    }

    private static boolean isTooManyResults(RequestContext requestContext) {
        final ErrorCode code = requestContext.getCode();
        // Only the three too-many codes count; a null code or an ErrorCode of another type yields
        // false. Because the code lives on the request context, a too-many state recorded earlier
        // in the request stops the remaining searches.
        if (code != null && code instanceof CLIENT_ERROR_CODE) {
            final CLIENT_ERROR_CODE errorCode = (CLIENT_ERROR_CODE) code;
            if (errorCode == CLIENT_ERROR_CODE.TOO_MANY_DATA_FOUND ||
                    errorCode == CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND ||
                    errorCode == CLIENT_ERROR_CODE.TOO_MANY_FEATURES_ON_ALL_LAYERS) {
                return true;
            }
        }
        return false;
    }
}
