package com.tormerel.functions.impl.filter2;

import com.tormerel.comm.beans.wocomm_cs.TOF_ELEMENT;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.impl.filter3.ContentConditionFilter;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter whose condition comes from the stored queries of a query layer
 */
public class StoredQueryFilter extends UserFilter<ContentConditionFilter> {

  private final ContentConditionFilter entry;
  // Will be needed for the copy method
  private final UserQueryLayer layer;

  /**
   * Throws for a null layer. The layer is kept so copy can build an equal filter.
   */
  StoredQueryFilter(String identifier, UserQueryLayer layer) {
    super(identifier, null);
    if (layer == null) {
      throw new IllegalArgumentException("Target layer is missing!");
    }
    this.layer = layer;
    this.entry = new ContentConditionFilter(layer);
    this.addFilter(entry);
  }

  public void setCondition(Condition condition) {
    entry.setCondition(condition);
  }

  @Override
  public TOF_ELEMENT buildTofElement() {
    return null;
  }

  /**
   * The copy keeps the identifier but not the condition.
   */
  public StoredQueryFilter copy() {
    return new StoredQueryFilter(this.getIdentifier(), this.layer);
  }

  @Override
  public List<String> getAffectedFields(ApplicationLayer layer) {
    // only add the search columns if this filter
    // is for this layer
    if (entry != null && entry.getLayer().getFeatureLayer().equals(layer)) {
      return this.collectQueryColumns();
    }
    return new ArrayList<String>();
  }

  /**
   * Only search fields of enabled stored queries that use their search as a filter count;
   * duplicates are kept.
   */
  private List<String> collectQueryColumns() {
    List<String> affectedFields = new ArrayList<String>();
    // affected fields are all filtering stored queries
    // which use the search fields
    UserQueryContainer uql = entry.getLayer();
    List<UserStoredQuery> storedQueries = uql.getUserQuery().getEnabledStoredQueries();

    for (UserStoredQuery sq : storedQueries) {
      if (sq.isUseSearchAsFilter()) {
        for (SEARCHFIELD_Config sf : sq.getSearchFields(false)) {
          affectedFields.add(sf.getSelfield());
        }
      }
    }
    return affectedFields;
  }
}
