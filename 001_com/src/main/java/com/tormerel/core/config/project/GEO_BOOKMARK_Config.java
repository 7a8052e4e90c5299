package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends Extent, so the extent fields bound there sit alongside the name element and extcallid.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "geo_bookmark", propOrder = { "geo_Bookmark_Name" })
@XmlRootElement(name = "GEO_BOOKMARK")
public class GEO_BOOKMARK_Config extends Extent implements Serializable {

	private static final long serialVersionUID = 44441L;
	// Required element. It is still null on objects built in code until it is set.
	@XmlElement(name = "geo_bookmark_name", required = true)
	protected Geo_Bookmark_Name_Config geo_Bookmark_Name;
	// Required attribute, written back unchanged.
	@XmlAttribute(name = "extcallid", required = true)
	protected String extcallid;

	/**
	 * Gets the value of the geoBookmarkName property.
	 *
	 * @return possible object is {@link Geo_Bookmark_Name_Config }
	 */
	public Geo_Bookmark_Name_Config getGeo_Bookmark_Name() {
		return geo_Bookmark_Name;
	}

	/**
	 * Sets the value of the geoBookmarkName property.
	 *
	 * @param value allowed object is {@link Geo_Bookmark_Name_Config }
	 */
	public void setGeo_Bookmark_Name(Geo_Bookmark_Name_Config value) {
		this.geo_Bookmark_Name = value;
	}

	/**
	 * Gets the value of the extcallid property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getExtcallid() {
		return extcallid;
	}

	/**
	 * Sets the value of the extcallid property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setExtcallid(String value) {
		this.extcallid = value;
	}

}
