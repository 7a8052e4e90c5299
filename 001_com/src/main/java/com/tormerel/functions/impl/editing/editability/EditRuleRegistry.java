package com.tormerel.functions.impl.editing.editability;

import com.tormerel.core.data.DataRow;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Per-layer row rules from the defined-by-feature config, stored in static maps under the same
 * keys as EditabilityRegistry.
 */
public class EditRuleRegistry {
  
  /**
   * Rules are written under synchronization, but reads are not synchronized.
   */
  private static Map<LayerKey, RowFilter> geometryRules = new HashMap<>();
  private static Map<LayerKey, RowFilter> attributeRules = new HashMap<>();
  
  private EditRuleRegistry() {
  }

  /**
   * @return true if there is no rule or if the rule does not match (= attributes can be changed)
   */
  public static boolean allowsAttributeChange(EditLayer<?> l, DataRow row) {
    return checkRow(l, row, attributeRules);
  }

  /**
   * @return true if there is no rule or if the rule does not match (= geometry can be changed)
   */
  public static boolean allowsGeometryChange(EditLayer<?> l, DataRow row) {
    return checkRow(l, row, geometryRules);
  }
    
  private static boolean checkRow(EditLayer<?> l, DataRow row, Map<LayerKey, RowFilter> rules) {
    // A missing layer or row denies the change, whereas a missing rule allows it.
    if (l == null || row == null) {
      return false;
    }
    RowFilter f = rules.get(EditabilityRegistry.getKey(l));
    if (f == null) {
      return true;
    }
    // The rule describes the rows that are locked, so a match means the change is denied.
    return !f.matches(row);
  }

  /**
   * Defined-by-feature is configured in the project settings, where the value of one editable field determines if the row
   * can be changed or not. A simple Condition is created from the configured operator, value and inputfield and checked
   * for a given row. Note that currently only an equality operator is supported.
   * For the rows matching the condition, the geometry change is denied.
   */
  public static synchronized void loadGeometryRules(EditLayer<?> l, TimedAction logger) {
    Optional<RowFilter> cond = (new DefinedByFeatureBuilder(l, logger)).geometryCondition();
    // An invalid config leaves any rule already stored for this layer in place.
    if (!cond.isPresent()) {
      logger.record(String.format("Layer %s has no valid defined-by-feature configuration for geometry change", 
          EditabilityRegistry.getKey(l)));
      return;
    }
    geometryRules.put(EditabilityRegistry.getKey(l), cond.get() );
  }

  public static synchronized void loadAttributeRules(EditLayer<?> l, TimedAction logger) {
    Optional<RowFilter> cond = (new DefinedByFeatureBuilder(l, logger)).attributesCondition();
    if (!cond.isPresent()) {
      logger.record(String.format("Layer %s has no valid defined-by-feature configuration for attributes change", 
          EditabilityRegistry.getKey(l)));
      return;
    }
    attributeRules.put(EditabilityRegistry.getKey(l), cond.get() );
  }
}
