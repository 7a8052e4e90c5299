package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>
 * Java class for tool_base_standard complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_base_standard")
@XmlSeeAlso({
	// The Baral and web-integration custom tools are part of the Standard tier through this list,
	// so their own subtype lists hang below it.
	Tool_Web_Integration_Customtool_.class,
	TOOL_AGDA_GEOOFFICE_ONLINE_Config.class,
	TOOL_K5_LABEL_Config.class,
	Tool_Baral_.class,
	TOOL_GEOLOCATION_Config.class,
	TOOL_LOGOUT_Config.class,
	TOOL_GEONIS_NETTRACE_Config.class,
	TOOL_COORDSEARCH_Config.class,
	TOOL_ADD_AGS_REST_Config.class,
	TOOL_ADD_WMS_Config.class,
	TOOL_ESRI_PRINT_Config.class,
	TOOL_MAPEXPORT_Config.class,
	TOOL_MULTIFEATURE_LABEL_Config.class,
	TOOL_LABEL_Config.class,
	TOOL_RASTERINFO_Config.class,
	TOOL_SELECT_POLYGON_Config.class,
	TOOL_SELECT_LINE_Config.class,
	TOOL_MAGNIFY_Config.class
})
public class Tool_Base_Standard
    extends Tool_Base
    implements Serializable {

	// Subclasses inherit LIC by name. Tool_Web_Integration_Customtool_.LIC therefore resolves to
	// "WebOffice Standard" unless a subclass declares its own LIC, which would hide this one.
	private static final long serialVersionUID = 44441L;
    // This licence name is fixed in code for all Standard tools; a lic attribute in the XML does
    // not change it.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";

}
