/*
 * Query description for a WMS query layer, whose result is set from outside after construction.
 * The data source and the feature table both come from the WmsResult given to setResult, so before
 * that call they are null and only a trace message is logged. The layer source is the base layer
 * source, cast to WMS layer options.
 */
package com.tormerel.functions.impl.wmsresult;

import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.WmsLayerOptions;
import com.tormerel.functions.impl.BaseResultQueryDesc;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.querying.user.layer.WmsQueryLayer;

public class QueryDescWms extends BaseResultQueryDesc
{
  private final WmsQueryLayer  query;
  private WmsResult      result;

  public QueryDescWms(WmsQueryLayer queryLayer)
  {
    super(queryLayer, QueryKind.RESULTS);
    this.query = queryLayer;
  }


  /**
   * WMS queries use no query builder; callers get null.
   */
  @Override
  public QueryBuilder getQueryBuilder()
  {
    // Ignore the query builder
    return null;
  }

  public WmsResult getResult() {
    if (result == null ) {
      Logs.UTIL.trace( "result fields not set on QueryDescWMS", null );
    }
    return result;
  }

  @Override
  public DataSource getDataSource()
  {
    WmsResult result = getResult();
    return (result == null) ? null : result.getSource();
  }

  public WmsLayerOptions getWmsQuery()
  {
    return (WmsLayerOptions) super.getLayerSource();
  }

  public void setResult (WmsResult result)
  {
    this.result = result;
  }

  /**
   * Comes from the query layer given at construction, not from the result.
   */
  public AResourceLayerWms<?, ?> getLayerResource ()
  {
    return query.getLayerCategory();
  }

  @Override
  public LayerSource getLayerSource()
  {
    return getWmsQuery();
  }

  @Override
  public FeatureTable getFeatureTable()
  {
    return getResult();
  }
}
