/*
 * Resolves user queries and their stored queries for an authorization. With an argument,
 * findQueries resolves a single query: a UserLayer is looked up in the UserQueryRegistry, and
 * anything else by name. A name search goes through query tables, query-attributive layers,
 * filtered WFS feature types, geolocators and full-text search hits, in that order, and the first
 * match wins. findDefaultStoredQueryId follows the project's default stored-query config to its
 * owning query among the layers from QuerySourceCollector. Result lookups are delegated to
 * QueryResultFinder.
 */
package com.tormerel.core.authorization.registry.query;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.functions.impl.querying.user.FtsQueryable;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.user.UserQuery;
import com.tormerel.functions.impl.querying.user.UserQueryRegistry;
import com.tormerel.functions.impl.querying.user.UserStoredQuery;
import com.tormerel.functions.impl.querying.user.result.QueryResult;
import com.tormerel.functions.impl.querying.user.result.QueryResultFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserQueryFinder {

  private final AuthorizedProject authorization;
  private final UserQueryRegistry userQueryLocator;
  private final QueryResultFinder sourceCollector;

  public UserQueryFinder(AuthorizedProject authorization) {
    this.authorization = authorization;
    this.userQueryLocator = new UserQueryRegistry(authorization);
    // Both helpers are built from the same authorization as this finder.
    this.sourceCollector = new QueryResultFinder(authorization);
  }

  // public methods

  public List<UserQuery> findQueries(Object... arguments) {
    // Only the first argument is used. An unresolved query gives an empty list, never null.
    if (arguments.length > 0) {
      UserQuery query = resolveQuery(arguments[0]);
      if (query == null) {
        return new ArrayList<>();
      }
      return Collections.singletonList(query);
    }
    return userQueryLocator.getAllUserQueries();
  }

  private UserQuery resolveQuery(Object arguments0) {
    if (arguments0 instanceof UserLayer) {
      UserLayer authorizable = (UserLayer)arguments0;
      return findQueryByAuthorizable(authorizable);
    }
    // Any argument that is not a UserLayer is matched by its String.valueOf text, so null
    // becomes the text "null".
    return findQueryByName(String.valueOf(arguments0));
  }

  public UserQuery findQueryByAuthorizable(UserLayer authorizable) {
    return userQueryLocator.getUserQuery(authorizable);
  }

  public UserQuery findQueryByName(String name) {
    // The search order sets precedence: a matching query on a table wins over a layer query with
    // the same name. Tables are not null-checked here, unlike the filtered WFS types, the
    // geolocators and the search hits below.
    UserQuery query = findQueryIn(authorization.getTables().findQueryTables() , name);
    if (query == null) {
      query = findQueryIn(authorization.getLayers().getRegistry().findLayers(EAuthorizableAction.QUERY_ATTRIBUTIVE), name);
    }
    if (query == null && authorization.getFilteredWfsFeatureTypes() != null) {
      query = findQueryIn(authorization.getFilteredWfsFeatureTypes(), name);
    }
    if (query == null && authorization.getGeolocators().isPresent()) {
      query = findQueryIn(authorization.getGeolocators().get().getGeolocators(), name);
    }
    // Search hits are searched only when full-text search is enabled.
    if (query == null && authorization.getFullTextSearch().isEnabled()) {
      query = findQueryIn(authorization.getSearchHits(), name);
    }
    return query;
  }

  private UserQuery findQueryIn(Iterable<? extends UserLayer> userLayers, String name) {
    for (UserLayer userLayer : userLayers) {
      // This calls the public findQueries with a single UserLayer, which goes to the registry
      // lookup and yields zero or one query.
      List<UserQuery> queries = findQueries(userLayer);
      for (UserQuery query : queries) {
        if (query.getName().equals(name)) {
          return query;
        }
        // When the query name differs, the query's stored queries are checked instead. Example:
        // for name "x" and a query "A" with a stored query whose id is "x", query A is returned,
        // not the stored query. A null name returns the first query that has any stored query.
        List<UserStoredQuery> storedQueries = findStoredQueries(query);
        for (UserStoredQuery storedQuery : storedQueries) {
          if (name != null && !storedQuery.getDescriptor().getId().equals(name)) {
            continue;
          }
          return query;
        }
      }
    }
    return null;
  }

  /**
   * No arguments gives an empty list, and a UserQuery gives its own stored-query list. Any other
   * argument is compared with equals against the descriptor ids across all queries, and the first
   * match is returned in a one-element list. A null first argument throws a NullPointerException
   * at the equals call.
   */
  public List<UserStoredQuery> findStoredQueries(Object... arguments) {
    if (arguments.length == 0) {
      return new ArrayList<>();
    }
    if (arguments[0] instanceof UserQuery) {
      UserQuery query = (UserQuery)arguments[0];
      return query.getStoredQueries();
    }
    Object identifier = arguments[0];
    List<UserQuery> queries = userQueryLocator.getAllUserQueries();
    for (UserQuery query : queries) {
      List<UserStoredQuery> storedQueries = query.getStoredQueries();
      for (UserStoredQuery storedQuery : storedQueries) {
        if (identifier.equals(storedQuery.getDescriptor().getId())) {
          List<UserStoredQuery> result = new ArrayList<>();
          result.add(storedQuery);
          return result;
        }
      }
    }
    return new ArrayList<>();
  }

  public String findDefaultStoredQueryId() {
    Object storedQuery = authorization.getProject().getConfig(DEFAULTS_COMMON_Config.class).getRef_Storedquery();
    if (storedQuery == null) {
      return null;
    }
    // The default reference is held as an Object and cast to a stored-query config.
    STOREDQUERY_Config storedQueryConfig = (STOREDQUERY_Config)storedQuery;
    if(storedQueryConfig.isDisabled()) {
      return null;
    }
    // On mobile clients, a stored query not marked for use without a search form gives no default.
    if(GuiResolver.isMobile() && !storedQueryConfig.isUse_In_Clients_Without_Searchform()) {
      return null;
    }

    QUERY_Config ownerQueryConfig = storedQueryConfig.getAncestor(QUERY_Config.class);

    // Collecting with QUERY_ATTRIBUTIVE leaves out spatial and identify layers.
    List<? extends UserLayer> userLayers = new QuerySourceCollector().withAuthorization(authorization).withAction(EAuthorizableAction.QUERY_ATTRIBUTIVE).collect();
    for (UserLayer userLayer : userLayers) {
      UserQuery query = userLayer.getQuery();
      if(query == null) {
        continue;
      }
      // Only the first layer whose query belongs to the owning query config decides the result. If
      // that query lacks the stored-query id, null is returned without checking later layers.
      if(!ownerQueryConfig.equals(query.getConfig())) {
        continue;
      }
      if(query.getStoredQueries() == null) {
        return null;
      }
      String storedQueryId = (String)storedQueryConfig.getId_Storedquery();
      List<UserStoredQuery> storedQueries = query.getStoredQueries();
      for (UserStoredQuery currentStoredQuery : storedQueries) {
        if(storedQueryId.equals(currentStoredQuery.getDescriptor().getId())) {
          return storedQueryId;
        }
      }
      return null;
    }

    return null;
  }

  public List<QueryResult> findUserQueries(Object... arguments) {
    // Delegates entirely to QueryResultFinder.
    return sourceCollector.findResults(arguments);
  }

}
