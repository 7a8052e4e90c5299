package com.tormerel.functions.geoserver.gpx.gpx_1_0.config;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The registry of the GPX 1.0 binding classes, by which a JAXB context of this package is built (e.g. to
 * check that an upload is a GPX 1.0 document).
 */
@XmlRegistry
public class ObjectFactory {

	public Gpx createGpx() {
		return new Gpx();
	}

	public Wpt createWpt() {
		return new Wpt();
	}

	public Rte createRte() {
		return new Rte();
	}

	public Rtept createRtept() {
		return new Rtept();
	}

	public Trk createTrk() {
		return new Trk();
	}

	public Trkseg createTrkseg() {
		return new Trkseg();
	}

	public Trkpt createTrkpt() {
		return new Trkpt();
	}
}
