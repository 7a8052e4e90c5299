package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;

/**
 * Initializes the result fields of the {@link StoredQueryResults} when created.
 */
public class ResultsInitializer extends StoredQueryResults {

    /**
     * The result fields are initialized right after the superclass is set up from the request
     * object.
     */
    public ResultsInitializer(final GET_RESULTS_Client initObject) {
        super(initObject);
        // init object
        this.getResultFields().addDefaultColumns();
    }
}
