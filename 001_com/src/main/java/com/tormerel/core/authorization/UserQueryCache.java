/*
 * Keeps one UserQueryStore per project identifier for a single user and opens it on first use.
 * getUserQueries reads the cache without locking, then on a miss locks the cache and reads again
 * before opening a store. A caller that was waiting on the lock then finds the store the first
 * caller put instead of opening another.
 */
package com.tormerel.core.authorization;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.userqueries.UserQueryStore;

public class UserQueryCache {
  
  /**
   * Final, so clear() empties this instance instead of replacing it.
   */
  private final transient Cache<String, UserQueryStore> userQueryCache;

  private final User user;

  public UserQueryCache(User user) {
    this.user = user;
    this.userQueryCache =
        new Cache<>("Queries defined by the user " + this.user.toString(), UserQueryStore.class);
    
  }

  /**
   * Get the user queries for the provided project. Caches the result.
   */
  public UserQueryStore getUserQueries(Project project) {
    String key = project.getIdentifier();
    UserQueryStore userQueryStore = null;
    try {
      // OBJECT_NO_MORE_IN_CACHE is treated as a plain miss and leaves the store null; any other
      // error code is rethrown.
      userQueryStore = this.userQueryCache.get(key);
    } catch (UncheckedException e) {
      if (!e.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE)) {
        throw e;
      }
    }
    if (userQueryStore == null) {

      // Locks on the cache object, so only callers of this instance wait here.
      synchronized (this.userQueryCache) {
        try {
          // A second read under the lock picks up a store that another thread put while this one
          // was waiting.
          userQueryStore = this.userQueryCache.get(key);
          
        } catch (UncheckedException e) {
          if (e.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE)) {
            // Under the lock, the same condition is logged with the FAILOVER code, and the store
            // is then reopened below.
            ThrowableUtil.create(
                "User Queries on the project " + key + " not cached anymore for the user "
                    + this.user.toString(), e, LOG_ERROR_CODE.FAILOVER)
                .log();
          } else {
            throw e;
          }
        }
        if (userQueryStore == null) {
          // The opened store is put under the project identifier, so later calls for the same
          // project skip opening.
          userQueryStore = UserQueryStore.open(project, this.user);
          this.userQueryCache.put(key, userQueryStore);
          
        }
      }
    }
    return userQueryStore;
  }
  
  /**
   * clears the cache
   */
  public void clear() {
    // After clearing, the next getUserQueries call for each project opens a new store.
    this.userQueryCache.clear();
  }


}
