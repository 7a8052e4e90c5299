/*
 * A QueryRecordSet for a table that is joined to a map layer. The constructor hands all arguments
 * except the layer to the parent, then attaches the layer through the same service source. The set
 * reports its record-set type as JOIN_TABLE and is never selectable.
 */
package com.tormerel.functions.impl.querying.join;

import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.ViewId;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.crs.ProjectionSelectionResult;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.compositekeys.KeyType;
import com.tormerel.functions.selection.QueryRecordSet;
import com.tormerel.functions.selection.RecordSetType;

import java.util.Optional;

public class TableJoinLayer extends QueryRecordSet {

  public TableJoinLayer(final ServiceSource<?> serviceSource, final KeyType keyType, final ViewId viewId,
      final String sourceName, final AbstractQueryResult queryResult, final TABLE_Config tableConfig,
      final ConfigurableLayer<?> mapLayer, final Optional<ProjectionSelectionResult> projection) {

    super(serviceSource, keyType, viewId, sourceName, queryResult, tableConfig, projection);
    // The layer is attached only after the parent constructor has finished, so that constructor
    // runs without it.
    attachLayer(serviceSource, mapLayer);
  }

  /**
   * Returns false for every instance; no state is consulted.
   */
  protected boolean isSelectable() {
    return false;
  }

  @Override
  protected RecordSetType getQueryConfig() {
    return RecordSetType.JOIN_TABLE;
  }
}
