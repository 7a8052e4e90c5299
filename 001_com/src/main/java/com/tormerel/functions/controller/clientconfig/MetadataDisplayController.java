/*
 * Builds the metadata display settings sent to the client from the authorized user's project.
 * buildClient copies the popup width and height, then calls buildDisplay once for each of five
 * element types: layer, layer group, map view, project and WMS legend. buildDisplay turns that
 * type's configured display mode into a Metadatadisplay, mapping iframe window types to
 * DisplayMode codes and treating any other mode as a floating popup. createResponse only delegates
 * to buildClient.
 */
package com.tormerel.functions.controller.clientconfig;

import com.tormerel.comm.beans.wocomm_cs.METADATA_DISPLAY_Client;
import com.tormerel.comm.beans.wocomm_cs.Metadatadisplay;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.application.context.ElementType2;
import com.tormerel.core.config.project.Display_Mode_Base;
import com.tormerel.core.config.project.Display_Mode_Iframe;
import com.tormerel.core.config.project.Display_Mode_Popup;
import com.tormerel.core.config.project.METADATA_DISPLAY;
import com.tormerel.functions.controller.clientbeans.BaseHandler;
import com.tormerel.functions.controller.clientbeans.ControllerContext;
import com.tormerel.functions.impl.externalapp.DisplayMode;

class MetadataDisplayController extends BaseHandler
{

	public MetadataDisplayController(ControllerContext context)
	{
		super(context);
	}

	@Override
	public AGui5Bean createResponse()
	{
		return buildClient();
	}

	/**
	 * Build the data sent to the client
	 */
	public METADATA_DISPLAY_Client buildClient()
	{
		METADATA_DISPLAY display = getAuthorization().getProject().getMetadataDisplay();
		// Without a metadata display section the whole response is null, so no per-type entries
		// are built.
		if (display == null)
		{
			return null;
		}

		METADATA_DISPLAY_Client pc = new METADATA_DISPLAY_Client();

		pc.setPopupwidth(display.getPopupwidth());
		pc.setPopupheight(display.getPopupheight());
		// A type without a configured display mode is sent as a null entry, because buildDisplay
		// returns null for it.
		pc.setMETADATA_DISPLAY_LAYER(buildDisplay(ElementType2.LAYER));
		pc.setMETADATA_DISPLAY_LAYERGROUP(buildDisplay(ElementType2.LAYERGROUP));
		pc.setMETADATA_DISPLAY_MAPVIEW(buildDisplay(ElementType2.MAPVIEW));
		pc.setMETADATA_DISPLAY_PROJECT(buildDisplay(ElementType2.PROJECT));
		pc.setMETADATA_DISPLAY_WMS_LEGEND(buildDisplay(ElementType2.WMS_LEGEND));

		return pc;
	}

	private Metadatadisplay buildDisplay(ElementType2 type)
	{
		Display_Mode_Base bd = getAuthorization().getProject().getDisplayMode(type);
		if (bd == null)
		{
			return null;
		}

		Metadatadisplay md = new Metadatadisplay();
		md.setTarget(bd.getTarget());
		if (bd instanceof Display_Mode_Iframe)
		{
			DisplayMode frameMode;
			// Each window type maps to the iframe code of the same position. The default branch
			// gives unmatched values the bottom-left code, the same as BOTTOM___LEFT.
			switch (((Display_Mode_Iframe) bd).getWindow_Type())
			{
			case BOTTOM___LEFT:
				frameMode = DisplayMode.IFRAME_BOTTOM_LEFT;
				break;
			case BOTTOM___RIGHT:
				frameMode = DisplayMode.IFRAME_BOTTOM_RIGHT;
				break;
			case FLOATING:
				frameMode = DisplayMode.IFRAME_FLOATING;
				break;
			case HIDDEN:
				frameMode = DisplayMode.IFRAME_HIDDEN;
				break;
			case TOP___LEFT:
				frameMode = DisplayMode.IFRAME_TOP_LEFT;
				break;
			case TOP___RIGHT:
				frameMode = DisplayMode.IFRAME_TOP_RIGHT;
				break;
			default:
				frameMode = DisplayMode.IFRAME_BOTTOM_LEFT;
				break;
			}
			md.setFrame_Position(frameMode.getCode());
		}
		else
		{
			// Every non-iframe mode gets the POPUP_FLOATING code. The cast requires such a mode to
			// be a Display_Mode_Popup, whose popup options are passed on unchanged.
			md.setFrame_Position(DisplayMode.POPUP_FLOATING.getCode());
			md.setPopup_Options(((Display_Mode_Popup) bd).getPopup_Options());
		}
		return md;
	}

}
