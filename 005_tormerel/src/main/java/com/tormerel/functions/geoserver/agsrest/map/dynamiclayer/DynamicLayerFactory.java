package com.tormerel.functions.geoserver.agsrest.map.dynamiclayer;

import com.tormerel.comm.beans.esri.Enum_Data_Source;
import com.tormerel.comm.beans.esri.Enum_Layer_Source;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.esri.Type_Layer_Legend;
import com.tormerel.comm.beans.esri.Type_Layer_Source;
import com.tormerel.comm.beans.esri.Type_Layer_Source_Data;
import com.tormerel.comm.beans.ssc.Enum_Thematic_Style_Id;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.PlainKind;
import com.tormerel.functions.impl.thematic.ThematicStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

/**
 * Factory to create dynamic layers.
 */
public class DynamicLayerFactory {

  /**
   * The class holds static helpers only.
   */
  private DynamicLayerFactory() {
    // cant be instantiated
  }

  /**
   * Creates a {@link DynamicLayer} including all nested layers
   * (if this layer is e.g. a group layer).
   *
   * @param uploadLayerProperties the layer for which the map layers was received
   * @param mapServerSublayers a list of layers received from MapServer
   * @return a new dynamic layer, a group layer if the upload layer has sublayers
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public static DynamicLayer create(
      final UploadLayerProperties uploadLayerProperties,
      final List<Layer_Mapserver> mapServerSublayers) {
    if (uploadLayerProperties == null) {
      throw new NullPointerException("uploadLayerProperties");
    }

    final Type_Layer_Info_Syn uploadLayer = uploadLayerProperties.getLayerInfo();
    // Any layer with children becomes a group, even when it also carries a syn of its own.
    if (CollectionUtils.isNotEmpty(uploadLayer.getLayers())) {
      // its a group layer
      final DynamicGroupLayer group = new DynamicGroupLayer(uploadLayerProperties);
      // The raw double cast is needed because getLayers() is not typed as a list of
      // Type_Layer_Info_Syn.
      for (final Type_Layer_Info_Syn sublayer : (List<Type_Layer_Info_Syn>) (List) uploadLayer.getLayers()) {
        final UploadLayerProperties childUploadLayerProperties = new UploadLayerProperties(
            sublayer,
            uploadLayerProperties.getService());

        // copies syns, styles, legends and settings from parent layer to all sublayers
        childUploadLayerProperties.setDynamicLayers(
            uploadLayerProperties.getDynamicLayers());

        // The whole parent style list is handed to every child, and each child then matches it
        // against its own syn ID.
        childUploadLayerProperties.setThematicStyles(
            uploadLayerProperties.getThematicStyles());

        childUploadLayerProperties.setLegends(
            uploadLayerProperties.getLegends());

        childUploadLayerProperties.setOptions(
            uploadLayerProperties.getOptions());

        childUploadLayerProperties.setUploadPackageName(
            uploadLayerProperties.getUploadPackageName());

        // create sublayer and add it to the group
        group.addSublayer(create(
            childUploadLayerProperties,
            mapServerSublayers));
      }

      return group;
    }

    final String uploadSynID = uploadLayer.getSyn_Id();

    // get all available syns
    final List<Type_Dynamic_Layer_Syn> uploadSyns = uploadLayerProperties
        .getDynamicLayers();

    // get all legends for this layer
    final Map<Integer, Type_Layer_Legend> legendsLookup = uploadLayerProperties
        .getLegends();

    // get stored settings which can overwrite the default style settings
    final List<ThematicStyle<PlainKind>> storedSettings = uploadLayerProperties.getThematicStyles();

    // filter out the synonymes for this layer
    final List<Type_Dynamic_Layer_Syn> uploadLayerSyns = new ArrayList<>();
    for (final Type_Dynamic_Layer_Syn syn : uploadSyns) {
      // If a syn has a null syn ID, this throws NullPointerException.
      if (syn
          .getSyn_Id()
          .equals(uploadSynID)) {
        uploadLayerSyns.add(syn);
      }
    }

    // create values of ThematicStyle
    final List<ThematicStyle<PlainKind>> thematicStyles = buildStyles(uploadSynID,
        uploadSyns,
        legendsLookup,
        storedSettings);

    // get map layer
    Layer_Mapserver mapLayer = null;
    // The first syn whose ID matches a MapServer layer wins, and the order of uploadLayerSyns
    // decides which one.
    for (final Type_Dynamic_Layer_Syn uploadLayerSyn : uploadLayerSyns) {
      for (final Layer_Mapserver mapServerSublayer : mapServerSublayers) {
        if (mapServerSublayer
            .getId()
            .equals(uploadLayerSyn.getId())) {
          mapLayer = mapServerSublayer;
          break;
        }
      }
      if (mapLayer != null) {
        break;
      }
    }

    // When no matching map layer or no style exists, control falls through to an untyped layer.
    if (mapLayer != null && CollectionUtils.isNotEmpty(thematicStyles)) {
      // its not a group layer and we have some styles

      // find syn for display
      Type_Dynamic_Layer_Syn displaySyn = null;
      // The loop stops at the first native or random style. If there is none, the last style
      // checked is used.
      for (final ThematicStyle<PlainKind> ts : thematicStyles) {
        final UploadLayerSetting cts = (UploadLayerSetting) ts.getLayerSetting();
        displaySyn = cts.getDynamicLayerSyn();
        if (displaySyn.getStyle_Id() != null &&
            (displaySyn
                .getStyle_Id()
                .equals(Enum_Thematic_Style_Id.NATIVE___STYLE.value())
                ||
                displaySyn
                    .getStyle_Id()
                    .equals(Enum_Thematic_Style_Id.RANDOM___STYLE.value()))) {
          // select native or random style for display
          break;
        }
      }

      // Only data-layer sources with a table or raster data source give a typed layer. Any other
      // source becomes untyped.
      final Type_Layer_Source source = displaySyn.getSource();
      if (source.getType() == Enum_Layer_Source.DATA_LAYER) {
        final Type_Layer_Source_Data dataSource = (Type_Layer_Source_Data) (Object) source;
        if (dataSource
            .getDataSource()
            .getType() == Enum_Data_Source.TABLE) {
          // its a table

          final UploadLayerProperties tableLayerProperties = new UploadLayerProperties(
              uploadLayer,
              uploadLayerProperties.getService());

          // The table layer receives only this layer's syns and the styles built for it.
          tableLayerProperties.setDynamicLayers(uploadLayerSyns);
          tableLayerProperties.setThematicStyles(thematicStyles);
          tableLayerProperties.setLegends(legendsLookup);
          tableLayerProperties.setOptions(uploadLayerProperties.getOptions());
          tableLayerProperties.setUploadPackageName(
              uploadLayerProperties.getUploadPackageName());

          return new DynamicFeatureLayer(
              tableLayerProperties,
              mapLayer);
        } else if (dataSource
            .getDataSource()
            .getType() == Enum_Data_Source.RASTER) {

          final UploadLayerProperties rasterLayerProperties = new UploadLayerProperties(
              uploadLayer,
              uploadLayerProperties.getService());
          rasterLayerProperties.setDynamicLayers(uploadLayerProperties.getDynamicLayers());
          final List<Type_Dynamic_Layer_Syn> onlyDisplaySyn = new ArrayList<>(1);
          onlyDisplaySyn.add(displaySyn);
          // This replaces the list set just above, so the raster layer ends up seeing exactly one
          // syn.
          rasterLayerProperties.setDynamicLayers(onlyDisplaySyn);
          rasterLayerProperties.setOptions(uploadLayerProperties.getOptions());
          rasterLayerProperties.setUploadPackageName(
              uploadLayerProperties.getUploadPackageName());

          return new DynamicRasterLayer(
              rasterLayerProperties,
              mapLayer);
        }
      }

    }

    // bad case, end up here if no map layer found or unknown layer type
    return new UntypedDynamicLayer(uploadLayerProperties);
  }

  /**
   * Builds styles for the syns matching uploadLayerSynID. A native syn is placed first, ahead of
   * the other matching syns. Stored styles are matched by style
   * ID, and missing ones fall back to a default config.
   */
  public static List<ThematicStyle<PlainKind>> buildStyles(
      final String uploadLayerSynID,
      final List<Type_Dynamic_Layer_Syn> uploadLayerSyns,
      final Map<Integer, Type_Layer_Legend> legendsLookup,
      final List<ThematicStyle<PlainKind>> storedSettings) {

    final List<ThematicStyle<PlainKind>> reader = new ArrayList<>();
    final List<ThematicStyle<PlainKind>> writer = new ArrayList<>();

    ThematicStyle<PlainKind> style;
    for (final Type_Dynamic_Layer_Syn uploadLayerSyn : uploadLayerSyns) {
      if (uploadLayerSyn
          .getSyn_Id()
          .equals(uploadLayerSynID)) {
        if (Enum_Thematic_Style_Id.NATIVE___STYLE
            .value()
            .equals(uploadLayerSyn.getStyle_Id())) {
          style = createThematicStyle(uploadLayerSyn,
              legendsLookup,
              new ANALYSIS_STYLE_Config());
          reader.add(style);
          // The native syn skips the stored-style lookup; matching syns after it still get their
          // styles.
          continue; // only one native syn
        }

        final Optional<ANALYSIS_STYLE_Config> o = findStyle(uploadLayerSyn.getStyle_Id(),
            storedSettings);
        if (o.isPresent()) {
          if (uploadLayerSyn.getDrawingInfo() != null) {
            // Labels are switched off on the shared syn object itself, not on a copy, whenever a
            // stored setting exists.
            uploadLayerSyn
                .getDrawingInfo()
                .setShowLabels(false);
          }

          style = createThematicStyle(uploadLayerSyn,
              legendsLookup,
              o.get());
          writer.add(style);
        } else {
          style = createThematicStyle(uploadLayerSyn,
              legendsLookup,
              new ANALYSIS_STYLE_Config());
          writer.add(style);
        }
      }
    }

    // Any native style comes first, so DynamicFeatureLayer treats it as the primary style.
    reader.addAll(writer);
    return reader;
  }

  protected static Optional<ANALYSIS_STYLE_Config> findStyle(
      final String styleId,
      final List<ThematicStyle<PlainKind>> storedSettings) {

    // The first stored setting whose identifier matches wins.
    for (final ThematicStyle<PlainKind> s : storedSettings) {
      if (s
          .getIdentifier()
          .equals(styleId)) {
        return Optional.of(s.getConfig());
      }
    }
    return Optional.empty();
  }

  protected static ThematicStyle<PlainKind> createThematicStyle(
      final Type_Dynamic_Layer_Syn uploadLayerSyn,
      final Map<Integer, Type_Layer_Legend> legendsLookup,
      final ANALYSIS_STYLE_Config settings) {
    final UploadLayerSetting uploadLayerSetting = new UploadLayerSetting(
        uploadLayerSyn,
        legendsLookup.get(uploadLayerSyn.getId()));

    return new ThematicStyle<>(settings, uploadLayerSetting);
  }
}
