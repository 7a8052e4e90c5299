/*
 * Serves the table-of-contents state to the client and applies the client's changes to it.
 * handleTocStateChange first clears pending additional service requests on the session's user TOC.
 * It then applies the single change named by the subaction and fills the response with the rebuilt
 * TOC state, cluster state, tool state and layer filter state. getTocState pushes the map scale
 * into the TOC and builds either a GUI5 tree or a flat node list, then marks the additional
 * service requests as done. For Flex or Flash clients, getTocState and getTocDisplayType report
 * that the TOC is unsupported and return null.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.LAYER;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_TOC_STATECHANGE_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.beans.wocomm_cs.TOC_5_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOC_DISPLAY_TYPE_Client;
import com.tormerel.comm.beans.wocomm_cs.TOC_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOC_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.TextUtil;
import com.tormerel.functions.impl.imaging.MapContext;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.TocGroup;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc;
import com.tormerel.functions.impl.toc.user.BasemapToc;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.util.BasemapIdentifiers;
import com.tormerel.gui.state.ToolStateProvider;
import com.tormerel.gui5.lists.LayerNameResolver;

import java.util.List;

/**
 * Controller of TOC state.
 */
public class TocStateController extends AbstractRequestController implements TocUserAware {

    /** Serialization identifier. */
    private static final long serialVersionUID = 2704423709696872180L;

    /**
     * Gets the state of TOC.
     *
     * @return the state of TOC 
     */
    public <T extends Request> TOC_STATE_Client getTocState(Class<T> t) {
        // The class argument t is only passed on to the element builders of the non-GUI5 branch;
        // the GUI5 tree does not use it.
        TOC_STATE_Client tocState = new TOC_STATE_Client();
        
        // The scale is set on the TOC before isFull and the node lists are read, so those calls
        // run against the map's current scale.
        double currentScale = MapContext.getInstance().getMapView().getScale();
        UserToc usertoc = getTocSession().getUserToc(); 
        // Without a user TOC the state bean keeps its defaults, and it is still returned to every
        // client except Flex and Flash.
        if (usertoc != null) {
            usertoc.setScale(currentScale);
            boolean isFull = usertoc.isFull();
            boolean hasDynamicallyRenderedLayers = usertoc.hasDynamicallyRenderedLayers();
            // The parent-groups flag is only ever set to true; otherwise the bean keeps its
            // default.
            if (usertoc.isParentGroupsVisible()) {
                tocState.setIs_Parent_Groups_Visible(true);
            }
            // build TOC nodes
            if (GuiResolver.isGui5()) {
                tocState.setTOC_5_NODE(buildTocTree5(tocState, usertoc, isFull));
            } else {
                tocState.setData(buildTocNodes(tocState, usertoc, t, isFull));
            }
            // The dynamic mode is sent to the client as a numeric string.
            tocState.setDynamic(TextUtil.toNumericString(usertoc.getDynamic()));
            tocState.setIs_Full(isFull);
            tocState.setHas_Dynamically_Rendered_Layers(hasDynamicallyRenderedLayers);
            // mark the additional service requests as done
            usertoc.completeAdditionalServiceRequests();
        }
        // This check runs after the TOC work, so for Flex and Flash clients the scale update and
        // the completion of additional service requests still happen even though null is returned.
        if (GuiResolver.isFlex() || GuiResolver.isFlash()) {
            GuiClient.flexflash.reportUnsupported("no TOC");
            return null;
        }
        return tocState;
    }

    /**
     * Builds the TOC nodes.
     *
     * @param tocState the TOC state
     * @param usertoc the user TOC
     * @return the populated TOC nodes
     */
    private static <T extends Request> TOC_NODE buildTocNodes(
        TOC_STATE_Client tocState, UserToc usertoc, Class<T> t, boolean isFull) {
        // In the non-GUI5 layout, a root node with the fixed id "jsxroot" holds the top-level
        // elements as its records.
        TOC_NODE tocNode = new TOC_NODE();
        tocNode.setJsxid("jsxroot");
        // In full mode every shown map service of every group is added expanded, whatever its
        // display state. Otherwise only nodes that are both displayed and shown are added, each
        // with its own expanded flag.
        if (isFull) {
            for (TocGroup usertocgroup : usertoc.getGroups()) {
                for (UserTocMapServiceRootNode usertocmapservice : usertocgroup.getMapServiceNodes()) {
                    if (usertocmapservice.isShown()) {
                        TOC_ELEMENT tocElement = usertocmapservice.toTocElement(tocState, t, true);
                        tocNode.getRecords().add(tocElement);
                    }
                }
            }
        } else {
            List<UserTocNode> usertoclist = usertoc.getNodes(); 
            for (UserTocNode usertocnode : usertoclist) {
                if (usertocnode.getDisplayState().isDisplayed() && usertocnode.isShown()) {
                    TOC_ELEMENT tocElement = usertocnode.toTocElement(tocState, t, usertocnode.getDisplayState().isExpanded());
                    tocNode.getRecords().add(tocElement);
                }                        
            }
        }
        // The basemap entry always comes last and only when present and enabled. It receives
        // isFull in the position where the other calls pass an expanded flag.
        final BasemapToc basemapToc = usertoc.getBasemapToc();
        if (basemapToc != null) {
            if (basemapToc.isEnabled()) {
                tocNode.getRecords().add(basemapToc.toTocElement(tocState, t, isFull));
            }
        }
        return tocNode;
    }
    
    /**
     * Mirrors buildTocNodes for GUI5, with one difference: in full mode shown groups are added
     * whole, not their map services. The root's id and label are both "TOC_ROOT".
     */
    private static TOC_5_NODE buildTocTree5(TOC_STATE_Client client, UserToc usertoc, boolean full) {
        TOC_5_NODE root = new TOC_5_NODE();
        root.setId("TOC_ROOT");
        root.setLabel("TOC_ROOT");
        
        if (full) {
            for (TocGroup group : usertoc.getGroups()) {
                if (group.isShown()) {
                    TOC_5_NODE child = group.toToc5Node(client, true);
                    root.getTOC_5_NODES().add(child);
                }
            }
        } else {
            for (UserTocNode node : usertoc.getNodes()) {
                if (node.getDisplayState().isDisplayed()) {
                    if (node.isShown()) {
                        TOC_5_NODE child = node.toToc5Node(client, node.getDisplayState().isExpanded());
                        root.getTOC_5_NODES().add(child);
                    }
                }
            }
        }
        
        final BasemapToc basemapToc = usertoc.getBasemapToc();
        if (basemapToc != null) {
            if (basemapToc.isEnabled()) {
                TOC_5_NODE basemapServiceNode = basemapToc.toToc5Node(client, full);
                root.getTOC_5_NODES().add(basemapServiceNode);
            }
        }
        return root;
    }

    /**
     * Handles a TOC state change.
     * 
     * @param SET_TOC_STATECHANGE Input request from client
     * @param RES response to create
     */
    public void handleTocStateChange(SET_TOC_STATECHANGE_Client SET_TOC_STATECHANGE, RES_Client RES) { 
        UserToc toc = getTocSession().getUserToc();
        Subaction_List subaction = SET_TOC_STATECHANGE.getSubaction();
        LAYER layer = SET_TOC_STATECHANGE.getLAYER();
        // clear additional service requests before applying the state change
        toc.clearAdditionalServiceRequests();
        
        // Exactly one change is applied per request. The final else handles every remaining
        // subaction, the cache and dynamic state ones included, as a visibility and expansion
        // change of one layer or basemap.
        if (Subaction_List.SET___TOC___MODUS.equals(subaction)) {
            toc.setDynamic(SET_TOC_STATECHANGE.getMODUS().isDynamic());
        } else if (Subaction_List.SERVICE___POS___UP.equals(subaction)
            || Subaction_List.SERVICE___POS___DOWN.equals(subaction)
            || Subaction_List.SERVICE___POS___TOP.equals(subaction)
            || Subaction_List.SERVICE___POS___BOTTOM.equals(subaction)) {
            // The subaction itself is handed to the TOC, which decides whether a move goes up,
            // down, to the top or to the bottom.
            toc.moveService(layer.getJsxid(), subaction);
        } else if(Subaction_List.LAYER___POS___UP.equals(subaction)
            || Subaction_List.LAYER___POS___DOWN.equals(subaction)
            || Subaction_List.LAYER___POS___TOP.equals(subaction)
            || Subaction_List.LAYER___POS___BOTTOM.equals(subaction)) {
                toc.moveLayer(layer.getJsxid(), subaction);
        } else if (Subaction_List.LAYERSYMBOLOGY.equals(subaction)) {
            String jsxid = layer.getJsxid();
            // Basemap ids go to the basemap methods and all other ids to the layer methods; the
            // same split is repeated in the final else.
            if (BasemapIdentifiers.isBasemapId(jsxid)) {
                toc.showBasemapSymbology(jsxid);
            } else {
                toc.showLayerSymbology(jsxid);
            }
        } else if (Subaction_List.SERVICE___PROPERTIES.equals(subaction)) {
            toc.setServiceProperties(layer.getJsxid(), SET_TOC_STATECHANGE.getSERVICE_PROPERTIES());
        } else {
            String jsxid = layer.getJsxid();
            if (BasemapIdentifiers.isBasemapId(jsxid)) {
                toc.setBasemapState(jsxid, layer.isVisible(), layer.isExpanded());
            } else {
                toc.setLayerState(jsxid, layer.isVisible(), layer.isExpanded());
                // A display type is added only for non-basemap layers, and only when the cache or
                // dynamic state was set or when the layer is made visible and the TOC reports that
                // an update is needed. For Flex and Flash clients the value set here is null.
                if (Subaction_List.SET___CACHESTATE.equals(subaction)
                    || Subaction_List.SET___DYNAMICSTATE.equals(subaction)
                    || (layer.isVisible() == Boolean.TRUE && toc.needsDisplayTypeUpdate())) {
                    RES.setTOC_DISPLAY_TYPE(getTocDisplayType());
                }
            }
        }
        
        // The state is rebuilt after the change, so the response reflects it; the request's class
        // serves as the type argument for element building.
        RES.setTOC_STATE(getTocState(SET_TOC_STATECHANGE.getClass()));
        // A fresh ClusterDataController is created on each call just to supply the cluster state.
        RES.setCLUSTER_STATE(new ClusterDataController().getClusterState());

        // GUI5 clients get their tool and layer filter state from LayerNameResolver with false,
        // and other clients from ToolStateProvider.
        if (GuiResolver.isGui5()) {
            RES.setTOOL_STATE(LayerNameResolver.getToolState(false));
        } else {
            RES.setTOOL_STATE(ToolStateProvider.getToolState());
        }

        if (GuiResolver.isGui5()) {
            RES.setLYR_FILTER_STATE(LayerNameResolver.getLayerFilterState(false));
        } else {
            RES.setLYR_FILTER_STATE(ToolStateProvider.getLayerFilterState());
        }
    }

    /**
     * Return the current TOC render mode.
     * 
     * @return {@link TOC_DISPLAY_TYPE_Client}
     */
    public TOC_DISPLAY_TYPE_Client getTocDisplayType() {
        MapContext mapContext = MapContext.getInstance();
        TOC_DISPLAY_TYPE_Client response = new TOC_DISPLAY_TYPE_Client();
        // The display type is looked up before the Flex/Flash check, so those clients still cause
        // the lookup but receive null.
        response.setDisplay_Type(mapContext.getTocDisplay(getTocSession().getUserToc()).getDisplayType());
        if (GuiResolver.isFlex() || GuiResolver.isFlash()) {
            GuiClient.flexflash.reportUnsupported("no TOC");
            return null;
        }
        return response;
    }
    
    /**{@inheritDoc} */
    @Override
    public void process(final Request request, final RES_Client response) {
        // The cast assumes only SET_TOC_STATECHANGE requests are routed here.
        handleTocStateChange((SET_TOC_STATECHANGE_Client) request, response);
    }
}
