package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_AGDA_GEOOFFICE_ONLINE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TOOL_AGDA_GEOOFFICE_ONLINE")
public class TOOL_AGDA_GEOOFFICE_ONLINE_Config extends Tool_Base_Standard implements Serializable {

    /**
     * Declares no fields. Its XML content is only what Tool_Base_Standard binds, under the
     * TOOL_AGDA_GEOOFFICE_ONLINE element name.
     */
    private static final long serialVersionUID = 44441L;

}
