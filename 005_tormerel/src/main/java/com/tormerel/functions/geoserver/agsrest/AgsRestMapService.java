/*
 * Keeps the layers and tables of an ArcGIS REST map service in two insertion-ordered maps: layers
 * keyed by name, tables keyed by numeric id. Subclasses fill them through putLayer and putTable
 * after doLoad has emptied them, and then call initRelationships2 to wire up relationships. The
 * lookup methods search layers before tables and return the first match in insertion order.
 * getStatistics resolves a layer mapping against the same maps and disables the mapping when
 * nothing matches. Feature queries go to SpatialQueryFactory, and initialization errors are
 * recorded on the service state.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenUserKind;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.LayerIdentifier;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.query.SpatialQueryFactory;
import com.tormerel.functions.geoserver.agsrest.layer2.TableLayer;
import com.tormerel.functions.geoserver.DefaultQueryable;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.Plain;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.impl.filter.FilterExpression;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

public abstract class AgsRestMapService extends ArcGisTokenServiceState implements DefaultQueryable<Plain> {

    /**
     * LinkedHashMap keeps insertion order, so iteration and first-match lookups follow the order
     * of putLayer calls. A second put under the same name replaces the earlier layer.
     */
    private final Map<String, AResourceLayerRest> layersByName = new LinkedHashMap<>();
    private final Map<Integer, TableLayer> tablesById = new LinkedHashMap<>();

    public AgsRestMapService(ArcGisConnection<?> connection) {
        super(connection);
    }

    public abstract ArcGisConnection<? extends AEndpointEsriService> getEndpoint();

    public abstract long getFeatureCount();

    /**
     * @param pBSID
     * @return a layer/table or null if not found
     */
    public TableLayer getTableByRef(final LayerIdentifier pBSID) {
        // Tables are keyed by the identifier's getValue(), while layers are keyed by its
        // toString(). The same identifier therefore looks up different keys in the two maps.
        return tablesById.get(pBSID.getValue());
    }

    /**
     * @param pBSID
     * @return a layer/table or null if not found
     */
    public AResourceLayerRest getLayerByRef(LayerIdentifier pBSID) {
        return layersByName.get(pBSID.toString());
    }

    /**
     * Leaves both maps empty. Until entries are put back and initRelationships2 runs again, every
     * lookup returns null or an empty result.
     */
    @Override
    public void doLoad() {
        // Just clear layers
        layersByName.clear();
        tablesById.clear();
    }

    public void putTable(final int pId, final TableLayer pTable) {
        this.tablesById.put(pId, pTable);
    }

    public void putLayer(final String pName, final AResourceLayerRest pLayer) {
        this.layersByName.put(pName, pLayer);
    }

    protected Map<String, AResourceLayerRest> getLayersByName() {
        return layersByName;
    }

    /**
     * Run this once, after all layers and tables have been put. Layers get relationships only if
     * they are RestTableLayer instances, while every table gets them. Each call appends
     * relationships again.
     */
    protected void initRelationships2() {
        for (final AResourceLayerRest r : layersByName.values()) {
            // initialize relationships for the layer
            if (r instanceof RestTableLayer) {
                ((RestTableLayer) r).initRelationships();
            }
        }
        for (final TableLayer t : this.tablesById.values()) {
            // initialize relationships for the table
            t.initRelationships();
        }
    }

    /**
     * Name comparison is case-sensitive. Layers are searched before tables, so when a layer and a
     * table share a name, the layer is returned. Null is returned when neither matches.
     */
    public AResourceLayerRest findLayerByName(final String pName) {
        for (final AResourceLayerRest layer : layersByName.values()) {
            if (layer.getName().equals(pName)) {
                return layer;
            }
        }
        for (final AResourceLayerRest table : tablesById.values()) {
            if (table.getName().equals(pName)) {
                return table;
            }
        }
        return null;
    }

    protected BaseLayer<Plain> findLayerByConfigId(String pIdentifier) {
        for (final AResourceLayerRest layer : layersByName.values()) {
            if (layer.getConfigID().equals(pIdentifier)) {
                return layer;
            }
        }
        for (final TableLayer table : tablesById.values()) {
            if (table.getConfigID().equals(pIdentifier)) {
                return table;
            }
        }
        return null;
    }

    public Optional<TableLayer> findTable(final Predicate<? super TableLayer> pCheck) {
        return tablesById.values().stream().filter(pCheck).findFirst();
    }

    /**
     * Lists only layers, not tables. Because the values are copied into a new list, remove() on
     * the iterator leaves the map untouched.
     */
    protected Iterator<BaseLayer<Plain>> layerIterator2() {
        // layers
        final List<BaseLayer<Plain>> result = new ArrayList<>();

        // process
        result.addAll(layersByName.values());

        return result.iterator();
    }

    protected BaseLayer<Plain> getStatistics(final LayerMapping pLayerMapping) {

        // check() runs before any lookup, so an invalid mapping fails before the maps are
        // searched.
        pLayerMapping.check();

        // error
        Exception error = null;

        // identifier
        final String identifier = pLayerMapping.getLayerIdentifier();

        // Exceptions thrown during the search are kept rather than rethrown, so they become the
        // cause of the disable error below.
        try {
            // iterate through layers
            for (final AResourceLayerRest layer : layersByName.values()) {
                if (identifier.equals(layer.getConfigID())) {
                    return layer;
                }
            }

            // iterate through tables
            for (final AResourceLayerRest table : tablesById.values()) {
                if (identifier.equals(table.getConfigID())) {
                    return table;
                }
            }

        } catch (final Exception e) {
            error = e;
        }

        // validate
        if (getConnection().getAuthType() != TokenUserKind.NAMED_USER) {
            throw pLayerMapping.disable(
                    "Failed to resolve the layer mapping '" + pLayerMapping.getLayerIdentifier() + "' on the map service '"
                            + getIdentifier() + "'", error,
                    LOG_ERROR_CODE.LAYER_NOT_FOUND);
        }

        return null;
    }

    /**
     * Queries this service through the spatial query factory.
     */
    public QueryResult queryFeatures(ArcGisColumn pColumn, QueryBuilder pQueryBuilder, FilterExpression pFilter) {
        // Builds a query object for this service on each call and passes it the column, builder
        // and filter unchanged.
        return SpatialQueryFactory.forService(this).query(pColumn, pQueryBuilder, pFilter);
    }

    protected void handleInitFailure(final Exception error) {
        // Wraps the cause with the connection in the message, stores it as the last error, marks
        // the service not alive, and then logs it. Nothing is thrown, so callers carry on with a
        // service marked dead.
        final UncheckedException uncheckedException = ThrowableUtil.unchecked(String.format("Failed to initialize service '%s'", getConnection()), error);
        setLastError(uncheckedException);
        markNotAlive();
        uncheckedException.log();
    }
}
