/*
 * Defines the result fields of a full-text search query that has no project-level query result.
 * The display always uses the object-name column, routing is always required, and there is no
 * custom display. When the base class asks for a configured field, the request goes through
 * getColumnForField. There the ID and FTS_ID columns are looked up by name and registered with
 * addColumn, and every other field goes straight to the base implementation.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.ConcatenatedColumns;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.querying.results.ResultFieldsQueryNoProject;

public class FtsResultFieldsQuery extends ResultFieldsQueryNoProject {

  public FtsResultFieldsQuery(ApplicationLayer layer, RESOURCE_BUNDLE qryBundle, FieldUsage fieldUsage) {
    super(layer, null, qryBundle, DisplayTarget.RESULTS, fieldUsage);
  }

  @Override
  protected ConcatenatedColumns createResultField(DataColumn resultField) {
    return ConcatenatedColumns.forColumn(FtsColumn.OBJECTNAME);
  }
  
  @Override
  public boolean hasCustomDisplay() {
    return false;
  }

  @Override
  public boolean isRoutingRequired() {
    return true;
  }
  
  /**
   * Calls the super versions of getColumn and createConfiguredField so that it does not re-enter
   * the override below, which would recurse without end.
   */
  protected ParameterizedField<RESULTFIELD_Config> getColumnForField(DataColumn ff, RESULTFIELD_Config rfd) {
    if (FtsColumn.ID.getName().equals(ff.getName()) || FtsColumn.FTS_ID.getName().equals(ff.getName())) {
      // reuse an existing column for these fields before creating a new one
      ParameterizedField<RESULTFIELD_Config> column = super.getColumn(ff.getName());
      if (column == null) {
        column = super.createConfiguredField(ff, rfd);
      }
      addColumn(column);
      return column;
    } else {
      return super.createConfiguredField(ff, rfd);
    }
  }

  @Override
  public String getLayerName() {
    // Falls back to the literal "<FtsQuery>" when no query result config is set.
    String layerName = "<FtsQuery>";
    if (getQueryResultConfig() != null) 
      layerName = getQueryResultConfig().getId_Queryresult();
    return layerName;
  }

  @Override
  protected ParameterizedField<RESULTFIELD_Config> createConfiguredField(DataColumn resultField, RESULTFIELD_Config data) {
    return getColumnForField(resultField, data);
  }

}
