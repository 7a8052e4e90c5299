/*
 * Wraps a layer selection so that a buffer geometry is shown next to the source's selected
 * features, drawn with a symbol taken from the source's buffer configuration. Construction links
 * buffers into a chain: a buffer built over another buffer marks that inner one as wrapped. A
 * wrapped buffer stops contributing its source records and buffer overlay, so only the outermost
 * one draws them. getRecords re-applies the stored selection keys onto the source on every call,
 * which changes the source's selection state as a side effect. Removing a record goes through both
 * this set and its source.
 */
package com.tormerel.functions.selection;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.core.config.project.BUFFER_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.symbology.GeometryOverlay;
import com.tormerel.functions.impl.symbology.RenderedGeometry;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.compositekeys.KeyType;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.gui5.b.tools.BufferToolHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class BufferRecordSet
    extends LayerSelection
{

    private final FeatureDescription layer;
    private final boolean showBuffer;
    /**
     * Set to true only by an outer BufferRecordSet's constructor; nothing in this class clears it
     * again.
     */
    private boolean wrapped;
    private LayerSelection source;
    private final Set<FeatureKey> selections;
    /**
     * Null whenever the set is built without a source.
     */
    private final SymbolRenderer<?, ?> bufferEngine;


    public BufferRecordSet
    (ServiceSource<?> service, ViewId viewId, String name, AbstractQueryResult queryResult, LAYER_Config layerConfig,
     FeatureDescription layer, boolean showBuffer, LayerSelection source, Set<FeatureKey> selections) {
        super ( service, KeyType.QUERY, viewId, name, queryResult, layerConfig, Optional.empty ( ) );
        this.layer = layer;
        wrapped = false;
        this.showBuffer = showBuffer;
        this.source = source;
        // Only one level is marked: in a buffer of a buffer of a buffer, each constructor marks
        // just its direct inner buffer, and that inner buffer's own constructor has already marked
        // the innermost.
        if ( this.source instanceof BufferRecordSet) {
            ( (BufferRecordSet) this.source ).wrapped = true;
        }
        this.selections = selections;
        if ( source != null) {
            // The buffer symbol comes from the configuration found for the source's parameter and
            // from the point collection type of this buffer layer's geometry.
            final BUFFER_Config config = BufferToolHandler.findBufferConfig ( source.getParameter ( ) );
            bufferEngine = SymbolKind.fromPointColl ( layer.getPoints ( ).getPointCollType ( ) ).symbolForBuffer ( config, RestContext
                    .getInstance ( ) );
            if ( Logs.SELECTION.isTraceEnabled ( ) ) {
                Logs.SELECTION.trace ( this.toString ( )+" created" );
            }
        } else {
            bufferEngine = null;
        }
    }

    protected synchronized ClientRecordSet findResult ( FeatureKey key ) {
        // Both removals always run, so the key leaves this set and the source alike; this set's
        // removed record wins, and the source's is returned only when this set held none.
        ClientRecordSet result = super.removeRecord ( key );
        ClientRecordSet source = null;
        if ( getGeoLayer ( ) != null) {
            source = getGeoLayer ( ).removeRecord ( key );
        }
        if ( result == null) {
            result = source;
        }
        return result;
    }

    @Override
    public synchronized List<GeometryOverlay> getSelectionOverlays ( ) {
        final List<GeometryOverlay> overlays = new ArrayList<> ( );
        // A wrapped buffer adds no geometry of its own, but the inherited overlays are still
        // appended after any buffer geometry.
        if ( !wrapped && showBuffer && layer.getPoints ( ) != null) {
            final GenericFeature geo = layer.createFeatureQuery ( bufferEngine );
            overlays.add ( new RenderedGeometry ( geo, null ) );
        }
        final List<GeometryOverlay> base = super.getSelectionOverlays ( );
        overlays.addAll ( base );
        return overlays;
    }

    @Override
    public List<GeometryOverlay> getRecords ( ) {
        final List<GeometryOverlay> result = new ArrayList<> ( );
        if ( !wrapped) {
            if ( source != null) {
                // Clearing first means the source ends up with exactly the stored keys selected,
                // whatever was selected before.
                source.setAllSelected ( false );
                for ( final FeatureKey next : selections ) {
                    source.setFeatureSelected ( next, true );
                }
                final List<GeometryOverlay> list = source.getRecords ( );
                result.addAll ( list );
            }
            // An unwrapped buffer with showBuffer set adds its buffer geometry and the inherited
            // overlays here, in addition to the source's records.
            if ( showBuffer) {
                final List<GeometryOverlay> overlays = getSelectionOverlays ( );
                result.addAll ( overlays );
            }
        }
        // The inherited records are appended last and are returned even for a wrapped set.
        result.addAll ( super.getRecords ( ) );
        return result;

    }

    /**
     *  {@inheritDoc}
     */
    @Override
    protected RecordSetType getQueryConfig ( ) {
        return RecordSetType.BUFFER;
    }

    /**
     *  {@inheritDoc}
     */
    @Override
    public boolean isActive() {
        // Reports the wrapped flag, so a buffer counts as active only once an outer buffer has
        // been built over it.
        return wrapped;
    }
    public LayerSelection getGeoLayer()
    { 
        return source; 
    }
    public void setSource ( LayerSelection source ) { 
        this.source = source;
    }

    public EnvelopeSyn showInToc ( ) {
        return layer.getExtent ( );
    }
    public Set<FeatureKey> getSelections ( ) { 
        return selections;
    }
    @Override
    protected ClientRecordSet removeRecord( FeatureKey id ) {
        return findResult ( id );
    }
}
