package com.tormerel.functions.geoserver;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.status.Log;
import com.tormerel.functions.geoserver.projection.SpatialReferences;
import com.tormerel.functions.geoserver.types.ServerKind;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.unit.ILengthUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import org.apache.log4j.Level;

/**
 * Class representing the map context around the primary map service.
 * <p>
 * @param <T> GisServerType
 */
public class PrimaryMapContext<T extends ServerKind> {

    private final GisServiceConfig<T> primaryService;
    private final Function<List<ISpatialReference>, Map<ISpatialReference, ISpatialReference>> reprojectionFunction;

    private ISpatialReference spatialReference;
    private ISpatialReference nativeSpatialReference;

    protected PrimaryMapContext(GisServiceConfig<T> primaryService, Function<List<ISpatialReference>, Map<ISpatialReference, ISpatialReference>> reprojectionFunction, Log log) {
        this.primaryService = primaryService;
        this.reprojectionFunction = reprojectionFunction;

        // Initialization runs in the constructor, so a failing primary service prevents the
        // context from being created.
        initialize(log);
    }

    /**
     * Initialize the map context.
     * @param log log
     */
    protected void initialize(Log log) {
        try {
            // Resolving the primary service yields a MapServiceView; a failure is rethrown as a
            // client error with MISSING_MAP_SERVICE.
            toMapService(primaryService).initialize();
        } catch (Exception e) {
            throw ThrowableUtil.wrapClientError("can not create a map context for the primary map service " + describeService(primaryService), e, CLIENT_ERROR_CODE.MISSING_MAP_SERVICE, describeService(primaryService));
        } finally {
            // The status is reported in finally, so the "initialized" line is logged even when
            // initialization failed.
            reportStatus("primary service '" + describeService(primaryService) + "' - initialized", log);
        }
    }

    /**
     * @return the primary service configuration
     */
    public GisServiceConfig<T> getPrimaryService() {
        return primaryService;
    }

    /**
     * @return the primary spatial reference of the current project
     */
    public synchronized ISpatialReference getSpatialReference2() {
        // Resolved lazily once and cached; synchronized so concurrent first calls resolve it only
        // once.
        if (spatialReference == null) {
            spatialReference = resolveSpatialReference();
        }

        return spatialReference;
    }

    /**
     * Resolve the spatial reference.
     * @return resolved spatial reference
     */
    private ISpatialReference resolveSpatialReference() {
        ISpatialReference simpleSR = getMapService().getSpatialReference();
        // nativeSpatialReference is set only as a side effect of this lazy resolution, so
        // getAlternateSpatialReference calls getSpatialReference2 before reading it.
        nativeSpatialReference = getMapService().getNativeSpatialReference();

        if (simpleSR.isUnknown()) {
            // An unknown reference is sent through the reprojection function to obtain a full
            // definition.
            return resolveFullSpatialReference(simpleSR);
        }

        return simpleSR;
    }

    /**
     * Resolve the full spatial reference.
     * @param sr spatial reference
     * @return resolved spatial reference
     */
    private ISpatialReference resolveFullSpatialReference(ISpatialReference sr) {
        try {
            List<ISpatialReference> list = new ArrayList<>();
            list.add(sr);
            Map<ISpatialReference, ISpatialReference> result = reprojectionFunction.apply(list);
            // If the function has no entry for the reference, the default spatial reference is
            // used instead.
            return Optional.ofNullable(result.get(sr))
                           .orElseGet(this::getDefaultSpatialReference);
        } catch (Exception e) {
            if (Logs.GEOSERVER.isEnabledFor(Level.WARN)) {
                ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to get full primary spatial reference (epsg, wkt, name, type, underlying geo-cs, ...) to be used as replacement for existing primary spatial reference (" + SpatialReferences.describe(sr) + ") which has been provided by the primary map service (" + primaryService + "), the original primary spatial reference will be used but this may cause problems later when reprojecting, measuring or similar...", e);
            }
            // On failure the incomplete original reference is kept rather than the default.
            return sr;
        }
    }

    /**
     * Get the default spatial reference.
     * @return default spatial reference
     */
    private ISpatialReference getDefaultSpatialReference() {
        if (Logs.GEOSERVER.isEnabledFor(Level.WARN)) {
            Logs.GEOSERVER.warn("Primary service (" + primaryService + ") does not return valid spatial reference. The default one (WGS 84 / Pseudo-Mercator, EPSG) will be used as the fallback one");
        }
        return SpatialReferences.DEFAULT_SPATIAL_REFERENCE;
    }

    /**
     * @return the name of the primary spatial reference of the current project
     */
    public String getPrimaryName() {
        return getSpatialReference2().getName();
    }

    /**
     * @return the alternate spatial reference of the current project if it exists, is not the primary spatial reference and is equivalent to it
     */
    public Optional<ISpatialReference> getAlternateSpatialReference() {
        ISpatialReference primary = getSpatialReference2();
        return Optional.ofNullable(nativeSpatialReference)
                       .filter(sr -> sr != primary)
                       .filter(sr -> SpatialReferences.isEquivalent(sr, primary));
    }

    /**
     * Get the map service.
     * @return map service
     */
    public MapServiceView getMapService() {
        return toMapService(getPrimaryService());
    }

    /**
     * Get the length unit.
     * @return length unit
     */
    public ILengthUnit getUnits() {
        return getMapService().getUnits();
    }

    /**
     * @return the spatial reference as enclosed in the underlying map service's metadata
     */
    public ISpatialReference getRawSpatialReference() {
        return getMapService().getSpatialReference();
    }

    /**
     * Get the map service's full extent. If it's missing, a default world extent in WGS 84 / Pseudo-Mercator is returned as the fallback one.
     * @return map service's full extent or a default one
     */
    public EnvelopeSyn getFullExtent() {
        return getMapService().getFullExtent()
                              .orElseGet(this::getDefaultFullExtent);
    }

    /**
     * Get the default full extent.
     * @return default full extent
     */
    private EnvelopeSyn getDefaultFullExtent() {
        if (Logs.GEOSERVER.isEnabledFor(Level.WARN)) {
            Logs.GEOSERVER.warn("Primary service (" + primaryService + ") has no configured full extent. The default one (world; WGS 84 / Pseudo-Mercator, EPSG:3857) will be used as the fallback one");
        }
        return getWorldExtent();
    }

    /**
     * Get the map service's initial extent. If it's missing and a full extent exists, empty is returned, otherwise a default world extent in WGS 84 / Pseudo-Mercator is returned as the fallback one.
     * @return map service's initial extent, empty if only the full extent is present, or a default one
     */
    public Optional<EnvelopeSyn> getInitialExtent() {
        // When only the full extent exists, getDefaultInitialExtent returns null and ofNullable
        // turns it into empty.
        return Optional.ofNullable(getMapService().getInitialExtent()
                                                  .orElseGet(this::getDefaultInitialExtent));
    }

    /**
     * Get the default initial extent.
     * @return default initial extent or null if full extent is present
     */
    private EnvelopeSyn getDefaultInitialExtent() {
        if (!getMapService().getFullExtent().isPresent()) {
            if (Logs.GEOSERVER.isEnabledFor(Level.WARN)) {
                Logs.GEOSERVER.warn("Primary service (" + primaryService + ") has no configured initial extent. The default one (world; WGS 84 / Pseudo-Mercator, EPSG:3857) will be used as the fallback one");
            }

            return getWorldExtent();
        }

        return null;
    }

    /**
     * Get world extent in WGS 84 / Pseudo-Mercator.
     * @return world extent
     */
    private EnvelopeSyn getWorldExtent() {
        // Symmetric world bounds in Pseudo-Mercator metres, roughly ±20,026,376 in x and
        // ±20,048,966 in y.
        return new EnvelopeSyn(Coordinate.xy(-20026376.39, -20048966.10), Coordinate.xy(20026376.39, 20048966.10), getDefaultSpatialReference());
    }

    /**
     * Refresh the underlying map service.
     */
    public void refresh() {
        getMapService().refresh();
    }

    /**
     * Dispose the underlying map service.
     */
    public void dispose() {
        getMapService().dispose();
    }

    private static final <T extends ServerKind> MapServiceView toMapService(GisServiceConfig<T> serviceConfig) {
        return (MapServiceView) ServiceResolver.INSTANCE.resolve(serviceConfig);
    }

    private static <T extends ServerKind> String describeService(GisServiceConfig<T> service) {
        // A null service is described by an empty string so error and status messages never fail
        // on it.
        return (service != null) ? service.getUmName() : "";
    }

    private static void reportStatus(String status, Log log) {
        // A null log is allowed and just means nothing is reported.
        if (log != null) {
            log.log(status);
        }
    }

}
