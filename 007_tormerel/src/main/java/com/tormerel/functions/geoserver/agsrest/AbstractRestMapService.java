/*
 * Keeps two insertion-ordered registries of a map service's layers, one keyed by a name string and
 * one by integer id, and answers lookups, queries and rendering against them. Layers enter through
 * registerLayerByName and registerLayerById, initRelationships2 then walks both maps to link
 * relationships, and clearLayers empties both together. Record queries and counts go to
 * RecordQueries, statistics to StatisticsHelper, and image output to a MapRenderer built per call.
 * Lookups by config id search the named map before the id map, so when both hold a layer with the
 * same config id the named one is returned.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.core.data.DataSpec;
import com.tormerel.core.data.RecordSet;
import com.tormerel.core.data.query.QueryFilter;
import com.tormerel.core.data.result.DataSet;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.state.registry.AuthenticationFailureRegistry;
import com.tormerel.functions.geoserver.agsrest.spec.ServiceSpec;
import com.tormerel.functions.geoserver.agsrest.handle.ServiceHandle;
import com.tormerel.functions.geoserver.agsrest.layer.resolver.LayerKey;
import com.tormerel.functions.geoserver.agsrest.map.data.query.StatisticsHelper;
import com.tormerel.functions.geoserver.agsrest.map.data.query.RecordQueries;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayer;
import com.tormerel.functions.geoserver.agsrest.map.output.image.task.MapRenderer;
import com.tormerel.functions.geoserver.agsrest.records.RecordRequest;
import com.tormerel.functions.geoserver.agsrest.sublayer.ServiceLayer;
import com.tormerel.functions.geoserver.GisLayer;
import com.tormerel.functions.geoserver.types.GisServerType;
import com.tormerel.functions.impl.RenderRequest;
import com.tormerel.functions.impl.filtering.SortOrder;
import com.tormerel.functions.impl.querying.user.UserQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * This class represents an Esri map service.
 */
public abstract class AbstractRestMapService extends BaseMapService implements MapServiceInterface<GisServerType.ArcGisRest> {
    /**
     * Keyed by the string given to registerLayerByName; LinkedHashMap keeps registration order,
     * which sets the order of layerIterator and decides which match the searches below return
     * first.
     */
    private final Map<String, AResourceLayer<GisServerType.ArcGisRest>> layersByName = new LinkedHashMap<>();
    /**
     * Keyed by integer layer id, also in registration order; findLayerById reads it through
     * LayerKey.getLayerId().
     */
    private final Map<Integer, ServiceLayer> layersById = new LinkedHashMap<>();

    public AbstractRestMapService(final ServiceSpec<?> specification) {
        super(specification);
    }

    @Override
    public void clearLayers() {
        layersByName.clear();
        layersById.clear();
    }

    @Override
    public BaseMapService asBaseService() {
        return this;
    }

    @Override
    public ServiceLayer findLayerById(LayerKey layerKey) {
        return layersById.get(layerKey.getLayerId());
    }

    @Override
    public AResourceLayer<GisServerType.ArcGisRest> findLayerByName(LayerKey layerKey) {
        // The map is keyed by the key's toString(), so it must render exactly the string used at
        // registration; this lookup is case-sensitive, unlike the config-id searches below.
        return layersByName.get(layerKey.toString());
    }

    @Override
    public RecordSet query(RecordRequest request, QueryFilter queryFilter, SortOrder sortOrder) {
        return RecordQueries.forService(this).query(request, queryFilter, sortOrder);
    }

    @Override
    public long count(RecordRequest request, QueryFilter queryFilter, SortOrder sortOrder) {
        return RecordQueries.forService(this).count(request, queryFilter, sortOrder);
    }

    /**
     * Registering an id a second time replaces the earlier layer, as Map.put does.
     */
    public void registerLayerById(final int layerID, final ServiceLayer layer) {
        layersById.put(layerID, layer);
    }

    public void registerLayerByName(final String urlSourceName, final AResourceLayer<GisServerType.ArcGisRest> layer) {
        layersByName.put(urlSourceName, layer);
    }

    /**
     * Named layers are initialized only if they are RelationalLayer instances, while every
     * id-registered layer is; layers registered after this call are not linked.
     */
    protected void initRelationships2() {
        for (AResourceLayer layer : layersByName.values()) {
            if (layer instanceof RelationalLayer) {
                ((RelationalLayer) layer).initRelationships();
            }
        }
        for (ServiceLayer layer : layersById.values()) {
            layer.initRelationships();
        }
    }

    /**
     * Releases the service first, then wraps the cause in an unchecked exception that names the
     * service, records it through registerFailure and logs it; nothing is rethrown, so the caller
     * carries on after this returns.
     */
    protected void onInitFailure(final Exception exception) {
        release();
        final UncheckedException e = ThrowableUtil.toUnchecked(String.format("Failed to initialize service '%s'",
                getDisplayName()), exception);
        registerFailure(e);
        e.log();
    }

    /**
     * Returns the live map rather than a copy, so changes made through it affect every lookup
     * here.
     */
    protected Map<String, AResourceLayer<GisServerType.ArcGisRest>> getNamedLayers() {
        return layersByName;
    }

    /**
     * Copies only the named layers into a new list, so the iterator never touches the map and
     * id-registered layers are not included.
     */
    protected Iterator<GisLayer<GisServerType.ArcGisRest>> layerIterator() {
        final List<GisLayer<GisServerType.ArcGisRest>> list = new ArrayList<>();
        list.addAll(layersByName.values());
        return list.iterator();
    }

    /**
     * Config ids compare case-insensitively, for example "Roads" matches a layer whose config id
     * value prints as "ROADS"; null when no layer matches.
     */
    protected GisLayer<GisServerType.ArcGisRest> findLayerByConfigId(final String configId) {
        for (final AResourceLayer layer : layersByName.values()) {
            if (layer.getConfigID().getValue().toString().equalsIgnoreCase(configId)) {
                return layer;
            }
        }
        for (final ServiceLayer layer : layersById.values()) {
            if (layer.getConfigID().getValue().toString().equalsIgnoreCase(configId)) {
                return layer;
            }
        }
        return null;
    }

    /**
     * Validates the mapping, then searches both maps by its mapping name as findLayerByConfigId
     * does. An exception thrown during the search is kept as the cause instead of propagating.
     * With no match, null is returned if the authentication failure registry reports this service
     * as failed; otherwise the mapping's exception is thrown with code LAYER_NOT_FOUND.
     */
    protected GisLayer<GisServerType.ArcGisRest> resolveLayer(final LayerMapping mapping) {
        mapping.validate();

        Exception exception = null;
        final String configID = mapping.getMappingName();
        try {
            for (final AResourceLayer layer : layersByName.values()) {
                if (configID.equalsIgnoreCase(layer.getConfigID().getValue().toString())) {
                    return layer;
                }
            }
            for (final ServiceLayer layer : layersById.values()) {
                if (configID.equalsIgnoreCase(layer.getConfigID().getValue().toString())) {
                    return layer;
                }
            }
        } catch (final Exception cause) {
            exception = cause;
        }
        if (AuthenticationFailureRegistry.getInstance().hasFailed((ServiceHandle) getDisplayName())) {
            return null;
        }
        throw mapping.createException(
                "Failed to resolve the layer mapping '" + mapping.getMappingName() + "' on the map " +
                        "service '" + getIdentifier() +
                        "'. Please recheck your configuration and use the " +
                        "'Layer mapping' functionality in the 'Extras' menu in " +
                        "WebOffice Author to assign the layer a new 'Layer mapping'.",
                exception,
                LOG_ERROR_CODE.LAYER_NOT_FOUND);
    }

    /**
     * Exact, case-sensitive name match, named layers first; null when nothing matches.
     */
    public AResourceLayer<GisServerType.ArcGisRest> findLayerWithName(final String name) {
        for (final AResourceLayer layer : layersByName.values()) {
            if (layer.getName().equals(name)) {
                return layer;
            }
        }
        for (final AResourceLayer layer : layersById.values()) {
            if (layer.getName().equals(name)) {
                return layer;
            }
        }
        return null;
    }

    /**
     * Looks only at id-registered layers and yields the first match in registration order, or
     * empty.
     */
    public Optional<ServiceLayer> findLayer(final Predicate<? super ServiceLayer> predicate) {
        return layersById.values().stream().filter(predicate).findFirst();
    }

    @Override
    public long countRecords(UserQuery userQuery, DataSpec dataSpec) {
        return StatisticsHelper.countRecords(this, userQuery, dataSpec);
    }

    @Override
    public DataSet render(RenderRequest request, boolean useLabels) {
        // A new renderer for each call; execute must run before getResult is read.
        final MapRenderer renderer = new MapRenderer(this, request, useLabels);
        renderer.execute();
        return renderer.getResult();
    }

    @Override
    public Map<Enum_Statistic_Function, Object> getStatistics(UserQuery userQuery, DataSpec requestedFields) {
        return StatisticsHelper.getStatistics(this, userQuery, requestedFields);
    }

    @Override
    public Date getLastUpdate(UserQuery query, DataSpec dataSpec) {
        return StatisticsHelper.getLastUpdate(query, dataSpec);
    }
}
