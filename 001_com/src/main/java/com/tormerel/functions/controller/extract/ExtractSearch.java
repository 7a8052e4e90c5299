/*
 * Feeds the inherited QueryOutputController query builder with the selection and subaction of one
 * extract request and with the chosen extract profile as target, so that ExtractController can get
 * the record query through getQuery. The record type is always SEARCH.
 */
package com.tormerel.functions.controller.extract;

import com.tormerel.comm.beans.wocomm_cs.GET_EXTRACT_Client;
import com.tormerel.comm.beans.wocomm_cs.Record_Type;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.functions.controller.output.QueryOutputController;
import com.tormerel.functions.impl.output.OutputTemplate;
import com.tormerel.functions.impl.extract.AbstractExtractProfile;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainer;

/**
 * Package-private and bound to one request and profile, both held in final fields.
 */
class ExtractSearch extends QueryOutputController {

    private final GET_EXTRACT_Client client;
    private final AbstractExtractProfile profile;

    ExtractSearch(final GET_EXTRACT_Client client, AbstractExtractProfile profile) {
        this.client = client;
        this.profile = profile;
    }

    @Override
    public SelectionContainer<RecordSetView<AbstractQueryResult>> getQuery() {
        return this.buildQuery();
    }

    protected AbstractExtractProfile getProfile() {
        return this.profile;
    }

    @Override
    protected Record_Type getRecordType() {
        // Fixed to SEARCH for every extract request.
        return Record_Type.SEARCH;
    }

    @Override
    protected SELECTION_Client getSelection() {
        return this.client.getSELECTION();
    }

    @Override
    protected Subaction_List getSubaction() {
        return this.client.getSubaction();
    }

    @Override
    protected OutputTemplate getTarget() {
        return this.getProfile();
    }
}
