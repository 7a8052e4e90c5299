/*
 * Creates the ArcGIS map service tables that the project configures, for the authorization set
 * through withAuthorization. load reads the map service table configs and builds each table with
 * TableFactory. Tables that report themselves queryable get search access from the authorization.
 * A config that throws UncheckedException during creation or access setup is skipped, with an
 * info-level log naming the current user.
 */
package com.tormerel.core.authorization.registry.table;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.TABLE_ARCGIS_MAPSERVICE_Config;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.table.user.MapServiceTable;
import com.tormerel.functions.data.table.user.TableFactory;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

class MapServiceTableLoader {

  /* Instance Variables: */

  private AuthorizedProject authorization;

  /* Package Methods: */

  MapServiceTableLoader withAuthorization(AuthorizedProject authorization) {
    this.authorization = authorization;
    return this;
  }

  List<MapServiceTable> load() {
    // An authorization that is unset or null yields an empty list.
    if (authorization == null) {
      return Collections.emptyList();
    }
    List<TABLE_ARCGIS_MAPSERVICE_Config> configs = fetchConfigs(authorization);
    if (CollectionUtils.isEmpty(configs)) {
      return Collections.emptyList();
    }
    return toTables(configs);
  }

  /* Private Static Methods: */

  private static List<TABLE_ARCGIS_MAPSERVICE_Config> fetchConfigs(AuthorizedProject authorization) {
    // The null checks are repeated because this static helper does not see the instance field. A
    // missing project yields no configs.
    if (authorization != null && authorization.getProject() != null) {
      return authorization.getProject().getTableConfigs().getArcGisConfigs().getMapServiceTables();
    }
    return Collections.emptyList();
  }

  /* Private Methods: */

  private List<MapServiceTable> toTables(List<TABLE_ARCGIS_MAPSERVICE_Config> configs) {
    // Failed configs come back as null and are filtered out. Example: if two of three configs
    // fail, the list holds one table.
    return configs.stream().map(this::loadTable).filter(Objects::nonNull).collect(Collectors.toList());
  }

  private MapServiceTable loadTable(TABLE_ARCGIS_MAPSERVICE_Config config) {
    try {
      MapServiceTable table = TableFactory.createMapServiceTable(config);
      register(table);
      return table;
    } catch (UncheckedException ex) {
      logSkipped(config, ex);
      return null;
    }
  }

  private static void logSkipped(TABLE_ARCGIS_MAPSERVICE_Config config, UncheckedException ex) {
    if (Logs.USER.isInfoEnabled()) {
      // The user identifier is resolved only if the message will actually be written.
      String authorizedUser = SessionUserResolver.getCurrentUser().getIdentifier();
      Logs.USER.info(String.format("ArcGIS map service table %s cannot be used by user %s because of: %s",
          config.toString(), authorizedUser, ex));
    }
  }

  private void register(MapServiceTable table) {
    // Tables that are not queryable stay in the result without search access.
    if (table != null && table.isQueryable()) {
      table.setAccess(authorization.getSearchAccess().createAccess(table));
    }
  }

}
