/*
 * Answers a request for one feature stored in an editing template of an edit layer. queryData
 * resolves the allowed edit layer from the request's layer id and searches its action filters for
 * the template whose identifier equals the copy-from layer name. It then opens that template's
 * iterator for the value parsed from the fid set. renderSingle reads the cursor's first row for
 * its id and display value and has a ChoiceEditTask fill the response. It turns two geometry error
 * codes into a user message rather than an exception. The row, geometry and display-name hooks add
 * nothing for template features.
 */
package com.tormerel.functions.controller.edit.rendering;

import com.tormerel.comm.beans.wocomm_cs.EDIT_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerNameIdentifier;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.NumericIdentifier;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayerAccess;
import com.tormerel.functions.impl.editing.layers.ChoiceEditTask;
import com.tormerel.functions.impl.editing.layers.EditAction;
import com.tormerel.functions.impl.editing.layertemplates.EditingTemplateLayer;
import com.tormerel.functions.impl.lookup.DescriptionBuilder;
import com.tormerel.functions.impl.symbology.GeometryOverlay;

import java.util.List;

public class GetFeatureFromLayerWithTemplates extends EditFeatureRenderer<EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client> {

  private static final long serialVersionUID69 = 5653212350013372459L;

  @Override
  protected EditLayer<?> resolveLayer2(EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client request) {
    // Uses the same text-identifier lookup as findCopyFromTemplate, so both resolve the edit layer
    // from request.getLayerid().
    return EditLayerAccess.findAllowedEditLayer(IdentifierFactory.ofText(request.getLayerid()));
  }

  @Override
  protected Cursor queryData(EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client request) {

    if (getLogger().isEnabled())
      getLogger().log("Searching for all features in the layer with templates ...");

    EditingTemplateLayer templates = findCopyFromTemplate(request);
    // The fid set goes through NumericIdentifier.parseLeading, so the cursor is built for the
    // single identifier that call yields, not for the whole set.
    return templates.getTemplatesIterator().createIterator(NumericIdentifier.parseLeading(request.getFidset()));
  }

  private static EditingTemplateLayer findCopyFromTemplate(EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client request) {
    EditLayer<?> collection = EditLayerAccess.findAllowedEditLayer(IdentifierFactory.ofText(request.getLayerid()));
    LayerNameIdentifier targetid = IdentifierFactory.ofName(request.getCopyfrom_Layerid());
    // Every action filter is cast to EditingTemplateLayer, so a filter of any other type throws
    // ClassCastException. The first filter whose identifier matches wins.
    for(Object entry_: collection.getActionFilters()) {
      EditingTemplateLayer entry = (EditingTemplateLayer)entry_;
      if (targetid.equals(entry.getIdentifier()))
        return entry;
    }
    // Reached only when no filter's identifier equals the copy-from name.
    return null;
  }

  @Override
  protected DataRow adjustRow(EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client request, DataRow record) {
    // Template rows are passed on unchanged.
    return record;
  }

  @Override
  protected IPointColl buildPointCollection(EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client request, FeatureDescription desc) {
    // Builds no point collection for template features.
    return null;
  }

  @Override
  protected GeometryOverlay buildFeature(EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client request, ElementNode node) {
    // Builds no overlay for template features.
    return null;
  }

  @Override
  protected void applyDisplayNames(EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client request, List<String> out) {
  }


  /**
   * Renders the feature at the current position of the given cursor.
   * 
   * @param results the 'cursor' holding all returned features.
   * @param featuredesc the 'description builder' receiving the feature's id and display value.
   */
  @Override
  protected EDIT_FEATURES_Client renderSingle(Cursor results, DescriptionBuilder featuredesc) {

    // out is handed to the task below, which fills it while it runs.
    EDIT_FEATURES_Client out = new EDIT_FEATURES_Client();
    out.setFeaturecount(results.size2());

    // Stays as this placeholder in the warning text if the failure comes before the row's id is
    // read.
    String oid = "<unknown>";

    // The task gets the GET_TEMPLATE_FEATURE action, the current layer, the user message, the
    // response object and the cursor. Its fifth argument is null.
    ChoiceEditTask targetlayer = ChoiceEditTask.create(EditAction.GET_TEMPLATE_FEATURE,
                                                       getLayer(),
                                                       resolveUserMessage(),
                                                       out,
                                                       null,
                                                       results);
    try {

      // prepare sits inside the try, so its error codes go through the same filter as the later
      // steps.
      targetlayer.prepare();

      DataColumn oidcol = getPrimaryKeyColumn(results);
      DataColumn namecol = getDisplayKeyColumn(results);

      // Resetting first makes getCurrent return the first row whatever the cursor's earlier
      // position. Only that row is described.
      results.reset();
      DataRow row = results.getCurrent();
      oid = row.getValue(oidcol).toString();
      Object namecolval = row.getValue(namecol);
      // Falls back to the id when the display column is empty. For example, a row with id 42 and a
      // null name adds the part ("42", "42").
      if (namecolval == null)
        namecolval = row.getValue(oidcol);

      featuredesc.addPart(oid, String.valueOf(namecolval));
      renderSingleFields(results, targetlayer);

      // validate runs only when the cursor holds exactly one row and isSingleFeature confirms it.
      // Any other count goes to apply.
      if ((results.size2() == 1) && isSingleFeature(results)) {
        targetlayer.validate();
      }
      else {
        targetlayer.apply();
      }
      // finish and then run are called in this order after either branch.
      targetlayer.finish();
      targetlayer.run();
    }
    catch (UncheckedException exc){
      ErrorCode error = exc.getCode();
      // Only the multipart and nonlinear geometry codes become a session user message and a
      // warning naming the layer and feature id. out is then returned holding whatever was set
      // before the failure.
      if (error == CLIENT_ERROR_CODE.INVALID_AGS_GEOMETRY_MULTIPART ||
          error == CLIENT_ERROR_CODE.INVALID_AGS_GEOMETRY_NONLINEAR) {
        StatusTracker.getInstanceFromSession().setUserMessage(error);
        ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "could not parse feature geometry (layer: "+getLayer().getDisplayName()+", featureID: "+oid+")", exc);
      } else
        throw exc;
    }
    return out;
  }
}
