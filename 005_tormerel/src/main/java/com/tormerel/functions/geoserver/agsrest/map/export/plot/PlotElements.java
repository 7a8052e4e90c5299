/*
 * Exposes a map service's print templates as one output list tagged with the service's source name
 * and version, reporting the PLOT service type. The template list is copied on construction, and
 * each getOutputs call wraps that copy in a new registry.
 */
package com.tormerel.functions.geoserver.agsrest.map.export.plot;

import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.export.OutputListBase;
import com.tormerel.functions.geoserver.output.PrintTemplateRegistry;
import com.tormerel.functions.geoserver.print.PrintSettingsSource;
import com.tormerel.functions.impl.plot.PrintServiceType;
import com.tormerel.functions.impl.plot.print.field.PrintField;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

public final class PlotElements extends OutputListBase<PrintField, PrintTemplate> implements PrintSettingsSource<PrintTemplate> {

    private final List<PrintTemplate> elements;

    public PlotElements(MapService mapService, VersionNumberMisc version, List<PrintTemplate> elements) {
	super(mapService.getSourceName(), version);
	// The copy keeps later changes to the caller's list out of this object, and a null argument
	// becomes an empty list.
	this.elements = copyElements(elements);
    }

    private static List<PrintTemplate> copyElements( List<PrintTemplate> elements ) {
	if( elements == null ) {
	    return new ArrayList<>();
	}
	return new ArrayList<>(elements);
    }

    @Override
    public PrintTemplateRegistry<PrintTemplate> getOutputs() {
	// A fresh registry is built on every call, all over the same internal list.
	return new PrintTemplateRegistry<>(elements);
    }

    @Override
    public PrintServiceType getServiceType() {
	return PrintServiceType.PLOT;
    }
}
