/*
 * Keeps a user's selected values for one column of a query layer and wraps a single
 * ChoiceSetFilter built over that layer and column. The public constructor builds the identifier
 * from the layer's query config and feature layer, and uses the value column as the primary column
 * too. A new instance is active and has no selection. Values are added one at a time and dropped
 * all at once with clearSelection.
 */
package com.tormerel.functions.impl.filter2;

import com.tormerel.comm.beans.wocomm_cs.TOF_ELEMENT;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.filter3.ChoiceSetFilter;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Filter on the selected values of a layer column
 */
public class AttributeFilter extends UserFilter<ChoiceSetFilter> {

  private final DataColumn primaryColumn;
  private final DataColumn valueColumn;
  private UserQueryLayer layer;
  private Set<String> selectedValues;
  private final String name;

  AttributeFilter(
      String filterId,
      DataColumn primaryColumn,
      UserQueryLayer layer,
      DataColumn valueColumn,
      String name) {
    // A null config makes the base class use a default FILTER_Config and start inactive, so
    // setActive(true) below is what makes this filter active.
    super(filterId, null);
    this.primaryColumn = primaryColumn;
    this.valueColumn = valueColumn;
    this.layer = layer;
    this.name = name;
    this.addFilter(new ChoiceSetFilter(this, layer, valueColumn));
    this.clearSelection();
    this.setActive(true);
  }

  public AttributeFilter(UserQueryLayer layer, DataColumn valueColumn, String name) {
    this(keyOf(layer), valueColumn, layer, valueColumn, name);
  }

  private static String keyOf(UserQueryLayer layer) {
    return buildKey(layer.getQueryConfig(), layer.getFeatureLayer());
  }

  /**
   * Joins the query id and the layer's identifier with an underscore, so query id "Q1" and
   * identifier 42 give "Q1_42".
   */
  public static String buildKey(QUERY_Config config, ApplicationLayer appLayer) {
    return config.getId_Query() + "_" + appLayer.getNewGenIdentifier().toString();
  }

  public DataColumn getPrimaryColumn() {
    return this.primaryColumn;
  }

  public UserQueryLayer getLayer() {
    return this.layer;
  }

  /**
   * Returns true only when a selection existed and was dropped. After this call getSelectedValues
   * returns null, not an empty set.
   */
  public boolean clearSelection() {
    if (this.selectedValues != null) {
      this.selectedValues = null;
      return true;
    }
    return false;
  }

  @Override
  public boolean isEnabled() {
    // always reported as not enabled
    return false;
  }

  /**
   * Creates the set on the first value. A value added twice is stored once, because the set is a
   * HashSet.
   */
  public void addSelectedValue(String v) {
    if (this.selectedValues == null) {
      this.selectedValues = new HashSet<String>();
    }
    this.selectedValues.add(v);
  }

  /**
   * Returns the internal set itself, or null when nothing has been selected since the last clear,
   * so callers must check for null.
   */
  public Set<String> getSelectedValues() {
    return this.selectedValues;
  }

  @Override
  public TOF_ELEMENT buildTofElement() {
    return null;
  }

  public String getFilterName() {
    return this.name;
  }

  /**
   * Shares the same layer and column objects, but the constructor clears the selection, so the
   * copy starts with no selected values and is active.
   */
  public AttributeFilter copy() {
    return new AttributeFilter(
        this.getIdentifier(),
        this.primaryColumn,
        this.layer,
        this.valueColumn,
        this.name);
  }

  @Override
  public List<String> getAffectedFields(ApplicationLayer layer) {
    // no filters configured via the config
    return new ArrayList<String>();
  }
}
