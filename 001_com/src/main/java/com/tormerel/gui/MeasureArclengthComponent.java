package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_MEASURE_ARCLENGTH_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui.queries.SnapSupport;

/**
 * initialise the tool arclength 
 */
public class MeasureArclengthComponent extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler>
{

	// I N S T A N C E 	V A R I A B L E S 	/////////////////////////////////////////////////////////	
	private static final long serialVersionUID = -5649230242469787274L;

	// B U I L D 	///////////////////////////////////////////////////////////////////////////
	@Override
	public ComponentRenderer buildComponent( GET_GUICOMPONENT_Client request, DynamicGuiPropertyHandler response )
	{
		// The arclength config is loaded but not used, and the dialog is rendered the same way
		// whether or not it exists.
		TOOL_MEASURE_ARCLENGTH_Config tm = ProjectSession.getCurrent().getProject().getConfig( TOOL_MEASURE_ARCLENGTH_Config.class );
		ComponentRenderer renderer = TibcoRenderer.render( DialogTemplate.TOOL_MEASURE_ARCLENGTH );
		SnapSupport.sendSnapProfiles( renderer );
		return renderer;
	}

}
