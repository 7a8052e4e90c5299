/*
 * Builds the K5 results tool dialog by rendering its template and loading the data returned by
 * ToolStateBuilder.loadOtherSource into the toolk5results_sel selection before returning the
 * renderer.
 */
package com.tormerel.gui.tool.label;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.gui.ComponentRequest;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui.queries.ToolStateBuilder;

public class ToolK5Results extends
		ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler>
{

	private static final long	serialVersionUID161	= -1877805307501921539L;

	/*
	 * (non-Javadoc)
	 * @see
	 * com.tormerel.gui.ComponentRequest#buildComponent(com.tormerel.comm.
	 * beans.wocomm_cs.GET_GUICOMPONENT_Client,
	 * com.tormerel.gui.handler.DynamicGuiPropertyHandler)
	 */
	@Override
	public ComponentRenderer buildComponent(
			GET_GUICOMPONENT_Client dialogClient,
			DynamicGuiPropertyHandler dialogHandler)
	{
		ComponentRenderer escort = TibcoRenderer
				.render(DialogTemplate.TOOL_K5_LABEL);
		Data_GUI guiData = ToolStateBuilder.loadOtherSource();
		// The data is serialized with toXML and stored as the control's jsxxml, so the selection
		// lists exactly the records loadOtherSource produced; the client and handler arguments are
		// not read.
		escort.findObject("toolk5results_sel").getStrings()
				.setJsxxml(guiData.toXML());

		return escort;
	}// buildComponent

}// ToolK5Results
