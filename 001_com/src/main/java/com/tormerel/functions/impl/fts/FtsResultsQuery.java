/*
 * Result view for full-text search results, built from a query result config, a resource bundle
 * and a security flag. It shows only the object-name column, has no custom display and always
 * requires routing.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.ConcatenatedColumns;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.maptipbase.FieldUsage;

public class FtsResultsQuery extends com.tormerel.functions.impl.querying.results.QueryResultView {

  public FtsResultsQuery(ApplicationLayer layer, QUERYRESULT_Config qrcfg, RESOURCE_BUNDLE qrbcfg, boolean secRight, FieldUsage fieldUsage) {
    super(layer, qrcfg, qrbcfg, DisplayTarget.RESULTS, secRight, fieldUsage);
  }
  
  @Override
  protected ConcatenatedColumns createResultFields(DataColumn[] columns) {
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

  @Override
  public String getLayerName() {
    // Falls back to the literal "<FtsQuery>" when no query result config is set, otherwise uses
    // its query result id.
    String layerName = "<FtsQuery>";
    if (getQueryResultConfig() != null) 
      layerName = getQueryResultConfig().getId_Queryresult();
    return layerName;
  }

}
