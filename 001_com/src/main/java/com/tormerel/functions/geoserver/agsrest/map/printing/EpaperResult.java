package com.tormerel.functions.geoserver.agsrest.map.printing;

import com.tormerel.comm.beans.ssc.Type_Out_Reference;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.agsrest.map.output.OutputReference;

/**
 * Output document of a layout export by the server extension (ePaper or plot print): the
 * reference to the written file.
 */
public class EpaperResult extends OutputReference {

	/**
	 * Holds the service and the out reference unchanged. getName gives the href.
	 */
	public EpaperResult(final ServiceSettings<?> service, final Type_Out_Reference outReference) {
		super(service, outReference);
	}
}
