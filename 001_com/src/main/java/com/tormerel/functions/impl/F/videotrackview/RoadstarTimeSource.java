/*
 * Derives timeline times from the route's M values. buildTimeline adds the feature's start value
 * to each vertex's M and keeps about one vertex per frame-rate step. Each kept vertex's shifted M
 * is divided by the frame rate to give the new M. The source is not index based, so the video
 * builder adds no forward entry for it; create resolves the start column from configuration before
 * construction.
 */
package com.tormerel.functions.impl.F.videotrackview;

import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.PointCollPolyline;
import com.tormerel.core.config.project.VIDEO_TIME_ROADSTAR_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * time source that calculates the video time from the M-values
 * and the start value of the time column
 */
public class RoadstarTimeSource implements VideoTimeSource {
  public static final String DEFAULT_MIN_FIELD = "MinM";
  public static final String DEFAULT_MAX_FIELD = "MaxM";

  private final double videoFrameRate;
  private final double playbackRate;
  private final DataColumn timeField;

  RoadstarTimeSource(double videoFrameRate, double playbackRate, DataColumn timeField) {
    this.videoFrameRate = videoFrameRate;

    // videoPlaybackRate = calculated as the playbackRate / videoFrameRate from project
    this.playbackRate = playbackRate;
    this.timeField = timeField;
  }

  @Override
  public boolean isIndexBased() {
    return false;
  }

  @Override
  public double getPlaybackRate() {
    // desired playback rate / images per second in the original video
    return playbackRate / videoFrameRate;
  }

  @Override
  public double getVideoFrameRate() {
    return videoFrameRate;
  }

  @Override
  public DataColumn getTimeField() {
    return this.timeField;
  }

  @Override
  public List<DataColumn> getFields() {
    List<DataColumn> dataColumns = new ArrayList<>();
    dataColumns.add(this.timeField);

    return dataColumns;
  }

  protected double readStartOffset(VideoPositionFunction videoState) {
    // The start value is read per feature and must parse as a double, or NumberFormatException is
    // thrown.
    return Double.parseDouble(String.valueOf(videoState.getFeature().getValue(timeField)));
  }

  @Override
  public IPointCollPolyline buildTimeline(VideoPositionFunction videoState) {
    double startSec = readStartOffset(videoState);
    IPointCollPolyline routePolyline = videoState.getGeometry();
    List<ICoordinate<Double>> pointColl = new ArrayList<>();

    double m;
    double videoTime;
    double step = startSec;

    // step starts at the start value and grows by one frame rate per kept vertex. Example: start
    // 100, frame rate 25 and M values 0, 10, 30, 60 give shifted values 100, 110, 130, 160. Then
    // 100 is kept (time 4, step 125), 110 is skipped, 130 is kept (5.2, step 150) and 160 is kept
    // (6.4).
    for (ICoordinate<Double> coordinate : routePolyline.getPointColl()) {
      m = coordinate.getValue(EAxis.M).doubleValue() + startSec;
      if (m >= step) {
        // video time of this node
        videoTime = m / this.getVideoFrameRate();

        pointColl.add(Coordinate.xym(coordinate.getX(), coordinate.getY(), videoTime));
        step = step + this.getVideoFrameRate();
      }
    }

    return PointCollPolyline.singlepart(pointColl, routePolyline.getSpatialReference());
  }

  public static RoadstarTimeSource create(MapLayer<?> layer, VIDEO_TIME_ROADSTAR_Config config) {
    // Throws when the layer lacks the start column, so no instance exists without its time field.
    LayerField field = layer.getColumn(RoadstarTimeSource.getStartFieldName(config));
    if (field != null) {
      double videoFrameRate = config.getFramerate_Video();
      double playbackRate = config.getFramerate_Playback();
      return new RoadstarTimeSource(videoFrameRate, playbackRate, field);
    }

    throw ThrowableUtil.create(String.format("failed to resolve one or more required fields on video layer (layer: %s, starttime field: %s)",
        layer.getName(), RoadstarTimeSource.getStartFieldName(config)
    ), null);
  }

  protected static String getStartFieldName(VIDEO_TIME_ROADSTAR_Config config) {
    // Falls back to "MinM" when no start field is configured; config itself must not be null here.
    if (config.getTIMEFIELD_START() != null) {
      return config.getTIMEFIELD_START().getSelfield();
    }
    return DEFAULT_MIN_FIELD;
  }

}
