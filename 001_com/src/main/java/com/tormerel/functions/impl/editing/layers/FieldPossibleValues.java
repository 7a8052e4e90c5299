package com.tormerel.functions.impl.editing.layers;

import com.tormerel.core.data.ValueList;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.filter.Filter2;

/**
 * Chooses how a field's selectable values are built, based on its hierarchy index and filter.
 */
public class FieldPossibleValues<T extends ServiceType> {

  private final EditInputField<T> field;

  private final Filter2 filter;

  private final TimedAction logger;

  public FieldPossibleValues(EditInputField<T> field, Filter2 filter, TimedAction logger) {
    this.field = field;
    this.filter = filter;
    this.logger = logger;
  }

  public ValueList getPossibleValues(com.tormerel.functions.impl.editing.action.EditAction edit_action) {
    if (this.logger.isEnabled()) {
      this.logger.log("Getting possible values for the field...");
    }

    // Rule-based values are used for a negative or zero index, or a positive index with a
    // non-empty filter; a positive index without a filter falls back to the field's own list.
    if (this.isUnlimited() || this.isNoValues() || this.hasSelectedValues()) {
      return this.field.buildValidationWithRule(this.filter, edit_action);
    } else {
      return this.field.getListValues();
    }
  }

  /**
   * @return True if the field's hierarchy index is negative.
   */
  private boolean isUnlimited() {
    return this.field.getHierarchyIndex() < 0;
  }

  /**
   * @return True if the field's hierarchy index is zero.
   */
  private boolean isNoValues() {
    return this.field.getHierarchyIndex() == 0;
  }

  /**
   * @return True if the field's hierarchy index is positive and a non-empty filter is set.
   */
  private boolean hasSelectedValues() {
    return (this.field.getHierarchyIndex() > 0) && isFilterSet(this.filter);
  }

  private static boolean isFilterSet(Filter2 filter) {
    return (filter != null) && !filter.isEmpty();
  }

}
