/*
 * Removes a temporary layer chosen by the client and reports to the client which layers and record
 * sets went with it. For each configurable sub-layer it records the removal and drops from the
 * client session the record sets keyed by the removed layer's data identifier. It also drops the
 * buffer record set when that set's source is the removed layer. It then re-renders the map image
 * and rebuilds the TOC, tool and layer filter states for the response.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_REMOVE_LAYER_Client;
import com.tormerel.comm.beans.wocomm_cs.RECORDSET_REMOVED_Client;
import com.tormerel.comm.beans.wocomm_cs.REMOVE_LAYER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.data.layer.TemporaryLayers;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.data.query.BufferRecordset;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.data.recordsets.RecordSetSelectionManager;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.DynamicLayer2;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.gui.state.ToolStateProvider;
import com.tormerel.gui5.lists.LayerNameResolver;

import java.util.List;

public class RemoveLayerHandler extends AbstractRequestController implements TocUserAware
{
	private static final long serialVersionUID = 6895050345885438815L;

	@Override
	public void process(final Request oCC_Request, final RES_Client oCC_Response)
	{
		handleRemoveLayer((GET_REMOVE_LAYER_Client) oCC_Request, oCC_Response);
	}

	public void handleRemoveLayer(final GET_REMOVE_LAYER_Client request,
			final RES_Client response)
	{
		final RecordSetSelectionManager recordsetContainer = ClientSessionHolder
				.getInstance();

		// The removed layer is cast to DynamicLayer2, and its identifier becomes the key for the
		// record sets removed below.
		final DynamicLayer2 layer = (DynamicLayer2) TemporaryLayers.getInstance().removeLayer(request.getJsxid());
		final DataIdentifier dataEntityIdValue = DataIdentifier.of(layer.getIdentifier());

		final List<DynamicLayer2> layers = layer.getLayers();
		for (final DynamicLayer2<?, ?> managedLayer : layers)
		{
			// Sub-layers that are not a ConfigurableLayer add no entry to the response.
			if (managedLayer instanceof ConfigurableLayer)
			{
				final REMOVE_LAYER_Client rLayer = new REMOVE_LAYER_Client();
				rLayer.setLayerid_Removed(managedLayer.getIdentifier());
				// Each record set returned by the removal by key is also removed by its id and
				// listed as removed under this sub-layer.
				for (AbstractSelection query_Distance : recordsetContainer.removeRecordSetByKey(dataEntityIdValue))
				{
					final RECORDSET_REMOVED_Client recordsetRemoved = new RECORDSET_REMOVED_Client();
					recordsetRemoved.setRecordset_Id(query_Distance.getRecordsetId());
					rLayer.getRECORDSET_REMOVEDS().add(recordsetRemoved);
					recordsetContainer.removeRecordSet(query_Distance.getRecordsetId());
				}
				// A buffer record set built on the removed layer is dropped as well; the null
				// checks let removal continue when there is no buffer or no buffer source.
				BufferRecordset bufferSetLayer = recordsetContainer.getBufferRecordset();
				if (bufferSetLayer != null
						&& bufferSetLayer.getBufferSource() != null
						&& bufferSetLayer
								.getBufferSource()
								.getDataIdentifier()
								.equals(dataEntityIdValue))
				{
					final RECORDSET_REMOVED_Client removedRecordsId = new RECORDSET_REMOVED_Client();
					removedRecordsId.setRecordset_Id(bufferSetLayer.getRecordsetId());
					rLayer.getRECORDSET_REMOVEDS().add(removedRecordsId);
					recordsetContainer.removeRecordSet(bufferSetLayer.getRecordsetId());
				}
				response.getREMOVE_LAYERS().add(rLayer);
			}
		}

		GetImageController.renderForUpdate(response, false);

		// The TOC state inside the image part is cleared, and the user TOC is refreshed before the
		// top-level TOC state is computed from it.
		response.getIMAGE().setTOC_STATE(null);
		getTocContext().getUserToc().refresh();
		final TocStateController tsc = new TocStateController();
		response.setTOC_STATE(tsc.getTocState(request.getClass()));
		
		// In the core GUI the tool and layer filter states come from LayerNameResolver with false;
		// otherwise they come from ToolStateProvider.
		if (GuiResolver.isCore())
		{
			response.setTOOL_STATE(LayerNameResolver.getToolState(false));
		} else
		{
			response.setTOOL_STATE(ToolStateProvider.getToolState());
		}
		if (GuiResolver.isCore())
		{
			response.setLYR_FILTER_STATE(LayerNameResolver
					.getLayerFilterState(false));
		} else
		{
			response.setLYR_FILTER_STATE(ToolStateProvider
					.getLayerFilterState());
		}
		response.setTOC_DISPLAY_TYPE(new TocStateController().getTocDisplayType());

	}
}
