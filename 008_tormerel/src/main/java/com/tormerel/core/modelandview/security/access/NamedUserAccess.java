/*
 * Builds a NamedUserResourceAccess for a project and writes a debug report of it. create hands the
 * project to UserAccessResolver. logAccess asks that access for its portals and resolves a
 * named-user binding for each one. For each resolved portal it appends a banner-framed section
 * with the portal and binding details, followed by one sub-section per REST endpoint and per
 * GeoServer resource. Portals without a binding are left out, and the whole report is built only
 * when debug logging is on and is sent as one debug message.
 */
package com.tormerel.core.modelandview.security.access;

import com.tormerel.core.authorization.user.User;
import com.tormerel.core.authorization.user.UserContext;
import com.tormerel.core.data.Key;
import com.tormerel.core.domain.Project;
import com.tormerel.core.modelandview.security.NamedUserResourceAccess;
import com.tormerel.functions.geoserver.GeoServerResource;
import com.tormerel.functions.geoserver.agsrest.RestEndpoint;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.portal.NamedUserBinding;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.portal.NamedUserBindings;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.portal.Portal;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.portal.key.NamedUserKeys;
import com.tormerel.functions.geoserver.agsrest.lookup.NamedUserResolver;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.log4j.Category;

/**
 * Utility for creating and logging the named-user resource access of a
 * {@link Project}.
 */
public final class NamedUserAccess {

  public static final String remoteAuthentication = "remote authentication";
  /**
   * Left-justifies the key in a 20-character column, then prints the value and a line separator;
   * e.g. key "edit-privilege" and value "yes" give "-- edit-privilege      : yes".
   */
  public static final String keyValueFormat = "-- %-20s: %s%n";
  public static final String indentedFormat = "   %-40s%n";
  /**
   * Ends in %n rather than a real line break, so it is always passed through String.format before
   * it is appended.
   */
  public static final String separatorLine =
      "--------------------------------------------------------------------------------------------------------------------------------------------%n";
  public static final String bannerLine =
      "============================================================================================================================================%n";

  private NamedUserAccess() {
    // Utility class; it never gets instantiated
  }

  /**
   * Creates the {@link NamedUserResourceAccess} for the given {@link Project}.
   */
  public static NamedUserResourceAccess create(final Project session) {
    // The returned access keeps only the project and works out its portals again on each
    // getPortals call.
    return new UserAccessResolver(session);
  }

  /**
   * Logs the named-user resource access of the current user using the given
   * {@code logger}.
   * <p>
   * The method will only perform the work if the debug mode is enabled.
   * 
   * @param access
   *          The named user resource access
   * @param logger
   *          The logger in which to log the access
   */
  public static void logAccess(final NamedUserResourceAccess access, final Category logger) {
    // Keeps the current-user lookup, binding resolution and string building off the path entirely
    // when debug output is disabled.
    if (logger.isDebugEnabled()) {
      final User user = UserContext.getCurrentUser();
      final NamedUserResolver lookup = NamedUserBindings.resolver();

      final StringBuilder logMessage = new StringBuilder();
      logMessage.append(String.format("named-user-resource access (project: %s, user: %s)%n",
          access.getProjectName(), user.getIdentifier()));

      // Portals are visited in list order, so the report sections follow the order in which the
      // access returns them.
      final List<Portal<?>> users = access.getPortals();
      for (int i = 0; i < users.size(); i++) {
        final Portal<?> targetUser = users.get(i);
        final Optional<NamedUserBinding> oBinding = lookup.resolve(targetUser);
        // A portal without a binding produces nothing, not even a banner.
        if (oBinding.isPresent()) {
          appendUserSection(targetUser, oBinding.get(), logMessage);
        }
      }

      // Closing banner; with no resolved portals, the message holds only the header line and this
      // banner.
      logMessage.append(String.format(bannerLine));
      logger.debug(logMessage.toString());
    }
  }

  private static void appendUserSection(final Portal<?> targetUser, final NamedUserBinding binding,
      final StringBuilder logMessage) {
    // The key is derived from the binding and printed as the last key-value line of the header
    // block.
    final Key namedUserKey = NamedUserKeys.of(binding);
    logMessage.append(String.format(bannerLine));
    logMessage.append(String.format(keyValueFormat, "portal-url", targetUser.getPortalUrl()));
    logMessage.append(String.format(keyValueFormat, "portal-user", binding.getPortalUser()));
    logMessage.append(String.format(keyValueFormat, "edit-privilege", binding.hasEditPrivilege() ? "yes" : "no"));
    logMessage.append(String.format(keyValueFormat, "private-view-id", binding.getPrivateView().getIdentifier()));
    logMessage.append(String.format(keyValueFormat, "shared-view-id", binding.getSharedView().getIdentifier()));
    logMessage.append(String.format(keyValueFormat, "named-user-key", namedUserKey.getValue()));
    // Separates the portal header block from the endpoint and resource sub-sections.
    logMessage.append(String.format(separatorLine));

    final List<RestEndpoint> endpoints = targetUser.getEndpoints();
    final List<GeoServerResource> resources = targetUser.getGeoServerResources();
    // Endpoint sections come before GeoServer resource sections, and each one is given the same
    // binding.
    final List<ReportSection> subSections = endpoints.stream()
        .map(endpoint -> new EndpointSection(endpoint, binding)).collect(Collectors.toList());
    subSections.addAll(resources.stream()
        .map(resource -> new GeoServerSection(resource, binding)).collect(Collectors.toList()));
    // Separators go only between sub-sections, so the last one runs straight into the next banner
    // or the closing banner. With no endpoints and no resources, nothing follows the header
    // separator.
    for (int i = 0; i < subSections.size(); i++) {
      final ReportSection specific = subSections.get(i);
      // Each line a section yields is appended as is, with no separator added here.
      specific.lines().forEach(logMessage::append);
      if (i < subSections.size() - 1) {
        logMessage.append(String.format(separatorLine));
      }
    }
  }
}
