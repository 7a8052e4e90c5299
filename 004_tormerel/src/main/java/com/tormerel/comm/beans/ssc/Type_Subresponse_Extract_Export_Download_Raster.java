package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends Type_Subresponse_Ssc directly, so this href is its own field, not the one in
 * Type_Subresponse_Ssc_Export.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_extract_export_download_raster", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subresponse_Extract_Export_Download_Raster extends Type_Subresponse_Ssc {

	@XmlAttribute(name = "href")
	protected String href;

	public String getHref() {
		return href;
	}

	public void setHref(final String value) {
		this.href = value;
	}
}
