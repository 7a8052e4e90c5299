/*
 * Answers a request for every feature in an edit layer's template. queryData finds the template
 * whose identifier equals the copy-from layer name among the edit layer's action filters. It
 * returns that template's iterator without restricting it by a feature id. renderSingle delegates
 * to renderMultiple, so one row and many rows give the same response. renderMultiple builds a
 * ChoiceEditTask with the GET_TEMPLATE_FEATURES action and collects every row's values into the
 * description builder. It then calls finish and run on the task. The row, geometry and
 * display-name hooks add nothing, and no exception is caught here.
 */
package com.tormerel.functions.controller.edit.rendering;

import com.tormerel.comm.beans.wocomm_cs.EDIT_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerNameIdentifier;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayerAccess;
import com.tormerel.functions.impl.editing.layers.ChoiceEditTask;
import com.tormerel.functions.impl.editing.layers.EditAction;
import com.tormerel.functions.impl.editing.layertemplates.EditingTemplateLayer;
import com.tormerel.functions.impl.lookup.DescriptionBuilder;
import com.tormerel.functions.impl.symbology.GeometryOverlay;

import java.util.List;

public class GetFeaturesFromLayerWithTemplates extends EditFeatureRenderer<EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client> {

  private static final long serialVersionUID71 = 3738921716358736096L;

  @Override
  protected EditLayer<?> resolveLayer2(EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client request) {
    // Matches the lookup in findCopyFromTemplate, so both use the edit layer named by
    // request.getLayerid().
    return EditLayerAccess.findAllowedEditLayer(IdentifierFactory.ofText(request.getLayerid()));
  }

  @Override
  protected Cursor queryData(EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client request) {

    if (getLogger().isEnabled())
      getLogger().log("Searching for all features in the layer with templates ...");

    EditingTemplateLayer templates = findCopyFromTemplate(request);
    // Unlike the single-feature renderer, the iterator is returned as is, covering all of the
    // template's features.
    return templates.getTemplatesIterator();
  }

  private static EditingTemplateLayer findCopyFromTemplate(EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client request) {
    EditLayer<?> collection = EditLayerAccess.findAllowedEditLayer(IdentifierFactory.ofText(request.getLayerid()));
    LayerNameIdentifier targetid = IdentifierFactory.ofName(request.getCopyfrom_Layerid());
    // Each action filter is cast to EditingTemplateLayer, so a filter of another type throws
    // ClassCastException. The first matching identifier is returned.
    for(Object entry_: collection.getActionFilters()) {
      EditingTemplateLayer entry = (EditingTemplateLayer)entry_;
      if (targetid.equals(entry.getIdentifier()))
        return entry;
    }
    // Returned only when no filter's identifier equals the copy-from name.
    return null;
  }

  @Override
  protected DataRow adjustRow(EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client request, DataRow record) {
    // Template rows are passed on unchanged.
    return record;
  }

  @Override
  protected IPointColl buildPointCollection(EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client request, FeatureDescription desc) {
    // Builds no point collection for template features.
    return null;
  }

  @Override
  protected GeometryOverlay buildFeature(EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client request, ElementNode node) {
    // Builds no overlay for template features.
    return null;
  }

  @Override
  protected void applyDisplayNames(EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client request, List<String> out) {
  }

  @Override
  protected EDIT_FEATURES_Client renderSingle(Cursor results, DescriptionBuilder featuredesc) {
    // Passes a null request, which renderMultiple does not read.
    return renderMultiple(null, results, featuredesc);
  }

  @Override
  protected EDIT_FEATURES_Client renderMultiple(RES_Client request, Cursor results, DescriptionBuilder featuredesc) {

    if (getLogger().isEnabled())
      getLogger().log("Rendering the 'template features' response...");

    EDIT_FEATURES_Client out = new EDIT_FEATURES_Client();
    // The count is the cursor's size2, the same value the single-feature renderer reports.
    out.setFeaturecount(results.size2());

    // out is handed to the task so it can fill it. The fifth argument is null, as in the
    // single-feature renderer.
    ChoiceEditTask targetlayer = ChoiceEditTask.create(EditAction.GET_TEMPLATE_FEATURES,
                                                       getLayer(),
                                                       resolveUserMessage(),
                                                       out,
                                                       null,
                                                       results);

    // Collecting the values comes before finish and run. Unlike the single-feature path, prepare,
    // validate and apply are not called.
    collectFeatureValues(results, featuredesc);
    targetlayer.finish();
    // Any exception from these calls propagates, because this method has no catch.
    targetlayer.run();

    return out;
  }
}
