/*
 * Copyable, identifiable render description of a layer: a short render priority, scale limits, the
 * layer descriptors used as symbols and the drawing info.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.esri.Type_Drawing_Info;
import com.tormerel.comm.measure.Range;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.Identifiable;
import com.tormerel.functions.geoserver.entity.ServiceType;

import java.util.List;

public interface LayerRenderInfo<T extends ServiceType> extends Copyable, Identifiable {

  public short getRenderPriority( );

  @Override
  public String getIdentifier();
  
  public Range<Double> getScaleLimits();
  
  public List<? extends LayerDescriptor> getSymbols( );
  
  Type_Drawing_Info getDrawingInfo( );
}
