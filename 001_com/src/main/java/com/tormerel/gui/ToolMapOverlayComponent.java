package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_MAPOVERLAY_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Serialization_GUI;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui.queries.RecordUtil;
import com.tormerel.gui.results.RecordConverter;
import com.tormerel.gui5.selection.RepmodelSelectBuilder;

/**
 * initialise the tool map overlay (ovl window and repm list)
 * from the configuration
 */
public class ToolMapOverlayComponent extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler>
{

	// I N S T A N C E 	V A R I A B L E S 	/////////////////////////////////////////////////////////	
	private static final long serialVersionUID = -5649230242469787274L;

	// B U I L D 	///////////////////////////////////////////////////////////////////////////
	@Override
	public ComponentRenderer buildComponent( GET_GUICOMPONENT_Client request, DynamicGuiPropertyHandler response )
	{
		// The project may hold no overlay config; a default object is built then, so size and
		// transparency below always come from some config object.
		TOOL_MAPOVERLAY_Config tool_config = ProjectSession.getCurrent().getProject().getConfig( TOOL_MAPOVERLAY_Config.class );

		if( null == tool_config )
		{
			Logs.CONFIG.warn( "toolMapOverlay not retirevable from project, creating default TOOL_MAPOVERLAY_Config object" );
			tool_config = new TOOL_MAPOVERLAY_Config();
		}

		Data_GUI rec_gui = RecordConverter.toGuiRecords( RepmodelSelectBuilder.buildRepmodelList() );

		ComponentRenderer renderer = TibcoRenderer.render( DialogTemplate. TOOL_MAPOVERLAY );

		// retrieve currently selected repmodel
		String ovl_id = "";
		// An empty repmodel list leaves the selection as an empty string rather than failing on
		// get(0).
		if( !rec_gui.getRecords().isEmpty() )
		{
			// With grouped records the top level holds group nodes, so the first selectable
			// repmodel is the first child of the first group; this assumes that group has at least
			// one child.
			if( RecordUtil.hasNestedRecords( rec_gui ) )
				// select first repmodel under first REPMGROUP node
				ovl_id = rec_gui.getRecords().get( 0 ).getRecords().get( 0 ).getJsxid();
			else
				// first record in REPMODEL list
				ovl_id = rec_gui.getRecords().get( 0 ).getJsxid();
		}

		// populate overlay params
		Object_GUI rep = renderer.findObject( "overlay_repmodels" );
		rep.getStrings().setJsxvalue( ovl_id );
		rep.getStrings().setJsxxml( rec_gui.toXML() );
		// Size and transparency are truncated to int and run on the client once the dialog is
		// deserialized, e.g. size 200 and transparency 50 give "tools.ToolMapOverlay.initTool(
		// 200, 50 )".
		String serializedMethodCall = "tools.ToolMapOverlay.initTool( "
																 + tool_config.getSize().intValue()
																 + ", "
																 + tool_config.getTransparency().intValue()
																 + " )";
		((Serialization_GUI)renderer.getComponent()).setOnAfterDeserialize( serializedMethodCall );

		return renderer;
	}

}
