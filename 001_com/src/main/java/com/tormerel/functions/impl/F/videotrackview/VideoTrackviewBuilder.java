/*
 * Fills the video part of a trackview reply. When a video layer is registered, it finds the video
 * position for the given state and looks up the matching route. It then builds the viewpoint
 * timeline with video seconds and route measures, and adds the rates plus the current record
 * entry. Index-based sources also get a forward entry. The position is returned so later steps
 * continue from it; without a video layer nothing changes.
 */
package com.tormerel.functions.impl.F.videotrackview;

import com.tormerel.comm.beans.wocomm_cs.Coordinate_Trackview;
import com.tormerel.comm.beans.wocomm_cs.TRACKVIEW_Client;
import com.tormerel.comm.beans.wocomm_cs.TRACKVIEW_DATA_Client;
import com.tormerel.comm.beans.wocomm_cs.TRACKVIEW_VIDEO_Client;
import com.tormerel.comm.beans.wocomm_cs.Trackview_Type_List;
import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.impl.trackview.TrackViewItem;
import com.tormerel.functions.impl.trackview.TrackviewRegistry;
import com.tormerel.functions.impl.F.route.RouteLabelFunction;

import java.util.Optional;

public class VideoTrackviewBuilder {

  private VideoTrackviewBuilder() {
  }

  /**
   * set the current video trackview
   */
  public static TrackViewItem addVideoTrackview(TrackviewRegistry trackviewRegistry, TrackViewItem<?> state, TRACKVIEW_Client trackview) {

    Optional<TextIdentifier> layerKey = trackviewRegistry.findVideoLayerKey();
    if (layerKey.isPresent()) {
      TextIdentifier videoLayerKey = layerKey.get();

      VideoLayer videoLayer = (VideoLayer) trackviewRegistry.getLayer(videoLayerKey);
      VideoPositionFunction currentPosition = videoLayer.findFeature(state);
      // currentRoute may be null, in which case buildViewpoints leaves the Km values unset.
      RouteLabelFunction currentRoute = trackviewRegistry.findRoute(videoLayer, currentPosition);

      // The link is built from the route id, so all positions on one route share a video URL.
      String videoUrl = trackviewRegistry.getAppConfig().getVideoLink().openConnection(currentPosition.getRouteId()).getUrl();
      TRACKVIEW_VIDEO_Client client = buildViewpoints(currentPosition, videoLayer.getLayout(), currentRoute);
      client.setVideo_Name(currentPosition.getRouteId());
      client.setVideo_Url(videoUrl);

      //add current position
      TRACKVIEW_DATA_Client obj = new TRACKVIEW_DATA_Client();
      obj.setFeatureid(currentPosition.getFeature().getIdentifier());
      obj.setLayerid(videoLayerKey.toString());
      obj.setTrackview_Type(Trackview_Type_List.VIDEO___CURRENT);
      client.getTRACKVIEW_DATAS().add(obj);

      //add playback rates & next position
      client.setPlayback_Rate(String.valueOf(videoLayer.getLayout().getPlaybackRate()));
      // The playback rate is always sent, but a frame rate of 0 or less, such as StartTimeSource's
      // -1, sends no Frame_Rate.
      if (videoLayer.getLayout().getVideoFrameRate() > 0) {
        client.setFrame_Rate(String.valueOf(videoLayer.getLayout().getVideoFrameRate()));
      }
      if (videoLayer.getLayout().isIndexBased()) {
        // A forward entry is added only when findRecordId returns 0 or more.
        long forwardPositionId = videoLayer.findRecordId(currentPosition);
        if (forwardPositionId >= 0) {
          obj = new TRACKVIEW_DATA_Client();
          obj.setFeatureid(String.valueOf(forwardPositionId));
          obj.setLayerid(videoLayerKey.toString());
          obj.setTrackview_Type(Trackview_Type_List.VIDEO___FORWARD);
          client.getTRACKVIEW_DATAS().add(obj);
        }
      }
      trackview.setTRACKVIEW_VIDEO(client);

      //update the current state
      state = currentPosition;
    }

    return state;
  }

  /**
   * create the client object and insert the timeline with video time
   */
  public static TRACKVIEW_VIDEO_Client buildViewpoints(VideoPositionFunction videoPosition, VideoTimeSource layout, RouteLabelFunction currentRoute) {
    TRACKVIEW_VIDEO_Client video = new TRACKVIEW_VIDEO_Client();
    IPointCollPolyline routePolyline = null;
    if (currentRoute != null) {
      routePolyline = currentRoute.getGeometry();
    }
    // Each timeline vertex becomes one viewpoint in order. Its M value is seconds for
    // RoadstarTimeSource and the vertex index for StartTimeSource.
    IPointCollPolyline videoTimeline = layout.buildTimeline(videoPosition);

    for (int row = 0; row < videoTimeline.getPointColl().size(); row++) {
      ICoordinate<Double> viewpoint = videoTimeline.getPointColl().get(row);

      Coordinate_Trackview geometry = new Coordinate_Trackview();
      geometry.setX(viewpoint.getX());
      geometry.setY(viewpoint.getY());
      geometry.setSec(viewpoint.getValue(EAxis.M));

      if (routePolyline != null) {
        // Km is the route label polyline's M at this viewpoint, measured on that route geometry
        // rather than on the video line.
        geometry.setKm(String.valueOf(routePolyline.getMValueAtCoord(viewpoint, RestContext.getInstance())));
      }

      //add timeline node
      video.getVIEWPOINTS().add(geometry);
    }

    //add video time
    video.setVideo_Time(String.valueOf(videoPosition.getCoordinate2().getValue(EAxis.M)));

    return video;
  }
}
