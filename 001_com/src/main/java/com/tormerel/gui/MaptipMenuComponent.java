/*
 * Builds the maptip layer menu: it renders the menu template, loads the query-layer records for
 * the current session, may put a combined multi-layer entry in front, marks one entry as selected
 * and writes the records as XML into the menu object. The record list is changed in place, so the
 * insert and the selection must both happen before the final toXML call.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Record;
import com.tormerel.functions.impl.TimeoutAndScaleUtils;
import com.tormerel.functions.layers.grouping.LayerListFilter;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui.queries.RecordUtil;
import com.tormerel.gui.queries.ToolStateBuilder;

import java.util.List;

/**
 * Builds the maptip layer menu.
 */
public class MaptipMenuComponent extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler>
{

	// I N S T A N C E 	V A R I A B L E S 	/////////////////////////////////////////////////////////	
	private static final long serialVersionUID = -5649230242469787274L;

	// B U I L D 	///////////////////////////////////////////////////////////////////////////
	@Override
	public ComponentRenderer buildComponent( GET_GUICOMPONENT_Client request, DynamicGuiPropertyHandler response )
	{
		ComponentRenderer renderer = TibcoRenderer.render( DialogTemplate.MAPTIPMENU );
		Object_GUI tipMenu = renderer.findObject( "ToolMaptip_menu" );

		List queryLayers = LayerListFilter.getQueryLayers();
		List userQueryLayers = new LayerListFilter().getUserQueryLayers();

		Data_GUI data = ToolStateBuilder.loadFiltered( ProjectSession.getCurrent(), queryLayers );
		// A combined entry is added only when more than one record is counted; with a single layer
		// the menu lists just that layer.
		if( RecordUtil.countRecords( data ) > 1 )
		{
			Record multiLayerRec = new Record();
			multiLayerRec.setJsxid( "-1" );
			multiLayerRec.setJsxtext( "{TOOLMAPTIP.MULTILAYER}" );			
			
			// The combined entry's timeouts and scales come from the user query layers, not from
			// the queryLayers list used to load the records, and each is stored as a string.
			multiLayerRec.setFetch_Timeout( String.valueOf( TimeoutAndScaleUtils.minFetchTimeout( userQueryLayers ) ) );
			multiLayerRec.setRemove_Timeout( String.valueOf( TimeoutAndScaleUtils.maxRemoveTimeout( userQueryLayers ) ) );
			multiLayerRec.setSyn_Min_Scale( String.valueOf( TimeoutAndScaleUtils.maxVisibleScale( userQueryLayers ) ) );
			multiLayerRec.setSyn_Max_Scale( String.valueOf( TimeoutAndScaleUtils.minMaxScale( userQueryLayers ) ) );
			multiLayerRec.setJsxgroupname( "maptiplayer" );
			// add divider on top layer
			data.getRecords().get( 0 ).setJsxdivider( "1" );
			data.getRecords().add( 0, multiLayerRec );
		}

		// Expects at least one top-level record. When records are nested in groups, the first
		// child of the first group is preselected rather than the group itself.
		if( RecordUtil.hasNestedRecords( data ) )
			data.getRecords().get( 0 ).getRecords().get( 0 ).setJsxselected( "1" );
		else
			data.getRecords().get( 0 ).setJsxselected( "1" );

		tipMenu.getStrings().setJsxxml( data.toXML() );
		return renderer;
	}

}
