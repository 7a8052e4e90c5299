package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the MAPSERVICE_PROPERTIES element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "MAPSERVICE_PROPERTIES")
public class MAPSERVICE_PROPERTIES_Config extends Mapservice_Properties implements Serializable {

    /**
     * Adds no fields; only the root element name MAPSERVICE_PROPERTIES is added to the inherited
     * Mapservice_Properties binding.
     */
    private static final long serialVersionUID = 44441L;

}
