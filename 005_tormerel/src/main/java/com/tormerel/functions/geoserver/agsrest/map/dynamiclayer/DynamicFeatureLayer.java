/*
 * Presents one uploaded MapServer feature layer as a queryable, trackable dynamic layer. The
 * constructor takes the first thematic style as the primary one and serializes its dynamic layer
 * description to JSON as the native query ID. It then builds a REST feature layer for this layer's
 * service, attaches each of its columns to this layer, and turns any further styles into thematic
 * layers. Nearly all geometry, field, query and editing calls are forwarded to that REST feature
 * layer. The legend, query settings and feature descriptions are built or cached here, and an
 * alias, once set, replaces the inherited name in both getName and getAlias.
 */
package com.tormerel.functions.geoserver.agsrest.map.dynamiclayer;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_LAYER_Config;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.data.Attribute;
import com.tormerel.core.data.GenIdentifier;
import com.tormerel.core.data.PossibleValues;
import com.tormerel.core.data.query.QueryFilter;
import com.tormerel.core.data.query.sql.SqlSyntax;
import com.tormerel.core.data.result.QueryResult;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geometry.type.GeometryType;
import com.tormerel.functions.geoserver.FeatureCache;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.LayerActions;
import com.tormerel.functions.geoserver.LayerBinding;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.LayerKind;
import com.tormerel.functions.geoserver.LayerRenderer;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.RenderComponent;
import com.tormerel.functions.geoserver.agsrest.AgsRestClients;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.fields.RestField;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRestFactory;
import com.tormerel.functions.geoserver.agsrest.map.DistinctValuesSupportType;
import com.tormerel.functions.geoserver.agsrest.map.FeatureRenderer;
import com.tormerel.functions.geoserver.agsrest.map.layers.RestLayerTypes;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.PlainKind;
import com.tormerel.functions.impl.cql.CqlFilter;
import com.tormerel.functions.impl.editing.info.EditabilityInfo;
import com.tormerel.functions.impl.filter.LayerFilter;
import com.tormerel.functions.impl.legend.Legend;
import com.tormerel.functions.impl.legend.LegendUtils;
import com.tormerel.functions.impl.querying.QueryLayer;
import com.tormerel.functions.impl.querying.user.layer.ThematicQueryLayer;
import com.tormerel.functions.impl.thematic.ThematicLayers;
import com.tormerel.functions.impl.thematic.ThematicStyle;
import com.tormerel.functions.impl.tracking.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class DynamicFeatureLayer extends DynamicLayer implements QueryableLayer<PlainKind>, Tracker {

  // the dynamic layer description taken from the primary thematic style
  private final Type_Dynamic_Layer_Syn syn;

  /**
   * The underlying feature layer most calls are delegated to.
   */
  private final FeatureLayerRest featureLayer;

  /**
   * Built on the first getQuerySettings call and reused afterwards; null until then.
   */
  private ThematicQueryLayer querier;

  /**
   * Thematic layers for the second and later styles; null when only one style was given, and
   * passed to the querier as it is.
   */
  private final ThematicLayers<PlainKind> thematicLayers;

  /**
   * JSON representation of the dynamic layer, used as native query ID.
   */
  private final String nativeQueryID;

  /**
   * The name of the upload package this layer belongs to.
   */
  private final String uploadPackageName;

  /**
   * Cached legend, created on the first getRenderSettings call.
   */
  private Legend<?, ?> legend;

  /**
   * Holds the feature descriptions that are stored with put and looked up by ID with get and has.
   */
  private final FeatureCache featureCache;

  /**
   * Optional display name; while null, the inherited name is used.
   */
  private String alias;

  /**
   * Creates a new feature layer to be visualized with the given styles.
   *
   * @param uploadLayerProperties the properties of the layer
   * @param layer the matching layer of the MapServer
   */
  protected DynamicFeatureLayer(final UploadLayerProperties uploadLayerProperties,
      final Layer_Mapserver layer) {
    super(uploadLayerProperties);

    final List<ThematicStyle<PlainKind>> styles = uploadLayerProperties.getThematicStyles();
    // A null or empty style list is rejected, because the first style supplies the dynamic layer
    // description.
    if (CollectionUtils.isEmpty(styles)) {
      throw new IllegalArgumentException("thematicStyles");
    }

    // Checked only after the styles, so a call with both arguments missing reports the styles
    // first.
    if (layer == null) {
      throw new NullPointerException("layer");
    }

    // build the "primary" thematic layer from the first thematic style
    final ThematicStyle<PlainKind> style = styles.get(0);
    // The primary style's setting must be an UploadLayerSetting; any other type fails this cast
    // with a ClassCastException.
    final UploadLayerSetting scheme = (UploadLayerSetting) style.getLayerSetting();

    this.syn = scheme.getDynamicLayerSyn();

    // Serialized once here; a serialization failure is wrapped and aborts construction.
    this.nativeQueryID = createNativeQueryID(this.syn);

    this.uploadPackageName = uploadLayerProperties.getUploadPackageName();

    // The REST client is picked for this layer's service, the REST layer type is derived from the
    // MapServer layer's type, and the primary style's legend is passed along.
    this.featureLayer = FeatureLayerRestFactory.create(AgsRestClients.INSTANCE.clientFor(getService()),
        layer,
        RestLayerTypes.fromType(layer.getType()),
        scheme.getLegend());
    // Each REST column is attached to this layer before the layer is used.
    for (final RestField field : this.featureLayer.getColumns()) {
      field.attachTo(this);
    }

    // Styles after the first go to ThematicLayers; for example, three styles give one primary
    // style and a two-element list copied from indexes 1 and 2.
    if (styles.size() > 1) {
      final List<ThematicStyle<PlainKind>> stylesWithoutFirst = new ArrayList<>();
      for (int i = 1; i < styles.size(); i++) {
        stylesWithoutFirst.add(styles.get(i));
      }

      this.thematicLayers = ThematicLayers
          .create(getService(), this, stylesWithoutFirst);
    } else {
      this.thematicLayers = null;
    }

    // getName runs while alias is still unset, so the cache name comes from the inherited name,
    // not from an alias set later.
    this.featureCache = new FeatureCache(
        "upload layer feature cache :: " + getName());
  }

  @Override
  public boolean isEnabledFor(final LayerActions.Action action) {
    // Only FIND, IDENTIFY and SELECT are enabled; every other action returns false.
    switch (action) {
      case FIND:
      case IDENTIFY:
      case SELECT:
        return true;
      default:
        return false;
    }
  }

  /**
   * Returns the extent of this layer.
   * This is just a wrapper around {@link FeatureLayerRest#getExtent(ISpatialReference)}.
   *
   * @param targetSystem the {@link ISpatialReference} in which this extent should be transformed to
   * @return the extent of this layer
   */
  @Override
  public EnvelopeSyn getExtent(final ISpatialReference targetSystem) {
    return this.featureLayer.getExtent(targetSystem);
  }

  @Override
  public void prepareToAcceptQueries() {
    this.featureLayer.prepareToAcceptQueries();
  }

  @Override
  public void prepareToQueryDistinctValues() {
    this.featureLayer.prepareToQueryDistinctValues();
  }

  @Override
  protected void finalize() {
    // Passes finalization on to the feature cache.
    this.featureCache.finalize();
  }

  @Override
  public FeatureRenderer getRenderer() {
    return this.featureLayer.getRenderer();
  }

  @Override
  public Legend<?, ?> getRenderSettings() {
    // Built on first use with a LEGEND_DYNAMIC_LAYER_Config; later calls return the same legend.
    if (this.legend == null) {
      this.legend = LegendUtils.createLayerLegend(getService(),
          this,
          new LEGEND_DYNAMIC_LAYER_Config());
    }
    return this.legend;
  }

  @Override
  public LayerRenderer<PlainKind> createRenderer(final RenderComponent<PlainKind> renderComponent) {
    // The render component argument is not used; the renderer is built from this layer alone.
    return new DynamicFeatureLayerRenderer(this);
  }

  @Override
  public String getNativeQueryID() {
    return this.nativeQueryID;
  }

  @Override
  public boolean isDynamicLayer() {
    return true;
  }

  @Override
  public Boolean isSupportingStatistics() {
    return this.featureLayer.isSupportingStatistics();
  }

  @Override
  public boolean isSupportingUpperQueries() {
    return this.featureLayer.isSupportingUpperQueries();
  }

  @Override
  public DistinctValuesSupportType getDistinctValuesSupportType() {
    return this.featureLayer.getDistinctValuesSupportType();
  }

  @Override
  public Layer_Type_List getType() {
    return Layer_Type_List.FEATURE;
  }

  @Override
  public List<DynamicFeatureLayer> getFlattenedLayers() {
    // A feature layer has no children, so flattening yields just itself.
    return Collections.singletonList(this);
  }

  @Override
  public boolean isComposite() {
    return false;
  }

  @Override
  public boolean isFeatureLayer() {
    return true;
  }

  @Override
  public Type_Dynamic_Layer_Syn getDynamicLayerSyn() {
    return this.syn;
  }

  @Override
  public LayerField<PlainKind> getShapeField() {
    return this.featureLayer.getShapeField();
  }

  @Override
  public LayerField<PlainKind> getAreaField() {
    return this.featureLayer.getAreaField();
  }

  @Override
  public LayerField<PlainKind> getLengthField() {
    return this.featureLayer.getLengthField();
  }

  @Override
  public LayerField<PlainKind> getColumn(final String name) {
    return this.featureLayer.getColumn(name);
  }

  /**
   * Also backs getDisplayColumn, which returns the same field typed as an Attribute.
   */
  public LayerField<PlainKind> getDisplayColumnField() {
    return this.featureLayer.getDisplayColumn();
  }

  @Override
  public GeometryType getGeometryType() {
    return this.featureLayer.getGeometryType();
  }

  @Override
  public QueryResult query(
      final QueryLayer<?> queryLayer) {
    return this.featureLayer.query(queryLayer);
  }

  @Override
  public void track() {
    this.featureLayer.track();
  }

  @Override
  public PossibleValues getPossibleValues(final Attribute attribute,
      final QueryFilter queryFilter, final CqlFilter customCQLFilter) {
    return this.featureLayer.getPossibleValues(attribute,
        queryFilter,
        customCQLFilter);
  }

  @Override
  public boolean isSpatialContainer() {
    return this.featureLayer.isSpatialContainer();
  }

  @Override
  public boolean canBeVisualizedOnMap() {
    return this.featureLayer.canBeVisualizedOnMap();
  }

  @Override
  public SqlSyntax getSqlSyntax() {
    return this.featureLayer.getSqlSyntax();
  }

  @Override
  public boolean isSupportsEsriPrecision() {
    // Reported as false whatever the REST layer supports.
    return false;
  }

  @Override
  public String getNativeIdentifier() {
    return this.featureLayer.getNativeIdentifier();
  }

  @Override
  public IAxisAware.EGeometryStatus getZStatus() {
    return this.featureLayer.getZStatus();
  }

  @Override
  public IAxisAware.EGeometryStatus getMStatus() {
    return this.featureLayer.getMStatus();
  }

  @Override
  public IAxisAware.EGeometryStatus getIDStatus() {
    return this.featureLayer.getIDStatus();
  }

  @Override
  public EditabilityInfo<PlainKind> getEditabilityInfo() {
    return this.featureLayer.getEditabilityInfo();
  }

  @Override
  public void setEditabilityInfo(
      final EditabilityInfo<PlainKind> info) {
    this.featureLayer.setEditabilityInfo(info);
  }

  @Override
  public LayerField<PlainKind> getPrimaryColumn() {
    return this.featureLayer.getPrimaryColumn();
  }

  @Override
  public EnvelopeSyn getBounds() {
    return this.featureLayer.getBounds();
  }

  @Override
  public ISpatialReference getSpatialReference() {
    return this.featureLayer.getSpatialReference();
  }

  @Override
  public boolean isInnerJoin() {
    return this.featureLayer.isInnerJoin();
  }

  @Override
  public String getDefinitionExpression() {
    return this.featureLayer.getDefinitionExpression();
  }

  @Override
  public LayerField<PlainKind> getSubtypeField() {
    return this.featureLayer.getSubtypeField();
  }

  @Override
  public List<? extends LayerField<PlainKind>> getColumns() {
    return this.featureLayer.getColumns();
  }

  @Override
  public ConfigParameter getConfigParameter() {
    // This layer has no config parameter; callers get null.
    return null;
  }

  @Override
  public String getUploadPackageName() {
    return this.uploadPackageName;
  }

  @Override
  public String getConfigID() {
    // The config ID is the layer identifier itself.
    return getIdentifier();
  }

  public void setAlias(final String alias) {
    this.alias = alias;
  }

  @Override
  public String getAlias() {
    // Same result as getName: the alias when set, otherwise the inherited name.
    if (this.alias != null) {
      return this.alias;
    }
    return super.getName();
  }

  @Override
  public String getName() {
    if (this.alias != null) {
      return this.alias;
    }
    return super.getName();
  }

  @Override
  public LayerBinding<PlainKind> getLayerBinding() {
    // Returns the same REST renderer as getRenderer, here serving as the layer binding.
    return this.featureLayer.getRenderer();
  }

  @Override
  public ThematicQueryLayer getQuerySettings() {
    if (this.querier == null) {
      // The querier gets a null first argument, this layer and the thematic layers, which may be
      // null; the alias is copied only here, so a setAlias after the first call does not reach an
      // existing querier.
      this.querier = new ThematicQueryLayer(getService(),
          null,
          this,
          this.thematicLayers);

      if (!Objects.isVoid(getAlias())) {
        this.querier.setAlias(getAlias());
      }
    }
    return this.querier;
  }

  @Override
  public LayerFilter getFilter() {
    // A new filter is built on every call; nothing is cached.
    return new LayerFilter(this);
  }

  @Override
  public FeatureDescription putFeatureDescription(final FeatureDescription featureDeascription) {
    return this.featureCache.putFeatureDescription(featureDeascription);
  }

  @Override
  public FeatureDescription getFeatureDescription(final String id) {
    return this.featureCache.getFeatureDescription(id);
  }

  @Override
  public boolean hasFeatureDescription(final String id) {
    return this.featureCache.hasFeatureDescription(id);
  }

  @Override
  public LayerKind getLayerKind() {
    return LayerKind.LYR_FEATURE;
  }

  @Override
  public GenIdentifier getNewGenIdentifier() {
    // A fresh identifier that wraps this layer's identifier.
    return GenIdentifier.of(getIdentifier());
  }

  private static String createNativeQueryID(final Type_Dynamic_Layer_Syn syn) {
    try {
      // Unbinds the syn to a JSON object with the REST JSON context and uses its string form; any
      // exception is wrapped by ThrowableUtil and thrown, so construction fails.
      return AJAXBBean.unbindJO(AgsRestConfig.getJsonContext(), syn).toString();
    } catch (final Exception e) {
      throw ThrowableUtil.wrap("Unable to create JSON representation of dynamic layer",
          e);
    }
  }

  @Override
  public String toString() {
    // Multi-line output: the parent's fields, then the upload package name and the native query
    // ID.
    final ToStringBuilder builder = new ToStringBuilder(this,
        ToStringStyle.MULTI_LINE_STYLE);
    builder.appendSuper(super.toString());
    builder.append("uploadPackageName", this.uploadPackageName);
    builder.append("nativeQueryID", this.nativeQueryID);
    return builder.toString();
  }

  @Override
  public Attribute getDisplayColumn() {
    return getDisplayColumnField();
  }
}
