/*
 * Runs full-text searches against a Solr index and turns the hits into per-layer data cursors. A
 * static singleton built by initialize is the entry point. search passes the first query to
 * executeSearch, which sets row limits and a search modus. searchWithModus then either queries
 * every permutation of the search terms ("combined suggestions") or tries a chain of string
 * variants, stopping at the first that yields rows. Each Solr call goes through querySolr, which
 * decodes sub index names. convertResults and convertToRows then apply size limits and layer
 * filters and build LayerSelection keys with FtsRowIterator values. Too-many-results cases are
 * reported through the session context and empty maps, not exceptions.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.application.AppContainer;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.config.ServiceConfiguration;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.TableSchema;
import com.tormerel.core.data.cursor.DataCursor;
import com.tormerel.core.data.query.DataRow;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.ValueFormatStrategy;
import com.tormerel.core.data.query.dialect.QueryDialect;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.SessionContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.format.DateFormats;
import com.tormerel.core.util.format.FormatSettings;
import com.tormerel.core.util.i18n.Messages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.geoserver.Availability;
import com.tormerel.functions.geoserver.GeoServerLayerHandle;
import com.tormerel.functions.geoserver.SearchableService;
import com.tormerel.functions.geoserver.ServiceRequest;
import com.tormerel.functions.geoserver.handle.ServiceHandles;
import com.tormerel.functions.impl.FullTextQuery;
import com.tormerel.functions.impl.LayerSelection;
import com.tormerel.functions.impl.QueryMode;
import com.tormerel.functions.impl.filtering.FilteringPurpose;
import com.tormerel.functions.impl.fts.admin.SubIndex;
import com.tormerel.functions.impl.fts.admin.SubIndexRegistry;
import com.tormerel.functions.impl.fts.result.FtsRowIterator;
import com.tormerel.functions.impl.fts.result.FullTextSearchResult;
import com.tormerel.functions.impl.fts.result.index.FtsSearchHelper;
import com.tormerel.functions.impl.fts.result.index.SolrField;
import com.tormerel.functions.impl.fts.result.index.response.ResponseHelper;
import com.tormerel.functions.impl.fts.settings.global.FtsConfiguration;
import com.tormerel.functions.impl.fts.settings.project.ProjectFtsSettings;
import com.tormerel.functions.impl.fts.solr.FtsConfigKey;
import com.tormerel.functions.impl.fts.solr.ResultCombiner;
import com.tormerel.functions.impl.fts.solr.ResultSorter;
import com.tormerel.functions.impl.fts.solr.SearchStringCleaner;
import com.tormerel.functions.impl.fts.solr.client.SolrRequests;
import com.tormerel.functions.impl.querying.LayerQuery;
import com.tormerel.functions.impl.querying.request.QueryParams;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.user.target.QueryTargets;
import com.tormerel.functions.impl.toc.user.TocFilter;
import com.tormerel.functions.impl.toc.user.TocFilterSupport;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.BaseHttpSolrClient;
import org.apache.solr.client.solrj.impl.HttpSolrClient;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;

/**
 * Full-text search service querying the FTS-Index.
 */
public final class FtsSearchService implements SearchableService<ServiceHandles.SearchIndex>, TocFilterSupport {

	/**
	 * Resolved from the injector when the class is loaded, so the application container must be
	 * set up before this class is first touched. Its language is handed to every
	 * FullTextSearchResult built in convertToRows.
	 */
	private static final Messages messages = AppContainer.getInjector()
			.getInstance(Messages.class);
	/**
	 * Logged by both catch branches of search just before the exception is rethrown.
	 */
	private static final String SEARCH_FAILED_MESSAGE = "Query for full-text search SearchResult failed with an Error.";
	/**
	 * Logged by searchSingle and searchPermutations when a search string equals one already sent
	 * to Solr in the same request.
	 */
	private static final String SKIPPED_MESSAGE = "Skipped, because this search string has been tried earlier already.";
	private static final String SEPARATOR_SHORT = "--------------------------------------------------";
	private static final String SEPARATOR_LONG = "----------------------------------------------------------------------------------------------------";
	/**
	 * Used twice. Under a max-feature constraint, the Solr row limit is the project's max features
	 * times ten. In suggestion mode, a layer counts as full once its list reaches ten times the
	 * limit.
	 */
	private static final int TENFOLD_FACTOR = 10;

	/**
	 * Set only by initialize. getInstance2 and logDebugUrl read it, so initialize must have run
	 * before either is used.
	 */
	private static FtsSearchService instance;
	/**
	 * Supplies the search string rules, the date and time formats and the combined-suggestions
	 * flag. search also reads the admin URL from it for error messages.
	 */
	private FtsConfiguration config;
	private final FtsSearchHelper helper;
	/**
	 * Returned by getSolrConfig and getSearchConfig. The id of its settings is the service
	 * identifier.
	 */
	private final SolrConfig solrConfig;
	private final String ftsIndexUrl;
	/**
	 * Fresh ServiceConfiguration handed out by getConfiguration. No code in this class writes to
	 * it.
	 */
	private final ServiceConfiguration settings;
	/**
	 * Built once from the CORE_URL key in the constructor and shared by every querySolr call.
	 */
	private HttpSolrClient solrClient;

	/**
	 * constructor
	 *
	 * @param solrConfig the solr configuration
	 * @param ftsIndexUrl the fts index url
	 * @param config the full-text search configuration
	 */
	private FtsSearchService(final SolrConfig solrConfig, final String ftsIndexUrl, final FtsConfiguration config) {
		this.config = config;
		this.helper = new FtsSearchHelper(this);
		this.solrConfig = solrConfig;
		this.ftsIndexUrl = ftsIndexUrl;
		this.settings = new ServiceConfiguration();
		// The client is built from the core URL key, while the web admin URL passed in is kept for
		// debug links and toString.
		this.solrClient = SolrClients.createClient(FtsConfigKey.CORE_URL);
	}

	/**
	 * @return the {@link FtsSearchService} instance
	 */
	public static FtsSearchService getInstance2() {
		// Throws instead of returning null when initialize has not yet run.
		if (FtsSearchService.instance == null) {
			throw ThrowableUtil.createException("fts search service instance not initialized yet!");
		}
		return FtsSearchService.instance;
	}

	/**
	 * initialize the {@link FtsSearchService} instance
	 */
	public static synchronized void initialize() {
		// Every call builds a new service from the current configuration and replaces any earlier
		// instance. synchronized keeps two concurrent initializations from interleaving their
		// bodies.
		FtsConfiguration config = AppContainer.getInjector().getInstance(FtsConfiguration.class);
		final String ftsIndexUrl = config.getValue(FtsConfigKey.WEB_ADMIN_URL);
		final FtsServerSettings settings = new FtsServerSettings(ftsIndexUrl);
		final SolrConfig solrConfig = new SolrConfig(settings);

		FtsSearchService.instance = new FtsSearchService(solrConfig, ftsIndexUrl, config);
		// The returned availability is discarded; getAvailability below returns a fixed AVAILABLE.
		FtsSearchService.instance.getAvailability();
	}

	/**
	 * @return the solrConfig
	 */
	public SolrConfig getSolrConfig() {
		return solrConfig;
	}

	/**
	 * @return the helper
	 */
	public FtsSearchHelper getHelper() {
		return helper;
	}

	/**
	 * @return the fts index url
	 */
	public String getFtsIndexUrl() {
		return this.ftsIndexUrl;
	}

	@Override
	public Availability getAvailability() {
		// Fixed value with no connection check. Connection probing is done by isLevelOneConnected
		// and isLevelTwoConnected.
		return Availability.AVAILABLE;
	}

	@Override
	public ServiceConfiguration getConfiguration() {
		return settings;
	}

	@Override
	public Resource_Status getResourceStatus() {
		// getError below returns null, so this evaluates to VALID.
		return getError() != null ? Resource_Status.UNAVAILABLE : Resource_Status.VALID;
	}

	@Override
	public void reset() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public boolean hasError() {
		return false;
	}

	@Override
	public UncheckedException getError() {
		return null;
	}

	@Override
	public UncheckedException getWarning() {
		return null;
	}

	@Override
	public String getIdentifier() {
		// Uses the id of the server settings wrapped by solrConfig, converted with String.valueOf.
		return String.valueOf(this.solrConfig.getSettings().getId());
	}

	@Override
	public <Q extends LayerQuery<?>> Map<Q, DataCursor> search(final QueryParams<Q> params) {
		// Only the first query of the request is executed. An empty list makes get(0) throw, and
		// the generic catch below wraps that.
		final List<Q> queries = params.getQueries();
		// try-with-resources closes the execution logger before either catch block runs.
		try (ExecutionLogger executionLogger = new ExecutionLogger("Query for full-text search SearchResult",
				Logs.FTS_QUERY)) {
			@SuppressWarnings("unchecked")
			final FullTextQuery usedQuery = (FullTextQuery) queries.get(0);
			return executeSearch(usedQuery, executionLogger);
		} catch (SolrServerException | BaseHttpSolrClient.RemoteSolrException | IOException e) {
			Logs.FTS_INDEX.error(SEARCH_FAILED_MESSAGE);
			final String ftsIndexUrl = this.config.getValue(FtsConfigKey.WEB_ADMIN_URL);
			throw ThrowableUtil.createClientException("Failed to query data from FTS-Index server " + ftsIndexUrl + ". "
					+ SolrClients.describeError(e), e, CLIENT_ERROR_CODE.FTS_NO_INDEX_CONNECTION, ftsIndexUrl);
		} catch (final Exception e) {
			Logs.FTS_INDEX.error(SEARCH_FAILED_MESSAGE);
			throw ThrowableUtil.wrapException("Select query to FTS-Index failed: ", e);
		}
	}

	/**
	 * Derives the Solr row limit, builds the SolrQuery with its filter queries, picks the search
	 * modus and logs all settings before handing over to searchWithModus.
	 */
	private <Q extends LayerQuery<?>> Map<Q, DataCursor> executeSearch(final FullTextQuery usedQuery,
			final ExecutionLogger executionLogger) throws SolrServerException, IOException {

		final int maxFeaturesToReturnToClient = usedQuery.getSearchSettings().getMaxFeaturesReturned().intValue();
		int maxFeaturesToQueryFromSolr = maxFeaturesToReturnToClient;
		// Example: with maxFeaturesReturned 50 and no constraint, Solr is asked for 50 features.
		// With the constraint and a project maximum of 200, the Solr limit becomes 2000, whatever
		// the 50.
		if (usedQuery.appliesMaxFeatureConstraint()) {
			final Project project = AuthorizationContext.current().getProject();
			maxFeaturesToQueryFromSolr = project.getMaxFeatures().intValue() * TENFOLD_FACTOR;
		}
		final Condition queryCondition = usedQuery.getCondition();
		// The query condition is rendered in the FTS dialect. The resulting object supplies both
		// the raw search string later used as q and the filter queries set below.
		final FullTextSearchString fullTextSearchString = new FullTextSearchString(
				queryCondition.toString(QueryDialect.FTS));
		final SolrQuery query = SearchUtils.createQuery(usedQuery);
		query.setFilterQueries(fullTextSearchString.getFilterQuery());
		// Example: a limit of 2000 requests 2001 rows, so convertResults can tell 2001 raw hits
		// apart from exactly 2000.
		query.setRows(maxFeaturesToQueryFromSolr + 1); // fetch at least one more feature than allowed, to make sure,
														// that the upper limit has been reached
		final SearchModus searchModus = createModus(usedQuery, maxFeaturesToReturnToClient, maxFeaturesToQueryFromSolr);

		final String resultType = usedQuery.isSuggestion() ? "SUGGESTIONS" : "SEARCH RESULTS";
		executionLogger.log("maxFeaturesToReturnToClient  : " + maxFeaturesToReturnToClient);
		executionLogger.log("maxFeaturesToQueryFromSolr   : " + maxFeaturesToQueryFromSolr);
		executionLogger.log("raw search string            : " + fullTextSearchString.getSearchString());
		executionLogger.log("default search operator      : " + usedQuery.getDefaultOperator().toString());
		executionLogger.log("use search modus 'exact'     : " + searchModus.isExact());
		executionLogger.log("use search modus 'wildcard'  : " + searchModus.isWildcard());
		executionLogger.log("use search modus 'fuzzy'     : " + searchModus.isFuzzy());
		executionLogger.log("use search modus 'like'      : " + searchModus.isLike());
		// Combined suggestions apply only to suggestion requests, so the flag is marked as ignored
		// for normal search results.
		final String suffixInfo = usedQuery.isSuggestion() ? "" : " (ignored for search results)";
		executionLogger.log("use 'combined suggestions'   : " + config.isCombinedSuggestions() + suffixInfo);
		executionLogger.log("suggestions or search result?: " + resultType);
		if (searchModus.isWildcardFallback()) {
			executionLogger
					.log("--> fallback: search modus 'wildcard' will be used because all search assistants are disabled");
		}
		if (searchModus.isCombinedSuggestions()) {
			executionLogger.log(
					"--> search type 'combined suggestions' will be used because it overrules all other search assistants for suggestions");
		}
		executionLogger.log(SEPARATOR_SHORT);
		SearchLogging.logQuery(query, executionLogger);
		// The session context carries the too-many-results flags and user messages set during
		// conversion. searchWithModus reads it again after the search.
		final SessionContext sessionContext = SessionContext.getInstanceFromSession();
		return searchWithModus(usedQuery, fullTextSearchString.getSearchString(), query, searchModus, sessionContext,
				executionLogger);
	}

	/**
	 * Reads the FTS configuration from the injector rather than the config field. The suggestion
	 * flag and both limits shape which modus flags get set.
	 */
	private static SearchModus createModus(final FullTextQuery usedQuery,
			final int maxFeaturesToReturn, final int maxFeaturesToQuery) {
		return SearchModus.create(
				AppContainer.getInjector().getInstance(FtsConfiguration.class),
				usedQuery.isSuggestion(), maxFeaturesToReturn,
				maxFeaturesToQuery);
	}

	/**
	 * Runs the search, then turns the outcome into a map and a verdict line in the log.
	 */
	private <Q extends LayerQuery<?>> Map<Q, DataCursor> searchWithModus(
			final FullTextQuery usedQuery, final String fullTextSearchString, final SolrQuery query,
			final SearchModus searchModus, final SessionContext<?> sessionContext,
			final ExecutionLogger executionLogger) throws SolrServerException, IOException {

		Map<Q, DataCursor> rowIterators = searchCombined(usedQuery, fullTextSearchString, query, searchModus,
				sessionContext, executionLogger);
		executionLogger.log(SEPARATOR_LONG);
		// The session flags are checked before emptiness. A too-many condition therefore discards
		// rows even when some were produced.
		if (SearchUtils.isTooManyResults(sessionContext)) {
			rowIterators = null;
			executionLogger.log(
					"NO SUCCESS: No results have been converted into RowIterator objects because too many results have been found");
		} else if (SearchUtils.isTooManyResultsOnSomeLayer(sessionContext)) {
			rowIterators = null;
			executionLogger.log(
					"NO SUCCESS: No results have been converted into RowIterator objects because too many results have been found on some layer: "
							+ sessionContext.getUserMessage().getArguments()[0]);
		} else if (SearchUtils.isEmpty(rowIterators)) {
			rowIterators = null;
			executionLogger.log(
					"NO SUCCESS: No results have been converted into RowIterator objects, because everything has been removed by filters");
		} else {
			final long convertedResults = SearchUtils.countRows(rowIterators);
			executionLogger.log("SUCCESS: " + convertedResults + " results have been converted to RowIterator objects");
		}
		// The final null check guarantees a non-null map for callers. Every failure branch above
		// ends here as an empty HashMap.
		if (rowIterators == null) {
			return new HashMap<>();
		}
		return rowIterators;
	}

	/**
	 * Chooses between permutation search and the variant chain.
	 */
	private <Q extends LayerQuery<?>> Map<Q, DataCursor> searchCombined(
			final FullTextQuery usedQuery, final String fullTextSearchString, final SolrQuery query,
			final SearchModus searchModus, final SessionContext<?> sessionContext,
			final ExecutionLogger executionLogger) throws SolrServerException, IOException {

		if (searchModus.isCombinedSuggestions()) {
			// The search string is cleaned with the configured rules before being split into
			// parts.
			final String rawSearch = SearchStringCleaner.clean(fullTextSearchString,
					config.getSearchStringRules());
			// Splits on single spaces only, so consecutive spaces produce empty parts in the
			// array.
			final String[] queryParts = rawSearch.split(" ");
			// canCombine guards against inputs that would create too many permutations. When it
			// refuses, the warning below is logged and control falls through to searchVariants
			// with the same modus.
			final boolean useCombinedSuggestions = SearchStringVariants.canCombine(searchModus, queryParts);
			if (useCombinedSuggestions) {
				// every combination of the query parts with or without wildcards
				final List<String> permutations = new ArrayList<>();
				// Starts at part index 0 with an empty prefix and appends every generated string
				// to the list.
				SearchStringVariants.collectPermutations(queryParts, "", 0, permutations, searchModus);
				return searchPermutations(usedQuery, fullTextSearchString, query, searchModus,
						permutations, sessionContext, executionLogger);
			} else {
				executionLogger.log(SEPARATOR_LONG);
				executionLogger.log("WARNING: THE MODUS 'combined suggestions' CANNOT BE USED HERE.");
				executionLogger.log("The given search value would create more permutations than the system can handle gracefully.");
				executionLogger.log("Therefore, this search request will be handled with 'combined suggestions' set to 'false'.");
				// fallback modus
			}
		}
		return searchVariants(usedQuery, fullTextSearchString, query, searchModus, sessionContext,
				executionLogger);
	}

	/**
	 * Tries up to five string variants in a fixed order. Each later step runs only if the steps
	 * before produced no rows and no too-many flag was set, so the first variant with results
	 * wins.
	 */
	private <Q extends LayerQuery<?>> Map<Q, DataCursor> searchVariants(
			final FullTextQuery usedQuery, final String fullTextSearchString,
			final SolrQuery query, final SearchModus searchModus, final SessionContext<?> sessionContext,
			final ExecutionLogger executionLogger) throws SolrServerException, IOException {
		// exact search (originalSearchString)
		// wildcard (originalSearchString + *)
		// fuzzy (originalSearchString + ~)
		// manual fuzzy (originalSearchString with ~ encoded as %7E)
		// like (* + originalSearchString + *)

		Map<Q, DataCursor> rowIterators = new LinkedHashMap<>();
		// Shared by all variants of this request. A variant identical to one already sent is
		// skipped rather than queried twice.
		final List<String> ftsIndexSearchVariantsTried = new ArrayList<>();

		if (searchModus.isExact()) {
			executionLogger.log(SEPARATOR_LONG);
			executionLogger.log("Search 'exact': searching with the original search string");
			final String searchString = fullTextSearchString;
			query.setParam("q.op", new String[] { "AND" }); // In case of "exact search", set default operator to "AND"
															// --> smaller result set.
			rowIterators = searchSingle(usedQuery, searchString,
					ftsIndexSearchVariantsTried, query, searchModus, sessionContext, executionLogger);
			// Restores the request's own default operator, because the SolrQuery is shared and
			// would otherwise force AND on every later variant.
			query.setParam("q.op", new String[] { usedQuery.getDefaultOperator().toString() });
		}
		// Runs when wildcard is enabled, or as the fallback chosen because every search assistant
		// is disabled.
		if (shouldRetry(searchModus.isWildcard() || searchModus.isWildcardFallback(), rowIterators, sessionContext)) {
			executionLogger.log(SEPARATOR_LONG);
			executionLogger.log("Search 'wildcard': searching with a trailing wildcard (i.e. \"*\")");
			final String searchStringWithWildcard = SearchStringVariants.withTrailingWildcard(fullTextSearchString);
			rowIterators = searchSingle(usedQuery, searchStringWithWildcard,
					ftsIndexSearchVariantsTried, query, searchModus, sessionContext, executionLogger);
		}
		if (shouldRetry(searchModus.isFuzzy(), rowIterators, sessionContext)) {
			executionLogger.log(SEPARATOR_LONG);
			executionLogger.log("Search 'fuzzy': searching with an added tilde (i.e. \"~\")");
			final String searchStringFuzzy = SearchStringVariants.withTilde(fullTextSearchString);
			rowIterators = searchSingle(usedQuery, searchStringFuzzy, ftsIndexSearchVariantsTried, query,
					searchModus, sessionContext, executionLogger);
		}
		// Depends on a tilde in the raw string, not on any modus flag, so it can run even with
		// fuzzy disabled. replace swaps every tilde for the three characters %7E.
		if (shouldRetry(fullTextSearchString.contains("~"), rowIterators, sessionContext)) {
			executionLogger.log(SEPARATOR_LONG);
			executionLogger.log(
					"Search with encoded manual fuzzy: Search string contains a tilde ('~') but no results were found, try with an encoded tilde ('%7E') instead");
			final String queryWorkaroundSemiFuzzy = fullTextSearchString.replace("~", "%7E");
			rowIterators = searchSingle(usedQuery, queryWorkaroundSemiFuzzy,
					ftsIndexSearchVariantsTried, query, searchModus, sessionContext, executionLogger);
		}
		// The last attempt, with wildcards on both sides of the search string.
		if (shouldRetry(searchModus.isLike(), rowIterators, sessionContext)) {
			executionLogger.log(SEPARATOR_LONG);
			executionLogger.log("Search 'like': searching with a leading and a trailing wildcard (i.e. \"*\")");
			final String searchStringAfterToken = SearchStringVariants.withLeadingAndTrailingWildcard(fullTextSearchString);
			rowIterators = searchSingle(usedQuery, searchStringAfterToken,
					ftsIndexSearchVariantsTried, query, searchModus, sessionContext, executionLogger);
		}
		return rowIterators;
	}

	/**
	 * Decides whether the next variant in the chain should run.
	 */
	private static <Q extends LayerQuery<?>> boolean shouldRetry(
			final boolean condition, final Map<Q, DataCursor> results,
			final SessionContext<?> sessionContext) {
		// True only when the results are empty, the session has no too-many-results flag and the
		// step's own condition holds.
		return SearchUtils.isEmpty(results) && !SearchUtils.isTooManyResults(sessionContext)
				&& condition;
	}

	/**
	 * Queries every distinct permutation, merges all documents into one list, sorts it and
	 * converts it once.
	 */
	private <Q extends LayerQuery<?>> Map<Q, DataCursor> searchPermutations(
			final FullTextQuery usedQuery,
			final String fullTextSearchString, final SolrQuery query, final SearchModus searchModus,
			final List<String> permutations, final SessionContext<?> sessionContext,
			final ExecutionLogger executionLogger) throws SolrServerException, IOException {
		// exec query
		logPermutations(permutations, executionLogger);
		// A permutation equal to an earlier one is logged as skipped, so each distinct string
		// reaches Solr once.
		final List<String> ftsIndexSearchVariantsTried = new ArrayList<>();
		// Accumulates documents from every permutation. getCombined and size later report the
		// merged set.
		final ResultCombiner combiner = new ResultCombiner();
		for (int i = 0; i < permutations.size(); i++) {
			final String searchString = permutations.get(i);
			executionLogger.log("Performing permutation " + i + "), searchstring: \"" + searchString + "\"");
			SolrDocumentList results = null;
			if (ftsIndexSearchVariantsTried.contains(searchString)) {
				executionLogger.log(SKIPPED_MESSAGE);
			} else {
				results = querySolr(query, searchString, executionLogger);
				combiner.add(results);
				ftsIndexSearchVariantsTried.add(searchString);
				executionLogger.log("Summary of permutation " + i + "), searchstring: \"" + searchString + "\", results: "
						+ countDocuments(results) + ", highest score: " + highestScore(results));
			}
			executionLogger.log(SEPARATOR_SHORT);
		}
		final SolrDocumentList allResults = combiner.getCombined();
		// Sorting takes the suggestion flag into account and happens before conversion, so the
		// order decides which documents fill each layer first.
		ResultSorter.sort(allResults, usedQuery.isSuggestion());

		executionLogger.log("Combined results from all permutations (" + combiner.size() + " results):");
		if (Logs.FTS_QUERY.isDebugEnabled()) {
			SearchLogging.logDocuments(allResults, executionLogger);
		}
		// Stays null when no permutation found anything or a too-many flag is set. searchWithModus
		// turns that null into an empty map.
		Map<Q, DataCursor> rowIterators = null;

		if (!combiner.isEmpty() && !SearchUtils.isTooManyResults(sessionContext)) {
			// The original, uncleaned search string is passed and appears only in messages.
			rowIterators = convertResults(allResults, usedQuery, searchModus.getMaxFeaturesToReturn(),
					searchModus.getMaxFeaturesToQuery(), fullTextSearchString, sessionContext, executionLogger);
		}
		return rowIterators;
	}

	/**
	 * Null-safe count used only for the permutation summary line.
	 */
	private static int countDocuments(final SolrDocumentList results) {
		return results != null ? results.size() : 0;
	}

	/**
	 * Reports the score field of the first document, with 0.0 passed as the default. An empty or
	 * null list gives 0.0.
	 */
	private static double highestScore(final SolrDocumentList results) {
		if (results != null && !results.isEmpty()) {
			return SearchUtils.toDouble(0.0,
					SearchUtils.getFieldValue(results.get(0), SolrField.SCORE));
		}
		return 0.0;
	}

	/**
	 * Logs the number of permutations and then each search string with its index.
	 */
	private static void logPermutations(final List<String> permutations, final ExecutionLogger executionLogger) {
		executionLogger.log(SEPARATOR_LONG);
		executionLogger.log(
				"Search 'combined suggestions': searching for all combinations of query parts with or without wildcards (i.e. the best results from "
						+ permutations.size() + " individual queries)");
		for (int j = 0; j < permutations.size(); j++) {
			executionLogger.log("The permutation " + j + ") has the following searchstring: \"" + permutations.get(j) + "\"");
		}
		executionLogger.log(SEPARATOR_SHORT);
	}

	/**
	 * Runs one variant and converts its documents when there are any.
	 */
	private <Q extends LayerQuery<?>> Map<Q, DataCursor> searchSingle(
			final FullTextQuery usedQuery, final String searchString,
			final List<String> ftsIndexSearchVariantsTried, final SolrQuery query, final SearchModus searchModus,
			final SessionContext<?> sessionContext, final ExecutionLogger executionLogger)
					throws SolrServerException, IOException {

		// Returns null in three cases: the string was already tried, Solr found nothing, or a
		// too-many flag is set. Callers cannot tell these apart.
		Map<Q, DataCursor> rowIterators = null;
		SolrDocumentList results = null;
		if (ftsIndexSearchVariantsTried.contains(searchString)) {
			executionLogger.log(SKIPPED_MESSAGE);
		} else {
			results = querySolr(query, searchString, executionLogger);
			// Recorded even when no documents came back, so an equal later variant is skipped.
			ftsIndexSearchVariantsTried.add(searchString);
			// The too-many flag can already be set by an earlier conversion in the same session.
			if (!results.isEmpty() && !SearchUtils.isTooManyResults(sessionContext)) {
				rowIterators = convertResults(results, usedQuery, searchModus.getMaxFeaturesToReturn(),
						searchModus.getMaxFeaturesToQuery(), searchString, sessionContext, executionLogger);
			}
		}
		return rowIterators;
	}

	/**
	 * Sends one search string to Solr and returns the documents with decoded sub index names.
	 */
	private SolrDocumentList querySolr(final SolrQuery query, final String queryByString,
			final ExecutionLogger executionLogger) throws SolrServerException, IOException {
		// Overwrites q on the shared SolrQuery. Filter queries, rows and q.op set earlier persist
		// across calls.
		query.setQuery(queryByString);
		logDebugUrl(query, executionLogger);
		executionLogger.log("Sending request for searchstring \"" + queryByString + "\" to FTS-Index");
		final SolrDocumentList onServer = SolrRequests.query(query, this.solrClient).getResults();
		// decode "subindex" properties
		for (final SolrDocument document : onServer) {
			// Must run before conversion, because convertToRows and resolveTable look up layers
			// and sub indexes by this field's value.
			decodeSubIndex(document);
		}
		SearchLogging.logResultCount(onServer, executionLogger);
		if (Logs.FTS_QUERY.isDebugEnabled()) {
			SearchLogging.logDocuments(onServer, executionLogger);
		}
		return onServer;
	}

	/**
	 * Builds a copy-paste URL for the Solr query, only when debug logging is on.
	 */
	private static void logDebugUrl(final SolrQuery query, final ExecutionLogger executionLogger) {
		if (Logs.FTS_QUERY.isDebugEnabled()) {
			// Reads the static instance rather than this object, so initialize must have run.
			final String serverBaseUrl = FtsSearchService.instance.getFtsIndexUrl();
			String ftsIndexDebugUrl;
			// A base URL containing /#/ gets /query? appended; any other gets /select?. The
			// query's string form supplies the parameters, followed by debugQuery=on.
			if (serverBaseUrl.contains("/#/")) {
				ftsIndexDebugUrl = serverBaseUrl + "/query?" + query + "&debugQuery=on";
			} else {
				ftsIndexDebugUrl = serverBaseUrl + "/select?" + query + "&debugQuery=on";
			}
			// Turns every plus sign into a space so the logged URL reads as typed text.
			final String ftsIndexDebugUrlReadyToCopyPaste = ftsIndexDebugUrl.replace("+", " ");
			executionLogger.log("Search string URL for debugging: " + ftsIndexDebugUrlReadyToCopyPaste);
		}
	}

	/**
	 * Applies the global size checks around convertToRows. Outside suggestion mode, any breach
	 * logs a client error and returns an empty map instead of throwing.
	 */
	@SuppressWarnings("unchecked")
	private <Q extends LayerQuery<?>>
	Map<Q, DataCursor>
	convertResults(final SolrDocumentList results, final FullTextQuery usedQuery,
			final int maxFeaturesToReturn, final int maxFeaturesToQueryFromSolr,
			final String fullTextSearchString, final SessionContext<?> sessionContext,
			final ExecutionLogger executionLogger) {
		// Counts the raw Solr documents, including the one extra row requested above the limit.
		long amountResults = 0;
		for (@SuppressWarnings("unused")
		final SolrDocument o : results) {
			amountResults++;
		}
		final boolean isSuggestionsMode = usedQuery.isSuggestion();
		// Applies only to plain search without the constraint. Example: with a limit of 50 and 51
		// documents, the error is logged (not thrown) and nothing is returned.
		if (!isSuggestionsMode && amountResults > maxFeaturesToReturn && !usedQuery.appliesMaxFeatureConstraint()) {
			final String message = "The " + usedQuery.getDisplayName() + " for the search string '" + fullTextSearchString
					+ "' returned more results than allowed by the value maxFeaturesReturned ('" + maxFeaturesToReturn
					+ "') in the full-text search configuration.";
			ThrowableUtil.createClientException(message, null, CLIENT_ERROR_CODE.TOO_MANY_FEATURES_ON_ALL_LAYERS,
					Integer.valueOf(maxFeaturesToQueryFromSolr)).log();
			executionLogger.log(SEPARATOR_LONG);
			executionLogger.log(message);
			return new LinkedHashMap<>();
		}
		// The Solr query limit, not the client limit, is passed as convertToRows'
		// maxFeaturesToReturn parameter.
		final Map<Q, DataCursor> rowIterators = convertToRows(results, usedQuery, isSuggestionsMode,
				maxFeaturesToQueryFromSolr, executionLogger);
		// Sums the row counts of the cursors left after filtering and layer limits.
		long discardedRowsSum = 0;
		for (final DataCursor rowIterator : rowIterators.values()) {
			discardedRowsSum += rowIterator.getRowCount();
		}
		// Suggestions bypass every check below and are returned as converted.
		if (!isSuggestionsMode) {
			// If the session already reports too many results, nothing is returned.
			if (SearchUtils.isTooManyResults(sessionContext)) {
				return new LinkedHashMap<>();
			}
			// Example: with a Solr limit of 2000, 2100 rows after filtering produce this error and
			// an empty map.
			if (discardedRowsSum > maxFeaturesToQueryFromSolr) {
				final String message = "The " + usedQuery.getDisplayName() + " for the search string '" + fullTextSearchString
						+ "' returned - after applying the filters - more results (" + discardedRowsSum
						+ ") than allowed by the value maxFeaturesReturned ('" + maxFeaturesToQueryFromSolr
						+ "') in the full-text search configuration. ";
				ThrowableUtil.createClientException(message, null, CLIENT_ERROR_CODE.TOO_MANY_FEATURES_ON_ALL_LAYERS,
						Integer.valueOf(maxFeaturesToQueryFromSolr)).log();
				executionLogger.log(SEPARATOR_LONG);
				executionLogger.log(message);
				return new LinkedHashMap<>();
			}
			// Reaching this point means more raw hits came back than the Solr query limit even though
			// the filtered rows fit, so the result may be incomplete and is discarded.
			if (amountResults > maxFeaturesToQueryFromSolr) {
				// Example: a limit of 2000, 2001 raw hits and 1500 filtered rows end here with
				// FTS_RESULT_MAY_BE_INCOMPLETE and an empty map.
				final String message = "More than 90% of the results from the FTS-Index had to be discarded due"
						+ " to layer filters. The " + usedQuery.getDisplayName() + " for the search string '"
						+ fullTextSearchString
						+ "' returned more results than the tenfold of '"
						+ maxFeaturesToQueryFromSolr
						+ "'which is configured under \"Full-text search [FULLTEXT_SEARCH]\" -> \"Maximum hits [max_features_returned]\" in the project config."
						+ "Therefore, there might have been additional hits that are not being taken into account. A more restrictive search string or a higher number of allowed search results can prevent this issue.";
				ThrowableUtil.createClientException(message, null, CLIENT_ERROR_CODE.FTS_RESULT_MAY_BE_INCOMPLETE).log();
				executionLogger.log(message);
				return new LinkedHashMap<>();
			}
		}
		return rowIterators;
	}

	/**
	 * Walks the Solr documents once, assigns each to its layer, and applies per-layer size limits
	 * and the layer filter. It then builds cursors and optionally removes layers the user may not
	 * read.
	 */
	private <Q extends LayerQuery<?>>
	Map<Q, DataCursor>
	convertToRows(final SolrDocumentList results, final FullTextQuery usedQuery,
			final boolean isSuggestionsMode, final int maxFeaturesToReturn, final ExecutionLogger executionLogger) {
		// Maps each decoded sub index name to the user layer whose documents it holds.
		final Map<String, ?> layerAssignMap = LayerAssignment.collectLayers(true, ProjectScope.ANY);
		final Iterator<SolrDocument> documentIterator = results.iterator();
		final Project project = AuthorizationContext.current().getProject();
		// Both values come from the project settings. They are read once here and passed to every
		// FullTextSearchResult.
		final int minNumberOfGoodSuggestions = ProjectFtsSettings.getMinGoodSuggestions(project);
		final int maxNumberOfSuggestions = ProjectFtsSettings.getMaxSuggestions(project);
		UserLayer layerFromMap = null;
		ArrayList<FullTextSearchResult> arrayList = null;
		boolean fullLayer = false; // Flag indicating whether the arrayList for the current iteration of the solr
		// document iterator
		// has been filled with enough results
		String subindexOfPreviousIteration = null;
		final boolean applyMaxFeatureConstraint = usedQuery.appliesMaxFeatureConstraint();
		Condition usersCondition = null;
		long maxFeaturesReturned = 0;
		executionLogger.log(SEPARATOR_SHORT);
		executionLogger.log("Applying filters to the results...");
		int countRemoved = 0;
		final int maxPrintRecords = SearchLogging.getMaxPrintRecords();

		// These per-layer caches survive sub index changes. A layer whose documents reappear after
		// another layer resumes with its filter, full flag, limit and score threshold.
		final Map<UserLayer, Condition> filterCacheMap = new LinkedHashMap<>();

		final Map<UserLayer, Boolean> fullLayerMap = new LinkedHashMap<>();
		final Map<UserLayer, Long> maxFeaturesReturnedMap = new LinkedHashMap<>();
		final Map<UserLayer, Float> minimumGoodEnoughScoreMap = new LinkedHashMap<>();
		// Not final because it is replaced by an empty map when any layer overflows in search
		// mode.
		Map<UserLayer, ArrayList<FullTextSearchResult>> documentMappedToLayers = new LinkedHashMap<>();
		// Collects overflow messages. They feed the summary log and decide whether the session
		// message is set.
		final List<String> logStringList = new LinkedList<>();
		while (documentIterator.hasNext()) {
			final SolrDocument solrDocument = documentIterator.next();
			final String subindex = (String) solrDocument.getFieldValue(SolrField.SUBINDEX.getFieldName());
			// Per-layer state is reloaded only when the sub index differs from the previous
			// document's, so a run of documents from one sub index reuses it.
			if (!subindex.equals(subindexOfPreviousIteration)) {
				subindexOfPreviousIteration = subindex;
				final UserLayer layer = (UserLayer) layerAssignMap.get(subindex);
				layerFromMap = layer;
				// The returned list is the one stored in the map, so adds below land directly in
				// documentMappedToLayers.
				arrayList = documentMappedToLayers.computeIfAbsent(layer, k -> new ArrayList<>());
				// The layer's filter for full-text results is converted to a Condition once per
				// layer and then reused.
				usersCondition = filterCacheMap.computeIfAbsent(layer,
						k -> layer.getFilter(FilteringPurpose.FILTERING_FULL_TEXT_QUERY_RESULT).toCondition());
				fullLayer = fullLayerMap.computeIfAbsent(layer, k -> false);
				// The layer's own configured maximum, used for the search-mode limit below.
				maxFeaturesReturned = maxFeaturesReturnedMap.computeIfAbsent(layer,
						k -> layer.getLayerConfig()
						.getMaxfeaturesreturned().longValue());
			}
			boolean addToRowIterator = true;
			// Without the max-feature constraint, no limit and no filter apply: every document is
			// kept.
			if (applyMaxFeatureConstraint) {
				// Once a layer is marked full, every later document of that layer is skipped.
				if (fullLayer) {
					continue;
				} else {
					// Number of documents already kept for the current layer.
					final long arrayListSize = arrayList != null ? arrayList.size() : 0;
					// the check for good results will also be performed, if results on the layer
					// are below the minimum, because this can be used to skipping the geometry
					// check.
					if (isSuggestionsMode && arrayListSize >= maxFeaturesToReturn) { // different
						// handling
						// for
						// suggestions
						final Float scoreOfThisDocument = (Float) solrDocument.getFieldValue(SolrField.SCORE.getFieldName());
						// computeIfAbsent with a null result stores nothing, so the put below
						// records the threshold. In suggestion mode, once a layer holds the limit,
						// the next document's score becomes the threshold and that document is
						// still kept. Later documents scoring below it, or any arriving after the
						// list reaches ten times the limit, mark the layer full. Example with
						// limit 5: five kept, a sixth at 3.2 kept, a seventh at 3.2 kept, an
						// eighth at 2.9 marks the layer full.
						final Float minimumGoodEnoughScore = minimumGoodEnoughScoreMap.computeIfAbsent(layerFromMap,
								k -> null);
						if (minimumGoodEnoughScore == null) { // initialize and save the score of the
							// good
							// suggestion
							minimumGoodEnoughScoreMap.put(layerFromMap, scoreOfThisDocument);
						} // suggestion is good enough?
						else if (scoreOfThisDocument < minimumGoodEnoughScore
								|| arrayListSize >= maxFeaturesToReturn * TENFOLD_FACTOR) {
							// layer is full --> skip all further documents for this layer
							fullLayer = true;
							// Written back so the flag persists when this layer's documents come
							// again after another sub index.
							fullLayerMap.put(layerFromMap, fullLayer);
							logStringList.add("A size limit has been reached on the layer '" + layerFromMap + "': "
									+ arrayListSize
									+ " records are enough, all additional results are being discarded.");
							continue;
						}
						// not full layer --> not skipping document
					}
					// Search mode uses a strict greater-than, so a list reaches limit plus one
					// before the layer is marked full. Example: with a layer limit of 10, eleven
					// documents are kept and the twelfth marks the layer full. The overflow check
					// further down then finds 11 > 10.
					if (!isSuggestionsMode && arrayListSize > maxFeaturesReturned) {
						// layer is full, skip all further documents for this layer
						fullLayer = true;
						fullLayerMap.put(layerFromMap, fullLayer);
						logStringList.add("A size limit has been reached on the layer '" + layerFromMap + "': "
								+ arrayListSize
								+ " records are enough, all additional results are being discarded.");
						continue;
						// not skipping document
					}

					// ---- RowIterator Filter ----
					final FormatSettings formatter = createFormatter();
					// Filter values are parsed from the document's filterfields string against the
					// layer's columns, with date and time formats from configuration. The same
					// array is passed twice to the row.
					final ValueFormatStrategy formatStrategy = new ValueFormatStrategy(formatter);
					final TableSchema table = layerFromMap;
					final String filterFieldsString = String
							.valueOf(solrDocument.getFieldValue(SolrField.FILTERFIELDS.getFieldName()));
					final Object[] filterFieldsObj = FilterFieldParser.parse(table.getColumns(),
							filterFieldsString, formatStrategy);
					final DataRow row = new DataRow(table, filterFieldsObj,
							filterFieldsObj);
					// A layer without a condition keeps every document. Otherwise non-matching
					// documents are dropped and counted.
					if (usersCondition == null || usersCondition.matches(row)) {
					} else {
						addToRowIterator = false;
						countRemoved++;
						// Details are logged only at debug level, and only while the removal count
						// stays below maxPrintRecords.
						if (Logs.FTS_QUERY.isDebugEnabled() && countRemoved < maxPrintRecords) {
							executionLogger.log("Record '" + solrDocument.getFieldValue(SolrField.FTS_ID.getFieldName())
									+ "' removed from results, because the filterfields '" + filterFieldsString
									+ "' do not match the filter condition '" + usersCondition + "'");
						}
					}
				}
			}
			// A kept document is wrapped with the suggestion bounds and message language, then
			// appended to its layer's list.
			if (addToRowIterator && arrayList != null) {
				final FullTextSearchResult fullTextSearchResult = new FullTextSearchResult(solrDocument, layerFromMap,
						minNumberOfGoodSuggestions, maxNumberOfSuggestions,
						messages.getLanguage());
				arrayList.add(fullTextSearchResult);
			}
		}
		// show toasts for all layers at once
		if (!isSuggestionsMode && !logStringList.isEmpty()) {
			// In search mode, one overflowing layer discards the results of every layer. The
			// session receives TOO_MANY_FEATURES_FOUND_ON_SOME_LAYERS with entries such as
			// Roads(>10), Parcels(>25), and the map is emptied.
			final SessionContext sessionContext = SessionContext.getInstanceFromSession();
			final String layers = documentMappedToLayers
					.entrySet().stream().filter(e -> e.getValue().size() > maxFeaturesReturnedMap.getOrDefault(e.getKey(), 0L))
					.map(e -> e.getKey().getName() + "(>" + maxFeaturesReturnedMap.getOrDefault(e.getKey(), 0L) + ")")
					.collect(Collectors.joining(", "));
			sessionContext.setUserMessage(CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND_ON_SOME_LAYERS, layers);
			documentMappedToLayers = new LinkedHashMap<>();
		}
		// exec logging
		SearchLogging.logFilterSummary(isSuggestionsMode, filterCacheMap, countRemoved, maxPrintRecords, logStringList,
				executionLogger);

		// Cursors are built from whatever the map holds, which is empty after an overflow.
		final Map<Q, DataCursor> rowIterators = createRowIterators(usedQuery, documentMappedToLayers, executionLogger);

		// Authorization filtering runs after conversion on the LayerSelection keys, and only if
		// the project enables it.
		if (ProjectFtsSettings.isAuthorizationCheckEnabled(project)) {
			removeUnauthorized(rowIterators);
		}
		return rowIterators;
	}

	/**
	 * Builds a formatter used for parsing filter field values.
	 */
	private FormatSettings createFormatter() {

		// The date-time format comes from DateFormats, while the date and time formats come from
		// the FTS configuration.
		final SimpleDateFormat dateTimeFormat = DateFormats.getDateTimeFormat();
		final SimpleDateFormat dateFormat = config.getDateFormat();
		final SimpleDateFormat timeFormat = config.getTimeFormat();

		return new FormatSettings(dateFormat, dateTimeFormat, timeFormat);
	}

	/**
	 * A helper function which adds up all items in all provided arrayLists
	 *
	 * @param arrayListMappedToLayers
	 *            the list
	 * @return the sum
	 */
	static int countResults(final Map<UserLayer, ArrayList<FullTextSearchResult>> arrayListMappedToLayers) {
		// A null map counts as 0, and the total is kept as an int.
		int sum = 0;
		if (arrayListMappedToLayers != null) {
			for (final ArrayList<FullTextSearchResult> arrayList : arrayListMappedToLayers.values()) {
				sum += arrayList.size();
			}
		}
		return sum;
	}

	/**
	 * Converts a mapping of layers and search results on these layers into RowIterator objects and return
	 * these Iterators as a mapping.
	 *
	 * @param usedQuery
	 *            the full-text search query
	 * @param arrayListMappedToLayers
	 *            ArrayList with layers and search results on these layers
	 * @return a map-mapping of the layer and all its converted results in a RowIterator
	 */
	@SuppressWarnings("unchecked")
	private static <Q extends LayerQuery<?>> Map<Q, DataCursor> createRowIterators(
			final FullTextQuery usedQuery,
			final Map<UserLayer, ArrayList<FullTextSearchResult>> arrayListMappedToLayers,
			final ExecutionLogger executionLogger) {
		executionLogger.log(SEPARATOR_SHORT);
		executionLogger.log(describeLayerCount(arrayListMappedToLayers.entrySet().size()));
		// Insertion order follows documentMappedToLayers, so layers appear in the order their
		// first document arrived.
		final Map<Q, DataCursor> rowIteratorMappedToLayers = new LinkedHashMap<>();
		for (final Map.Entry<UserLayer, ArrayList<FullTextSearchResult>> entry : arrayListMappedToLayers
				.entrySet()) {
			final UserLayer layer = entry.getKey();
			final ArrayList<FullTextSearchResult> fullTextSearchResults = entry.getValue();
			// Only the first result's sub index decides the labelling table for the whole layer.
			final DataColumn tableForLabelling = resolveTable(fullTextSearchResults);
			// --- RowIterator Id's ---
			final List<Object> rowFids = new ArrayList<>();
			// The selection's row ids are the ID field of each kept result, in result order.
			for (final FullTextSearchResult fullTextSearchResult : fullTextSearchResults) {
				final String id = fullTextSearchResult.getString(SolrField.ID);
				rowFids.add(id);
			}
			// Prepare Selection
			final LayerSelection selection = new LayerSelection(layer,
					QueryTargets.create(layer.getLayerConfig(), QueryMode.RESULTS),
					rowFids, tableForLabelling);
			// The same result list backs the cursor. The query's response helper is cast to
			// ResponseHelper.
			final FtsRowIterator content = new FtsRowIterator(fullTextSearchResults,
					(ResponseHelper) usedQuery.getResponseHelper());
			// Unchecked cast: the LayerSelection is returned as the caller's query type Q.
			rowIteratorMappedToLayers.put((Q) selection, content);
			executionLogger.log(describeLayerResults(layer.getName(), fullTextSearchResults.size()));
		}
		return rowIteratorMappedToLayers;
	}

	/**
	 * Returns e.g. "Converting results from 1 layer..." or "Converting results from 2 layers..."
	 *
	 * @param resultSize
	 *            the number of layers that results are found for
	 * @return an adapted description which can be printed at the logger
	 */
	private static String describeLayerCount(final int resultSize) {
		if (resultSize == 1) {
			return String.format("Converting results from %s layer...", resultSize);
		}
		return String.format("Converting results from %s layers...", resultSize);
	}

	/**
	 * Returns e.g. "  19 results for layer 'TestPolygonLayer' have been converted" or " 125 results for layer
	 * 'GenericLayer' have been converted"
	 *
	 * @param key
	 *            the key (layer name)
	 * @param occurrences
	 *            occurrences in the result set for the mentioned layer
	 * @return the described layer An adapted description which can be printed at the logger
	 */
	private static String describeLayerResults(final String key, final int occurrences) {
		// leftPad never shortens, so 12345 stays five characters wide while 19 becomes two spaces
		// followed by 19.
		final int maxResultsDigits = 4; // pad the number to four characters
		final String paddedOccurrences = StringUtils.leftPad(String.valueOf(occurrences), maxResultsDigits,
				" ");
		if (occurrences == 1) {
			return String.format("%s result for layer '%s' has been converted", paddedOccurrences, key);
		}
		return String.format("%s results for layer '%s' have been converted", paddedOccurrences, key);
	}

	/**
	 * Resolves the labelling table of the sub index the first document originates from.
	 *
	 * @param documentsForOneIterator
	 *            a list of documents
	 * @return null, if the list is empty or the sub index is unknown
	 */
	private static DataColumn resolveTable(final ArrayList<FullTextSearchResult> documentsForOneIterator) {
		DataColumn tableForLabelling = null;

		// An empty list leaves the table null. An unknown sub index also leaves it null, after
		// passing the name to SubIndexNames.handleUnknown.
		if (!documentsForOneIterator.isEmpty()) {
			final String subindexName = documentsForOneIterator.get(0).getString(SolrField.SUBINDEX);

			final SubIndex subIndex = SubIndexRegistry.getInstance().getSubIndex(subindexName);
			if (subIndex == null) {
				SubIndexNames.handleUnknown(subindexName);
			} else {
				tableForLabelling = subIndex.getLabelTable();
			}
		}
		return tableForLabelling;
	}

	/**
	 * Removes all layers from the result set, which the current user is not allowed to read.
	 */
	private <Q extends LayerQuery<?>> void
	removeUnauthorized(final Map<Q, DataCursor> rowIteratorMappedToLayers) {

		// One TocFilter is created per call and applied to every selection.
		final TocFilter filter = getTocAccess().createFilter();
		// Removing through the iterator avoids a ConcurrentModificationException while walking the
		// entry set.
		final Iterator<Map.Entry<Q, DataCursor>> iterator = rowIteratorMappedToLayers.entrySet().iterator();
		while (iterator.hasNext()) {
			// Expects keys built by createRowIterators: LayerSelection objects whose service is a
			// GeoServerLayerHandle.
			final LayerSelection selection = (LayerSelection) iterator.next().getKey();
			final String layerName = ((GeoServerLayerHandle) selection.getService()).getIdentifier();

			final boolean mayRead = filter.mayRead(selection.getProjectId(), layerName);
			if (!mayRead) {
				iterator.remove();
			}
		}
	}

	/**
	 * Replaces the encoded sub index value with its decoded form inside the document.
	 */
	private static void decodeSubIndex(final SolrDocument document) {
		// The value is rewritten in place through the entry, and the loop stops after the first
		// matching key.
		for (final Map.Entry<String, Object> entry : document.entrySet()) {
			if (SolrField.SUBINDEX.getFieldName().equals(entry.getKey())) {
				entry.setValue(SubIndexNames.decode((String) entry.getValue()));
				break;
			}
		}
	}

	/**
	 * Checks whether a connection on level 1 can be successfully established
	 *
	 * @return false if connection fails, otherwise true
	 */
	public boolean isLevelOneConnected() {
		// True only when the returned text equals Connection OK exactly. Any other message counts
		// as not connected.
		return SolrRequests.testConnection(SolrClients.ConnectionLevel.LEVEL_ONE).equals("Connection OK");
	}

	/**
	 * Checks whether a connection on level 2 can be successfully established
	 *
	 * @return false if connection fails, otherwise true
	 */
	public boolean isLevelTwoConnected() {
		return SolrRequests.testConnection(SolrClients.ConnectionLevel.LEVEL_TWO).equals("Connection OK");
	}

	@Override
	public String toString() {
		// Only the index URL is printed.
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("ftsIndexUrl", this.ftsIndexUrl);
		return builder.toString();
	}

	@Override
	public ServiceRequest getSearchConfig() {
		// Exposes the Solr configuration as the service's search request.
		return getSolrConfig();
	}

}
