/*
 * Describes an ArcGIS geometry service for the rest of the system. The constructor parses the
 * configured server URL once into a REST base path and a service name. Username, password, auth
 * type and auth mode are delegated to an authenticator that AuthenticationFactory picks for the
 * config. The remaining accessors return fixed values or the stored config.
 */
package com.tormerel.functions.geoserver.agsrest.geometry;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.config.project.AGS_REST_GEOMETRYSERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.ServiceProvider;
import com.tormerel.functions.geoserver.agsrest.AgsLayerMapper;
import com.tormerel.functions.geoserver.agsrest.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.authentication.provider.Authentication;
import com.tormerel.functions.geoserver.agsrest.authentication.provider.AuthenticationFactory;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenUserKind;
import com.tormerel.functions.geoserver.agsrest.hosts.HostType;
import com.tormerel.functions.geoserver.servicekind.PlainKind;

public class GeometryService extends AgsRestConfig implements Authentication {

  private final String servicePath;
  private final AGS_REST_GEOMETRYSERVICE_Config config;
  private final Authentication authenticator;

  public GeometryService(AGS_REST_GEOMETRYSERVICE_Config config) {
    // The base path passed to the superclass is the server URL resolved against /rest.
    super(AgsLayerMapper.resolvePath(config.getServer(), "/rest", false));
    this.config = config;
    this.authenticator = AuthenticationFactory.forConfig(config);
    final String server = config.getServer();
    // servicesRoot is the server URL resolved against /rest/services/; anything after it is
    // treated as the service path plus the server type.
    final String servicesRoot = AgsLayerMapper.resolvePath(server, "/rest/services/", true);

    String pathWithService = "";
    // When the server URL ends at the services root, the service path stays empty.
    if (server.length() > servicesRoot.length()) {
      // if has an ending portion as well
      pathWithService = server.substring(servicesRoot.length());
    }

    // Enum declaration order decides the outcome: the first server type whose value occurs in the
    // remainder either trims the path or causes a throw.
    for (Enum_Server serverType : Enum_Server.values()) {
      if (pathWithService.indexOf(serverType.value()) == -1) {
        continue;
      }

      if (serverType == Enum_Server.GEOMETRY_SERVER) {

        // Drops the server-type value and the one character before it. For example, a remainder of
        // Utilities followed by a separator and the geometry value becomes Utilities. The value
        // must not start the remainder, or the end index becomes -1.
        pathWithService = pathWithService.substring(0, pathWithService.indexOf(serverType.value()) - 1);
        break;

      }

      // Any other server type in the URL is rejected, because this config can only describe a
      // geometry server.
      throw UncheckedException.thisShouldNeverHappen(serverType.name());
    }

    this.servicePath = pathWithService;

  }

  public AGS_REST_GEOMETRYSERVICE_Config getConfig() {
    return config;
  }

  @Override
  public String getUsername() {
    return authenticator.getUsername();
  }

  @Override
  public Secret getPassword() {
    return authenticator.getPassword();
  }

  @Override
  public String[] getKeyParts() {
    // The key combines the base URL, service name, username and the password's string form, so a
    // change to any of them gives a different key.
    return new String[] { getBaseUrl(), getServiceName(), getUsername(), getPassword().toString() };
  }

  @Override
  public boolean isEditable() {
    // Geometry services are never editable.
    return false;
  }

  @Override
  public String getIdentifier() {
    return String.valueOf(getConfig().getId_Mapservice());
  }

  @Override
  public String getServiceName() {
    return servicePath;
  }

  @Override
  public Enum_Server getServerType() {
    return Enum_Server.GEOMETRY_SERVER;
  }

  @Override
  public TokenUserKind getAuthType() {
    return authenticator.getAuthType();
  }

  @Override
  public HostType getAuthMode() {
    return authenticator.getAuthMode();
  }

  @Override
  public Service_Copyright_Config getCopyright() {
    return null;
  }

  @Override
  public Service2<PlainKind> accept(ServiceProvider provider) {
    // Visitor dispatch: the provider's overload for this type is chosen at compile time.
    return provider.accept(this);
  }

  @Override
  public Service getService() {
    // The config itself serves as the Service description.
    return getConfig();
  }

}
