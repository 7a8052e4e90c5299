/*
 * Maps each configured Service to one enum constant and, where that constant names a handler
 * class, builds the matching LayerSource by reflection. forService walks values() in declaration
 * order and returns the first constant whose matchesService accepts the service. The two
 * Ogc_Mapservice constants are told apart only by whether the service has a
 * WFS_SERVICE_LIST_Config ancestor. createHandler then looks up the handler's public constructor
 * that takes constructorParamType and calls it with the service. Constants without a handler yield
 * Optional.empty, and reflective failures are rethrown as runtime exceptions through
 * ThrowableUtil.
 */
package com.tormerel.functions.geoserver.servicekind;

import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.AGS_HOSTED_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_DYNAMIC_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_EDIT_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_EPAPER_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_EXTRACT_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_IMAGE_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_MAPEXPORT_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_PRINT_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_SERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_GEOMETRYSERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_GPPRINTINGTOOLS_Config;
import com.tormerel.core.config.project.AGS_REST_GPSERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_NETWORKSERVICE_Config;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.core.config.project.BING_MAPSERVICE_Config;
import com.tormerel.core.config.project.GEOLOCATOR_SERVICE_Config;
import com.tormerel.core.config.project.OGC_MAPSERVICE_WMTS_Config;
import com.tormerel.core.config.project.OSM_MAPSERVICE_Config;
import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.core.config.project.REST_GEONIS_NETTRACE_SERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.WFS_SERVICE_LIST_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.featureservice.ConfiguredFeatureService;
import com.tormerel.functions.geoserver.agsrest.image.AgsImageService;
import com.tormerel.functions.geoserver.agsrest.map.HostedRestMapService;
import com.tormerel.functions.geoserver.bing.BingMapService;
import com.tormerel.functions.geoserver.osm.OsmService;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wmts.OgcWmtsService;

import java.lang.reflect.Constructor;
import java.util.Optional;

public enum ServiceType {
    /**
     * A constant with null parameter type and null handler is still recognised by forService, but
     * createHandler returns Optional.empty for it.
     */
    REST_GEONIS_NETTRACE_SERVICE(REST_GEONIS_NETTRACE_SERVICE_Config.class, null, null, "REST_GEONIS_NETTRACE_SERVICE"),
    OGC_MAPSERVICE_WMS(Ogc_Mapservice.class, Ogc_Mapservice.class, WmsService.class, "OGC_MAPSERVICE_WMS") {
        @Override
        protected boolean matchesService(Service service) {
            // Requires exact class identity and no WFS list ancestor, so an Ogc_Mapservice nested
            // under a WFS_SERVICE_LIST_Config falls through to OGC_MAPSERVICE_WFS instead.
            return super.matchesService(service) && service.getAncestor(WFS_SERVICE_LIST_Config.class) == null;
        }

    },
    OGC_MAPSERVICE_WFS(Ogc_Mapservice.class, null, null, "OGC_MAPSERVICE_WFS") {
        @Override
        protected boolean matchesService(Service service) {
            // Unlike the default test, this one uses isAssignableFrom, so subclasses of
            // Ogc_Mapservice under a WFS list match as well; the WFS-list condition keeps this
            // case disjoint from OGC_MAPSERVICE_WMS.
            return serviceClass.isAssignableFrom(service.getClass()) && service.getAncestor(WFS_SERVICE_LIST_Config.class) != null;
        }

    },
    OGC_MAPSERVICE_WMTS(OGC_MAPSERVICE_WMTS_Config.class, OGC_MAPSERVICE_WMTS_Config.class, OgcWmtsService.class, "OGC_MAPSERVICE_WMTS"),
    GEOLOCATOR_SERVICE(GEOLOCATOR_SERVICE_Config.class, null, null, "GEOLOCATOR_SERVICE"),
    OSM_MAPSERVICE(OSM_MAPSERVICE_Config.class, OSM_MAPSERVICE_Config.class, OsmService.class, "OSM_MAPSERVICE"),
    /**
     * The AGS constants pass Ags_Rest_Service_Basetype rather than their own config class because
     * getConstructor matches parameter types exactly. HostedRestMapService therefore needs a
     * public constructor declared with exactly that type.
     */
    AGS_ONPREMISE_EDIT_SERVICE(AGS_ONPREMISE_EDIT_SERVICE_Config.class, Ags_Rest_Service_Basetype.class, HostedRestMapService.class, "AGS_ONPREMISE_EDIT_SERVICE"),
    AGS_REST_GPSERVICE(AGS_REST_GPSERVICE_Config.class, null, null, "AGS_REST_GPSERVICE"),
    AGS_REST_GPPRINTINGTOOLS(AGS_REST_GPPRINTINGTOOLS_Config.class, null, null, "AGS_REST_GPPRINTINGTOOLS"),
    AGS_ONPREMISE_EXTRACT_SERVICE(AGS_ONPREMISE_EXTRACT_SERVICE_Config.class, Ags_Rest_Service_Basetype.class, HostedRestMapService.class, "AGS_ONPREMISE_EXTRACT_SERVICE"),
    AGS_ONPREMISE_MAPEXPORT_SERVICE(AGS_ONPREMISE_MAPEXPORT_SERVICE_Config.class, Ags_Rest_Service_Basetype.class, HostedRestMapService.class, "AGS_ONPREMISE_MAPEXPORT_SERVICE"),
    AGS_ONPREMISE_EPAPER_SERVICE(AGS_ONPREMISE_EPAPER_SERVICE_Config.class, Ags_Rest_Service_Basetype.class, HostedRestMapService.class, "AGS_ONPREMISE_EPAPER_SERVICE"),
    AGS_ONPREMISE_PRINT_SERVICE(AGS_ONPREMISE_PRINT_SERVICE_Config.class, Ags_Rest_Service_Basetype.class, HostedRestMapService.class, "AGS_ONPREMISE_PRINT_SERVICE"),
    AGS_REST_GEOMETRYSERVICE(AGS_REST_GEOMETRYSERVICE_Config.class, null, null, "AGS_REST_GEOMETRYSERVICE"),
    AGS_FEATURE_SERVICE(AGS_FEATURE_SERVICE_Config.class, AGS_FEATURE_SERVICE_Config.class, ConfiguredFeatureService.class, "AGS_FEATURE_SERVICE"),
    AGS_ONPREMISE_IMAGE_SERVICE(AGS_ONPREMISE_IMAGE_SERVICE_Config.class, AGS_ONPREMISE_IMAGE_SERVICE_Config.class, AgsImageService.class, "AGS_ONPREMISE_IMAGE_SERVICE"),
    AGS_HOSTED_SERVICE(AGS_HOSTED_SERVICE_Config.class, Ags_Rest_Service_Basetype.class, HostedRestMapService.class, "AGS_HOSTED_SERVICE"),
    AGS_ONPREMISE_SERVICE(AGS_ONPREMISE_SERVICE_Config.class, Ags_Rest_Service_Basetype.class, HostedRestMapService.class, "AGS_ONPREMISE_SERVICE"),
    AGS_REST_NETWORKSERVICE(AGS_REST_NETWORKSERVICE_Config.class, null, null, "AGS_REST_NETWORKSERVICE"),
    AGS_ONPREMISE_DYNAMIC_SERVICE(AGS_ONPREMISE_DYNAMIC_SERVICE_Config.class, Ags_Rest_Service_Basetype.class, HostedRestMapService.class, "AGS_ONPREMISE_DYNAMIC_SERVICE"),
    BING_MAPSERVICE(BING_MAPSERVICE_Config.class, BING_MAPSERVICE_Config.class, BingMapService.class, "BING_MAPSERVICE");

    /**
     * The parameter type that findConstructor looks up on handlerClass; in every constant it is
     * null exactly when handlerClass is null.
     */
    protected final Class<? extends Service> constructorParamType;
    /**
     * In the default matchesService this is compared by identity with the service's runtime class,
     * so subclasses do not match unless an override allows them.
     */
    protected final Class<? extends Service> serviceClass;
    protected final Class<? extends LayerSource> handlerClass;
    private final String lookupName;

    /**
     * @param serviceClass         configured service class this type stands for
     * @param constructorParamType parameter type of the handler's constructor
     * @param handlerClass         layer source created for such services, or null if none
     * @param lookupName           name of this type
     */
    <C extends Service, S extends C> ServiceType(Class<S> serviceClass, Class<C> constructorParamType, Class<? extends LayerSource> handlerClass, String lookupName) {
        // The bounds S extends C extends Service let the compiler check that an instance of
        // serviceClass can be passed to a constructor declared with constructorParamType.
        this.constructorParamType = constructorParamType;
        this.serviceClass = serviceClass;
        this.handlerClass = handlerClass;
        this.lookupName = lookupName;
    }

    public String getLookupName() {
        return lookupName;
    }

    /**
     * Runs the reflective lookup on every call, without caching. A missing constructor therefore
     * surfaces as a runtime exception when a handler is created, not when the enum loads.
     */
    protected Optional<Constructor<? extends LayerSource>> findConstructor() {
        if (handlerClass != null) {
            try {
                return Optional.of(handlerClass.getConstructor(constructorParamType));
            } catch (ReflectiveOperationException e) {
                throw ThrowableUtil.asRuntimeException(e);
            }
        }
        // Reached only by constants whose handlerClass is null.
        return Optional.empty();
    }

    protected boolean matchesService(Service service) {
        // Exact class identity: a subclass of serviceClass is not matched by this default test.
        return serviceClass == service.getClass();
    }

    public static ServiceType forService(Service service) {
        // values() returns constants in declaration order, so when more than one constant could
        // match, the one declared first wins.
        for (ServiceType st : ServiceType.values()) {
            if (st.matchesService(service)) {
                return st;
            }
        }
        // A service that no constant matches is an error, never a null result; the message gives
        // the simple class name of the unmatched service.
        throw ThrowableUtil.newRuntimeException("failed to map a configured service to a known gis service type (unknown: " + service.getClass().getSimpleName() + ")");
    }

    /**
     * Constructor.newInstance wraps any exception thrown by the handler's constructor in
     * InvocationTargetException, which is a ReflectiveOperationException. Such failures are
     * therefore rethrown here as runtime exceptions too.
     */
    protected static LayerSource newInstance(Constructor<? extends LayerSource> constructor, Service service) {
        try {
            return constructor.newInstance(service);
        } catch (ReflectiveOperationException e) {
            throw ThrowableUtil.asRuntimeException(e);
        }
    }

    /**
     * Factory that creates a LayerSource out of a Service.
     *
     * @return Optional.of LayerSource or Optional.empty
     */
    public static Optional<LayerSource> createHandler(final Service aService) {
        // Example: for an AGS_HOSTED_SERVICE_Config service, forService returns
        // AGS_HOSTED_SERVICE, findConstructor finds
        // HostedRestMapService(Ags_Rest_Service_Basetype), and the result holds a new handler
        // built from that service. A GEOLOCATOR_SERVICE_Config service gives Optional.empty, and a
        // service that no constant matches throws.
        return forService(aService).findConstructor()
                .map(ctor -> newInstance(ctor, aService));
    }

}
