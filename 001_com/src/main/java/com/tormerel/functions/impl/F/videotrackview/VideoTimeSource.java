package com.tormerel.functions.impl.F.videotrackview;

import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.core.data.DataColumn;

import java.util.List;

/**
 * strategy pattern for the different possibilities
 * to detect the video time and the start-position
 */
public interface VideoTimeSource {

  /**
   * A value of 0 or less means no frame rate is reported to the client.
   */
  double getVideoFrameRate();
  double getPlaybackRate();
  DataColumn getTimeField();
  List<DataColumn> getFields();

  IPointCollPolyline buildTimeline(VideoPositionFunction videoState);

  /**
   * True when the next position comes from a record id rather than from time.
   */
  boolean isIndexBased();
}
