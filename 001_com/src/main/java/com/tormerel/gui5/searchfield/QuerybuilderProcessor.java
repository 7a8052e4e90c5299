/*
 * Builds the query builder page for the client: the search fields with their combining operators,
 * flags for layer, filter and query storage, and the current-extent option. prepare copies the
 * id_query property into a querybuilder request, and execute casts its argument back to that type.
 * The page picks the field source: a user's stored query, an uploaded temporary layer, or by
 * default a configured query id. Fields are gathered through ConditionResults and turned into
 * client fields. The collected data fields are then cached in the project session under their
 * identifiers.
 */
package com.tormerel.gui5.searchfield;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Checked_State;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Querybuilder;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Querybuilder;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.DataField;
import com.tormerel.functions.impl.userqueries.UserQueryStore;
import com.tormerel.functions.impl.userqueries.data.USER_QUERY;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;
import com.tormerel.gui5.CheckedStates;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.namedbeans.NamedBeanId;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.criteria.ColumnSearchIterator;
import com.tormerel.gui5.criteria.ConditionResults;
import com.tormerel.gui5.criteria.SearchCriterion;
import com.tormerel.gui5.criteria.SearchField;
import com.tormerel.gui5.criteria.SearchIterator;
import com.tormerel.gui5.criteria.SynOperator;
import com.tormerel.gui5.criteria.UserQueryCondition;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Service component for dynamic computation of page contents of the query
 * builder.
 *
 */
public class QuerybuilderProcessor implements QrProcessor {

    /**
     * No named beans are needed, so this returns a new empty set.
     */
    @Override
    public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
        return new HashSet<>();
    }

    /***
     * Preparation step.
     *
     * <p>Use prepare for advanced consistency and syntax checks of the <code>qr</code> request.
     *
     * @param page
     *            <i>(optional)</i> Initiator of request
     * @param qr
     *            <i>(optional)</i> Possibly edited request object
     * @param namedBeans
     *            <i>(optional)</i> List of named bean requested via
     *            {@linkplain #getDependencies(Type_Gui5_Qr)} and served by the
     *            framework.
     * @return Service call object
     */
    public Type_Gui5_Get_Querybuilder createRequest(Gui5Page page, Type_Gui5_Qr qr, List<Type_Gui5_Named_Bean> namedBeans) {
        Type_Gui5_Get_Querybuilder request = new Type_Gui5_Get_Querybuilder();
        // Only id_query is carried over into the new request.
        request.setId_Query(qr.getPropertyValueByName("id_query", true));
        return request;
    }

    /**
     * Page Computation.
     * 
     * <p>Use the fields of the parameter <code>request</code> to retrieve the required data for computing the response.
     *
     * @param page
     *            <i>(optional)</i> Initiator of request
     * @param request
     *            <i>(optional)</i> Possibly edited request object
     * @param namedBeans
     *            <i>(optional)</i> List of named bean requested via
     *            {@linkplain #getDependencies(Type_Gui5_Qr)} and served by the
     *            framework.
     * @return Service call object
     */
    public Type_Gui5_Querybuilder buildQuerybuilder(Gui5Page page, Type_Gui5_Get_Querybuilder request,
            List<Type_Gui5_Named_Bean> namedBeans) {

        Type_Gui5_Querybuilder response = new Type_Gui5_Querybuilder();
        ConditionResults conditionResults = new ConditionResults();

        Project project = ProjectSession.getCurrent().getProject();

        TemporaryLayerRegistry temporaryLayerRegistry = TemporaryLayerRegistry.getInstance(LocalServiceType.class);

        SearchIterator searchItr = null;

        String queryName = null;
        boolean isLayer = false;
        USER_QUERY userQuery = null;
        boolean isStoreAsQueryEnabled = project.canStoreQueries();

        // The page picks the search source; the second switch below keys on the same pages for the
        // extent option, and any other page takes the default configured-query path in both.
        switch (page) {
            case QUERYBUILDER_USER:
                UserQueryStore userQueryStore = SessionUserResolver.getCurrentUser().getUserQueries(project);
                // On this page id_query must be a numeric user query id, or Long.parseLong throws
                // NumberFormatException.
                userQuery = userQueryStore.getUserQueryById(Long.parseLong(request.getId_Query()));
                // The condition is built from the id of the query that contains the user query,
                // not from the user query's own id.
                searchItr = new UserQueryCondition(userQueryStore.findQueryContaining(userQuery).getId());
                queryName = ((UserQueryCondition) searchItr).getLocalizedName();

                // The alias and id set here are replaced after the switch by queryName and the
                // request id; only the grid keeps its value from this branch.
                response.setAlias(userQuery.getName());
                response.setId(String.valueOf(userQuery.getId()));
                response.setGrid(userQuery.getGrid());
                break;
            case QUERYBUILDER_UPLOAD:
                // Here id_query names a temporary uploaded layer; its columns become the search
                // fields and its name becomes the alias.
                ConfigurableLayer activatedLayer = temporaryLayerRegistry.getQueryableLayer(request.getId_Query());
                searchItr = new ColumnSearchIterator(activatedLayer);
                queryName = activatedLayer.getName();
                break;
            default:
                searchItr = new UserQueryCondition(request.getId_Query());
                queryName = ((UserQueryCondition) searchItr).getLocalizedName();
        }

        // Filtering is offered only for visualizable sources, in projects above basic product
        // level, whose query configuration enables search-as-filter; otherwise Is_Filter stays
        // unset.
        isLayer = searchItr.isVisualizable();
        if (isLayer && (project.getProductLevels() != Product_Level_List.WEB_OFFICE___BASIC) &&
                isSearchAsFilter(ProjectSession.getCurrent().getProject(), request.getId_Query())) {
            response.setIs_Filter(true);
        }
        if (isStoreAsQueryEnabled) {
            response.setIs_Store_As_Query_Enabled(true);
        }

        response.setId(request.getId_Query());
        response.setAlias(queryName);
        response.setIs_Layer(isLayer);

        // Each field has its own try block, so a field that throws is shown on the client and
        // logged, and the remaining fields are still processed.
        while (searchItr.hasNext()) {
            try {
                SearchCriterion criterion = (SearchCriterion) searchItr.next();
                // Null criteria are passed over without a log entry.
                if (criterion != null) {
                    // skip search fields reserved for external calls
                    if (criterion.getSearchField().getConfig().isExternalcall_Only()) {
                        Logs.CONFIG.debug("The Searchfield '" + criterion.getSearchField().getConfig().getSelfield() + "' on layer '" + queryName
                                + "' is skipped and not used for the QueryBuilder, because it is configured to be used for external calls only.");
                        continue;
                    }
                    conditionResults.collect(criterion, null);
                }
            } catch (Throwable t) {
                UncheckedException e = ThrowableUtil.create(t);
                e.displayOnClient();
                ThrowableUtil.logWarning(Logs.CONFIG, "Skip a field from the search form " + request.getId_Query(), e);
            }
        }

        // Each collected pair yields one client field, in collection order, with its SynOperator
        // as the concatenator.
        for (Pair<SearchField, SynOperator> pair : conditionResults.getPairs()) {
            var builder = new FieldBuilder().setSearchField(pair.getLeft()).setConcatenator(pair.getRight());
            response.getFields().add(builder.build());
        }

        boolean isActive = false;

        Boolean isCurrentExtent = false;

        // Extent option by page: a user query uses its stored flags, e.g. available true and
        // current false gives active with isCurrentExtent false; an upload is always active with
        // isCurrentExtent false; any other page is active only if its stored query has a layer
        // ancestor, again with isCurrentExtent false.
        switch (page) {
            case QUERYBUILDER_USER:
                isCurrentExtent = userQuery != null;
                if (isCurrentExtent) {
                    // BooleanUtils.isTrue treats a null flag as false.
                    isActive = BooleanUtils.isTrue(userQuery.isCurrent_Extent_Available());
                    isCurrentExtent = BooleanUtils.isTrue(userQuery.isCurrent_Extent());
                }
                break;
            case QUERYBUILDER_UPLOAD:
                isActive = true;
                break;
            default:
                // findStoredQuery returns null for an unknown id, which hasLayer turns into false,
                // so the option is DISABLED.
                isActive = hasLayer(findStoredQuery(request.getId_Query()));
        }

        if (isActive) {
            response.setUse_Current_Extent(CheckedStates.toCheckedState(isCurrentExtent));
        } else {
            response.setUse_Current_Extent(Enum_Gui5_Checked_State.DISABLED);
        }

        // The iterator itself is collected with its logical operator only after the client fields
        // were built from the pairs, and before the components are cached.
        conditionResults.collect(searchItr, searchItr.getLogicalOperator());

        // activate storage of search field values
        ProjectSession session = ProjectSession.getCurrent();
        // Each data field is stored in the session under its identifier, where later requests in
        // the same session can look it up.
        for (DataField field : conditionResults.getComponents()) {
            session.putCachedValue(field.getIdentifier(), field);
        }

        return response;
    }

    /**
     * Linear scan returning the first stored query with a matching id; logs a warning and returns
     * null when none matches.
     */
    public static STOREDQUERY_Config findStoredQuery(String id) {
        Project project = ProjectSession.getCurrent().getProject();
        for (STOREDQUERY_Config storedquery : project.getAllParameters(STOREDQUERY_Config.class)) {
            if (storedquery.getId_Storedquery().equals(id)) {
                return storedquery;
            }
        }
        Logs.CONFIG.warn("No Stored Query Configuration found for id: " + id);
        return null;
    }

    /**
     * Checks query configurations first, then stored queries, whose flag is read from the
     * QUERY_Config two levels up; an id matching neither yields false.
     */
    public static boolean isSearchAsFilter(Project project, String id) {
        for (QUERY_Config query : project.getAllParameters(QUERY_Config.class)) {
            if (query.getId_Query().equals(id)) {
                return query.isUse_Search_As_Filter();
            }
        }
        for (STOREDQUERY_Config storedquery : project.getAllParameters(STOREDQUERY_Config.class)) {
            if (storedquery.getId_Storedquery().equals(id)) {
                return ((QUERY_Config) storedquery.getParent().getParent()).isUse_Search_As_Filter();
            }
        }
        return false;
    }

    /**
     * True only for a non-null stored query with a LAYER_Config ancestor, so a null from
     * findStoredQuery gives false.
     */
    public static boolean hasLayer(STOREDQUERY_Config storedquery) {
        if (storedquery == null) {
            return false;
        }
        return storedquery.getAncestor(LAYER_Config.class) != null;
    }

    /**
     * Needs the Type_Gui5_Get_Querybuilder that prepare returns; other request types fail the
     * cast.
     */
    @Override
    public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr qr, List namedBeans) {
        return buildQuerybuilder(page, (Type_Gui5_Get_Querybuilder) qr, namedBeans);
    }

    /**
     * Delegates to createRequest, so overriding it changes what execute receives.
     */
    @Override
    public Type_Gui5_Qr prepare(Gui5Page page, Type_Gui5_Qr qr, List namedBeans) {
        return createRequest(page, qr, namedBeans);
    }

}
