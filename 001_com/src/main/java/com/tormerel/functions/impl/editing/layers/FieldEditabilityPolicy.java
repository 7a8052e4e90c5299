/*
 * Decides a field's visibility mode for a layer from three flags. These are the field's overall
 * editability, whether it is hidden by its own property or for the current client, and whether it
 * is read-only on create or the whole policy is read-only. FieldVisibility.resolve combines them,
 * with non-editable taking precedence over hidden and hidden over read-only. Each skip is logged
 * through the TimedAction when that is enabled.
 */
package com.tormerel.functions.impl.editing.layers;

import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;

public class FieldEditabilityPolicy<T extends ServiceType> implements FieldEditabilityRule<T> {

  private final EditLayer<T> dataAccess;

  private final boolean readOnly;

  private final TimedAction logger;

  public FieldEditabilityPolicy(EditLayer<T> dataAccess, boolean readOnly, TimedAction parent) {
    super();
    this.dataAccess = dataAccess;
    this.readOnly = readOnly;
    this.logger = parent;
  }

  @Override
  public FieldVisibility resolveMode(EditInputField<T> inputField) {
    final boolean allowed = inputField.getEditability().getValue();
    final boolean hidden = this.isHidden(inputField);
    // A read-only policy makes every allowed, visible field READONLY, whatever its create
    // editability.
    final boolean readOnlyOnCreate = this.isReadOnlyOnCreate(inputField) || this.readOnly;
    // Only logs the skip; the result still comes from resolve below.
    if (!allowed) {
      if (this.logger.isEnabled()) {
        this.logger
            .log(String.format("Skipping non-editable field %s (%s).",
                    inputField.getName(),
                    inputField.getEditability().getNote()));
      }
    }
    return FieldVisibility.resolve(allowed, hidden, readOnlyOnCreate);
  }

  /**
   * @return true, if the field is not editable on create.
   */
  protected boolean isReadOnlyOnCreate(EditInputField<T> inputField) {
    // Evaluates editability for the CREATE action specifically, apart from the general editability
    // used in resolveMode.
    return !inputField.evaluateEditability(com.tormerel.functions.impl.editing.action.EditAction.CREATE).getValue();
  }

  /**
   * @return true, if the field is hidden due to the field-property or the config.
   */
  protected boolean isHidden(EditInputField<T> inputField) {
    if (inputField.isHidden()) {
      if (this.logger.isEnabled()) {
        this.logger.log("Skipping hidden field " + inputField.getName());
      }
      return true;
    }
    // The layer can hide a field for one client kind only, and the current client is detected
    // again for each call.
    if (this.dataAccess.isFieldHidden(inputField, ClientFacade.detectCurrent())) {
      if (this.logger.isEnabled()) {
        this.logger.log("Skipping hidden field explicitly hidden for current Gui ("
            + ClientFacade.detectCurrent() + ") " + inputField.getName());

      }
      return true;
    }
    return false;
  }

}
