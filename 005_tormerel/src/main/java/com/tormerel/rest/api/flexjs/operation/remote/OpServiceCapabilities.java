/*
 * Builds the JSON capabilities description of a remote map service reached through a local dynamic
 * endpoint. getResource fetches the remote service once through the inherited
 * fetchRemoteServiceInfo. It copies the endpoint's naming and type metadata and the service's
 * image size limits onto a RestResourceResultCapabilities. It then switches on the endpoint's
 * service type to one static fill method, which casts the layer to the class for that kind and
 * adds version, extents, spatial reference and, where tiled, tile data. The map server, WMTS, Bing
 * and OSM paths can read extents or the display spatial reference from the group project returned
 * by GroupProjectSession.requireGroupProject.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.imageserver.AgsLayerInfo;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.bing.BingCacheDescription;
import com.tormerel.functions.geoserver.osm.MapServiceInfo;
import com.tormerel.functions.geoserver.wms.AbstractWmsService;
import com.tormerel.functions.geoserver.wmts.WmtsService;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.dto.adapter.DtoAdapter;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceResult;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultCapabilities;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;
import com.tormerel.rest.api.flexjs.util.SpatialReferenceUtil;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.tuple.Pair;

public class OpServiceCapabilities extends AServiceOperation {

    /**
     * Local endpoint that supplies the remote descriptor to fetch and the metadata copied into the
     * result; the constructor rejects null.
     */
    private final IServiceEndpointLocalDynamic endpoint;


    /**
     * Private, so instances come only from newInstance. The superclass constructor runs before the
     * null check on endpoint, and Validate.notNull throws NullPointerException.
     */
    private OpServiceCapabilities(
            final EndpointHttpContext endpointHttpContext,
            final IServiceEndpointLocalDynamic endpoint,
            final MultivaluedMap<String, String> queryParams) {
        super(endpointHttpContext, queryParams, ERestResponseFormat.JSON);
        Validate.notNull(endpoint);
        this.endpoint = endpoint;
    }

    public static OpServiceCapabilities newInstance(
            final EndpointHttpContext endpointHttpContext,
            final IServiceEndpointLocalDynamic endpoint,
            final MultivaluedMap<String, String> queryParams) {
        return new OpServiceCapabilities(endpointHttpContext, endpoint, queryParams);
    }


    @Override
    protected IRestResourceResult getResource() {
        final RestResourceResultCapabilities restResourceResultCapabilities = new RestResourceResultCapabilities(getResponseFormat());
        // The layer is fetched once and shared by every setter below. Its runtime class must match
        // the endpoint's service type, because the switch casts it without a check and a mismatch
        // ends in ClassCastException.
        final SpatialLayer<?> mapService = fetchRemoteServiceInfo(endpoint.getRemote()).getMapService();

        restResourceResultCapabilities.setServiceOperationType(this.endpoint.getServiceOperationType());
        restResourceResultCapabilities.setServiceCategory(this.endpoint.getServiceCategory());
        restResourceResultCapabilities.setServiceName(this.endpoint.getServiceName());
        // The host comes from the remote descriptor, not from the local endpoint.
        restResourceResultCapabilities.setServiceHostRemote(this.endpoint.getRemote().getServiceHost());
        restResourceResultCapabilities.setServiceType(this.endpoint.getServiceType());
        // Image size limits are copied for every service type before the type-specific fill, so no
        // fill method sets them.
        restResourceResultCapabilities.setMaxImageHeight(mapService.getMaxImageHeight());
        restResourceResultCapabilities.setMaxImageWidth(mapService.getMaxImageWidth());

        // Each case passes the same result object and the layer cast to its kind's class. Any
        // service type without a case here, including a newly added constant, reaches default and
        // throws AssertionError instead of returning a partial result.
        switch (this.endpoint.getServiceType()) {
            case AGS_MAP_SERVER:
                fillMapServerCapabilities(restResourceResultCapabilities, (MapService) mapService, isOverviewServiceRequest());
                break;
            case AGS_IMAGE_SERVER:
                fillImageServerCapabilities(restResourceResultCapabilities, (AgsLayerInfo) mapService);
                break;
            case OGC_WMS_MAP_SERVER:
                fillWmsCapabilities(restResourceResultCapabilities, (AbstractWmsService<?, ?>) mapService);
                break;
            case OGC_WMTS_MAP_SERVER:
                fillWmtsCapabilities(restResourceResultCapabilities, (WmtsService) mapService);
                break;
            case MS_BING_MAP_SERVER:
                fillBingCapabilities(restResourceResultCapabilities, (BingCacheDescription) mapService);
                break;
            case OSM_MAP_SERVER:
                fillOsmCapabilities(restResourceResultCapabilities, (MapServiceInfo) mapService);
                break;
            default:
                throw new AssertionError("server type");
        }
        return restResourceResultCapabilities;
    }

    /**
     * Extents and spatial reference are chosen together from one source. When the service's
     * reference is compatible with the display reference, both come from the service; otherwise
     * both come from the group project, so the two never mix.
     */
    private static void fillMapServerCapabilities(RestResourceResultCapabilities result, MapService mapService, boolean isOverviewServiceRequest) {
        result.setVersion(mapService.getVersionInfo().toString());
        result.setSupportsDynamicLayers(mapService.supportsDynamicLayers());
        result.setServiceDescription(null);
        result.setCopyrightText(null);

        // Overview requests skip the scale range, so minScale and maxScale keep whatever values
        // the result starts with.
        if (!isOverviewServiceRequest) {
            // The left value of the pair becomes the minimum scale and the right value the
            // maximum.
            final Pair<Double, Double> scaleRange = DtoAdapter.toRestScaleRange(mapService.getScaleRange());
            result.setMinScale(scaleRange.getLeft());
            result.setMaxScale(scaleRange.getRight());
        }

        if (SpatialReferenceUtil.isCompatibleWithDisplaySr(mapService.getSpatialReference())) {
            // An empty Optional becomes null before conversion; the cast expects any extent that
            // is present to be an EnvelopeSyn.
            result.setInitialExtent(DtoAdapter.toRestExtentDto((EnvelopeSyn) mapService.getInitialExtent().orElse(null)));
            result.setFullExtent(DtoAdapter.toRestExtentDto((EnvelopeSyn) mapService.getFullExtent().orElse(null)));
            result.setSpatialReference(DtoAdapter.toRestSpatialReferenceDto(mapService.getSpatialReference()));
        } else {
            // Each requireGroupProject call resolves the group project again.
            result.setInitialExtent(DtoAdapter.toRestExtentDto(GroupProjectSession.requireGroupProject().getInitialExtent()));
            result.setFullExtent(DtoAdapter.toRestExtentDto(GroupProjectSession.requireGroupProject().getFullExtent()));
            result.setSpatialReference(DtoAdapter.toRestSpatialReferenceDto(GroupProjectSession.requireGroupProject().getMapSettings().getDisplay().getSpatialReference()));
        }

        // The cached flag mirrors isTileable, and tile info, taken from the layer access, is set
        // only when tiled.
        if (mapService.isTileable()) {
            result.setCached(true);
            result.setTileInfo(DtoAdapter.toRestTileInfoDto(mapService.getLayerAccess()));
        } else {
            result.setCached(false);
        }
    }

    /**
     * Like the map server fill, but with no dynamic-layer flag and the scale range set on every
     * request. There is no display-reference check: extents and spatial reference always come from
     * the image server itself, and tile info comes from getTileInfo.
     */
    private static void fillImageServerCapabilities(RestResourceResultCapabilities result, AgsLayerInfo imageServer) {
        result.setVersion(imageServer.getVersionInfo().toString());
        result.setServiceDescription(null);
        result.setCopyrightText(null);

        final Pair<Double, Double> scaleRange = DtoAdapter.toRestScaleRange(imageServer.getScaleRange());
        result.setMinScale(scaleRange.getLeft());
        result.setMaxScale(scaleRange.getRight());

        result.setInitialExtent(DtoAdapter.toRestExtentDto((EnvelopeSyn) imageServer.getInitialExtent().orElse(null)));
        result.setFullExtent(DtoAdapter.toRestExtentDto((EnvelopeSyn) imageServer.getFullExtent().orElse(null)));
        result.setSpatialReference(DtoAdapter.toRestSpatialReferenceDto(imageServer.getSpatialReference()));

        if (imageServer.isTileable()) {
            result.setCached(true);
            result.setTileInfo(DtoAdapter.toRestTileInfoDto(imageServer.getTileInfo()));
        } else {
            result.setCached(false);
        }
    }

    /**
     * WMS results are never cached and carry no tile info, spatial reference or scale range. Only
     * version and the service's own extents are set, with an empty extent passed on as null.
     */
    private static void fillWmsCapabilities(RestResourceResultCapabilities result, AbstractWmsService<?, ?> wmsService) {
        result.setCached(false);
        result.setVersion(wmsService.getVersion().toString());
        result.setServiceDescription(null);
        result.setCopyrightText(null);
        result.setInitialExtent(DtoAdapter.toRestExtentDto((EnvelopeSyn) wmsService.getInitialExtent().orElse(null)));
        result.setFullExtent(DtoAdapter.toRestExtentDto((EnvelopeSyn) wmsService.getFullExtent().orElse(null)));
    }

    /**
     * WMTS results are always marked cached, even when isTileable is false; in that case neither
     * spatial reference nor tile info is set.
     */
    private static void fillWmtsCapabilities(RestResourceResultCapabilities result, WmtsService wmtsService) {
        result.setCached(true);
        result.setVersion(wmtsService.getVersion().toString());
        if (wmtsService.isTileable()) {
            // The test uses the service's spatial reference, but on success the stored value is
            // the tile info's spatial reference.
            if (SpatialReferenceUtil.isCompatibleWithDisplaySr(wmtsService.getSpatialReference())) {
                result.setSpatialReference(DtoAdapter.toRestSpatialReferenceDto(wmtsService.getTileInfo().getSpatialReference()));
            } else {
                result.setSpatialReference(DtoAdapter.toRestSpatialReferenceDto(GroupProjectSession.requireGroupProject().getMapSettings().getDisplay().getSpatialReference()));
            }
            result.setTileInfo(DtoAdapter.toRestTileInfoDto(wmtsService.getTileInfo()));
        }
        // Extents come from the group project in every case, never from the WMTS service.
        result.setInitialExtent(DtoAdapter.toRestExtentDto(GroupProjectSession.requireGroupProject().getInitialExtent()));
        result.setFullExtent(DtoAdapter.toRestExtentDto(GroupProjectSession.requireGroupProject().getFullExtent()));
    }

    /**
     * Follows the WMTS pattern: always cached, with spatial reference and tile info only when
     * tileable and both taken from the cache description. Extents always come from the group
     * project.
     */
    private static void fillBingCapabilities(RestResourceResultCapabilities result, BingCacheDescription bingCacheDescription) {
        result.setCached(true);
        if (bingCacheDescription.isTileable()) {
            if (SpatialReferenceUtil.isCompatibleWithDisplaySr(bingCacheDescription.getSpatialReference())) {
                result.setSpatialReference(DtoAdapter.toRestSpatialReferenceDto(bingCacheDescription.getCacheDescription().getSpatialReference()));
            } else {
                result.setSpatialReference(DtoAdapter.toRestSpatialReferenceDto(GroupProjectSession.requireGroupProject().getMapSettings().getDisplay().getSpatialReference()));
            }
            result.setTileInfo(DtoAdapter.toRestTileInfoDto(bingCacheDescription.getCacheDescription()));
        }
        result.setInitialExtent(DtoAdapter.toRestExtentDto(GroupProjectSession.requireGroupProject().getInitialExtent()));
        result.setFullExtent(DtoAdapter.toRestExtentDto(GroupProjectSession.requireGroupProject().getFullExtent()));
    }

    /**
     * Follows the WMTS pattern with tile info from getTileInfo: always cached, spatial reference
     * and tile info only when tileable, extents always from the group project.
     */
    private static void fillOsmCapabilities(RestResourceResultCapabilities result, MapServiceInfo mapServiceInfo) {
        result.setCached(true);
        if (mapServiceInfo.isTileable()) {
            if (SpatialReferenceUtil.isCompatibleWithDisplaySr(mapServiceInfo.getSpatialReference())) {
                result.setSpatialReference(DtoAdapter.toRestSpatialReferenceDto(mapServiceInfo.getTileInfo().getSpatialReference()));
            } else {
                result.setSpatialReference(DtoAdapter.toRestSpatialReferenceDto(GroupProjectSession.requireGroupProject().getMapSettings().getDisplay().getSpatialReference()));
            }
            result.setTileInfo(DtoAdapter.toRestTileInfoDto(mapServiceInfo.getTileInfo()));
        }
        result.setInitialExtent(DtoAdapter.toRestExtentDto(GroupProjectSession.requireGroupProject().getInitialExtent()));
        result.setFullExtent(DtoAdapter.toRestExtentDto(GroupProjectSession.requireGroupProject().getFullExtent()));
    }


}
