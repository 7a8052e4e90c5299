/*
 * Builds the thematic-mapping part of a client response from the query layers the current session
 * user may display. applyThematicMapping runs the build between begin() and end(), with end() in a
 * finally so it runs even when building throws, and stores the bean on the context's response
 * instead of returning it. buildThematicMapping walks the authorized layers, and
 * createThematicLayer and createThematicStyle copy each mapping and its styles into client beans,
 * keeping identifiers and style names.
 */
package com.tormerel.functions.controller.builder;

import com.tormerel.comm.beans.wocomm_cs.STATIC_THEMATIC_LAYER_Client;
import com.tormerel.comm.beans.wocomm_cs.STATIC_THEMATIC_MAPPING_Client;
import com.tormerel.comm.beans.wocomm_cs.STATIC_THEMATIC_STYLE_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;
import com.tormerel.functions.impl.thematic.ThematicMapping;
import com.tormerel.functions.impl.thematic.ThematicStyle;

import java.util.List;

public class ThematicMappingController extends AbstractClientController {

    public ThematicMappingController(ControllerContext context) {
        super(context);
    }

    @Override
    public AGui5Bean execute() {
        return applyThematicMapping();
    }

    public STATIC_THEMATIC_MAPPING_Client applyThematicMapping() {
        begin();
        try {
            getContext().getResponse().setSTATIC_THEMATIC_MAPPING(buildThematicMapping());
        } finally {
            end();
        }
        // Always null; callers get the result through the response set above.
        return null;
    }

    private static STATIC_THEMATIC_MAPPING_Client buildThematicMapping() {
        // Stays null, so the response receives null rather than an empty bean, when no displayable
        // layer has a thematic mapping; the bean is created on the first layer that has one.
        STATIC_THEMATIC_MAPPING_Client result = null;
        final List<AbstractQueryLayer> qls = SessionUserResolver.getCurrentUserOrThrow().getAuthorizedObjects(AbstractQueryLayer.class, EAuthorizableAction.DISPLAY);
        // Layers are appended in the order the authorization list returns them, one client layer
        // per layer that has a mapping.
        for (AbstractQueryLayer ql : qls) {
            if (ql.getThematicMapping() == null) continue;
            if (result == null) {
                result = new STATIC_THEMATIC_MAPPING_Client();
            }
            final STATIC_THEMATIC_LAYER_Client tl = createThematicLayer(ql.getThematicMapping());
            result.getSTATIC_THEMATIC_LAYERS().add(tl);
        }
        return result;
    }

    /**
     * Copies the mapping identifier and adds one style bean per source style, in source order; an
     * empty style list yields a layer with no styles.
     */
    public static STATIC_THEMATIC_LAYER_Client createThematicLayer(ThematicMapping<?> source) {
        final STATIC_THEMATIC_LAYER_Client target = new STATIC_THEMATIC_LAYER_Client();
        target.setId(source.getIdentifier());
        // Styles
        for (ThematicStyle<?> st : source.getStyles()) {
            target.getSTATIC_THEMATIC_STYLES().add(createThematicStyle(st));
        }
        return target;
    }

    private static STATIC_THEMATIC_STYLE_Client createThematicStyle(ThematicStyle<?> source) {
        STATIC_THEMATIC_STYLE_Client target = new STATIC_THEMATIC_STYLE_Client();
        target.setId(source.getIdentifier());
        target.setName(source.getStyleName());
        return target;
    }

}
