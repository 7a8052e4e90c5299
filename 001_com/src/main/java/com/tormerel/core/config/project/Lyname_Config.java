/*
 * Binds the XML root element "lyname" through JAXB field access and adds no fields of its own to
 * what it inherits from RESOURCE_BUNDLE.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * MapDoc-SUB: LYNAME-Configurationparameter
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "lyname")
public class Lyname_Config extends RESOURCE_BUNDLE
        implements Serializable {

    /**
     * Fixed serial version; changing it makes Java deserialization reject instances serialized
     * under the old value.
     */
    private final static long serialVersionUID = 44441L;
}
