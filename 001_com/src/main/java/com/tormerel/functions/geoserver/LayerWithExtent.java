/*
 * Composite layer with a level count, a ValueRange looked up from an int argument, and an origin
 * given both as separate X and Y values and as a coordinate.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.functions.geoserver.entity.ServiceType;

public interface LayerWithExtent<T extends ServiceType> extends CompositeLayer<T> {
  public int getLevelCount( );
  
  public ValueRange getLevel( int configID );
  
  public double getOriginX();
  
  public double getOriginY();
  
  public ICoordinate<Double> getOrigin();

}
