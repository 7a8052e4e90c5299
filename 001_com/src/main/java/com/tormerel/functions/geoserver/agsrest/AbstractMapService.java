/*
 * Keeps a map service's layers in two insertion-ordered registries, one keyed by name and one by
 * numeric index, and answers lookups over them by name, config id, identifier, predicate or layer
 * mapping. Subclasses fill both registries through addNamedLayer and addLayer before
 * initLayerRelationships walks them. When a mapping cannot be resolved, the lookup either quietly
 * returns null or disables the mapping, depending on the token login type. A failed start is
 * stored through handleInitFailure, and shouldIgnoreFailure tells callers when a REST failure
 * comes from a pending restart or an interrupted thread.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.agsrest.layer.TableLayer;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.layermapping.LayerMapping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

public abstract class AbstractMapService extends TokenServiceConnection {

    /**
     * Both maps are LinkedHashMaps, so scans over their values meet layers in the order they were
     * added and return the first match; putting an existing key replaces the earlier layer.
     */
    private final Map<String, AResourceLayerRest>       layersByName = new LinkedHashMap<>();

    private final Map<Integer, TableLayer> layersByIndex   = new LinkedHashMap<>();

    public AbstractMapService(final ArcGisService<?> owner) {
        super(owner);
    }

    public abstract ArcGisService<? extends AEndpointEsriService> getServiceConfig();

    public TableLayer getLayer(final int layerIndex) {
        return this.layersByIndex.get(layerIndex);
    }

    public AResourceLayerRest getNamedLayer(final String name) {
        return this.layersByName.get(name);
    }

    protected void addLayer(final int key, final TableLayer value) {
        this.layersByIndex.put(key, value);
    }

    protected void addNamedLayer(final String key, final AResourceLayerRest value) {
        this.layersByName.put(key, value);
    }

    protected Map<String, AResourceLayerRest> getNamedLayers() {
        return this.layersByName;
    }

    /**
     * After all layers have been added, the relationships can be built
     */
    protected void initLayerRelationships() {
        // Only named layers that are AbstractRestTableLayer instances get their relationships
        // built here; every indexed table is then initialised in the second loop.
        for (final AResourceLayerRest layer : this.layersByName.values()) {
            if (layer instanceof AbstractRestTableLayer) {
                ((AbstractRestTableLayer) layer).initRelationships();
            }
        }
        for (final TableLayer table : this.layersByIndex.values()) {
            table.initRelationships();
        }
    }

    public AResourceLayerRest findLayerByName(final String name) {
        for (final AResourceLayerRest layer : this.layersByName.values()) {
            // Unlike getNamedLayer, this compares each layer's own name rather than the map key,
            // so it still finds a layer whose key differs from its name; it returns null when
            // nothing matches.
            if (layer.getName().equals(name)) {
                return layer;
            }
        }
        return null;
    }

    protected Layer2<LocalServiceType> findLayerByConfigId(final String configId) {
        // Named layers are matched on config id and checked first, then indexed tables are matched
        // on identifier, so a named match wins over an indexed one.
        for (final AResourceLayerRest layer : this.layersByName.values()) {
            if (layer.getConfigID().equals(configId)) {
                return layer;
            }
        }
        for (final AResourceLayerRest layer : this.layersByIndex.values()) {
            if (layer.getIdentifier().equals(configId)) {
                return layer;
            }
        }
        return null;
    }

    public Optional<TableLayer> findLayer(final Predicate<? super TableLayer> filter) {
        return this.layersByIndex.values().stream().filter(filter).findFirst();
    }

    protected Iterator<Layer2<LocalServiceType>> getLayerIterator() {
        // The iterator runs over a fresh list holding only the named layers, so removing through
        // it leaves the map untouched.
        final List<Layer2<LocalServiceType>> iteratorList = new ArrayList<>();
        iteratorList.addAll(this.layersByName.values());
        return iteratorList.iterator();
    }

    protected Layer2<LocalServiceType> findLayerByMapping(final LayerMapping mapping) {
        mapping.check();
        Exception findFailure = null;
        final String identifier = mapping.getLayerIdentifier();
        // The identifier is the receiver of equals, so a null identifier throws here; any
        // exception during the scan is kept as findFailure and becomes the cause when the mapping
        // is disabled.
        try {
            for (final AResourceLayerRest layer : this.layersByName.values()) {
                if (identifier.equals(layer.getConfigID())) {
                    return layer;
                }
            }
            // not found by name, now try index
            for (final AResourceLayerRest layer : this.layersByIndex.values()) {
                if (identifier.equals(layer.getConfigID())) {
                    return layer;
                }
            }
        } catch (final Exception e) {
            findFailure = e;
        }
        // Reached only when no layer matched or the scan threw. For a NAMED_USER token the result
        // is null; for any other login type the exception returned by mapping.disable is thrown
        // with LAYER_NOT_FOUND.
        if (getService().getTokenType() == LoginType.NAMED_USER) {
            return null;
        } else {
            throw mapping.disable(
                    "Failed to resolve the layer mapping '" + mapping.getLayerIdentifier() + "' on the map service '"
                            + getIdentifier() + "'", findFailure, LOG_ERROR_CODE.LAYER_NOT_FOUND);
        }
    }

    /**
     * Records and logs the initialization failure
     */
    protected void handleInitFailure(final Exception cause) {
        // this means the map service will not be available at all
        final UncheckedException uncheckedException = ThrowableUtil.create(String.format("Failed to initialize service '%s'", getService()), cause);
        // The error is stored and the service marked not alive before logging, so the failure
        // state is already set when the log entry appears.
        setInitError(uncheckedException);
        markNotAlive();
        uncheckedException.log();
    }

    /**
     * Returns true when a restart is pending or when the cause is an InterruptedException or
     * ThreadDeath; any other cause, or none, gives false.
     */
    protected static boolean shouldIgnoreFailure(final AgsRestException agsRestException) {
        if (ApplicationLifecycle.getInstance().isRestartPending()) {
            return true;
        }
        if ((agsRestException.getCause() instanceof InterruptedException) || (agsRestException
                .getCause() instanceof ThreadDeath)) {
            return true;
        }
        return false;
    }

}
