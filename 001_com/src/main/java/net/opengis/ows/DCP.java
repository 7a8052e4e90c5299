package net.opengis.ows;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A distributed computing platform of an operation; HTTP is the only one OWS defines.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "http" })
@XmlRootElement(name = "DCP")
public class DCP extends Result {

	// Null when the DCP element has no HTTP child, so callers check before use.
	@XmlElement(name = "HTTP")
	protected HTTP http;

	public HTTP getHTTP() {
		return http;
	}

	public void setHTTP(HTTP value) {
		this.http = value;
	}

}
