/*
 * Removes a temporary layer, registered under LocalServiceType, by its JSX id and tells the client
 * which record sets went with it. For each configurable sublayer, a REMOVE_LAYER entry lists the
 * record sets whose view matches the removed layer. It also lists the buffer results when their
 * geo layer has that view, and those sets are dropped from the RecordSetManager. A fresh map
 * image, TOC state, tool state and layer-filter state follow, built by the core or the other
 * client builders depending on ClientFacade.isCore().
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_REMOVE_LAYER_Client;
import com.tormerel.comm.beans.wocomm_cs.RECORDSET_REMOVED_Client;
import com.tormerel.comm.beans.wocomm_cs.REMOVE_LAYER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.data.ViewId;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;
import com.tormerel.functions.selection.BufferRecordSet;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.gui.queries.ToolStateBuilder;
import com.tormerel.gui5.selection.MapStateBuilder;

import java.util.List;

public class RemoveLayerHandler extends AbstractRequestHandler implements UserTocServiceAccess {

    private static final long serialVersionUID = 6895050345885438815L;

    public RemoveLayerHandler() {
        super();
    }

    public void handleRemoveLayer(GET_REMOVE_LAYER_Client request, RES_Client response) {
        RecordSetManager recordSetRegistry = RecordSetManager.getRecordSetList();
        // removeLayer returns the layer it took out of the registry, cast to DynamicLayer so its
        // sublayers can be walked.
        DynamicLayer layerToBeRemoved = (DynamicLayer) TemporaryLayerRegistry
                .getInstance(LocalServiceType.class).removeLayer(request.getJsxid());
        // Sublayers that are not ConfigurableLayer produce no entry in the response.
        for (DynamicLayer subLayer : (List<DynamicLayer>) layerToBeRemoved.getSubLayers2()) {
            if (subLayer instanceof ConfigurableLayer) {
                REMOVE_LAYER_Client removeLayer = new REMOVE_LAYER_Client();
                removeLayer.setLayerid_Removed(subLayer.getIdentifier());
                // The view id comes from the removed parent layer, not from the sublayer, so each
                // configurable sublayer looks up the same view.
                for (LayerSelection view : recordSetRegistry.getRecordSetsByView(ViewId.of(layerToBeRemoved.getIdentifier()))) {
                    RECORDSET_REMOVED_Client recordSetRemoved = new RECORDSET_REMOVED_Client();
                    recordSetRemoved.setRecordset_Id(view.getLayerName());
                    removeLayer.getRECORDSET_REMOVEDS().add(recordSetRemoved);
                    // The record set id sent to the client is the layer name, which is also the
                    // key used to drop the set.
                    recordSetRegistry.removeRecordSet(view.getLayerName());
                }

                BufferRecordSet br = recordSetRegistry.getBufferResults();
                // Buffer results are dropped only when they were built on the removed layer's
                // view. The null checks cover having no stored buffer results and buffers without
                // a geo layer.
                if (br != null && br.getGeoLayer() != null && 
                        br.getGeoLayer().getViewId().equals(ViewId.of(layerToBeRemoved.getIdentifier()))) {
                    RECORDSET_REMOVED_Client recordSetRemoved = new RECORDSET_REMOVED_Client();
                    recordSetRemoved.setRecordset_Id(br.getLayerName());
                    removeLayer.getRECORDSET_REMOVEDS().add(recordSetRemoved);
                    recordSetRegistry.removeRecordSet(br.getLayerName());
                }

                response.getREMOVE_LAYERS().add(removeLayer);
            }
        }

        // The image is requested first; the TOC state embedded in it is then cleared because the
        // TOC state is set on the response itself.
        GetImageController.requestImage(response, false);
        
        response.getIMAGE().setTOC_STATE(null);
        // The TOC session is refreshed before the top-level TOC state is built.
        getTocService().getSession().updateSession();
        response.setTOC_STATE(new TocStateHandler().buildTocState(request.getClass()));
        // Core clients get tool and filter states from MapStateBuilder, other clients from
        // ToolStateBuilder.
        if (ClientFacade.isCore()) {
            response.setTOOL_STATE(MapStateBuilder.buildToolState(false));
        } else {
            response.setTOOL_STATE(ToolStateBuilder.getToolState());
        }
        
        
        if (ClientFacade.isCore()) {
            // has layer filter
            response.setLYR_FILTER_STATE(MapStateBuilder.buildFilterLayerState(false));
        } else {
            // has layer filter
            response.setLYR_FILTER_STATE(ToolStateBuilder.getLayerFilterState());
        }
        
        response.setTOC_DISPLAY_TYPE(new TocStateHandler().resolveUserMessage());
    }

    @Override
    public void process(Request request, RES_Client response) {
        handleRemoveLayer((GET_REMOVE_LAYER_Client) request, response);
    }

}
