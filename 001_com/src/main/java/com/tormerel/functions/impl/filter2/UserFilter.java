/*
 * Base type of the configured filters. It holds the filter's config, an identifier, an active flag
 * and a list of per-layer filters that subclasses add through addFilter. Subclasses build the tree
 * element and list the fields they affect, while this class supplies the shared pieces: the name,
 * the category, expansion, affected query ids and parameter defaults. Equality and hashing use
 * only the identifier.
 */
package com.tormerel.functions.impl.filter2;

import com.tormerel.comm.beans.wocomm_cs.TOF_ELEMENT;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.FILTER_CATEGORY_Config;
import com.tormerel.core.config.project.FILTER_Config;
import com.tormerel.core.config.project.Filter_Active_On_Off_List;
import com.tormerel.core.config.project.Filter_Status_On_Off_List;
import com.tormerel.core.config.project.PARAMETER_Config;
import com.tormerel.core.util.Identifiable;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.filter3.AbstractLayerFilter;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Base class of the user filters built from the filter configuration.
 *
 * @param <F> the type of the layer filters held by this filter
 */
public abstract class UserFilter<F extends AbstractLayerFilter> implements Identifiable {

  public final static String UNGROUPED_CATEGORY = "FILTERS.CATEGORY.UNGROUPED";

  /**
   * Taken from the config's external call id when one is set, otherwise from the id passed to the
   * constructor.
   */
  private final String identifier;
  private final FILTER_Config config;
  private final List<F> filters;
  private boolean active;

  /**
   * A null config is replaced by a default FILTER_Config so later calls can use config without a
   * null check. The identifier and active flag still test the original argument, so a null config
   * gives the passed id and an inactive filter.
   */
  public UserFilter(String id, FILTER_Config config) {
    this.filters = new ArrayList<F>();
    if (null == config) {
      this.config = new FILTER_Config();
      ThrowableUtil.logDebug(Logs.CONFIG, String.format("filter configuration for '%s' is null. Using a default configuration", id), null);
    }
    else {
      this.config = config;
    }

    if (config == null || Objects.isVoid(config.getExtcallid())) {
      this.identifier = id;
    }
    else {
      this.identifier = config.getExtcallid();
    }

    // Active only when the config's active value is ON. A missing value gives an inactive filter.
    this.active = config != null && Filter_Active_On_Off_List.ON.equals(config.getActive());
  }


  /**
   * Matches layers by their identifier and their source's identifier, not by object identity. The
   * cast holds because addFilter only accepts F.
   */
  public List<F> filtersForLayer(AUserLayer<?> layer) {
    List<F> filters = new ArrayList<F>();
    for (AbstractLayerFilter filter : this.filters) {
      if (filter.getLayer().getIdentifier().equals(layer.getIdentifier())
              && filter.getLayer().getSource().getIdentifier().equals(layer.getSource().getIdentifier())) {
        filters.add((F) filter);
      }
    }
    return filters;
  }

  /**
   * Returns the live list, not a copy.
   */
  public List<F> getFilters() {
    return this.filters;
  }

  /**
   * Gets the category identifier to which the filter belongs
   *
   * @return The identifier
   */
  public String getRefCategoryIdentifier() {
    // Returns null when the config refers to no category.
    FILTER_CATEGORY_Config category = (FILTER_CATEGORY_Config) this.config.getRef_Filter_Category();
    if (category != null) {
      return category.getIdentifier();
    }
    return null;
  }

  /**
   * By default a filter is enabled exactly when it is active. Subclasses may override this.
   */
  public boolean isEnabled() {
    return this.isActive();
  }

  protected void addFilter(F filter) {
    this.filters.add(filter);
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  @Override
  public String getIdentifier() {
    return this.identifier;
  }

  public boolean isActive() {
    return this.active;
  }

  /**
   * True only when the configured visibility equals SHOW.
   */
  public final boolean isVisible() {
    return this.config.getVisible().equals(Filter_Status_On_Off_List.SHOW);
  }

  public String getName() {
    if (this.config != null) {
      return TextUtil2.resolve(this.config.getFilter_Name());
    }
    return null;
  }

  public abstract List<String> getAffectedFields(ApplicationLayer layer);

  public abstract TOF_ELEMENT buildTofElement();

  /**
   * Collects the enabled stored queries of each query layer the current user may query
   * attributively, when one of this filter's layer filters targets that layer. Returns null when
   * there are none.
   */
  protected String getAffectedQueryIds() {
    // search using querylayer
    Set<String> queries = new HashSet<String>();

    for (UserQueryContainer ql : SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryContainer.class, EAuthorizableAction.QUERY_ATTRIBUTIVE)) {
      for (AbstractLayerFilter lf : filters) {
        if (lf.getLayer().equals(ql)) {
          UserQuery query = ql.getUserQuery();
          if (query != null) {
            List<UserStoredQuery> storedQueries = query.getEnabledStoredQueries();
            for (UserStoredQuery storedQuery : storedQueries) {
              queries.add(String.valueOf(storedQuery.getIdentifier()));
            }
          }
        }
      }
    }

    if (!queries.isEmpty()) {
      StringBuilder sb = new StringBuilder();
      // The ids come from a HashSet, so for ids 4 and 7 the result may be "4;7" or "7;4", and
      // duplicates appear once.
      for (String id : queries) {
        if (sb.length() > 0) {
          sb.append(";");
        }
        sb.append(id);
      }
      return sb.toString();
    }
    return null;
  }

  protected boolean isInitExpanded() {
    boolean init_Expanded = false;
    if (this.config != null) {
      init_Expanded = this.config.isInit_Expanded();
    }
    return init_Expanded;
  }


  /**
   * Keys are the parameter enum names as written, not in lower case like the tree ids. Returns an
   * empty map when no parameters are configured.
   */
  public Map<String, String> getParameterDefaults() {
    Map<String, String> result = new HashMap<String, String>();

    if (null != this.config && null != this.config.getPARAMETERS()) {
      for (PARAMETER_Config p : this.config.getPARAMETERS().getPARAMETERS()) {
        result.put(p.getParam_Id().name(), p.getDefault_Value());
      }
    }

    return result;
  }

  protected FILTER_Config getConfig() {
    return this.config;
  }

  /**
   * Hashes only the identifier, which matches equals, so filters with the same identifier land in
   * the same bucket.
   */
  @Override
  public int hashCode() {
    final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
    hashCodeBuilder.append(this.identifier);
    return hashCodeBuilder.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Compares exact classes, so filters of different subclasses are never equal even when their
    // identifiers match.
    if (getClass() != obj.getClass())
      return false;
    UserFilter other = (UserFilter) obj;
    if (identifier == null) {
      if (other.identifier != null)
        return false;
    }
    else if (!identifier.equals(other.identifier))
      return false;
    return true;
  }

  @Override
  public String toString() {
    final ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    toStringBuilder.append("identifier", this.identifier);
    toStringBuilder.append("isActive", this.active);
    return toStringBuilder.toString();
  }
}
