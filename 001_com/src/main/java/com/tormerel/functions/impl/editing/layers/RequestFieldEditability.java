/*
 * Derives a field's mode from the edit request. Template-based feature requests use the field's
 * general editability, its hidden flag and the read-only flag. Any other request must carry a
 * subaction, which is mapped to an edit action to decide whether the field is read-only for that
 * step.
 */
package com.tormerel.functions.impl.editing.layers;

import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;

public class RequestFieldEditability<T extends ServiceType> implements FieldEditabilityRule<T> {

  private final Edit_Request request;

  private final boolean readOnly;

  public RequestFieldEditability(Edit_Request request, boolean readOnly) {
    super();
    this.request = request;
    this.readOnly = readOnly;
  }

  @Override
  public FieldVisibility resolveMode(EditInputField<T> field) {
    if (this.request instanceof EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client) {
      return FieldVisibility.resolve(field.getEditability().getValue(),
          field.isHidden(), this.readOnly);
    } else {
      // A request without a subaction fails with IllegalArgumentException before any field is
      // examined.
      if (this.request.getSubaction() == null) {
        throw new IllegalArgumentException(
            "subaction of the edit request (" + this.request.getClass().getSimpleName()
                + ") cannot be null!");
      }
      boolean allowed = isDomainEditable(field);
      // A field that is not editable for this subaction, or a read-only rule, turns an allowed,
      // visible field into READONLY.
      boolean notEditable = isNotEditableForSubaction(field, this.request) || this.readOnly;
      return FieldVisibility.resolve(allowed, field.isHidden(), notEditable);
    }
  }

  protected static boolean isNotEditableForSubaction(EditInputField<?> inputField,
      Edit_Request edit_Request) {
    return !inputField
        .evaluateEditability(com.tormerel.functions.impl.editing.action.EditAction.fromSubaction(edit_Request.getSubaction())).getValue();
  }

  protected static boolean isDomainEditable(EditInputField<?> inputField) {
    return inputField.getEditability().getValue();
  }
}
