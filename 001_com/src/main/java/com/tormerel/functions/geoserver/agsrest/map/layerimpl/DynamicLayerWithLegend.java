/*
 * Legend that carries a dynamic layer description and a legend bean. The constructor passes
 * FeatureLayerLegend the description's drawing info and definition expression, the default scale
 * range and the legend, and keeps both beans for the getters. All three copy methods build a new
 * instance through the copy constructor.
 */
package com.tormerel.functions.geoserver.agsrest.map.layerimpl;

import com.tormerel.comm.beans.esri.Type_Layer_Legend;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.core.util.Copyable;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.agsrest.map.FeatureLayerLegend;
import com.tormerel.functions.geoserver.agsrest.map.RenderedLegend;

public class DynamicLayerWithLegend extends FeatureLayerLegend {

  private final Type_Dynamic_Layer_Syn dynamicLayerInfo;
  private final Type_Layer_Legend legend;

  protected DynamicLayerWithLegend(DynamicLayerWithLegend copy) {
    super(copy);
    // The copy shares the same description and legend objects instead of cloning them.
    dynamicLayerInfo = copy.dynamicLayerInfo;
    legend = copy.legend;
  }

  public DynamicLayerWithLegend(Type_Dynamic_Layer_Syn dynamicLayerInfo, Type_Layer_Legend legend) {
    // dynamicLayerInfo must not be null, since its drawing info and definition expression are read
    // here.
    super(null, dynamicLayerInfo.getDrawingInfo(), Layer2.DEFAULT_RANGE, legend, dynamicLayerInfo.getDefinitionExpression());
    this.dynamicLayerInfo = dynamicLayerInfo;
    this.legend = legend;
  }

  public DynamicLayerWithLegend createCopy() {
    return new DynamicLayerWithLegend(this);
  }

  @Override
  public FeatureLayerLegend copy4() {
    return createCopy();
  }

  @Override
  public Copyable duplicate() {
    return createCopy();
  }

  @Override
  public RenderedLegend copy() {
    return createCopy();
  }

  public Type_Layer_Legend getLegend() {
    return legend;
  }

  public Type_Dynamic_Layer_Syn getDynamicLayerInfo() {
    return this.dynamicLayerInfo;
  }
}
