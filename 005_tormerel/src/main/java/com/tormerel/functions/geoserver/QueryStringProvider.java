/*
 * Declares formatting of a filter for a map view and of a query for an SQL syntax, plus a
 * description, on a copyable object with a lifecycle.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.data.query.syntax.SqlSyntax;
import com.tormerel.core.util.Copyable;
import com.tormerel.functions.map.view.MapView;

/**
 * Object that formats filter and query conditions.
 */
public interface QueryStringProvider extends Copyable, Lifecycle
{
    String formatFilter(MapView mapView);

    String getDescription();

    String formatQuery(SqlSyntax syntax);
}
