/*
 * Wraps one image point feature and derives its display values for a given track item. bindFeature
 * stores the planar distance to the item. For PointCollLayer items it also stores the heading
 * relative to the image's own orientation and a vertical view angle. findNearest and the image
 * builder then read these through the getters, while name and orientation are read from the
 * feature's columns on every call.
 */
package com.tormerel.functions.impl.F.imagetrackview;

import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.algorithm.PointToPointDistance;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.measure.angle.AngleUnitConverter;
import com.tormerel.core.config.project.Pitch_List;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.impl.trackview.TrackViewFeature;
import com.tormerel.functions.impl.trackview.TrackViewItem;
import com.tormerel.functions.impl.trackview.point.PointCollLayer;

public class ImageViewState extends TrackViewFeature<IPointCollSinglepoint> {

  private final DataColumn nameField;
  private final DataColumn orientationField;

  private double viewOrientation;
  private double viewPitch;
  private double distance;

  /**
   * Orientation and pitch stay 0 until bindFeature runs, and distance starts at the Java field
   * default of 0.0.
   */
  protected ImageViewState(FeatureGeometryProvider feature, DataColumn nameField, DataColumn orientationField) {
    super(feature);

    //read the field names for properties
    this.nameField = nameField;
    this.orientationField = orientationField;

    //initialize default values
    this.viewOrientation = 0.0;
    this.viewPitch = 0.0;
  }

  public String getImageName() {
    //Image0_0070.jpg
    String rawValue = String.valueOf(this.getFeature().getValue(nameField));
    // The last underscore marks the subfolder, so "A_B_0070.jpg" becomes "A_B/A_B_0070.jpg". A
    // value without an underscore gives -1, and substring then throws.
    int subfolderIndex = rawValue.lastIndexOf("_");

    //Image0/Image0_0070.jpg
    return rawValue.substring(0, subfolderIndex) + "/" + rawValue;
  }

  @Override
  public ICoordinate<Double> getCoordinate2() {
    return getGeometry().getCoordinate();
  }

  public double getImageOrientation() {
    // The stored value must parse as a double, or NumberFormatException is thrown.
    return Double.parseDouble(String.valueOf(getFeature().getValue(orientationField)));
  }

  public double getViewOrientation() {
    return viewOrientation;
  }

  public double getViewPitch() {
    return viewPitch;
  }

  public double getDistance() {
    return distance;
  }

  @Override
  public Class<IPointCollSinglepoint> getGeometryClass() {
    return IPointCollSinglepoint.class;
  }

  @Override
  public void bindFeature(TrackViewItem<?> state) {
    // Distance is always recomputed in the XY plane, even when the else branch below zeroes both
    // angles.
    distance = PointToPointDistance.compute(state.getCoordinate2(), getGeometry().getCoordinate(), ECoordRefSystem.XY);

    // calculate the angle between state position & the image position
    if (state instanceof PointCollLayer) {
      // The differences point from the image towards the state, and atan2 measures
      // counter-clockwise from the +X axis. Adding 270 shifts that reference before
      // getPositiveDegreeAngle normalises it; for example, a state due east gives 0 + 270 = 270
      // before normalising.
      double diffX = state.getCoordinate2().getX() - getGeometry().getCoordinate().getX();
      double diffY = state.getCoordinate2().getY() - getGeometry().getCoordinate().getY();
      double orientationRaw = Math.atan2(diffY, diffX);
      orientationRaw = AngleUnitConverter.radian2degree(orientationRaw);
      viewOrientation = this.getImageOrientation() - AngleUnitConverter.getPositiveDegreeAngle(orientationRaw + 270);

      double pitch = 0d;
      // Real heights are used only when both the state and the image have complete Z values.
      // Otherwise a fixed rise applies: -2 for GROUND, 5 for CEILING and 0 for any other pitch
      // list.
      if (state.getCoordinate2().getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES && getGeometry().getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES) {
        pitch = state.getCoordinate2().getValue(EAxis.Z).doubleValue() - getGeometry().getCoordinate().getValue(EAxis.Z).doubleValue();
      } else {
        //change perspective for image from ground or from sky
        if (this.getPitchList() == Pitch_List.GROUND) {
          pitch = -2;
        } else if (this.getPitchList() == Pitch_List.CEILING) {
          pitch = 5;
        }
      }
      // Converts the rise over the horizontal distance into degrees. A rise of -2 at distance 2
      // gives -45, and a rise of 5 at distance 0 gives 90, which findNearest's 50 limit rejects.
      viewPitch = AngleUnitConverter.radian2degree(Math.atan2(pitch, distance));
    } else {
      viewOrientation = 0.0;
      viewPitch = 0.0;
    }
  }
}
