package net.opengis.ows;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The identification of a service in its capabilities: the title it is shown under. The other
 * members of the document (abstract, keywords, service type, fees, ...) are not read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "title" })
@XmlRootElement(name = "ServiceIdentification")
public class ServiceIdentification extends Result {

	// A plain String, so any attributes on Title, such as a language, are dropped when read.
	@XmlElement(name = "Title")
	protected String title;

	// Null when the document gives no title.
	public String getTitle() {
		return title;
	}

	public void setTitle(String value) {
		this.title = value;
	}

}
