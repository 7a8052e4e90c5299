package com.tormerel.functions.geoserver.agsrest.map.dynamiclayer;

import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.functions.geoserver.LayerKind;
import com.tormerel.functions.geoserver.LayerRenderer;
import com.tormerel.functions.geoserver.RenderComponent;
import com.tormerel.functions.geoserver.agsrest.AgsRestClients;
import com.tormerel.functions.geoserver.agsrest.map.RasterRenderer;
import com.tormerel.functions.geoserver.agsrest.map.layers.RasterLayerRest;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.PlainKind;

import java.util.Collections;
import java.util.List;

/**
 * This class represents a raster layer.
 */
public class DynamicRasterLayer extends DynamicLayer {

  /**
   * The syn for this layer, if exactly one is given.
   */
  private final Type_Dynamic_Layer_Syn syn;

  /**
   * This performs the extent and renderer work for the layer.
   */
  private final RasterLayerRest rasterLayer;

  /**
   * Creates a new raster layer from the given resource and style.
   *
   * @param uploadLayerProperties the properties of the layer
   * @param layer the layer from a MapServer
   */
  protected DynamicRasterLayer(final UploadLayerProperties uploadLayerProperties,
      final Layer_Mapserver layer) {
    super(uploadLayerProperties);

    // The syn is kept only when exactly one is given, and it is null otherwise. The factory passes
    // exactly one, namely the display syn.
    this.syn = uploadLayerProperties
        .getDynamicLayers()
        .size() == 1
            ? (Type_Dynamic_Layer_Syn) uploadLayerProperties
                .getDynamicLayers()
                .get(0)
            : null;

    this.rasterLayer = RasterLayerRest.create(AgsRestClients.INSTANCE.clientFor(getService()),
        layer);
  }

  /**
   * Returns the extent of this layer.
   * This method is just a wrapper around {@link RasterLayerRest#getExtent(ISpatialReference)}.
   *
   * @param targetReference the target spatial reference
   * @return the extent of the data
   */
  @Override
  public EnvelopeSyn getExtent(final ISpatialReference targetReference) {
    return this.rasterLayer.getExtent(targetReference);
  }

  @Override
  public LayerRenderer<PlainKind> createRenderer(final RenderComponent<PlainKind> renderComponent) {
    return new DynamicRasterLayerRenderer(this);
  }

  @Override
  public Layer_Type_List getType() {
    return Layer_Type_List.RASTER;
  }

  @Override
  public boolean isComposite() {
    return false;
  }

  @Override
  public boolean isFeatureLayer() {
    return false;
  }

  @Override
  public Type_Dynamic_Layer_Syn getDynamicLayerSyn() {
    return this.syn;
  }

  @Override
  public List<DynamicRasterLayer> getFlattenedLayers() {
    return Collections.singletonList(this);
  }

  @Override
  public LayerKind getLayerKind() {
    return LayerKind.LYR_RASTER;
  }

  @Override
  public RasterRenderer getRenderer() {
    return this.rasterLayer.getRenderer();
  }
}
