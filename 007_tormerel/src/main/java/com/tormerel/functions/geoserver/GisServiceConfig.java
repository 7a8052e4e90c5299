package com.tormerel.functions.geoserver;

import com.tormerel.core.client.gui.EGui;
import com.tormerel.core.util.net.http.HttpHeaders;
import com.tormerel.functions.controller.rest.service.ServiceInfo;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapServiceConfig;
import com.tormerel.functions.geoserver.types.GisServerType;
import com.tormerel.functions.geoserver.types.ServerKind;
import com.tormerel.functions.impl.raster.ServiceRasterFactory;
import com.tormerel.rest.api.clientjs.project.IProjectContextRest;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * Interface of GIS service.
 * @param <T> GisServerType
 */
public interface GisServiceConfig<T extends ServerKind> extends GisService<T> {

    Optional<ServiceRasterFactory<T>> getServiceRasterFactory();

    HttpHeaders getHttpHeader();

    AgsMapServiceConfig getOutputServiceConfig();

    Class<T> getGisServerType();

    /** Force ignoring of tiling settings. */
    void forceIgnoreTiling();

    boolean isIgnoreTiling();

    /**
     * @return TRUE if this service should be visible in the Project Table of Contents/Project Content or
     *         no services should be visible, otherwise FALSE.
     */
    boolean isIncludeableInProjectToc();

    /**
     * @param gui
     *            {@link EGui} to check includeable within
     * @return TRUE if this service should be visible in the User Table of Contents or no services should be visible, otherwise FALSE.
     */
    boolean isIncludeableInUserToc(EGui gui);

    /**
     * @return TRUE if this service is read only
     */
    default boolean isReadOnly() {
        return false;
    }

    /**
     * @return TRUE if this service should be checked per default in a table of contents (catalog)
     */
    default boolean isVisibleByDefault() {
        return true;
    }

    /**
     * Gets the service name.
     * @return the service name or an empty string if undefined.
     */
    String getServiceName();

    /**
     * Sends the input rest to configured GIS server and parses response of rest.
     * @param projectRest Project context
     * @param filter Extra filter on content output. Specified as instanceof
     * @param recurseAllLayers if true, all the layers and sublayers will be added as children (sublayers)
     * @return Collection of resolved services or empty
     * @throws AssertionError if this service configuration does not support it
     */
    default Collection<ServiceInfo> getServiceInfo(IProjectContextRest projectRest, Optional<Predicate<GisLayer<GisServerType.Item>>> filter, boolean recurseAllLayers) {
        // The default throws AssertionError; only configurations that support it override this
        // method.
        throw new AssertionError("unsupported service configuration");
    }

}
