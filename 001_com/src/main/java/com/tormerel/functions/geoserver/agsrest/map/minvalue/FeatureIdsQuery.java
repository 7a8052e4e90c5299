/*
 * Fetches only the object ids of the features of one layer that match the filters, together with
 * the name of the object id field. getComm builds the request once with the base class filters and
 * caches it until resetCachedResult. parseResponse copies the ids and the field name into fields
 * that the getters return; both are null until a response has been parsed.
 */
package com.tormerel.functions.geoserver.agsrest.map.minvalue;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommSingleLayerQueryFeatures;
import com.tormerel.comm.beans.feat.Type_Request_Query_Features;
import com.tormerel.comm.beans.feat.Type_Response_Query_Features;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.AbstractQueryFunction;

import java.util.List;

public class FeatureIdsQuery extends AbstractLayerQuery<CommSingleLayerQueryFeatures> {
    private CommSingleLayerQueryFeatures comm;
    private List<Long>                   objectIds;
    private String                       objectIdFieldName;


    public FeatureIdsQuery(MapServiceRest service, AbstractQueryFunction<?> queryFunction, IPointColl geometry,
            Spatial_Rel_List spatialRel) {
        // Id queries always apply the pixel margin to the spatial filter.
        super(service, queryFunction, geometry, spatialRel, true);
    }


    @Override
  protected final void resetCachedResult() {
    comm = null;
  }

  @SuppressWarnings("unchecked")
  protected final CommSingleLayerQueryFeatures getComm() {

    if (comm == null) {
      var feat = new Type_Request_Query_Features();
      applyLayerFilter(feat);
      applySpatialFilter(feat);
      // Setting the ids-only flag before applyDefaultWhere is harmless, because the default where
      // depends only on where and spatialRel.
      feat.setReturnIdsOnly(true);
      applyDefaultWhere(feat);
      comm = new CommSingleLayerQueryFeatures(RestContext.getInstance(), findTokenAuthority()
          .getConnectionType(), getLayer().getNativeQueryID(), getLayer().isDynamicLayer(),
          getTokenParam(), feat);
    }
    return comm;
  }


    @Override
    protected final void parseResponse() {

        Type_Response_Query_Features response = getComm().getResponseREST();
        // The list is kept exactly as the response bean returns it; no copy is made here.
        objectIds = response.getObjectIds();
        objectIdFieldName = response.getObjectIdFieldName();
    }


    public List<Long> getObjectIds() {
        return objectIds;
    }


    public String getObjectIdFieldName() {
        return objectIdFieldName;
    }

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.FeaturesIds;
    }

    @Override
    protected CommSingleLayerQueryFeatures createRest() {
        return getComm();
    }
}
