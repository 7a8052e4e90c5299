/*
 * Creates a GUI component request from web parameters, or returns null when the parameter list is
 * empty.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.gui.handler.GuiPropertyHandler;

public class GuiComponentMapper {

	public static final String EXT_EDIT_NAME = "ExtEdit";

	private GuiComponentMapper() { super(); }

	static GET_GUICOMPONENT_Client toGuiComponent(final ParameterList parameters) {
		if (ClientRequestParser.isEmpty(parameters)) return null;

		final GET_GUICOMPONENT_Client result = new GET_GUICOMPONENT_Client();
		result.setSubaction(GuiPropertyHandler.getSubaction(parameters));
		// The handler is looked up from the request, which at this point holds only its subaction,
		// so the subaction must be set first. The chosen handler then reads the remaining
		// parameters into the request.
		GuiPropertyHandler.getHandler(result)
			.loadParameters(result, parameters);

		return result;
	}
}
