package com.tormerel.gui5.result2;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.core.data.ColumnDescriptor;
import com.tormerel.functions.data.query.AbstractSelection;

/**
 * Interface for to get the RESULTS_Client wocomm bean
 */
public interface ResultsHandler {

    /**
     * Uses the ResultSet to fill the RESULTS_Client bean
     */
    RESULTS_Client createResults(AbstractSelection resultset);

    /**
     * Wrapper to create results from a recordset already available
     * which are sorted by the given ColumnDescriptor
     */
    RESULTS_Client createResultsFromRecordset(AbstractSelection resultset, ColumnDescriptor sortProperties);

    /**
     * Updates results e.g. when sorting a list to not recreate a new set of
     * results but adding the new result to a given RESULTS bean.
     */
    RESULTS_Client updateResults(RESULTS_Client ret, AbstractSelection recordset);
}
