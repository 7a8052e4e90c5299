/*
 * Fills maptip results from the record set. The header and body come from the ResultSource that
 * QueryResult builds, plus the layer scale resolved through the current group project's name, the
 * recordset name and the show-query-result-name flag. fillMaptipResults adds nothing, so only the
 * shared fields from AbstractMaptipHandler.createResults follow.
 */
package com.tormerel.gui5.maptip;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.MAPTIP_Config;
import com.tormerel.functions.data.query.MaptipRecordset;
import com.tormerel.gui5.result.QueryResult;
import com.tormerel.gui5.result.ResultSource;

/**
 * Default implementation for the MaptipHandler.
 * Reads the record set and maps the information into a RESULTS_Client object.
 */
public class DefaultMaptipHandler extends AbstractMaptipHandler {

    @Override
    public void fillResults(final RESULTS_Client res, MaptipRecordset recordset) {
        final ResultSource resultSource = QueryResult.create(recordset);
        res.setHeader(resultSource.getHeader());
        res.setBody(resultSource.getBody());
        res.setScale(GroupProjectSession.requireGroupProject().getProjectName().getLayerScale(recordset.getLayerConfig()));
        res.setRecordset_Name(recordset.getDescriptor().getRecordsetName());
        res.setShow_Query_Result_Name(recordset.getDescriptor().isShowQueryResultName());
    }

    @Override
    public void fillMaptipResults(RESULTS_Client res, MaptipRecordset recordSet, MAPTIP_Config mtConfig) {
        //do nothing
    }
}
