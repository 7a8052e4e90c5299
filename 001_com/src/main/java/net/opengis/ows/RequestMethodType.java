package net.opengis.ows;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The online resource of one HTTP method of an operation; the URL is the xlink:href attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestMethodType")
public class RequestMethodType extends Result {

	/**
	 * The attribute is in the XLink namespace, so it is matched as xlink:href; a plain href
	 * attribute is ignored and leaves null.
	 */
	@XmlAttribute(name = "href", namespace = "http://www.w3.org/1999/xlink")
	protected String href;

	public String getHref() {
		return href;
	}

	public void setHref(String value) {
		this.href = value;
	}

}
