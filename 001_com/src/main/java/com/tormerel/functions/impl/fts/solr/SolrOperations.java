/*
 * Static helpers that run statistics and maintenance operations against the FTS-Index core. They
 * use the HttpSolrServer that FtsIndexChecker creates for the core URL. Each operation records its
 * progress in the caller's TimedAction; on failure it records the error and raises the action's
 * log level. The statistics and range checks only log a SolrServerException as a warning and
 * return what they have, while other exceptions, and every failure in delete, commit and optimize,
 * are rethrown wrapped by ThrowableUtil. The ping helper catches every Exception and returns a
 * status text instead of throwing.
 */
package com.tormerel.functions.impl.fts.solr;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.fts.FtsColumn;
import com.tormerel.functions.impl.fts.FtsIndexChecker;
import com.tormerel.functions.impl.fts.FtsUtil;
import com.tormerel.functions.impl.fts.admin.FtsSubindex;
import com.tormerel.functions.impl.fts.config.FtsSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrRequest;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.HttpSolrServer;
import org.apache.solr.client.solrj.request.UpdateRequest;
import org.apache.solr.client.solrj.response.FacetField;
import org.apache.solr.client.solrj.response.QueryResponse;

public class SolrOperations {

	/**
	 * Two rows are enough to see both boundary documents in a range check.
	 */
	private static final int MAX_ROWS_CHECK = 2;

	public static final int SINGLE_ROW = 1;

	public static final int MAX_DOCUMENTS = 10000;

	private SolrOperations() {
	}

	/**
	 * Runs a full statistics query and picks one entry from it. The result is null when the
	 * subindex has no indexed documents, does not decode, or the query failed with a
	 * SolrServerException, because the map is then empty.
	 */
	public static Long getCountForSubindex(String aSubindex, TimedAction anAction) {
		Map<String, Long> subindexEntries = fetchSubindexStatistics(anAction);
		return subindexEntries.get(aSubindex);
	}

	public static Map<String, Long> fetchSubindexStatistics(TimedAction anAction) {
		anAction.record("Start Fetching statistics about current FTS-Index subindices");
		Map<String, Long> subindexStatistics = new HashMap<String, Long>();
		try {
			HttpSolrServer solrCoreServer = FtsIndexChecker.createSolrServer(SolrUrl.CORE_URL);
			SolrQuery solrQuery = new SolrQuery();
			// Matches every document. Only the facet counts matter here, so a single row is
			// requested.
			solrQuery.setQuery("*:*");
			solrQuery.setStart(0);
			solrQuery.setRows(SINGLE_ROW);
			solrQuery.setFacet(true);
			// A minimum count of 1 leaves out subindices without documents, and a facet limit of
			// -1 asks Solr for all facet values with no cap.
			solrQuery.setFacetMinCount(1);
			solrQuery.setFacetLimit(-1);
			solrQuery.addFacetField(FtsColumn.SUBINDEX.getFieldName());
			final QueryResponse solrResponse = solrCoreServer.query(solrQuery, SolrRequest.METHOD.POST);
			anAction.record("Statistics of currently indexed objects (from FTS-Index):");
			anAction.toggleTab();
			anAction.recordMasked("subindex", "indexed objects");
			try {
				final List<FacetField> solrFacetFields = solrResponse.getFacetFields();
				for (final FacetField solrFacetField : solrFacetFields) {
					if (solrFacetField.getValues() != null) {
						for (final FacetField.Count solrFacetCount : solrFacetField.getValues()) {
							// Facet values hold the encoded subindex names, and any value that
							// does not decode to a name is skipped.
							final String subindex = FtsUtil.decodeSubindexName(solrFacetCount.getName());
							if (null != subindex) {
								subindexStatistics.put(subindex, solrFacetCount.getCount());
								anAction.record(subindex, String.valueOf(solrFacetCount.getCount()));
							}
						}
					}
				}
			} finally {
				// Closes the tab opened above even when reading the facets fails, so the action's
				// indentation stays balanced.
				anAction.toggleTab();
				anAction.record("--- end of table");
			}
			anAction.record("Finished Fetching statistics about current FTS-Index subindices");
		} catch (final SolrServerException thisServerException) {
			anAction.record("Fetching statistics about current FTS-Index subindices failed with an Error");
			anAction.setInfoLevel();
			anAction.reportTo(Logs.FTS_INDEX);
			// A server error is logged as an FTS warning and swallowed, and the method returns the
			// map, which may be empty.
			ThrowableUtil.create("Fetching statistics about current FTS-Index subindices failed. "
					+ FtsIndexChecker.errorMessage(thisServerException), thisServerException, LOG_ERROR_CODE.FTS_WARNING
					).log();
		} catch (final Exception thisException) {
			anAction.record("Fetching statistics about current FTS-Index subindices failed with an Error: " + thisException);
			anAction.setInfoLevel();
			anAction.reportTo(Logs.FTS_INDEX);
			throw ThrowableUtil.create("Error: Fetching statistics about current FTS-Index subindices failed. " + "Cause: "
					+ thisException, thisException);
		}
		return subindexStatistics;
	}

	/**
	 * Looks up the documents whose FTS id combines the encoded subindex name with each of the two
	 * object ids. The result, held in subindexIsEmpty, is true only when every looked-up id is
	 * found. Example: ids 5 and 9 need 2 hits, while ids 5 and 5 name one document and need
	 * exactly 1. A SolrServerException leaves the result false.
	 */
	public static boolean hasFeaturesInRange(TimedAction anAction, FtsSubindex aSubindex, final long anObjectidValue1,
			final long anObjectidValue2) {
		anAction.record("Start checking for indexed features with MIN '" + anObjectidValue1 + "' and MAX '" + anObjectidValue2
				+ "' OBJECTID for the subindex '" + aSubindex.getSubindexName() + "'");
		boolean subindexIsEmpty = Boolean.FALSE;
		try {
			final String queryValueMin = FtsIndexChecker.combineWithAt(aSubindex.getEncodedSubindexName(), String
					.valueOf(anObjectidValue1));
			final String queryValueMax = FtsIndexChecker.combineWithAt(aSubindex.getEncodedSubindexName(), String
					.valueOf(anObjectidValue2));
			final String queryTermMin = FtsIndexChecker.buildQueryTerm(FtsColumn.FTS_ID, queryValueMin);
			final String queryTermMax = FtsIndexChecker.buildQueryTerm(FtsColumn.FTS_ID, queryValueMax);
			final HttpSolrServer solrServer = FtsIndexChecker.createSolrServer(SolrUrl.CORE_URL);
			final SolrQuery solrQuery = new SolrQuery();
			final String queryString = queryTermMin + " OR " + queryTermMax;
			solrQuery.setQuery(queryString);
			solrQuery.setStart(0);
			solrQuery.setRows(MAX_ROWS_CHECK);
			solrQuery.setFacet(false);
			final QueryResponse solrResponse = solrServer.query(solrQuery, SolrRequest.METHOD.POST);
			if (!Objects.isVoid(solrResponse.getResults())) {
				anAction.record("Number of found results: " + solrResponse.getResults());
				if (anObjectidValue1 == anObjectidValue2) {
					// MAX_ROWS_CHECK - 1 = 1, the single expected hit when the minimum and maximum
					// ids are the same.
					subindexIsEmpty = (solrResponse.getResults().size() == MAX_ROWS_CHECK - 1);
				} else {
					subindexIsEmpty = (solrResponse.getResults().size() == MAX_ROWS_CHECK);
				}
			} else {
				anAction.record("Number of found results: 0");
			}
			anAction.record("Finished checking for features with MIN and MAX OBJECTID");
		} catch (final SolrServerException thisServerException) {
			anAction.record("checking for features with MIN and MAX OBJECTID failed with an Error");
			anAction.setInfoLevel();
			anAction.reportTo(Logs.FTS_INDEX);
			ThrowableUtil.create("checking for features with MIN and MAX OBJECTID failed. "
					+ FtsIndexChecker.errorMessage(thisServerException), thisServerException, LOG_ERROR_CODE.FTS_WARNING
					).log();
		} catch (final Exception thisException) {
			anAction.record("checking for features with MIN and MAX OBJECTID failed with an Error: " + thisException);
			anAction.setInfoLevel();
			anAction.reportTo(Logs.FTS_INDEX);
			throw ThrowableUtil.create("Error: checking for features with MIN and MAX OBJECTID failed. "
					+ "Cause: " + thisException, thisException);
		}
		return subindexIsEmpty;
	}

	public static String pingFtsIndex(boolean sendDummyData) {
		// This default text stays if connectCoreServer throws before the assignment below.
		String connectionState = "Connection failed";
		try{
			HttpSolrServer serverCore = connectCoreServer();
			
			// Set only after a successful ping. A failure in the dummy write below still replaces
			// it in the catch blocks.
			connectionState = "Connection OK";

			if (sendDummyData){
				// Writes a ping document, then deletes by the subindex value
				// FTS-INDEX_ping_signal, so the check also exercises the write path.
				serverCore.add(new PingDocument());
			    serverCore.deleteByQuery(FtsColumn.SUBINDEX.getFieldName()+":"+"FTS-INDEX_ping_signal");
			}
		} catch (SolrServerException | HttpSolrServer.RemoteSolrException thisE) {
			// Server and remote errors produce a localized message that names the web admin URL,
			// and they are logged as FTS warnings.
			connectionState = FtsIndexChecker.errorMessage(FtsSettings.getUrl(SolrUrl.WEB_ADMIN_URL), thisE, Language.getCurrent());
			ThrowableUtil.create("Sending Ping to FTS-Index failed. " + FtsIndexChecker.errorMessage(thisE), thisE,
					LOG_ERROR_CODE.FTS_WARNING).log();
		}catch (Exception thisException) {
			connectionState = "Connection to "+FtsSettings.getUrl(SolrUrl.WEB_ADMIN_URL)+" failed";
			ThrowableUtil.logAt(Logs.FTS_INDEX, "Error: Sending Ping to FTS-Index failed. Cause: "
					+ thisException, thisException, ELogLevel.ERROR);
		}
		return connectionState;
	}

	/**
	 * Creates the core server and pings it. If a NullPointerException occurs, it is handled, the
	 * default proxy is rechecked, and the create-and-ping is retried once; a second
	 * NullPointerException propagates to the caller.
	 */
	private static HttpSolrServer connectCoreServer() throws SolrServerException, IOException {
		HttpSolrServer serverCore;
		try {
			serverCore = FtsIndexChecker.createSolrServer(SolrUrl.CORE_URL);
			serverCore.ping();
		} catch (final NullPointerException thisNpe) {
			ErrorHandler2.handleThrowable(thisNpe);
			ApplicationContext2.getInstance().getProxyManager().checkDefault();
			serverCore = FtsIndexChecker.createSolrServer(SolrUrl.CORE_URL);
			serverCore.ping();
		}
		return serverCore;
	}

	public static void deleteSubindex(final String aSubindex, TimedAction anAction) {
		anAction.record("Starting Deleting subindex from FTS-Index");

		try {
			final HttpSolrServer solrCoreServer = FtsIndexChecker.createSolrServer(SolrUrl.CORE_URL);
			final String subindexEncoded = FtsUtil.encodeSubindexName(aSubindex);
			final String quote = "\"";
			// The encoded name is quoted so it is matched as one whole term, for example
			// field:"<encoded name>".
			final String solrDeleteQuery = FtsColumn.SUBINDEX.getFieldName() + ":" + quote + subindexEncoded + quote;
			solrCoreServer.deleteByQuery(solrDeleteQuery);
			
			anAction.record("Finished deleting documents from FTS-Index using deletion query (" + solrDeleteQuery + ")");
		} catch (final SolrServerException e) {
			anAction.record("Deleting subindex from FTS-Index failed with an Error");
			anAction.setInfoLevel();
			final String errorMessage = "Error: Deleting subindex from FTS-Index failed. ";
			// Unlike the statistics methods, this method rethrows a server error every time.
			throw ThrowableUtil.create(errorMessage + FtsIndexChecker.errorMessage(e), e);
		} catch (final Exception e) {
			anAction.record("Deleting subindex from FTS-Index failed with an Error");
			anAction.setInfoLevel();
			throw ThrowableUtil.create("Error: Deleting subindex from FTS-Index failed. " + "Cause: " + e, e);
		}
	}
	
	public static void commitChanges(int commitWithin, TimedAction anAction){
		try{
			final HttpSolrServer solrCoreServer = FtsIndexChecker.createSolrServer(SolrUrl.CORE_URL);
			
			// This is the same ping-signal delete as in pingFtsIndex; here it only serves as a
			// carrier for the commit request.
			final String solrDeleteQuery = FtsColumn.SUBINDEX.getFieldName() + ":" + "FTS-INDEX_ping_signal";
			// deleting the ping signal with "commitWithin" only requests an asynchronous commit
			UpdateRequest updRequest = new UpdateRequest();
			updRequest.deleteByQuery(solrDeleteQuery);
			// Per SolrJ, commitWithin is in milliseconds: the server commits within that time
			// rather than before the response returns.
			updRequest.setCommitWithin(commitWithin);
			updRequest.process(solrCoreServer);
			
			anAction.record("Requested FTS-Index COMMIT, but it might take some seconds on FTS-index to finish (asynchronous request)");
		}
		catch (Exception thisException) {
			anAction.record("Commiting changes FTS-Index failed with an Error");
			anAction.setInfoLevel();
			anAction.reportTo(Logs.FTS_INDEX);
			throw ThrowableUtil.create("Error: Commiting changes to FTS-Index failed. Cause: " + thisException, thisException);
		}
	}

	public static void optimizeIndex(TimedAction anAction) {
		try{
			HttpSolrServer solrIndexServer = FtsIndexChecker.createSolrServer(SolrUrl.CORE_URL);
			// Any failure of the optimize call is recorded, reported to the FTS index log, wrapped
			// and rethrown.
			solrIndexServer.optimize();
			anAction.record("Finished FTS-Index OPTIMIZE");
		}
		catch (Exception thisException) {
			anAction.record("Optimizing FTS-Index failed with an Error");
			anAction.setInfoLevel();
			anAction.reportTo (Logs.FTS_INDEX);
			throw ThrowableUtil.create("Error: Optimizing FTS-Index failed. Cause: " + thisException, thisException);
		}
	}
}
