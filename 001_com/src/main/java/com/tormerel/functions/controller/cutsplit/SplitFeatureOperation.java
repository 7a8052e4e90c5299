/*
 * Splits one feature along a user-drawn polyline into separate new features. execute requires
 * exactly one FID, clips the feature's points with the geometry service, and wraps every piece in
 * its own FeatureEdit tagged SPLIT. All of them go together to the layer's feature editor through
 * queryFeaturesByGeometry. On success it requests a new map image, updates the full-text index and
 * creates an edit registry entry. Invalid attribute values mark the response unsuccessful, and
 * other failures are rethrown wrapped.
 */
package com.tormerel.functions.controller.cutsplit;

import com.tormerel.comm.beans.wocomm_cs.EDIT_SPLIT_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.SPLIT_FEATURE_Client;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.editing.EditProcessorBase;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.GeometryCollection;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.response.FeatureEditor;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.EditorFactory;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.editor.InvalidValueException;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.editing.layers.EntryEditTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplitFeatureOperation extends EditProcessorBase<EDIT_SPLIT_FEATURE_Client, SPLIT_FEATURE_Client> {

  private static final long serialVersionUID = -947657111749456490L;

  @Override
  public <T extends ServiceType> void execute(EDIT_SPLIT_FEATURE_Client request, RES_Client response,
      EditLayer<T> layer) {
    try {
      SELECTION_Client selection = request.getSELECTION();

      // The selection geometry must already be a polyline. Unlike the cut, a polygon is not
      // reduced to its ring, and any other type fails this cast and ends in the outer wrapped
      // exception.
      IPointCollPolyline splitLine = (IPointCollPolyline) ImageZoomResolver.parseGeometry(selection);

      String[] fidArr = ImageZoomResolver.splitFidset(selection);
      List<String> fids = Arrays.asList(fidArr);

      // Exactly one FID is accepted. Zero or several lead to an exception giving the received
      // count and the raw fidset.
      if (1 != fids.size()) {
        throw ThrowableUtil.create("invalid number of FIDs in request(expected: 1, received: " + fids.size()
            + ", fidset: " + selection.getFidset() + ")", null);
      }

      EditDimensionQuery query = new EditDimensionQuery(layer, fids);
      MapLayer featureLayer = layer.getFeatureLayer();
      // The feature's points are clipped as read, without the Z matching the cut applies to its
      // line.
      FeatureDescription description = featureLayer.getFeatureDescription(fids.get(0));

      SPLIT_FEATURE_Client splitFeature = new SPLIT_FEATURE_Client();
      // Attached before clipping so the early return and the invalid-value path still hand back a
      // SPLIT_FEATURE with success false.
      response.setSPLIT_FEATURE(splitFeature);

      try {
        // Unlike the cut, each piece becomes its own new feature rather than one multipart
        // feature; as with the cut, a null or empty result is a user-facing failure.
        GeometryCollection<?> pieces = MapServiceContext.getCurrent().getVectorService().getGeometryService()
            .clipToPolyline(description.getPoints(), splitLine);
        if (pieces == null || pieces.size() == 0) {
          StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.INVALID_CUT_OPERATION);
          splitFeature.setSuccess(false);
          return;
        }
        List<? extends IPointColl> singles = pieces.getGeometries();
        List<FeatureEdit<?>> newFeatures = new ArrayList<FeatureEdit<?>>();
        // One FeatureEdit per piece: three pieces give three new features, each with the same
        // topology assignment for this request.
        for (int gi = 0; gi < singles.size(); gi++) {
          newFeatures.add(ApplicationLifecycle.getInjector().getInstance(EditorFactory.class)
              .createForGeometry(layer, singles.get(gi), layer.getTopologyAssignment(request), EditAction.SPLIT));
        }

        UserLayerEditQuery<EditDimensionQuery> editQuery =
            new UserLayerEditQuery<EditDimensionQuery>(query, layer, newFeatures);
        FeatureEditor editService = MapServiceContext.getCurrent().getExportService().resolveEditor(layer);
        // The items returned here feed the index update and the registry entry below.
        List<EditItem> involvedFeatures = editService.queryFeaturesByGeometry(editQuery,
            layer.getExternalApp());
        GetImageController.requestImage(response,true);
        splitFeature.setSuccess(true);
        updateFtsIndex(layer, involvedFeatures);

        // create the edit registry entry
        EntryEditTask.create(EditAction.SPLIT, layer, request, splitFeature, involvedFeatures).run();
      } catch (InvalidValueException e) {
        // Invalid attribute values are reported to the user with the record's alias and logged as
        // a warning; the method then returns normally.
        StatusTracker.getInstanceFromSession().setUserMessage(e.getErrorCode(), e.getRecord().getAlias());
        ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "invalid edit values found", e);
        splitFeature.setSuccess(false);
      } catch (Throwable t) {
        throw ThrowableUtil.create("failed to set up the values for editing", t);
      }
    } catch (Throwable t) {
      throw ThrowableUtil.create("failed to process the edit operation", t);
    }
  }

}
