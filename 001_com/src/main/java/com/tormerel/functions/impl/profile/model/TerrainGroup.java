/*
 * Holds the per-group state of a terrain profile: the layer configuration, the DTM and DSM
 * elevation stats, and the point runs into which TerrainProfile splits the polyline. dtmRuns hold
 * consecutive points with DTM values in this group, runs hold the stretches still without DTM that
 * are left for the next group, and dsmRuns hold the parts of DTM runs that also have DSM values.
 */
package com.tormerel.functions.impl.profile.model;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.terrain.layer.TerrainMeasurement;
import com.tormerel.functions.impl.terrain.layer.TerrainModelType;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class TerrainGroup {

  private final TerrainProfile profile;
  protected final TerrainMeasurement layerGroup;
  private ElevationStats dtmStats = new ElevationStats();
  private ElevationStats dsmStats = new ElevationStats();
  /**
   * Stays null until computeGroupStats runs.
   */
  private List<ElevationStats> groupStats;
  protected final List<List<ProfilePoint>> dtmRuns = new ArrayList<>();
  protected final List<List<ProfilePoint>> runs = new ArrayList<>();
  protected final List<List<ProfilePoint>> dsmRuns = new ArrayList<>();
  /**
   * Set by TerrainProfile.addDsmLayer; the DSM stats and runs are meaningful only when it is true.
   */
  protected boolean dsmReady;

  public TerrainGroup(TerrainProfile profile, TerrainMeasurement layerGroup) {
    this.profile = profile;
    this.layerGroup = layerGroup;
  }

  public List<ElevationStats> getGroupStats() {
    return groupStats;
  }

  public ElevationStats getDtmStats() {
    return dtmStats;
  }

  public ElevationStats getDsmStats() {
    return dsmStats;
  }

  ElevationStats statsFor(TerrainModelType type) {
    switch (type) {
    case DTM:
      return dtmStats;
    case DSM:
      return dsmStats;
    }
    throw ThrowableUtil.create("Unsupported ETerrainLayerType: " + type.name());
  }

  List<List<ProfilePoint>> runsFor(TerrainModelType type) {
    switch (type) {
    case DTM:
      return dtmRuns;
    case DSM:
      return dsmRuns;
    }
    throw ThrowableUtil.create("Unsupported ETerrainLayerType: " + type.name());
  }

  /**
   * The index must be this group's index in the profile so that values are read for the right
   * group; the result has one stats entry per DTM run, in run order.
   */
  public void computeGroupStats(int index) {
    groupStats = new ArrayList<>();
    for (List<ProfilePoint> run : dtmRuns) {
      groupStats.add(computeRunStats(index, run));
    }
  }

  private ElevationStats computeRunStats(int index, List<ProfilePoint> run) {
    ElevationStats stats = new ElevationStats();
    // Each adjacent pair in a run forms one segment, so a one-point run yields empty stats; the
    // horizontal distance comes from the profile's spatial reference.
    for (int j = 0; j < run.size() - 1; ++j) {
      ProfilePoint pp0 = run.get(j);
      ProfilePoint pp1 = run.get(j + 1);
      double distance = profile.distanceBetween(pp0.getCoordinate(), pp1.getCoordinate());
      Optional<Double> opt0 = pp0.getValue(index, TerrainModelType.DTM);
      Optional<Double> opt1 = pp1.getValue(index, TerrainModelType.DTM);
      // Segments with a missing end are skipped, although DTM runs hold only points that have
      // values.
      if (opt0.isPresent() && opt1.isPresent()) {
        stats.accumulate(opt0.get(), opt1.get(), distance);
      }
    }
    return stats;
  }

  public void setDsmStats(ElevationStats stats) {
    this.dsmStats = stats;
  }

}
