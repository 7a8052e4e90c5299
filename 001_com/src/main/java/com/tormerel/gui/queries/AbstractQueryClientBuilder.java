/*
 * Turns a project's user queries into the client query lists. load clears the previous state,
 * sorts the given user queries in place, lets the subclass's buildQueries create the entries, and
 * then indexes the collected query names. Inside buildQueries a subclass can turn a UserQuery into
 * name entries with buildClients, which also records that query's USER_QUERY names in queryLookup,
 * and can pass finished nodes to addNode, which feeds both allQueries and the reduced formQueries.
 * Each of the three lists stays null until something is added to it. load is synchronized, but the
 * getters are not.
 */
package com.tormerel.gui.queries;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.beans.wocomm_cs.QUERY_NAME_Client;
import com.tormerel.comm.beans.wocomm_cs.QUERY_NODE_Client;
import com.tormerel.comm.beans.wocomm_cs.Query_List;
import com.tormerel.comm.beans.wocomm_cs.REQ_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.application.Project;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.connectivity.tibco.Strings;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ResourceScope;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.UserQueryStore;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.functions.impl.userqueries.data.USER_QUERY;
import com.tormerel.gui.QueryFormComponentBuilder;
import com.tormerel.gui.handler.GuiPropertyHandler;
import com.tormerel.gui.handler.QueryPropertyHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractQueryClientBuilder {
    /**
     * Filled by indexQueries while buildQueries runs and read by buildQueryNames. A later entry
     * with the same name replaces the earlier one.
     */
    private Hashtable<String, USER_QUERY> queryLookup;  // Maps query names to their USER_QUERY.
    /**
     * Source of the USER_QUERY entries. When it is null, indexQueries adds nothing, so queryNames
     * stays null after load.
     */
    private UserQueryStore userQueryCache;
    /**
     * Stays null until addNode receives its first non-null node, so getAllQueries can return null.
     */
    private Query_List allQueries;
    private Query_List formQueries;
    /**
     * Built only by buildQueryNames, and only when at least one name was indexed.
     */
    private Query_List queryNames;

    /**
     * Called once per load, after the user queries are sorted and before buildQueryNames runs.
     */
    protected abstract void buildQueries(Project project, List<UserQueryContainer> userQueries);

    /**
     * The fields are reset first so lists from an earlier load never leak into this one. Because
     * the getters are unsynchronized, a reader during a load can see null lists.
     */
    public final synchronized void load(Project project, UserQueryStore queryManager, List<UserQueryContainer> userQueries) {
        this.queryLookup = new Hashtable<String, USER_QUERY>();
        this.userQueryCache = queryManager;
        this.allQueries = null;
        this.formQueries = null;
        this.queryNames = null;

        // Sorts the caller's list in place, so the caller sees the new order after load returns.
        Collections.sort(userQueries, new QueryOrderComparator());

        buildQueries(project, userQueries);

        // Must run after buildQueries, because queryLookup is only filled while the client entries
        // are being built.
        buildQueryNames();
    }

    /**
     * Gets all the query nodes added to the output.
     */
    public final Query_List getAllQueries() {
        return allQueries;
    }

    /**
     * Gets the query nodes for clients without a search form. Each node only
     * keeps the query names flagged for use in such clients.
     */
    public final Query_List getFormQueries() {
        return formQueries;
    }

    /**
     * Gets an index structure of the query NAMES strings, without any child
     * elements.
     */
    public final Query_List getQueryNames() {
        return queryNames;
    }

    /**
     * Adds the node to the {@link #allQueries} list and a copy of it, holding
     * only the query names usable without a search form, to the
     * {@link #formQueries} list.
     *
     * @param node The query node to add
     */
    protected final void addNode(QUERY_NODE_Client node) {
        // A null node is ignored and changes neither list.
        if (node == null) {
            return;
        }
        if (allQueries == null) {
            allQueries = new Query_List();
        }
        allQueries.getQUERY_NODES().add(node);

        if (formQueries == null) {
            formQueries = new Query_List();
        }
        // The copy gets a new node object, but its name entries are the same QUERY_NAME_Client
        // objects as in the original, so later changes to an entry show in both lists. A node with
        // no flagged names is still added to formQueries, as an empty node.
        QUERY_NODE_Client replicate = new QUERY_NODE_Client();
        replicate.setName(node.getName());
        replicate.setHas_Querybuilder(node.isHas_Querybuilder());
        for (QUERY_NAME_Client item : node.getQUERY_NAMES()) {
            if (item.isUse_In_Clients_Without_Searchform()) {
                replicate.getQUERY_NAMES().add(item);
            }
        }
        formQueries.getQUERY_NODES().add(replicate);
    }

    /**
     * On non-mobile clients this returns an entry holding only the name, id, stored-query flag and
     * visual search value. On mobile it also renders the stored query form to read the field data,
     * and it returns null if anything in that step throws. A non-numeric id throws
     * NumberFormatException before the try block, so that error reaches the caller.
     */
    protected QUERY_NAME_Client toStoredQueryClient(STOREDQUERY_Config stored) {
        QUERY_NAME_Client queryItem = newClient(stored);
        queryItem.setName(TextUtil2.resolve(stored.getStoredquery_Name()));
        String idString = (String) stored.getId_Storedquery();
        queryItem.setId(Long.parseLong(idString));
        queryItem.setHas_Storedquery(true);
        if (ClientFacade.isMobile()) {
            // Released in the finally block, whether the form was built or an exception was
            // thrown.
            ResourceScope scope = new ResourceScope();
            try {
                queryItem.setProvide_Suggestions(false);

                // Builds the stored query form to read its field definitions.
                GET_GUICOMPONENT_Client guiRequest = new GET_GUICOMPONENT_Client();
                guiRequest.setSubaction(Subaction_List.GET___STOREDQUERYFORM);
                QueryPropertyHandler.setQueryId(guiRequest, idString);
                // A session holding only this one request is given to the panel as its client, so
                // the form can be executed here on the server.
                SYN_CS_Client dummySession = new SYN_CS_Client();
                REQ_Client request = new REQ_Client();
                request.setGET_GUICOMPONENT(guiRequest);
                dummySession.getREQS().add(request);
                QueryPropertyHandler handler = (QueryPropertyHandler) GuiPropertyHandler.getHandler(guiRequest);
                QueryFormComponentBuilder panel = (QueryFormComponentBuilder) handler.createGui(guiRequest);
                panel.setClient(dummySession);
                panel.setQuiet(true);
                // Takes the first Strings element of the result. If there is none, get(0) throws,
                // the catch below logs the error and the method returns null.
                Strings dummy = panel.execute(guiRequest, handler).findAll(Strings.class).get(0);

                queryItem.setField_Ids(dummy.getJsxindex());
                queryItem.setField_Names(dummy.getJsxname());
                // Concatenated stored queries never provide values, whatever the form reports.
                if (stored.isConcatenated()) {
                    queryItem.setProvide_Values(false);
                } else {
                    queryItem.setProvide_Values(dummy.isCan_Handle_Getvalues());
                }
                queryItem.setTooltip(dummy.getSyn_Lbadvanced_Tooltip());
                queryItem.setSyn_Lbadvanced_Option(dummy.getSyn_Lbadvanced_Option());
                queryItem.setHelp_Page(dummy.getJsxstyleoverride());
                queryItem.setUse_In_Clients_Without_Searchform(stored.isUse_In_Clients_Without_Searchform());

            } catch (Exception e) {
                ThrowableUtil.create("Failed to set the properties of the query form " + stored, e, CLIENT_ERROR_CODE.MISSING_STOREDQUERY).log();
                // Returning null lets buildStoredClients skip this stored query instead of failing
                // the whole query.
                queryItem = null;
            } finally {
                scope.release();
            }
        }
        return queryItem;
    }

    /**
     * Builds the entry for a query with no enabled stored queries. It always has the query builder
     * and never a stored query. The id is parsed from the id's toString, so it must hold a decimal
     * long.
     */
    protected QUERY_NAME_Client toQueryClient(QUERY_Config queryConfig) {
        QUERY_NAME_Client queryItem = newClient(queryConfig);
        queryItem.setName(TextUtil2.resolve(queryConfig.getQuery_Name()));
        queryItem.setId(Long.parseLong(queryConfig.getId_Query().toString()));
        queryItem.setHas_Querybuilder(true);
        queryItem.setHas_Storedquery(false);
        queryItem.setCache_Search_Values(queryConfig.isCache_Search_Values());
        return queryItem;
    }

    /**
     * Copies the visual search setting of the nearest LAYER_Config ancestor. Without such an
     * ancestor, or without a setting, the field is left as the new object holds it.
     */
    private static QUERY_NAME_Client newClient(LocalizedConfigParameter queryConfig) {
        QUERY_NAME_Client queryItem = new QUERY_NAME_Client();
        LAYER_Config layerConfig = queryConfig.getAncestor(LAYER_Config.class);
        if (layerConfig != null && null != layerConfig.getVisualsearch()) {
            queryItem.setVisualsearch(layerConfig.getVisualsearch().value());
        }
        return queryItem;
    }

    /**
     * The order matters: the entries are built first, the query's names are indexed next, and the
     * statistics flags run last so they can override the values set while building.
     */
    protected final List<QUERY_NAME_Client> buildClients(UserQuery query) {
        ArrayList<QUERY_NAME_Client> result = buildStoredClients(query);
        indexQueries(query);
        applyStatisticsFlags(query, result);
        return result;
    }

    /**
     * With enabled stored queries there is one entry per stored query in configured order, and
     * failed ones are dropped. Their query-builder flag follows the parent query's user
     * visibility. Without stored queries, a single plain entry is returned only when the query is
     * user visible; otherwise the list is empty. Example: two enabled stored queries on mobile,
     * one of whose forms fails to build, give a list of one entry.
     */
    private ArrayList<QUERY_NAME_Client> buildStoredClients(UserQuery query) {
        ArrayList<QUERY_NAME_Client> result = new ArrayList<>();
        List<UserStoredQuery> storedQueries = query.getEnabledStoredQueries();
        if (!storedQueries.isEmpty()) {
            // A single stored query needs no ordering.
            if (storedQueries.size() > 1) {
                sortStoredQueries(storedQueries);
            }
            for (UserStoredQuery storedQuery : storedQueries) {
                QUERY_NAME_Client queryItem = toStoredQueryClient(storedQuery.getStoredQuery());
                if (queryItem == null) {
                    continue;
                }
                queryItem.setHas_Querybuilder(query.isUserVisible());
                queryItem.setUse_Search_As_Filter(storedQuery.isUseSearchAsFilter());
                queryItem.setAuto_Submit(storedQuery.isAutoSubmit());
                queryItem.setCache_Search_Values(query.getQueryConfig().isCache_Search_Values());
                // The icon path is appended to the current session URL, so the client gets an
                // absolute address. This happens only on mobile and only when an icon is
                // configured.
                if (ClientFacade.isMobile() && !Objects.isVoid(storedQuery.getStoredQuery().getSearch_Icon())) {
                    Url url = UrlFactory.INSTANCE.currentSessionUrl();
                    url.appendPath(storedQuery.getStoredQuery().getSearch_Icon(), true);
                    queryItem.setSearch_Icon(url.toUrlString());
                }
                result.add(queryItem);
            }
        } else {
            if (query.isUserVisible()) {
                result.add(toQueryClient(query.getQueryConfig()));
            }
        }
        return result;
    }

    /**
     * Only on mobile, and only when the layer is a FeatureLayerRest that reports Boolean.FALSE for
     * statistics support. A null answer leaves the entries unchanged. It then turns off
     * suggestions and values for every entry built for the query.
     */
    private static void applyStatisticsFlags(UserQuery query, ArrayList<QUERY_NAME_Client> result) {
        if (ClientFacade.isMobile()) {
            ApplicationLayer layer = query.getBaseQuery().getLayer();
            if (layer instanceof FeatureLayerRest
                    && Boolean.FALSE.equals(((FeatureLayerRest) layer).isSupportingStatistics())) {
                for (QUERY_NAME_Client item : result) {
                    item.setProvide_Suggestions(Boolean.FALSE);
                    item.setProvide_Values(Boolean.FALSE);
                }
            }
        }
    }

    /**
     * Only user-visible queries add names, and only when a store was passed to load.
     */
    private void indexQueries(UserQuery query) {
        if (query.isUserVisible() && userQueryCache != null) {
            for (USER_QUERY q : userQueryCache.getUserQueries(query.getQueryId())) {
                queryLookup.put(q.getName(), q);
            }
        }
    }

    // Orders the stored queries as they are configured in their parent query.
    private static void sortStoredQueries(List<UserStoredQuery> storedQueries) {
        Collections.sort(storedQueries, new Comparator<UserStoredQuery>() {
            @Override
            public int compare(UserStoredQuery o1, UserStoredQuery o2) {
                STOREDQUERY_Config s1 = o1.getStoredQuery();
                STOREDQUERY_Config s2 = o2.getStoredQuery();
                // Walks o1's parent list of configured stored queries, and whichever of the two is
                // met first sorts first. Example: with configured order A, B, C, compare(C, A)
                // meets A first and returns 1, so C goes after A. If neither is found the pair
                // counts as equal.
                for (STOREDQUERY_Config c : o1.getStoredQuery().getAncestor(QUERY_Config.class).getSTOREDQUERIES().getSTOREDQUERIES()) {
                    if (c == s1) {
                        return -1;
                    } else if (c == s2) {
                        return 1;
                    }
                }
                return 0;
            }
        });
    }

    /**
     * Produces one entry per indexed name, carrying only the name and its USER_QUERY id, in the
     * natural, case-sensitive String order. Example: the names "b", "A", "a" come out as "A", "a",
     * "b". With nothing indexed, queryNames stays as load left it, null.
     */
    protected void buildQueryNames() {
        ArrayList<String> names = Collections.list(this.queryLookup.keys());
        if (!names.isEmpty()) {
            Collections.sort(names);
            this.queryNames = new Query_List();
            List<QUERY_NAME_Client> nameList = this.queryNames.getQUERY_NAMES();
            QUERY_NAME_Client item;
            Iterator<String> iter = names.iterator();
            while (iter.hasNext()) {
                String name = iter.next();
                item = new QUERY_NAME_Client();
                item.setId(this.queryLookup.get(name).getId());
                item.setName(name);
                nameList.add(item);
            }
        }
    }
}
