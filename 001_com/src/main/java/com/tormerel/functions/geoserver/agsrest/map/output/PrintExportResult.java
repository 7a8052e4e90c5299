package com.tormerel.functions.geoserver.agsrest.map.output;

import com.tormerel.comm.beans.ssc.Type_Out_Reference;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.agsrest.map.printing.EpaperResult;

/**
 * Output document of a plot print export: the reference to the file the server extension wrote
 * from the print layout.
 */
public class PrintExportResult extends EpaperResult {

	/**
	 * Adds no state to EpaperResult; only the type differs.
	 */
	public PrintExportResult(final ServiceSettings<?> service, final Type_Out_Reference outReference) {
		super(service, outReference);
	}
}
