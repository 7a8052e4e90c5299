package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Adds nothing to RESOURCE_BUNDLE except binding it to the selfieldalias root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "selfieldalias")
public class Selfieldalias_Config
    extends RESOURCE_BUNDLE
    implements Serializable
{

    /**
     * Fixed UID, so the stream stays compatible while RESOURCE_BUNDLE's fields are unchanged;
     * altering it rejects older streams.
     */
    private static final long serialVersionUID = 44441L;

}
