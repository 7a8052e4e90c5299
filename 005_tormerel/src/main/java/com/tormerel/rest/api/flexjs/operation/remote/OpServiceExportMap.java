/*
 * Renders an image of a remote map service for the requested map extent and returns it in the
 * shape the output format needs. getResource parses the query parameters, fetches the remote
 * service and its layer description, and reads the map view. The type parameter ties the service
 * and the description to the same service kind. The image URL is a transparent placeholder when
 * the layer is not visible in the extent or the model, or when rendering fails with a
 * RestException.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.RenderResult;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.map.view.MapExtent;
import com.tormerel.functions.map.export.MapExportOptions;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.operation.error.RestException;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.rest.api.flexjs.dto.ERestMediaFormatDto;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.operation.export.ExportOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceResult;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import java.util.Collections;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

public class OpServiceExportMap<T extends ServiceMarker> extends ExportOperation {

    private final IServiceEndpointLocalDynamic endpoint;


    private OpServiceExportMap(
            final EndpointHttpContext endpointHttpContext,
            final IServiceEndpointLocalDynamic endpoint,
            final MultivaluedMap<String, String> queryParams) {
        super(endpointHttpContext, queryParams);
        this.endpoint = endpoint;
    }


    /**
     * The null check on endpoint is done here, not in the constructor.
     */
    public static OpServiceExportMap newInstance(
            final EndpointHttpContext endpointHttpContext,
            final IServiceEndpointLocalDynamic endpoint,
            final MultivaluedMap<String, String> queryParams) {
        Validate.notNull(endpoint);
        return new OpServiceExportMap<>(endpointHttpContext, endpoint, queryParams);
    }


    @Override
    protected IRestResourceResult getResource() throws OperationFailedException {
        // Parsing runs first, before the map view and the output format are read.
        parseQueryParameters();
        final AServiceOperation.RemoteServiceInfo remoteServiceInfo = fetchRemoteServiceInfo(this.endpoint.getRemote());
        final SpatialLayer<T> mapService = remoteServiceInfo.getMapService();
        final Layer2<T> mapDescription = remoteServiceInfo.getMapDescription();
        final MapExtent extent = getMapView();

        final String imageUrl = resolveExportUrl(mapService, mapDescription, extent);
        return getResourceSuitableForOutputFormat(imageUrl, extent);
    }

    private String resolveExportUrl(final SpatialLayer<T> mapService, final Layer2<T> mapDescription,
            final MapExtent extent) {
        // isVisibleInModel is evaluated only when the description is visible in the one-element
        // extent list. Either check failing yields the subsession's transparent URL without any
        // rendering.
        return mapDescription.isVisibleIn(Collections.singletonList(extent)) && isVisibleInModel()
                ? exportMapImage(mapService, mapDescription, extent)
                : SubsessionManager.getInstance().getTransparentUrl();
    }

    private String exportMapImage(final SpatialLayer<T> mapService, final Layer2<T> mapDescription, final MapExtent extent) {
        // Without a requested media format the image is PNG; the cast expects any format present
        // to be an ERestMediaFormatDto.
        final ERestMediaFormatDto imageFormat = (ERestMediaFormatDto) getResponseFormat().getMediaFormat()
                .orElse(ERestMediaFormatDto.PNG);
        // Stays null when rendering throws, which selects the fallback below.
        RenderResult renderResult = null;
        try {
            renderResult = mapService.renderImage(extent, mapDescription, MapExportOptions.URL, imageFormat.getImageFormat());
        } catch (final RestException ex) {
            // Only RestException is caught and logged as a warning; other exceptions leave the
            // method.
            Logs.NET.warn(formatFailureMessage(ex));
        }
        // This fallback comes from getTransparentUrlFromSession, while the invisible case above
        // uses SubsessionManager directly.
        return renderResult == null ? getTransparentUrlFromSession() : renderResult.getUrl();
    }

    /**
     * Produces, for example, "OpServiceExportMap FAILED :: cause: " followed by the admin message.
     * The runtime class name is used, so a subclass logs its own name.
     */
    private String formatFailureMessage(RestException ex) {
        final String adminMessage = ex.getAdminMessage();
        return String.format("%s FAILED :: cause: %s", getClass().getSimpleName(), adminMessage);
    }


}
