package com.tormerel.gui5;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.core.data.SortOrder;
import com.tormerel.functions.selection.LayerSelection;

/**
 * Turns a layer selection into the RESULTS message of the current client; the client factory
 * gives the implementation that fits the client.
 */
public interface ViewFactory {

    /**
     * @return a new results message with the records of the selection
     */
    RESULTS_Client toClient(LayerSelection query);

    /**
     * Sorts the records of the selection before building the message.
     *
     * @return a new results message with the sorted records of the selection
     */
    RESULTS_Client toClientWithData(LayerSelection query, SortOrder sortOrder);

    /**
     * Adds the records of the selection to an existing message, or builds a new one when there is
     * none.
     *
     * @return the updated or new results message
     */
    RESULTS_Client refreshClient(RESULTS_Client client, LayerSelection query);
}
