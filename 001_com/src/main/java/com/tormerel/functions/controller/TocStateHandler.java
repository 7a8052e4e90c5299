/*
 * Handles table-of-contents state changes and builds the TOC state the client shows. setTocState
 * applies one subaction to the user's TOC session: mode, moving a service or layer, symbology,
 * service properties, or by default visibility. It then answers with a newly built TOC state,
 * cluster state, tool state and layer filter state. buildTocState sets the session scale from the
 * current map center. It serializes the session as a TOC_5_NODE tree for the core client, or as a
 * flat TOC_NODE record list for other clients, with the overview node last. Flex clients get null
 * for both the TOC state and the display type.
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
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.util.TextUtil;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.toc.nodes.BasemapUtils;
import com.tormerel.functions.impl.toc.user.UserTocGroup;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.toc.user.inscale.TreeExpansion;
import com.tormerel.gui.queries.ToolStateBuilder;
import com.tormerel.gui5.selection.MapStateBuilder;

import java.util.List;

public class TocStateHandler extends AbstractRequestHandler implements UserTocServiceAccess{

	private static final long serialVersionUID = 2704423709696872180L;

	/**
	 * Builds a TOCSTATE based on the current settings in the session.
	 * 
	 * @return the TOCSTATE
	 */
	public <T extends Request> TOC_STATE_Client buildTocState(Class<T> requestTypeToFilter) {
		
		TOC_STATE_Client data = new TOC_STATE_Client();
		double scale = DisplayManager.getInstance().getCurrentCenter().getScale();
		
		// build TOC-State
		UserTocSession session = getTocService().getSession(); 
		
		// Without a session the result keeps its defaults, apart from the Flex check below.
		if ( session != null ) {
			
			// Set first, so every query and builder below sees the current map scale.
			session.setScale(scale);
			boolean isFull = session.isFull(); 
			boolean isDynamic = session.hasDynamicLayers();
			if (session.hasParentGroupsVisible()) 
				data.setIs_Parent_Groups_Visible(true);
			
			if(ClientFacade.isCore())
				data.setTOC_5_NODE(buildTocTree(data, session, isFull));
			else
				data.setData(buildTocNodes(data, session, requestTypeToFilter, isFull));
			
			data.setDynamic(TextUtil.toNumericString(session.getDynamic()));
			data.setIs_Full(isFull);
			data.setHas_Dynamically_Rendered_Layers(isDynamic);
			
			session.release();
		}
		
		// The check comes after the session work, so Flex clients still have the session scale
		// updated and the session released even though they receive null.
		if(ClientFacade.isFlexFlash() || ClientFacade.isFlexJs()) {
			GuiClient.flexflash.traceMessage("no TOC");
			return null;
		}
		return data;
	}
	
	/**
	 * Builds the session toc nodes.
	 */
	private static <T extends Request> TOC_NODE buildTocNodes(TOC_STATE_Client data, 
			UserTocSession session, Class<T> filter, boolean isGrouped) {
		TOC_NODE rootNode = new TOC_NODE();
		rootNode.setJsxid("jsxroot");
		
		// A grouped (full) session lists every writable map service root of every group as a tree.
		// Otherwise each writable node whose update hint is not NONE is listed, expanded as a tree
		// only when its hint says so.
		if(isGrouped) 
		{
			for(UserTocGroup group : session.getGroups())
			{
				// The unchecked cast requires every node of a group to be a map service root;
				// another node type would throw ClassCastException while iterating.
				for(UserTocMapServiceRootNode serviceNode : (List<UserTocMapServiceRootNode>) group.getNodeList())
				{
					if(serviceNode.isWritable())
					{
						TOC_ELEMENT record = 
								serviceNode.toElement(data, filter, true);
						rootNode.getRecords().add(record);
					}
				}
			}
		}
		else 
		{
			for (UserTocNode2 node : session.getNodes()) 
			{
				if(node.getUpdateHint() != TreeExpansion.NONE && node.isWritable()) 
				{
					TOC_ELEMENT record = 
							node.toElement(data, filter, node.getUpdateHint().isTree());
					rootNode.getRecords().add(record);
				}
			}
		}
		
		// The overview node is appended last, and only when present and active. It is expanded as
		// a tree exactly when the session is grouped.
		UserTocNode overview = session.getOverviewNode();
		if(overview != null && overview.isActive())
		{
			TOC_ELEMENT record = overview.toElement(data, filter, isGrouped);
			rootNode.getRecords().add(record);
		}
		return rootNode;
	}
	
	/**
	 * Builds the session toc nodes.
	 */
	private static TOC_5_NODE buildTocTree(TOC_STATE_Client data, 
			UserTocSession session, boolean isGrouped) {
		TOC_5_NODE rootNode = new TOC_5_NODE();
		rootNode.setId("TOC_ROOT");
		rootNode.setLabel("TOC_ROOT");
		
		if(isGrouped) 
		{
			for(UserTocGroup group : session.getGroups())
			{
				// Unlike buildTocNodes, whole groups are emitted here, filtered by the group's own
				// writability, and no request-type filter is passed.
				if(group.isWritable())
				{
					TOC_5_NODE node = group.toNode(data, true);
					rootNode.getTOC_5_NODES().add(node);
				}
			}
		}
		else 
		{
			for (UserTocNode2 node : session.getNodes()) 
			{
				if(node.getUpdateHint() != TreeExpansion.NONE && node.isWritable()) 
				{
					TOC_5_NODE record = 
							node.toNode(data, node.getUpdateHint().isTree());
					rootNode.getTOC_5_NODES().add(record);
				}
			}
		}
		
		UserTocNode overview = session.getOverviewNode();
		if(overview != null && overview.isActive())
		{
			TOC_5_NODE record = overview.toNode(data, isGrouped);
			rootNode.getTOC_5_NODES().add(record);
		}
		return rootNode;
	}

	/**
	 * Service call.
	 * 
	 * @param req 
	 * 		the request.
	 * @param res 
	 * 		the related result of the request.
	 */
	public void setTocState(SET_TOC_STATECHANGE_Client req, RES_Client res) {
		
		UserTocSession session = getTocService().getSession();
		Subaction_List subaction = req.getSubaction();
		LAYER layer = req.getLAYER();
		
		session.beginUpdate();
		
		// handle service operation
		if(Subaction_List.SET___TOC___MODUS.equals(subaction)) 
		{
			session.setModus(req.getMODUS().isDynamic());
		}
		else if(Subaction_List.SERVICE___POS___UP.equals(subaction) 
				|| Subaction_List.SERVICE___POS___DOWN.equals(subaction)
				|| Subaction_List.SERVICE___POS___TOP.equals(subaction)
				|| Subaction_List.SERVICE___POS___BOTTOM.equals(subaction)) 
		{
			// Service and layer moves pass the subaction itself, so the session decides the
			// direction (up, down, top or bottom).
			session.moveService(layer.getJsxid(), subaction);
		}
		else if(Subaction_List.LAYER___POS___UP.equals(subaction) 
				|| Subaction_List.LAYER___POS___DOWN.equals(subaction) 
				|| Subaction_List.LAYER___POS___TOP.equals(subaction) 
				|| Subaction_List.LAYER___POS___BOTTOM.equals(subaction)) 
		{
			session.moveLayer(layer.getJsxid(),subaction);
		}
		else if(Subaction_List.LAYERSYMBOLOGY.equals(subaction)) 
		{
			String key = layer.getJsxid();
			// Symbology of basemap keys is expanded and that of all other keys collapsed; the
			// request carries no expand flag for this case.
			if(BasemapUtils.isBasemapKey(key))
				session.expandSymbology(key);
			else 
				session.collapseSymbology(key);
		} 
		else if(Subaction_List.SERVICE___PROPERTIES.equals(subaction)) 
		{
			session.setServiceProperties(layer.getJsxid(), req.getSERVICE_PROPERTIES());
		}
		else // toggle visibility
		{ 
			// Any unrecognised subaction, including SET___CACHESTATE and SET___DYNAMICSTATE, falls
			// through to this visibility branch.
			String key = layer.getJsxid();
			if(BasemapUtils.isBasemapKey(key))
				session.setBasemapState(key, layer.isVisible(), layer.isExpanded());
			else
			{ 
				session.setVisibility(key, layer.isVisible(), layer.isExpanded());
				
				// Operator precedence groups this as cache state OR dynamic state OR (layer made
				// visible AND display changed). Turning a layer on therefore sends the display
				// type only when the session reports a change.
				if(Subaction_List.SET___CACHESTATE.equals(subaction) 
						|| Subaction_List.SET___DYNAMICSTATE.equals(subaction) 
						|| (layer.isVisible() == Boolean.TRUE) 
							&& session.isDisplayChanged())
				{
					res.setTOC_DISPLAY_TYPE(resolveUserMessage());
				}
			}
		}
		
		// Built after the change, so the response reflects the new state. The request class is the
		// filter passed to the flat-node builder.
		res.setTOC_STATE(buildTocState(req.getClass()));
		res.setCLUSTER_STATE(new ClusterDataController().resolveUserMessage());
		if (ClientFacade.isCore()) {
			res.setTOOL_STATE(MapStateBuilder.buildToolState(false));
			res.setLYR_FILTER_STATE(MapStateBuilder.buildFilterLayerState(false));
		}
		else {
			res.setTOOL_STATE(ToolStateBuilder.getToolState());
			res.setLYR_FILTER_STATE(ToolStateBuilder.getLayerFilterState());
		}
		
	}
	
	/**
	 * Returns the static and dynamic type of the layers in the TOC session.
	 * Returns null for Flex clients.
	 * 
	 * @return the type, if supported by the calling client type
	 */
	public TOC_DISPLAY_TYPE_Client resolveUserMessage() 
	{
		DisplayManager displayManager = DisplayManager.getInstance();
		TOC_DISPLAY_TYPE_Client displayType = new TOC_DISPLAY_TYPE_Client();
		// The display types come from an image request built for the current TOC session. It is
		// built even for Flex clients, which then get null.
		displayType.setDisplay_Type(displayManager.createImageRequest(getTocService().getSession())
				.getDisplayTypes());
		if(ClientFacade.isFlexFlash() || ClientFacade.isFlexJs()) {
			GuiClient.flexflash.traceMessage("no TOC");
			return null;
		}
		return displayType;
	}
	
	/**
	 * @see AbstractRequestHandler#process(Request, RES_Client)
	 */
	@Override
	public void process(Request req, RES_Client res) {
		setTocState((SET_TOC_STATECHANGE_Client) req, res);
	}
}
