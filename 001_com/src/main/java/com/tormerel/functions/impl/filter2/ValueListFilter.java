/*
 * Offers the coded values of a domain as a checklist. The constructor reads the domain's FILTER
 * section into an ordered map of toggles keyed by value id, and all toggles start unchecked.
 * Checking or unchecking a value marks the cached selection as stale and makes the filter active
 * exactly when at least one value is checked. getSelectedValues turns the checked toggles' display
 * names into domain codes. buildTofElement emits one child record per value in map order, and
 * getAffectedFields lists the layer columns restricted by each ChoiceFilter's condition.
 */
package com.tormerel.functions.impl.filter2;

import com.tormerel.comm.beans.wocomm_cs.TOF_ELEMENT;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.project.FILTER_Config;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSection;
import com.tormerel.core.data.Domain;
import com.tormerel.core.data.ValueFormatter;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.filter3.ChoiceFilter;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Filter for Choice lists.
 */
@SuppressWarnings("rawtypes")
public class ValueListFilter extends UserFilter<ChoiceFilter> {

  private final CodedValueDomain dataSource;
  /**
   * Toggles keyed by value id in the order returned by ValueComparator.sortByValue. The keys do
   * not change after construction.
   */
  private final Map<String, NamedToggle> values;
  /**
   * Set when a toggle changes, so the next getSelectedValues rebuilds valueList instead of
   * returning the cached one.
   */
  private boolean dirty;
  private List<String> valueList;

  ValueListFilter(FILTER_Config config, CodedValueDomain dataSource) {
    super(StringUtil.createUID(), config);
    Map<String, NamedToggle> values = new LinkedHashMap<String, NamedToggle>();
    this.dataSource = dataSource;
    // we filter the filter data source by the section for this filter
    Cursor reader = this.dataSource instanceof ValueFormatter ? ((ValueFormatter) this.dataSource).findAll(DataSection.FILTER)
        : ((Domain) this.dataSource).iterator(DataSection.FILTER);
    // The first column of the cursor's table supplies each value's id.
    DataColumn idColumn = (DataColumn) reader.getTable().getColumns().get(0);
    NamedToggle toggle;
    reader.reset();

    // The do-while reads the current row before calling next2, so the cursor must have at least
    // one row after reset. A repeated id replaces the earlier toggle.
    do {
      DataRow current = reader.getCurrent();
      toggle = new NamedToggle(String.valueOf(current.getValue(idColumn)), false);
      values.put(toggle.getIdentifier(), toggle);
    }
    while (reader.next2());

    this.values = ValueComparator.sortByValue(values);

    // Starts stale so the first getSelectedValues call builds the list. Until a value is checked,
    // the active state is the one the config gave the base class.
    this.dirty = true;
  }

  public void addEntry(AUserLayer<?> layer, DataColumn dataColumn) {
    this.addFilter(new ChoiceFilter(this, layer, dataColumn));
  }

  /**
   * An unknown id throws and leaves the toggles unchanged. Otherwise the cache is marked stale and
   * the active state is recomputed.
   */
  public void setValueChecked(String id, boolean isChecked) {
    if (this.values.containsKey(id)) {
      this.values.get(id).setEnabled(isChecked);
      this.dirty = true;
      this.refreshActive();
    }
    else {
      throw ThrowableUtil.create("failed to get domain value (filter id: " + this.getIdentifier() + ", domain value id (" + id
              + ")", null);
    }
  }

  /**
   * Stops at the first checked value. With no value checked the filter becomes inactive, so
   * unchecking the last value turns the filter off.
   */
  private void refreshActive() {
    for (Entry<String, NamedToggle> entry : this.values.entrySet()) {
      if (entry.getValue().isEnabled()) {
        this.setActive(true);
        return;
      }
    }
    this.setActive(false);
  }

  /**
   * With values A checked, B unchecked and C checked, this returns the domain codes of A's and C's
   * display names in map order. The same list instance is returned until a toggle changes.
   */
  public final List<String> getSelectedValues() {
    if (this.dirty) {
      this.valueList = new ArrayList<String>();
      for (NamedToggle idna : this.values.values()) {
        if (idna.isEnabled()) {
          String display = idna.getDisplayName();
          String id = this.dataSource.getCode(display);
          this.valueList.add(id);
        }
      }
      this.dirty = false;
    }
    return this.valueList;
  }

  @Override
  public TOF_ELEMENT buildTofElement() {
    final Messages messageSource = Messages.getInstance();
    final Language language = Language.current();

    String filterTip = messageSource.getMessage(language, "TOF.TIP.FILTER", true);
    String valueTip = messageSource.getMessage(language, "TOF.TIP.VALUE", true);

    // layer entry
    TOF_ELEMENT result = new TOF_ELEMENT();
    result.setJsxid(this.getIdentifier());
    result.setJsxtext(this.getName());
    result.setJsximg("");
    result.setJsxtip(filterTip);
    result.setJsxchecked(this.isActive() ? "1" : "0");
    result.setSyn_Affected_Queries(this.getAffectedQueryIds());
    result.setInit_Expanded(this.isInitExpanded());
    result.setJsxopen("0");

    // one record per domain value
    for (NamedToggle val : this.values.values()) {
      TOF_ELEMENT element = new TOF_ELEMENT();
      element.setJsxid(val.getIdentifier());
      element.setJsxtext(val.getDisplayName());
      element.setJsximg("");
      element.setJsxtip(valueTip);
      // Each value's check state goes to the tree as "1" or "0", so the tree shows the current
      // selection.
      element.setJsxchecked(val.isEnabled() ? "1" : "0");
      result.getRecords().add(element);
    }

    return result;
  }

  @Override
  public List<String> getAffectedFields(ApplicationLayer layer) {
    List<String> affectedFields = new ArrayList<String>();
    for (ChoiceFilter filter : this.getFilters()) {
      if (filter.getLayer().getFeatureLayer().equals(layer)) {
        Filter2 f = filter.filter(FilterScope.FILTERING_ATTRIBUTIVE_QUERY_RESULT, null);
        Condition condition = f.getCondition();
        // A null condition adds no fields. For example, a layer filter whose result has no
        // condition contributes nothing.
        if (condition != null) {
          for (DataColumn col : layer.getColumns()) {
            if (condition.restrictToField(col) != null) {
              affectedFields.add(col.getName());
            }
          }
        }
      }
    }
    return affectedFields;
  }
}
