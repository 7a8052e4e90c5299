package com.tormerel.functions.geoserver.gpx.gpx_1_1.config;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The registry of the GPX 1.1 binding classes, by which a JAXB context of this package is built (e.g. to
 * check that an upload is a GPX 1.1 document).
 */
@XmlRegistry
public class ObjectFactory {

	public Gpx createGpx() {
		return new Gpx();
	}

	public WptType createWptType() {
		return new WptType();
	}

	public RteType createRteType() {
		return new RteType();
	}

	public TrkType createTrkType() {
		return new TrkType();
	}

	public TrksegType createTrksegType() {
		return new TrksegType();
	}
}
