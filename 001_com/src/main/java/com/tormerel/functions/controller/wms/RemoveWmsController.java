/*
 * Handles a request to remove a WMS map service. It looks up the service's root node by the
 * client's id, drops every record set selected from that service and lists their ids in
 * REMOVE_WMS. It then rebuilds the TOC state and the TOC message, and the tool state for the core
 * client.
 */
package com.tormerel.functions.controller.wms;

import com.tormerel.comm.beans.wocomm_cs.GET_REMOVE_WMS_Client;
import com.tormerel.comm.beans.wocomm_cs.RECORDSET_REMOVED_Client;
import com.tormerel.comm.beans.wocomm_cs.REMOVE_WMS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.TocStateHandler;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.gui5.selection.MapStateBuilder;

public class RemoveWmsController extends AbstractRequestHandler implements UserTocServiceAccess {
	private static final long serialVersionUID = 2465028402091458543L;

	public void removeWms (final GET_REMOVE_WMS_Client request, final RES_Client response) {

		final UserTocMapServiceRootNode node = this.findMapService(this.getTocService().getSession(), request.getId_Mapservice());

		// An unknown id skips the record-set cleanup and REMOVE_WMS, but the TOC state below is
		// still rebuilt.
		if (node != null) {

			final REMOVE_WMS_Client removeWms = new REMOVE_WMS_Client();
			removeWms.setServiceid_Removed( request.getId_Mapservice() );

			final RecordSetManager recordSets = RecordSetManager.getRecordSetList();

			// Each record set tied to the service's source is reported to the client by its layer
			// name and removed from the manager under that same name.
			for (final LayerSelection selectedLayer : recordSets.getRecordSetsByLayer( node.getServiceSource() )) {
				final RECORDSET_REMOVED_Client rsRemoved = new RECORDSET_REMOVED_Client();
				rsRemoved.setRecordset_Id( selectedLayer.getLayerName() );
				removeWms.getRECORDSET_REMOVEDS().add( rsRemoved );

				recordSets.removeRecordSet( selectedLayer.getLayerName() );
			}

			response.setREMOVE_WMS(removeWms);
		}
		response.setTOC_STATE(new TocStateHandler().buildTocState(request.getClass()));

		// The tool state is only sent back to the core client.
		if (ClientFacade.isCore()) {
			response.setTOOL_STATE(MapStateBuilder.buildToolState(true));
		}

		//Set Toc Message
		response.setTOC_DISPLAY_TYPE(new TocStateHandler().resolveUserMessage());
	}

	/**
	 * Synchronized on the controller instance; the lookup uses the client's jsx id for the service
	 * node.
	 */
	private synchronized UserTocMapServiceRootNode findMapService (final UserTocSession session, final String id) {
		return this.getTocService().getSession().findServiceNodeByJsxId(id);
	}

	@Override
	public void process(Request request, RES_Client response) {
		removeWms((GET_REMOVE_WMS_Client) request, response);
	}
}
