/*
 * Indexes one block of a subindex's features into Solr as a CallableTask, whose execute runs
 * indexBlock. The features are chosen by primary key: the range (fromId, toId], the single
 * revision key for DELTA_CHANGE_EDIT, or all non-null keys when indexNullKeys is set. They are
 * fetched once into a cursor, turned into IndexDocuments and sent to Solr in one add. A retry loop
 * repeats the document building and sending until it succeeds or the shared progress tracker
 * reports finished. Every failure inside the loop goes to SubindexCreator.handleIndexingError.
 */
package com.tormerel.functions.impl.fts.admin;

import com.tormerel.core.data.DataRecord;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompNull;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.thread.CallableTask;
import com.tormerel.core.thread.task.TaskKind;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.QueryDescNamedFields;
import com.tormerel.functions.impl.fts.FtsIndexChecker;
import com.tormerel.functions.impl.fts.FtsStatisticsSource;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.impl.fts.solr.IndexDocument;
import com.tormerel.functions.impl.fts.solr.SolrUrl;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.apache.solr.client.solrj.impl.HttpSolrServer;
import org.apache.solr.client.solrj.impl.XMLResponseParser;
import org.apache.solr.common.SolrInputDocument;
import org.apache.solr.common.SolrInputField;

/**
 * Part of subindex indexing - indexes one specific block. If some error occurs, the block is retried until it succeeds or the subindex is
 * finished.
 *
 */
public class FtsSubindexBlockTask extends CallableTask {

    /** The shared progress tracker of the subindex. Knows if the task should be aborted, e.g. on user request. */
    private final IndexProgressTracker progress;

    /** The subindex which should be indexed. */
    private final SubindexTask subindex;

    /** The layer service from which the features of the block are fetched. */
    private final FtsStatisticsSource ftsLayer;

    /**
     * When true, the key range isn't used. The query keeps every row with a non-null primary key,
     * and the flag is also passed to getLayerData.
     */
    private final boolean indexNullKeys;

    /**
     * Used only in the task name, the toString text and the log lines.
     */
    private final int blockNr;

    /**
     * Exclusive lower key bound, paired with the inclusive upper bound toId. For example, fromId
     * 1000 and toId 2000 select keys 1001 to 2000.
     */
    private long fromId;

    private long toId;

    /**
     * Maximum number of document rows written by the trace-level table log.
     */
    private static final int TRACE_ROW_LIMIT = 50;

    /**
     * Stays empty until a Solr add succeeds. It is then replaced by the ids of that block.
     */
    private List<String> indexedIds;

    /**
     * Collects the step lines of this block. It is reported once, in the finally of indexBlock.
     */
    private TimedAction taskLogger;

    public FtsSubindexBlockTask(SubindexTask subindex, IndexProgressTracker progress, FtsStatisticsSource ftsLayer, boolean indexNullKeys, int blockNr,
            long fromId, long toId) {
        super("Indexing Block nr " + blockNr + " of FTS Subindex " + subindex.getSubindexName());
        this.subindex = subindex;
        this.progress = progress;
        this.ftsLayer = ftsLayer;
        this.indexNullKeys = indexNullKeys;
        this.blockNr = blockNr;
        this.fromId = fromId;
        this.toId = toId;
        indexedIds = new ArrayList<String>();
        taskLogger = new TimedAction("FTS Subindex Block Task: " + subindex.getSubindexName() + ", block nr " + blockNr, Logs.FTS_INDEX);
    }

    /**
     * Returns the ids that were sent, or an empty list if the block was aborted or contained no
     * rows. Errors are handed to SubindexCreator.handleIndexingError and then the block is retried
     * until it succeeds or progress is finished.
     */
    public List<String> indexBlock() {
        // The finally makes sure the collected log is reported even when the fetch before the
        // retry loop throws. Such an exception isn't retried but propagates to the caller.
        try {
            // The settings are read once per block and shared by every document built from it,
            // including on retries.
            final List<String[]> synonyms = FtsSettings.getSynonyms();
            final List<Language> phoneticLocales = FtsSettings.getPhoneticLocales();
            final Map<Language, Map<String, String>> phoneticAlignments = FtsSettings.getPhoneticAlignmentMap();
            //acquire all features of the current block with one query
            final Condition condition;
            final UserQueryLayer userLayerQuery = subindex.getUserLayerQuery();
            // For a delta edit the block limits are ignored, and only the row whose primary key
            // equals the subindex revision is queried.
            if (subindex.getCreationMode() == SubindexAction.DELTA_CHANGE_EDIT) {
                //filter on the single changed feature
                condition = new CompOneParam(userLayerQuery.getPrimaryColumn(), ComparisonOperator.EQUAL, false, subindex.getRevision());
            } else if (indexNullKeys) {
                //the keys are null so the limiting cannot work
                condition = CompNull.notNullOn(subindex.getUserLayerQuery().getPrimaryColumn());
            } else {
                //filters depending on the block limits
                condition = BooleanExpression.and(new CompOneParam(userLayerQuery.getPrimaryColumn(), ComparisonOperator.GREATER, false,
                        String.valueOf(fromId)), new CompOneParam(userLayerQuery.getPrimaryColumn(), ComparisonOperator.SMALLER_EQUAL,
                        false, String.valueOf(toId)));
            }
            //create the new query and retrieve the layerdata
            final QueryDescNamedFields lookupQuery = new QueryDescNamedFields(userLayerQuery, condition, subindex.getColumns());
            //retrieve the data based on the given query
            taskLogger.addLine("Block nr " + blockNr + ", step a: Fetching a block of features");
            // The fetch happens once, outside the retry loop. Each retry rereads the same cursor
            // after reset instead of querying again.
            final Cursor cursor = ftsLayer.getLayerData(lookupQuery, indexNullKeys);
            boolean isSuccess = false;
            // One Solr client is created per block and reused by every attempt.
            HttpSolrServer solrServer = FtsIndexChecker.createSolrServer(SolrUrl.CORE_URL);
            // The loop ends only on success or when progress reports finished. An error that
            // handleIndexingError doesn't end makes the block run again.
            while (!isSuccess && !progress.isFinished()) {
                try {
                    taskLogger.addLine("Block nr " + blockNr + ", step b: Preprocessing the fetched features");
                    solrServer.setParser(new XMLResponseParser());
                    final List<SolrInputDocument> documents = new ArrayList<SolrInputDocument>();
                    // Checked before building the documents, so an aborted subindex doesn't do the
                    // preprocessing work.
                    if (progress.isFinished()) {
                        taskLogger.addLine("User manually requested the deletion of this subindex. Aborting indexing...");
                        break;
                    }
                    // The ids are created new on each attempt, so a retry after a partial build
                    // starts from an empty list.
                    final List<String> ids = new ArrayList<>();
                    //create the solrdocument
                    if (!cursor.isEmpty2()) {
                        cursor.reset();
                        do {
                            DataRecord row = null;
                            try {
                                row = (DataRecord) cursor.getCurrent();
                            } catch (final Exception e) {
                                ErrorHandler2.handleThrowable(e);
                                // A row of the wrong type is turned into an unchecked error. The
                                // outer catch passes it to handleIndexingError, and the block is
                                // retried.
                                throw UncheckedException
                                        .ni("Feature of Type 'IFormattedRow' was expected. " + e.getMessage());
                            }
                            final String id = String.valueOf(row.getIdentifier());
                            // Ids are checked by a linear list lookup. A repeated id stops the
                            // block with the invalid-join error code, which is also routed through
                            // the outer catch.
                            if (!ids.contains(id)) {
                                //fill the document from the model and the row
                                documents.add(new IndexDocument(subindex, row, lookupQuery, synonyms, phoneticLocales, phoneticAlignments));
                                ids.add(String.valueOf(id));
                            } else {
                                throw ThrowableUtil
                                        .create(
                                                "Subindex cannot be created because OBJECTID '"
                                                        + id
                                                        + "' exists multiple times on the layer. This might be caused by an invalid join definition.",
                                                null, CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_INVALID_JOIN);
                            }

                        } while (cursor.next2());
                    }
                    if (!documents.isEmpty()) {
                        try {
                            // The finished flag is checked again just before sending. A deletion
                            // requested while the documents were being built still prevents the
                            // add.
                            if (!progress.isFinished()) {
                                taskLogger.addLine("Block nr " + blockNr + ", step c: Sending documents to Solr");
                                solrServer.add(documents);
                                // The ids become the result only after solrServer.add returned
                                // without an exception.
                                indexedIds = ids;
                                progress.addFailures(documents.size());
                                taskLogger.addLine("Block nr " + blockNr + ", Finished adding a set of " + documents.size() + " documents");
                                if (Logs.FTS_INDEX.isTraceEnabled()) {
                                    logDocumentTable(taskLogger, documents, TRACE_ROW_LIMIT);
                                }
                            } else {
                                taskLogger.addLine("User manually requested the deletion of this subindex. Aborting indexing...");
                            }
                        } catch (Exception e) {
                            // A failed send is wrapped and rethrown. The outer catch then hands it
                            // to handleIndexingError and the loop tries again.
                            throw ThrowableUtil.create(
                                    "Adding more a block of documents to FTS-Index failed. Please confirm that FTS-Index is running properly.", e);
                        }
                    } else {
                        taskLogger.addLine("Block nr " + blockNr + ", step c: There are no documents to send to Solr");
                    }
                    // Also reached when the send was skipped because progress finished, so the
                    // loop ends in that case too.
                    isSuccess = true;
                } catch (Throwable e) {
                    taskLogger.addLine("Indexing Block nr " + blockNr + " of FTS Subindex " + subindex.getSubindexName() + " failed with an Error");
                    // Raises the level of the collected log so that the failure is reported.
                    taskLogger.setInfoLevel();
                    SubindexCreator.handleIndexingError(subindex, progress, e);
                }
            }
        } finally {
            taskLogger.report();
        }
        // Returns the ids of the last successful send, or the empty list from the constructor if
        // nothing was sent.
        return indexedIds;
    }

    /**
     * Logs the field names and values of the first indexed documents as a table.
     */
    private static void logDocumentTable(TimedAction taskLog, List<SolrInputDocument> documents, int maxRows) {
        taskLog.addLine("details of (the first " + maxRows + ") indexed objects:");
        taskLog.toggleTab();
        // The header row takes the field names of the first document only, in upper case. Later
        // rows line up with it only if every document lists its fields in the same order.
        if (!documents.isEmpty()) {
            //first row contains fields names
            final SolrInputDocument document = documents.get(0);
            List<String> fieldsNames = new ArrayList<>(document.getFieldNames());
            //show fields in uppercase
            for (ListIterator<String> iterator = fieldsNames.listIterator(); iterator.hasNext();) {
                final String fieldName = iterator.next();
                iterator.set(fieldName.toUpperCase());
            }
            taskLog.recordMasked(fieldsNames.toArray(new String[fieldsNames.size()]));
        }
        int row = 0;
        for (SolrInputDocument document : documents) {
            // Stops after maxRows documents. With 120 documents and a limit of 50, only the first
            // 50 rows are written.
            if (row >= maxRows) {
                break;
            }
            List<String> values = new ArrayList<>();
            for (Map.Entry<String, SolrInputField> entry : document.entrySet()) {
                // A field with several values is printed as its collection's string form.
                values.add(String.valueOf(entry.getValue().getValue()));
            }
            taskLog.addEntry(values.toArray(new String[values.size()]));
            row++;
        }
        taskLog.toggleTab();
        taskLog.addLine("--- end of table");
    }

    @Override
    public TaskKind getGroup() {
        return com.tormerel.core.thread.task.SubindexTask.SUBINDEX_BLOCK_TASK;
    }

    public int getBlockNr() {
        return this.blockNr;
    }

    @Override
    public String toString() {
        return "FtsSubindexBlockTask " + "blockNr=" + blockNr + ", subindexName=" + subindex.getSubindexName();
    }

    @Override
    public Object execute() throws Exception {
        // Runs the block through indexBlock, so the scheduler receives the list of sent ids as the
        // result.
        return indexBlock();
    }

}
