/*
 * Describes a dynamic endpoint that stands for a remote map service. getResource fetches the
 * remote service object through the inherited fetchRemoteServiceInfo, fills the common endpoint
 * fields, then switches on the endpoint's service type to the matching populate method. The casts
 * in that switch assume the fetched service's class fits the endpoint's declared type; a mismatch
 * throws ClassCastException. The populate methods differ in where the extents and spatial
 * reference come from: either the service itself, or the current project session and map-service
 * context.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.comm.measure.Range;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.imageservice.ImageService;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.bing.BingMapService;
import com.tormerel.functions.geoserver.osm.OsmAvailabilityMapService;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wmts.WmtsCapabilitiesMapService;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.dto.adapter.DtoAdapter;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceOperationResult;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultCapabilities;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;
import com.tormerel.rest.api.flexjs.util.SpatialReferenceUtil;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.tuple.Pair;

public class OpServiceCapabilities extends AServiceOperation {

    /**
     * The endpoint supplies the descriptive fields and also, through getRemote, the host that the
     * service is fetched from.
     */
    private final IServiceEndpointLocalDynamic serviceEndpoint;

    public static OpServiceCapabilities newInstance(EndpointHttpContext context, IServiceEndpointLocalDynamic iseld, MultivaluedMap<String, String> opParams) {
        return new OpServiceCapabilities(context, iseld, opParams);
    }

    private OpServiceCapabilities(EndpointHttpContext sessionCtx, IServiceEndpointLocalDynamic serviceEndpoint,
                                  MultivaluedMap<String, String> opParams) {
        super(sessionCtx, opParams, ERestResponseFormatDto.JSON);
        Validate.notNull(serviceEndpoint);
        this.serviceEndpoint = serviceEndpoint;
    }

    @Override
    protected IRestResourceOperationResult getResource() {
        final RestResourceResultCapabilities resource = new RestResourceResultCapabilities(getResponseFormat());

        // The service is fetched once, before any field is set, and the switch below passes this
        // same instance to the matching populate method.
        GeoService<?> gsvc = fetchRemoteServiceInfo(serviceEndpoint.getRemote()).getMapService();


        resource.setServiceOperationType(serviceEndpoint.getServiceOperationType());
        resource.setServiceCategory(serviceEndpoint.getServiceCategory());
        resource.setServiceName(serviceEndpoint.getServiceName());
        resource.setServiceHostRemote(serviceEndpoint.getRemote().getServiceHost());
        resource.setServiceType(serviceEndpoint.getServiceType());
        // Six service types are handled; any other value reaches the default and throws
        // AssertionError, so no partial result is returned.
        switch (serviceEndpoint.getServiceType()) {
            case AGS_MAP_SERVER:
                populateMapServer(resource, (MapServiceRest) gsvc);
                break;
            case AGS_IMAGE_SERVER:
                populateImageServer(resource, (ImageService) gsvc);
                break;
            case OGC_WMS_MAP_SERVER:
                populateWmsServer(resource, (WmsService<?,?>)gsvc);
                break;
            case OGC_WMTS_MAP_SERVER:
                populateWmtsServer(resource, (WmtsCapabilitiesMapService)gsvc);
                break;
            case MS_BING_MAP_SERVER:
                populateBingServer(resource, (BingMapService)gsvc);
                break;
            case OSM_MAP_SERVER:
                populateOsmServer(resource, (OsmAvailabilityMapService)gsvc);
                break;
            default:
                throw new AssertionError("server type");
        }

        return resource;
    }

    private static void populateMapServer(RestResourceResultCapabilities resource, MapServiceRest serviceInfo) {
        resource.setVersion(serviceInfo.getVersion().toString());
        // supportsDynamicLayers is taken from the service's isReady flag.
        resource.setSupportsDynamicLayers(serviceInfo.isReady());
        resource.setServiceDescription(null);
        resource.setCopyrightText(null);

        Range<Double> scales = serviceInfo.getScaleLimits();
        // Unlike the image server, the scale limits here go through DtoAdapter.toRestScaleRange,
        // which returns min and max as a pair, rather than being read from the range directly.
        Pair<Double, Double> minmax = DtoAdapter.toRestScaleRange(scales);
        resource.setMinScale(minmax.getLeft());
        resource.setMaxScale(minmax.getRight());

        // If the service's spatial reference is compatible with the display reference, the
        // service's own bounds, full extent and reference are reported, and an absent bound is
        // passed on as null. Otherwise the project session's initial and full extents and the
        // map-service context's primary reference are used.
        if (SpatialReferenceUtil.isCompatibleWithDisplaySr(serviceInfo.getSpatialReference())) {
            resource.setInitialExtent(DtoAdapter.toRestExtentDto(serviceInfo.getBounds().orElse(null)));
            resource.setFullExtent(DtoAdapter.toRestExtentDto(serviceInfo.getFullExtent().orElse(null)));
            resource.setSpatialReference(DtoAdapter.toRestSpatialReferenceDto(serviceInfo.getSpatialReference()));
        } else {
            resource.setInitialExtent(DtoAdapter.toRestExtentDto(ProjectSession.getCurrent().getInitialExtent()));
            resource.setFullExtent(DtoAdapter.toRestExtentDto(ProjectSession.getCurrent().getFullExtent()));
            resource.setSpatialReference(DtoAdapter.toRestSpatialReferenceDto(MapServiceContext.getCurrent().getPrimarySpatialReference()));
        }
        // Renderable map services are reported as cached, with tile info built from the extended
        // service info; others are reported as uncached and get no tile info.
        if (serviceInfo.isRenderable()) {
            resource.setCached(true);
            resource.setTileInfo(DtoAdapter.toRestTileInfoDto(serviceInfo.getExtendedInfo()));
        } else {
            resource.setCached(false);
        }
    }

    private static void populateImageServer(RestResourceResultCapabilities resource, ImageService serviceInfo) {
        resource.setVersion(serviceInfo.getVersion().toString());
        resource.setServiceDescription(null);
        resource.setCopyrightText(null);

        Range<Double> scales = serviceInfo.getScaleLimits();
        resource.setMinScale(scales.getMin());
        resource.setMaxScale(scales.getMax());

        // Image services always report their own extents and reference, with no
        // display-compatibility check; their tile info is derived from the host type.
        resource.setInitialExtent(DtoAdapter.toRestExtentDto(serviceInfo.getBounds().orElse(null)));
        resource.setFullExtent(DtoAdapter.toRestExtentDto(serviceInfo.getFullExtent().orElse(null)));
        resource.setSpatialReference(DtoAdapter.toRestSpatialReferenceDto(serviceInfo.getSpatialReference()));

        if (serviceInfo.isRenderable()) {
            resource.setCached(true);
            resource.setTileInfo(DtoAdapter.toRestTileInfoDto(serviceInfo.getHostType()));
        } else {
            resource.setCached(false);
        }
    }

    private static void populateWmsServer(RestResourceResultCapabilities resource, WmsService<?,?> serviceInfo) {
        // WMS services are always uncached and get no scales, spatial reference or tile info; only
        // the version and the service's own extents are filled.
        resource.setCached(false);
        resource.setVersion(serviceInfo.getVersion().toString());
        resource.setServiceDescription(null);
        resource.setCopyrightText(null);

        resource.setInitialExtent(DtoAdapter.toRestExtentDto(serviceInfo.getBounds().orElse(null)));
        resource.setFullExtent(DtoAdapter.toRestExtentDto(serviceInfo.getFullExtent().orElse(null)));
    }

    private static void populateWmtsServer(RestResourceResultCapabilities resource, WmtsCapabilitiesMapService serviceInfo) {
        // WMTS, Bing and OSM are always reported as cached, even when not renderable; spatial
        // reference and tile info are set only when they are renderable.
        resource.setCached(true);
        resource.setVersion(serviceInfo.getVersion().toString());

        if (serviceInfo.isRenderable()) {
            resource.setSpatialReference(DtoAdapter.toRestSpatialReferenceDto(serviceInfo.getRendering().getSpatialReference()));
            resource.setTileInfo(DtoAdapter.toRestTileInfoDto(serviceInfo.getRendering()));
        }

        // The extents always come from the project session, not from the WMTS service.
        resource.setInitialExtent(DtoAdapter.toRestExtentDto(ProjectSession.getCurrent().getInitialExtent()));
        resource.setFullExtent(DtoAdapter.toRestExtentDto(ProjectSession.getCurrent().getFullExtent()));
    }

    private static void populateBingServer(RestResourceResultCapabilities resource, BingMapService serviceInfo) {
        resource.setCached(true);

        if (serviceInfo.isRenderable()) {
            // Bing takes both the reference and the tile info from its cache description, and its
            // version is never set.
            resource.setSpatialReference(DtoAdapter.toRestSpatialReferenceDto(serviceInfo.getCacheDescription().getSpatialReference()));
            resource.setTileInfo(DtoAdapter.toRestTileInfoDto(serviceInfo.getCacheDescription()));
        }

        resource.setInitialExtent(DtoAdapter.toRestExtentDto(ProjectSession.getCurrent().getInitialExtent()));
        resource.setFullExtent(DtoAdapter.toRestExtentDto(ProjectSession.getCurrent().getFullExtent()));
    }

    private static void populateOsmServer(RestResourceResultCapabilities resource, OsmAvailabilityMapService serviceInfo) {
        resource.setCached(true);

        if (serviceInfo.isRenderable()) {
            // OSM is filled the same way as Bing: cached, with the reference and tile info from
            // the cache description when renderable, and extents from the project session.
            resource.setSpatialReference(DtoAdapter.toRestSpatialReferenceDto(serviceInfo.getCacheDescription().getSpatialReference()));
            resource.setTileInfo(DtoAdapter.toRestTileInfoDto(serviceInfo.getCacheDescription()));
        }

        resource.setInitialExtent(DtoAdapter.toRestExtentDto(ProjectSession.getCurrent().getInitialExtent()));
        resource.setFullExtent(DtoAdapter.toRestExtentDto(ProjectSession.getCurrent().getFullExtent()));
    }

}
