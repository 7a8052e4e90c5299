/*
 * Collects, for the current user, the thematic layers of every displayable user query layer that
 * has a parsed query filter, and stores them in the user message. Each layer is sent as its
 * identifier plus the identifier and name of each of its styles. The response object is created
 * only on the first matching layer, so with no such layer null is stored.
 */
package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wocomm_cs.STATIC_THEMATIC_LAYER_Client;
import com.tormerel.comm.beans.wocomm_cs.STATIC_THEMATIC_MAPPING_Client;
import com.tormerel.comm.beans.wocomm_cs.STATIC_THEMATIC_STYLE_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.functions.impl.thematic.ThematicMapping;
import com.tormerel.functions.impl.thematic.ThematicStyle;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

/**
 * Controller that supports an instance of {@link STATIC_THEMATIC_MAPPING_Client}
 */
public class ThematicMappingController extends BaseHandler<STATIC_THEMATIC_MAPPING_Client> {
    
    /**
     * Creates a new instance of this controller.
     * @param context The controller context.
     */
    public ThematicMappingController(ControllerContext context) {
        super(context);
    }
    
    /**
     * Computes an instance of {@link STATIC_THEMATIC_MAPPING_Client}.
     * @return Always <code>null</code>.
     */
    public STATIC_THEMATIC_MAPPING_Client updateThematicMapping() {
        logStart();
        
        try {
            // The built value, null included, replaces the message's thematic mapping entry.
            getContext().resolveUserMessage().setSTATIC_THEMATIC_MAPPING(buildThematicMapping());
        } finally {
            logEnd();
        }
        return null;
    }
    
    @SuppressWarnings("unchecked")
    private static STATIC_THEMATIC_MAPPING_Client buildThematicMapping() {
        STATIC_THEMATIC_MAPPING_Client response = null;
        // Only layers the current user may display are considered.
        for (UserQueryLayer currentLayer : SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class, EAuthorizableAction.DISPLAY)) {
            // Layers whose filter parses to null carry no thematic mapping and are skipped.
            if (currentLayer.parseQueryFilter() != null) {
                if (response == null) {
                    response = new STATIC_THEMATIC_MAPPING_Client();
                }
                
                STATIC_THEMATIC_LAYER_Client staticThematicLayer = buildThematicLayer(currentLayer.parseQueryFilter());
                response.getSTATIC_THEMATIC_LAYERS().add(staticThematicLayer);
            }
        }
        return response;
    }
    
    /**
     * Styles are added in the order getStyles yields them, each reduced to id and name by
     * buildThematicStyle.
     */
    public static STATIC_THEMATIC_LAYER_Client buildThematicLayer(ThematicMapping<?> thematicLayer) {
        STATIC_THEMATIC_LAYER_Client response = new STATIC_THEMATIC_LAYER_Client();
        response.setId(thematicLayer.getIdentifier());
        for (ThematicStyle currentStyle : thematicLayer.getStyles()) {
            response.getSTATIC_THEMATIC_STYLES().add(buildThematicStyle(currentStyle));
        }
        
        return response;
    }
    
    /**
     * Only the identifier and style name are passed to the client.
     */
    private static STATIC_THEMATIC_STYLE_Client buildThematicStyle(ThematicStyle<?> style) {
        STATIC_THEMATIC_STYLE_Client response = new STATIC_THEMATIC_STYLE_Client();
        
        response.setId(style.getIdentifier());
        response.setName(style.getStyleName());
        
        return response;
    }
    
    @Override
    public AGui5Bean createResponse() {
        // Delegates to updateThematicMapping, whose result is stored in the user message rather
        // than returned.
        return updateThematicMapping();
    }
}
