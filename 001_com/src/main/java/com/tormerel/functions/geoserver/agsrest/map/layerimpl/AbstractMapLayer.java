/*
 * Base for layers described by a map service's layer info. The constructor reads a LayerDescriptor
 * and stores its name, table-of-contents position, service config and layer info in final fields.
 * It also turns the info's min and max scale into an inclusive scale range. The only mutable state
 * is a flag set through setVisible: isFlipped reports it, and getName uses it to decide whether to
 * join the descriptor name with the inherited name. Each getMapService call resolves the map
 * service from the stored config through DefaultServiceProvider.INSTANCE.
 */
package com.tormerel.functions.geoserver.agsrest.map.layerimpl;

import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.measure.Range;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.RenderedLegend;
import com.tormerel.functions.geoserver.agsrest.map.ServiceLayerInfo;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.upload.LayerPosition;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractMapLayer extends AResourceLayerRest implements DynamicLayer<LocalServiceType> {

  private final String identifier;
  private final String layerName2;
  private final LayerPosition tocInsertPosition;
  private final Type_Layer_Info_Syn layerInfo;
  private final AbstractRestLayer mapServiceConfig;
  private boolean multipleDataUploaded;
  private final Range<Double> scaleRange;

  protected AbstractMapLayer(LayerDescriptor ld) {
    super(ServiceLayerInfo.from(ld.getLayerInfo()));
    this.layerName2 = ld.getName();
    // A descriptor with no position places the layer at TOP.
    this.tocInsertPosition = ld.getTocPosition() != null ? ld.getTocPosition() : LayerPosition.TOP;
    this.mapServiceConfig = ld.getMapServiceConfig();
    this.layerInfo = ld.getLayerInfo();
    this.identifier = this.layerInfo.getId();
    // A range is built only when at least one scale is set; with neither set, the shared
    // Layer2.DEFAULT_RANGE is used. A missing max becomes 0. For example, min null and max 5000
    // give min 0, which becomes 1E300 below, and so an inclusive range from 1E300 to 5000.
    if (layerInfo.getMinScale() != null || layerInfo.getMaxScale() != null) {
      double min = layerInfo.getMinScale() != null ? layerInfo.getMinScale().doubleValue() : 0.0d;
      double max = layerInfo.getMaxScale() != null ? layerInfo.getMaxScale().doubleValue() : 0.0d;
      // a minimum scale of 0 means there is no lower scale limit
      if (min == 0)
        min = 1E300;
      scaleRange = new Range<>(min, max, true, true);
    } else
      scaleRange = Layer2.DEFAULT_RANGE;
  }

  @Override
  public abstract List<? extends AbstractMapLayer> getSubLayers2();

  @Override
  public String getName() {
    String name;
    // A blank descriptor name, or one equal to the inherited name ignoring case, yields the
    // inherited name. Otherwise, with the flag set, the two are joined: descriptor name "Roads"
    // and inherited name "main" give "Roads_main". With the flag clear, only "Roads" is returned.
    if (StringUtils.isBlank(layerName2) || layerName2.equalsIgnoreCase(super.getName()))
      name = super.getName();
    else if (isFlipped())
      name = String.format("%s_%s", layerName2, super.getName());
    else
      name = layerName2;
    return name;
  }

  @Override
  public void setVisible(boolean multipleDataUploaded) {
    this.multipleDataUploaded = multipleDataUploaded;
  }

  @Override
  public LayerPosition getDynamicStyle() {
    return tocInsertPosition;
  }

  @Override
  public boolean isFlipped() {
    return this.multipleDataUploaded;
  }

  @Override
  public Type_Layer_Info_Syn getLayerInfo() {
    return layerInfo;
  }

  public AbstractRestLayer getMapServiceConfig() {
    return mapServiceConfig;
  }

  @Override
  public RenderedLegend getRenderer() {
    return null;
  }

  @Override
  public MapServiceRest getMapService() {
    // Looked up through DefaultServiceProvider on each call; this object keeps no reference to the
    // result.
    return DefaultServiceProvider.INSTANCE.resolveMapService(getMapServiceConfig());
  }

  @Override
  public void prepareToQueryDistinctValues() {
  }

  @Override
  public String getIdentifier() {
    return identifier;
  }

  @Override
  public String toString() {
    ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    sb.append("id", identifier);
    sb.append("layerName", layerName2);
    sb.append("tocInsertPosition", tocInsertPosition);
    sb.append("multipleDataUploaded", multipleDataUploaded);
    return sb.toString();
  }

  @Override
  public void prepareToAcceptQueries() {
  }

  @Override
  public ServiceSource getServiceRef() {
    return getMapServiceConfig();
  }
}
