/*
 * Holds fixed conditions, with one FixedConditionFilter added for each addCondition call. The
 * identifier is the config's external call id when set, or else a fresh UID. buildTofElement
 * produces a collapsed tree entry with the filter's name, tip, active flag and affected query ids,
 * but no per-value records. getAffectedFields runs each filter that belongs to the given layer and
 * lists that layer's columns that the resulting condition restricts.
 */
package com.tormerel.functions.impl.filter2;

import com.tormerel.comm.beans.wocomm_cs.TOF_ELEMENT;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.project.FILTER_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.filter3.FixedConditionFilter;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter with a fixed condition per layer
 */
public class ConditionFilter extends UserFilter<FixedConditionFilter> {

  ConditionFilter(FILTER_Config config) {
    super(StringUtil.createUID(), config);
  }

  public void addCondition(AUserLayer<?> layer, Condition condition) {
    this.addFilter(new FixedConditionFilter(layer, condition));
  }

  @Override
  public TOF_ELEMENT buildTofElement() {
    final Messages messageSource = Messages.getInstance();
    final Language language = Language.current();

    String filterTip = messageSource.getMessage(language, "TOF.TIP.FILTER", true);

    // layer entry
    TOF_ELEMENT result = new TOF_ELEMENT();
    result.setJsxid(this.getIdentifier());
    result.setJsxtext(this.getName());
    result.setJsximg("");
    result.setJsxtip(filterTip);
    // The tree expects "1" for an active filter and "0" for an inactive one.
    result.setJsxchecked(this.isActive() ? "1" : "0");
    result.setSyn_Affected_Queries(this.getAffectedQueryIds());
    result.setInit_Expanded(this.isInitExpanded());
    // The entry starts collapsed, and isInitExpanded sets the expansion flag separately.
    result.setJsxopen("0");

    result.getRecords();

    return result;
  }

  @Override
  public List<String> getAffectedFields(ApplicationLayer layer) {
    List<String> affectedFields = new ArrayList<String>();
    for (FixedConditionFilter filter : this.getFilters()) {
      // Only conditions whose layer has the requested feature layer count, so conditions for other
      // layers add no fields.
      if (filter.getLayer().getFeatureLayer().equals(layer)) {
        Filter2 f = filter.filter(FilterScope.FILTERING_ATTRIBUTIVE_QUERY_RESULT, null);
        if (!f.isEmpty()) {
          for (DataColumn col : layer.getColumns()) {
            // A non-null restriction means the column takes part in the condition. If several
            // conditions restrict the same column, the column name is added once for each.
            if (f.getCondition().restrictToField(col) != null) {
              affectedFields.add(col.getName());
            }
          }
        }
      }
    }
    return affectedFields;
  }
}
