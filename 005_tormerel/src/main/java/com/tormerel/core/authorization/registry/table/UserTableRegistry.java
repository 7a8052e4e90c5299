/*
 * Holds the data tables available to one authorization and answers lookups over them. The
 * constructor loads JDBC tables, then ArcGIS map service tables, then feature service tables, each
 * through its own loader, into one list. Progress messages bracket every step even when a loader
 * throws. findTables filters that list by action and by an optional identifier or name, and
 * findDisplayTables and findQueryTables fix the action. findEditingTables does not use the list:
 * when the edit tool is required, it builds a new FeatureServiceEditing for every editing config
 * on each call.
 */
package com.tormerel.core.authorization.registry.table;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.config.project.TABLE_ARCGIS_FEATURESERVICE_EDITING_Config;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.data.table.user.UserTable;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.agsrest.editing.layers.FeatureServiceEditing;
import com.tormerel.functions.geoserver.agsrest.featureservice.ConfiguredFeatureService;
import com.tormerel.functions.geoserver.agsrest.featureservice.FeatureServiceFactory;
import com.tormerel.functions.geoserver.agsrest.layer2.TableLayer;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * Supplied methods to query {@link UserTable data tables} accessible for
 * user specific functionality.
 */
public class UserTableRegistry {

  /**
   * Tables keep their load order, so lookups list JDBC tables before map and feature service
   * tables.
   */
  private final List<UserTable<?, ?>> tables = new ArrayList<>();
  private final AuthorizedProject authorization;

  public UserTableRegistry(AuthorizedProject authorization, IUserToken token, ProgressLog logger) {
    this.authorization = authorization;
    loadJdbcTables(token, logger);
    loadMapServiceTables(logger);
    loadFeatureServiceTables(logger);
  }

  // private methods

  private boolean loadJdbcTables(IUserToken token, ProgressLog logger) {
    logger.log("JDBC tables, initializing...");
    // The finally block logs "done" even when the loader throws. The exception then leaves the
    // constructor and the later loaders do not run.
    try {
      return tables.addAll(new JdbcTableLoader().withAuthorization(authorization).withToken(token).load());
    } finally {
      logger.log("JDBC tables, done!");
    }
  }

  private boolean loadMapServiceTables(ProgressLog logger) {
    logger.log("ArcGIS map service tables, initializing...");
    try {
      return tables.addAll(new MapServiceTableLoader().withAuthorization(authorization).load());
    } finally {
      logger.log("ArcGIS map service tables, done!");
    }
  }

  private boolean loadFeatureServiceTables(ProgressLog logger) {
    logger.log("ArcGIS feature service tables, initializing...");
    try {
      return tables.addAll(new FeatureServiceTableLoader().withAuthorization(authorization).load());
    } finally {
      logger.log("ArcGIS feature service tables, done!");
    }
  }

  // public methods

  /**
   * @param arguments If not given, all tables are returned. Otherwise the identifier
   * or the name of a table is expected. Further arguments are ignored.
   * @return never <code>null</code>
   */
  List<UserTable<?, ?>> findTables(EAuthorizableAction action, Object... arguments) {
    if (CollectionUtils.isEmpty(tables)) {
      return Collections.emptyList();
    }

    // Only the first argument counts. A null first argument matches every table, the same as
    // passing none.
    Object argument = null;
    if(arguments.length > 0) {
      argument = arguments[0];
    }
    List<UserTable<?, ?>> result = new ArrayList<>();
    for (UserTable<?, ?> table : tables) {
      if(!matchesTable(argument, table)) {
        continue;
      }
      // DISPLAY keeps every matching table, and QUERY_ATTRIBUTIVE keeps only queryable ones. Any
      // other action, null included, keeps none, so findTables(ANY) returns an empty list.
      if(action != EAuthorizableAction.DISPLAY
          && !(action == EAuthorizableAction.QUERY_ATTRIBUTIVE && table.isQueryable())) {
        continue;
      }
      result.add(table);
    }
    return result;
  }

  private static boolean matchesTable(Object argument, UserTable<?, ?> table) {
    // Example: "roads" matches a table whose identifier equals "roads" or whose name is "roads".
    return argument == null ||
        argument.equals(table.getIdentifier()) ||
        argument.equals(table.getName());
  }

  /**
   * @return never <code>null</code>
   */
  public List<UserTable<?, ?>> findDisplayTables(Object... arguments) {
    return findTables(EAuthorizableAction.DISPLAY, arguments);
  }

  /**
   * @return never <code>null</code>
   */
  public List<UserTable<?, ?>> findQueryTables(Object... arguments) {
    return findTables(EAuthorizableAction.QUERY_ATTRIBUTIVE, arguments);
  }

  /**
   * @return never <code>null</code>
   */
  public List<FeatureServiceEditing> findEditingTables(EAuthorizableAction action, Object... arguments) {
    // Without the edit tool, no editing tables are built.
    if (!authorization.isFunctionalityRequired(TOOL.EDIT)) {
      return Collections.emptyList();
    }
    return authorization.getProject().getTableConfigs().getEditingConfigs().getFeatureServiceEditingTables()
        .stream()
        .map(this::createEditingTable)
        .collect(Collectors.toList());
  }

  private FeatureServiceEditing createEditingTable(TABLE_ARCGIS_FEATURESERVICE_EDITING_Config config) {
    // createServiceDescriptor and createLayer each call createDataTable, so
    // LayerMappingFactory.create runs twice per config.
    return new FeatureServiceEditing(authorization, config, createServiceDescriptor(config), createLayer(config));
  }

  private static ConfiguredFeatureService createServiceDescriptor(TABLE_ARCGIS_FEATURESERVICE_EDITING_Config config) {
    return FeatureServiceFactory.create(createDataTable(config).getServiceReference());
  }

  private static LayerMapping createDataTable(TABLE_ARCGIS_FEATURESERVICE_EDITING_Config config) {
    return LayerMappingFactory.create(config);
  }

  private static TableLayer createLayer(TABLE_ARCGIS_FEATURESERVICE_EDITING_Config config) {
    // The lookup result is cast, so a layer that is not a TableLayer throws ClassCastException.
    return (TableLayer)LayerLookup.findLayer(createDataTable(config));
  }

}
