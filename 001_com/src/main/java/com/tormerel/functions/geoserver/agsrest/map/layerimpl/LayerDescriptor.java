/*
 * Parameter object read by the AbstractMapLayer constructor. The layer info and service config are
 * required and fixed at construction. Label, table-of-contents position, legends, dynamic layers
 * and thematic styles are optional and set afterwards through setters. Getters and setters hand
 * over the stored references as they are, so a list or map passed in stays shared with the caller.
 */
package com.tormerel.functions.geoserver.agsrest.map.layerimpl;

import com.tormerel.comm.beans.esri.Type_Layer_Legend;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.thematic.ThematicStyle;
import com.tormerel.functions.impl.upload.LayerPosition;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LayerDescriptor {
  private final String name;
  private final Type_Layer_Info_Syn layerInfo;
  private final AbstractRestLayer mapServiceConfig;
  private String label;
  /**
   * Null unless set; AbstractMapLayer then falls back to LayerPosition.TOP.
   */
  private LayerPosition tocPosition;
  private Map<Integer, Type_Layer_Legend> legends;
  private List<Type_Dynamic_Layer_Syn> dynamicLayers;
  private List<ThematicStyle<LocalServiceType>> thematics;

  public LayerDescriptor(Type_Layer_Info_Syn layerInfo, AbstractRestLayer mapServiceConfig) {
    this(layerInfo, mapServiceConfig, null);
  }

  public LayerDescriptor(Type_Layer_Info_Syn layerInfo, AbstractRestLayer mapServiceConfig, String name) {
    // Both checks throw NullPointerException with the given text, so a missing argument fails here
    // rather than later in the layer constructor.
    Objects.requireNonNull(layerInfo, "layerInfo");
    Objects.requireNonNull(mapServiceConfig, "mapserviceConfig");

    this.layerInfo = layerInfo;
    // Only a null name falls back to the layer info's own name; an empty string is kept, and
    // AbstractMapLayer.getName then treats it as blank.
    if (name != null)
      this.name = name;
    else
      this.name = layerInfo.getName();
    this.mapServiceConfig = mapServiceConfig;
  }

  public Type_Layer_Info_Syn getLayerInfo() {
    return this.layerInfo;
  }

  public AbstractRestLayer getMapServiceConfig() {
    return this.mapServiceConfig;
  }

  public LayerPosition getTocPosition() {
    return this.tocPosition;
  }

  public String getName() {
    return this.name;
  }

  public String getLabel() {
    return this.label;
  }

  public List<Type_Dynamic_Layer_Syn> getDynamicLayers() {
    return this.dynamicLayers;
  }

  public List<ThematicStyle<LocalServiceType>> getThematics() {
    return this.thematics;
  }

  public Map<Integer, Type_Layer_Legend> getLegends() {
    return this.legends;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setDynamicLayers(List<Type_Dynamic_Layer_Syn> dynamicLayers) {
    this.dynamicLayers = dynamicLayers;
  }

  public void setThematics(List<ThematicStyle<LocalServiceType>> newThematics) {
    this.thematics = newThematics;
  }

  public void setLegends(Map<Integer, Type_Layer_Legend> legends) {
    this.legends = legends;
  }

  public void setTocPosition(LayerPosition tocPosition) {
    this.tocPosition = tocPosition;
  }
}
