/*
 * Stores query result container lists per query config and display target for one project session.
 * getResultConfigs takes varargs but uses only the first two, which must be a QUERY_Config and a
 * DisplayTarget; any other input returns an empty list and caches nothing. On a miss it asks
 * QueryResultLookup, warns when that finds nothing, and stores the result whether or not it is
 * empty.
 */
package com.tormerel.core.authorization;

import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.userqueries.QueryResultContainer;
import com.tormerel.functions.impl.userqueries.QueryResultLookup;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QueryResultConfigCache {

  private final ProjectSession restrictions;
  private Map<QueryResultContainer.QueryResultKey, List<QueryResultContainer>> resultConfigs;

  public QueryResultConfigCache(ProjectSession restrictions) {
    this.restrictions = restrictions;

    this.resultConfigs = new LinkedHashMap<>();
  }

  public List<QueryResultContainer> getResultConfigs(Object... params) {
    // A null or short argument array returns empty; arguments after the second are ignored.
    if (params == null || params.length < 2) {
      return Collections.emptyList();
    }

    if (!(params[0] instanceof QUERY_Config)) {

      return Collections.emptyList();
    }

    if (!(params[1] instanceof DisplayTarget)) {

      return Collections.emptyList();
    }

    // The key combines the query and the target, so one query gets separate entries per display
    // target.
    QueryResultContainer.QueryResultKey configKey =
        QueryResultContainer.keyOf((QUERY_Config) params[0], (DisplayTarget) params[1]);
    if (!this.resultConfigs.containsKey(configKey)) {
      QUERY_Config query = (QUERY_Config) params[0];
      List<QueryResultContainer> configs =
          QueryResultLookup.collectQueryResults(this.restrictions, query, (DisplayTarget) params[1]);

      // An empty result logs a config warning, except for the single query id compared here.
      if (configs.isEmpty() && !"-9000000001 (fulltextsearch)".equals(query.getId_Query())) {
        ThrowableUtil.logWarning(Logs.CONFIG, "Cannot resolve the query result configurations for query '" + query
            .getId_Query() + "' and target display '" + ((DisplayTarget) params[1]).name() + "'.", null);
      }

      // Empty lists are stored as well, so the lookup and its warning happen only once per key.
      this.resultConfigs.put(configKey, configs);
    }

    return this.resultConfigs.get(configKey);
  }
}
