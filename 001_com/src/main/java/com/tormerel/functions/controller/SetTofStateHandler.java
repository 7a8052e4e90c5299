/*
 * Changes and reports the state of the filters kept in the session's time-aware FilterRegistry.
 * applyStateChange finds one filter by id and either replaces its parameter values, toggles it, or
 * checks one domain value of a value-list filter. It then fetches cluster data into the response
 * when one of the filter's layers clusters. resolveUserMessage builds the filter tree sent to the
 * client, grouped by configured categories. applyAllFilterStates re-applies every active filter
 * with its parameter defaults through applyStateChange, passing no response.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_CLUSTER_DATA_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_TOF_STATECHANGE_Client;
import com.tormerel.comm.beans.wocomm_cs.TOF_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOF_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOF_STATE_Client;
import com.tormerel.comm.beans.wocomm_cs.Tof_Param;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.FILTER_CATEGORIES_Config;
import com.tormerel.core.config.project.FILTER_CATEGORY_Config;
import com.tormerel.core.config.project.FILTER_FUNCTION_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.filter2.FilterRegistry;
import com.tormerel.functions.impl.filter2.ParameterizedFilter;
import com.tormerel.functions.impl.filter2.TimeAwareSupport;
import com.tormerel.functions.impl.filter2.UserFilter;
import com.tormerel.functions.impl.filter2.ValueListFilter;
import com.tormerel.functions.impl.filter3.AbstractLayerFilter;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class SetTofStateHandler extends AbstractRequestHandler {
    private static final long serialVersionUID24 = -8719043388931072463L;

    /**
     * Branches are tried in this order: a ParameterizedFilter with parameters gets new values, a
     * request without a domain value only sets the active flag, a ValueListFilter gets one value
     * checked, and anything else is rejected. So a ParameterizedFilter sent without parameters
     * falls through to the later branches. A null active flag counts as false for setActive but
     * reaches setValueChecked unchanged. Checking a value also switches the filter on, while
     * unchecking never switches it off.
     */
    public void applyStateChange(final SET_TOF_STATECHANGE_Client request, final RES_Client response) {
        if (request.getId_Filter() == null)
            throw ThrowableUtil.create("no filter id specified in client request", null);

        final Optional<FilterRegistry> sess = TimeAwareSupport.getTimeAwareSession();
        if (!sess.isPresent())
            throw ThrowableUtil.create("no UserTof in session, however Handler_TOF expects UserTof to be in session", null);

        final Optional<UserFilter<?>> filter = sess.get().findFilter(request.getId_Filter());
        if (!filter.isPresent())
            throw ThrowableUtil.create("failed to get filter with the specified filter id (" + request.getId_Filter() + ")", null);

        if (filter.get() instanceof ParameterizedFilter && !request.getParams().isEmpty()) {
            filter.get().setActive(Boolean.TRUE.equals(request.isActive()));
            final ParameterizedFilter f = (ParameterizedFilter) filter.get();
            // Old values are cleared first so that parameters missing from this request do not
            // keep earlier values.
            f.getParamValues().clear(); // reset any old values
            for (Tof_Param param : request.getParams())
                f.addParamValue(param.getId(), param.getValues());
        }
        else if (request.getId_Domainvalue() == null) {
            filter.get().setActive(Boolean.TRUE.equals(request.isActive()));
        }
        else if (filter.get() instanceof ValueListFilter) {
            ((ValueListFilter) filter.get()).setValueChecked(request.getId_Domainvalue(), request.isActive());

            // also activate the parent filter
            if (Boolean.TRUE.equals(request.isActive()))
                filter.get().setActive(true);
        }
        else {
            throw ThrowableUtil.create("invalid filter class for setting a domain value setting (" + request.getId_Filter() + "," + filter.get().getClass() + ")", null);
        }

        // A null response, as passed by applyFilterState, skips the cluster data fetch.
        if (response != null) {
            fetchClusterDataIfNeeded(filter.get(), response);
        }
    }

    /**
     * Cluster data is fetched once, using an empty cluster request that writes into the same
     * response. This happens as soon as any layer of the filter is a ConfiguredQueryLayer with
     * clustering configured.
     */
    private static void fetchClusterDataIfNeeded(UserFilter<?> filter, RES_Client response) {
        boolean fetchClusters = false;
        for (AbstractLayerFilter layerFilter : filter.getFilters()) {
            AUserLayer layer = layerFilter.getLayer();
            if (layer instanceof ConfiguredQueryLayer
                    && ((ConfiguredQueryLayer)layer).getClustering() != null) {
                fetchClusters = true;
                break;
            }
        }

        if (fetchClusters) {
            new ClusterDataController().handleClusterData(new GET_CLUSTER_DATA_Client(), response);
        }
    }

    /**
     * Returns null without a time-aware session or when no filter produced an element. Otherwise
     * the message carries the tree under a root node, together with the auto-update settings of
     * the filter function configuration.
     */
    public static TOF_STATE_Client resolveUserMessage() {
        // collect the available filters
        Optional<FilterRegistry> sess = TimeAwareSupport.getTimeAwareSession();
        if (!sess.isPresent())
            return null; // no session

        // build the TOF_STATE_Client message
        TOF_STATE_Client res = new TOF_STATE_Client();
        {
            TOF_NODE node = new TOF_NODE();
            node.setJsxid("jsxroot");

            // collect all filters in a category
            final Map<String, TOF_ELEMENT> mapFilters = new LinkedHashMap<>(); // map category identifier to TOF_ELEMENT -> all filters in a category
            {
                // prepare a TOF_ELEMENT for each category and a TOF_ELEMENT which will collect all non-categorized filters
                FILTER_CATEGORIES_Config configCategories = ProjectSession.getCurrent().getProject().getConfig(FILTER_CATEGORIES_Config.class);
                // The LinkedHashMap keeps categories in configuration order, with the ungrouped
                // category added after them.
                if (configCategories != null) {
                    for (FILTER_CATEGORY_Config configCat : configCategories.getFILTER_CATEGORIES()) {
                        TOF_ELEMENT element = new TOF_ELEMENT();
                        // Category ids are random on every call, so they differ between messages.
                        element.setJsxid(UUID.randomUUID().toString());
                        element.setJsxtext(TextUtil2.localize(configCat.getFilter_Category_Alias()));
                        element.setJsximg("");
                        element.setSyn_Type("category");
                        mapFilters.put(configCat.getIdentifier(), element);
                    }
                }
                TOF_ELEMENT ungroupedFilters = new TOF_ELEMENT();
                {
                    Messages messages = Messages.getInstance();
                    Language language = Language.getCurrent();

                    ungroupedFilters.setJsxid(UUID.randomUUID().toString());
                    ungroupedFilters.setJsxtext(messages.getMessage(language, "FILTERS.CATEGORY.UNGROUPED", true));
                    ungroupedFilters.setJsximg("");
                    ungroupedFilters.setSyn_Type("category");
                }
                // This key is also used for lookups, so a category configured with the same
                // identifier is replaced by the ungrouped element.
                mapFilters.put("FILTERS.CATEGORY.UNGROUPED", ungroupedFilters);

                // put the individual filters into their categories
                boolean hasCategories = false;
                for (UserFilter<?> filter : sess.get().getFilters()) {
                    TOF_ELEMENT element = filter.buildTofElement();
                    // Filters that build no element are left out of the tree.
                    if (element == null)
                        continue;
                    if (filter.isVisible())
                        element.setJsxvisibility("");
                    else
                        element.setJsxvisibility("hidden");

                    // A category identifier that matches no configured category sends the filter
                    // to the ungrouped list.
                    String s = filter.getRefCategoryIdentifier();
                    if (s != null) {
                        // the filter has a category identifier
                        TOF_ELEMENT category = mapFilters.get(s);
                        if (category != null) {
                            // ..and it belongs to a valid category, so add it to that category
                            hasCategories = true;
                            category.getRecords().add(element);
                            continue;
                        }
                    }

                    // filter has no valid category, so add it to the ungrouped category
                    ungroupedFilters.getRecords().add(element);
                }

                // For example, with filter A in category X and filter B without a category, the
                // root gets X holding A and the ungrouped category holding B. When no filter lands
                // in a configured category, the root lists the filters directly without category
                // nodes.
                if (hasCategories) {
                    // resulting structure will present only the categories which actually have filters;
                    // the ungrouped filters come last
                    for (TOF_ELEMENT category : mapFilters.values()) {
                        // Empty categories, the ungrouped one included, are left out.
                        if (!category.getRecords().isEmpty()) {
                            node.getRecords().add(category);
                        }
                    }
                }
                else {
                    // resulting structure will just present a list of filters
                    node.getRecords().addAll(ungroupedFilters.getRecords());
                }
            }
            if (!node.getRecords().isEmpty()) {
                res.setData(node);

                // The auto-update settings are only set when the tree has content.
                FILTER_FUNCTION_Config config = ProjectSession.getCurrent().getProject().getConfig(FILTER_FUNCTION_Config.class);
                res.setAuto_Update_Map(config.isAuto_Update_Map());
                res.setAuto_Update_Timeout(config.getAuto_Update_Timeout());
            }
            else
                return null;
        }
        return res;
    }

    /**
     * Does nothing without a time-aware session.
     */
    public static void applyAllFilterStates() {
        // collect the available filters
        Optional<FilterRegistry> sess = TimeAwareSupport.getTimeAwareSession();
        if (sess.isPresent()) {
            for (UserFilter<?> f : sess.get().getFilters()) {
                applyFilterState(f);
            }
        }
    }

    /**
     * Inactive filters are skipped, as are filters whose defaults are all null. For the rest, a
     * request with active true and the non-null defaults as parameters is applied. A filter that
     * is not a ParameterizedFilter is then only set active, since no domain value id is sent.
     */
    private static void applyFilterState(UserFilter<?> f) {
        // an active filter is applied again with its default parameter values
        if (f.isActive()) {
            SET_TOF_STATECHANGE_Client request = new SET_TOF_STATECHANGE_Client();
            request.setActive(true);
            request.setId_Filter(f.getIdentifier());

            Map<String, String> defaults = f.getParameterDefaults();
            for (Map.Entry<String, String> e : defaults.entrySet()) {
                // Equivalent to checking e.getValue() for null.
                if (defaults.get(e.getKey()) != null) {
                    // only filters with some value make up useful criteria
                    Tof_Param param = new Tof_Param();
                    param.setId(e.getKey());
                    param.setValues(e.getValue());
                    request.getParams().add(param);
                }
            }

            if (!request.getParams().isEmpty())
                new SetTofStateHandler().applyStateChange(request, null);
        }
    }

    @Override
    public void process(Request request, RES_Client ans) {
        // The response is forwarded so that applyStateChange can add cluster data to it.
        applyStateChange((SET_TOF_STATECHANGE_Client) request, ans);
    }
}
