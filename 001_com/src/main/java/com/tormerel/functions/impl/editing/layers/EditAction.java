/*
 * Edit steps, each flagged with whether ChoiceEditTask loads selectable choices from its data
 * table; only GET_VALUES and SUCCESS load none.
 */
package com.tormerel.functions.impl.editing.layers;

public enum EditAction {

  GET_FIELDS(true), GET_FEATURE_NONE(true), GET_FEATURE_SINGLE(true), GET_FEATURE_MULTI(
      true), GET_TEMPLATE_FEATURES(true), GET_TEMPLATE_FEATURE(true), GET_VALUES(
      false), SUCCESS(false);

  private final boolean withChoices;

  private EditAction(boolean withChoices) {
    this.withChoices = withChoices;
  }

  public boolean getWithChoices() {
    return this.withChoices;
  }

}
