/*
 * Turns an AbstractSelection into a RESULTS_Client. A new bean is built by ResultsClientBuilder
 * with this handler passed in as its filler. The sorted variant applies the column order and sorts
 * before building, and an update appends another selection's records to an existing bean.
 * Subclasses supply fillResults and appendRecords, which createResults never calls directly.
 */
package com.tormerel.gui5.result2;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.core.data.ColumnDescriptor;
import com.tormerel.functions.data.query.AbstractSelection;

public abstract class AbstractResultsHandler implements ResultsHandler {

    public abstract void fillResults(AbstractSelection selection, RESULTS_Client res);

    public abstract void appendRecords(AbstractSelection selection, RESULTS_Client res);

    @Override
    public RESULTS_Client createResults(AbstractSelection resultset) {
        return new ResultsClientBuilder().setHandler(this).setSelection(resultset).build();
    }

    @Override
    public RESULTS_Client createResultsFromRecordset(AbstractSelection resultset, ColumnDescriptor sortProperties){
        resultset.applyOrder(sortProperties);
        resultset.sortRecords();
        return createResults(resultset);
    }

    @Override
    public RESULTS_Client updateResults(RESULTS_Client ret, AbstractSelection recordset) {
        // With no bean yet, an update falls back to a full build, so the first call creates and
        // later calls append.
        if (ret == null) {
            return createResults(recordset);
        }
        assert !recordset.isSpatialContainer(): "Mantis 19761: choose between single and multiple dynamic selection if configured in the project";
        appendRecords(recordset, ret);
        return ret;
    }
}
