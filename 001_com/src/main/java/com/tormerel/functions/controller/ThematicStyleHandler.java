package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_THEMATIC_STYLE_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.thematic.FixedStyleUpdater;
import com.tormerel.functions.impl.thematic.ResetStyleUpdater;
import com.tormerel.functions.impl.thematic.ThematicStyleUpdater;
import com.tormerel.functions.impl.toc.user.UserTocLayer;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;

public class ThematicStyleHandler extends AbstractRequestHandler implements UserTocServiceAccess{

	private static final long serialVersionUID = -7648479699889591952L;

	/**
	 * 
	 * Webservice interface.
	 * 
	 * @param req 
	 * 		The request.
	 * @param res 
	 * 		The related result of the request.
	 */
	public void setThematicStyle(SET_THEMATIC_STYLE_Client req, RES_Client res) 
	{
		// Only static thematic mapping is handled. DYNAMIC throws a not-implemented exception, and
		// any other subaction, null included, throws an invalid-subaction error.
		if(req.getSubaction() == Subaction_List.THEMATIC___STATIC)
		{
			applyThematicStyle(req);
		}
		else if(req.getSubaction() == Subaction_List.THEMATIC___DYNAMIC)
		{
			throw UncheckedException.ni(
					"dynamic thematic mapping is not supported");
		}
		else
		{
			throw ThrowableUtil.create("invalid subaction (" + req.getSubaction() + ")", null);
		}
	}
	
	/**
	 * Parses the request and applies the static thematic style change. The request
	 * may specify a fixed style ID; otherwise the layer default is applied.
	 */
	private void applyThematicStyle(SET_THEMATIC_STYLE_Client req) 
	{
		UserTocSession session = getTocService().getSession();
		// A missing SELECTION or layer id affects all layers, and any style id in the request is
		// ignored.
		if(hasNoSelection(req)) 
		{
			// no layer given: every layer of the session goes back to its default style
			for (UserTocNode2<?> layer : session.getLayerNodes())
			{
				if (layer instanceof UserTocLayer)
					((UserTocLayer) layer).resetThematicMapping();
			}
		}
		else 
		{
			UserTocNode2 selected = session.findNode(req.getSELECTION().getLayerid());
			// An unknown id or a node that is not a layer makes the request a silent no-op.
			if(selected instanceof UserTocLayer) 
			{
				//TODO introduce default style concept in OD-structure
				
				// create updater according to request and perform the update
				ThematicStyleUpdater styleUpdater = null;
				// A given style id takes precedence. Otherwise the layer's default style is
				// restored.
				if(req.getId_Style() != null)
					styleUpdater = FixedStyleUpdater.create(req.getId_Style()); // fixed style
				else
					styleUpdater = ResetStyleUpdater.getInstance(); // layer default
				styleUpdater.updateStyle(selected);
			}
		}
	}
	
	private static boolean hasNoSelection(SET_THEMATIC_STYLE_Client msg) 
	{
		return (msg.getSELECTION() == null || msg.getSELECTION().getLayerid() == null);
	}
	
	/**
	 * @see AbstractRequestHandler#process(Request, RES_Client)
	 */
	@Override
	public void process(Request req, RES_Client res) {
		setThematicStyle((SET_THEMATIC_STYLE_Client)req, res);
	}
}
