/*
 * Query result for one WMS layer, whose columns come from the layer's registered column
 * definitions and not from result field configuration. It reports itself as not selectable,
 * sortable or exportable. It has no result source, layer config, external layers or raster filter.
 * Column lookups go through the WMS layer held as the source, and the nested child fields of every
 * column are gathered into one list.
 */
package com.tormerel.functions.impl.wmsresult;

import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.Column;
import com.tormerel.functions.geoserver.wms.WmsAppRegistry;
import com.tormerel.functions.geoserver.wms.WmsLayer;
import com.tormerel.functions.impl.ColumnDef;
import com.tormerel.functions.impl.ColumnFactory;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.ResultSource;
import com.tormerel.functions.impl.external.AbstractExternalLayer;
import com.tormerel.functions.impl.external.NestedField;
import com.tormerel.functions.impl.options.ResultOptions;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.filter.RasterCatalogFilter;

import java.util.ArrayList;
import java.util.List;

public class WmsResult extends QueryResult {

  private ColumnFactory columnFactory;
  private String  layerName;

  {
    // Instance initializer: every result builds its column factory from the WMS primary key before
    // the constructor body runs.
    columnFactory = ColumnFactory.of( WmsAppRegistry.PRIMARY_KEY);
  }

  public WmsResult(WmsLayer wmsLayer)
  {
    super(wmsLayer, null, null, QueryKind.RESULTS, ResultOptions.DONT_USE );
    // The layer name is captured once at construction, so getLayerName does not go back to the
    // layer.
    layerName = wmsLayer.getName();
  }

  @Override
  protected ColumnDef<RESULTFIELD_Config> createColumnDef( Column column, RESULTFIELD_Config fieldOptions )
  {
    // Columns are never built from result field settings here; getColumns supplies them directly
    // from the layer.
    return null;
  }

  public ColumnDef<RESULTFIELD_Config> findColumn (String name)
  {
    return ((WmsLayer) getSource()).findColumnDef( name );
  }

  public List<NestedField> getSubFields()
  {
    List<NestedField> list = new ArrayList<>();
    for (WmsAppRegistry fieldDef  : ((WmsLayer) getSource()).getColumns())
    {
      // Columns without children are skipped; columns with 2 and 0 children give a list of 2
      // fields.
      if (fieldDef.getChildren() != null)
        list.addAll( fieldDef.getChildren() );
    }
    return list;
  }

  @Override
  public List<ColumnDef<RESULTFIELD_Config>> getColumns()
  {
    List<ColumnDef<RESULTFIELD_Config>> list = new ArrayList<>();
    for (WmsAppRegistry fieldDef  : ((WmsLayer) getSource()).getColumns())
      list.add(fieldDef);
    return list;
  }

  @Override
  public boolean isSelectable()
  {
    return false;
  }

  @Override
  public ResultSource getResultSource()
  {
    return null;
  }

  @Override
  public LAYER_Config getLayerConfig()
  {
    return null;
  }

  @Override
  public String getLayerName()
  {
    return layerName;
  }

  @Override
  public ColumnFactory getColumnFactory()
  {
    return columnFactory;
  }

  @Override
  public List<AbstractExternalLayer<?, RESULTFIELD_Config>> getExternalLayers()
  {
    return new ArrayList<>();
  }

  @Override
  public boolean isSortable()
  {
    return false;
  }

  @Override
  public boolean isExportable()
  {
    return false;
  }

  @Override
  public RasterCatalogFilter getRasterCatalogFilter()
  {
    return null;
  }

  @Override
  public Column getColumn( String name )
  {
    // Uses the same name lookup as findColumn, through the WMS layer.
    return findColumn( name );
  }
}
