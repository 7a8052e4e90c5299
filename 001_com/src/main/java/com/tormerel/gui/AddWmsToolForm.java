/*
 * Builds the add-WMS dialog. It offers up to three add types (URL, pick from the user's service
 * list, CSW catalog search), lists them as inline XML records in the select_addtype combo, then
 * hides the blocks of every type not chosen as default and writes a matching comma-separated row
 * layout and dialog height. The first type that passes its test, in the order URL, select, search,
 * becomes the default; selectedIndex records which one, and each later branch checks it.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.functions.geoserver.csw.CswOperation;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui.queries.WmsListData;

public class AddWmsToolForm extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler> {
	private static final long serialVersionUID = -5649230242469787274L;

	@Override
	public ComponentRenderer buildComponent(GET_GUICOMPONENT_Client args, DynamicGuiPropertyHandler propertyHandler) {
		Project currentProject = ProjectSession.getCurrent().getProject();

		Data_GUI typeData = WmsListData.getUserQueryData();

		ComponentRenderer tab = TibcoRenderer.render(DialogTemplate.TOOL_ADDWMS);

		boolean showUrlTab = true;
		// A null list or one with no records removes the select option; only a non-empty list
		// fills the service list matrix.
		boolean showSelectTab = !isGuiEmpty(typeData);
		// The search option exists only if the project can open a CSW connection for the search
		// operation.
		boolean showSearchTab = currentProject.createCswConnection(CswOperation.SEARCH) != null;

		int selectedIndex = 0;
		String height = "230";

		Object_GUI select = tab.findObject("select_addtype");
		String defaultValue = "";
		String matrixString = "<data id=\"jsxroot\">";
		if (showUrlTab) {
			matrixString += "<record jsxid=\"1\" jsxtext=\"{TOOLADDWMS.CAPTION.TYPEURL}\"/>";
		}
		if (showSelectTab) {
			matrixString += "<record jsxid=\"2\" jsxtext=\"{TOOLADDWMS.CAPTION.TYPESELECT}\"/>";
			tab.findObject("matrix_servicelist").getStrings().setJsxxml(typeData.toXML());
		}
		if (showSearchTab) {
			matrixString += "<record jsxid=\"3\" jsxtext=\"{TOOLADDWMS.CAPTION.TYPESEARCH}\"/>";
		}
		matrixString += "</data>";
		String rows = "35,35,15";

		Object_GUI layout = tab.findObject("addwms_layout");
		if (showUrlTab) {
			rows += ",35";
			selectedIndex = 1;
			defaultValue = selectedIndex + "";
			height = "230";
		} else {
			rows += ",0";
			tab.findObject("block_serviceurl").getStrings().setJsxdisplay("none");
		}

		// selectedIndex == 0 means no earlier type was chosen; since the URL branch above sets it
		// to 1, this branch and the search branch fall to their else parts and hide their blocks.
		if (showSelectTab && selectedIndex == 0) {
			rows += ",60";
			selectedIndex = 2;
			defaultValue = selectedIndex + "";
			height = "270";
		} else {
			rows += ",0";
			tab.findObject("block_servicelist").getStrings().setJsxdisplay("none");
		}

		if (showSearchTab && selectedIndex == 0) {
			// The search type takes three rows, matching the three blocks the else part hides:
			// block_searchcatalog, block_btn_search and block_wmsresult.
			rows += ",55,35,0";
			selectedIndex = 3;
			defaultValue = selectedIndex + "";
			height = "280";
		} else {
			rows += ",0,0,0";
			tab.findObject("block_searchcatalog").getStrings().setJsxdisplay("none");
			tab.findObject("block_btn_search").getStrings().setJsxdisplay("none");
			tab.findObject("block_wmsresult").getStrings().setJsxdisplay("none");
		}

		// With the URL type as default the full layout reads
		// "35,35,15,35,0,0,0,0,15,20,0,35,15,*".
		rows += ",15,20,0,35,15,*";
		layout.getStrings().setJsxrows(rows);

		tab.findObject("toolform_block").getStrings().setJsxheight(height);

		select.getStrings().setJsxxml(matrixString);
		select.getStrings().setJsxvalue(defaultValue);

		return tab;
	}

	private static boolean isGuiEmpty(Data_GUI gui) {
		return gui == null || gui.getRecords().isEmpty();
	}
}
