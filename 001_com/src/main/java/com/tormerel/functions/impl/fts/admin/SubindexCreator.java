/*
 * Builds, edits or deletes one full-text-search subindex in the Solr core as an interruptible
 * background task. A delta delete removes a single document by a query built from the subindex
 * name and revision, then commits. A full creation or delta edit validates config, counts
 * features, reads min/max OID statistics when more than one block is needed, drops the old
 * subindex for a full build, pre-warms lookups, submits one FtsSubindexBlockTask per OID range and
 * polls their futures, checking duplicates and counts before committing. One IndexProgressTracker,
 * shared with the block tasks and handleIndexingError, holds elapsed time, recovery seconds and
 * the abort flag that the retry, submission and polling loops test. Log part one is closed once
 * all blocks are submitted and part two reports results; on failure a status entry is recorded and
 * the partial subindex is kept or deleted.
 */
package com.tormerel.functions.impl.fts.admin;

import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.thread.InterruptibleTask;
import com.tormerel.core.thread.ThreadManager;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.format.Granularity;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.impl.fts.FtsColumn;
import com.tormerel.functions.impl.fts.FtsIndexChecker;
import com.tormerel.functions.impl.fts.FtsSearchService;
import com.tormerel.functions.impl.fts.FtsStatisticsSource;
import com.tormerel.functions.impl.fts.FtsUtil;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.impl.fts.solr.SolrOperations;
import com.tormerel.functions.impl.fts.solr.SolrUrl;
import com.tormerel.functions.impl.fts.solr.version.SolrSchemaVersion;
import com.tormerel.functions.lookup.ConfigLookup;
import com.tormerel.util.version.VersionNumberMisc;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.HttpSolrServer;
import org.springframework.util.StringUtils;

public class SubindexCreator extends InterruptibleTask {

	/**
	 * Seconds slept between retries in handleIndexingError; the same amount is added to the
	 * tracker's processed count on each retry, so it also counts towards the recovery limit.
	 */
	private static final int RECOVERY_WAIT_SECONDS = 3;
	/**
	 * Pause in milliseconds between passes over the pending block futures in Step G.
	 */
	private static final int POLL_INTERVAL_MILLIS = 1000;

	/**
	 * Not final because logPart1 is closed and set to null once all blocks are submitted; the
	 * catch and finally blocks test for null so they do not log to or close it twice.
	 */
	private TimedAction logPart1;
	private TimedAction logPart2;

	/**
	 * Shared with the block tasks and the static error handler; abort() marks it finished, which
	 * stops the loops in doWork.
	 */
	private final SubindexTask subindex;
	private final IndexProgressTracker timing;
	/**
	 * Futures keyed by block number; an entry is removed once its result has been collected, and
	 * whatever is left is cancelled on abort or on any error.
	 */
	private final Map<Integer, Future<List<String>>> pendingBlocks;

	protected SubindexCreator(SubindexTask subindex) {
		super("SUBINDEX_CREATOR " + subindex.getSubindexName());
		this.subindex = subindex;
		this.logPart1 = new TimedAction("SUBINDEX_CREATOR (log part 1 of 2) Thread: " + subindex.getSubindexName(), Logs.FTS_INDEX);
		this.logPart2 = new TimedAction("SUBINDEX_CREATOR (log part 2 of 2) Thread: " + subindex.getSubindexName(), Logs.FTS_INDEX);
		this.timing = new IndexProgressTracker();
		this.pendingBlocks = new HashMap<Integer, Future<List<String>>>();
	}

	// Rethrows errors that cannot be recovered from; otherwise logs the error and waits before the next attempt
	public static void handleIndexingError(SubindexTask subindex, IndexProgressTracker timing, Throwable error) {
		// FTS_ERROR is the code used for anything that is not an UncheckedException; whichever
		// code applies is carried into the exception thrown when the recovery span is exceeded.
		ErrorCode code = CLIENT_ERROR_CODE.FTS_ERROR;
		String id = null;
		if (error instanceof UncheckedException) {
			UncheckedException ue = (UncheckedException) error;
			code = ue.getCode();
			id = ue.getId();
			// Join, config, hidden-OID and statistics failures cannot be fixed by waiting, so they
			// are rethrown unchanged and end the retry loop in the caller.
			if (code == CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_INVALID_JOIN) {
				throw ue;
			}
			else if (code == CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_INVALID_CONFIG) {
				throw ue;
			}
			else if (code == CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_HIDDEN_OBJECTID) {
				throw ue;
			}
			else if (code == CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_STATISTICS_FAILED) {
				throw ue;
			}
			else if (code == CLIENT_ERROR_CODE.INSUFFICIENT_MEMORY) {
				// A memory error while fetching is rethrown under the out-of-memory indexing code,
				// keeping the original as the cause.
				throw ThrowableUtil.create("Subindex cannot be created due to OutOfMemory error while fetching data.", error, CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_OUT_OF_MEMORY);
			}
		}

		// getMaxBatch is the recovery span in seconds (doWork logs it as
		// maxAllowedRecoveryDuration); once the accumulated waits pass it, the error is rethrown
		// instead of retried.
		if (timing.isOverLimit()) {
			throw ThrowableUtil.create("The creation of the subindex failed. The issue could not be resolved within the recovery span of "
					+ timing.getMaxBatch() + " seconds, see log for details.", error, code, timing.getMaxBatch());
		}

		// The error id is preferred over the message because it points to the logged entry; with
		// neither, no cause line is added.
		String additionalTxt = "";
		if (!Objects.isVoid(id)) {
			additionalTxt = "\nCaused by error " + id;
		}
		else if (!Objects.isVoid(error.getMessage())) {
			additionalTxt = "\nCaused by " + error.getMessage();
		}
		// The exception is only created and logged as a warning, never thrown; the method returns
		// normally so the caller's loop tries again.
		ThrowableUtil.create("Error occurred while creating subindex (" + subindex.getSubindexName() + ").\n"
				+ "Waiting " + RECOVERY_WAIT_SECONDS + " seconds before trying again "
				+ "(waited " + timing.getProcessed() + " seconds so far)." + additionalTxt, null, LOG_ERROR_CODE.FTS_WARNING).log();
		try {
			// The wait is counted before sleeping, so an interrupted sleep still moves the tracker
			// towards its limit.
			timing.addProcessed(RECOVERY_WAIT_SECONDS);
			Thread.sleep(RECOVERY_WAIT_SECONDS * 1000L);
		}
		catch (InterruptedException e) {
			// After an interrupt the method returns and the caller's loop re-checks
			// timing.isFinished().
			ErrorHandler2.handleThrowable(e);
		}
	}

	@Override
	protected void doWork() {
		String subindexName = subindex.getSubindexName();
		// Tags log output with the subindex name; it is released with take() in the finally block.
		LogKey.RESOURCE.replace(subindexName);
		// Stays -1 unless a delta delete or delta edit sets it; it appears in the delta-change
		// error message in the catch block.
		int previousRevision = -1;
		try {
			if (subindex.getSubindex() == null) {
				throw ThrowableUtil.create("The subindex (" + subindexName
						+ ") cannot be created, because the subindexResource object has not been initialized correctly.", null, CLIENT_ERROR_CODE.FTS_ERROR);
			}
			if (subindex.getSearchFields().isEmpty()) {
				throw ThrowableUtil.create("The subindex (" + subindexName + ") cannot be created, because there is no search field defined.", null,
						CLIENT_ERROR_CODE.FTS_NO_SEARCHFIELD);
			}
			VersionNumberMisc actVersion = SolrSchemaVersion.getSchemaVersion();
			// An older or unknown schema version only produces a warning; indexing still
			// continues.
			if (!actVersion.isEqualOrGreater(BuildInfo.solrSchemaVersion)) {
				String actVersionTxt = actVersion == VersionNumberMisc.UNKNOWN ? Messages.getInstance().getSessionMessage("FTS.MESSAGE.FTS_UNKNOWN_VERSION") : actVersion.toString();
				UncheckedException e = ThrowableUtil.create("Unexpected Solr Schema Version while performing " + subindex.getCreationMode() + " for subindex '" + subindexName + "'", null, CLIENT_ERROR_CODE.FTS_WRONG_INDEX_VERSION, BuildInfo.solrSchemaVersion, actVersionTxt);
				ThrowableUtil.logWarning(Logs.FTS_INDEX, e.getMessage(), null);
			}
			logPart1.log("Subindex change type is : " + subindex.getCreationMode());
			// The server is only used by the delta delete path below.
			HttpSolrServer server = FtsIndexChecker.createSolrServer(SolrUrl.CORE_URL);
			if (subindex.getCreationMode() == SubindexAction.DELTA_CHANGE_DELETE) {
				previousRevision = subindex.getRevision();
				deleteSingleDocument(subindexName, previousRevision, server);
			}
			else if (subindex.getCreationMode() == SubindexAction.FULL_SUBINDEX_CREATION || subindex.getCreationMode() == SubindexAction.DELTA_CHANGE_EDIT) {
				ServiceSource service = subindex.getUserLayerQuery().getServiceSource();
				GisService layer = ServiceDispatcher.INSTANCE.resolveService((ServiceDefinition) service);
				boolean go = true;
				if (subindex.getCreationMode() == SubindexAction.DELTA_CHANGE_EDIT) {
					// When the deep connection check fails, missed delta changes are marked but go
					// stays true, so the edit is still attempted.
					if (!FtsSearchService.getInstance().isConnectionOkDeep()) {
						FtsAdminLog.markMissedDeltaChanges(subindexName);
					}
					else {
						// An edit needs the subindex to exist already; if the statistics map has
						// no entry for it, nothing is updated.
						if (SolrOperations.fetchSubindexStatistics(logPart1).get(subindexName) == null) {
							go = false;
							logPart1.log("No update to FTS-Index performed, because the subindex in question (" + subindexName + ") does not exist yet.");
						}
						else {
							logPart1.log("The subindex in question exists already , delta change edit can be performed.");
						}
					}
				}
				if (go) {
					// Block tasks need a statistics source, so any other kind of layer aborts the
					// creation.
					if (!(layer instanceof FtsStatisticsSource)) {
						String text = "This type of datasource is currently not yet supported: " + service + ". Aborting creation of this subindex.";
						logPart2.log(text);
						throw UncheckedException.ni(text);
					}
					FtsStatisticsSource statistics = (FtsStatisticsSource) layer;
					// The total count reported by the source is treated as the service's
					// maxRecordCount, the largest batch one request may return.
					long maxRecordCount = statistics.getTotalCount();
					if (maxRecordCount < 1) {
						String error = "map service config: maxRecordCount must be greater than 0, the value '" + maxRecordCount + "' is not valid";
						throw ThrowableUtil.create("The creation of the Subindex has been aborted due to an invalid configuration. " + error, null,
								CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_INVALID_CONFIG, error);
					}
					long configuredIndexingBlockSize = FtsSettings.getIndexingBlockSize();
					if (configuredIndexingBlockSize < 1) {
						String error = "application config: FTS-INDEX->indexing_block_size must be greater than 0, the value '"
								+ configuredIndexingBlockSize + "' is not valid";
						throw ThrowableUtil.create("The creation of the Subindex has been aborted due to an invalid configuration. " + error, null,
								CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_INVALID_CONFIG, error);
					}
					// The block is capped by both limits, e.g. maxRecordCount 1000 with a
					// configured size of 2000 gives blocks of 1000.
					long indexingBlockSize = Math.min(maxRecordCount, configuredIndexingBlockSize);
					logPart1.log("Step A: reading config values");
					// getMinBatch is logged as the total allowed duration; the submission loop in
					// Step F uses it as the timeout.
					logPart1.log("========== maxAllowedTotalDuration (in seconds)=" + timing.getMinBatch());
					logPart1.log("========== maxAllowedRecoveryDuration (in seconds)=" + timing.getMaxBatch());
					logPart1.log("========== recoveryWaitTime (in seconds)=" + RECOVERY_WAIT_SECONDS);
					logPart1.log("========== maxRecordCount (defined on the service)=" + maxRecordCount);
					logPart1.log("========== blockSize (defined in WO application config)=" + configuredIndexingBlockSize);
					logPart1.log("========== indexingBlockSize (the smaller of the above)=" + indexingBlockSize);
					int layerFeatureCount = 0;
					boolean skip = false;
					boolean isOneBlockEnough = false;
					// Step B is retried only on TOKEN_ERROR, through handleIndexingError; every
					// other UncheckedException ends the creation.
					while (!skip && !timing.isFinished()) {
						try {
							logPart1.log("Step B: Querying the total number of records to be fetched and indexed");
							if (subindex.getCreationMode() == SubindexAction.FULL_SUBINDEX_CREATION) {
								layerFeatureCount = FtsUtil.countPresentFeatures(subindex.getSubindex());
								logPart1.log("========== layerFeatureCount=" + layerFeatureCount);
								timing.setTotal(layerFeatureCount);
								// Strictly less than: with blocks of 1000, 999 features fit in one
								// block, but exactly 1000 takes the multi-block path with
								// statistics.
								if (layerFeatureCount < indexingBlockSize) {
									isOneBlockEnough = true;
								}
							}
							else if (subindex.getCreationMode() == SubindexAction.DELTA_CHANGE_EDIT) {
								logPart1.log("========== deltaChangeEditCount=1");
								// A delta edit always fetches just the edited feature, so a single
								// block is enough.
								isOneBlockEnough = true;
							}
							else {
								throw UncheckedException.ns("unknown type: " + subindex.getCreationMode());
							}
							logPart1.log("========== isOneBlockEnough=" + isOneBlockEnough);
							skip = true;
						}
						catch (UncheckedException e) {
							if (e.getCode() == LOG_ERROR_CODE.TOKEN_ERROR) {
								logPart1.log("Error while querying the number of features: " + e.getMessage());
								handleIndexingError(subindex, timing, e);
							}
							else {
								throw e;
							}
						}
					}
					skip = false;
					long layerFeatureMin = 0;
					long layerFeatureMax = 0;
					long numberOfBlocks = 1;
					// Step C finds the OID range needed to split the layer into blocks; with a
					// single block it is skipped and min and max stay 0.
					while (!skip && !timing.isFinished()) {
						if (!isOneBlockEnough) {
							FeatureLayerRest layer_ = (FeatureLayerRest) subindex.getUserLayerQuery().getLayer();
							boolean supportingStatistics = layer_.isSupportingStatistics();
							// Without statistics or ORDER BY support there is no way to read the
							// OID bounds, so multi-block indexing is impossible.
							if (!supportingStatistics && !layer_.isSupportingOrderBy()) {
								throw ThrowableUtil.create("Subindex cannot be created because the features cannot be retrieved in on one single block "
										+ "and the MIN-ObjectID and MAX-ObjectID cannot be read.", null, CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_MIN_MAX_OBJECTID_UNKNOWN,
										layerFeatureCount, maxRecordCount, configuredIndexingBlockSize);
							}
							try {
								Map<Enum_Statistic_Function, Long> statsValues = FtsUtil.getLayerStatistics(subindex
										.getSubindex());
								logPart1.log("Step C: Getting statistics about the min and max OID");
								// COUNT from the statistics query is cross-checked against the
								// Step B count below.
								long layerFeatureCount_2 = statsValues.get(Enum_Statistic_Function.COUNT);
								layerFeatureMin = statsValues.get(Enum_Statistic_Function.MIN);
								layerFeatureMax = statsValues.get(Enum_Statistic_Function.MAX);
								// Blocks cover the OID span, not the feature count: min 1, max
								// 2500 and blocks of 1000 give ceil(2500 / 1000) = 3 blocks; gaps
								// in the OIDs leave some blocks sparse.
								numberOfBlocks = (long) Math.ceil(((double) (layerFeatureMax - layerFeatureMin + 1)) / indexingBlockSize);
								logPart1.log("========== layerFeatureMin=" + layerFeatureMin);
								logPart1.log("========== layerFeatureMax=" + layerFeatureMax);
								logPart1.log("========== numberOfBlocks=" + numberOfBlocks);
								logPart2.log("========== numberOfBlocks=" + numberOfBlocks);
								if (layerFeatureCount != layerFeatureCount_2) {
									// Thrown inside the try, so the catch below wraps this
									// mismatch again as a general statistics error with FTS_ERROR.
									throw ThrowableUtil.create(
											"The calculated number of features must be identical with both methods, layerFeatureCount=" + layerFeatureCount
													+ ", layerFeatureCount_2=" + layerFeatureCount_2 + ". Aborting...", null, CLIENT_ERROR_CODE.FTS_ERROR);
								}
								skip = true;
							}
							catch (Exception e) {
								// A token error is retried after the recovery wait; the loop then
								// queries the statistics again.
								if (e instanceof UncheckedException && ((UncheckedException) e).getCode() == LOG_ERROR_CODE.TOKEN_ERROR) {
									logPart1.log("Error while getting statistics: " + e.getMessage());
									handleIndexingError(subindex, timing, e);
								}
								else if (e instanceof UncheckedException
										&& ((UncheckedException) e).getCode() == LOG_ERROR_CODE.REST_LAYER_DOES_NOT_SUPPORT_STATISTICS) {
									// When the layer cannot order by OID, the failure is reported
									// as a hidden OBJECTID; otherwise as missing outStatistics
									// support.
									if (!layer_.isSupportingOrderByOid()) {
										throw ThrowableUtil.create("Subindex cannot be created because OBJECTID is hidden on the layer (check the mxd).", null,
												CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_HIDDEN_OBJECTID);
									}
									else {
										throw ThrowableUtil.create("Subindex cannot be created because it must be done in several blocks,"
												+ " but the layer does not support queries with outStatistics.", e, CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_STATISTICS_FAILED,
												configuredIndexingBlockSize, maxRecordCount, layerFeatureCount);
									}
								}
								else {
									throw ThrowableUtil.create("Error while getting statistics for creating the subindex.", e, CLIENT_ERROR_CODE.FTS_ERROR);
								}
							}
						}
						else {
							logPart1.log("Step C: min and max OID are not important if only one block is fetched");
							skip = true;
						}
					}
					skip = false;
					int blockCounter = 1;
					// Any failure while dropping the old subindex goes through
					// handleIndexingError, which waits and retries unless the code is fatal or the
					// recovery span is used up.
					while (!skip && !timing.isFinished()) {
						try {
							if (subindex.getCreationMode() == SubindexAction.FULL_SUBINDEX_CREATION) {
								logPart1.log("Step D: Deleting the old subindex");
								SubindexManager.getInstance().deleteSubindex(subindex.getSubindexName(), false, true, logPart1);
							}
							else {
								logPart1.log("Step D: The old subindex is not deleted for delta-change");
							}
							skip = true;
						}
						catch (Exception e) {
							handleIndexingError(subindex, timing, e);
						}
					}
					logPart1.log("Step E) Pre-warming lookup tables");
					if (subindex.getAdditionalLayers().isEmpty()) {
						logPart1.log("No lookups configured for this subindex, no pre-warming required.");
					}
					// A lookup that fails to warm up is logged and skipped; its values are then
					// fetched one by one during indexing.
					for (ConfigLookup lookup : subindex.getAdditionalLayers()) {
						try {
							if (!lookup.isWarmedUp()) {
								logPart1.log("Lookup values for '" + lookup.getIdentifier() + "', pre-fetching and caching values...");
								lookup.warmUp();
								logPart1.log("Lookup values for '" + lookup.getIdentifier() + "', done!");
							}
							else {
								logPart1.log("Lookup values for '" + lookup.getIdentifier() + "' are already cached, no pre-warming required.");
							}
						}
						catch (Exception e) {
							// Hands the error to the shared handler; indexing still continues with
							// the next lookup.
							ErrorHandler2.handleThrowable(e);
							ThrowableUtil.logWarning(Logs.FTS_INDEX,
									"Error while prewarming the Lookup. The lookup values will not be cached, but fetched individually (very slow!).", e);
						}
					}
					// Ranges are half-open (greater, smallerOrEqual]: min 1, max 2500, blocks of
					// 1000 give (0,1000], (1000,2000], (2000,2500]. In the one-block case min and
					// max are 0, so these bounds are only logged as not applicable.
					long blockOidGreater = layerFeatureMin - 1;
					long blockOidSmallerOrEqual = Math.min(blockOidGreater + indexingBlockSize, layerFeatureMax);
					if (subindex.getCreationMode() == SubindexAction.DELTA_CHANGE_EDIT) {
						previousRevision = subindex.getRevision();
						// (revision - 1, revision] selects exactly the OID of the edited feature.
						blockOidGreater = previousRevision - 1;
						blockOidSmallerOrEqual = previousRevision;
					}
					if (isOneBlockEnough && subindex.getCreationMode() == SubindexAction.DELTA_CHANGE_EDIT) {
						logPart1.log("Step F) Fetching and processing the delta change feature in a separate thread");
					}
					else if (isOneBlockEnough) {
						logPart1.log("Step F) Fetching and processing the single and only block of features in a separate thread");
					}
					else {
						logPart1.log("Step F) Fetching and processing the blocks of features in separate thread(s)");
					}
					// The elapsed time is checked before each submission. Blocks already submitted
					// keep running until they are collected or cancelled below.
					while (blockCounter <= numberOfBlocks && !timing.isFinished()) {
						// Elapsed time in whole seconds, e.g. 125400 ms becomes 125, compared with
						// the allowed total duration.
						long totalSeconds = timing.getElapsedMillis() / 1000L;
						// Exceeding the total duration throws, and the catch block cancels every
						// block already submitted.
						if (totalSeconds > timing.getMinBatch()) {
							String tookTxt = DateFormatter.formatDuration(timing.getElapsedMillis());
							throw ThrowableUtil.create("The creation of the subindex (" + subindex.getSubindexName()
									+ ") failed because the indexing timed out after " + tookTxt + ".\n" + "Maximum allowed indexing time is " + timing.getMinBatch()
									+ " seconds.", null, CLIENT_ERROR_CODE.FTS_INDEXING_TIMEOUT, tookTxt, timing.getMinBatch());
						}
						if (isOneBlockEnough && subindex.getCreationMode() == SubindexAction.DELTA_CHANGE_EDIT) {
							logPart1.log("========== blockOidGreater=" + blockOidGreater);
							logPart1.log("========== blockOidSmallerOrEqual=" + blockOidSmallerOrEqual);
						}
						else if (isOneBlockEnough) {
							logPart1.log("Block nr: " + blockCounter);
							logPart1.log("========== blockOidGreater=<not appliccable>");
							logPart1.log("========== blockOidSmallerOrEqual=<not appliccable>");
						}
						else {
							logPart1.log("Block nr: " + blockCounter);
							logPart1.log("========== blockOidGreater=" + blockOidGreater);
							logPart1.log("========== blockOidSmallerOrEqual=" + blockOidSmallerOrEqual);
						}
						FtsSubindexBlockTask ftsSubindexBlockTask = new FtsSubindexBlockTask(subindex, timing, statistics, isOneBlockEnough, blockCounter,
								blockOidGreater, blockOidSmallerOrEqual);
						// Each block runs on a thread-manager executor; its future yields the OIDs
						// that the block indexed.
						Future<List<String>> future = ThreadManager.resolveUserMessage().submit2(ftsSubindexBlockTask);
						pendingBlocks.put(blockCounter, future);
						// The next range starts where this one ended and is capped at
						// layerFeatureMax, so the last block may be shorter.
						blockOidGreater = blockOidSmallerOrEqual;
						blockOidSmallerOrEqual = Math.min(blockOidGreater + indexingBlockSize, layerFeatureMax);
						blockCounter++;
					}
					logPart1.log("Finished writing part one of the log message. Part two will be written after subindex creation has completed.");
					// Closed here so part one is written before results are collected; null tells
					// the catch and finally blocks it is already closed.
					logPart1.close();
					logPart1 = null;
					logPart2.log("Step G) Checking result of separate thread(s)");
					// Collects the OIDs of all blocks, used for the duplicate check and the final
					// count.
					Set<String> indexedOids = new HashSet<String>();
					int pollCounter = 1;
					// Futures are polled rather than waited on one by one, so blocks are collected
					// in whatever order they finish and an abort is noticed between passes.
					while (!pendingBlocks.isEmpty() && !timing.isFinished()) {
						Iterator<Map.Entry<Integer, Future<List<String>>>> pending = pendingBlocks.entrySet().iterator();
						while (pending.hasNext()) {
							Map.Entry<Integer, Future<List<String>>> entry = pending.next();
							int blockKey = entry.getKey();
							Future<List<String>> future = entry.getValue();
							if (future.isDone()) {
								// get() rethrows a failed block as an ExecutionException; the
								// catch block unwraps an UncheckedException cause so its code and
								// text reach the status entry.
								List<String> fetchedOids = future.get();
								logPart2.log("Block nr: " + blockKey);
								logPart2.log("========== nrOfFetchedFeatures=" + fetchedOids.size());
								// an OID already delivered by another block means the layer returns duplicates
								for (String oid : fetchedOids) {
									if (indexedOids.contains(oid)) {
										throw ThrowableUtil.create("Subindex cannot be created because OBJECTID '" + oid
												+ "' exists multiple times on the layer. This might be caused by an invalid join definition.", null,
												CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_INVALID_JOIN);
									}
								}
								indexedOids.addAll(fetchedOids);
								// Removal goes through the iterator because the map is being
								// iterated; removing through the map directly would fail.
								pending.remove();
							}
						}
						try {
							if (!pendingBlocks.isEmpty()) {
								// Pauses up to the poll interval only while blocks are still
								// pending.
								join(POLL_INTERVAL_MILLIS);
							}
						}
						catch (InterruptedException e) {
							ErrorHandler2.handleThrowable(e);
						}
						pollCounter++;
					}
					// An abort also ends the polling loop early; remaining blocks are cancelled
					// and the creation ends with FTS_INDEXING_ABORTED.
					if (timing.isFinished()) {
						logPart2.log("Creation of subindex (" + subindex.getSubindexName() + ") has been manually aborted by the user.");
						for (Future<?> future : pendingBlocks.values()) {
							future.cancel(true);
						}
						throw ThrowableUtil.create(
								Messages.getInstance().getMessageFor(subindex.getLanguage(),
										"SERVER.ERROR." + CLIENT_ERROR_CODE.FTS_INDEXING_ABORTED, new Object[0]), null, CLIENT_ERROR_CODE.FTS_INDEXING_ABORTED);
					}
					logPart2.log("Finished processing a total of " + indexedOids.size() + " features");
					if (subindex.getCreationMode() == SubindexAction.FULL_SUBINDEX_CREATION) {
						// A full creation must index exactly the features counted in Step B; any
						// difference fails the creation and the catch block deletes the partial
						// subindex.
						if (layerFeatureCount != indexedOids.size()) {
							throw ThrowableUtil.create("After indexing, the total number of indexed features (" + indexedOids.size()
									+ ") must match the layerFeatureCount (" + layerFeatureCount + "). Aborting...", null, CLIENT_ERROR_CODE.FTS_ERROR);
						}
					}
					else if (subindex.getCreationMode() == SubindexAction.DELTA_CHANGE_EDIT) {
						// An edited feature missing from the layer only logs a warning; more than
						// one result is an error.
						if (indexedOids.isEmpty()) {
							String warn = "The Feature that was supposed to be edited could not be found in the Layer. It was probably deleted before the FTS Index could be updated. OBJECTID: "
									+ subindex.getRevision()
									+ FileUtil.LINE_SEPARATOR
									+ "If the Index size is different than the count of Features in the Layer the index will be set on the 'Out of Date' status.";
							Logs.FTS_INDEX.warn(warn);
						}
						else if (indexedOids.size() != 1) {
							throw ThrowableUtil.create("A delta change edit must change exactly one feature. The size of the Array is: " + indexedOids.size()
									+ " Aborting...", null, CLIENT_ERROR_CODE.FTS_ERROR);
						}
					}
					// Records the number of indexed features with no error text in the admin log.
					recordStatus(Long.valueOf(indexedOids.size()), null, null, null);
					logPart2.log("Step H) Committing changes in the FTS-Index");
					// A delta edit always commits here; a full creation commits here only with
					// delayed commit enabled.
					if (subindex.getCreationMode() == SubindexAction.DELTA_CHANGE_EDIT) {
						SubindexManager.getInstance().commit(1, subindexName, logPart2);
					}
					else if (FtsSettings.isDelayedCommit()) {
						SubindexManager.getInstance().commit(10000, subindexName, logPart2);
					}
					logPart2.log("FTS Subindex Index Change Thread (" + subindex.getSubindexName() + ") finished successfully");
				}
			}
			else {
				throw UncheckedException.ni("The FtsSubindexChangeType '" + subindex.getCreationMode() + "' is not valid.");
			}
		}
		catch (Exception err) {
			// Stops blocks still running so they do not keep writing after the failure.
			for (Future<?> future : pendingBlocks.values()) {
				future.cancel(true);
			}
			logPart2.log("FTS Subindex Index Change Thread (" + getName() + ") failed with an error: " + err.getMessage());
			logPart2.setInfoLevel();
			// A failed delta change marks the subindex out of date; no status entry is recorded
			// and nothing is deleted.
			if (subindex.isDeltaChange()) {
				FtsAdminLog.markMissedDeltaChanges(subindexName);
				logPart2.log("Error performing delta change. Subindex change type is : " + subindex.getCreationMode()
						+ ". Subindex status has been set to 'out of date'");
				ThrowableUtil
						.create(
								"Error performing delta change (subindex change type = " + subindex.getCreationMode() + ") for subindex '" + subindexName
										+ "' with oid '" + previousRevision + "'.", err, LOG_ERROR_CODE.FTS_WARNING).log();
			}
			else {
				boolean tokenError = false;
				// Tested on the exception as caught, before any unwrapping of an
				// ExecutionException.
				if (err instanceof UncheckedException && ((UncheckedException) err).getCode() == LOG_ERROR_CODE.TOKEN_ERROR) {
					tokenError = true;
				}
				// Unwraps a block failure so the code and parameters of the block's own exception
				// describe the error.
				if (err instanceof ExecutionException && err.getCause() != null && err.getCause() instanceof UncheckedException) {
					err = (Exception) err.getCause();
				}
				String description = describeError(err);
				if (err instanceof UncheckedException) {
					UncheckedException ue = (UncheckedException) err;
					if (tokenError) {
						// Stays -1 when the current count cannot be read from Solr.
						Long count = Long.valueOf(-1);
						try {
							try (TimedAction action = new TimedAction("Getting subindex statistics for " + StringUtils.quote(this.subindex.getSubindexName()),
									Logs.FTS_INDEX)) {
								count = SolrOperations.getCountForSubindex(this.subindex.getSubindexName(), action);
							}
						}
						catch (Exception e) {
							ErrorHandler2.handleThrowable(e);
							logPart2.log("Additional Error: Reading the number of currently indexed features failed. " + e.getMessage());
						}
						// After a token error, the number of documents still in the subindex is
						// recorded, since they are kept.
						recordStatus(count, description, ue.getId(), ue.getClientDate());
					}
					else {
						// Any other UncheckedException records 0 indexed features along with its
						// id and client time.
						recordStatus(Long.valueOf(0), description, ue.getId(), ue.getClientDate());
					}
				}
				else {
					// Non-UncheckedException errors carry no id or client time, so the current
					// time and "<unknown>" are recorded.
					String clienttime = DateFormatter.getInstance().format(new java.util.Date(), Granularity.SECOND);
					recordStatus(Long.valueOf(0), description, "<unknown>", clienttime);
				}
				try {
					if (tokenError) {
						// If a token error occurs while creating an FTS-Index, we will keep the current state
						// The next time the creation is repeated, this subindex will be deleted automatically and recreated
						// In this case, the subindex as it may have been created already is NOT deleted
						logPart2.log("Keeping the current index state, even though the (re-)creation of the subindex did not succeed (TOKEN_FAILURE).");
					}
					else {
						logPart2.log("Removing the unfinished subindex from FTS-Index.");
						// Any failure other than a token error removes what was written so far.
						SubindexManager.getInstance().deleteSubindex(subindex.getSubindexName(), false, false, logPart2);
					}
				}
				catch (Exception e) {
					ErrorHandler2.handleThrowable(e);
				}
				// Only non-null if the failure happened before all blocks were submitted.
				if (logPart1 != null) {
					if (err instanceof UncheckedException) {
						logPart1.log("Error: " + ((UncheckedException) err).getAdminMessage());
					}
					else {
						logPart1.log("Error: " + err.getMessage());
					}
					logPart1.setInfoLevel();
				}
				logPart2.log("Subindex change type is : " + subindex.getCreationMode() + ", Subindex status has been set to 'failed'");
				logPart2.setInfoLevel();
			}
			Logs.FTS_INDEX.error("FTS Subindex Index Change Thread (" + getName() + ") failed with an error: " + err.getMessage(), err);
		}
		finally {
			// Both logs are closed even if the catch block fails.
			if (logPart1 != null) {
				logPart1.close();
			}
			if (logPart2 != null) {
				logPart2.close();
			}
			LogKey.RESOURCE.take();
			// Wakes the subindex manager after both success and failure.
			SubindexManager.getInstance().wakeUp();
		}
	}

	/**
	 * Deletes the document whose FTS_ID combines the encoded subindex name and the revision with
	 * combineWithAt, then commits at once.
	 */
	private void deleteSingleDocument(String subindexName, int previousRevision, HttpSolrServer server) throws SolrServerException, IOException {
		String encodedSubindexName = FtsUtil.encodeSubindexName(subindexName);
		String criteria = FtsIndexChecker.combineWithAt(encodedSubindexName, String.valueOf(previousRevision));
		String ftsIdField = FtsColumn.FTS_ID.getFieldName();
		criteria = FtsIndexChecker.combineWithAt(ftsIdField, criteria);
		server.deleteByQuery(criteria);
		logPart1.log("Deleted a single document from FTS-Index using deletion query (" + criteria + ")");
		SubindexManager.getInstance().commit(1, subindexName, logPart1);
		logPart1.log("Finished Removing a single document from FTS-Index");
		logPart1.log("Delta change delete performed successfully for subindex '" + subindexName + "' with oid '" + previousRevision + "'");
	}

	/**
	 * Adds an admin-log entry with the server time in the default zone and the elapsed duration; a
	 * negative count with no text is written as "0".
	 */
	private void recordStatus(Long indexed, String text, String errorId, String clientTime) {
		SimpleDateFormat dateFormat = DateFormatter.createDateTimeFormat();
		dateFormat.setTimeZone(TimeZone.getDefault());
		String serverTime = dateFormat.format(new Date());
		String took = DateFormatter.formatDuration(timing.getElapsedMillis());
		if (org.apache.commons.lang3.StringUtils.isEmpty(text) && indexed < 0) {
			FtsAdminLog.addEntry(subindex.getSubindex(), subindex.getLanguageCodes(), "0", serverTime, took, text, errorId, clientTime);
		}
		else {
			FtsAdminLog.addEntry(subindex.getSubindex(), subindex.getLanguageCodes(), indexed.toString(), serverTime, took, text, errorId, clientTime);
		}
	}

	/**
	 * Tries the ERROR, WARN and FATAL message keys in order, each through two lookups, and returns
	 * the first text found; otherwise the raw exception message.
	 */
	private String describeError(Throwable err) {
		if (err instanceof UncheckedException) {
			UncheckedException ue = (UncheckedException) err;
			String[] prefixes = new String[] { "SERVER.ERROR.", "SERVER.WARN.", "SERVER.FATAL." };
			for (String prefix : prefixes) {
				String key = prefix + ue.getCode();
				String text = Messages.getInstance().getMessageFor(subindex.getLanguage(), key, ue.getParameters());
				if (text != null) {
					return text;
				}
				text = Messages.getInstance().getMessage(subindex.getLanguage(), key, true, ue.getParameters());
				if (text != null) {
					return text;
				}
			}
		}
		return err.getMessage();
	}

	public String runInContext() {
		return subindex.getSubindexName();
	}

	/**
	 * Text of the form "(failures of total)" built from the tracker.
	 */
	public String getProgressSummary() {
		StringBuilder text = new StringBuilder();
		text.append("(").append(timing.getFailuresText()).append(" of ").append(timing.getTotalText()).append(")");
		return text.toString();
	}

	/**
	 * Elapsed time so far, wrapped as "(duration ...)" to show the work is still running.
	 */
	public String getElapsedText() {
		String took = DateFormatter.formatDuration(timing.getElapsedMillis());
		StringBuilder text = new StringBuilder();
		text.append("(").append(took).append(" ...)");
		return text.toString();
	}

	public boolean isAborted() {
		return timing.isFinished();
	}

	/**
	 * Only sets the shared finished flag; the loops in doWork see it and the polling step cancels
	 * any pending blocks.
	 */
	public void abort() {
		timing.markFinished();
	}

	@Override
	public String toString() {
		return "FtsSubindexThread subindexName=" + subindex.getSubindexName();
	}
}
