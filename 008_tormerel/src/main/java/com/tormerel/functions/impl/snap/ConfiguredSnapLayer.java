/*
 * Builds a snap layer from one SNAPLAYER configuration entry. Construction finds the shared
 * SNAPLAYERS settings through the entry's parent, resolves the referenced map layer, rejects
 * layers that are not feature edit layers and registers that layer as the only source. A failure
 * disables the entry and throws the exception that disable returns. Display name and snapping flag
 * are read from configuration on each call.
 */
package com.tormerel.functions.impl.snap;

import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.Layeralias_Config;
import com.tormerel.core.config.project.SNAPLAYERPROFILE_Config;
import com.tormerel.core.config.project.SNAPLAYERS_Config;
import com.tormerel.core.config.project.SNAPLAYER_Config;
import com.tormerel.core.project.instance.ProjectInstanceLookup;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.i18n.TranslationFacade;
import com.tormerel.functions.data.layer.MapLayerInfos;
import com.tormerel.functions.data.reference.LayerReference;
import com.tormerel.functions.data.reference.LayerReferences;
import com.tormerel.functions.geoserver.MapLayerInfo;
import com.tormerel.functions.geoserver.MapLayers;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ConfiguredSnapLayer extends LayerBasedSnapLayer {

  private final SNAPLAYER_Config snapLayerConfig;

  protected ConfiguredSnapLayer(SNAPLAYER_Config snapLayerConfig, SNAPLAYERS_Config snapLayersConfig) {
    // The id is the configured id as a string; SnapLayerProvider compares its default reference in
    // the same form.
    super(String.valueOf(snapLayerConfig.getId_Snaplayer()), snapLayersConfig);
    this.snapLayerConfig = snapLayerConfig;
    MapLayerInfo<?> mapLayerInfo = resolveMapLayer(this.snapLayerConfig);

    // Group layers fail this test; disable both flags the entry and supplies the thrown exception.
    if (!mapLayerInfo.isFeatureEditLayer()) {
      String msg = "Exclude the snap layer '" + mapLayerInfo.toString() + "' because it is not a FeatureLayer. GroupLayers are not allowed to be used as a Snaplayer.";
      throw snapLayerConfig.disable(msg, null, LOG_ERROR_CODE.SNAP_LAYER_EXCLUDED);
    }

    // The presentation set holds only the resolved layer, so canSnapTo accepts only that layer.
    setLayerSource(mapLayerInfo,
            MapLayers.of(LayerReferences.of(this.snapLayerConfig)),
            Stream.of(mapLayerInfo).collect(Collectors.toSet()));
  }

  public ConfiguredSnapLayer(SNAPLAYER_Config snapLayerConfig) {
    this(snapLayerConfig, resolveLayersConfig(snapLayerConfig));
  }

  /**
   * A SNAPLAYER sits either directly under SNAPLAYERS or inside a SNAPLAYERPROFILE one level
   * lower; any other parent fails with a ClassCastException.
   */
  private static SNAPLAYERS_Config resolveLayersConfig(SNAPLAYER_Config snapLayerConfig) {
    if (snapLayerConfig.getParent() instanceof SNAPLAYERS_Config) {
      return (SNAPLAYERS_Config) snapLayerConfig.getParent();
    }
    return (SNAPLAYERS_Config) ((SNAPLAYERPROFILE_Config) snapLayerConfig.getParent()).getParent();
  }

  private static MapLayerInfo<?> resolveMapLayer(SNAPLAYER_Config _snapLayerConfig) {
    // The not-found exception thrown inside the try is caught by the same catch, so a failed
    // check, a failed lookup and a missing layer all end as a disabled entry with
    // SNAP_LAYER_EXCLUDED.
    try {
      _snapLayerConfig.check();
      MapLayerInfo mapLayerInfo = MapLayerInfos.find(LayerReferences
              .of(_snapLayerConfig));
      if (mapLayerInfo == null) {
        throw ThrowableUtil.createException("Failed to get the map layer info for snap layer " + _snapLayerConfig
                .toString(), (Throwable) null);
      }
      return mapLayerInfo;
    } catch (Exception icfe) {
      String msg = "Exclude the snap layer " + _snapLayerConfig.toString() + " because no appropriate mapLayerInfo could be retrieved from map resources (may have been excluded during initialization)";
      throw _snapLayerConfig.disable(msg, icfe, LOG_ERROR_CODE.SNAP_LAYER_EXCLUDED);
    }
  }

  public LayerReference getLayerReference() {
    return LayerReferences.of(snapLayerConfig);
  }

  /**
   * Runs the project lookup by referenced layer id on every call and may return null.
   */
  private LAYER_Config findLayerConfig() {
    return ProjectInstanceLookup
            .forConfig(this.snapLayerConfig)
            .getProject()
            .getLayerConfigs()
            .get(getLayerReference().getLayerId());
  }

  @Override
  public String getLayerName() {
    // Prefers the translated alias; a missing config, missing alias or blank translation falls
    // back to the map layer name stored at construction.
    LAYER_Config layerConfig = findLayerConfig();
    if (layerConfig == null || layerConfig.getLayeralias() == null) {
      return super.getLayerName();
    }

    Layeralias_Config layeralias =
            layerConfig.getLayeralias();
    if (layeralias != null) {
      String configuredName = TranslationFacade.translate(layeralias);
      if (!StringUtils.isBlank(configuredName)) {
        return configuredName;
      }
    }

    return super.getLayerName();
  }

  @Override
  public String toString() {
    // getLayerName runs the project lookup and translation, so toString does more than read
    // fields.
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    builder.append("identifier", getIdentifier());
    builder.append("name", getLayerName());
    builder.append("isDefault", isDefault());
    builder.append("snapTolerance", getSnapTolerance());
    builder.append("maxSnapFeatures", getMaxSnapFeatures());
    return builder.toString();
  }

  @Override
  protected Boolean isSnappingEnabled() {
    // May be null; LayerBasedSnapLayer treats null as disabled.
    return this.snapLayerConfig.isEnable_Line_Snap();
  }
}
