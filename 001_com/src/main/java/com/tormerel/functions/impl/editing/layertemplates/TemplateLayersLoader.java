/*
 * Builds, on first request, the list of layers whose features may be copied as templates into one
 * edit layer. Each COPY_FROM_LAYER_WITH_TEMPLATE entry of the edit layer's configuration is mapped
 * to a layer, matched against the available user query layers, checked for the same geometry type
 * and turned into an EditingTemplateLayer carrying the fields both layers share. Failing entries
 * are disabled in the configuration or logged and left out of the list. The list is cached and not
 * rebuilt after the first call.
 */
package com.tormerel.functions.impl.editing.layertemplates;

import com.tormerel.comm.measure.angle.RotationBetween0And360Degrees;
import com.tormerel.core.config.project.COPY_FROM_LAYER_WITH_TEMPLATE_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.region.SymbolKind;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Loads editing templates for a given layer.
 */
public class TemplateLayersLoader {

  private final EditLayer<?> userLayer;
  /**
   * Null until getLayersWithTemplates first runs; afterwards the cached result, which may be
   * empty.
   */
  private List<EditingTemplateLayer> layersWithTemplates;
  private final List<UserQueryLayer> userQueries;

  public TemplateLayersLoader(final EditLayer<?> layer, final List<UserQueryLayer> userQueryLayers) {
    userLayer = layer;
    // Copied so later changes to the caller's list do not change which layers can be matched.
    this.userQueries = new ArrayList<>(userQueryLayers);
  }

  private void initLayersWithTemplates() {
    layersWithTemplates = new ArrayList<>();
    // Without a COPY_FROM_LAYERS_WITH_TEMPLATES section the list stays empty and nothing is
    // logged.
    if (userLayer.getEditLayerConfig().getCOPY_FROM_LAYERS_WITH_TEMPLATES() == null) {
      return;
    }
    // Resolved once before the loop; each template layer equal to it is flagged as the user's own
    // layer.
    final UserQueryLayer editingLayer = findCopyFromLayer();
    try (final TimedAction loggingTask = new TimedAction(
        "Initializing layers with templates for copying " + "from, on layer " + userLayer.getIdentifier(),
        Logs.FUNCTIONS_EDITING)) {
      for (final COPY_FROM_LAYER_WITH_TEMPLATE_Config lt : userLayer.getEditLayerConfig()
          .getCOPY_FROM_LAYERS_WITH_TEMPLATES().getCOPY_FROM_LAYER_WITH_TEMPLATES()) {
        final Optional<LayerMapping> layer = LayerMappingFactory.createMapping(lt);
        // Entries for which no mapping can be created are skipped silently, while mapped entries
        // with no matching user layer are logged below.
        if (layer.isPresent()) {
          final UserQueryLayer uqLayer = UserQueryLayer.findMatchingLayer(layer.get(), userQueries);
          if (uqLayer != null) {
            final EditingTemplateLayer templateLayer = createTemplateLayer(uqLayer, lt, editingLayer, loggingTask);
            if (templateLayer != null) {
              layersWithTemplates.add(templateLayer);
            }
          } else {
            loggingTask.log("ignoring layer with template ("
                + ((LAYERID_MAPPING_Config) lt.getRef_Layerid_Mapping()).getLayer_Identifier()
                + ") because it could not be found, possibly the user is not allowed to use that layer, or it was excluded at initialization");
          }
        }
      }
    }
  }

  private UserQueryLayer findCopyFromLayer() {
    return LayerMappingFactory.createMapping(userLayer.getEditLayerConfig().getCOPY_FROM_LAYERS_WITH_TEMPLATES())
        .map(layerMapping -> UserQueryLayer.findMatchingLayer(layerMapping, userQueries)).orElse(null);
  }

  private EditingTemplateLayer createTemplateLayer(final UserQueryLayer copyFromLayer,
            final COPY_FROM_LAYER_WITH_TEMPLATE_Config lt, final UserQueryLayer editingLayer,
            final TimedAction loggingTask) {
    // Entries already disabled yield null with no further logging.
    if (lt == null || lt.isDisabled()) {
      return null;
    }
    Exception ex = null;
    String msg = null;
    try {
      final MapLayer sourceMapLayer = copyFromLayer.getMapLayer();
      final MapLayer targetMapLayer = userLayer.getFeatureLayer();
      final SymbolKind targetLayerGeometryType = userLayer.getGeometryType();
      final SymbolKind sourceGeometryType = sourceMapLayer.getGeometryType();
      // Geometry kinds must be identical; a mismatch is not thrown but recorded in msg and handled
      // below like an exception.
      if (targetLayerGeometryType != sourceGeometryType) {
        msg = "Incompatible geometry types. Can not copy feature templates from the layer " + copyFromLayer.toString()
            + " (" + sourceGeometryType + ") to the layer " + userLayer.toString() + " (" + targetLayerGeometryType
            + ")";
      } else {
        final List<LayerField<?>> fields = findCompatibleFields(targetMapLayer, sourceMapLayer);
        final LayerField<?> labelField = sourceMapLayer.getColumn(lt.getInputfield());
        return new EditingTemplateLayer(copyFromLayer, fields, labelField,
            new RotationBetween0And360Degrees(lt.getDefault_Rotation()), copyFromLayer.equals(editingLayer));
      }
    } catch (final Exception thrown) {
      ex = thrown;
      msg = "Can not copy feature templates from the layer " + copyFromLayer.toString() + " to the layer "
          + userLayer.toString();
    }
    // Both failure paths arrive here with msg set; the entry is disabled with msg, the exception
    // (null for a geometry mismatch) and the error code, and the message goes to the timed action
    // only when the entry is already disabled.
    if (!lt.isDisabled()) {
      lt.disable(msg, ex, LOG_ERROR_CODE.EDIT_ACTION_COPY_NOT_POSSIBLE);
    } else if (loggingTask != null) {
      loggingTask.log(msg);
    }
    return null;
  }

  /**
   * Keeps, in the target's column order, the source fields that share a name with a target column,
   * are not derived from the source geometry, have an editable target field type and are
   * compatible with the target field. For example, target columns NAME, AREA and CODE, against a
   * source where AREA is shape-derived and CODE's target type is not editable, give only the
   * source NAME field, if compatible.
   */
  private static List<LayerField<?>> findCompatibleFields(
            final MapLayer<?> targetLayer, final MapLayer<?> sourceLayer) {
    final List<Object> unique = new ArrayList<>();
    for (final LayerField<?> f : sourceLayer.getShapeDerivedFields()) {
      unique.add(f.getName());
    }
    final List<LayerField<?>> result = new ArrayList<>();
    for (final LayerField<?> targetField : targetLayer.getColumns()) {
      final LayerField<?> sourceField = sourceLayer.getColumn(targetField.getName());
      if (sourceField == null || unique.contains(sourceField.getName())) {
        continue;
      }
      if (!targetField.getFieldType().isEditable().getValue()) {
        continue;
      }
      if (((LayerField) targetField).isCompatible(sourceField)) {
        result.add(sourceField);
      }
    }

    return result;
  }

  /**
   * The first call builds and caches the list; later calls return that same list object.
   */
  public List<EditingTemplateLayer> getLayersWithTemplates() {
    if (layersWithTemplates == null) {
      initLayersWithTemplates();
    }
    return layersWithTemplates;
  }

  @Override
  public String toString() {
    final ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    tsb.append("userLayerEdit", userLayer.getIdentifier());
    tsb.append("layersWithTemplates", layersWithTemplates);
    return tsb.toString();
  }

}
