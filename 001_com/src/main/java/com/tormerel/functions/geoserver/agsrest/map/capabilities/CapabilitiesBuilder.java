/*
 * Builds the list of server capability entries for one map service from its server info.
 * buildCapabilities runs four steps in a fixed order against one shared ServerEntryList: a map
 * entry, a query entry taken from the map server or from its FeatureServer extension, the gateway
 * extensions loaded by ExtensionLoader, and a dynamic-layers entry. Each step reads the wrapped
 * MapServiceRest for its version and endpoint. A step that finds nothing either adds no entry or
 * logs a warning.
 */
package com.tormerel.functions.geoserver.agsrest.map.capabilities;

import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.version.KnownVersion;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.agsrest.host.HostRest;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.ServerEntryList;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.MapServerInfo;

import java.util.List;

public class CapabilitiesBuilder {

  private static final String FEATURE_SERVER = "FeatureServer";

  private final MapServiceRest service;

  public CapabilitiesBuilder(final MapServiceRest service) {
    this.service = service;
  }

  /**
   * Returns an empty list instead of failing when the service or the server info is null.
   * Otherwise the entries appear in the result in the order of the four add calls.
   */
  public ServerEntryList buildCapabilities(final MapServerInfo serverInfo) {
    if (null == this.service || null == serverInfo) {
      return new ServerEntryList();
    }
    // The capability list from findTokenAuthority is read once and shared by the map step and the
    // query step.
    final List<Enum_Capability> enumCapabilities = serverInfo.findTokenAuthority();
    final ServerEntryList builder = new ServerEntryList();
    addMapCapabilities(enumCapabilities, builder);
    addQueryCapabilities(enumCapabilities, builder, serverInfo.getSupportedExtensions());
    addGatewayCapabilities(serverInfo, builder);
    addDynamicLayerCapabilities(serverInfo, builder);
    return builder;
  }

  private MapServiceEndpoint getEndpoint() {
    return this.service.getServer();
  }

  private void addMapCapabilities(final List<Enum_Capability> enumCapabilities, final ServerEntryList builder) {
    // A map entry is added only when the service reports the MAP capability; its type is the map
    // type of the endpoint host's type.
    if (!enumCapabilities.contains(Enum_Capability.MAP)) {
      return;
    }
    final HostRest serverHostRest = getEndpoint().getHost();
    builder.addServer(serverHostRest.getHostType().getMapType(), this.service.getVersion(),
        getEndpoint().getServer2());
  }

  private void addQueryCapabilities(final List<Enum_Capability> enumCapabilities, final ServerEntryList builder,
                                    final List<String> supportedExtensions) {
    // A direct query entry needs both QUERY and DATA. If either one is missing, the query
    // capability is looked for on the feature service instead.
    if (enumCapabilities.contains(Enum_Capability.QUERY) && (enumCapabilities.contains(Enum_Capability.DATA))) {
      builder.addServer(CapabilityType.QUERY, this.service.getVersion(), getEndpoint().getServer2());
    } else {
      addDataQueryCapabilities(builder, supportedExtensions);
    }
  }

  private void addDataQueryCapabilities(final ServerEntryList builder, final List<String> supportedExtensions) {
    // There are three cases. An unknown version, or 10.2 and later with a FeatureServer extension,
    // opens the feature service with warnings on. Versions from 10 up to below 10.2 open it with
    // warnings off, whatever the extensions. Anything else adds nothing and warns unless the
    // endpoint product is ArcGIS Online. For example, 10.1 takes the second branch, and 10.2
    // without FeatureServer falls through to the third.
    if (this.service.getVersion() == null || (this.service.getVersion().isEqualOrGreater(KnownVersion.VERSION_10_2)
        && supportedExtensions.contains(FEATURE_SERVER))) {
      addExtensionCapabilities(builder, true);
    } else if (this.service.getVersion() != null &&
        this.service.getVersion().isEqualOrGreater(KnownVersion.VERSION_10) &&
        !this.service.getVersion().isEqualOrGreater(KnownVersion.VERSION_10_2)) {
      addExtensionCapabilities(builder, false);
    }
    else if (getEndpoint() != null && getEndpoint().getServer2() != ArcGisProduct.ARCGIS_ONLINE) {
      Logs.GEOSERVER.warn("The Service: " + this.service.getIdentifier() + ", does not have DATA and-or QUERY capabilities.");
    }
  }

  private void addExtensionCapabilities(final ServerEntryList builder, final boolean issueWarnings) {
    // The feature service is opened on the same connection as the map endpoint. A null result or
    // an unavailable request builder ends in the generic warning of the last branch.
    final RestFeatureService featureService = RestFeatureService.open(getEndpoint().getConnection(), issueWarnings);

    // Only the feature service's QUERY entry is copied into the list, not its other capabilities.
    if (featureService != null && featureService.getRequestBuilder().isAvailable()
        && featureService.findCapability(CapabilityType.QUERY) != null) {
      builder.addEntry(featureService.findCapability(CapabilityType.QUERY));
    }
    // QUERY is missing on the MapServer and on its FeatureServer extension as well, so a warning is issued
    else if (featureService != null && featureService.getRequestBuilder().isAvailable() && featureService.findCapability(
        CapabilityType.QUERY) == null) {
      Logs.GEOSERVER.warn("The Service: " + this.service.getIdentifier()
          + ", does not have DATA and-or QUERY capabilities on the MapServer but also on its FeatureServer extension.");
    } else {
      Logs.GEOSERVER.warn("The Service: " + this.service.getIdentifier() + ", does not have DATA and-or QUERY capabilities.");
    }
  }

  private void addGatewayCapabilities(final MapServerInfo serverInfo, final ServerEntryList builder) {
    // All entries returned by the loader are appended. The loader gives an empty list for hosts
    // that are not on-premise and for services without the gateway extension.
    builder.addAll(new ExtensionLoader(this.service, serverInfo).getExtensions());
  }

  private void addDynamicLayerCapabilities(final MapServerInfo serverInfo, final ServerEntryList builder) {
    // Dynamic layers are listed only when the server info says they are supported.
    if (!serverInfo.isSupportsDynamicLayers()) {
      return;
    }
    builder.addServer(CapabilityType.DYNAMIC_LAYERS, this.service.getVersion(), getEndpoint().getServer2());
  }
}
