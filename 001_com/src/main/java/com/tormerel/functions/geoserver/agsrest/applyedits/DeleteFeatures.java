/*
 * Builds an applyEdits request that deletes features from one layer, then reads back the delete
 * results. The ids to delete are the query's field names, passed to TextUtil.concat with a comma
 * separator. No adds or updates are set.
 */
package com.tormerel.functions.geoserver.agsrest.applyedits;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommApplyEdits;
import com.tormerel.comm.beans.feat.Type_Response_ApplyEdits;
import com.tormerel.core.util.TextUtil;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

public class DeleteFeatures
        extends EditOperation {
    private final String layerId;

    @Deprecated
    public DeleteFeatures(RestFeatureService restfeatureservice, UserLayerEditQuery<EditDimensionQuery> usereditlayer) {
        super(restfeatureservice);
        this.editRequest.setDeletes(TextUtil.concat(usereditlayer.getQuery().getFieldNames(), ","));
        this.layerId = usereditlayer.getUserLayer().getFeatureLayer().getIdentifier();
    }

    /**
     * Both parseResponse and createRest obtain the response object through this call bound to the
     * stored layer.
     */
    protected CommApplyEdits processResponse() {
        return this.getApplyEdits(this.layerId);
    }

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.DeleteFeatures;
    }

    @Override
    protected void parseResponse() {
        // checkEditResults receives the delete results even when they are null. editResults is
        // replaced only when they are present.
        Type_Response_ApplyEdits type_Response_ApplyEdits = this.processResponse().getResponseREST();
        this.checkEditResults(type_Response_ApplyEdits.getDeleteResults());
        if (type_Response_ApplyEdits.getDeleteResults() != null) {
            this.editResults = type_Response_ApplyEdits.getDeleteResults().getEdit_Results();
        }
    }

    @Override
    protected ACommREST createRest() {
        return this.processResponse();
    }


}
