package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Binds RESOURCE_BUNDLE content to the servicename root element; adds no fields of its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "servicename")
public class Servicename_Config
    extends RESOURCE_BUNDLE
    implements Serializable
{

    /**
     * Declared explicitly so that adding a field here does not alter a computed UID and break
     * older streams.
     */
    private static final long serialVersionUID = 44441L;

}
