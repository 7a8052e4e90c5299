/*
 * Cuts one feature with a user-drawn line and stores the result as a single multipart feature.
 * execute parses the selection geometry (a polygon is reduced to its exterior ring) and requires
 * exactly one FID. It matches the line's Z values to the feature's via syncZStatus and clips the
 * feature's points with the geometry service. The pieces are merged into one geometry, wrapped in
 * a FeatureEdit and passed to the layer's feature editor. On success it requests the map image,
 * updates the full-text index and creates an edit registry entry. An empty clip result or an
 * InvalidValueException marks the response unsuccessful, and any other failure is rethrown
 * wrapped.
 */
package com.tormerel.functions.controller.cutsplit;

import com.tormerel.comm.beans.wocomm_cs.CUT_MP_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_CUT_MP_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollMultipoint;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolyline;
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

public class CutFeatureOperation extends EditProcessorBase<EDIT_CUT_MP_FEATURE_Client, CUT_MP_FEATURE_Client> {

  private static final long serialVersionUID = 1391256078496704828L;

  @Override
  public <T extends ServiceType> void execute(EDIT_CUT_MP_FEATURE_Client request, RES_Client response,
      EditLayer<T> layer) {
    try {
      SELECTION_Client selection = request.getSELECTION();
      IPointColl cutLine = ImageZoomResolver.parseGeometry(selection);
      if (cutLine instanceof IPointCollPolygon) {
        // Only the outer ring of a drawn polygon acts as the cut line, so holes are dropped. The
        // cast to IPointCollPolyline before clipping requires that the geometry be a polyline at
        // that point.
        cutLine = PointCollPolygon.exterior((IPointCollPolygon) cutLine);
      }

      String[] fidArr = ImageZoomResolver.splitFidset(selection);
      List<String> fids = Arrays.asList(fidArr);

      // Exactly one FID is required. A fidset that splits into two FIDs yields size 2 and an
      // exception reporting expected 1, received 2, with the raw fidset.
      if (1 != fids.size()) {
        throw ThrowableUtil.create("invalid number of FIDs in request(expected: 1, received: " + fids.size()
            + ", fidset: " + selection.getFidset() + ")", null);
      }

      EditDimensionQuery query = new EditDimensionQuery(layer, fids);
      MapLayer featureSource = layer.getFeatureLayer();
      FeatureEditor editService = MapServiceContext.getCurrent().getExportService().resolveEditor(layer);

      FeatureDescription feature = featureSource.getFeatureDescription(fids.get(0));
      // Z values are matched before clipping so the cut line and the feature's points agree in
      // dimension.
      syncZStatus(cutLine, feature);

      CUT_MP_FEATURE_Client cutFeature = new CUT_MP_FEATURE_Client();
      // The entry is attached before clipping so the empty-result and invalid-value paths below
      // still return a CUT_MP_FEATURE with success false.
      response.setCUT_MP_FEATURE(cutFeature);
      try {
        GeometryCollection geometries = MapServiceContext.getCurrent().getVectorService().getGeometryService()
            .clipToPolyline(feature.getPoints(), (IPointCollPolyline) cutLine);

        if (geometries != null && geometries.size() > 0) {
          IPointColl result = null;

          // For multipoint results only the first geometry of the collection is used. Polyline or
          // polygon pieces are all joined into one multipart geometry in the collection's spatial
          // reference.
          if (IPointCollMultipoint.class.isAssignableFrom(geometries.getElementClass())) {
            result = (IPointColl) geometries.getGeometries().get(0);
          } else if (IPointCollPolyline.class.isAssignableFrom(geometries.getElementClass())) {
            List<IPointCollPolyline> parts = new ArrayList<IPointCollPolyline>();
            for (IPointCollPolyline geometry : (List<IPointCollPolyline>) geometries.getGeometries()) {
              parts.add(geometry);
            }
            result = PointCollPolyline.multipart(parts, geometries.getSpatialReference());
          } else if (IPointCollPolygon.class.isAssignableFrom(geometries.getElementClass())) {
            List<IPointCollPolygon> parts = new ArrayList<IPointCollPolygon>();
            for (IPointCollPolygon geometry : (List<IPointCollPolygon>) geometries.getGeometries()) {
              parts.add(geometry);
            }
            result = PointCollPolygon.multipart(parts, geometries.getSpatialReference());
          } else {
            throw ThrowableUtil.create("invalid CutGeometryResults geometry class (" + geometries.getElementClass()
                + ")", null);
          }

          // One FeatureEdit carries the whole multipart result, tagged CUT___MULTI_PART, with the
          // layer's topology assignment for this request.
          FeatureEdit newFeature = ApplicationLifecycle.getInjector().getInstance(EditorFactory.class)
              .createForGeometry(layer, result, layer.getTopologyAssignment(request), EditAction.CUT___MULTI_PART);

          UserLayerEditQuery<EditDimensionQuery> userLayerEditQuery = new UserLayerEditQuery<EditDimensionQuery>(query,
              layer, EditProcessorBase.wrapInList(newFeature));
          // The items the editor returns for this query feed both the full-text index update and
          // the registry entry.
          List<EditItem> involvedFeatures = editService.queryFeatures(userLayerEditQuery,
              layer.getExternalApp());
          GetImageController.requestImage(response,true);
          cutFeature.setSuccess(true);
          updateFtsIndex(layer, involvedFeatures);

          // create the edit registry entry
          EntryEditTask.create(EditAction.CUT___MULTI_PART, layer, request, cutFeature, involvedFeatures).run();
        } else {
          // No pieces came from the clip. The user sees INVALID_CUT_OPERATION and no editor call
          // is made.
          StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.INVALID_CUT_OPERATION);
          cutFeature.setSuccess(false);
        }
      } catch (InvalidValueException e) {
        // Invalid attribute values are shown to the user with the record's alias and logged as a
        // warning, not rethrown.
        StatusTracker.getInstanceFromSession().setUserMessage(e.getErrorCode(), e.getRecord().getAlias());
        ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "invalid edit values found", e);
        cutFeature.setSuccess(false);
        return;
      } catch (Throwable t) {
        // Any other failure is wrapped here and then wrapped again by the outer handler.
        throw ThrowableUtil.create("failed to set up the values for editing", t);
      }
    } catch (Throwable t) {
      throw ThrowableUtil.create("failed to process the edit operation", t);
    }
  }

  /**
   * Adds Z values to the cut geometry only when the original feature's points report
   * HAS_COMPLETE_VALUES and the geometry's Z status differs. A null geometry, or a missing
   * feature, point set or Z status, leaves it unchanged.
   */
  private static void syncZStatus(IPointColl point, FeatureDescription orignalFeature) {
    if (point == null) {
      return;
    }
    if (orignalFeature != null && orignalFeature.getPoints() != null
        && orignalFeature.getPoints().getZStatus() != null) {
      if (orignalFeature.getPoints().getZStatus().compareTo(IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES) == 0) {
        if (!orignalFeature.getPoints().getZStatus().equals(point.getZStatus())) {
          point.addZValues();
        }
      }
    }
  }

}
