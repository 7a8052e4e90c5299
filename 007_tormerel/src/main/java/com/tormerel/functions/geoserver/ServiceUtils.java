package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.util.net.url.UrlBuilder;
import com.tormerel.functions.geoserver.agsrest.DisplayNamedService;
import com.tormerel.functions.geoserver.agsrest.EnumServerService;
import com.tormerel.functions.geoserver.agsrest.image.UserDefinedImageService;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapServerConfig;
import com.tormerel.functions.geoserver.agsrest.map.AgsServiceConfigHolder;
import com.tormerel.functions.impl.querying.Query;

import java.util.Optional;

/**
 * Service utility functions.
 */
public class ServiceUtils {

    /**
     * Private constructor to protect the utility class.
     */
    private ServiceUtils() {}

    /**
     * Gets the ServiceResult identifier.
     * @param serviceResult the ServiceResult
     * @return the identifier of the service or an empty string if not available
     */
    public static String getServiceIdentifier(ServiceResult<?> serviceResult) {
        if ((serviceResult != null) && (serviceResult.getService() != null)) {
            return serviceResult.getService().getIdentifier();
        }
        return "";
    }

    /**
     * Gets service from the Query.
     * @param query query
     * @return service or null if it is not found
     */
    public static GisServiceDefinition<?> getServiceFromQuery(Query<?> query) {

        if (query == null) {
            return null;
        }

        GisServiceConfig<?> mapServiceConfig = query.getServiceConfig();
        if (mapServiceConfig == null) {
            return null;
        }

        return (GisServiceDefinition<?>) ServiceResolver.INSTANCE.resolve((GisService) mapServiceConfig);
    }

    /**
     * Gets the ServiceResult title.
     * @param serviceResult the ServiceResult
     * @return the title of the service or an empty string if not available
     */
    public static String getServiceTitle(ServiceResult<?> serviceResult) {
        if ((serviceResult != null) && (serviceResult.getService() != null)) {
            return serviceResult.getService().getTitle();
        }
        return "";
    }

    /**
     * Gets an identifier for display in the UI.
     * Services providing a display name use that, all others their identifier.
     * @param serviceResult service result
     * @return display identifier
     */
    public static String getDisplayIdentifier(ServiceResult<?> serviceResult) {
        if (serviceResult instanceof DisplayNamedService) {
            DisplayNamedService namedService = (DisplayNamedService) serviceResult;
            return namedService.getDisplayName();
        }
        // serviceResult must be non-null here, unlike the other helpers, which guard against null.
        return serviceResult.getIdentifier();
    }

    /**
     * Gets the enum_server.
     * @param serviceResult the ServiceResult
     * @return the enum_server or empty if not available
     */
    public static Optional<Enum_Server> getEnumServer(ServiceResult<?> serviceResult) {
        if ((serviceResult != null) && (serviceResult.getService() != null) && (serviceResult.getService() instanceof EnumServerService)) {
            // A service that is an EnumServerService but has no enum server still yields empty.
            return Optional.ofNullable(((EnumServerService) serviceResult.getService()).getEnumServer());
        }
        return Optional.empty();
    }

    /**
     * Wraps the given service object.
     * @param service service to wrap
     * @return wrapper around the service
     */
    public static ServiceWrapper newWrapper(Object service) {
        return new ServiceWrapper(service);
    }

    /**
     * Compiles service access url from configuration.
     * @param serviceConfig service to answer url for
     * @return resulting service access url
     */
    public static String getServiceUrl(GisServiceConfig<?> serviceConfig) {
        String url = serviceConfig.getServerUrl();
        // Order matters if a config implements several of these types: the first match decides
        // which server type goes into the URL, and AgsServiceConfigHolder adds none.
        if (serviceConfig instanceof AgsServiceConfigHolder) {
            AgsServiceConfigHolder holder = (AgsServiceConfigHolder) serviceConfig;
            url = UrlBuilder.build(serviceConfig.getServerUrl(), holder.getServiceName(), (Enum_Server) null);
        } else if (serviceConfig instanceof AgsMapServerConfig) {
            AgsMapServerConfig holder = (AgsMapServerConfig) serviceConfig;
            url = UrlBuilder.build(serviceConfig.getServerUrl(), holder.getServiceName(), Enum_Server.MAP_SERVER);
        } else if (serviceConfig instanceof UserDefinedImageService) {
            UserDefinedImageService holder = (UserDefinedImageService) serviceConfig;
            url = UrlBuilder.build(serviceConfig.getServerUrl(), holder.getServiceName(), Enum_Server.IMAGE_SERVER);
        }

        return url;
    }

}
