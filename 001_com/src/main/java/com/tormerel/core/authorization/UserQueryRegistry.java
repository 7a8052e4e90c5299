/*
 * Builds and stores one UserQuery per UserQueryContainer for a project session, applying that
 * session's access restrictions. getUserQuery creates an entry on first request and keeps it,
 * including null when the container has no query config. getUserQueries returns a copy of all
 * stored entries with those nulls removed. createUserQuery decides whether the query builder shows
 * the query, keeps the allowed stored queries, and logs a warning for containers that report
 * legacy-query support.
 */
package com.tormerel.core.authorization;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class UserQueryRegistry {

  /**
   * Keys depend on UserQueryContainer's equals and hashCode; null values mark containers without a
   * query config.
   */
  private HashMap<UserQueryContainer, UserQuery> userQueries;

  private final ProjectSession restrictions;

  public UserQueryRegistry(ProjectSession restrictions) {
    this.restrictions = restrictions;
    this.userQueries = new HashMap<>();
  }

  UserQuery getUserQuery(UserQueryContainer userQueryContainer) {
    // containsKey is used instead of a null check on get, so a stored null is not rebuilt on later
    // calls.
    if (!this.userQueries.containsKey(userQueryContainer)) {
      this.userQueries.put(userQueryContainer, createUserQuery(userQueryContainer));
    }
    return this.userQueries.get(userQueryContainer);
  }

  List<UserQuery> getUserQueries() {
    // Nulls are removed from a copy, so the map keeps them and the caller cannot change it through
    // the list.
    ArrayList<UserQuery> values = new ArrayList<>(this.userQueries.values());
    Iterator<UserQuery> it = values.iterator();
    while (it.hasNext()) {
      if (it.next() == null) {
        it.remove();
      }
    }
    return values;
  }

  private UserQuery createUserQuery(UserQueryContainer userQueryContainer) {
    QUERY_Config queryConfig = userQueryContainer.getQueryConfig();
    if (queryConfig == null) {
      return null;

    }

    // The builder shows the query only when its config enables the builder and the session does
    // not deny the query's access flag.
    boolean showInQueryBuilder =
        queryConfig.isQuerybuilder() && (!this.restrictions.isAccessDenied(queryConfig.getUm_Acc_Flag_Id()));

    List<STOREDQUERY_Config> storedQueryConfigs = new ArrayList<>();
    if (queryConfig.getSTOREDQUERIES() != null) {
      for (STOREDQUERY_Config storedQueryConfig : queryConfig.getSTOREDQUERIES().getSTOREDQUERIES()) {

        try {
          // Disabled stored queries and those whose access flag is denied are skipped.
          if (storedQueryConfig.isDisabled() || this.restrictions.isAccessDenied(storedQueryConfig.getUm_Acc_Flag_Id())) {
            continue;
          }
          storedQueryConfigs.add(storedQueryConfig);
        } catch (Throwable t) {
          // A failure is logged with the stored query's name taken from its first resource value,
          // and the loop continues, so one bad entry does not stop the UserQuery from being built.
          String config = storedQueryConfig.getStoredquery_Name().getRESOURCES().get(0).getValue();

          ThrowableUtil.create("Failed to initialize the stored query " + config, t).log();
        }
      }
    }

    if (userQueryContainer.supportsLegacyQuery()) {
      String searchId = queryConfig.getExtcallid();
      // When no external call id is set, the query's name text is used as the search id in the
      // warning.
      if (Objects.isVoid(searchId)) {
        searchId = TextUtil2.toText(queryConfig.getQuery_Name());
      }
      String layerName = userQueryContainer.getProject().getName();
      // The warning is only logged, not thrown, and the UserQuery is still returned below.
      ThrowableUtil.create("The search '" + searchId + "' on the layer '" + layerName
          + "' requires the SHAPE-field, which is hidden. Therefore, selection rendering will not be possible for this layer.", null
              , LOG_ERROR_CODE.SHAPE_FIELD_MISSING_FOR_QUERY, searchId, layerName).log();
    }
    return new UserQuery(userQueryContainer, showInQueryBuilder, storedQueryConfigs);
  }

}
