/*
 * Holds the outcome of a neighbour search, which is either empty, a record set client with the
 * sorted features, or the exception that stopped the search.
 */
package com.tormerel.functions.controller.neighbour.result;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.result.BaseResult;

public class NeighbourResult extends BaseResult {

    /**
     * Stays null unless the client constructor is used.
     */
    private RESULTS_Client client;

    public NeighbourResult(String taskDescription) {
        super(taskDescription);
    }

    public NeighbourResult(String taskDescription, RESULTS_Client client) {
        super(taskDescription);
        this.client = client;
    }

    /**
     * Used when a failed pass ends the search with an unchecked exception.
     */
    public NeighbourResult(String taskDescription, UncheckedException e) {
        super(taskDescription, e);
    }

    public RESULTS_Client getClient() {
        return client;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

}
