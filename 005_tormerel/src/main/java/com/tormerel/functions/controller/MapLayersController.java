/*
 * Lists the map services for a requested type id. It walks every TOC group of the user's TOC and
 * each map service root node in it, asks each node for a Mapservice bean for that type id, and
 * collects the non-null ones into the response. A request without a type id throws.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_MAPLAYERS_Client;
import com.tormerel.comm.beans.wocomm_cs.MAPLAYERS_Client;
import com.tormerel.comm.beans.wocomm_cs.Mapservice;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.toc.user.TocGroup;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;

public class MapLayersController extends AbstractRequestController implements TocUserAware {

	private static final long serialVersionUID = -6326269099868953479L;

	public void listMapLayers(GET_MAPLAYERS_Client geRequest, RES_Client response) {
		UserToc2 toc = getTocContext().getUserToc();
		// A missing type id raises an exception before anything is written to the response.
		if (geRequest.getType_Id() != null) {
			MAPLAYERS_Client mapLayersBean = new MAPLAYERS_Client();
			for (TocGroup tocGroup : toc.getTocGroups()) {
				for (UserTocMapServiceRootNode rootNode : tocGroup.getMapServiceRootNodes()) {
					Mapservice mapserviceBean = rootNode.toMapservice(geRequest.getType_Id());
					// Root nodes that return null for this type id are left out. If every node
					// does so, the response still holds an empty MAPSERVICES list.
					if (mapserviceBean != null) {
						mapLayersBean.getMAPSERVICES().add(mapserviceBean);
					}
				}
			}
			response.setMAPLAYERS(mapLayersBean);
		} else {
			throw ThrowableUtil.createException("no type id specified in request", null);
		}
	}

	@Override
	public void process(Request request, RES_Client response) {
		listMapLayers((GET_MAPLAYERS_Client) request, response);
	}
}
