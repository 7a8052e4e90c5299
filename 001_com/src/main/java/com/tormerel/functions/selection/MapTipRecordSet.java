/*
 * Holds the features under a map tip for one map layer, with one record per cursor row keyed by
 * that row's primary-column value. It also keeps an optional current key naming the record the tip
 * shows. The key is set from outside and cleared by every isVisible call, so getFormattedValue
 * yields a record only between setting a key and the next visibility check. isLargerThan ranks two
 * map tip sets by the geometric dimension of their layers.
 */
package com.tormerel.functions.selection;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.DynamicSelection;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.MapTipResult;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.compositekeys.KeyType;

import java.util.Optional;

public final class MapTipRecordSet
    extends AbstractRecordset<AbstractQueryResult, MapTipResult> {

    private final MapLayer<?> layer;
    private FeatureKey selection;

    public MapTipRecordSet
            ( final ServiceSource<?> service, final ViewId viewId, final String name,
              final AbstractQueryResult queryResult,
              final LAYER_Config layerConfig, final Cursor cursor ) {
        super ( service, KeyType.QUERY, viewId, name, queryResult, layerConfig );
        // The query result's data container must be a MapLayer; its identifier is stored on every
        // record.
        layer = (MapLayer<?>) queryResult.getDataContainer ( );
        if ( !cursor.isEmpty2 ( ) ) {
            final DataColumn idColumn = cursor.getTable ( ).getPrimaryColumn ( );
            cursor.reset ( );
            do {
                // Each cursor row must also be a FeatureGeometryProvider, or the cast throws.
                final FeatureGeometryProvider feature = (FeatureGeometryProvider) cursor.getCurrent ( );
                final String value = feature.getValue ( idColumn ).toString ( );
                addRecord ( new MapTipResult ( this, layer.getIdentifier ( ), value, feature ) );
            }
            while ( cursor.next2 ( ) );
        }
        if ( Logs.SELECTION.isTraceEnabled ( ) ) {
            Logs.SELECTION.trace ( this.toString ( )+" created" );
        }
    }

    public void setSelection ( FeatureKey key ) { 
        selection = key; 
    }

    public FeatureKey getSelection ( ) {
        return selection;
    }

    public boolean hasSelection ( ) {
        return selection != null;
    }

    @Override
    public synchronized boolean isVisible ( ) {
        // Clears the current key as a side effect of checking visibility.
        selection = null;
        return super.isVisible ( );
    }

    public Optional<MapTipResult> getFormattedValue ( ) {
        // Empty when no key is set, and also when getRecord returns null for the key.
        return Optional.ofNullable ( selection ).map ( this::getRecord );
    }

    @Override
    protected String getEnvelope ( ) {
        // Returns the configured query id as text, or null when the layer config has no query.
        if ( getMapTipConfig ( ).getQUERY ( ) != null) {
            return String.valueOf ( getMapTipConfig ( ).getQUERY ( ).getId_Query ( ) );
        }
        return null;
    }
    @Override
    public DynamicSelection getLabel ( ) {
        return null;
    }

    @Override
    public LayerSource getDescriptor ( ) {
        return null;
    }

    public boolean isLargerThan ( MapTipRecordSet other ) {
        // Strict comparison: a polygon layer is larger than a line layer (2 > 1), two point layers
        // (0 and 0) are not larger than each other, and an unknown kind (-1) is never larger than
        // a known one.
        return dimensionOf ( this.layer.getGeometryType ( ) )>dimensionOf ( other.layer.getGeometryType ( ) );
    }

    /**
     * The dimension of the geometry kind: 2 for areas, 1 for lines, 0 for points, -1 for an
     * unknown or missing kind.
     */
    private static int dimensionOf ( SymbolKind kind ) {
        if ( kind==null ) {
            return -1;
        }
        switch ( kind ) {
            case POLYGON:
            case MULTIPATCH:
                return 2;
            case POLYLINE:
                return 1;
            case POINT:
            case MULTIPOINT:
                return 0;
            default:
                return -1;
        }
    }

    public LAYER_Config getMapTipConfig ( ) {
        return (LAYER_Config) super.getParameter ( );
    }

    @Override
    protected RecordSetType getQueryConfig ( ) {
        return RecordSetType.MAPTIP;
    }

    @Override
    public boolean isSingleRecord ( ) {
        // Always single-record, in contrast to MultiLayerRecordSet.
        return true;
    }

    @Override
    public IPointColl getPointCollection ( ) {
        return null;
    }

    @Override
    public ConfigParameter getParameter ( ) {
        return getMapTipConfig ( );
    }
}
