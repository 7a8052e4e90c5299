/*
 * Answers a GUI component request with the password change dialog rendered from its fixed
 * template; neither the request nor the property handler is read.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;

public class PasswordChangeComponent extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler> {

	private static final long SERIAL_VERSION = -5649230242469787274L;

	@Override
	public ComponentRenderer buildComponent(GET_GUICOMPONENT_Client request, DynamicGuiPropertyHandler properties) {
		return TibcoRenderer.render(DialogTemplate.TOOL_PASSWORDCHANGE);
	}
}
