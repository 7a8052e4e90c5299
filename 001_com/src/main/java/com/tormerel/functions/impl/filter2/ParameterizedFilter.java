/*
 * Builds a filter whose conditions depend on configured parameters. buildTofElement sends each
 * parameter to the tree with its control type, labels, list values and a default value, and it
 * turns "<current date>" defaults into a formatted date. Values sent back by the client are stored
 * through addParamValue in a map keyed by the number after the underscore in the parameter id. The
 * MapContentFilter entries get this instance, so they can read those values. getAffectedFields
 * lists the columns restricted by the conditions that belong to a given layer.
 */
package com.tormerel.functions.impl.filter2;

import com.tormerel.comm.beans.wocomm_cs.TOF_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.Tof_Param;
import com.tormerel.comm.beans.wocomm_cs.Tof_Param_Type_List;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.project.FILTER_Config;
import com.tormerel.core.config.project.PARAMETERS_Config;
import com.tormerel.core.config.project.PARAMETER_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.format.Granularity;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.filter3.MapContentFilter;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.time.DateUtils;

/**
 * Filter with configured parameters.
 */
public final class ParameterizedFilter extends UserFilter<MapContentFilter> {

  /**
   * Matches "<current date>", optionally followed by a sign and digits, with whitespace allowed.
   * For "<current date> - 3", group 1 is "- 3". It has no group when there is no offset.
   */
  private static final Pattern DATE_PATTERN = Pattern.compile("<current date>[\\s]*([\\+-][\\s]*[0-9]+)?");

  /**
   * Client-supplied parameter values, keyed by the numeric suffix of the parameter id. A later
   * value for the same key replaces the earlier one.
   */
  private Map<Integer, String> paramValues = new HashMap<Integer, String>();

  ParameterizedFilter(FILTER_Config filterConfig) {
    super(StringUtil.createUID(), filterConfig);
  }

  public void addEntry(AUserLayer<?> layer, Condition condition) {
    this.addFilter(new MapContentFilter(this, layer, condition));
  }

  @Override
  public TOF_ELEMENT buildTofElement() {
    final Messages messageSource = Messages.getInstance();
    final Language language = Language.current();

    String filterTip = messageSource.getMessage(language, "TOF.TIP.FILTER", true);

    // layer entry
    TOF_ELEMENT tofElementResult = new TOF_ELEMENT();
    tofElementResult.setJsxid(this.getIdentifier());
    tofElementResult.setJsxtext(this.getName());
    tofElementResult.setJsximg("");
    tofElementResult.setJsxtip(filterTip);
    tofElementResult.setJsxchecked(this.isActive() ? "1" : "0");
    tofElementResult.setSyn_Affected_Queries(this.getAffectedQueryIds());
    tofElementResult.setInit_Expanded(this.isInitExpanded());

    // add parameters for the parameter filter
    PARAMETERS_Config parameters = this.getConfig().getPARAMETERS();

    // A filter without parameters is disabled in its config and yields null instead of a tree
    // element, so callers must handle a null result.
    if (parameters == null) {
      this.getConfig().disable("excluding the parameterized filter because there are no parameters configured", null, LOG_ERROR_CODE.FILTER_EXCLUDED);
      return null;
    }

    for (PARAMETER_Config param : parameters.getPARAMETERS()) {
      Tof_Param tofParam = new Tof_Param();
      // The id is the parameter enum name in lower case. addParamValue compares names without
      // regard to case, so keys sent back with this id still match.
      tofParam.setId(param.getParam_Id().name().toLowerCase());
      tofParam.setControlType(Tof_Param_Type_List.fromValue(param.getControl_Type().value()));
      tofParam.setNote(TextUtil2.resolve(param.getParameter_Note()));
      tofParam.setName(TextUtil2.resolve(param.getParameter_Name()));
      tofParam.setValues(param.getListvalues());
      tofParam.setChecked(param.isDefault_Checked());

      String defaultValue = param.getDefault_Value();

      // do some date handling
      if (defaultValue != null) {
        Matcher m = DATE_PATTERN.matcher(defaultValue);
        // find() matches anywhere in the string, and the whole default value is then replaced by
        // the computed date, not only the matched part.
        if (m.find()) {
          String dif = m.group(1);
          if (dif == null) {
            dif = "0";
          }
          else {
            // Removing whitespace and a leading plus turns "- 3" into "-3" and "+ 2" into "2",
            // which parseInt accepts. A digit string outside the int range makes parseInt throw.
            dif = dif.replaceAll("\\s", "");
            dif = dif.replaceAll("\\+", "");
          }
          DateFormatter formatter = DateFormatter.getInstance();
          // The offset is in days from now, so "-3" gives the date three days ago, formatted to
          // day precision.
          defaultValue = formatter.format(DateUtils.addDays(new Date(), Integer.parseInt(dif)), Granularity.DAY);
        }
      }

      tofParam.setDefaultValue(defaultValue);

      tofElementResult.getParams().add(tofParam);
    }

    return tofElementResult;
  }

  /**
   * The config must have parameters here. A key that matches no configured parameter is ignored. A
   * matching key must have an integer after its first underscore, because that number becomes the
   * map key, so "X_3" is stored under 3.
   */
  public void addParamValue(String key, String value) {
    for (PARAMETER_Config config : this.getConfig().getPARAMETERS().getPARAMETERS()) {
      if (config.getParam_Id().name().equalsIgnoreCase(key)) {
        this.paramValues.put(Integer.valueOf(key.split("_")[1]), value);
      }
    }
  }

  /**
   * Returns the live map, so changes made by callers affect this filter.
   */
  public Map<Integer, String> getParamValues() {
    return this.paramValues;
  }

  @Override
  public List<String> getAffectedFields(ApplicationLayer layer) {
    ArrayList<String> affectedFields = new ArrayList<String>();
    for (MapContentFilter filter : this.getFilters()) {
      appendMatches(layer, filter, affectedFields);
    }
    return affectedFields;
  }

  /**
   * Adds the names of the layer's columns restricted by the filter's condition, but only when the
   * filter belongs to that layer and its result is not empty.
   */
  private static void appendMatches(ApplicationLayer appLayer, MapContentFilter filter, List<String> target) {
    if (filter.getLayer().getFeatureLayer().equals(appLayer)) {
      Filter2 f = filter.filter(FilterScope.FILTERING_ATTRIBUTIVE_QUERY_RESULT, null);

      if (f.isEmpty()) {
        return;
      }

      for (DataColumn col : appLayer.getColumns()) {
        if (f.getCondition().restrictToField(col) != null) {
          target.add(col.getName());
        }
      }
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("UserFilterParameterized [");
    if (this.paramValues != null) {
      builder.append("params=").append(this.paramValues).append(", ");
    }
    if (this.getConfig() != null) {
      builder.append("filterConfig=").append(this.getConfig());
    }
    builder.append("]");
    return builder.toString();
  }
}
