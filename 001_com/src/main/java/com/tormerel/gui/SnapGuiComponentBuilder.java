/*
 * Renders the snap dialog template, sends the snap profiles into it and returns it; neither the
 * command nor the property handler is read.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui.queries.SnapSupport;

public class SnapGuiComponentBuilder extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler> {

	private static final long SERIAL_VERSION = -5649230242469787274L;

	@Override
	public ComponentRenderer buildComponent(GET_GUICOMPONENT_Client guiCommand, DynamicGuiPropertyHandler propertyHandler) {
		
		ComponentRenderer result = TibcoRenderer.render(DialogTemplate.SNAPGUI);
			
		SnapSupport.sendSnapProfiles(result);
		
		return result;
	}

}
