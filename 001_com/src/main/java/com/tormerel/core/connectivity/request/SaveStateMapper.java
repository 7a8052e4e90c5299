/*
 * Builds a save-state request from web parameters: optional markup, identifiers and alias as text,
 * pixel sizes as big integers, visible offsets as doubles, and a centre point with scale gathered
 * into a separate object. Remaining names go to SubactionMapper, which only acts on "subaction".
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_SAVE_STATE_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.e.markup.MarkupParser;

public class SaveStateMapper {

	private SaveStateMapper() { super(); }

	static GET_SAVE_STATE_Client toSaveStateClient(final ParameterList parameters) {
		final GET_SAVE_STATE_Client client = new GET_SAVE_STATE_Client();
		
		// Markup is read from the whole list before the loop and is set only when the parser
		// returns one.
		MarkupParser.parse(parameters).ifPresent(client::setMARKUP);

		final CENTERPOINT_SCALE_Client centerpointScale = new CENTERPOINT_SCALE_Client();
		for (final Parameter2 parameter : parameters) {
			if ("id_repmodel".equals(parameter.getName())) client.setId_Repmodel(parameter.getValue());
			else if ("id_state_resolve".equals(parameter.getName())) client
				.setId_State_Resolve(parameter.getValue());
			else if ("state_alias".equals(parameter.getName())) client.setState_Alias(parameter.getValue());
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
			else if ("x".equals(parameter.getName())) centerpointScale.setX(Double.valueOf(parameter.getValue()));
			else if ("y".equals(parameter.getName())) centerpointScale.setY(Double.valueOf(parameter.getValue()));
			else if ("scale".equals(parameter.getName()))
				centerpointScale.setScale(Double.valueOf(parameter.getValue()));
			else SubactionMapper.applyParameter(parameter, client);

			// The same centre-point object is attached on each pass, so values parsed after it is
			// first attached still appear in the request. With an empty list it is never attached.
			client.setCENTERPOINT_SCALE(centerpointScale);
		}

		return client;
	}
}
