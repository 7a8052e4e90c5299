/*
 * Collects the features that a multi-layer query returned for one layer, turning each cursor row
 * into a record keyed by its primary-column value. The cursor's error, pre-grouped overlays and
 * point collection are captured at construction. getRecords turns the set into drawable overlays:
 * it always includes the pre-grouped ones and, when the selection mode is active, adds one overlay
 * per record drawn with the layer's default symbology from the table of contents. filterBy calls
 * selectRecords before the inherited filter, and createRecord decides the record class; subclasses
 * such as FtsRecordSet use both to complete records.
 */
package com.tormerel.functions.selection;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.GeometryHolder;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.RowGroupIterator;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MutableTocLayer;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.impl.DynamicSelection;
import com.tormerel.functions.impl.DynamicSelections;
import com.tormerel.functions.impl.symbology.GeometryOverlay;
import com.tormerel.functions.impl.symbology.RenderedGeometry;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.lookup.LayerGroup;
import com.tormerel.functions.lookup.MultiLayerResult;
import com.tormerel.functions.lookup.QueryResultsCollection;
import com.tormerel.functions.lookup.RecordSource;
import com.tormerel.functions.lookup.SelectableResource;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.compositekeys.KeyType;
import com.tormerel.functions.selection2.SelectionContainerBuilder;
import com.tormerel.functions.region.SymbolKind;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MultiLayerRecordSet
    extends AbstractRecordset<AbstractQueryResult, MultiLayerResult>
    implements RecordSource, UserTocServiceAccess {

    /**
     * The query result's data container, cast to SelectableResource in the constructor;
     * getGeometryType3 also treats it as a MapLayer when it is one.
     */
    private final SelectableResource layer;
    private final RESOURCE_BUNDLE resourceBundle;
    /**
     * Only its isActive flag is read, to decide whether getRecords draws per-record geometry.
     */
    private final QueryResultsCollection selectionMode;
    private IPointColl pointCollection;
    /**
     * Filled once in the constructor; getRecords copies it into each result and never changes it.
     */
    private final List<GeometryOverlay> renderables = new ArrayList<> ( );
    /**
     * The cursor's error as read at the end of construction, handed out by getParentView.
     */
    private final UncheckedException error;

    public MultiLayerRecordSet
        (final QueryResultsCollection type, final ServiceSource<?> service, final ViewId viewId, final String name,
         final AbstractQueryResult queryResult, final ConfigParameter layerConfig, final Cursor cursor,
         final RESOURCE_BUNDLE layerName ) {
        super ( service, KeyType.QUERY, viewId, name, queryResult, layerConfig );
        selectionMode = type;
        queryResult.getDataContainer ( );
        layer = (SelectableResource) queryResult.getDataContainer ( );
        resourceBundle = layerName;
        // An empty cursor yields a set with no records, but its error, groups and point collection
        // are still read below.
        if ( !cursor.isEmpty2 ( ) ) {
            final DataColumn idColumn = cursor.getTable ( ).getPrimaryColumn ( );
            cursor.reset ( );
            do {
                final DataRow row = cursor.getCurrent ( );
                final String value = row.getValue ( idColumn ).toString ( );
                // createRecord is overridable and runs here, inside the constructor, before any
                // subclass field is assigned.
                addRecord ( createRecord ( value, row, layer ) );
            }
            while ( cursor.next2 ( ) );
        }
        error = cursor.getError ( );
        if ( Logs.SELECTION.isTraceEnabled ( ) ) {
            Logs.SELECTION.trace ( this.toString ( )+" created" );
        }
        // Groups are taken only from a RowGroupIterator cursor and only when non-null; otherwise
        // renderables stays empty.
        if ( cursor instanceof RowGroupIterator) {
            final List<GeometryOverlay> groups = ( (RowGroupIterator) cursor ).getGroups ( );

            if ( groups != null) {
                renderables.addAll ( groups );
            }
        }

        // The point collection stays null unless the cursor is a GeometryHolder.
        if ( cursor instanceof GeometryHolder) {
            pointCollection = ( (GeometryHolder) cursor ).getPointCollection ( );
        }
    }

    @Override
    public String getEnvelope ( ) {
        // Returns the configured query id as text, or null when the layer config has no query.
        if ( getLayerConfig ( ).getQUERY ( ) != null) {
            return String.valueOf ( getLayerConfig ( ).getQUERY ( ).getId_Query ( ) );
        }
        return null;
    }

    @Override
    public DynamicSelection getLabel ( ) {
        // No label unless dynamic selection is enabled for this layer; then the project's FLEX
        // selection is used when ClientFacade.isFlexFlash() is true, and its TIBCO_MULTI selection
        // otherwise.
        if (ProjectSession.isDynamicSelectionForLayer(getLayerConfig ( ))) {
            if (ClientFacade.isFlexFlash ()) {
                return ProjectSession.getCurrent()
                        .getProject()
                        .getDynamicSelections()
                        .getSelection(DynamicSelections.SelectionType.FLEX);
            } else {
                return ProjectSession.getCurrent()
                        .getProject()
                        .getDynamicSelections()
                        .getSelection(DynamicSelections.SelectionType.TIBCO_MULTI);
            }
        }
        return null;
    }

    @Override
    public LayerSource getDescriptor ( ) {
        return null;
    }

    protected MultiLayerResult createRecord ( String name, DataRow row, SelectableResource layerId ) {
        return new MultiLayerResult ( this, IdentifierFactory.viewIdentifierText ( layerId.getNewGenIdentifier ( ) ), name, row );
    }

    public LAYER_Config getLayerConfig ( ) {
        return (LAYER_Config) super.getParameter ( );
    }

    /**
     * Copies the records into a new list in iteration order, so changes to the list do not touch
     * the set.
     */
    public List<MultiLayerResult> getResultList ( ) {
        final Iterator<MultiLayerResult> iterator = iterateRecords ( );
        final List<MultiLayerResult> result = new ArrayList<> ( );
        while ( iterator.hasNext ( ) ) {
            result.add ( iterator.next ( ) );
        }
        return result;
    }

    public UncheckedException getParentView ( ) {
        return error;
    }

    public String getLayerName2 ( ) {
        // Prefers the translation of the resource bundle and falls back to the layer's own name
        // when no bundle is given or the translation is void by Objects.isVoid.
        String label = null;
        if ( resourceBundle != null) {
            label = TextUtil2.translate ( resourceBundle );
        }
        if ( Objects.isVoid ( label ) ) {
            label = layer.getName ( );
        }
        return label;
    }

    public SymbolKind getGeometryType3 ( ) {
        // Null for resources that are not MapLayers.
        if ( layer instanceof MapLayer) {
            return ( (MapLayer<?>) layer ).getGeometryType ( );
        } else {
            return null;
        }
    }

    @Override
    public List<GeometryOverlay> getRecords ( ) {
        final List<GeometryOverlay> result = new ArrayList<> ( );
        final ServiceSource<?> service = this.getService ( );
        // Without a service the result is empty, so even the pre-grouped overlays are left out.
        if ( service != null) {
            // The query result's data container must be a MapLayer here, and the map document for
            // this service must hold a table-of-contents layer with its identifier.
            MapLayer<?> feature = (MapLayer<?>) this.getRecordset ( ).getDataContainer ( );
            final MutableTocLayer tocLayer = (MutableTocLayer) this.getTocService ( ).getSession ( ).findMapDocument ( (ServiceDefinition) service ).findLayer ( feature.getIdentifier ( ) );
            // A null symbology name asks the table-of-contents layer for its default engine, which
            // then draws every record's geometry below.
            final SymbolRenderer<?, ?> engine = tocLayer.getSymbology ( (String) null );
            renderables.forEach ( result::add );

            if ( selectionMode.isActive ( ) ) {
                final Iterator<?> iterateRecords = this.iterateRecords ( );
                while ( iterateRecords.hasNext ( ) ) {
                    final MultiLayerResult record = (MultiLayerResult) iterateRecords.next ( );
                    final FeatureDescription layer = record.getGeoserverObject ( );
                    // Records without geometry are skipped and logged at debug level, so one
                    // missing shape does not stop the others from being drawn.
                    if ( layer != null) {
                        final GenericFeature feature2 = layer.createFeatureQuery ( engine );
                        result.add ( new RenderedGeometry ( feature2, null ) );
                    } else {
                        String message = String
                                .format ( "could not retrieve feature '%s' or feature geometry from layer '%s' to be used for multilayer selection rendering. "+
                                        "Possibly no SHAPE information for this feature available.", record.getLabel ( ), this
                                        .getRecordset ( ).getDataContainer ( ).getName ( ) );
                        ThrowableUtil.logDebug ( Logs.GEOSERVER, message, null );
                    }
                }
            }
        }
        return result;
    }

    @Override
    public synchronized LayerGroup<AbstractQueryResult, MultiLayerResult> filterBy ( Set<FeatureKey> records ) {
        // Order matters: selectRecords runs first so that overrides can update the records before
        // the inherited filter sees them.
        this.selectRecords ( records );
        return super.filterBy ( records );
    }

    protected void selectRecords ( final Set<FeatureKey> records ) {
        // This base form gathers every record without consulting the given keys; FtsRecordSet
        // overrides it to use them.
        final Iterator<MultiLayerResult> iterateRecords = this.iterateRecords ( );
        final Set<MultiLayerResult> fullRecords = new HashSet<> ( );
        while ( iterateRecords.hasNext ( ) ) {
            fullRecords.add ( iterateRecords.next ( ) );
        }
        new SelectionContainerBuilder<MultiLayerResult> ( ).addRecords ( fullRecords ).build ( ).getEnvelope ( );
    }
    @Override
    protected RecordSetType getQueryConfig ( ) {
        return RecordSetType.MULTILAYER;
    }

    @Override
    public boolean isSingleRecord ( ) {
        // Never single-record, since one set may hold any number of rows.
        return false;
    }

    @Override
    public IPointColl getPointCollection ( ) {
        return pointCollection;
    }

    @Override
    public ConfigParameter getParameter ( ) {
        return getLayerConfig ( );
    }
}
