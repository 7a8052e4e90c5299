/*
 * Runs one background job that builds, edits or removes a single subindex of the full-text search
 * index. execute picks a path by creation mode. A delete removes one document straight from Solr.
 * A full build or single-feature edit checks settings, counts features, derives object-id blocks,
 * clears the old subindex and pre-warms lookups. It then submits one fetch-and-index task per
 * block to the shared executor and polls their futures. handleCreationFailure is the retry gate
 * used inside the step loops, and the shared DurationTracker holds the time limits, the counts and
 * the abort flag that every loop checks.
 */
package com.tormerel.functions.impl.fts.admin;

import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.thread.BaseThread;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.thread.ThreadExecutor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormats;
import com.tormerel.core.util.i18n.MessageResolver;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.text.ErrorMessages;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.impl.fts.FtsHelper;
import com.tormerel.functions.impl.fts.FtsIndexChecker;
import com.tormerel.functions.impl.fts.FtsStatistics;
import com.tormerel.functions.impl.fts.FullTextSearchService;
import com.tormerel.functions.impl.fts.settings.IndexSettings;
import com.tormerel.functions.impl.fts.index.field.FtsField;
import com.tormerel.functions.impl.fts.solr.FtsServerConfigKey;
import com.tormerel.functions.impl.fts.solr.FtsServerSettings;
import com.tormerel.functions.impl.fts.solr.schema.SchemaVersion;
import com.tormerel.functions.impl.lookup2.FunctionField;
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

import org.apache.commons.lang3.StringUtils;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.HttpSolrServer;

/**
 * A thread bound to one SubindexHandle; abort() may be called from another thread and takes effect
 * at the next loop check in execute.
 */
public class FtsSubindexThread extends BaseThread {

	/**
	 * Prefix for the thread name and both progress-log titles; the subindex name is appended after
	 * a space.
	 */
	private static final String THREAD_NAME_PREFIX = "FTS_SUBINDEX_CREATOR";
	private static final int MILLIS_PER_SECOND = 1000;
	/**
	 * Pause between retries in handleCreationFailure; each pause is added to the tracker's waited
	 * time, which decides when recovery gives up.
	 */
	private static final int RECOVERY_WAIT_SECONDS = 3;

	/**
	 * Log of steps A to F; it is set to null once finished, so the error handler can tell whether
	 * it still needs to be marked failed.
	 */
	private ProgressLog logPart1;
	/**
	 * Log of steps G and H and of the outcome; it stays open until the finally block closes it.
	 */
	private ProgressLog logPart2;
	private final SubindexHandle subindex;
	/**
	 * Shared with every block task: it holds elapsed time, limits, processed and total counts, and
	 * the abort flag.
	 */
	private final DurationTracker durationTracker;
	/**
	 * Futures of submitted block tasks keyed by block number; entries are removed as they are
	 * checked, and whatever remains is cancelled on abort or error.
	 */
	private final Map<Integer, Future<List<String>>> pendingBlocks;

	protected FtsSubindexThread(SubindexHandle subindex) {
		super(THREAD_NAME_PREFIX + " " + subindex.getName());

		this.subindex = subindex;
		// Both logs go to the FTS index log and carry the subindex name, so the two parts of one
		// run can be matched.
		logPart1 = new ProgressLog(THREAD_NAME_PREFIX + " (log part 1 of 2) Thread: " + subindex.getName(), Logs.FTS_INDEX);
		logPart2 = new ProgressLog(THREAD_NAME_PREFIX + " (log part 2 of 2) Thread: " + subindex.getName(), Logs.FTS_INDEX);
		durationTracker = new DurationTracker();
		pendingBlocks = new HashMap<Integer, Future<List<String>>>();
	}

	@SuppressWarnings("nls")
	public static void handleCreationFailure(SubindexHandle subindex, DurationTracker durationTracker, Throwable t) {
		String uuid = null;
		// Default code for anything that is not an UncheckedException; it is kept when the tracker
		// runs out of recovery time.
		ErrorCode errorCode = CLIENT_ERROR_CODE.FTS_ERROR;

		if (t instanceof UncheckedException) {
			UncheckedException uncheckedException = (UncheckedException) t;
			errorCode = uncheckedException.getCode();
			uuid = uncheckedException.getId();
			if (errorCode == CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_INVALID_JOIN) {
				throw uncheckedException;// abort, do not retry
			}
			if (errorCode == CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_INVALID_CONFIG) {
				throw uncheckedException;// abort, do not retry
			}
			if (errorCode == CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_HIDDEN_OBJECTID) {
				throw uncheckedException;// abort, do not retry
			}
			if (errorCode == CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_STATISTICS_FAILED) {
				throw uncheckedException;// abort, do not retry
			}
			if (errorCode == CLIENT_ERROR_CODE.INSUFFICIENT_MEMORY) {
				// Memory errors are rethrown under the indexing-specific code with the original as
				// cause, so the written status shows an out-of-memory failure.
				throw ThrowableUtil.create("Subindex cannot be created due to OutOfMemory error while fetching data.", t, CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_OUT_OF_MEMORY);
			}
		}

		// Checked before the pause: once the span is exceeded, the error is thrown with the
		// original code and cause instead of waiting again.
		if (durationTracker.isRecoveryTimeExceeded()) {
			throw ThrowableUtil.create("The creation of the subindex failed. The issue could not be resolved within the recovery span of "
					+ durationTracker.getMaxRecoveryDuration() + " seconds, see log for details.", t, errorCode, durationTracker.getMaxRecoveryDuration());
		}

		String errorMessage = "";
		// The warning refers to the error id when there is one, otherwise to the raw message,
		// otherwise to nothing.
		if (!Objects.isVoid(uuid)) {
			errorMessage = "\nCaused by error " + uuid;
		} else if (!Objects.isVoid(t.getMessage())) {
			errorMessage = "\nCaused by " + t.getMessage();
		}

		// Built with a null cause and only logged, not thrown, so the caller's loop goes on to
		// retry.
		ThrowableUtil.create("Error occurred while creating subindex (" + subindex.getName() + ").\nWaiting " + RECOVERY_WAIT_SECONDS
				+ " seconds before trying again (waited " + durationTracker.getWaitedSeconds() + " seconds so far)." + errorMessage, null, LOG_ERROR_CODE.FTS_WARNING).log();
		try {
			// The wait is recorded before sleeping, so an interrupted sleep still counts toward
			// the recovery span.
			durationTracker.addWaitTime(RECOVERY_WAIT_SECONDS);
			Thread.sleep(RECOVERY_WAIT_SECONDS * MILLIS_PER_SECOND);
		} catch (InterruptedException e) {
			ErrorLogger.log(e);
			// do nothing, just continue
		}
	}

	@Override
	@SuppressWarnings("nls")
	protected void execute() {
		String subindexName = subindex.getName();
		// Opens a resource-scoped log context named after the subindex; it is ended in the finally
		// block.
		LogContext.begin(LockType.RESOURCE, subindexName);

		/**
		 * The objectId is used to identify the updated feature - in case there was an exception this will be 
		 * put in the error message
		 */
		int oid = -1;

		try {

			// Precondition checks: a missing subindex resource or an empty search field list stops
			// the job before any Solr call.
			if (subindex.getSubindex() == null) {
				throw ThrowableUtil.create("The subindex (" + subindexName
						+ ") cannot be created, because the subindexResource object has not been initialized correctly.", null, CLIENT_ERROR_CODE.FTS_ERROR);
			}

			if (subindex.getSearchFields().isEmpty()) {
				throw ThrowableUtil.create("The subindex (" + subindexName + ") cannot be created, because there is no search field defined.", null,
						CLIENT_ERROR_CODE.FTS_NO_SEARCHFIELD);
			}

			//check current index version
			VersionNumberMisc capableVersion = SchemaVersion.getSchemaVersion();
			// A schema older than the library build is only logged here, and the job carries on.
			// An UNKNOWN version is shown as a localized text instead of its toString.
			if (!capableVersion.isEqualOrGreater(BuildInfo.libraryBuildVersion)) {
				String stringVersion;
				if (capableVersion == VersionNumberMisc.UNKNOWN) {
					stringVersion = MessageResolver.getInstance().getMessage("FTS.MESSAGE.FTS_UNKNOWN_VERSION");
				} else {
					stringVersion = capableVersion.toString();
				}
				UncheckedException e = ThrowableUtil.create(
						"Unexpected Solr Schema Version while performing " + subindex.getCreationMode() + " for subindex '" + subindexName + "'", null,
						CLIENT_ERROR_CODE.FTS_WRONG_INDEX_VERSION, BuildInfo.libraryBuildVersion, stringVersion);
				ThrowableUtil.log(Logs.FTS_INDEX, e.getMessage(), null);
			}

			logPart1.log("Subindex change type is : " + subindex.getCreationMode());
			// Created for every mode, but only the delete path uses it directly.
			HttpSolrServer solrServer = FtsIndexChecker.createSolrServer(FtsServerConfigKey.CORE_URL);

			if (subindex.getCreationMode() == FtsSubindexChangeType.DELTA_CHANGE_DELETE) {
				// For a delete, the handle's limit holds the object id of the feature to remove;
				// storing it in oid lets the error message name it.
				oid = subindex.getLimit();
				deleteSingleDocument(subindexName, oid, solrServer);
			} else if (subindex.getCreationMode() == FtsSubindexChangeType.FULL_SUBINDEX_CREATION
					|| subindex.getCreationMode() == FtsSubindexChangeType.DELTA_CHANGE_EDIT) {

				// LAYER:
				ServiceConfig ds = subindex.getLayer().getServiceConfig();
				// The layer's service config is resolved to a service, which must also offer
				// FtsStatistics, as checked below.
				Service2 resolvedService = ServiceResolver.INSTANCE.resolveService((LayerSource) ds);

				// DELTA CHANGE EDIT:
				boolean continueWithDeltaChangeEdit = true;

				// An edit is only applied to a subindex the index already knows. When the FTS
				// server is not strictly connected, the subindex is flagged out of date and the
				// edit still proceeds.
				if (subindex.getCreationMode() == FtsSubindexChangeType.DELTA_CHANGE_EDIT) {
					// check if subindex exists already in FTS-index
					if (!FullTextSearchService.getInstance().isConnectedStrict()) {
						FtsAdminLogReader.setOutOfDate(subindexName);
					} else {
						Map<String, Object> subindexStates = FtsServerSettings.getSubindexStates(logPart1);
						// A null state means the subindex has never been built, so the edit is
						// skipped without error and nothing further is done.
						if (subindexStates.get(subindexName) == null) {
							continueWithDeltaChangeEdit = false;
							logPart1.log("No update to FTS-Index performed, because the subindex in question (" + subindexName
									+ ") does not exist yet.");
						} else {
							logPart1.log("The subindex in question exists already , delta change edit can be performed.");
						}
					}
				}

				if (continueWithDeltaChangeEdit) {
					if (!(resolvedService instanceof FtsStatistics)) {
						String msg = "This type of datasource is currently not yet supported: " + ds + ". Aborting creation of this subindex.";
						logPart2.log(msg);
						throw UncheckedException.ni(msg);
					}

					// to fetch the data
					FtsStatistics statisticsService = (FtsStatistics) resolvedService;

					//check application settings and layer properties
					//----------------------------------------------
					long maxRecordCount = statisticsService.getFeatureCount();
					// The service's feature count serves as its maximum records per request; zero
					// or less is an invalid configuration and ends the job.
					if (maxRecordCount < 1) {
						String vLog = "map service config: maxRecordCount must be greater than 0, the value '" + maxRecordCount + "' is not valid";
						throw ThrowableUtil.create("The creation of the Subindex has been aborted due to an invalid configuration. " + vLog, null,
								CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_INVALID_CONFIG, vLog);
					}

					long vBlockSizeInt = IndexSettings.getIndexingBlockSize();
					if (vBlockSizeInt < 1) {
						String vLog = "application config: FTS-INDEX->indexing_block_size must be greater than 0, the value '" + vBlockSizeInt
								+ "' is not valid";
						throw ThrowableUtil.create("The creation of the Subindex has been aborted due to an invalid configuration. " + vLog, null,
								CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_INVALID_CONFIG, vLog);
					}

					// Each block must fit both limits. Example: a service maximum of 2000 and a
					// configured block size of 500 give 500; a service maximum of 300 would give
					// 300.
					long indexingBlockSize = Math.min(maxRecordCount, vBlockSizeInt);

					boolean oneBlockEnough = false;
					boolean loopAgain;
					int featureCount = 0;
					long statsObjectIdFirst = 0, statsObjectIdLast = 0;
					long numberOfBlocks = 1;

					//PART 1: Log section:
					//--------------------
					logPart1.log("Step A: reading config values");
					logPart1.log("========== maxAllowedTotalDuration (in seconds)=" + durationTracker.getMaxTotalDuration());
					logPart1.log("========== maxAllowedRecoveryDuration (in seconds)=" + durationTracker.getMaxRecoveryDuration());
					logPart1.log("========== recoveryWaitTime (in seconds)=" + RECOVERY_WAIT_SECONDS);
					logPart1.log("========== maxRecordCount (defined on the service)=" + maxRecordCount);
					logPart1.log("========== blockSize (defined in WO application config)=" + vBlockSizeInt);
					logPart1.log("========== indexingBlockSize (the smaller of the above)=" + indexingBlockSize);


					//check the number of features in the (feature layer) map service
					//----------------------------------------------------------------
					loopAgain = true;
					// Step B loop: only a missing-token credential error is retried through
					// handleCreationFailure, and any other error fails the job. An abort before
					// success leaves featureCount at zero.
					while (loopAgain && !durationTracker.isAborted()) {
						try {
							logPart1.log("Step B: Querying the total number of records to be fetched and indexed");

							if (subindex.getCreationMode() == FtsSubindexChangeType.FULL_SUBINDEX_CREATION) {
								featureCount = FtsHelper.countFeatures(subindex.getSubindex());
								logPart1.log("========== layerFeatureCount=" + featureCount);
								durationTracker.setFeatureCount((long) featureCount);
								// The comparison is strictly less than. With 800 features and a
								// block size of 1000, one block suffices, while exactly 1000
								// features go through the statistics path.
								if (featureCount < indexingBlockSize) {
									oneBlockEnough = true;
								}
							} else if (subindex.getCreationMode() == FtsSubindexChangeType.DELTA_CHANGE_EDIT) {
								// An edit always concerns one feature, so featureCount stays 0 and
								// no statistics are needed.
								logPart1.log("========== deltaChangeEditCount=1");
								oneBlockEnough = true;
							} else {
								throw UncheckedException.ns("unknown type: " + subindex.getCreationMode());
							}

							logPart1.log("========== isOneBlockEnough=" + oneBlockEnough);
							loopAgain = false;
						} catch (UncheckedException e) {
							if (e.getCode() == LOG_ERROR_CODE.CREDENTIALS_MISSING_FOR_ACQUIRING_TOKEN) {
								logPart1.log("Error while querying the number of features: " + e.getMessage());
								handleCreationFailure(subindex, durationTracker, e);
							} else {
								throw e; // pass the exception further up
							}
						}
					}
					//statsDone denotes if statistics have been fetched from the layer
					Boolean statsDone = false;

					// Step C is only needed for several blocks: the min and max object ids define
					// the id ranges each block will query.
					while (!statsDone && !durationTracker.isAborted()) {
						if (!oneBlockEnough) {
							FeatureLayerRest layer = (FeatureLayerRest) subindex.getLayer().getRestLayer();

							// Statistics or order-by support is required. Otherwise the job fails
							// with a MIN/MAX-unknown error that carries the feature count, service
							// maximum and block size.
							if (layer.isSupportingStatistics() || layer.isSupportingOrderBy()) {
								try {
									//Calculate blocks
									//----------------
									//min or first object id
									//max or last object id
									Map<Enum_Statistic_Function, Long> statistics = FtsHelper.fetchStatistics(subindex.getSubindex());
									logPart1.log("Step C: Getting statistics about the min and max OID");

									long statsObjectIdCount = -1;

									// Missing statistics keep their defaults: the count stays -1,
									// which then fails the count comparison below, and min and max
									// stay 0.
									if (!Objects.isVoid(statistics.get(Enum_Statistic_Function.COUNT))) {
										statsObjectIdCount = statistics.get(Enum_Statistic_Function.COUNT);
									}
									if (!Objects.isVoid(statistics.get(Enum_Statistic_Function.MIN))) {
										statsObjectIdFirst = statistics.get(Enum_Statistic_Function.MIN);
									}
									if (!Objects.isVoid(statistics.get(Enum_Statistic_Function.MAX))) {
										statsObjectIdLast = statistics.get(Enum_Statistic_Function.MAX);
									}

									// Blocks cover the whole object-id span, not only ids that
									// exist. The division is integer division, so a remainder adds
									// one block. Example: min 1, max 2500 and block size 1000 give
									// a span of 2500; 2500/1000 = 2 with remainder 500, so 3
									// blocks. A span of exactly 2000 gives 2.
									if (((statsObjectIdLast - statsObjectIdFirst + 1) % indexingBlockSize) > 0) {
										numberOfBlocks = (long) Math.ceil((statsObjectIdLast - statsObjectIdFirst + 1) / indexingBlockSize) + 1;
									} else {
										numberOfBlocks = (long) Math.ceil((statsObjectIdLast - statsObjectIdFirst + 1) / indexingBlockSize);
									}

									logPart1.log("========== layerFeatureMin=" + statsObjectIdFirst);
									logPart1.log("========== layerFeatureMax=" + statsObjectIdLast);
									logPart1.log("========== numberOfBlocks=" + numberOfBlocks);
									logPart2.log("========== numberOfBlocks=" + numberOfBlocks);

									// Cross-check of the step B count against the statistics
									// count; a mismatch fails the job without a retry.
									if (featureCount != statsObjectIdCount) {
										throw ThrowableUtil.create("The calculated number of features must be identical with both methods, layerFeatureCount="
												+ featureCount + ", layerFeatureCount_2=" + statsObjectIdCount + ". Aborting...", null,
												CLIENT_ERROR_CODE.FTS_ERROR);
									}

									statsDone = true;
								} catch (Exception e) {
									// a token exception is handled by the recovery handler
									if (e instanceof UncheckedException
											&& ((UncheckedException) e).getCode() == LOG_ERROR_CODE.CREDENTIALS_MISSING_FOR_ACQUIRING_TOKEN) {
										logPart1.log("Error while getting statistics: " + e.getMessage());
										handleCreationFailure(subindex, durationTracker, e);
									} else if (e instanceof UncheckedException
											&& ((UncheckedException) e).getCode() == LOG_ERROR_CODE.REST_LAYER_DOES_NOT_SUPPORT_STATISTICS) {
										// Without order-by on the object id, the object id is
										// taken as hidden, which has its own error code. Otherwise
										// the failure is reported as unsupported statistics, with
										// block size, service maximum and feature count as
										// parameters.
										if (!layer.isSupportingOrderByOid()) {
											throw ThrowableUtil.create(
													"Subindex cannot be created because OBJECTID is hidden on the layer (check the mxd).",
													null,
													CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_HIDDEN_OBJECTID);
										}

										// we abort because we do not know the min and max OID
										throw ThrowableUtil.create(
												"Subindex cannot be created because it must be done in several blocks, but the layer does not support queries with outStatistics.",
												e,
												CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_STATISTICS_FAILED,
												vBlockSizeInt, maxRecordCount, featureCount);
									} else {
										// Any other failure, including the count mismatch above,
										// is wrapped as a general FTS error and ends the job.
										throw ThrowableUtil.create("Error while getting statistics for creating the subindex.", e, CLIENT_ERROR_CODE.FTS_ERROR);
									}
								}
							} else {
								throw ThrowableUtil.create(
										"Subindex cannot be created because the features cannot be retrieved in on one single block and the MIN-ObjectID and MAX-ObjectID cannot be read.",
										null, CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_MIN_MAX_OBJECTID_UNKNOWN, featureCount, maxRecordCount,
										vBlockSizeInt);
							}
						} else {
							logPart1.log("Step C: min and max OID are not important if only one block is fetched");
							// With one block the defaults stay: min and max 0 and a single block.
							statsDone = true;
						}
					}

					//remove the content of the existing FTS-subindex
					//-----------------------------------------------
					boolean deleteDone = false;
					// Block numbers start at 1 and serve as the keys of pendingBlocks.
					int blockNumber = 1;

					// Step D loop: any failure of the delete goes to handleCreationFailure. The
					// delete is retried until it succeeds, the recovery time runs out or the job
					// is aborted.
					while (!deleteDone && !durationTracker.isAborted()) {
						try {
							if (subindex.getCreationMode() == FtsSubindexChangeType.FULL_SUBINDEX_CREATION) {
								logPart1.log("Step D: Deleting the old subindex");
								FtsAdminThread.getInstance().deleteSubindex(subindex.getName(), false, true, logPart1);
							} else {
								logPart1.log("Step D: The old subindex is not deleted for delta-change");
							}
							deleteDone = true;
						} catch (Exception e) {
							handleCreationFailure(subindex, durationTracker, e);
						}
					}

					//to prewarm the lookup cache
					//---------------------------
					logPart1.log("Step E) Pre-warming lookup tables");

					// Step E is best effort: a lookup whose cache cannot be filled is logged and
					// skipped, and indexing continues.
					if (subindex.getTranslationConfigs().isEmpty()) {
						logPart1.log("No lookups configured for this subindex, no pre-warming required.");
					}
					for (FunctionField config : subindex.getTranslationConfigs()) {
						try {
							if (!config.isCached()) {
								logPart1.log(String.format("Lookup values for '%s', pre-fetching and caching values...", config.toString()));
								config.fillCache();
								logPart1.log(String.format("Lookup values for '%s', done!", config.toString()));
							} else {
								logPart1.log(String.format("Lookup values for '%s' are already cached, no pre-warming required.", config.toString()));
							}
						} catch (Exception e) {
							ErrorLogger.log(e);
							ThrowableUtil.log(Logs.FTS_INDEX, "Error while prewarming the Lookup. The lookup values will not be cached, but fetched individually (very slow!).", e);
						}
					}

					//fetch the blocks
					//----------------
					long blockOidGreater = statsObjectIdFirst - 1; //the first block starts directly before the smallest id
					// The range is exclusive below and inclusive above. Example: min 1, max 2500
					// and block size 1000 give (0, 1000], then (1000, 2000], then (2000, 2500],
					// with the last one clipped to the max. For a one-block full build, the
					// defaults give -1 and 0, which are logged as not applicable.
					long blockOidSmallerOrEqual = Math.min(blockOidGreater + indexingBlockSize, statsObjectIdLast);

					if (subindex.getCreationMode() == FtsSubindexChangeType.DELTA_CHANGE_EDIT) {
						// An edit overrides the range so that it holds exactly the edited object
						// id: (oid - 1, oid].
						oid = subindex.getLimit();
						blockOidGreater = oid - 1;
						blockOidSmallerOrEqual = oid;
					}

					if (oneBlockEnough && subindex.getCreationMode() == FtsSubindexChangeType.DELTA_CHANGE_EDIT) {
						logPart1.log("Step F) Fetching and processing the delta change feature in a separate thread");
					} else if (oneBlockEnough) {
						logPart1.log("Step F) Fetching and processing the single and only block of features in a separate thread");
					} else {
						logPart1.log("Step F) Fetching and processing the blocks of features in separate thread(s)");
					}

					// Step F submits one task per block without waiting, so the executor fetches
					// and indexes blocks in parallel. The total-duration limit is checked only
					// before each submission. Elapsed time is in milliseconds, hence the division
					// by 1000 against a limit in seconds.
					while (blockNumber <= numberOfBlocks && !durationTracker.isAborted()) {
						//check if maximum total timeout has been exceeded:
						if ((durationTracker.getElapsedTime() / 1000) > durationTracker.getMaxTotalDuration()) {
							String formattedTime = DateFormats.formatDuration(durationTracker.getElapsedTime(), false);
							throw ThrowableUtil.create(
									"The creation of the subindex (" + subindex.getName() + ") failed because the indexing timed out after " + formattedTime
											+ ".\nMaximum allowed indexing time is " + durationTracker.getMaxTotalDuration() + " seconds.", null,
									CLIENT_ERROR_CODE.FTS_INDEXING_TIMEOUT, formattedTime, durationTracker.getMaxTotalDuration());
						}


						if (oneBlockEnough && subindex.getCreationMode() == FtsSubindexChangeType.DELTA_CHANGE_EDIT) {
							logPart1.log("========== blockOidGreater=" + blockOidGreater);
							logPart1.log("========== blockOidSmallerOrEqual=" + blockOidSmallerOrEqual);
						} else if (oneBlockEnough) {
							logPart1.log("Block nr: " + blockNumber);
							logPart1.log("========== blockOidGreater=" + "<not appliccable>");
							logPart1.log("========== blockOidSmallerOrEqual=" + "<not appliccable>");
						} else {
							logPart1.log("Block nr: " + blockNumber);
							logPart1.log("========== blockOidGreater=" + blockOidGreater);
							logPart1.log("========== blockOidSmallerOrEqual=" + blockOidSmallerOrEqual);
						}

						FtsSubindexThreadNames fetchIndexJob = null;
						// Start a separate thread to do the fetch and index:
						fetchIndexJob = new FtsSubindexThreadNames(subindex, durationTracker, statisticsService, oneBlockEnough, blockNumber, blockOidGreater,
								blockOidSmallerOrEqual);
						// The task shares the tracker, so its progress and the abort flag are seen
						// on both sides.
						Future<List<String>> pendingResult = ThreadExecutor.getInstance().submit(fetchIndexJob);
						// Registered at once, so a later failure or abort can cancel it.
						pendingBlocks.put(blockNumber, pendingResult);

						//finally, some preparation for the next block
						//-----------------------------
						blockOidGreater = blockOidSmallerOrEqual;
						blockOidSmallerOrEqual = Math.min(blockOidGreater + indexingBlockSize, statsObjectIdLast);
						blockNumber++;
					}

					logPart1.log("Finished writing part one of the log message. Part two will be written after subindex creation has completed.");
					// Part one ends once all tasks are submitted; nulling it tells the error and
					// finally paths that it is already finished.
					logPart1.finish();
					logPart1 = null;

					//check the results of all blocks in the same request, because if one block fails the whole request fails.
					logPart2.log("Step G) Checking result of separate thread(s)");

					// Collects the ids returned by every checked block; it feeds the duplicate
					// check and the final count.
					Set<String> indexedIds = new HashSet<String>();

					int statusCheckRound = 1;
					// Step G polls until every future has been checked. A finished future is read,
					// checked and removed, while unfinished ones are looked at again in the next
					// round.
					while (!pendingBlocks.isEmpty() && !durationTracker.isAborted()) {

						Iterator<Map.Entry<Integer, Future<List<String>>>> iterator = pendingBlocks.entrySet().iterator();
						while (iterator.hasNext()) {
							Map.Entry<Integer, Future<List<String>>> entry = iterator.next();
							int entryBlockNumber = entry.getKey();
							Future<List<String>> pendingResult = entry.getValue();
							// Only finished futures are read, so get() does not block. If the task
							// failed, get() throws ExecutionException, which reaches the outer
							// handler; there an UncheckedException cause is unwrapped for the
							// status message.
							if (pendingResult.isDone()) {
								// Note: calling 'get' will cause an exception to be thrown if there was a problem in the thread.
								List<String> indexIds = pendingResult.get();
								logPart2.log("Block nr: " + entryBlockNumber);
								logPart2.log("========== nrOfFetchedFeatures=" + indexIds.size());
								// Ids are compared with ids from blocks accepted earlier. Because
								// ranges do not overlap, a repeat means one object id came back
								// for two ranges, and it is reported as an invalid join.
								for (String currentId : indexIds) {
									if (indexedIds.contains(currentId)) {
										throw ThrowableUtil.create("Subindex cannot be created because OBJECTID '" + currentId
												+ "' exists multiple times on the layer. This might be caused by an invalid join definition.",
												null, CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_INVALID_JOIN);
									}
								}
								indexedIds.addAll(indexIds);
								// Removal must go through the iterator while the map is being
								// iterated; removing through the map would throw
								// ConcurrentModificationException.
								iterator.remove();
							}
						}
						try {
							if (!pendingBlocks.isEmpty()) {
								// check again in one second if all are done
								join(1000);
							}
						} catch (InterruptedException e) {
							ErrorLogger.log(e);
						}
						statusCheckRound++;
					}

					if (durationTracker.isAborted()) {
						logPart2.log("Creation of subindex (" + subindex.getName() + ") has been manually aborted by the user.");
						// After an abort, tasks still pending are cancelled with interruption. The
						// job then fails with a localized aborted message in the handle's
						// language.
						for (Future<List<String>> future : pendingBlocks.values()) {
							future.cancel(true);
						}
						throw ThrowableUtil.create(
								MessageResolver.getInstance().getMessage(subindex.getLanguage(), "SERVER.ERROR." + CLIENT_ERROR_CODE.FTS_INDEXING_ABORTED, new Object[0]), null,
								CLIENT_ERROR_CODE.FTS_INDEXING_ABORTED);
					}

					logPart2.log("Finished processing a total of " + indexedIds.size() + " features");

					// Final count checks: a full build must index exactly the step B count. An
					// edit may index zero features, which only warns, or one; any other number
					// fails.
					if (subindex.getCreationMode() == FtsSubindexChangeType.FULL_SUBINDEX_CREATION) {
						if (featureCount != indexedIds.size()) {
							throw ThrowableUtil.create("After indexing, the total number of indexed features (" + indexedIds.size()
									+ ") must match the layerFeatureCount (" + featureCount + "). Aborting...", null, CLIENT_ERROR_CODE.FTS_ERROR);
						}
					} else if (subindex.getCreationMode() == FtsSubindexChangeType.DELTA_CHANGE_EDIT) {
						if (indexedIds.isEmpty()) {
							// WO and ArcGIS syncing: the feature can be deleted in the requested time
							Logs.FTS_INDEX.warn(
									"The Feature that was supposed to be edited could not be found in the Layer. It was probably deleted before the FTS Index could be updated or it is hidden by a Definition Query. OBJECTID: "
											+ subindex.getLimit()
											+ ErrorMessages.SEPARATOR
											+ "If the Index size is different than the count of Features in the Layer the index will be set on the 'Out of Date' status.");
						} else if (indexedIds.size() != 1) {
							throw ThrowableUtil.create("A delta change edit must change exactly one feature. The size of the Array is: " + indexedIds.size()
									+ " Aborting...", null, CLIENT_ERROR_CODE.FTS_ERROR);
						}
					}
					// Status is written with a null message, id and date, which records a
					// successful run.
					writeSubindexStatus(Long.valueOf(indexedIds.size()), null, null, null);

					logPart2.log("Step H) Committing changes in the FTS-Index");
					// Commit is performed when all blocks are successfully completed

					if (subindex.getCreationMode() == FtsSubindexChangeType.DELTA_CHANGE_EDIT) {
						// An edit always commits; a full build commits only when the settings ask
						// to wait for commit.
						FtsAdminThread.getInstance().commit(1, subindexName, logPart2);
					} else if (IndexSettings.isWaitForCommit()) {
						FtsAdminThread.getInstance().commit(10000, subindexName, logPart2);
					}

					logPart2.log("FTS Subindex Index Change Thread (" + subindex.getName() + ") finished successfully");
				}
			} // end of All or DeltaChange-Edit
			else {
				throw UncheckedException.ni("The FtsSubindexChangeType '" + subindex.getCreationMode() + "' is not valid.");
			}
		} catch (Exception e) {
			Exception pEx = e;
			// On failure, all outstanding block tasks are cancelled with interruption before any
			// status is written or the subindex is removed.
			for (Future<List<String>> future : pendingBlocks.values()) {
				future.cancel(true);
			}
			logPart2.log("FTS Subindex Index Change Thread (" + getName() + ") failed with an error: " + pEx.getMessage());
			logPart2.markFailed();

			// A failed delta change only flags the subindex out of date and logs a warning. The
			// subindex is neither removed nor given a failed status.
			if (subindex.isDeltaChange()) {
				FtsAdminLogReader.setOutOfDate(subindexName);
				logPart2.log("Error performing delta change. Subindex change type is : " + subindex.getCreationMode() + ". Subindex status has been set to 'out of date'");
				ThrowableUtil.create("Error performing delta change (subindex change type = " + subindex.getCreationMode() + ") for subindex '" + subindexName
						+ "' with oid '" + oid + "'.", pEx, LOG_ERROR_CODE.FTS_WARNING).log();
			} else {

				boolean deleteFtsSubindex = true;

				// Token failures keep the existing index. This check looks at the exception as
				// caught, before the ExecutionException unwrap below.
				if (pEx instanceof UncheckedException
						&& ((UncheckedException) pEx).getCode() == LOG_ERROR_CODE.CREDENTIALS_MISSING_FOR_ACQUIRING_TOKEN) {
					// keep the current index state on token failures
					deleteFtsSubindex = false;
				}

				// unwrap exceptions thrown inside the block threads
				if ((pEx instanceof ExecutionException) && pEx.getCause() != null && pEx.getCause() instanceof UncheckedException) {
					// Only an UncheckedException cause is unwrapped, so its code, id and
					// parameters drive the message and the status.
					pEx = (Exception) pEx.getCause();
				}

				//remember user message
				String userMsg = getErrorMessage(pEx);

				//write the subindex status
				if (pEx instanceof UncheckedException) {
					UncheckedException uncheckedException = (UncheckedException) pEx;
					// A kept index records how many documents it still holds, or -1 if reading
					// that number fails. A removed index records 0.
					if (!deleteFtsSubindex) {
						Long number = -1l;
						try {
							try (ProgressLog keepSubindexLog = new ProgressLog("Getting subindex statistics for "
									+ StringUtils.wrap(subindex.getName(), "'"), Logs.FTS_INDEX)) {
								number = FtsServerSettings.getIndexedFeatureCount(subindex.getName(), keepSubindexLog);
							}
						} catch (Exception eReadNumber) {
							ErrorLogger.log(eReadNumber);
							logPart2.log("Additional Error: Reading the number of currently indexed features failed. " + eReadNumber.getMessage());
						}
						writeSubindexStatus(number, userMsg, uncheckedException.getId(), uncheckedException.getClientDate());
					} else {
						writeSubindexStatus(Long.valueOf(0), userMsg, uncheckedException.getId(), uncheckedException.getClientDate());
					}
				} else {
					// Exceptions without an id get '<unknown>' and the current time, to the
					// second, as their date.
					String now = DateFormats.getDefault().format(new Date(), com.tormerel.functions.common.time.TimePrecision.SECOND);
					writeSubindexStatus(Long.valueOf(0), userMsg, "<unknown>", now);
				}

				//clean up partially indexed subindex
				try {
					// Cleanup failures are only logged, so they do not hide the original error.
					if (!deleteFtsSubindex) {
						logPart2.log("Keeping the current index state, even though the (re-)creation of the subindex did not succeed (TOKEN_FAILURE).");
					} else {
						logPart2.log("Removing the unfinished subindex from FTS-Index.");
						FtsAdminThread.getInstance().deleteSubindex(subindex.getName(), false, false, logPart2);
					}
				} catch (Exception e2) {
					ErrorLogger.log(e2);
				}

				// Part one is still open only if the failure came before all blocks were
				// submitted. In that case it also gets the admin message and is marked failed.
				if (logPart1 != null) {
					if (pEx instanceof UncheckedException) {
						logPart1.log("Error: " + ((UncheckedException) pEx).getAdminMessage());
					} else {
						logPart1.log("Error: " + pEx.getMessage());
					}
					logPart1.markFailed();
				}

				logPart2.log("Subindex change type is : " + subindex.getCreationMode() + ", Subindex status has been set to 'failed'");
				logPart2.markFailed();
			}

			// Logged for every failure, delta or not, with the unwrapped exception when one was
			// found.
			Logs.FTS_INDEX.error("FTS Subindex Index Change Thread (" + getName() + ") failed with an error: " + pEx.getMessage(), pEx);
		} finally {
			if (logPart1 != null) {
				logPart1.close();
			}
			if (logPart2 != null) {
				logPart2.close();
			}
			LogContext.end(LockType.RESOURCE);
			FtsAdminThread.getInstance().checkQueue();
		}
	}

	//delete the corresponding document from FTS-Index
	//-------------------------------------------------
	private void deleteSingleDocument(String subindexName, int limit, HttpSolrServer solrServer) throws SolrServerException, IOException {
		// Builds the document id from the encoded subindex name and the object id, joined by
		// combineWithAt. It then deletes every document whose FTS id field matches that value.
		String searchString = FtsIndexChecker.combineWithAt(FtsHelper.encodeSubindexName(subindexName), String.valueOf(limit));
		String docQuery = FtsIndexChecker.buildFieldQuery(FtsField.FTS_ID, searchString);
		solrServer.deleteByQuery(docQuery);

		logPart1.log("Deleted a single document from FTS-Index using deletion query (" + docQuery + ")");

		// Committed at once so the deletion takes effect; a Solr or IO failure before this reaches
		// the error handler in execute.
		FtsAdminThread.getInstance().commit(1, subindexName, logPart1);

		logPart1.log("Finished Removing a single document from FTS-Index");
		logPart1.log("Delta change delete performed successfully for subindex '" + subindexName + "' with oid '" + limit + "'");
	}

	/**
	 * Records the outcome through FtsAdminLogReader with the current local date and time and the
	 * run's elapsed time, both as whole seconds and formatted. A negative count with no error
	 * message is written as "0". With a message, the count is written as given, so a kept index
	 * whose count could not be read shows -1. Example: 125400 ms elapsed gives 125 seconds.
	 */
	private void writeSubindexStatus(Long indexedFeatureCount, String errorMessage, String uuid, String clientDate) {
		SimpleDateFormat sdf = DateFormats.getDateTimeFormat();
		sdf.setTimeZone(TimeZone.getDefault());
		String creationDateTime = sdf.format(new Date());
		long elapsedTime = durationTracker.getElapsedTime();
		int totalIndexingTime = (int) (elapsedTime / 1000);
		String totalTimeFormatted = DateFormats.formatDuration(elapsedTime, false);
		if (StringUtils.isEmpty(errorMessage) && indexedFeatureCount < 0) {
			FtsAdminLogReader.writeStatus(subindex.getSubindex(), subindex.getKey(), "0", creationDateTime, totalTimeFormatted, totalIndexingTime, errorMessage, uuid, clientDate);
		} else {
			FtsAdminLogReader.writeStatus(subindex.getSubindex(), subindex.getKey(), indexedFeatureCount.toString(), creationDateTime, totalTimeFormatted,
					totalIndexingTime, errorMessage, uuid, clientDate);
		}
	}

	private String getErrorMessage(Throwable pEx) {
		// Looks up a localized message for the error code under SERVER.ERROR., SERVER.WARN. and
		// SERVER.FATAL., in that order. Each key is tried once plainly and once with the extra
		// true flag, and the first hit is returned. Other exceptions, and codes without a text,
		// fall back to the raw message, which may be null.
		if (pEx instanceof UncheckedException) {
			UncheckedException uncheckedException = (UncheckedException) pEx;

			for (String prefix : new String[] { "SERVER.ERROR.", "SERVER.WARN.", "SERVER.FATAL." }) {
				String messageKey = prefix + uncheckedException.getCode();
				String msg = MessageResolver.getInstance().getMessage(subindex.getLanguage(), messageKey, uncheckedException.getParameters());
				if (msg != null) {
					return msg;
				}
				msg = MessageResolver.getInstance().getMessage(subindex.getLanguage(), messageKey, true, uncheckedException.getParameters());
				if (msg != null) {
					return msg;
				}
			}
		}
		return pEx.getMessage();
	}

	public String getSubindexName() {
		return subindex.getName();
	}

	public String getProgress() {
		// Formats the tracker's counts, for example "(1200 of 5000)".
		return "(" + durationTracker.getProcessedCount() + " of " + durationTracker.getTotalCount() + ")";
	}

	public long getElapsedTime() {
		return durationTracker.getElapsedTime();
	}

	public boolean isAborted() {
		return durationTracker.isAborted();
	}

	public void abort() {
		// Only sets the flag. The job stops at its next loop check, and pending block tasks are
		// cancelled once the polling loop sees the flag.
		durationTracker.abort();
	}

	@Override
	public String toString() {
		return "FtsSubindexThread subindexName=" + subindex.getName();
	}

}
