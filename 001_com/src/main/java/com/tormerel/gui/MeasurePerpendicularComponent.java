/*
 * Renders the perpendicular measuring tool dialog, and when the project config turns on the
 * hypotenuse, clears the display setting of the two hypotenuse blocks and enlarges the layout to
 * fit them; snap profiles are attached in either case.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_MEASURE_PERPENDICULAR_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui.queries.SnapSupport;

public class MeasurePerpendicularComponent extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler> {

	private static final long SERIAL_VERSION = -5649230242469787274L;

	@Override
	public ComponentRenderer buildComponent(GET_GUICOMPONENT_Client request, DynamicGuiPropertyHandler properties) {
		final TOOL_MEASURE_PERPENDICULAR_Config perpendicular = ProjectSession.getCurrent().getProject().getConfig(TOOL_MEASURE_PERPENDICULAR_Config.class);
		final ComponentRenderer render = TibcoRenderer.render(DialogTemplate.TOOL_MEASURE_PERPENDICULAR);

		// All four objects are used without a null check, so the template must contain each of
		// them whenever this option is on.
		if (perpendicular.isShow_Hypotenuse()) {
			final Object_GUI measure_layout = render.findObject("measure_layout");
			final Object_GUI hypotenuse = render.findObject("hypotenuse_blk");
			final Object_GUI hypotenuse_value = render.findObject("hypotenuse_result_blk");
			final Object_GUI toolform = render.findObject("toolform_block");

			// The layout gets eleven row heights and the tool form a height of 270 to make space
			// for the hypotenuse blocks, whose jsxdisplay is set to empty.
			measure_layout.getStrings().setJsxrows("20,40,25,20,20,20,20,20,15,35,*");
			hypotenuse.getStrings().setJsxdisplay("");
			hypotenuse_value.getStrings().setJsxdisplay("");
			toolform.getStrings().setJsxheight("270");
		}

		SnapSupport.sendSnapProfiles(render);

		return render;
	}
}
