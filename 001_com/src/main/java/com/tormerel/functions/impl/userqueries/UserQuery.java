/*
 * Wraps one query container together with the stored queries built from its query configuration,
 * and answers lookups by id, external call id or maptip key. The query configuration is always
 * read through the container, so every config-based method depends on the container given at
 * construction. The constructor creates one UserStoredQuery per stored query config and passes
 * itself in. Each of them reads this object's config and container while it is being built.
 * Equality and hashing rest only on the query id taken from that configuration.
 */
package com.tormerel.functions.impl.userqueries;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.Query_Name_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.connectivity.Named;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A search query configured by the user, specifying restrictions on base query
 */
public class UserQuery implements AuthorizationContext, Named {
    /**
     * Returned unchanged by getBaseQuery, getLayer and getSource; it must be assigned before the
     * stored query loop because each UserStoredQuery reads it while being built.
     */
    private final UserQueryContainer baseQuery;
    private final boolean userOwned;
    /**
     * Filled only in the constructor, and only with stored queries whose construction did not
     * throw.
     */
    private final ArrayList<UserStoredQuery> storedQueries;

    public UserQuery(UserQueryContainer baseQuery, boolean userOwned, List<STOREDQUERY_Config> storedqueries) {
        this.baseQuery = baseQuery;
        this.userOwned = userOwned;
        this.storedQueries = new ArrayList<>();

        for (STOREDQUERY_Config storedQuery : storedqueries) {
            try {
                storedQueries.add(new UserStoredQuery(this, storedQuery));
            } catch (Throwable err) {
                // Catching Throwable keeps one broken stored query from failing the whole user
                // query; the error is logged and that stored query is left out of the list.
                ThrowableUtil.create("Failed to initialize the stored query " + storedQuery.getStoredquery_Name().getRESOURCES().get(0).getValue(),
                        err).log();
            }
        }
    }

    public QUERY_Config getQueryConfig() {
        return getBaseQuery().getQueryConfig();
    }

    public boolean isUserVisible() {
        // Both conditions are checked on every call, so a licence change shows up without
        // rebuilding the object.
        return userOwned && ApplicationContext2.getInstance().isQueryBuilderLicensed();
    }

    public UserQueryContainer getBaseQuery() {
        return baseQuery;
    }

    /**
     * @return the container (layer or table) the query runs on, see {@link #getBaseQuery()}
     */
    public UserQueryContainer getLayer() {
        return baseQuery;
    }

    /**
     * @return the container (layer or table) the query runs on, see {@link #getBaseQuery()}
     */
    public UserQueryContainer getSource() {
        return baseQuery;
    }

    public String getQueryId() {
        return getQueryConfig().getId_Query().toString();
    }

    @Override
    public String getName() {
        return getQueryConfig().getExtcallid();
    }

    /**
     * The key has the form "M<maptip id>L<layer identifier>", e.g. maptip 3 on layer 12 gives
     * "M3L12". It exists only for configured query layers with a maptip, otherwise null.
     */
    public String getLookupKey() {
        // Returns null unless a query config exists, the container is a ConfiguredQueryLayer and
        // that layer has a maptip.
        if (getQueryConfig() != null && getBaseQuery() instanceof ConfiguredQueryLayer && ((ConfiguredQueryLayer) getBaseQuery()).getMaptip() != null) {
            ConfiguredQueryLayer baseLayer = ((ConfiguredQueryLayer) getBaseQuery());
            StringBuilder sb = new StringBuilder();
            sb.append("M").append(baseLayer.getMaptip().getIdentifier());
            sb.append("L").append(baseLayer.getFeatureLayer().getIdentifier());
            return sb.toString();
        }
        return null;
    }

    /**
     * Checks the external call id first and the maptip key second, both ignoring case; for example
     * "m3l12" matches a lookup key of "M3L12". A null key never matches, since
     * equalsIgnoreCase(null) is false.
     */
    public boolean matchesKey(String key) {
        String externalCallId = getName();
        if (externalCallId != null && externalCallId.equalsIgnoreCase(key)) {
            return true;
        }
        String lookupKey = getLookupKey();
        if (lookupKey != null && lookupKey.equalsIgnoreCase(key)) {
            return true;
        }
        return false;
    }

    public Query_Name_Config getQueryName() {
        return getQueryConfig().getQuery_Name();
    }

    /**
     * Returns null when the config has no search field section; otherwise it returns a new list of
     * the non-disabled fields in config order, which is empty if every field is disabled.
     */
    public List<SEARCHFIELD_Config> getVisibleSearchFields() {
        if (getQueryConfig().getSEARCHFIELDS() == null) {
            return null;
        }
        List<SEARCHFIELD_Config> searchFields = getQueryConfig().getSEARCHFIELDS().getSEARCHFIELDS();
        List<SEARCHFIELD_Config> result = new ArrayList<>();
        for (SEARCHFIELD_Config searchField : searchFields) {
            if (!searchField.isDisabled())
                result.add(searchField);
        }
        return result;
    }

    public List<UserStoredQuery> getEnabledStoredQueries() {
        // The clone is shallow, so removing entries leaves storedQueries intact. The disabled flag
        // is read on each call, so a stored query disabled later drops out of later results.
        List<UserStoredQuery> list = (List<UserStoredQuery>) storedQueries.clone();
        Iterator<UserStoredQuery> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().getStoredQuery().isDisabled())
                it.remove();
        }

        return list;
    }


    @Override
    public String getIdentifier() {
        return String.valueOf(getQueryConfig().getId_Query());
    }

    @Override
    public String toString() {
        return "my query " + getIdentifier();
    }

    @Override
    public int hashCode() {
        return getIdentifier().hashCode();
    }

    /**
     * The getClass comparison means an instance of a subclass never equals a UserQuery.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        UserQuery other = (UserQuery) obj;
        return getIdentifier().equals(other.getIdentifier());
    }

}
