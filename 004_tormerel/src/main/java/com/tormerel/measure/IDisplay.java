package com.tormerel.measure;

import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.unit.IAngle;
import com.tormerel.unit.ILengthUnit;

/**
 * The display a drawing is made for: its scale, unit, rotation and spatial reference.
 */
public interface IDisplay {

  /**
   * @return the scale denominator
   */
  double getScale();

  /**
   * @return the unit of the map
   */
  ILengthUnit getLengthUnit();

  /**
   * @return the rotation of the map
   */
  IAngle getRotation();

  /**
   * @return the spatial reference of the map
   */
  Type_Spatial_Reference getSpatialReference();
}
