/*
 * Applies a raster choice made on the client to the attribute filters behind the selected record
 * sets, then requests a new map image. A non-blank fidset selects rasters: their filters are
 * cleared and refilled with the primary-column value of each chosen record. Each filter is then
 * checked for layer visibility and validated by counting matching rasters. A blank fidset only
 * clears filter selections, and a missing selection is an error. Visibility and count problems
 * become user messages, not errors, so the image is still requested.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_RASTERCHOICE_Client;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.filter2.AttributeFilter;
import com.tormerel.functions.impl.filter2.FilterRegistry;
import com.tormerel.functions.impl.filter2.TimeAwareSupport;
import com.tormerel.functions.impl.filter2.UserFilter;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.querying.descriptions.AAQuery;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.QueryDescSpatialRasterchoice;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainerBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class SetRasterChoiceHandler extends AbstractRequestHandler implements UserTocServiceAccess {

    private static final long serialVersionUID = -6026049044551885284L;
    
    public void handleSetRasterChoice(SET_RASTERCHOICE_Client request, RES_Client response) {
        // Three cases are told apart: a selection with a non-blank fidset, one with a blank (empty
        // or whitespace-only) fidset, and no selection at all.
        if (request.getSELECTION() != null && StringUtils.isNotBlank(request.getSELECTION().getFidset())) {
            Set<ClientRecordSet> selectedSets = null;
            try {
                // Resolves the client selection against the RecordSetManager into the chosen
                // record sets; a failure surfaces as an UncheckedException and is handled below.
                selectedSets = new SelectionContainerBuilder<ClientRecordSet>().loadFromClient(request.getSELECTION(),
                        RecordSetManager.getRecordSetList()).build().getAllRecords();
            } catch (UncheckedException ex) {
                // a selected raster that is not among the displayed ones gets a dedicated message
                Set<ClientRecordSet> all = RecordSetManager.getRecordSetList().getSelectionIds().getAllRecords();
                // Each raster named in the fidset is compared with the descriptor text of every
                // record set in the manager's selection. The first name with no match raises
                // SELECT_ALL_DISPLAYED_RASTER_IMAGES_TO_HIDE, and when every name matches, the
                // original exception is rethrown.
                for (String raster : ImageZoomResolver.splitFidset(request.getSELECTION())){
                    if (!containsRasterName(all, raster)){
                        throw ThrowableUtil.create("Select all displayed raster images to hide", null,
                                CLIENT_ERROR_CODE.SELECT_ALL_DISPLAYED_RASTER_IMAGES_TO_HIDE);
                    }
                }
                throw ex;
            }
            // The time-aware filter session must exist before any filter is changed.
            if (!TimeAwareSupport.getTimeAwareSession().isPresent()) {
                throw ThrowableUtil.create("no UserTof in session, however Handler_Rasterchoice expects UserTof to be in session", null);
            }
            UserTocSession tocSession = getTocService().getSession();
            // All selected filters are cleared before any value is added, so each filter ends with
            // exactly this request's values. Two records of one filter with primary values 7 and 9
            // leave it selecting "7" and "9", whatever it held before.
            resetSelectedFilters(selectedSets);
            // The map is keyed by filter identifier, so a filter shared by several records is
            // validated only once.
            Map<String, AttributeFilter> filters = prepareFilters(selectedSets, tocSession);
            for (AttributeFilter filter : filters.values()) {
                validateRasterCount(filter);
            }
            GetImageController.requestImage(response, true);
        } else if (request.getSELECTION() != null && StringUtils.isBlank(request.getSELECTION().getFidset())) {
            // A blank fidset clears the selections behind all record sets currently selected in
            // the manager, or of every registered filter when none are selected.
            Set<ClientRecordSet> selectedSets = RecordSetManager.getRecordSetList().getSelectionIds().getAllRecords();
            resetFilters(selectedSets);
            GetImageController.requestImage(response, true);
        } else {
            throw ThrowableUtil.create("no selection in the request", null);
        }
    }

    /**
     * Scans the sets in turn, comparing each descriptor's text with the raster name, and returns
     * true on the first match.
     */
    private static boolean containsRasterName(Set<ClientRecordSet> all, String raster){
        for (ClientRecordSet crs : all){
            if (crs.getDescriptor().toString().equals(raster)){
                return true;
            }
        }
            
        return false;
    }
    
    /**
     * A record without a filter source fails the whole request, and filters cleared for earlier
     * records stay cleared. Filters that are not AttributeFilter are left as they are.
     */
    private static void resetSelectedFilters(Set<ClientRecordSet> selectedSets) {
        for (RecordSetView view : selectedSets) {
            UserFilter<?> filter = ((AbstractQueryResult) view.getAlternateIdentifier().getRecordset()).getSourceProvider();
            if (filter != null) {
                if (filter instanceof AttributeFilter) {
                    ((AttributeFilter) filter).clearSelection();
                }
            } else {
                throw ThrowableUtil.create("failed to get filter for record ("
                        + view.getLabel() + ")", null);
            }
        }
    }

    private static void resetFilters(Set<ClientRecordSet> selectedSets) {
        if (!selectedSets.isEmpty()) {
            for (RecordSetView view : selectedSets) {
                // A missing filter is skipped here because instanceof is false for null, whereas
                // resetSelectedFilters treats it as an error.
                UserFilter<?> filter = ((AbstractQueryResult) view.getAlternateIdentifier().getRecordset()).getSourceProvider();
                if (filter instanceof AttributeFilter) {
                    ((AttributeFilter) filter).clearSelection();
                }
            }
        } else {
            // With nothing selected, every AttributeFilter in the time-aware registry is cleared.
            FilterRegistry registry = TimeAwareSupport.getTimeAwareSession().get();
            for(UserFilter<?> filter : registry.getFilters()) {
                if (filter instanceof AttributeFilter) {
                    ((AttributeFilter) filter).clearSelection();
                }
            }
        }
    }

    private static Map<String, AttributeFilter> prepareFilters(Set<ClientRecordSet> selectedSets, UserTocSession tocSession) {
        Map<String, AttributeFilter> filters = new HashMap<>();
        for (RecordSetView view : selectedSets) {
            UserFilter<?> filter = ((AbstractQueryResult) view.getAlternateIdentifier().getRecordset()).getSourceProvider();
            if (filter != null) {
                if (filter instanceof AttributeFilter) {
                    AttributeFilter castedFilter = ((AttributeFilter)filter);
                    // The record's primary-column value is stored as text; String.valueOf turns a
                    // null value into "null".
                    castedFilter.addSelectedValue(String.valueOf(view.getValue(castedFilter
                            .getPrimaryColumn())));
                    ServiceSource service = castedFilter.getLayer().getSource();
                    Layer2 mapServiceLayer = castedFilter.getLayer().getLayerObject();
                    // The TOC node id joins the filter layer's service identifier with its map
                    // service layer identifier.
                    UserTocNode2<?> layerTocNode = tocSession.findNode(TocUtils.joinIds(service.getIdentifier(),
                            mapServiceLayer.getIdentifier()));
                    // An invisible layer only sets the RASTERCHOICE_LAYER_NOT_VISIBLE message; the
                    // filter is still kept and the image still requested.
                    checkLayerVisible(layerTocNode);
                    filters.put(castedFilter.getIdentifier(), castedFilter);
                }
            } else {
                throw ThrowableUtil.create("failed to get filter for record ("
                        + view.getLabel() + ")", null);
            }
        }
        return filters;
    }

    private static void checkLayerVisible(UserTocNode2<?> layerTocNode) {
        // Visibility is judged with NodeScope.THIS_NODE_AND_PARENT_NODES, so the node's parent
        // nodes take part in the check.
        if (!layerTocNode.isInScope(NodeScope.THIS_NODE_AND_PARENT_NODES)) {
            StatusTracker.getInstanceFromSession().setUserMessage(
                    CLIENT_ERROR_CODE.RASTERCHOICE_LAYER_NOT_VISIBLE);
        }
    }
    
    /**
     * Warns when the raster count for the filter differs from the value from getExpectedRecordCount().
     * Services that cannot be queried are skipped without a warning.
     */
    public static void validateRasterCount(AttributeFilter filter) {
        GeoService geoService = ServiceDispatcher.INSTANCE.getService(filter.getLayer().getSource());
        if(!(geoService instanceof ServiceQueries)) return;
        ServiceQueries<?> queriable = (ServiceQueries<?>) geoService;
        QueryDescSpatialRasterchoice query = new QueryDescSpatialRasterchoice(filter);
        // Counts a single query built from the filter; results come back keyed by query
        // description.
        Map<?, Integer> counts = queriable.countByQuery(AAQuery.ofList(Collections.singletonList(query)));
        // A result map without exactly one entry gives the message with "???" in place of the
        // actual count.
        if (counts.size() != 1) {
            StatusTracker.getInstanceFromSession().setUserMessage(
                    CLIENT_ERROR_CODE.RASTERCHOICE_UNEXPECTED_COUNT, "???",
                    query.getExpectedRecordCount());
        } else {
            // Unboxes this query's count; with 3 rasters expected and 2 found, the message carries
            // 2 and 3.
            int count = counts.get(query);
            if (count != query.getExpectedRecordCount()) {
                StatusTracker.getInstanceFromSession().setUserMessage(
                        CLIENT_ERROR_CODE.RASTERCHOICE_UNEXPECTED_COUNT,
                        count, query.getExpectedRecordCount());
            }
        }
    }
    
    @Override
    public void process(Request request, RES_Client response) {
        handleSetRasterChoice((SET_RASTERCHOICE_Client) request, response);
    }

}
