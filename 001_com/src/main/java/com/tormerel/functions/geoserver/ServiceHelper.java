package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.functions.geoserver.agsrest.imageservice.UserImageService;
import com.tormerel.functions.geoserver.agsrest.map.RestUserService;
import com.tormerel.functions.geoserver.agsrest.map.UserRestService;
import com.tormerel.functions.impl.AbstractQueryFunction;

/**
 * Static helpers for reading identifiers, names and URLs off services; it has no instances.
 */
public class ServiceHelper {
  private ServiceHelper() {}

  /**
   * Get the identifier of the given service
   * 
   * @return String
   */
  public static String identifierOf(final GisService<?> service) {
    // A null service or a service without a capability yields an empty string rather than null.
    if (service != null && service.getCapability() != null) {
      return service.getCapability().getIdentifier();
    } else {
      return "";
    }
  }

  /**
   * Get the service of the source of the given {@link AbstractQueryFunction}.
   * 
   * @return GeoService, or null if there is no query or no source
   */
  public static GeoService<?> serviceOf( AbstractQueryFunction<?> query ) {
    // Returns null instead of throwing when there is no query or the query has no geometry group.
    if (query == null)
      return null;
    ServiceSource<?> source = query.getGeometryGroup();
    if (source == null)
      return null;
    return ServiceDispatcher.INSTANCE.getService(source);
  }

  /**
   * Get the Service Name of the given object
   * 
   * @return String
   */
  public static String getServiceName( GisService<?> object ) {
    // Empty string when the object or its capability is null; otherwise the SERVICE setting, which
    // itself may be null.
    return (object != null && object.getCapability() != null) ? object.getCapability().getSetting(ServiceSetting.SERVICE) : "";
  }

  /**
   * Get the Service Type of the given object
   * 
   * @return String
   */
  public static String getServiceType( GisService<?> object ) {
    return (object != null && object.getCapability() != null) ? object.getCapability().getSetting(ServiceSetting.SERVICE_TYPE) : "";
  }

  public static ServiceContainer wrap( Object service ) {
    return new ServiceContainer(service);
  }

  /**
   * serviceInfo must not be null. The URL is taken as is unless the source is one of the three
   * REST or image service kinds, which add their service path.
   */
  public static String buildServiceUrl( final ServiceSource<?> serviceInfo ) {
    String serviceUrl = serviceInfo.getUrl();
    if (serviceInfo instanceof RestUserService) {
      RestUserService service = (RestUserService) serviceInfo;
      // This branch passes no server type, unlike the map and image branches below.
      serviceUrl = UrlUtils.buildServiceUrl(serviceInfo.getUrl(), service.getName(), null);
    } else if (serviceInfo instanceof UserRestService) {
      UserRestService service = (UserRestService) serviceInfo;
      serviceUrl = UrlUtils.buildServiceUrl(serviceInfo.getUrl(), service.getName(), Enum_Server.MAP_SERVER);
    } else if (serviceInfo instanceof UserImageService) {
      UserImageService service = (UserImageService) serviceInfo;
      serviceUrl = UrlUtils.buildServiceUrl(serviceInfo.getUrl(), service.getServiceName(), Enum_Server.IMAGE_SERVER);
    }
    return serviceUrl;
  }
}
