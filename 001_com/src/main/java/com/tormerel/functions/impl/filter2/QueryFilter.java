/*
 * Applies one user query's condition to a query layer. The layer's query id is the identifier. If
 * the layer has no query or its query has no id, the filter stays inactive and has no entry.
 * Otherwise the single SettableConditionFilter starts with a default condition on the primary
 * column, chosen by the config's default feature visibility. setCondition swaps in the user's
 * condition and restores the default when given null. getAffectedFields lists the visible search
 * fields of the query.
 */
package com.tormerel.functions.impl.filter2;

import com.tormerel.comm.beans.wocomm_cs.TOF_ELEMENT;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.project.EXT_FILTER_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.impl.filter3.SettableConditionFilter;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter whose condition is set from a user query, falling back to a default condition
 */
public class QueryFilter extends UserFilter<SettableConditionFilter> {

  private final SettableConditionFilter entry;
  private final Condition defaultCondition;
  private final UserQueryLayer layer;
  /**
   * The layer as given to the constructor. It is kept even when no query was found, so copy can
   * rebuild the filter.
   */
  private final UserQueryLayer sourceLayer;
  private final EXT_FILTER_Config extConfig;
  private final UserQuery userQuery;

  QueryFilter(EXT_FILTER_Config extConfig, UserQueryLayer layer) {
    // queryIdOf throws for a null layer and returns null when there is no usable query, so the
    // identifier may be null.
    super(queryIdOf(layer), null);
    this.extConfig = extConfig;
    this.sourceLayer = layer;
    this.userQuery = resolveQuery(layer);
    if (this.userQuery != null) {
      this.layer = layer;
      // When features are visible by default, the default is the trueOn condition and the filter
      // starts inactive. Otherwise it is the falseOn condition and the filter starts active.
      if (extConfig.isDefault_Feature_Visibility()) {
        this.defaultCondition = CompConstant.trueOn(layer.getPrimaryColumn());
      }
      else {
        this.defaultCondition = CompConstant.falseOn(layer.getPrimaryColumn());
      }

      this.entry = new SettableConditionFilter(layer, this.defaultCondition);
      this.addFilter(this.entry);
      if (extConfig.isDefault_Feature_Visibility()) {
        this.setActive(false);
      }
      else {
        this.setActive(true);
      }
    }
    else {
      // With no usable query, these fields stay null, so setCondition must not be called on such
      // an instance.
      this.defaultCondition = null;
      this.layer = null;
      this.entry = null;
      this.setActive(false);
    }
  }

  public UserQueryLayer getLayer() {
    return this.layer;
  }

  public UserQuery getUserQuery() {
    return this.userQuery;
  }

  private static UserQuery resolveQuery(UserQueryLayer layer) {
    if (null == layer) {
      throw new IllegalArgumentException("Target layer cannot be null here");
    }
    UserQuery query = layer.getUserQuery();

    // A query counts only when it has a non-null id, because that id becomes the filter
    // identifier.
    if (query != null && query.getQueryId() != null) {
      return query;
    }

    // no query or no query id
    return null;
  }

  public static String queryIdOf(UserQueryLayer layer) {
    UserQuery query = resolveQuery(layer);
    if (query != null) {
      return query.getQueryId();
    }
    return null;
  }

  /**
   * A non-null condition always activates the filter. A null condition restores the default
   * condition and the active state chosen in the constructor.
   */
  public void setCondition(Condition condition) {
    if (condition != null) {
      this.entry.setCondition(condition);
      this.setActive(true);
    }
    else {
      this.entry.setCondition(this.defaultCondition);
      if (this.extConfig.isDefault_Feature_Visibility()) {
        this.setActive(false);
      }
      else {
        this.setActive(true);
      }
    }
  }

  @Override
  public TOF_ELEMENT buildTofElement() {
    return null;
  }

  /**
   * Rebuilds from the config and the source layer, so the copy goes back to the default condition
   * and active state instead of keeping the current ones.
   */
  public QueryFilter copy() {
    return new QueryFilter(this.extConfig, this.sourceLayer);
  }

  @Override
  public List<String> getAffectedFields(ApplicationLayer layer) {
    List<String> affectedFields = new ArrayList<String>();
    for (SettableConditionFilter filter : this.getFilters()) {
      if (filter.getLayer().getFeatureLayer().equals(layer)) {
        // Lists the query's visible search fields instead of checking the condition against
        // columns. Each layer filter that belongs to the given layer adds them again.
        for (SEARCHFIELD_Config sf : filter.getLayer().getUserQuery().getVisibleSearchFields()) {
          affectedFields.add(sf.getSelfield());
        }
      }
    }
    return affectedFields;
  }
}
