/*
 * Fills results beans from the ResultSource that QueryResult builds for a selection. fillResults
 * sets the header, the body and two descriptor flags. appendRecords builds a fresh source and adds
 * only its body records, so the header and flags stay as first set.
 */
package com.tormerel.gui5.result2;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.gui5.result.QueryResult;
import com.tormerel.gui5.result.ResultSource;

public class DefaultResultsHandler extends  AbstractResultsHandler {

    @Override
    public void fillResults(final AbstractSelection recordset, final RESULTS_Client res) {
        final ResultSource resultSource = QueryResult.create(recordset);
        res.setHeader(resultSource.getHeader());
        res.setBody(resultSource.getBody());
        res.setShow_Object_Name(recordset.getDescriptor().isShowObjectName());
        res.setShow_Query_Result_Name(recordset.getDescriptor().isShowQueryResultName());
    }

    @Override
    public void appendRecords(AbstractSelection recordset, RESULTS_Client res) {
        ResultSource resultSource = QueryResult.create(recordset);
        // The existing bean's body is dereferenced directly, so it must have been filled before.
        res.getBody().getRecords().addAll(resultSource.getBody().getRecords());
    }
}
