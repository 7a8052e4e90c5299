/*
 * Builds the row filters for a layer's defined-by-feature configuration, one for geometry change
 * and one for attribute change. The configuration section is read once in the constructor. Each
 * public method picks its edit-field entry and hands it to buildCondition. That method checks that
 * the configuration exists, that the input field resolves to a column and that the value is not
 * blank, and on any failure it logs through the TimedAction and returns empty. On success it
 * returns an equality condition on that column wrapped in a RowFilter.
 */
package com.tormerel.functions.impl.editing.editability;

import com.tormerel.core.config.project.EDITTYPE_DEFINED_BY_FEATURE_Config;
import com.tormerel.core.config.project.Edittype_Editfield_Type;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class DefinedByFeatureBuilder {

  private final EditLayer<?> layer;
  private final TimedAction logger;
  private final EDITTYPE_DEFINED_BY_FEATURE_Config definedByFeature;

  /**
   * A null layer throws IllegalArgumentException. timedAction is not checked, but buildCondition
   * uses it on every path, so it must be non-null.
   */
  public DefinedByFeatureBuilder(EditLayer<?> editLayer, TimedAction timedAction) {
    if (editLayer == null) {
      throw new IllegalArgumentException("Argument 'layer' is missing!");
    }

    layer = editLayer;
    logger = timedAction;
    // This section may be null; both conditions then come back empty.
    definedByFeature = layer.getConfig().getEDITTYPE_DEFINED_BY_FEATURE();
  }

  public Optional<RowFilter> geometryCondition() {
    return buildCondition(definedByFeature != null ? definedByFeature.getEDITTYPE_EDITFIELD_GEOMETRY() : null, "geometry");
  }

  public Optional<RowFilter> attributesCondition() {
    return buildCondition(definedByFeature != null ? definedByFeature.getEDITTYPE_EDITFIELD_ATTRIBUTES() : null, "attributes");
  }

  /**
   * changeType is used only to label log messages.
   */
  private Optional<RowFilter> buildCondition(Edittype_Editfield_Type config, String changeType) {
    if (definedByFeature == null) {
      logger.recordNested("Defined-By-Feature configuration not present!");
      return Optional.empty();
    } else if (config == null) {
      logger.recordNested("Edit field for " + changeType + " change not configured");
      return Optional.empty();
    }
    // The column is looked up by the configured field name on the layer's feature layer; null
    // means no such field.
    LayerField<?> col = layer.getFeatureLayer().getColumn(config.getInputfield());
    if (col == null) {
      logger.recordNested("Failed to get the edit field " + config.getInputfield() + " configured for " + changeType + " change");
      return Optional.empty();
    }
    String value = config.getValue();
    if (StringUtils.isBlank(value)) {
      logger.recordNested("Not supporting blank value in the configuration");
      return Optional.empty();
    }
    // Any other operator is only logged; the condition below is still built with EQUAL.
    if (!config.getOperator().equals("=")) {
      logger.recordNested("Currently is supported only equality operator ('='). Not the configured one: " + config.getOperator());
    }
    // For example, an input field STATUS with value "locked" gives the condition STATUS =
    // "locked", and matching rows are the ones the filter selects.
    Condition cond = new CompOneParam(col, ComparisonOperator.EQUAL, false, value);
    if (logger.isEnabled()) {
      logger.recordNested("condition created: " + cond.toString());
    }
    return Optional.of(new RowFilter(cond));
  }

}
