/*
 * Looks up street-level image points on one map layer and picks the one to show for a track
 * position. findNearest binds every candidate to the current item, so each image computes its
 * distance and view pitch. It then prefers the closest image whose pitch lies within
 * minPitch..maxPitch, and falls back to the closest of all. Neighbour ids come from the layer's
 * service by querying its primary column relative to the current image's numeric identifier, and
 * -1 means none was found. The trackview base class reaches this code through createItem,
 * createFeature, getStart and getEnd.
 */
package com.tormerel.functions.impl.F.imagetrackview;

import com.tormerel.core.config.project.Angle_Axis_List;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.trackview.TrackViewFeature;
import com.tormerel.functions.impl.trackview.TrackViewItem;
import com.tormerel.functions.impl.trackview.TrackViewLookup;

import java.util.ArrayList;
import java.util.List;

public class ImageNavigator extends TrackViewLookup {
  /**
   * The pitch bounds are inclusive and in degrees. An image bound to an item other than a
   * PointCollLayer gets viewPitch 0, so it always passes this filter.
   */
  private static final int minPitch = -10;
  private static final int maxPitch = 50;

  private final Angle_Axis_List angleAxisList;
  private final DataColumn nameField;
  private final DataColumn orientationField;

  public ImageNavigator(ServiceSource<?> source, TextIdentifier key, MapLayer<?> layer, Angle_Axis_List angleAxisList, DataColumn nameField, DataColumn orientationField) {
    super(source, key, layer);

    this.angleAxisList = angleAxisList;
    this.nameField = nameField;
    this.orientationField = orientationField;
  }

  @Override
  public DataColumn[] getColumns() {
    return new DataColumn[]{nameField, orientationField};
  }

  @Override
  public DataColumn getPrimaryColumn() {
    // No primary column is reported here; the neighbour queries use the primary column of the map
    // layer from getMapService2 instead.
    return null;
  }

  public ImageViewState createImage(FeatureGeometryProvider feature) {
    return new ImageViewState(feature, this.nameField, this.orientationField);
  }

  @Override
  public Class<ImageViewState> getItemClass() {
    return ImageViewState.class;
  }

  public Angle_Axis_List getAngleAxisList() {
    return angleAxisList;
  }

  /**
   * Returns null when nearbyImages is empty, and ties keep the earlier image because the
   * comparisons are strict. Example: A at distance 3 with pitch 70 becomes the fallback, but B at
   * distance 5 with pitch 10 is in range and is returned.
   */
  public ImageViewState findNearest(TrackViewItem<?> state, List<ImageViewState> nearbyImages) {
    double distance = Double.MAX_VALUE;
    ImageViewState nearest = null;

    double distanceInRange = Double.MAX_VALUE;
    List<ImageViewState> pitchInRange = new ArrayList<>();
    for (ImageViewState image : nearbyImages) {
      // This call must come first, because it overwrites the image's distance, viewPitch and
      // viewOrientation relative to state. The images passed in are therefore changed in place.
      image.bindFeature(state);

      if (image.getDistance() < distance) {
        //keep the nearest image as the default fallback
        nearest = image;
        distance = image.getDistance();
      }

      //filter surround view images
      if (image.getViewPitch() >= minPitch && image.getViewPitch() <= maxPitch) {
        pitchInRange.add(image);
      }
    }

    if (!pitchInRange.isEmpty()) {
      //find image not through the sky
      for (ImageViewState image : pitchInRange) {
        if (image.getDistance() < distanceInRange) {
          nearest = image;
          distanceInRange = image.getDistance();
        }
      }
    }
    return nearest;
  }

  public long getForwardImageId(ImageViewState currentImage) {
    // The identifier must parse as an int, or Integer.parseInt throws NumberFormatException. The
    // provider's service is cast to ServiceQueries without a check.
    return queryNextId((ServiceQueries) ServiceDispatcher.INSTANCE.getService(this.getProvider()), Integer.parseInt(currentImage.getFeature().getIdentifier()));
  }

  public long getBackwardImageId(ImageViewState currentImage) {
    return queryPreviousId((ServiceQueries) ServiceDispatcher.INSTANCE.getService(this.getProvider()), Integer.parseInt(currentImage.getFeature().getIdentifier()));
  }

  private <T extends ServiceType> long queryPreviousId(ServiceQueries<T> serviceQuery, int currentId) {
    MapLayer mapLayer = getMapService2();
    Object previous = serviceQuery.minOf(mapLayer, mapLayer.getPrimaryColumn(), currentId);
    // A non-null result is unboxed through a cast to long, so it must be a Long; callers treat -1
    // as no neighbour.
    return null != previous ? (long) previous : -1;
  }

  private <T extends ServiceType> long queryNextId(ServiceQueries<T> serviceQuery, int currentId) {
    MapLayer mapLayer = getMapService2();
    Object next = serviceQuery.maxOf(mapLayer, mapLayer.getPrimaryColumn(), currentId);
    return null != next ? (long) next : -1;
  }

  @Override
  public long getEnd(TrackViewFeature feature) {
    // The base class's end maps to the backward neighbour id and its start maps to the forward
    // neighbour id; both casts assume an ImageViewState.
    return getBackwardImageId((ImageViewState) feature);
  }

  @Override
  public long getStart(TrackViewFeature feature) {
    return getForwardImageId((ImageViewState) feature);
  }

  @Override
  public TrackViewFeature createFeature(TrackViewItem state, List breadthItems) {
    // The raw list is passed on unchecked, so breadthItems must hold only ImageViewState elements
    // or the loop in findNearest throws ClassCastException.
    return findNearest(state, breadthItems);
  }

  @Override
  public TrackViewItem createItem(FeatureGeometryProvider feature) {
    return createImage(feature);
  }
}
