package com.tormerel.functions.geoserver.agsrest.map.output;

import com.tormerel.comm.beans.ssc.Type_Out_Reference;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.tasks.IdentifiedSource;

/**
 * Reference to an output file (extract, print or ePaper export) that the server extension wrote:
 * its name is the href by which the client fetches the file.
 */
public class OutputReference implements IdentifiedSource<LocalServiceType> {

	// ******************************************************
	// Variables
	private final ServiceSettings<?> service;
	/**
	 * May be null. getName and toString then return null.
	 */
	private final Type_Out_Reference outReference;

	// ******************************************************
	// Construction
	public OutputReference(final ServiceSettings<?> service, final Type_Out_Reference outReference) {
		this.service = service;
		this.outReference = outReference;
	}

	// ******************************************************
	// Accessors
	/**
	 * The href of the output file.
	 */
	@Override
	public String getName() {
		// Null when there is no out reference, so toString can return null.
		return this.outReference != null ? this.outReference.getHref() : null;
	}

	/**
	 * The service that produced the output.
	 */
	public ServiceSettings<?> getService() {
		return this.service;
	}

	public Type_Out_Reference getOutReference() {
		return this.outReference;
	}

	@Override
	public String toString() {
		return getName();
	}
}
