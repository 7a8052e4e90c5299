/*
 * Builds the marker for a client markup element. It is an OutlineOnlySymbol with a shape chosen
 * from the GUI client, the element's stroke color and stroke width, and two zero values.
 */
package com.tormerel.functions.impl.symbol.halo;

import com.tormerel.comm.beans.wocomm_cs.MARKUP_ELEMENT_Client;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.functions.impl.symbology.MarkerShape;
import com.tormerel.functions.pixel.ColorConverter;

public class MarkerSymbolFactory {

    private MarkerSymbolFactory() {
    	// utility class
    }

    public static MarkerSymbolBase createMarker(MARKUP_ELEMENT_Client client, GuiClient guiClient) {

        return new OutlineOnlySymbol(
        		toMarkerShape(guiClient),
        		ColorConverter.parse(client.getStroke_Color()),
        		client.getStroke_Width(),
        		0.d,
        		0.d);
    }

    private static MarkerShape toMarkerShape(GuiClient guiClient) {
    	// Only the html client gets a square; null and every other client get a circle.
    	if (guiClient != null && guiClient.equals(GuiClient.html)) return MarkerShape.SQUARE;
    	return MarkerShape.CIRCLE;
    }

}
