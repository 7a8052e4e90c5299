package com.tormerel.functions.impl.userqueries;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.license.ProductClient;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.UserQueriesCache;
import com.tormerel.functions.impl.userqueries.data.QUERY;
import com.tormerel.functions.impl.userqueries.data.USER_QUERIES;
import com.tormerel.functions.impl.userqueries.data.USER_QUERY;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * stores the user queries that exist for the current user on all queries having a container
 *
 */
@Cached(type = Cached.CacheType.APPLI_SHORT, name = "User queries")
public class UserQueryStore {

    /**
     * The single persisted object for one user and project; all changes go through the
     * synchronized methods and are written back by save.
     */
    private USER_QUERIES queries;

    /**
     * The last id given by addQuery, so that each new id is greater than the previous one.
     */
    private long lastId;

    /**
     * @return the UserQueryStore on the specified {@link User}
     */
    public static UserQueryStore open(Project project, User user) {
        // Stored queries whose id no longer matches any QUERY_Config in the project are removed,
        // and the cleaned result is written back at once.
        USER_QUERIES queries = UserQueriesCache.load(project, user);
        boolean savedChanges = false;
        if (queries == null) {
            queries = new USER_QUERIES();
            // A new store is only kept in memory; nothing is persisted until the first add or
            // remove.
            queries.setVersion(ProductClient.WEBOFFICE.getVersion2());
            queries.setUser(user.getIdentifier());
            queries.setProject(project.getId());
        } else {
            // check if the stored queries are queries that really exist !
            List<String> existingQueriesIds = new ArrayList<>();
            for (QUERY_Config config : project.getAllParameters(QUERY_Config.class)) {
                existingQueriesIds.add(config.getId_Query().toString());
            }
            Iterator<QUERY> queryIt = queries.getQUERIES().iterator();
            while (queryIt.hasNext()) {
                QUERY query = queryIt.next();
                if (existingQueriesIds.contains(query.getId()) == false) {
                    queryIt.remove();
                    savedChanges = true;
                }
            }
        }
        UserQueryStore queryStore = new UserQueryStore(queries);
        if (savedChanges) {
            queryStore.save();
        }
        return queryStore;
    }

    /**
     * Instances are obtained through open, so the pruning rule always applies.
     */
    private UserQueryStore(USER_QUERIES queries) {
        this.queries = queries;
    }

    private void save() {
        UserQueriesCache.store(this.queries);
    }

    /**
     * Add a query to the list of a specific query.
     *
     * @param queryId
     *      id of current query
     * @param addQuery
     *      new query (multifilter top node) to save.
     * @throws UncheckedException
     *             if a query with that name already exists and may not be replaced
     */
    public synchronized void addQuery(USER_QUERY addQuery, String queryId, boolean replaceExisting) {
        // add a unique id
        long newId = Math.max(System.currentTimeMillis(), this.lastId + 1);
        this.lastId = newId;
        addQuery.setId(newId);
        try {
            // The wait releases the monitor for about a millisecond; ids stay distinct because
            // each one is greater than lastId. Another synchronized call can run during
            // this wait.
            wait(1);
        } catch (InterruptedException e1) {
            // The interrupt flag is restored because the wait swallowed the exception.
            Thread.currentThread().interrupt();
        }

        QUERY targetQuery = null;
        Iterator<QUERY> queryIt = this.queries.getQUERIES().iterator();
        while (queryIt.hasNext()) {
            QUERY query = queryIt.next();
            if (query.getId().equals(queryId)) {
                targetQuery = query;
            }
            Iterator<USER_QUERY> it2 = query.getUSER_QUERIES().iterator();
            while (it2.hasNext()) {
                USER_QUERY userQuery = it2.next();
                // Names are unique per user across all queries, not only within queryId; a clash
                // throws unless replaceExisting is set, in which case every same-named entry is
                // removed.
                if (userQuery.getName().equals(addQuery.getName())) {
                    if (!replaceExisting) {
                        throw new UncheckedException("The user " + this.queries.getUser() + " already defined a query named " + addQuery.getName(),
                                null, CLIENT_ERROR_CODE.USER_QUERY_NAME_CONFLICT);
                    }
                    it2.remove();
                }
            }
            // clean empty queries
            if (query.getUSER_QUERIES().isEmpty() && targetQuery != query) {
                queryIt.remove();
            }
        }
        // now we have found the query to add the new one or created a new one that does not exist yet
        if (targetQuery == null) {
            targetQuery = new QUERY();
            targetQuery.setId(queryId);
            this.queries.getQUERIES().add(targetQuery);
        }
        targetQuery.getUSER_QUERIES().add(addQuery);
        this.save();
    }

    /**
     * remove the query by id<br>
     * clean the query that is empty after the removal !
     *
     * @param id
     *      id of query to remove
     */
    public synchronized void removeQuery(long id) {
        Iterator<QUERY> queryIt = this.queries.getQUERIES().iterator();
        while (queryIt.hasNext()) {
            QUERY query = queryIt.next();
            Iterator<USER_QUERY> it2 = query.getUSER_QUERIES().iterator();
            while (it2.hasNext()) {
                // Every entry with this id is removed; an unknown id changes nothing, but the
                // store is still saved.
                if (it2.next().getId() == id) {
                    it2.remove();
                }
            }
            // clean empty queries
            if (query.getUSER_QUERIES().isEmpty()) {
                queryIt.remove();
            }
        }
        this.save();
    }

    /**
     * @return the user queries matching the specified queryId
     */
    public synchronized USER_QUERY[] getUserQueries(String queryId) {
        for (QUERY storedQueries : this.queries.getQUERIES()) {
            if (storedQueries.getId().equals(queryId)) {
                // Returns a copy of the list as an array, so changes to the array do not alter the
                // store; an unknown id gives an empty array.
                return storedQueries.getUSER_QUERIES().toArray(new USER_QUERY[storedQueries.getUSER_QUERIES().size()]);
            }
        }
        return new USER_QUERY[0];
    }

    /**
     * @param id
     * @return the {@link USER_QUERY} for the given id.
     */
    public synchronized USER_QUERY getUserQueryById(long id)
    {
        for (QUERY storedQueries : this.queries.getQUERIES()) {
            for (USER_QUERY queries : storedQueries.getUSER_QUERIES()) {
                if (queries.getId() == id) {
                    return queries;
                }
            }
        }
        // A missing id is reported to the client as a non-existing user query, not as null.
        throw new UncheckedException("No user query having the id "+id, null, CLIENT_ERROR_CODE.USER_QUERY_DOES_NOT_EXIST);

    }

    public synchronized QUERY findQueryContaining(USER_QUERY component) {
        for (QUERY storedQueries : this.queries.getQUERIES()) {
            // Matching uses USER_QUERY equality; null means the entry is in no query.
            if (storedQueries.getUSER_QUERIES().contains(component)) {
                return storedQueries;
            }
        }
        return null;
    }

}
