/*
 * Builds a switch destination request from the destination id, the map and visible pixel sizes,
 * and the visible pixel offsets. Sizes go through IntegerParser, so "800" is read directly while
 * "800.6" falls back to BigDecimal and is truncated to 800. Offsets are parsed with
 * Double.valueOf. Unknown names are ignored, and later duplicates overwrite earlier ones.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_SWITCH_DESTINATION_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class SwitchDestinationMapper {

	private SwitchDestinationMapper() { super(); }

	static GET_SWITCH_DESTINATION_Client toSwitchDestinationClient(final ParameterList parameters) {
		final GET_SWITCH_DESTINATION_Client client = new GET_SWITCH_DESTINATION_Client();

		for (final Parameter2 parameter : parameters) {
			if ("id_switch_destination".equals(parameter.getName())) client
				.setId_Switch_Destination(parameter.getValue());
			else if ("width_px".equals(parameter.getName()))
				client.setWidth_Px(IntegerParser.parseIntegerParameter(parameter));
			else if ("height_px".equals(parameter.getName()))
				client.setHeight_Px(IntegerParser.parseIntegerParameter(parameter));
			else if ("height_px_visible".equals(parameter.getName()))
				client.setHeight_Px_Visible(IntegerParser.parseIntegerParameter(parameter));
			else if ("width_px_visible".equals(parameter.getName()))
				client.setWidth_Px_Visible(IntegerParser.parseIntegerParameter(parameter));
			else if ("offset_x_px_visible".equals(parameter.getName()))
				client.setOffset_X_Px_Visible(Double.valueOf(parameter.getValue()));
			else if ("offset_y_px_visible".equals(parameter.getName()))
				client.setOffset_Y_Px_Visible(Double.valueOf(parameter.getValue()));
		}

		return client;
	}
}
