package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base of the export subclasses listed in XmlSeeAlso. JAXB writes inherited elements before a
 * subclass's own, so exportOptions always comes first for them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_ssc_export", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"exportOptions"})
@XmlSeeAlso({Type_Subrequest_Extract_Export_Raster.class, Type_Subrequest_Markup.class, Type_Subrequest_Raster.class})
public class Type_Subrequest_Ssc_Export extends Type_Subrequest_Ssc {

	@XmlElement(name = "exportOptions", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Export_Options_Syn exportOptions;

	public Type_Export_Options_Syn getExportOptions() {
		return exportOptions;
	}

	public void setExportOptions(final Type_Export_Options_Syn value) {
		this.exportOptions = value;
	}
}
