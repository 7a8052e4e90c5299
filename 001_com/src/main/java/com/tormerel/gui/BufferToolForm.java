/*
 * Builds the buffer tool dialog for one recordset. The recordset id in the request is resolved to
 * a recordset whose parameter selects the buffer config, and that config supplies the preselected
 * theme and the default distance. The theme combo is filled from the filter layers. For the basic
 * product level several controls are hidden, and the row layout and dialog height are reduced.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.BUFFER_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.functions.distance.DisplayDistance;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.gui.handler.RecordsetPropertyHandler;
import com.tormerel.gui.queries.RecordUtil;
import com.tormerel.gui.queries.ToolStateBuilder;
import com.tormerel.gui5.b.tools.BufferToolHandler;

public class BufferToolForm extends ComponentRequest<GET_GUICOMPONENT_Client, RecordsetPropertyHandler> {
	private static final long serialVersionUID = -5649230242469787274L;

	@Override
	public ComponentRenderer buildComponent(GET_GUICOMPONENT_Client args, RecordsetPropertyHandler propertyHandler) {
		Project currentProject = ProjectSession.getCurrent().getProject();
		// The config found here is used below without further checks, so the request's recordset
		// must resolve to one.
		BUFFER_Config bufferConfig = BufferToolHandler
				.findBufferConfig(RecordSetManager.getRecordSetList().getRecordSet(propertyHandler.getRecordsetId(args))
						.getParameter());

		/*
		 * render the html document
		 */
		ComponentRenderer tab = TibcoRenderer.render(DialogTemplate.TOOL_BUFFER);
		Object_GUI bufferTheme = tab.findObject("buffertheme");
		Object_GUI bufferDistance = tab.findObject("bufferdistance");
		/*
		 * load theme combo values
		 */
		Data_GUI filterLayers = ToolStateBuilder.loadFilterLayers();
		// The combo is filled with all filter layers, whether or not a default is picked below.
		bufferTheme.getStrings().setJsxxml(filterLayers.toXML());

		/*
		 * Choose a correct Theme
		 */
		if (bufferConfig.getRef_Layerid_Mapping() != null) {
			// A configured layer id mapping takes priority; its id is set as the combo value and
			// so selects the record with that jsxid.
			LAYERID_MAPPING_Config layerid_mapping = (LAYERID_MAPPING_Config) bufferConfig.getRef_Layerid_Mapping();
			bufferTheme.getStrings().setJsxvalue(String.valueOf(layerid_mapping.getId_Layerid_Mapping()));
		} else if (filterLayers.getRecords().size() > 0) {
			// Without a mapping the first layer is taken. When the records are grouped, the first
			// child of the first group is used instead of the group itself. An empty list leaves
			// the value unset.
			if (RecordUtil.hasNestedRecords(filterLayers)) {
				bufferTheme.getStrings().setJsxvalue(filterLayers.getRecords().get(0).getRecords().get(0).getJsxid());
			} else {
				bufferTheme.getStrings().setJsxvalue(filterLayers.getRecords().get(0).getJsxid());
			}
		}

		/*
		 * Choose a correct buffer distance
		 */
		bufferDistance.getStrings()
				.setJsxvalue(DisplayDistance.of(bufferConfig.getBufferdistance()).format());

		/*
		 * check product: prime and basic differ
		 */
		if (currentProject.getProductLevels() == Product_Level_List.WEB_OFFICE___BASIC) {
			// For the basic product level the show, both mode, menu and base selection controls
			// are hidden.
			tab.findObject("show_buffer").getStrings().setJsxdisplay("none");

			tab.findObject("buffermode_c").getStrings().setJsxdisplay("none");
			tab.findObject("buffermode_i").getStrings().setJsxdisplay("none");

			tab.findObject("menu_buffer").getStrings().setJsxdisplay("none");
			tab.findObject("btn_baseselection").getStrings().setJsxdisplay("none");

			/*
			 * resize some blocks
			 */
			Object_GUI bufferLayout = tab.findObject("bufferlayout");
			// Eleven row sizes in which zero rows collapse their blocks; the dialog height is cut
			// to 200 to match.
			bufferLayout.getStrings().setJsxrows("35,45,0,0,0,10,30,30,10,30,0");
			Object_GUI bufferDialog = tab.findObject("bufferform");
			bufferDialog.getVariants().setJsxheight("200");
		}
		return tab;
	}
}
