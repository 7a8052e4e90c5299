/*
 * Lists the editability verdicts for a layer. EDITABLE is the single constant whose editable flag
 * is true, and every other constant is a refusal carrying a readable reason. EditabilityRegistry
 * stores these per layer key and answers its is* queries from isEditable.
 */
package com.tormerel.functions.impl.editing.editability;

public enum Editability {

  /**
   * The reason is empty because toString omits it for editable verdicts.
   */
  EDITABLE(true, ""),
  NOT_EDITABLE_SYNSOE_NOT_INSTALLED(false,"Example SOE Gateway / Core is not installed on the map service's host"),
  NOT_EDITABLE_CACHE(false, "the map service is cached"),
  NOT_EDITABLE_MISCONFIGURED(false, "misconfiguration, for example there are no edit actions configured, or all edit actions were removed from the layer"),
  NOT_EDITABLE_GEOMETRY_TYPE(false,"not editable geometry type"),
  NOT_EDITABLE_UNKNOWN(false, "unknown"),
  NOT_EDITABLE_READONLY(false, "the resource is marked as non editable (read-only)"),
  NOT_EDITABLE_LICENSE(false, "license limitations"),
  NOT_EDITABLE_WORKSPACE(false, "not supported workspace type"),
  ATTRIBUTES_EDITING_NOT_CONFIGURED_IN_PROJECT(false, "editing of attributes is not configured in the project"),
  GEOMETRY_EDITING_NOT_CONFIGURED_IN_PROJECT(false,"editing of geometry is not configured in the project"),
  /**
   * The three user-management refusals are the values that EditabilityRegistry's deny* methods
   * store.
   */
  GEOMETRY_CREATE_NOT_ALLOWED_IN_UM(false,"geometry create not allowed in user management"),
  GEOMETRY_CHANGE_NOT_ALLOWED_IN_UM(false,"geometry change not allowed in user management"),
  ATTRIBUTES_CHANGE_NOT_ALLOWED_IN_UM(false,"attributes change not allowed in user management"),
  SHAPE_FIELD_IS_MISSING(false,"SHAPE-field is missing (or hidden?)");

  private final boolean editable;
  private final String reason;

  Editability(boolean ed, String reason) {
    editable = ed;
    this.reason = reason;
  }

  public final boolean isEditable() {
    return editable;
  }

  public final String getReason() {
    return reason;
  }

  /**
   * For example, NOT_EDITABLE_CACHE prints "isEditable: false, reason: the map service is cached",
   * while EDITABLE prints only "isEditable: true".
   */
  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("isEditable: " + editable);
    if (!editable) {
      builder.append(", reason: " + reason);
    }
    return builder.toString();
  }

}
