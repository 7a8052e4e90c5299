package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Selects one feature by its identifier, written as the gml:id attribute of the element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GmlObjectIdType")
public class GmlObjectId extends Result {

	/**
	 * The attribute is in the GML namespace, so it is read and written as gml:id; a plain id
	 * attribute is not matched.
	 */
	@XmlAttribute(name = "id", namespace = "http://www.opengis.net/gml", required = true)
	protected String id;

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

}
