/*
 * Applies thematic style resets to the session's user TOC for a SET_THEMATIC_STYLE request. Only
 * the static subaction does any work. With no selected layer, every thematic style in the TOC is
 * reset. Otherwise the selected layer is reset to a referenced style when a style id is given, or
 * to the default style when it is not. The dynamic subaction is rejected as not supported, any
 * other subaction is rejected as invalid, and the response is never written to.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_THEMATIC_STYLE_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.thematic.DefaultStyleResetter;
import com.tormerel.functions.impl.thematic.ThematicStyleResetter;
import com.tormerel.functions.impl.thematic.ReferencedStyleResetter;
import com.tormerel.functions.impl.toc.user.UserTocLayer;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc;
import com.tormerel.functions.impl.toc.user.UserTocNode;

/**
 * Controller for <code>SET___THEMATIC___STYLE</code>.
 */
public class ThematicStyleController extends AbstractRequestController implements TocUserAware {

    private static final long serialVersionUID = -7648479699889591952L;

    @Override
    public void process(final Request request, final RES_Client response) {
        // The cast assumes only SET_THEMATIC_STYLE requests are routed here.
        handleThematicStyle((SET_THEMATIC_STYLE_Client) request, response);
    }
    
    /**
     * Handles a <code>SET___THEMATIC___STYLE</code> request.
     * 
     * @param request The <code>SET___THEMATIC___STYLE</code> request.
     * @param response The <code>RES</code> response.
     */
    public void handleThematicStyle(
        final SET_THEMATIC_STYLE_Client request, final RES_Client response) {

        Subaction_List subaction = request.getSubaction();
        if (subaction == Subaction_List.THEMATIC___STATIC) {
            applyThematicStyle(request);
        } else if (subaction == Subaction_List.THEMATIC___DYNAMIC) {
            // Dynamic mapping ends in an unchecked exception before the TOC is touched.
            throw UncheckedException.ni("dynamic thematic mapping is not supported");
        } else {
            throw ThrowableUtil
                .createException("invalid subaction (" + request.getSubaction() + ")", null);
        }
    }
    
    private void applyThematicStyle(final SET_THEMATIC_STYLE_Client request) {
        UserToc toc = getTocSession().getUserToc();

        // A missing selection and a selection without a layer id both mean that all thematic
        // styles are reset.
        if (hasNoSelection(request)) {
            toc.resetThematicStyles();
        } else {
            UserTocNode node = toc.getNode(request.getSELECTION().getLayerid());
            // Nodes that are not layers, and a null node for an unknown id, are skipped without
            // any error.
            if (node instanceof UserTocLayer) {
                ThematicStyleResetter resetter;
                // Any non-null style id selects the referenced resetter for that id; only a null
                // id falls back to the shared default resetter.
                if (request.getId_Style() != null) {
                    resetter = ReferencedStyleResetter.of(request.getId_Style());
                } else {
                    resetter = DefaultStyleResetter.getInstance();
                }
                resetter.reset(node);
            }
        }
    }
    
    private static boolean hasNoSelection(
        final SET_THEMATIC_STYLE_Client request) {

        // The selection is read twice; a null selection short-circuits before its layer id is
        // read.
        return request.getSELECTION() == null || request.getSELECTION().getLayerid() == null;
    }
}
