/*
 * Collects the extra capability entries that a map service offers through a server object
 * extension gateway. getExtensions first checks that the host is on-premise and that the service
 * lists the SynSOEGateway extension; if either check fails it returns an empty list. Otherwise an
 * InitSoeOperation runs against the service and its handlers become capability entries. The
 * endpoint's host is then replaced by a gateway-aware host, which is configured from the
 * operation's results, so later users of the same endpoint see the new host.
 */
package com.tormerel.functions.geoserver.agsrest.map.capabilities;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityInfo;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.capability.EpaperCapability;
import com.tormerel.functions.geoserver.agsrest.capability.ExtractCapability;
import com.tormerel.functions.geoserver.agsrest.capability.PlotCapability;
import com.tormerel.functions.geoserver.agsrest.host.HostRest;
import com.tormerel.functions.geoserver.agsrest.host.HostRestWithSoeGateway;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.MapServerInfo;
import com.tormerel.functions.geoserver.agsrest.map.soe.InitSoeOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

class ExtensionLoader {

  private final MapServiceRest service;

  private final MapServerInfo serviceInfo;

  ExtensionLoader(final MapServiceRest service, final MapServerInfo serviceInfo) {
    this.service = service;
    this.serviceInfo = serviceInfo;
  }

  List<CapabilityInfo> getExtensions() {
    if (!isGatewaySupported()) {
      return new ArrayList<>();
    }

    final List<String> extensions = this.serviceInfo.getSupportedExtensions();
    // A missing gateway is not an error: it is logged at debug level and yields an empty list.
    if (!extensions.contains("SynSOEGateway")) {
      return logMissingGateway(extensions);
    }

    return loadGatewayExtensions();
  }

  protected boolean isGatewaySupported() {
    // Only a host whose map type is MAP_ONPREMISE is treated as able to carry the gateway.
    return getService().getHost().getHostType().getMapType() == CapabilityType.MAP_ONPREMISE;
  }

  private List<CapabilityInfo> loadGatewayExtensions() {
    List<CapabilityInfo> extensions = new ArrayList<>();
    try {
      // The operation is executed first. Its handlers and runtime settings are read only
      // afterwards, here and in applyAllSettings.
      final InitSoeOperation sub = new InitSoeOperation(service);
      sub.execute();
      extensions.addAll(sub.getHandlers());
      // The gateway host wraps the current host and is installed on the endpoint before its
      // settings are applied. If applying them throws, the endpoint keeps the new host with only
      // part of its settings.
      final HostRestWithSoeGateway gatewayHost = new HostRestWithSoeGateway(getService().getHost());
      getService().setHost(gatewayHost);
      applyAllSettings(sub, gatewayHost);
    } catch (final Exception ex) {
      // failed to load soe-capabilities
      ThrowableUtil.logDebug(Logs.GEOSERVER, "failed to eval SOECapabilities", ex);
    }

    // enhance with TASK related extensions
    extensions.add(new PlotCapability(this.service));
    extensions.add(new EpaperCapability(this.service));
    extensions.add(new ExtractCapability(this.service));

    // The list always ends with the plot, epaper and extract entries, because they are added
    // outside the try block. If the gateway call fails before its handlers are added, these three
    // are the only entries.
    return extensions;
  }

  private List<CapabilityInfo> logMissingGateway(List<String> extensions) {
    // The debug message is built only when the endpoint exists. A blank URL, a blank service name
    // and an empty extension list are each shown as n/a. The method always returns a new empty
    // list.
    if (null != getService()) {
      HostRest hostRest = getService().getHost();
      String url = StringUtils.isNotBlank(hostRest.getUrl()) ? hostRest.getUrl() : "n/a";
      String service = getService().getConnection().getServiceName();
      String name = StringUtils.isNotBlank(service) ? service : "n/a";
      String ext = CollectionUtils.isNotEmpty(extensions) ? extensions.toString() : "n/a";
      ThrowableUtil.logDebug(Logs.GEOSERVER, String.format("SynSOEGateway is NOT installed for Service [%s]@[%s] -> [supported extensions: %s]", name, url, ext), null);
    }
    return new ArrayList<>();
  }

  private static void applyGatewayEndpoint(List<CapabilityInfo> extensions, HostRestWithSoeGateway gatewayHost) {
    // Only the first handler with the SYN_SOE_AO_GATEWAY capability is used; if there is none,
    // setSoeVersion is not called.
    extensions.stream()
        .filter(ext -> ext.getCapability() == CapabilityType.SYN_SOE_AO_GATEWAY)
        .findFirst()
        .ifPresent(ext -> gatewayHost.setSoeVersion(ext.getError()));
  }

  private static void applyLocale(InitSoeOperation sub, HostRestWithSoeGateway gatewayHost) {
    // Locale, date format and both separators are passed together, and only when a locale is
    // present; without a locale, none of the four reaches the host.
    Locale locale = sub.getRuntimeSettings().getLocale();
    if (locale != null) {
      gatewayHost.setLocaleAndFormats(locale, sub.getRuntimeSettings().getDateFormat(), sub.getRuntimeSettings().getDecimalSeparator(), sub.getRuntimeSettings().getThousandSeparator());
    }
  }

  private static void applyEndpointUrl(InitSoeOperation sub, HostRestWithSoeGateway gatewayHost) {
    // Only the logical core count is passed on here.
    gatewayHost.setLogicalCoresCount(sub.getRuntimeSettings().getCoreCount());
  }

  /**
   * The SOE version comes from the gateway capability entry; locale, date format, separators and
   * the logical core count come from the runtime settings.
   */
  private static void applyAllSettings(InitSoeOperation sub, HostRestWithSoeGateway gatewayHost) {
    applyGatewayEndpoint(sub.getHandlers(), gatewayHost);
    applyLocale(sub, gatewayHost);
    applyEndpointUrl(sub, gatewayHost);
  }

  private MapServiceEndpoint getService() {
    return this.service.getServer();
  }

}
