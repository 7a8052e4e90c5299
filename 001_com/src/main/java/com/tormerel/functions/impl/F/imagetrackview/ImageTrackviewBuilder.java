/*
 * Fills the image part of a trackview reply for the current position. When the registry has an
 * image layer, it finds the image for the given state and copies its name, link, orientations,
 * pitch and viewpoint into the reply. It then lists the current image followed by its forward and
 * backward neighbour ids. The chosen image is returned so later steps continue from its position;
 * without an image layer the state and trackview come back untouched.
 */
package com.tormerel.functions.impl.F.imagetrackview;

import com.tormerel.comm.beans.wocomm_cs.Coordinate_Trackview;
import com.tormerel.comm.beans.wocomm_cs.TRACKVIEW_Client;
import com.tormerel.comm.beans.wocomm_cs.TRACKVIEW_DATA_Client;
import com.tormerel.comm.beans.wocomm_cs.TRACKVIEW_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.Trackview_Type_List;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.impl.trackview.TrackViewItem;
import com.tormerel.functions.impl.trackview.TrackviewRegistry;

import java.util.Optional;

public class ImageTrackviewBuilder {

  private ImageTrackviewBuilder() {
  }

  /**
   * add the image trackview to the current point
   */
  public static TrackViewItem addImageTrackview(TrackviewRegistry trackviewRegistry, TrackViewItem<?> state, TRACKVIEW_Client trackview) {

    Optional<TextIdentifier> layerKey = trackviewRegistry.findImageLayerKey();
    if (layerKey.isPresent()) {
      TextIdentifier imageLayerKey = layerKey.get();

      TRACKVIEW_IMAGE_Client client = new TRACKVIEW_IMAGE_Client();

      ImageNavigator imageLayer = (ImageNavigator) trackviewRegistry.getLayer(imageLayerKey);
      // findFeature is inherited by ImageNavigator. The layer under the image key must be an
      // ImageNavigator and the result an ImageViewState, or the casts throw.
      ImageViewState currentImage = (ImageViewState) imageLayer.findFeature(state);

      //add image url
      String imageId = trackviewRegistry.getAppConfig().getImageLink().openConnection(currentImage.getImageName()).getUrl();

      client.setImage_Name(currentImage.getImageName());
      client.setImage_Url(imageId);
      client.setImage_Orientation(String.valueOf(currentImage.getImageOrientation()));
      // View orientation and pitch hold whatever the last bindFeature call stored; both are 0
      // unless that call got a PointCollLayer.
      client.setView_Orientation(String.valueOf(currentImage.getViewOrientation()));
      client.setView_Pitch(String.valueOf(currentImage.getViewPitch()));

      Coordinate_Trackview geometry = new Coordinate_Trackview();
      geometry.setX(currentImage.getGeometry().getCoordinate().getX());
      geometry.setY(currentImage.getGeometry().getCoordinate().getY());
      client.setVIEWPOINT(geometry);

      //add current image
      TRACKVIEW_DATA_Client obj = new TRACKVIEW_DATA_Client();
      obj.setFeatureid(currentImage.getFeature().getIdentifier());
      obj.setLayerid(imageLayerKey.toString());
      obj.setTrackview_Type(Trackview_Type_List.TRACKVIEW___CURRENT);
      client.getTRACKVIEW_DATAS().add(obj);

      //add next & previous images
      long nextImageId = imageLayer.getForwardImageId(currentImage);
      // The neighbour queries return -1 when nothing is found, so only ids of 0 or more are
      // listed, with forward ahead of backward.
      if (nextImageId >= 0) {
        obj = new TRACKVIEW_DATA_Client();
        obj.setFeatureid(String.valueOf(nextImageId));
        obj.setLayerid(imageLayerKey.toString());
        obj.setTrackview_Type(Trackview_Type_List.TRACKVIEW___FORWARD);
        client.getTRACKVIEW_DATAS().add(obj);
      }
      long previousImageId = imageLayer.getBackwardImageId(currentImage);
      if (previousImageId >= 0) {
        obj = new TRACKVIEW_DATA_Client();
        obj.setFeatureid(String.valueOf(previousImageId));
        obj.setLayerid(imageLayerKey.toString());
        obj.setTrackview_Type(Trackview_Type_List.TRACKVIEW___BACKWARD);
        client.getTRACKVIEW_DATAS().add(obj);
      }
      trackview.setTRACKVIEW_IMAGE(client);

      //update the current state
      state = currentImage;
    }

    return state;
  }
}
