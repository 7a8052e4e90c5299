/*
 * Finishes a feature-creation edit by turning the batch's added items into the client response.
 * sendResult first updates joined fields on those items. It then lets prepareCreateResponse write
 * a preliminary CREATE_FEATURES list plus a center point and scale for the new features, updates
 * the full-text index, and replaces the list with the one from buildCreateResponse. The client
 * type read from ClientFacade decides the side steps: synservice and custom-XML clients get no map
 * image request, and flex and synservice clients get no edit registry entry. computeCenterScale
 * derives the zoom target and fails when the features lie outside the project's full extent.
 */
package com.tormerel.functions.controller.create;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.CREATE_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.response.EditBatch;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayerAccess;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.layers.EntryEditTask;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.geometry.MapViewGeometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CreateFeatureOperation extends MultiEditCreate {

  private static final long serialVersionUID = -857015626793509729L;

  @Override
  protected <T extends ServiceType> void sendResult(EditBatch editBatch, EDIT_CREATE_FEATURES_Client createRequest,
      RES_Client response, EditLayer<T> editLayer) {

    List<EditItem> createdItems = editBatch.getAdds();
    updateJoinedFields(createdItems, editLayer);

    final boolean isSyneServiceBas = ClientFacade.isSynservice();
    final boolean isAgfHost = ClientFacade.isCustomXml();
    final boolean isFlexClient = ClientFacade.isFlexFlash();

    if (!isSyneServiceBas && !isAgfHost) {
      GetImageController.requestImage(response, true);
    }

    // Besides the preliminary list, this sets CENTERPOINT_SCALE. The later setCREATE_FEATURES call
    // replaces only the list, so the center and scale computed here reach the client.
    prepareCreateResponse(editLayer, createdItems, createRequest, response);

    updateFtsIndex(editLayer, createdItems);
    CREATE_FEATURES_Client finalCreateResponse = buildCreateResponse(editLayer, createdItems);

    // the preliminary response set in prepareCreateResponse is replaced by the final one
    response.setCREATE_FEATURES(finalCreateResponse);

    if (!isFlexClient && !isSyneServiceBas) {
      // The registry entry receives the final response object, so this runs only after the
      // replacement above.
      EntryEditTask.create(EditAction.CREATE, editLayer, createRequest, finalCreateResponse, createdItems).run();
    }
  }

  /**
   * Writes one successful entry per created item, using its FID as both object id and feature id.
   * It then prefetches those features from the layer's feature service and computes a center and
   * scale from their combined extent.
   */
  protected <T extends ServiceType> void prepareCreateResponse(EditLayer<T> editLayer,
      List<EditItem> createdItems, EDIT_CREATE_FEATURES_Client createRequest, RES_Client response) {
    CREATE_FEATURES_Client createResponse = new CREATE_FEATURES_Client();

    List<String> createdFids = new ArrayList<String>();
    // create as tree elements
    for (EditItem createItem: createdItems) {
      CREATE_FEATURE_Client featureXML = new CREATE_FEATURE_Client();
      // The FID is the first key of the item's notification values. An empty map makes
      // iterator().next() throw NoSuchElementException, and with several keys only the first the
      // key set's iterator returns is used.
      String createdFid = createItem.getNotification().getValues().keySet().iterator().next();
      createdFids.add(createdFid);
      featureXML.setObject_Id(createdFid);
      featureXML.setSuccess(true);
      featureXML.setFeatureid(createdFid);
      createResponse.getCREATE_FEATURES().add(featureXML);
    }
    response.setCREATE_FEATURES(createResponse);

    EditDimensionQuery editQuery = new EditDimensionQuery(editLayer, createdFids);

    ServiceQueries featureService = FeatureLayerResolver.getFeatureServiceOf(editLayer);
    featureService.prefetch(Collections.singletonList(editQuery));
    EnvelopeSyn extentOfCreatedFeatures = featureService.getCombinedExtent(Collections.singletonList(editQuery));
    CENTERPOINT_SCALE_Client centerpointScale = computeCenterScale(extentOfCreatedFeatures,
        ProjectSession.getCurrent(), editLayer.getLayerConfig());
    response.setCENTERPOINT_SCALE(centerpointScale);
  }

  /**
   * Computes a reasonable scale and center point of the provided <code>envelope</code>.
   * Takes care that the <code>envelope</code> does not exceed the full extent of the project.
   */
  static CENTERPOINT_SCALE_Client computeCenterScale(final EnvelopeSyn envelope,
      ProjectSession session, LAYER_Config config) {
    DisplayManager display = DisplayManager.getInstance();
    // The display margin widens the envelope before both the zero-size test and the intersection
    // with the full extent.
    envelope.expandByMargin(DisplayManager.getInstance().getDisplayMarginFactor());

    EnvelopeSyn fullExtent = session.getFullExtent();
    ICoordinate centerPoint = null;
    double calculatedScale = 0.0;

    // With both sides non-zero the target is the part inside the full extent. A null intersection
    // leaves the center null, so the method throws below. If fitCenterToEnvelope returns null, the
    // intersection's own center is kept and the scale stays 0.0.
    if (envelope.getHeight() != 0 && envelope.getWidth() != 0) {
      EnvelopeSyn effectiveEnvelope = null;

      try {
        effectiveEnvelope = fullExtent.intersection(envelope);
      } catch (Exception e) {
        throw ThrowableUtil.create(e);
      }

      if (effectiveEnvelope != null) {
        centerPoint = effectiveEnvelope.getCenter();
        Center center = MapViewGeometry.fitCenterToEnvelope(effectiveEnvelope,
            display.getCurrentCenter().getRotation(),
            display.getResolution(),
            display.getLengthUnit2(),
            display.getCurrentMapContent().getWidth2(),
            display.getCurrentMapContent().getHeight2());

        if (center != null) {
          centerPoint = center.getCoordinate();
          calculatedScale = center.getScale();
        }
      }
    } else {
      // Zero height or width, for example a horizontal line whose envelope has height 0. The
      // envelope's center is used only when the full extent contains it, and the scale comes from
      // the project's setting for the layer's config.
      if (fullExtent.contains(envelope)) {
        centerPoint = envelope.getCenter();
      }
      calculatedScale = session.getProject().getLayerScale(config);
    }

    // A null center means the features are outside the project's maximal extent. This is reported
    // as EXTCALL_INVALID_EXTENT instead of returning a response.
    if (centerPoint == null) {
      throw new UncheckedException("External editing: the feature is out of the maximal extent.",
          null, CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT);
    } else {
      CENTERPOINT_SCALE_Client centerpointScale = new CENTERPOINT_SCALE_Client();
      centerpointScale.setX(centerPoint.getX().doubleValue());
      centerpointScale.setY(centerPoint.getY().doubleValue());
      centerpointScale.setScale(calculatedScale);
      return centerpointScale;
    }
  }

  /**
   * The layer is looked up from the selection of the first create entry only; layer ids of later
   * entries are not read here.
   */
  @Override
  protected EditLayer<?> resolveLayer(EDIT_CREATE_FEATURES_Client createRequest) {
    // @formatter:off
    return EditLayerAccess.getUserEditLayer(
        IdentifierFactory.ofObject(createRequest.getEDIT_CREATE_FEATURES().get(0).getSELECTION().getLayerid()));
    // @formatter:on
  }


}
