/*
 * Maps each configured Service instance to one enum constant and, when that constant names a
 * handler class, builds a ServiceSource for it by reflection. instantiateHandler calls forService,
 * which tests the constants in declaration order with matchesService and takes the first hit.
 * findHandlerConstructor then looks up the handler's public constructor that takes baseClass, and
 * newHandler invokes it with the service. Constants with a null handlerClass still map a service
 * but give an empty Optional. Unmatched services and reflection failures surface as throwables
 * built by ThrowableUtil.create.
 */
package com.tormerel.functions.geoserver.entity;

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
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.feature.FeatureServiceDescriptor;
import com.tormerel.functions.geoserver.agsrest.imageservice.ConfigImageService;
import com.tormerel.functions.geoserver.agsrest.map.ConfiguredRestService;
import com.tormerel.functions.geoserver.bing.BingServiceConfig;
import com.tormerel.functions.geoserver.osm.OsmMapService;
import com.tormerel.functions.geoserver.wms.WmsConfiguredService;
import com.tormerel.functions.geoserver.wmts.WmtsServiceConfig;

import java.lang.reflect.Constructor;
import java.util.Optional;

public enum GisServiceType {

    /**
     * Null baseClass and handlerClass mean forService recognises this type but instantiateHandler
     * returns an empty Optional for it. The same holds for every constant declared with two nulls.
     */
    REST_GEONIS_NETTRACE_SERVICE(REST_GEONIS_NETTRACE_SERVICE_Config.class, null, null, "REST_GEONIS_NETTRACE_SERVICE"),
    /**
     * WMS and WFS share the Ogc_Mapservice config class. They are told apart only by whether the
     * service has a WFS_SERVICE_LIST_Config ancestor.
     */
    OGC_MAPSERVICE_WMS(Ogc_Mapservice.class,
            Ogc_Mapservice.class, WmsConfiguredService.class, "OGC_MAPSERVICE_WMS") {
        @Override
        protected boolean matchesService(Service service) {
            // Keeps the exact-class test and adds the ancestor check, so an Ogc_Mapservice nested
            // in a WFS list falls through to OGC_MAPSERVICE_WFS.
            return super.matchesService(service) && service.getAncestor(WFS_SERVICE_LIST_Config.class) == null;
        }
    },
    OGC_MAPSERVICE_WFS(Ogc_Mapservice.class, null, null, "OGC_MAPSERVICE_WFS") {
        @Override
        protected boolean matchesService(Service service) {
            // Unlike the default test, isAssignableFrom also accepts subclasses of Ogc_Mapservice.
            // Because this constant is tested third, such a subclass under a WFS list maps here
            // even if a later constant names its exact class.
            return configClass.isAssignableFrom(service.getClass()) && service.getAncestor(WFS_SERVICE_LIST_Config.class) != null;
        }
    },
    OGC_MAPSERVICE_WMTS(OGC_MAPSERVICE_WMTS_Config.class,
            OGC_MAPSERVICE_WMTS_Config.class, WmtsServiceConfig.class, "OGC_MAPSERVICE_WMTS"),
    GEOLOCATOR_SERVICE(GEOLOCATOR_SERVICE_Config.class, null, null, "GEOLOCATOR_SERVICE"),
    OSM_MAPSERVICE(OSM_MAPSERVICE_Config.class,
            OSM_MAPSERVICE_Config.class, OsmMapService.class, "OSM_MAPSERVICE"),
    /**
     * The AGS REST constants share Ags_Rest_Service_Basetype as baseClass, so a single
     * ConfiguredRestService constructor taking that type serves all their config classes.
     */
    AGS_ONPREMISE_EDIT_SERVICE(AGS_ONPREMISE_EDIT_SERVICE_Config.class,
            Ags_Rest_Service_Basetype.class, ConfiguredRestService.class, "AGS_ONPREMISE_EDIT_SERVICE"),
    AGS_REST_GPSERVICE(AGS_REST_GPSERVICE_Config.class, null, null, "AGS_REST_GPSERVICE"),
    AGS_REST_GPPRINTINGTOOLS(AGS_REST_GPPRINTINGTOOLS_Config.class, null, null, "AGS_REST_GPPRINTINGTOOLS"),
    AGS_ONPREMISE_EXTRACT_SERVICE(AGS_ONPREMISE_EXTRACT_SERVICE_Config.class,
            Ags_Rest_Service_Basetype.class, ConfiguredRestService.class, "AGS_ONPREMISE_EXTRACT_SERVICE"),
    AGS_ONPREMISE_MAPEXPORT_SERVICE(AGS_ONPREMISE_MAPEXPORT_SERVICE_Config.class,
            Ags_Rest_Service_Basetype.class, ConfiguredRestService.class, "AGS_ONPREMISE_MAPEXPORT_SERVICE"),
    AGS_ONPREMISE_EPAPER_SERVICE(AGS_ONPREMISE_EPAPER_SERVICE_Config.class,
            Ags_Rest_Service_Basetype.class, ConfiguredRestService.class, "AGS_ONPREMISE_EPAPER_SERVICE"),
    AGS_ONPREMISE_PRINT_SERVICE(AGS_ONPREMISE_PRINT_SERVICE_Config.class,
            Ags_Rest_Service_Basetype.class, ConfiguredRestService.class, "AGS_ONPREMISE_PRINT_SERVICE"),
    AGS_REST_GEOMETRYSERVICE(AGS_REST_GEOMETRYSERVICE_Config.class, null, null, "AGS_REST_GEOMETRYSERVICE"),
    AGS_FEATURE_SERVICE(AGS_FEATURE_SERVICE_Config.class,
            AGS_FEATURE_SERVICE_Config.class, FeatureServiceDescriptor.class, "AGS_FEATURE_SERVICE"),
    AGS_ONPREMISE_IMAGE_SERVICE(AGS_ONPREMISE_IMAGE_SERVICE_Config.class,
            AGS_ONPREMISE_IMAGE_SERVICE_Config.class, ConfigImageService.class, "AGS_ONPREMISE_IMAGE_SERVICE"),
    AGS_HOSTED_SERVICE(AGS_HOSTED_SERVICE_Config.class,
            Ags_Rest_Service_Basetype.class, ConfiguredRestService.class, "AGS_HOSTED_SERVICE"),
    AGS_ONPREMISE_SERVICE(AGS_ONPREMISE_SERVICE_Config.class,
            Ags_Rest_Service_Basetype.class, ConfiguredRestService.class, "AGS_ONPREMISE_SERVICE"),
    AGS_REST_NETWORKSERVICE(AGS_REST_NETWORKSERVICE_Config.class, null, null, "AGS_REST_NETWORKSERVICE"),
    AGS_ONPREMISE_DYNAMIC_SERVICE(AGS_ONPREMISE_DYNAMIC_SERVICE_Config.class,
            Ags_Rest_Service_Basetype.class, ConfiguredRestService.class, "AGS_ONPREMISE_DYNAMIC_SERVICE"),
    BING_MAPSERVICE(BING_MAPSERVICE_Config.class, BING_MAPSERVICE_Config.class, BingServiceConfig.class, "BING_MAPSERVICE");

    /** The base class, may be {@code null} */
    protected final Class<? extends Service> baseClass;
    /** must not be null */
    protected final Class<? extends Service> configClass;
    /** The configured handler */
    protected final Class<? extends ServiceSource> handlerClass;
    /**
     * In every constant here, this string equals the constant's own name.
     */
    private final String lookupName;

    /**
     * The bound S extends C makes the compiler check that configClass is a subtype of baseClass,
     * so a matched service can be passed to a handler constructor declared on baseClass.
     */
    private <C extends Service, S extends C> GisServiceType(Class<S> configClass,
            Class<C> baseClass, final Class<? extends ServiceSource> handlerClass, String lookupName) {
        this.baseClass = baseClass;
        this.configClass = configClass;
        this.handlerClass = handlerClass;
        this.lookupName = lookupName;
    }

    public String getLookupName() {
        return lookupName;
    }

    /**
     * @return The constructor {@link #handlerClass} or {@link Optional#empty()},
     *         will never be {@code null}.
     */
    protected Optional<Constructor<? extends ServiceSource>> findHandlerConstructor() {

        if (this.handlerClass != null) {

            try {

                // getConstructor finds only a public constructor whose single parameter type is
                // exactly baseClass. A handler declaring a narrower or wider parameter type throws
                // NoSuchMethodException here.
                return Optional.of(this.handlerClass.getConstructor(this.baseClass));

            } catch (ReflectiveOperationException e) {

                // The method declares no throws clause, so the throwable that ThrowableUtil.create
                // builds from the checked exception must be unchecked.
                throw ThrowableUtil.create(e);
            }
        }

        return Optional.empty();
    }

    /**
     * @return {@code true} if the given instance of a configured service matches
     *         the configClass {@code S} of this gis service type, may be
     *         overridden.
     */
    protected boolean matchesService(final Service service) {
        // This compares Class objects by identity, so only the exact config class matches and a
        // subclass instance does not.
        return this.configClass == service.getClass();
    }

    /**
     * Gets the respective gis service type for a given configured
     * {@link Service} of the application.
     * 
     * @param service must not be {@code null}
     * @return A {@link GisServiceType} constant for the passed instance, throws
     *         if no type was found {@linkplain Service#getClass()}
     */
    public static GisServiceType forService(final Service service) {
        // values() is in declaration order, so the first accepting constant wins, and reordering
        // constants can change the mapping. A null service fails with NullPointerException at the
        // first getClass call.
        for (final GisServiceType serviceType : values()) {
            if (serviceType.matchesService(service))
                return serviceType;
        }
        // This is reached when no constant matched. For example, a subclass of a config class used
        // only by default exact-class constants ends here. The message names its simple class
        // name.
        throw ThrowableUtil.create("failed to map a configured service to a known gis service type ("
                + "unknown: " + service.getClass().getSimpleName() + ")");
    }

    /**
     * @return a new instance of the handler class, uses the same type as
     *         {@link Service}, never {@code null} besides on error,
     *         {@link ThrowableUtil#create(Throwable)} is thrown.
     */
    protected static ServiceSource newHandler(final Constructor<? extends ServiceSource> constructor, final Service service) {
        try {
            // An exception thrown inside the handler constructor arrives wrapped in
            // InvocationTargetException, a ReflectiveOperationException, so it is rethrown through
            // ThrowableUtil.create as well.
            return constructor.newInstance(service);
        } catch (final ReflectiveOperationException e) {
            throw ThrowableUtil.create(e);
        }
    }

    /**
     * @return {@code Optional} representable handler for a {@linkplain Service}
     *         or an empty optional if no handler exists
     */
    public static Optional<ServiceSource> instantiateHandler(final Service service) {
        // An empty result means the service matched a constant without a handler class. An
        // unmatched service throws from forService instead.
        return forService(service).findHandlerConstructor().map(ctor -> GisServiceType.newHandler(ctor, service));
    }

}
