/*
 * Table-of-contents entry for a DynamicFeatureLayer whose renderer can be replaced at run time. It
 * keeps the layer's definition expression as a QueryExpression, an optional override renderer and
 * a lazily built selection symbol. setRenderer installs the override and refreshRenderer drops it.
 * While an override is set, getRendererInfo, buildDynamicLayer and getLayerState answer from it;
 * otherwise they answer from the wrapped layer and the stored expression.
 */
package com.tormerel.functions.geoserver.agsrest.map.layerimpl;

import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.core.config.project.SELECTION_SYMBOLOGY_Config;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.FeatureTextProvider;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ResourceLayer;
import com.tormerel.functions.geoserver.LayerRenderer;
import com.tormerel.functions.geoserver.ServiceLayer2;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.MutableTocLayer;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.map.FeatureLayerLegend;
import com.tormerel.functions.geoserver.agsrest.map.expression.QueryExpression;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.handler.IContext;

@Cached(name = "REST uploaded feature's layer descriptions", type = Cached.CacheType.APPLI_SHORT, weight = 20)
public class UploadedFeatureLayer extends AbstractRestLayer implements MutableTocLayer<LocalServiceType> {

  private final QueryExpression featureSource;
  /**
   * Selection symbol, built on the first getSymbology call and reused afterwards.
   */
  private SymbolRenderer<?, ?> geometryType;
  /**
   * Override renderer; null means the layer's own source is used. buildDynamicLayer expects it to
   * be a DynamicLayerWithLegend.
   */
  private FeatureLayerLegend renderer2;

  protected UploadedFeatureLayer(UploadedFeatureLayer copy) {
    super(copy);
    // The query expression is deep-copied so the copy gets its own query, and a null one stays
    // null. The symbol and the renderer are shared with the original.
    featureSource = Copyable.deepCopyOptional(copy.featureSource).orElse(null);
    geometryType = copy.geometryType;
    renderer2 = copy.renderer2;
  }

  public UploadedFeatureLayer(DynamicFeatureLayer layer) {
    super(layer);
    featureSource = new QueryExpression(layer.getDefinitionExpression());
  }

  public UploadedFeatureLayer copy() {
    return new UploadedFeatureLayer(this);
  }

  public DynamicFeatureLayer getUploadedLayerInfo() {
    return (DynamicFeatureLayer) super.getMapLayer();
  }

  @Override
  public LayerRenderer<LocalServiceType> getRendererInfo() {
    // With no override set, falls back to the layer source cast to FeatureLayerLegend.
    return renderer2 != null ? renderer2 : (FeatureLayerLegend) getLayerSource();
  }

  @Override
  public void setRenderer(LayerRenderer<LocalServiceType> renderer) {
    // A null renderer leaves any current override in place; refreshRenderer is the way to clear
    // it.
    if (renderer == null) {
      return;
    }
    this.renderer2 = (FeatureLayerLegend) renderer;
  }

  @Override
  public void refreshRenderer() {
    // After this, getRendererInfo, buildDynamicLayer and getLayerState fall back to the wrapped
    // layer and the stored expression.
    this.renderer2 = null;
  }

  @Override
  public Type_Dynamic_Layer_Syn buildDynamicLayer(SqlDialect dialect) {
    // The override's description is returned as it is; the cast fails if the override is another
    // kind of FeatureLayerLegend.
    if (this.renderer2 != null)
      return ((DynamicLayerWithLegend) renderer2).getDynamicLayerInfo();
    return super.buildDynamicLayer(dialect);
  }

  @Override
  public void setSelectionSymbology(SELECTION_SYMBOLOGY_Config selectionSymbology) {
    throw UncheckedException.ni();
  }

  @Override
  public SymbolRenderer<?, ?> getSymbology(String id) {
    // The symbol depends only on the layer's geometry type and the REST context, built with no
    // selection config, so the same object is returned for every id.
    if (this.geometryType == null)
      this.geometryType = getUploadedLayerInfo().getGeometryType()
          .symbolForSelection((SELECTION_SYMBOLOGY_Config) null, (IContext) RestContext.getInstance());
    return this.geometryType;
  }

  @Override
  public void buildDynamicLayer(UserQueryLayer userQueryLayer) {
  }

  @Override
  public FeatureTextProvider getLayerState() {
    QueryExpression replace;
    // The renderer's data source gets this layer's query set on every call.
    if (renderer2 != null) {
      // The query is set on the object the renderer's getDataSource returns, and that object is
      // what this call returns.
      replace = renderer2.getDataSource();
      replace.setQuery(featureSource.getQuery());
    } else
      replace = this.featureSource;
    return replace;
  }

  @Override
  public boolean isSymbolized() {
    return getUploadedLayerInfo().canVisualize();
  }

  @Override
  public LayerId getLayerId() {
    // The wrapped layer's native identifier string is parsed as a number into a LayerId.
    return IdentifierFactory.parseNumber(getUploadedLayerInfo().getNativeIdentifier());
  }

  @Override
  public AbstractMapLayer getMapLayer() {
    return this.getUploadedLayerInfo();
  }

  @Override
  public HierarchicalLayer getParentLayer() {
    return this.copy();
  }

  @Override
  public ServiceLayer2 getLayerInfo2() {
    return this.getUploadedLayerInfo();
  }

  @Override
  public TocEntry getParent() {
    return this.copy();
  }

  @Override
  public ResourceLayer getLayerInfo() {
    return this.getUploadedLayerInfo();
  }

  public Copyable duplicate() {
    return this.copy();
  }

  @Override
  public AResourceLayerRest getResourceLayer() {
    return this.getUploadedLayerInfo();
  }

  @Override
  public MapLayer<LocalServiceType> getTableLayerDefinition() {
    return this.getUploadedLayerInfo();
  }

}
