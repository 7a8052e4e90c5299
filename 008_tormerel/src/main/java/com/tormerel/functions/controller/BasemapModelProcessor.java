/*
 * Handles a basemap-model request by switching the active basemap model and returning image
 * results for it. The request id is handed to the basemap manager. A new image request is then
 * configured from the registered export source and written into the response with that source's
 * export settings. Server-side rendering runs only when the client GUI config says the client does
 * not render itself. `process` is the `RequestProcessor` entry point and adapts a generic request
 * to this flow.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_BASEMAP_MODEL_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.authorization.SessionContext;
import com.tormerel.core.authorization.UserAuthorization;
import com.tormerel.core.client.gui.ClientGuiConfig;
import com.tormerel.functions.controller.image.ImageResults;
import com.tormerel.functions.impl.export.ConfigRegistry;
import com.tormerel.functions.impl.export.FeatureExportSource;

public class BasemapModelProcessor extends AbstractFunctionHandler implements RequestProcessor {

    public void processBasemapModel(GET_BASEMAP_MODEL_Client basemapRequest, RES_Client res) {
        // Captured up front but used only by the server-side render call at the end.
        UserAuthorization currentSession = SessionContext.getAuthorization();
        getServices().getBasemapManager().setActiveModel(basemapRequest.getId_Basemap_Model());
        FeatureExportSource featureExportSource = ConfigRegistry.getExportSource();
        GET_IMAGE_Client imageRequest = new GET_IMAGE_Client();
        // The image request starts empty, so it must be configured before `ImageResults.fill`
        // reads it.
        featureExportSource.configure(imageRequest);
        ImageResults.fill(imageRequest, res, featureExportSource.getExportSettings());
        // When the client renders, the response carries only the filled image results and no
        // server render output.
        if (!ApplicationContext.instance().getInstance(ClientGuiConfig.class).isClientRendering()) {
            featureExportSource.render(currentSession, res, imageRequest);
        }
    }

    @Override
    public void process(Request req, RES_Client res) {
        // The cast throws `ClassCastException` for any other request type, so only basemap-model
        // requests may be routed here.
        processBasemapModel((GET_BASEMAP_MODEL_Client) req, res);
    }
}
