/*
 * Exposes a category name and group id that the builders use to sort layers into categories.
 */
package com.tormerel.functions.data.layer;

public interface Categorized {
  String getCategoryName();
  String getGroupId();
}
