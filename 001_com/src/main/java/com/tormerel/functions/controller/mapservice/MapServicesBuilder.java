/*
 * Turns the table of content's layer sources into the map service entries of a map view client
 * bean and sets the bean's basemap model reference. setMapServices walks each TOC node with its
 * GeoService and skips any service that is not one of six handled types: REST map, Bing, OSM
 * availability, WMTS capabilities, image or WMS. For each remaining node it builds one entry named
 * after the node. When ClientFacade.isFlexFlash is true and the node's service is enabled, it adds
 * a second entry under a fallback id. Each entry gets host, dataframe, service name, unit, a CACHE
 * or DYNAMIC type chosen per service type, an optional WKID, transparency, visibility and scale
 * range.
 */
package com.tormerel.functions.controller.mapservice;

import com.tormerel.comm.beans.wocomm_cs.REPMODEL_DEF_Client;
import com.tormerel.comm.beans.wocomm_cs.Repmodel_Mapservice;
import com.tormerel.comm.beans.wocomm_cs.Repmodel_Mapservice_Type;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Range;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.BASEMAP_MODEL_BLANK_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_Config;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.imageservice.AbstractImageService;
import com.tormerel.functions.geoserver.agsrest.imageservice.ImageService;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.bing.BingMapService;
import com.tormerel.functions.geoserver.bing.BingServiceConfig;
import com.tormerel.functions.geoserver.osm.OsmAvailabilityMapService;
import com.tormerel.functions.geoserver.osm.OsmMapService;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wmts.WmtsCapabilitiesMapService;
import com.tormerel.functions.geoserver.wmts.WmtsMapService;
import com.tormerel.functions.impl.cache.info.FallbackIds;
import com.tormerel.functions.impl.crs2.SpatialRefCache;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.entries.TocNode;

import java.math.BigInteger;
import java.util.Map.Entry;

/**
 * constructs the list of map services that are handed over to the client
 */
class MapServicesBuilder {

    /**
     * the table of content.
     */
    private final TocConfigView toc;

    /** used for logging. don't use for logic. */
    private final String mapViewName;

    /**
     * Only used to read the primary spatial reference when choosing the type of a Bing service.
     */
    private MapServiceContext<?> serviceContext;


    /**
     * constructor
     *
     * @param toc the table of content.
     * @param mapViewName the name of the map view
     * @param serviceContext the map service context
     */
    public MapServicesBuilder(TocConfigView toc, String mapViewName, MapServiceContext<?> serviceContext) {
        this.toc = toc;
        this.mapViewName = mapViewName;
        this.serviceContext = serviceContext;
    }

    /**
     * create the Mapservices to the given map view client object
     *
     * @param mapviewClient must not be null
     */
    void setMapServices(REPMODEL_DEF_Client mapviewClient) {
        GuiClient.flexflash.traceMessage("set the map services on the map view " + mapViewName);
        // one map service per service node
        for (Entry<TocNode, GeoService<?>> entry : toc.getLayerSources().entrySet()) {
            GeoService<?> service = entry.getValue();
            // isIncludedService returns true when the service is none of the six handled types, so
            // only handled types reach buildMapservice.
            if (isIncludedService(service)) {
                // services of other types are skipped
                continue;
            }
            // The primary entry uses the TOC node's name as its map service id.
            Repmodel_Mapservice mapservice = buildMapservice(entry, entry.getKey().getName());
            mapviewClient.getREPMODEL_MAPSERVICES().add(mapservice);

            // a second map service entry with the fallback id
            if (needsDynamicCopy(entry)) {
                // The copy is built the same way but gets FallbackIds.fallbackId of the node's
                // service as its id. It is added right after the named entry.
                mapviewClient.getREPMODEL_MAPSERVICES().add(buildMapservice(entry));
            }
        }

        // Runs after all services are added; it does nothing when the TOC has no basemap
        // reference.
        setBasemapModel(mapviewClient);
    }

    private Repmodel_Mapservice buildMapservice(final Entry<TocNode, GeoService<?>> entry) {
        return buildMapservice(entry, FallbackIds.fallbackId(entry.getKey().getService()));
    }

    private static boolean needsDynamicCopy(Entry<TocNode, GeoService<?>> entry) {
        // Both conditions are needed: the client must be Flex/Flash and the node's own service
        // must be enabled.
        return ClientFacade.isFlexFlash() && entry.getKey().getService().isEnabled();
    }

    private static boolean isIncludedService(final GeoService<?> service) {
        return !((service instanceof MapServiceRest) //
                || (service instanceof BingMapService) //
                || (service instanceof OsmAvailabilityMapService) //
                || (service instanceof WmtsCapabilitiesMapService) //
                || (service instanceof ImageService) //
                || (service instanceof WmsService));
    }

    private void setBasemapModel(final REPMODEL_DEF_Client mapviewClient) throws AssertionError {
        if (toc.getBasemapReference() == null) {
            // basemap is not in use
            return;
        }

        // The referenced model parameter is cast to LocalizedConfigParameter and the returned id
        // to String. getBasemapId throws AssertionError for any config type other than the two
        // basemap model configs.
        mapviewClient.setRef_Basemap_Model((String) getBasemapId(
                (LocalizedConfigParameter) toc.getBasemapReference().getRef_Basemap_Model()));
    }

    private Repmodel_Mapservice buildMapservice(final Entry<TocNode, GeoService<?>> entry, final String serviceId) {
        final GeoService<?> service = entry.getValue();

        final Repmodel_Mapservice mapservice = new Repmodel_Mapservice();
        mapservice.setId_Mapservice(serviceId);
        // Dataframe and host are read as settings from the service's capability.
        mapservice.setDataframe(service.getCapability().getSetting(ServiceSetting.DATAFRAME));
        mapservice.setHost(service.getCapability().getSetting(ServiceSetting.SERVICE_URL));
        mapservice.setService(ServiceHelper.getServiceName(service));

        // The projection unit label is only written when the service reports units; otherwise the
        // field stays unset.
        setProjectionUnit(service, mapservice);

        applyServiceType(service, entry.getKey(), mapservice);
        if ((service instanceof MapServiceRest) || (service instanceof ImageService)) {
            // the CRS is only written for REST map and image services
            setWkid(service, mapservice);
        }
        // The percent value is truncated to an int, so a node transparency of 0.5 gives 50.
        mapservice.setTransparency(getTransparency(entry.getKey()).intValue());
        // Visibility is the value of the node's visible setting.
        mapservice.setVisibility(entry.getKey().getVisible2().value());

        setScaleRange(entry.getKey(), mapservice);
        return mapservice;
    }

    private void applyServiceType(final GeoService<?> service, final TocNode node, final Repmodel_Mapservice client) {
        // The first matching instanceof branch sets the type. Services matching none leave the
        // type unset, but setMapServices has already filtered those out.
        if (service instanceof MapServiceRest) {
            setTypeForDynamicService(service, node, client);
        } else if (service instanceof BingMapService) {
            setTypeForBing(serviceContext, service, node, client);
        } else if (service instanceof OsmAvailabilityMapService) {
            setTypeForTileLayer(service, node, client);
        } else if (service instanceof WmtsCapabilitiesMapService) {
            setTypeForWmts(service, node, client);
        } else if (service instanceof ImageService) {
            setTypeForRestService(service, node, client);
        } else if (service instanceof WmsService) {
            setTypeForWms(service, node, client);
        }
    }

    private static void setProjectionUnit(final GeoService<?> service, final Repmodel_Mapservice to) {
        final LengthUnit mapUnits = service.getUnits();
        if (mapUnits != null) {
            to.setProjection_Unit(mapUnits.getUnitLabel());
        }
    }

    private static void setScaleRange(final TocNode node, final Repmodel_Mapservice mapservice) {
        Range<Double> scaleRange = node.getScaleRange();
        // The range minimum goes to Maxscale and the maximum to Minscale, each truncated by
        // intValue. A minimum of 0 or below writes no Maxscale, and a maximum equal to 1E300
        // writes no Minscale; for example, a range of 500 to 1E300 sets only Maxscale=500.
        if (scaleRange.getMin() > 0) {
            mapservice.setMaxscale(BigInteger.valueOf(scaleRange.getMin().intValue()));
        }
        if (scaleRange.getMax() != 1E300) {
            mapservice.setMinscale(BigInteger.valueOf(scaleRange.getMax().intValue()));
        }
    }

    private static Float getTransparency(final TocNode node) {
        // A node without transparency gives 0.
        Float value2 = node.getTransparency2();
        return value2 == null ? 0f : value2 * 100; // conversion to percent
    }

    private static Object getBasemapId(final LocalizedConfigParameter ref_Basemap_Model) throws AssertionError {
        // Only the two basemap model config types carry an id; any other parameter type ends in an
        // AssertionError.
        if (ref_Basemap_Model instanceof BASEMAP_MODEL_Config) {
            return ((BASEMAP_MODEL_Config) ref_Basemap_Model).getId_Basemap_Model();
        }
        if (ref_Basemap_Model instanceof BASEMAP_MODEL_BLANK_Config) {
            return ((BASEMAP_MODEL_BLANK_Config) ref_Basemap_Model).getId_Basemap_Model();
        }
        throw new AssertionError("basemap");
    }


    private static void setTypeForDynamicService(GeoService<?> service, TocNode node,
                                                 final Repmodel_Mapservice client) {
        // The availability check uses the TOC node's service object, while the fallback check uses
        // the entry's GeoService. An available node gives DYNAMIC; otherwise a renderable REST
        // service gives CACHE and anything else DYNAMIC.
        if ((((AbstractRestLayer) node.getService()).isAvailable())) {
            client.setType(Repmodel_Mapservice_Type.DYNAMIC);
        } else {
            if (((MapServiceRest) service).isRenderable()) {
                client.setType(Repmodel_Mapservice_Type.CACHE);
            } else {
                client.setType(Repmodel_Mapservice_Type.DYNAMIC);
            }
        }
    }

    private static void setWkid(final GeoService<?> service, final Repmodel_Mapservice client) {
        int epsgCode = SpatialReferences.getEpsgCode(service);
        // The WKID is written only when the EPSG code is not undefined according to
        // SpatialRefCache; otherwise the field stays unset.
        if (!SpatialRefCache.isUndefinedCode(epsgCode)) {
            client.setWkid(String.valueOf(epsgCode));
        }
    }

    private static void setTypeForBing(MapServiceContext<?> serviceContext, GeoService<?> service, TocNode node,
                                       final Repmodel_Mapservice client) {
        // An available node gives DYNAMIC. Otherwise CACHE is chosen only when the service is
        // queryable and supports the context's primary spatial reference; any other case gives
        // DYNAMIC.
        if (((BingServiceConfig) node.getService()).isAvailable()) {
            client.setType(Repmodel_Mapservice_Type.DYNAMIC);
        } else {
            if (service instanceof QueryableService<?>) {
                if (((QueryableService) service).supports(serviceContext.getPrimarySpatialReference())) {
                    client.setType(Repmodel_Mapservice_Type.CACHE);
                } else {
                    client.setType(Repmodel_Mapservice_Type.DYNAMIC);
                }
            } else {
                client.setType(Repmodel_Mapservice_Type.DYNAMIC);
            }
        }
    }

    private static void setTypeForTileLayer(final GeoService<?> service, final TocNode node,
                                            final Repmodel_Mapservice client) {
        // An available node gives DYNAMIC. Otherwise a queryable service gives CACHE and any other
        // service DYNAMIC.
        if (((OsmMapService) node.getService()).isAvailable()) {
            client.setType(Repmodel_Mapservice_Type.DYNAMIC);
        } else {
            if (service instanceof QueryableService<?>) {
                client.setType(Repmodel_Mapservice_Type.CACHE);
            } else {
                client.setType(Repmodel_Mapservice_Type.DYNAMIC);
            }
        }
    }

    private static void setTypeForWmts(final GeoService<?> service, final TocNode node,
                                       final Repmodel_Mapservice client) {
        // Same rule as for tile layers: an available node gives DYNAMIC, otherwise a queryable
        // service gives CACHE and any other service DYNAMIC.
        if (((WmtsMapService) node.getService()).isAvailable()) {
            client.setType(Repmodel_Mapservice_Type.DYNAMIC);
        } else {
            if (service instanceof QueryableService<?>) {
                client.setType(Repmodel_Mapservice_Type.CACHE);
            } else {
                client.setType(Repmodel_Mapservice_Type.DYNAMIC);
            }
        }
    }

    private static void setTypeForWms(final GeoService<?> service, final TocNode childNode,
                                      final Repmodel_Mapservice client) {
        // WMS services are always handed over as dynamic
        client.setType(Repmodel_Mapservice_Type.DYNAMIC);
    }

    private static void setTypeForRestService(final GeoService<?> service, final TocNode node,
                                              final Repmodel_Mapservice client) {
        // Same pattern as the REST map service: an available node gives DYNAMIC, otherwise a
        // renderable image service gives CACHE and anything else DYNAMIC.
        if (((AbstractImageService) node.getService()).isAvailable()) {
            client.setType(Repmodel_Mapservice_Type.DYNAMIC);
        } else {
            if (((ImageService) service).isRenderable()) {
                client.setType(Repmodel_Mapservice_Type.CACHE);
            } else {
                client.setType(Repmodel_Mapservice_Type.DYNAMIC);
            }
        }
    }
}
