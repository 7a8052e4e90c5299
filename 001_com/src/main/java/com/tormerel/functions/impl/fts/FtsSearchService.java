package com.tormerel.functions.impl.fts;

import com.tormerel.comm.beans.wocomm_cs.Boolean_Operator;
import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.ConfigReferenceRegistry;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.DataRow;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.ServiceStatus;
import com.tormerel.functions.geoserver.SpatialQueryService;
import com.tormerel.functions.geoserver.entity.ExtendedServiceType;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.FullTextSearchQuery;
import com.tormerel.functions.impl.UserQueryResultFields;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.impl.fts.solr.ResultMerger;
import com.tormerel.functions.impl.fts.solr.SolrOperations;
import com.tormerel.functions.impl.fts.solr.SolrUrl;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.userqueries.QueryResultLookup;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrRequest;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.HttpSolrServer;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;

/**
 * {@link SpatialQueryService} for searching data via FTS (Full Text Search).
 * 
 */
public class FtsSearchService implements SpatialQueryService<ExtendedServiceType>, UserTocServiceAccess {
	
	/**
	 * Logged when a search variant is skipped because the same search string was already sent
	 * during this request.
	 */
	private static final String SKIPPED_ALREADY_TRIED_MESSAGE = "Skipped, because search string has been tried earlier already.";
	private static final String SEPARATOR_LINE = "----------------------------------------------";

	private static final String OPEN_PAREN_REGEX = "\\(";
	
	private static final String CLOSE_PAREN_REGEX = "\\)";

	private static final String ANY_CHARS_REGEX = ".*";

	/** the number of groups of plain FTS queries */
	private static final int GROUP_COUNT_PLAIN = 2;
	
	/** index of the group holding the filter */
	private static final int GROUP_COUNT_SINGLE = 1;

	/** the number of groups of filtered FTS queries */
	private static final int GROUP_COUNT_FILTERED = 2;
	
	/**
	 * Group 1 is the parenthesised subindex filter and group 2 the search text. For "((subindex:a
	 * OR subindex:b) AND searchtext:(foo bar))", group 1 is "(subindex:a OR subindex:b)" and group
	 * 2 is "foo bar".
	 */
	private static final Pattern FILTERED_QUERY_PATTERN
			= Pattern.compile(OPEN_PAREN_REGEX + "(" + OPEN_PAREN_REGEX + ANY_CHARS_REGEX + CLOSE_PAREN_REGEX + ") AND searchtext:(" + ANY_CHARS_REGEX + ")" + CLOSE_PAREN_REGEX);
	
	/**
	 * Group 1 is a single field:value filter and group 2 the search text. For "(subindex:a AND
	 * searchtext:(foo))", group 1 is "subindex:a" and group 2 is "foo". A filtered string also
	 * matches this pattern, so the filtered pattern must be tried first.
	 */
	private static final Pattern PLAIN_QUERY_PATTERN
			= Pattern.compile(OPEN_PAREN_REGEX + "(" + ANY_CHARS_REGEX + ":"  + ANY_CHARS_REGEX + ") AND searchtext:(" + ANY_CHARS_REGEX + ")" + CLOSE_PAREN_REGEX);
	
	/**
	 * the factor by which to multiply the maxFeatures if the query contains 
	 * a (non-position based) filter to determine, whether too many results were found
	 */
	private static final int TOO_MANY_MULTIPLIER = 10;

	/**
	 * Set only by initialize(); getInstance() throws until then, and executeQuery reads the index
	 * URL through it.
	 */
	private static FtsSearchService instance;

	private final FtsDataSource helper;
	private final FtsSearchDescriptor descriptor;
	private final String ftsIndexUrl;
	
	private final ConfigReferenceRegistry config;
	private HttpSolrServer solrServer;
	
	/**
	 * The Solr client talks to the core URL, while ftsIndexUrl holds the web admin URL, which is
	 * used only for debug links and toString.
	 */
	private FtsSearchService(FtsSearchDescriptor descriptor,String ftsIndexUrl){
		this.helper = new FtsDataSource(this);
		this.descriptor = descriptor;
		this.ftsIndexUrl = ftsIndexUrl;
		this.config = new ConfigReferenceRegistry();
		solrServer = FtsIndexChecker.createSolrServer(SolrUrl.CORE_URL);
	}
	
			
		/**
		* @return the instance
		*/
		public static FtsSearchService getInstance() {
			// Callers must run initialize() first; there is no lazy creation here.
			if (instance==null) { throw ThrowableUtil.create("fts search service instance not initialized yet!");}
				return instance;
		}

		/**
		* initializes the ftsIndex Service
		*/
		public synchronized static void initialize() {
		
		// Synchronized, so concurrent initializations do not interleave. A later call replaces the
		// instance with a new Solr client.
		final String ftsIndexUrl = FtsSettings.getUrl(SolrUrl.WEB_ADMIN_URL);

		FtsIndexResource resource = new FtsIndexResource(ftsIndexUrl);
		FtsSearchDescriptor descriptor = new FtsSearchDescriptor(resource);

		instance = new FtsSearchService(descriptor,ftsIndexUrl);

		instance.getRequestBuilder();

	}

	/**
	 * @return the descriptor of this service
	 */
	public FtsSearchDescriptor getDescriptor() {
		return descriptor;
	}
	
	/**
	 * @return the helper of this service
	 */
	public FtsDataSource getHelper() {
		return helper;
	}
	
	/**
	 * @return url of the Full-text-search index
	 */
	public String getIndexUrl(){
		return ftsIndexUrl;
	}

	@Override
	public ServiceStatus getRequestBuilder() {
		return ServiceStatus.AVAILABLE;
	}
	
	@Override
	public ConfigReferenceRegistry getServiceSettings() {
		return config;
	}
	

	@Override
	public Resource_Status getResourceStatus() {
			if (getError()!=null) {
				return Resource_Status.UNAVAILABLE;
			}
		return Resource_Status.VALID;
		
	}

	@Override
	public void start() {
		// nothing to do here 
	}

	@Override
	public void stop() {
		// nothing to do here at the moment
	}

	@Override
	public boolean getInitError() {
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
		// The identifier comes from the descriptor's cache handle, which is built from
		// "ftssearch|" plus the URL.
		return String.valueOf(descriptor.getReference().getHandle());
	}

	@Override
	public <Q extends AbstractQueryFunction<?>> Map<Q, Cursor> queryFeatures(SpatialQuery<Q> query) {
		
		// Only the first query description is used, and it must be a FullTextSearchQuery, or the
		// cast fails.
		List<Q> queries = query.getQueryDescriptions();

		try (TimedAction ta = new TimedAction ("Query for full-text search SearchResult", Logs.FTS_QUERY)) {
		//query and return immediately
		return searchWithModes((FullTextSearchQuery) queries.get(0), ta);
		
		} catch (SolrServerException e) {
			// Connection failures are reported to the client with the admin URL. Every other
			// exception becomes a generic select failure.
			Logs.FTS_INDEX.error ("Query for full-text search SearchResult failed with an Error." );
			final String url = FtsSettings.getUrl(SolrUrl.WEB_ADMIN_URL);
			throw ThrowableUtil.create("Failed to connect to the FTS-Index server " + url, e, CLIENT_ERROR_CODE.FTS_NO_INDEX_CONNECTION, url);
		} catch (Exception e) {
			Logs.FTS_INDEX.error ("Query for full-text search SearchResult failed with an Error.");
			throw ThrowableUtil.create("Select query to FTS-Index failed: ", e);
		}
	}
	
	/**
	 * searches using the provided search modes (if enabled)
	 */
	private <Q extends AbstractQueryFunction<?>> Map<Q, Cursor> searchWithModes (
			final FullTextSearchQuery ftsQuery, final TimedAction ta) throws SolrServerException {
		
		// maxFeatures is the per-request limit checked after layer filters. maxFeaturesWithFilter
		// bounds the raw hit count.
		final int maxFeatures = ftsQuery.getQueryOptions().getMaxRows().intValue();

		int maxFeaturesWithFilter = maxFeatures;
		if (ftsQuery.isSuggestionMatched()) {
			// For suggestion-matched queries, filters may discard hits, so the raw limit is
			// widened. For example, a project maxFeatures of 50 allows 500 raw hits.
			maxFeaturesWithFilter = ProjectSession.getCurrent().getProject().getMaxFeatures() * TOO_MANY_MULTIPLIER;
		} 
		
		final String filterQueryStr = ftsQuery.getCondition().toString(SqlDialect.FTS);
		
		final Matcher mFiltered = FILTERED_QUERY_PATTERN.matcher(filterQueryStr);
		final Matcher mPlain = PLAIN_QUERY_PATTERN.matcher(filterQueryStr);
		
		final String filterSubindices;
		final String filterSearchtext;
		// groupCount() reports the pattern's fixed group count (2), so in practice only find()
		// decides which branch is taken.
		if (mFiltered.find() && mFiltered.groupCount() ==GROUP_COUNT_FILTERED) {
			
			//with grouped filter
			filterSubindices = mFiltered.group(GROUP_COUNT_SINGLE);
			filterSearchtext = mFiltered.group(GROUP_COUNT_FILTERED);
				
		} else if (mPlain.find() && mPlain.groupCount() ==GROUP_COUNT_PLAIN) {
			
			//with plain filter
			filterSubindices = mPlain.group(GROUP_COUNT_SINGLE);
			filterSearchtext = mPlain.group(GROUP_COUNT_PLAIN);
			
		} else {
			
			// A condition matching neither pattern is rejected before any Solr request is made.
			throw new UncheckedException("No request was sent to Solr, because the search condition cannot be parsed. The search condition was: " 
					+ filterQueryStr, null, LOG_ERROR_CODE.FTS_WARNING);
		}

		// build query with common parameters and values
		final SolrQuery solrQuery = SolrSearchUtil.buildSearchQuery(ftsQuery);

		//set filters for subindices
		solrQuery.setFilterQueries(filterSubindices);

		// Only fetch as many results as needed for the respective maxFeatures* parameter
		solrQuery.setRows(maxFeaturesWithFilter+1);
		
		// get info about search modes for tracking
		boolean useExact = FtsSettings.isUseAssistanceExact();
		boolean useFuzzy = FtsSettings.isUseAssistanceFuzzy();
		boolean useWildcard = FtsSettings.isUseAssistanceWildcard();
		boolean useLike = FtsSettings.isUseAssistanceLike();
		// Combined suggestions apply only to suggestion requests, even when the setting is on.
		boolean useCombined = FtsSettings.isUseCombinedSuggestions() && ftsQuery.isSuggestion();
		
		// Wildcard is searched as a fallback if no search modes are selected.
		// In this case "useWildcard" is not true but used as if it was.
		final boolean useWildcardFallback = !BooleanUtils.or(new boolean[] {useExact, useFuzzy, useWildcard, useLike, useCombined});
		// track values
		final String searchResultType = ftsQuery.isSuggestion() ? "suggestions" : "search result";
		ta.add("suggestions or search result?: " + searchResultType);
		ta.add("default search operator      : " + ftsQuery.getOperator().toString());
		ta.add("use search modus 'exact'     : " + useExact);
		ta.add("use search modus 'wildcard'  : " + useWildcard);
		ta.add("use search modus 'fuzzy'     : " + useFuzzy);
		ta.add("use search modus 'like'      : " + useLike);
		ta.add("use 'combined suggestions'   : " + FtsSettings.isUseCombinedSuggestions() + (ftsQuery.isSuggestion() ? "" : " (ignored for search results)"));
		
		if (useWildcardFallback) {
			ta.add("--> fallback: search modus 'wildcard' will be used because all search assistants are disabled");
		}
		if (useCombined) {
			ta.add("--> search modus 'combined suggestions' will be used because it overrules all other search assistants for suggestions");
		}
		// Use LinkedHashMap to preserve the order.
		Map<Q, Cursor> subindexToFeatures = new LinkedHashMap<Q, Cursor>();
		// The tracker belongs to the session. Once it holds a "too many" code, every later variant
		// is skipped.
		final StatusTracker<?> status = StatusTracker.getInstanceFromSession();

		// Proceed if the search option 'combined suggestions' is used (suggestions only)
		if (useCombined) {
			// Combined mode replaces the whole chain of individual search modes.
			subindexToFeatures = searchCombinedSuggestions(ftsQuery, filterSearchtext, solrQuery, maxFeatures, maxFeaturesWithFilter, ta, status);
		}
		// Proceed with search modes
		else {
			// list of tried searches to prevent multiple searches with same search string
			final List<String> tried = new ArrayList<String>();

			// First search as provided
			if (useExact) {
				ta.add(SEPARATOR_LINE);
				ta.add("Search 'exact': searching with the original search string");
				// Each mode starts from the original search text, not from the previous variant's
				// text.
				String searchtext = filterSearchtext;
				// AND operator is needed for exact search
				solrQuery.setParam("q.op", Boolean_Operator.AND.toString());
				// solrQuery is reused by the later variants, so the operator must be reset
				// afterwards. Otherwise wildcard, fuzzy and like would silently use AND.
				subindexToFeatures = searchVariant(ftsQuery, searchtext, tried, solrQuery, maxFeatures, maxFeaturesWithFilter, ta, status);
				// reset operator
				solrQuery.setParam("q.op", ftsQuery.getOperator().toString());
			}
			// Firstly search with wildcard
			if (SolrSearchUtil.allFlagsSet(subindexToFeatures) && (useWildcard || useWildcardFallback) && !isTooManyResults(status)) {
				ta.add(SEPARATOR_LINE);
				ta.add("Search 'wildcard': searching with a trailing wildcard (i.e. \"*\")");
				String searchtext = filterSearchtext;
				final char wildcard = '*';
				searchtext = SolrSearchUtil.appendWildcard(searchtext, wildcard);
				subindexToFeatures = searchVariant(ftsQuery, searchtext, tried, solrQuery, maxFeatures, maxFeaturesWithFilter, ta, status);
			}
			// Secondly search with fuzzy
			if (SolrSearchUtil.allFlagsSet(subindexToFeatures) && useFuzzy && !isTooManyResults(status)) {
				ta.add(SEPARATOR_LINE);
				ta.add("Search 'fuzzy': searching with an added tilde (i.e. \"~\")");
				String searchtext = filterSearchtext;
				searchtext = SolrSearchUtil.applyFuzzyDistance(searchtext);
				subindexToFeatures = searchVariant(ftsQuery, searchtext, tried, solrQuery, maxFeatures, maxFeaturesWithFilter, ta, status);
			}
			// Thirdly if no results and query contains e.g. "~0.1" encode to "%7E0.1"
			if (SolrSearchUtil.allFlagsSet(subindexToFeatures) && filterSearchtext.contains("~") && !isTooManyResults(status)) {
				ta.add(SEPARATOR_LINE);
				ta.add("if no results found and query contains e.g. '~0.1' encode to '%7E0.1'");
				String searchtext = filterSearchtext;
				final String tilde = "~";
				final String tildeEncoded = "%7E";
				searchtext = searchtext.replace(tilde, tildeEncoded);
				subindexToFeatures = searchVariant(ftsQuery, searchtext, tried, solrQuery, maxFeatures, maxFeaturesWithFilter, ta, status);
			}
			// Finally search with LIKE (wildcards at start and end of search string)
			if (SolrSearchUtil.allFlagsSet(subindexToFeatures) && useLike && !isTooManyResults(status)) {
				ta.add(SEPARATOR_LINE);
				ta.add("Search 'like': searching with a leading and a trailing wildcard (i.e. \"*\")");
				String searchtext = filterSearchtext;
				final char wildcard = '*';
				searchtext = SolrSearchUtil.ensureWildcards(searchtext, wildcard);
				subindexToFeatures = searchVariant(ftsQuery, searchtext, tried, solrQuery, maxFeatures, maxFeaturesWithFilter, ta, status);
			}
		}
		// The "too many" check takes precedence in the log, even if a map was produced.
		if (isTooManyResults(status)) {
			ta.add("No results converted into RowIterator objects because too many results have been found");
		}
		else if (SolrSearchUtil.allFlagsSet(subindexToFeatures)) {
			ta.add("No results to be converted into RowIterator objects");
		}
		else {
			ta.add(SolrSearchUtil.totalCount(subindexToFeatures) + " results have been converted to RowIterator objects");
		}
		// Variants and combined search return null when nothing qualified; callers always get a
		// map.
		return subindexToFeatures == null ? new HashMap<Q, Cursor>() : subindexToFeatures;
	}
	
	/**
	 * Uses the search mode "combined suggestions", which searches with all combinations of query parts
	 * of the search string (with or without trailing wildcard) and sorts the best search result
	 * from each combination according to its score before converting them into {@link FtsSearchResult}
	 * objects and filtering the results.
	 * 
	 * @param ftsQuery the {@link FullTextSearchQuery} object
	 * @param searchtext the search text
	 * @param solrQuery the {@link SolrQuery} object
	 * @param maxFeatures the value of parameter maxFeatures or maxFeaturesReturned
	 * @param maxFeaturesWithFilter a value higher than 'maxFeatures' if layer filters are applied, otherwise 'maxFeatures
	 * @param ta {@link TimedAction} object for logging
	 * @param status a {@link StatusTracker} object for tracking warning states
	 * @return a map of {@link Q} query functions and the respective {@link Cursor} objects holding the search result features
	 * @throws SolrServerException if problems occur during searching
	 */
	private <Q extends AbstractQueryFunction<?>> Map<Q, Cursor> searchCombinedSuggestions(
			final FullTextSearchQuery ftsQuery, final String searchtext, final SolrQuery solrQuery,
			final int maxFeatures, final int maxFeaturesWithFilter, final TimedAction ta, 
			final StatusTracker<?> status) throws SolrServerException {
		// Replaced by the first permutation's list, then by later lists while it is still empty.
		// After that, documents are merged in.
		SolrDocumentList combinedDocumentList = new SolrDocumentList();
		Map<Q, Cursor> subindexToFeatures = null;
		// Splitting on single spaces means consecutive spaces yield empty parts, which also enter
		// the combinations.
		String[] parts = searchtext.split(" ");
		List<String> combinations = new ArrayList<String>();
		SolrSearchUtil.appendWildcardVariants(parts, "", 0, combinations);
		
		ta.add(SEPARATOR_LINE);
		ta.add("Search 'combined suggestions': searching for all combinations of query parts with or without a trailing wildcard"
				+ " (best results from " + combinations.size() + " individual queries: " + combinations + ")");
		// search permutations of searchtext and combine the results
		for (int i=0; i < combinations.size(); i++) {
			String permutation = combinations.get(i);
			ta.add("Performing permutation " + i + "), searchstring: " + permutation);
			SolrDocumentList docList = executeQuery(solrQuery, permutation, ta);
			int resultCount = docList != null ? docList.size() : 0;
			// The score stays 0.0 unless at least two documents came back; it is used only for the
			// log line.
			double score = 0.0;
			// get scores only if there is more than one result
			if (docList != null && docList.size() > 1) {
				score = SolrSearchUtil.parseDoubleOrDefault(score, SolrSearchUtil.getFieldText(docList.get(0), FtsColumn.SCORE));
			}
			ta.add("Summary of permutation " + i + "), searchstring: " + permutation + ", results: " + resultCount + ", highest score: " + score);
			// merge only if there are results
			if (i != 0 && SolrSearchUtil.countResults(combinedDocumentList) != 0) {
				ResultMerger.mergeDocuments(combinedDocumentList, docList);
			} else {
				combinedDocumentList = docList;
			}
		}
		// sort results
		if (ftsQuery.isSuggestion()) {
			ResultMerger.sortByScore(combinedDocumentList, true);
		} else {
			ResultMerger.sortByScore(combinedDocumentList, false);
		}
		ta.add("Combined results from all permutations (" + SolrSearchUtil.countResults(combinedDocumentList) + " results):");
		SolrSearchUtil.logSearchResults(combinedDocumentList, ta);
		// get result map if no "too many results" flags were set
		if (SolrSearchUtil.hasResults(combinedDocumentList) && !isTooManyResults(status)) {
			subindexToFeatures = checkResultLimits(combinedDocumentList, ftsQuery, maxFeatures, maxFeaturesWithFilter, 
					ftsQuery.isSuggestion(), searchtext, ta);
		}
		
		return subindexToFeatures;
	}
	
	/**
	 * Searches with the provided search text and returns results only if there are any and
	 * if no flag for "too many results" is set by the {@link StatusTracker} object.
	 * 
	 * @param ftsQuery the {@link FullTextSearchQuery} object
	 * @param searchtext the search text
	 * @param tried a list of search strings already tried
	 * @param solrQuery the {@link SolrQuery} object
	 * @param maxFeatures the value of parameter maxFeatures or maxFeaturesReturned
	 * @param maxFeaturesWithFilter a value higher than 'maxFeatures' if layer filters are applied, otherwise 'maxFeatures
	 * @param ta {@link TimedAction} object for logging
	 * @param status a {@link StatusTracker} object for tracking warning states
	 * @return a map of {@link Q} query functions and the respective {@link Cursor} objects holding the search result features
	 * @throws SolrServerException if problems occur during searching
	 */
	private <Q extends AbstractQueryFunction<?>> Map<Q, Cursor> searchVariant(
			final FullTextSearchQuery ftsQuery, final String searchtext, final List<String> tried, 
			final SolrQuery solrQuery, final int maxFeatures, final int maxFeaturesWithFilter, 
			final TimedAction ta, final StatusTracker<?> status) throws SolrServerException {
		Map<Q, Cursor> subindexToFeatures = null;
		// skip search with search string already tried
		if (tried.contains(searchtext)) {
			ta.add(SKIPPED_ALREADY_TRIED_MESSAGE);
		}
		else {
			// Execute query for this search string
			SolrDocumentList docList = executeQuery(solrQuery, searchtext, ta);
			// The string is recorded as tried even when the search then yields nothing usable.
			tried.add(searchtext);
			// Proceed if there are any results
			if (SolrSearchUtil.hasResults(docList) && !isTooManyResults(status)) {
				// Create map with groups by layer/subindex
				subindexToFeatures = checkResultLimits(docList, ftsQuery, maxFeatures, maxFeaturesWithFilter, 
						ftsQuery.isSuggestion(), searchtext, ta);
			}
		}
		return subindexToFeatures;
	}
	
	/**
	 * Executes a full-text search query with the provided search text.
	 * 
	 * @param solrQuery the {@link SolrQuery} object without the search text
	 * @param searchtext the search text
	 * @param ta {@link TimedAction} object for logging
	 * @return a {@link SolrDocumentList} with the search result documents
	 * @throws SolrServerException if problems occur during searching
	 */
	private SolrDocumentList executeQuery(final SolrQuery solrQuery, final String searchtext, final TimedAction ta) 
			throws SolrServerException {
		SolrDocumentList docList;
		// This overwrites the query on the shared SolrQuery; filter queries, rows and the operator
		// stay as the caller set them.
		solrQuery.setQuery(searchtext);
		
		// Log the original URL that can be inserted into the browser for debugging
		if (Logs.FTS_QUERY.isDebugEnabled()){
			final String solrIndex = instance.getIndexUrl();
			final String searchStringURL;
			// Admin UI URLs containing "/#/" use the /query path, and others use /select, so the
			// logged link can be opened directly.
			if (solrIndex.contains("/#/")) {
				searchStringURL = solrIndex + "/query?" + solrQuery + "&debugQuery=on";
			} else {
			 searchStringURL = solrIndex + "/select?" + solrQuery + "&debugQuery=on";
			}
			// make the URL readable
			String solrstring = searchStringURL.replace("+", " ");
			
			ta.add("Search string URL for debugging:");
			ta.add(solrstring + FileUtil.LINE_SEPARATOR + "        |        | ");
			ta.add("Searching for \"" + solrQuery.getQuery() + "\" in the following subindices:");
			SolrSearchUtil.logFilterQuery(solrQuery, ta);
		}
		else if (Logs.FTS_QUERY.isInfoEnabled()){
			ta.add("Searching for \"" + solrQuery.getQuery() + "\" in the following subindices:");
			SolrSearchUtil.logFilterQuery(solrQuery, ta);
		}
		// Send query to Solr
		ta.add("Sending request to FTS-Index");
		// POST keeps long filter queries out of the request URL.
		QueryResponse res = solrServer.query(solrQuery, SolrRequest.METHOD.POST);
		docList = res.getResults();
		
		// Decode the subindex name of each document
		for (SolrDocument doc : docList) {
			unescapeSubindex(doc);
		}
		// Log results
		SolrSearchUtil.logSearchSummary(docList, ta);
		if (Logs.FTS_QUERY.isTraceEnabled()) {
			SolrSearchUtil.logSearchResults(docList, ta);
		}
		return docList;
	}
	
	/**
	 * Checks the limits for the number of results and returns a map with results grouped by subindex
	 * or an empty map if the number of results is too high.
	 * 
	 * @param docs the result documents from the Solr query
	 * @param ftsQuery the {@link FullTextSearchQuery} object
	 * @param maxFeatures the value of parameter maxFeatures or maxFeaturesReturned
	 * @param maxFeaturesWithFilter a value higher than 'maxFeatures' if layer filters are applied, otherwise 'maxFeatures
	 * @param isSuggestion a flag indicating whether the query is a suggestion
	 * @param searchtext the search string
	 * @param ta {@link TimedAction} object for logging
	 * @return a map of query functions and the respective cursor objects holding the search result features
	 */
	private <Q extends AbstractQueryFunction<?>> Map<Q, Cursor> checkResultLimits(
			final SolrDocumentList docs, final FullTextSearchQuery ftsQuery, 
			final int maxFeatures, final int maxFeaturesWithFilter, final boolean isSuggestion,  
			final String searchtext, final TimedAction ta) {
		// This counts raw documents; with rows set to limit+1, at most maxFeaturesWithFilter+1 are
		// counted.
		long totalFtsCounter = 0;
		for (Object doc : docs) {
			totalFtsCounter++;
		}
		// This first check rejects oversized raw results only for plain search results.
		// Suggestions and suggestion-matched queries go on to filtering.
		if (totalFtsCounter > maxFeaturesWithFilter && !isSuggestion && !ftsQuery.isSuggestionMatched()) {
			final String errorString = "The " + ftsQuery.describe() + " for the search string '" + searchtext
					+ "' returned more results than allowed by the value maxFeaturesReturned" 
					+ " ('" + maxFeaturesWithFilter + "') in the " + "full-text search configuration.";
			UncheckedException error = ThrowableUtil.create(errorString, null, 
					CLIENT_ERROR_CODE.TOO_MANY_FEATURES_ON_ALL_LAYERS, maxFeatures);
			error.log();
			// An empty map rather than null, so the caller sees an empty result; the logged error
			// carries the client code.
			return new LinkedHashMap<>();
		}
		else {
			// Group the search results by subindexLayer name
			Map<Q, Cursor> subindexToFeatures = buildResultMap(docs, ftsQuery, ta);
			long filteredFtsCounter = 0;
			for (Cursor rows : subindexToFeatures.values()) {
				filteredFtsCounter += rows.size2();
			}
			// Check if the counter has exceeded (only for search results)
			if (!isSuggestion && filteredFtsCounter > maxFeatures) {
				final String errorString = "The " + ftsQuery.describe() + " for the search string '" + searchtext
						+ "' returned - after applying the filters - more results (" + filteredFtsCounter + ") than allowed by the value maxFeaturesReturned" 
						+ " ('" + maxFeatures + "') in the " + "full-text search configuration. ";
				UncheckedException error = ThrowableUtil.create(errorString,null,CLIENT_ERROR_CODE.TOO_MANY_FEATURES_ON_ALL_LAYERS, maxFeatures);
				error.log();
				return new LinkedHashMap<>();
			}
			else if (!isSuggestion && totalFtsCounter > maxFeaturesWithFilter) {
				final String errorString = "More than 90% of the results from the FTS-Index had to be discarded due to layer filters. "
						+ "The " + ftsQuery.describe() + " for the search string '" + searchtext
						+ "' returned more results than the tenfold of the value maxFeaturesReturned" 
						+ " ('" + maxFeatures + "') in the " + "full-text search configuration allows. "
						+ "Therefore, there might have been additional hits that are not being taken into account. "
						+ "A more restrictive search string or a higher number of allowed search results can prevent this issue.";
				UncheckedException error = ThrowableUtil.create(errorString, null, CLIENT_ERROR_CODE.FTS_RESULT_MAY_BE_INCOMPLETE);
				error.log();
			}
			return subindexToFeatures;
		}
	}
	
	/**
	 * Groups the search results by layer (i.e. subindex) and converts them to {@link FtsSearchResult} objects. 
	 * 
	 * @param docs a {@link SolrDocumentList} containing the search result documents
	 * @param ftsQuery the {@link FullTextSearchQuery} object
	 * @param ta {@link TimedAction} object for logging
	 * @return a map of query functions and the respective cursor objects holding the search result features
	 */
	private <Q extends AbstractQueryFunction<?>> Map<Q, Cursor> buildResultMap(final SolrDocumentList docs, 
			final FullTextSearchQuery ftsQuery, final TimedAction ta) {
		
		//we need a map of ALL available layers
		Map<String, UserQueryLayer> queryLayers = FtsQueries.buildQueryMap(true,FtsScope.ANY);
		
		String lastSubindexName = null;
		Iterator<SolrDocument> it = docs.iterator();
		UserQueryLayer layer = null;
		ArrayList<FtsSearchResult> rows = null;
		boolean isSuggestionMatched = ftsQuery.isSuggestionMatched();
		Project project = ProjectSession.getCurrent().getProject();
		// maximum lengths of object and layer names in suggestions
		int maxObjectnameLength = com.tormerel.functions.impl.fts.config.project.FtsSettings.getMaxSuggObjectnameLength(project);
		int maxLayernameLength = com.tormerel.functions.impl.fts.config.project.FtsSettings.getMaxSuggLayernameLength(project);
		
		Condition filter = null;
		
		Map<UserQueryLayer, ArrayList<FtsSearchResult>> subindexLayerToResults 
			= new LinkedHashMap<UserQueryLayer, ArrayList<FtsSearchResult>>();

		ta.add("filter results:");
		while (it.hasNext()) {
			SolrDocument doc = it.next();
			//current subindex
			String subindex = (String) doc.getFieldValue(FtsColumn.SUBINDEX.getFieldName());
			//if we are on another layer, change the rows variable
			if (!subindex.equals(lastSubindexName)) {
				lastSubindexName = subindex;
				layer = queryLayers.get(lastSubindexName);
				rows = subindexLayerToResults.get(layer);
				if (rows == null) {
					rows = new ArrayList<FtsSearchResult>();
					subindexLayerToResults.put(layer, rows);
				}
				//filtering
				filter = layer.getFilter(FilterScope.FILTERING_FULL_TEXT_QUERY_RESULT).getCondition();
			}
			
			// Layer filters are evaluated only for suggestion-matched queries. Other results are
			// added unfiltered.
			if (isSuggestionMatched) {
				// filterfields is stored as single value in solr
				String filterFields = String.valueOf(doc.getFieldValue(FtsColumn.FILTERFIELDS.getFieldName()));
				// The decoded values serve as both arguments of the DataRow so the filter can
				// evaluate them.
				Object[] filterValues = FtsValueCodec.decode(layer.getColumns(), filterFields);
				DataRow dataRow = new DataRow(layer, filterValues, filterValues);
					//apply filtering if configured
					if (null != filter && !filter.evaluate(dataRow)) {
						ta.add("Document '" + doc.getFieldValue(FtsColumn.FTS_ID.getFieldName()) + 
								"' removed from results, because it does not match the filter condition '" + filter + "'");
						continue;
					}
			}
			// add documents only if they matched the filter condition
			rows.add(new FtsSearchResult(doc, layer, maxObjectnameLength, maxLayernameLength, Language.getCurrent()));
		}
		
		// Layer visibility is applied after grouping, so a whole layer's results are removed at
		// once.
		Map<Q, Cursor> res = toSearchResultMap(ftsQuery, subindexLayerToResults);
		
		if (com.tormerel.functions.impl.fts.config.project.FtsSettings.isApplyLayerVisibility(project)) {
			filterByAccess(res);
		}
		
		return res;
	}
	
	/**
	 * Creates a map of {@link Q} query functions for each subindexLayer and the respective {@link Cursor} objects 
	 * holding the search result features.
	 * 
	 * @param ftsQuery the {@link FullTextSearchQuery} object
	 * @param subindexLayerToSearchResults a map of each subindexLayer with associated {@link FtsSearchResult} objects
	 * @return a map of {@link Q} query functions and the respective {@link Cursor} objects 
	 * holding the search result features
	 */
	private static <Q extends AbstractQueryFunction<?>> Map<Q, Cursor> 
			toSearchResultMap(final FullTextSearchQuery ftsQuery, final Map<UserQueryLayer, ArrayList<FtsSearchResult>> subindexLayerToSearchResults) {
		Map<Q, Cursor> out = new LinkedHashMap<Q, Cursor>();
		Q queryFunction;
		for (Entry<UserQueryLayer, ArrayList<FtsSearchResult>> entry: subindexLayerToSearchResults.entrySet()) {
			ArrayList<FtsSearchResult> ftsSearchResults = entry.getValue();
			List<String> ids = new ArrayList<>();
			for (FtsSearchResult ftsSearchResult : ftsSearchResults) {
				ids.add(ftsSearchResult.getValueAsString(FtsColumn.ID));
			}
			// Each layer gets a new query function carrying the IDs of its hits, in result order.
			queryFunction = (Q) new UserQueryResultFields(entry.getKey(), QueryResultLookup.findQueryResult(entry.getKey().getQueryConfig(), DisplayTarget.RESULTS),ids); 
			out.put(queryFunction, new FtsResultList(ftsSearchResults, (FtsSource) ftsQuery.getColumn2()));
		}
		return out;
	}
	
	/**
	 * Removes all {@link Q} query functions with associated {@link MapLayer} objects from the provided map 
     * if the current user toc session does not allow them.
	 * 
	 * @param subindexToSearchResults a map of {@link Q} query functions and the respective {@link Cursor} objects
	 * holding the search result features
	 */
	private <Q extends AbstractQueryFunction<?>> void filterByAccess(Map<Q, Cursor> subindexToSearchResults) {
		UserTocSession tocSession = getTocService().getSession();
		
		// Entries are removed through the iterator, so the map can be changed while it is being
		// walked.
		Iterator<Entry<Q, Cursor>> it = subindexToSearchResults.entrySet().iterator();
		while (it.hasNext()) {
			UserQueryResultFields qf = (UserQueryResultFields) it.next().getKey();
			// The cast assumes every key's layer is a MapLayer.
			boolean visible = tocSession.isAllowed(qf.getGeometryGroup(), ((MapLayer) qf.getColumn2()).getIdentifier()); 
			if (!visible) {
				it.remove();
			}
		}
	}

	/**
	 * Iterates over the fields in the provided {@link SolrDocument} and 
	 * decodes the value of the subindex field.
	 * 
	 * @param doc the current {@link SolrDocument} from FTS search result
	 */
	private static void unescapeSubindex(final SolrDocument doc) {
		// Only the first subindex entry is decoded; documents without one are left unchanged.
		for (Map.Entry<String, Object> entry : doc.entrySet()) {
			if (FtsColumn.SUBINDEX.getFieldName().equals(entry.getKey())) {
				entry.setValue(FtsUtil.decodeSubindexName((String) entry.getValue()));
				break;
			}
		}
	}
	
	/**
	 * Connection check to fts index server by ping
	 * with answer 'Connection OK' or first error cause
	 *
	 * @return true if connected and false otherwise
	 */
	public boolean isConnectionOk(){
	// Compares against the exact ping answer, so any other text, including an error cause, means
	// false.
	boolean connectionOk = SolrOperations.pingFtsIndex(false).equals("Connection OK");
	return connectionOk;
	}
	
	/**
	 * Connection check to fts index server by ping
	 * with answer 'Connection OK' or first error cause
	 *
	 * @return true if connected and false otherwise
	 */
	public boolean isConnectionOkDeep(){
	// Same check as isConnectionOk, but it passes true to the ping for a deeper test.
	boolean connectionOk = SolrOperations.pingFtsIndex(true).equals("Connection OK");
	return connectionOk;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("ftsIndexUrl", ftsIndexUrl);
		return builder.toString();
	}
	
	/**
	 * Checks the status whether too many results were found.
	 * 
	 * @param status the status tracker of the current session
	 * @return true if the status code reports too many results
	 */
	private static boolean isTooManyResults(final StatusTracker<?> status) {
		boolean tooMany = false;
		ErrorCode code = status.getCode();
		// Only these three client codes count as "too many"; any other code, or a non-client code,
		// does not stop the search chain.
		if (code != null && code instanceof CLIENT_ERROR_CODE) {
			CLIENT_ERROR_CODE ccode = (CLIENT_ERROR_CODE) code;
			if (ccode == CLIENT_ERROR_CODE.TOO_MANY_DATA_FOUND 
					|| ccode == CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND 
					|| ccode == CLIENT_ERROR_CODE.TOO_MANY_FEATURES_ON_ALL_LAYERS) {
				tooMany = true;
			}
		}
		return tooMany;
	}

	@Override
	public ServiceSettings<ExtendedServiceType> getCapability() {
		return this.getDescriptor();
	}
}
