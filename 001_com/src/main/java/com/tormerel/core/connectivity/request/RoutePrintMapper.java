/*
 * Builds a route print request from optional markup and the requested print output file type.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_ROUTE_PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.Print_Output_Filetype_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.e.markup.MarkupParser;
import com.tormerel.gui5.markup.ShapeMarkupConverter;

public class RoutePrintMapper {

	private RoutePrintMapper() { super(); }

	static GET_ROUTE_PRINT_Client toRoutePrintClient(final ParameterList parameters) {
		final GET_ROUTE_PRINT_Client client = new GET_ROUTE_PRINT_Client();
		
		// Markup is attached only when the parser finds some, and its shapes are converted before
		// the request receives it.
		MarkupParser.parse(parameters).ifPresent(m -> attachMarkup(m, client));

		// Markup was already read from the whole list, so this loop only looks for "printoutput";
		// when it repeats, the last value wins.
		for (final Parameter2 parameter : parameters)
			if ("printoutput".equals(parameter.getName()))
				client.setPrintoutput(Print_Output_Filetype_List.valueOf(parameter.getValue()));

		return client;
	}
	
	private static void attachMarkup(final MARKUP_Client markup, final GET_ROUTE_PRINT_Client routePrint) {
		ShapeMarkupConverter.convertShapes(markup);
		routePrint.setMARKUP(markup);
	}
}
