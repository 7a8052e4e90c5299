/*
 * Answers a spatial selection request on an edit layer. queryData resolves the allowed edit layer
 * from the selection's layer id and takes that layer's feature service. It wraps a feature-set
 * reader in a single geometry query bounded by the geometry parsed from the selection. It returns
 * the cursor that the query result holds for that reader. The geometry, overlay and display-name
 * hooks each resolve the same layer again from the request instead of sharing it. They use it for
 * feature geometry, label overlays and a result-fields request to the service.
 */
package com.tormerel.functions.controller.edit.rendering;

import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayerAccess;
import com.tormerel.functions.impl.symbology.GeometryOverlay;
import com.tormerel.functions.impl.querying.descriptions.GeometryQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

import java.util.Collections;
import java.util.List;

public class GetFeatures extends EditFeatureRenderer<EDIT_GET_FEATURES_Client> {

  private static final long serialVersionUID70 = -5649230242469787274L;

  @Override
  protected Cursor queryData(EDIT_GET_FEATURES_Client request) {

    if (getLogger().isEnabled()) {
      getLogger().log("Searching for the features...");
    }

    SELECTION_Client select = request.getSELECTION();

    EditLayer<?> layer = EditLayerAccess.findAllowedEditLayer(IdentifierFactory.ofText(select.getLayerid()));
    ServiceQueries queries = FeatureLayerResolver.getFeatureServiceOf(layer);

    // The reader is both the query's subject and the key used below to pick its result out of the
    // service's answer.
    AbstractQueryFunction reader = createFeatureSet(layer, select);
    SpatialQuery query = GeometryQuery.ofSingle(reader);
    // Restricts the query to the selection's geometry.
    query.setSelectionGeometry(ImageZoomResolver.parseGeometry(select));

    // The cast assumes the result stored under the reader is a Cursor. Any other value throws
    // ClassCastException.
    return (Cursor) queries.queryFeatures(query).get(reader);
  }


  @Override
  protected DataRow adjustRow(EDIT_GET_FEATURES_Client request, DataRow record) {
    // Selected rows are passed on unchanged.
    return record;
  }

  @Override
  protected IPointColl buildPointCollection(EDIT_GET_FEATURES_Client request, FeatureDescription desc) {
    // The geometry comes from the edit layer named in the selection, looked up by the feature
    // description.
    return EditLayerAccess.findAllowedEditLayer(IdentifierFactory.ofText(request.getSELECTION().getLayerid())).getFeatureGeometry(desc);
  }

  @Override
  protected GeometryOverlay buildFeature(EDIT_GET_FEATURES_Client request, ElementNode node) {
    return buildLabelFeature(EditLayerAccess.findAllowedEditLayer(IdentifierFactory.ofText(request.getSELECTION().getLayerid())), node);
  }

  @Override
  protected void applyDisplayNames(EDIT_GET_FEATURES_Client request, List<String> out) {
    EditLayer<?> layer = EditLayerAccess.findAllowedEditLayer(IdentifierFactory.ofText(request.getSELECTION().getLayerid()));
    ServiceQueries queries = FeatureLayerResolver.getFeatureServiceOf(layer);
    // out travels inside the single ResultFieldsQueryConfig. The call's return value is ignored.
    queries.getCombinedExtent(Collections.singletonList(new ResultFieldsQueryConfig(layer.getFeatureLayer(), layer.getSource(), out, true)));
  }

}
