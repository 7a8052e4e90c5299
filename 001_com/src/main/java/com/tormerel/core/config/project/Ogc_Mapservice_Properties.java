package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Ogc_Mapservice_Properties element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "Ogc_Mapservice_Properties")
public class Ogc_Mapservice_Properties extends Mapservice_Properties implements Serializable {

    /**
     * Adds no fields. It binds the inherited Mapservice_Properties fields under the
     * Ogc_Mapservice_Properties root element.
     */
    private static final long serialVersionUID = 44441L;

}
