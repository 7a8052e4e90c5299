/*
 * Renders the raster info tool, and when geo tool data is available, fills the rasterlayer
 * dropdown with it, preselecting the layer that MapStateBuilder reports or else the first record.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui.queries.ToolStateBuilder;
import com.tormerel.gui5.selection.MapStateBuilder;

public class RasterInfoComponent extends ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler> {

	private static final long SERIAL_VERSION = -5649230242469787274L;

	@Override
	public ComponentRenderer buildComponent(GET_GUICOMPONENT_Client request, DynamicGuiPropertyHandler properties) {
		final ComponentRenderer renderer = TibcoRenderer.render(DialogTemplate.TOOL_RASTERINFO);
		final Object_GUI rasterlayer = renderer.findObject("rasterlayer");
		final Data_GUI geotoolsData = ToolStateBuilder.loadGeoTools();

		// Without geo tool data the dropdown stays as the template defines it.
		if (geotoolsData != null) {
			final String layerToSelect = MapStateBuilder.findRasterInfoLayerId();

			if (layerToSelect != null) {
				rasterlayer.getStrings().setJsxvalue(layerToSelect);
			} else {
				// The fallback reads the first record, so non-null data must hold at least one.
				rasterlayer.getStrings().setJsxvalue(geotoolsData.getRecords().get(0).getJsxid());
			}

			rasterlayer.getStrings().setJsxxml(geotoolsData.toXML());
		}

		return renderer;
	}
}
