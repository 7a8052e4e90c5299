/*
 * An index-based video time source: its timeline gives vertex n of the route polyline the M value
 * n. The start-time column is only exposed as the time field. The -1 frame rate makes the video
 * builder omit the frame rate, and being index based makes it add a forward record entry.
 */
package com.tormerel.functions.impl.F.videotrackview;

import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.PointCollPolyline;
import com.tormerel.core.config.project.VIDEO_TIME_DFG_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StartTimeSource implements VideoTimeSource {
  public static final String DEFAULT_START_FIELD = "STIME";

  private final DataColumn timeField;

  StartTimeSource(DataColumn timeField) {
    this.timeField = timeField;
  }

  @Override
  public boolean isIndexBased() {
    return true;
  }

  @Override
  public double getVideoFrameRate() {
    // A negative value marks the frame rate as unknown; VideoTrackviewBuilder sends only rates
    // above 0.
    return -1;
  }

  @Override
  public double getPlaybackRate() {
    return 1;
  }

  @Override
  public DataColumn getTimeField() {
    return this.timeField;
  }

  @Override
  public List<DataColumn> getFields() {
    // singletonList returns an immutable list, so callers cannot add fields to it.
    return Collections.singletonList(this.timeField);
  }

  @Override
  public IPointCollPolyline buildTimeline(VideoPositionFunction videoState) {
    IPointCollPolyline routePolyline = videoState.getGeometry();
    List<ICoordinate<Double>> pointColl = new ArrayList<>();

    double m = 0d;
    // Source X and Y are kept and any stored M values are dropped; a three-vertex route yields M
    // values 0, 1 and 2.
    for (ICoordinate<Double> coordinate : routePolyline.getPointColl()) {
      //increasing time
      pointColl.add(Coordinate.xym(coordinate.getX(), coordinate.getY(), m));
      m += 1;
    }

    return PointCollPolyline.singlepart(pointColl, routePolyline.getSpatialReference());
  }

  public static StartTimeSource create(MapLayer<?> layer, VIDEO_TIME_DFG_Config config) {
    LayerField field = layer.getColumn(StartTimeSource.getStartFieldName(config));
    if (field != null) {
      return new StartTimeSource(field);
    }

    throw ThrowableUtil.create(String.format("failed to resolve start time field on video layer (layer: %s, starttime field: %s)",
        layer.getName(), StartTimeSource.getStartFieldName(config)
    ), null);
  }

  protected static String getStartFieldName(VIDEO_TIME_DFG_Config config) {
    // Unlike the Roadstar variant, a null config is accepted and yields "STIME".
    if (config != null && config.getTIMEFIELD_START() != null) {
      return config.getTIMEFIELD_START().getSelfield();
    }
    return DEFAULT_START_FIELD;
  }

}
