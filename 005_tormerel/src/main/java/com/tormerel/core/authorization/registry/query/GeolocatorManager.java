/*
 * Builds, on construction, the list of geolocators defined by the project's geolocator
 * configurations, and answers lookups over that list. For each config it creates a Geolocator,
 * attaches search access from the authorization, initializes the geolocator's service and
 * registers the config with that service. Only then is the geolocator added to the list, so a
 * config whose steps throw UncheckedException is logged and left out. getPrimaryView picks the
 * first geolocator the user may display, and findGeolocators returns either a copy of the list or
 * the entries matching an identifier.
 */
package com.tormerel.core.authorization.registry.query;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.check.ResourceAuthorizer;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.geolocator.GeolocatorService;
import com.tormerel.functions.geoserver.geolocator.model.GeolocatorInstance;
import com.tormerel.functions.geoserver.geolocator.model.user.GeolocatorView;
import com.tormerel.functions.geoserver.geolocator.model.user.Geolocator;
import com.tormerel.functions.impl.querying.QueryableLayer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Loads the Geolocators configured in the project.
 */
public class GeolocatorManager {

  /**
   * Filled only while the constructor runs. getGeolocators hands out this list itself, so callers
   * share and can change it.
   */
  private final List<Geolocator> geolocators = new ArrayList<>();
  private final AuthorizedProject authorization;

  // constructors

  public GeolocatorManager(AuthorizedProject authorization, ProgressLog logger) {
    this.authorization = authorization;
    // Runs after the field assignment above because loading reads authorization. A null
    // authorization leaves the list empty.
    loadGeolocators(logger);
  }

  // private methods

  private void loadGeolocators(ProgressLog logger) {
    if (null == authorization) {
      return ;
    }
    GEOLOCATOR_Config[] cfgs = authorization.getProject().getConfigs(GEOLOCATOR_Config.class);
    // ArrayUtils.isEmpty is true for both a null array and a zero-length one.
    if (ArrayUtils.isEmpty(cfgs)) {
      return ;// nothing to do
    }
    for (GEOLOCATOR_Config cfg : cfgs) {
      loadGeolocator(cfg, logger);
    }
  }

  private void loadGeolocator(GEOLOCATOR_Config cfg, ProgressLog logger) {
    try {
      // Access is attached before the service is initialized. The geolocator is added at the end,
      // so if initialization or registration fails it never reaches the list.
      Geolocator geolocator = createGeolocator(cfg);
      initializeGeolocator(geolocator.getService());
      registerConfig(geolocator.getService(), cfg);
      geolocators.add(geolocator);
    } catch (UncheckedException e) {
      logger.log(String.format("%s ... failed", cfg.getDisplayName()));
      Logs.GEOSERVER.warn(String.format("FAILED :: geolocator '%s' cannot be created: %s", cfg.getDisplayName(), e));
    }
  }

  private static void initializeGeolocator(GeolocatorService service) {
    service.initialize();
  }

  private Geolocator createGeolocator(GEOLOCATOR_Config config) {
    Geolocator geolocator = new Geolocator(config);
    geolocator.setAccess(authorization.getSearchAccess().createAccess(geolocator));
    return geolocator;
  }

  private static void registerConfig(GeolocatorService service, GEOLOCATOR_Config config) {
    service.getConfigRegistry().register(config);
  }

  // public methods

  public GeolocatorInstance getPrimaryView() {
    if (authorization == null) {
      return null;
    }
    // The order of this list decides which geolocator counts as primary.
    List<Geolocator> authorized = ResourceAuthorizer.getAuthorizedResources(authorization, Geolocator.class, EAuthorizableAction.DISPLAY);
    if (authorized.isEmpty()) {
      return null;
    }
    QueryableLayer layer = authorized.get(0).getQueryableLayer();
    if (layer instanceof GeolocatorView) {
      GeolocatorInstance primary = ((GeolocatorView)layer).getInstance();
      // Example: with three authorized geolocators, the first one's instance is returned, a
      // warning is logged and the other two are ignored.
      if (authorized.size() > 1) {
        ThrowableUtil.warn(Logs.CONFIG, "More than one Geolocator found. The first " +
            "of the configured Geolocators is used (" +
            primary.getNewGenIdentifier().toString() + ")", null);
      }
      return primary;
    }
    // Reached when the first authorized geolocator's layer is not a GeolocatorView. That case
    // throws instead of returning null.
    throw UncheckedException.thisShouldNeverHappen("A view of UserFeatureTypeLocator was expected, '" + layer + "' " +
            "was found insted. Aborting...");
  }

  public List<Geolocator> getGeolocators() {
    return geolocators;
  }

  /**
   * No arguments returns a copy of every geolocator, one argument filters by identifier, and two
   * or more return an empty list.
   */
  public List<Geolocator> findGeolocators(Object... arguments) {
    if (arguments.length == 0) {
      return copyGeolocators();
    }
    if (arguments.length ==1) {
      return filterByIdentifier(arguments[0]);
    }
    return new ArrayList<>();
  }

  private List<Geolocator> filterByIdentifier(Object identifier) {
    List<Geolocator> target = new ArrayList<>();
    for (Geolocator geolocator : geolocators) {
      // Compares the argument with equals against each geolocator's query identifier. The query is
      // dereferenced without a null check.
      if (geolocator.getQuery().getIdentifier().equals(identifier)) {
        target.add(geolocator);
      }
    }
    return target;
  }

  private List<Geolocator> copyGeolocators() {
    // Returned as a copy, so changes by the caller do not reach the manager's list.
    return new ArrayList<>(geolocators);
  }

}
