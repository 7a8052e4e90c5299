/*
 * Adapts a SelectableResource, supplied by the subclass through getDelegate, into a GeometryLayer
 * by forwarding calls to it. getDelegate is called again in every method, so nothing about the
 * delegate is cached here. Geometry-specific methods forward only when the delegate is itself a
 * GeometryLayer and otherwise return fixed defaults. The final methods are fixed as pure
 * forwarding, while the others may be overridden by subclasses.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.functions.geoserver.GeometryLayer;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.lookup.SelectableResource;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * extends a {@link SelectableResource} with GeometryLayer functionality
 */
public abstract class DelegatingLayer implements GeometryLayer
{
  /**
   * Optional name of the delegate column reported as the primary column; null keeps the delegate's
   * own primary column.
   */
  private final String columnName;

  protected DelegatingLayer(String columnName)
  {
    this.columnName = columnName;
  }

  protected abstract SelectableResource getDelegate();

  @Override
  public final DataColumn getPrimaryColumn()
  {
    // With columnName "ID" the primary column is whatever the delegate returns for "ID", even when
    // the delegate declares another primary column.
    if(columnName!=null)
      return getDelegate().getColumn(columnName);
    else
      return getDelegate().getPrimaryColumn();
  }
  
  @Override
  public ValueList getPossibleValues(DataColumn column, ResultDescription q, Filter2 filter)
  {
    return getDelegate().getPossibleValues(column, q, filter);
  }

  @Override
  public final boolean canVisualize()
  {
    return getDelegate().canVisualize();
  }

  @Override
  public final SqlDialect getSqlSyntax()
  {
    return getDelegate().getSqlSyntax();
  }

  @Override
  public final String getName()
  {
    return getDelegate().getName();
  }

  @Override
  public final String getNativeIdentifier()
  {
    return getDelegate().getNativeIdentifier();
  }

  @Override
  public List<? extends DataColumn> getColumns()
  {
    return getDelegate().getColumns();
  }

  @Override
  public final DataColumn getColumn(String name)
  {
    return getDelegate().getColumn(name);
  }

  @Override
  public final DataColumn getDisplayColumn()
  {
    return getDelegate().getDisplayColumn();
  }

  @Override
  public final ViewId getNewGenIdentifier()
  {
    return getDelegate().getNewGenIdentifier();
  }

  @SuppressWarnings("unchecked")
  @Override
  public Cursor select(AbstractQueryFunction<?> query)
  {
    return getDelegate().select(query);
  }

  @Override
  public Object getResource()
  {
    return getDelegate().getResource();
  }

  @Override
  public void track()
  {
    getDelegate().track();
  }

  @Override
  public String toString()
  {
    // Uses the delegate's name, so the text follows whatever getDelegate returns at the time of
    // the call.
    return getName();
  }
  
  @Override
  public boolean isSupportsEsriPrecision() {
    return getDelegate().isSupportsEsriPrecision();
  }

  /**
   * Empty when the delegate is only a SelectableResource, which sends each geometry method below
   * to its default value.
   */
  private Optional<GeometryLayer> findGeometryDelegate()
  {
    SelectableResource resource = getDelegate();
    return resource instanceof GeometryLayer ? Optional.of((GeometryLayer)resource) : Optional.empty();
  }
  
  @Override
  public SymbolKind getGeometryType()
  {
    // A delegate that is not a GeometryLayer yields null here, as it does for getShapeField.
    return findGeometryDelegate().map(GeometryLayer::getGeometryType).orElse(null);
  }

  @Override
  public final DataColumn getShapeField()
  {
    return findGeometryDelegate().map(GeometryLayer::getShapeField).orElse(null);
  }

  @Override
  public IAxisAware.EGeometryStatus getIDStatus()
  {
    // Without a geometry delegate, the ID, M and Z statuses all report HAS_NO_VALUES rather than
    // null.
    return findGeometryDelegate().map(GeometryLayer::getIDStatus).orElse(IAxisAware.EGeometryStatus.HAS_NO_VALUES);
  }

  @Override
  public IAxisAware.EGeometryStatus getMStatus()
  {
    return findGeometryDelegate().map(GeometryLayer::getMStatus).orElse(IAxisAware.EGeometryStatus.HAS_NO_VALUES);
  }

  @Override
  public IAxisAware.EGeometryStatus getZStatus()
  {
    return findGeometryDelegate().map(GeometryLayer::getZStatus).orElse(IAxisAware.EGeometryStatus.HAS_NO_VALUES);
  }

  @Override
  public List<? extends DataColumn> getShapeDerivedFields()
  {
    // Falls back to an empty list, not null, so callers can iterate the result without a check.
    return findGeometryDelegate().map(GeometryLayer::getShapeDerivedFields).orElse(Collections.emptyList());
  }
}
