package com.tormerel.functions.controller.threedview;

import com.tormerel.comm.beans.wocomm_cs.THREE_DIMENSIONAL_VIEWS_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.config.project.THREE_DIMENSIONAL_VIEWS_Config;
import com.tormerel.functions.controller.clientbeans.BaseHandler;
import com.tormerel.functions.controller.clientbeans.ControllerContext;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;

/**
 * constructs the client message for the 3D views
 */
public class ThreeDimensionalViewsProvider extends BaseHandler<THREE_DIMENSIONAL_VIEWS_Client> implements UserTocServiceAccess {


    /**
     * the created client
     */
    private THREE_DIMENSIONAL_VIEWS_Client views;


    /**
     * constructor
     *
     * @param ctx the controller context
     */
    public ThreeDimensionalViewsProvider(ControllerContext ctx) {
        super(ctx);
    }

    /**
     * @return the client
     */
    public THREE_DIMENSIONAL_VIEWS_Client getClient() {
        logStart();
        try {
            return createClient();
        } finally {
            logEnd();
        }
    }

    /**
     * Creates the 3D Views Client Message, if the toolbars are enabled for this request.
     *
     * @return the previously created client (or null) if the toolbars are not enabled.
     */
    private THREE_DIMENSIONAL_VIEWS_Client createClient() {
        // When toolbars are disabled nothing is built, and the client from an earlier call on this
        // instance is returned, or null on the first call.
        if (getAuthorization().isToolbarsEnabled()) {

            views = new THREE_DIMENSIONAL_VIEWS_Client();
            // get the config for 3D
            THREE_DIMENSIONAL_VIEWS_Config config = getAuthorization().getProject().getConfig(THREE_DIMENSIONAL_VIEWS_Config.class);
            // A project without a 3D config reports the views as not in use.
            views.setUse(config != null ? config.isUse() : false);

            // The client is also attached to the user message's project config, so both see the
            // same object.
            getAuthorization().resolveUserMessage().getWEBGIS_PROJECTCONFIG().setTHREE_DIMENSIONAL_VIEWS(views);
        }

        return views;
    }

    @Override
    public AGui5Bean createResponse() {
        return getClient();
    }
}
