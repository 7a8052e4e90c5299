package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui.queries.SnapSupport;

/**
 * initialise the tool measure
 */
public class MeasureComponent extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler>
{

	// I N S T A N C E 	V A R I A B L E S 	/////////////////////////////////////////////////////////	
	private static final long serialVersionUID = -5649230242469787274L;

	// B U I L D 	///////////////////////////////////////////////////////////////////////////
	@Override
	public ComponentRenderer buildComponent( GET_GUICOMPONENT_Client request, DynamicGuiPropertyHandler response )
	{
		// The measure tool needs no config values; it only receives the snap profiles.
		ComponentRenderer renderer = TibcoRenderer.render( DialogTemplate.TOOL_MEASURE );

		SnapSupport.sendSnapProfiles( renderer );
		return renderer;
	}

}
