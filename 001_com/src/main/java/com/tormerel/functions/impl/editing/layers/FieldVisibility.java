/*
 * Modes in which an edit form shows a field, each pairing visibility with editability. resolve
 * derives a mode from three flags.
 */
package com.tormerel.functions.impl.editing.layers;

import com.tormerel.functions.impl.editing.data.fields.EditInputField;

public enum FieldVisibility {

  /**
   * HIDDEN and NONEDITABLE carry the same flags, so they can be told apart only by the constant
   * itself.
   */
  DEFAULT(true, true), READONLY(true, false), HIDDEN(
      false, false), NONEDITABLE(false, false);

  private final boolean visible;

  private final boolean editable;

  private FieldVisibility(boolean visible, boolean editable) {
    this.visible = visible;
    this.editable = editable;
  }

  public boolean getVisible() {
    return this.visible;
  }

  public boolean getEditable() {
    return this.editable;
  }

  /**
   * Returns true if this mode is editable and the field is editable or not visible.
   */
  public boolean isAllowedFor(EditInputField<?> field) {
    return this.getEditable() && (field.isEditable() || !field.isVisible());
  }

  /**
   * The order decides overlaps. For example, (false, true, true) gives NONEDITABLE, (true, true,
   * true) gives HIDDEN and (true, false, true) gives READONLY.
   */
  public static FieldVisibility resolve(boolean allowed, boolean hidden, boolean readOnly) {
    if (allowed) {
      if (hidden) {
        return FieldVisibility.HIDDEN;
      }
      if (readOnly) {
        return FieldVisibility.READONLY;
      }
      return FieldVisibility.DEFAULT;
    }
    return FieldVisibility.NONEDITABLE;
  }
}
