/*
 * Answers a batch request with the status text of a fulltext-search subindex named by the subindex
 * parameter. execute runs the lookup inside a TimedAction logged to the FTS_INDEX log and stores
 * the subindex name in the RESOURCE log key. It returns the text as a success result. Any
 * Exception or initializer failure is logged and returned as an error result instead.
 */
package com.tormerel.core.batch.action.impl;

import com.tormerel.core.batch.action.BatchAction;
import com.tormerel.core.batch.BatchRequest;
import com.tormerel.core.batch.result.BatchResult;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.fts.admin.FtsAdminHelper;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Returns the status of a subindex.
 * <p>
 * For ALL and ALL_OUTDATED the status text starts on a new line in the log.
 */
public class GetFtsIndexStatusAction extends BatchRequest {

    private final String subindex;

    /*----------------------------*/

    public GetFtsIndexStatusAction(IHttpRequestWrapper request) {
        subindex = request.getParameterValueCaseInsensitive(PARAM.subindex);
    }

    /*----------------------------*/

    @Override
    public BatchAction getAction() {
        return BatchAction.STATUS_FTS_INDEX;
    }

    /*----------------------------*/

    @Override
    public String toString() {
        ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
        tsb.append(super.toString());
        tsb.append("subindexName", subindex);
        return tsb.toString();
    }

    /*----------------------------*/

    @Override
    public BatchResult execute() {
        // The try-with-resources closes the timed action on both the success return and the error
        // return.
        try (TimedAction timedAction = new TimedAction("synadmin batch 'status_fts_index' for subindex '" + subindex + "'", Logs.FTS_INDEX)) {
            String subindexStatusText;
            try {
                // Stored before the lookup, so it is set even when the lookup fails.
                LogKey.RESOURCE.put(subindex);
                subindexStatusText = FtsAdminHelper.getSubindexStatusText(subindex);
                // Matched ignoring case, so "all" or "All_Outdated" also start the status text on
                // a new line in the log.
                if (subindex.equalsIgnoreCase("ALL") || subindex.equalsIgnoreCase("ALL_OUTDATED")) {
                    timedAction.addMessage("Subindex status is " + FileUtil.LINE_SEPARATOR + subindexStatusText);
                }
                else {
                    timedAction.addMessage("Subindex status is " + subindexStatusText);
                }
            } catch (ExceptionInInitializerError | Exception e) {
                final String errorText = "synadmin batch 'status_fts_index' failed to request the status of the subindex '" + subindex
                        + "': " + e.getLocalizedMessage();
                ThrowableUtil.create(errorText, e).log();
                timedAction.addMessage(errorText);
                return BatchResult.errorWithMessage(errorText);
            }
            return BatchResult.successWithMessage(subindexStatusText);
        }
    }
}
