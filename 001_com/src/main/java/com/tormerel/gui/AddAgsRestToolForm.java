/*
 * Builds the dialog for adding an AgsRest service. It renders the template, fills the add-type
 * combo with inline XML records, hides the block of each type not chosen as default, and writes a
 * matching row layout and dialog height. The second type, and the service list it fills, are
 * offered only when AgsRestDataLoader.loadDefault returns data.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui.queries.AgsRestDataLoader;

public class AddAgsRestToolForm extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler> {
	private static final long serialVersionUID = -5649230242469787274L;

	@Override
	public ComponentRenderer buildComponent(GET_GUICOMPONENT_Client args, DynamicGuiPropertyHandler propertyHandler) {
		Data_GUI typeData = AgsRestDataLoader.loadDefault();

		ComponentRenderer tab = TibcoRenderer.render(DialogTemplate.TOOL_ADDAGSREST);

		boolean showUrlTab = true;
		// A null result from the loader drops the select option and leaves the service list matrix
		// untouched.
		boolean showSelectTab = typeData != null;

		int selectedIndex = 0;
		String height = "245";

		Object_GUI select = tab.findObject("select_addtype");
		String defaultValue = "";
		String matrixString = "<data id=\"jsxroot\">";
		if (showUrlTab) {
			matrixString += "<record jsxid=\"1\" jsxtext=\"{TOOLADDAGSREST.CAPTION.TYPEURL}\"/>";
		}
		if (showSelectTab) {
			matrixString += "<record jsxid=\"2\" jsxtext=\"{TOOLADDAGSREST.CAPTION.TYPESELECT}\"/>";
			tab.findObject("matrix_servicelist").getStrings().setJsxxml(typeData.toXML());
		}
		matrixString += "</data>";
		// Row sizes are appended in a fixed order that must line up with the blocks of the
		// template layout; with the flags as set here the result is "35,35,15,35,0,15,35,35,15,*".
		String rows = "35,35,15";

		Object_GUI layout = tab.findObject("addagsrest_layout");
		if (showUrlTab) {
			rows += ",35";
			selectedIndex = 1;
			defaultValue = selectedIndex + "";
			height = "245";
		} else {
			rows += ",0";
			tab.findObject("block_serviceurl").getStrings().setJsxdisplay("none");
		}

		// With showUrlTab set to true this test fails, so the service list block is hidden and its
		// row gets height 0.
		if (showSelectTab && !showUrlTab) {
			rows += ",75";
			selectedIndex = 2;
			defaultValue = selectedIndex + "";
			height = "270";
		} else {
			rows += ",0";
			tab.findObject("block_servicelist").getStrings().setJsxdisplay("none");
		}

		rows += ",15";

		if (showUrlTab) {
			rows += ",35";
		} else {
			rows += ",0";
		}

		rows += ",35,15,*";
		layout.getStrings().setJsxrows(rows);

		tab.findObject("toolform_block").getStrings().setJsxheight(height);

		select.getStrings().setJsxxml(matrixString);
		// The value "1" selects the URL record, whose jsxid equals selectedIndex.
		select.getStrings().setJsxvalue(defaultValue);

		return tab;
	}

}
