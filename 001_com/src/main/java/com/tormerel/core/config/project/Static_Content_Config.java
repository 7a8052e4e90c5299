package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Binds RESOURCE_BUNDLE content to the static_content root element; adds no fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "static_content")
public class Static_Content_Config
    extends RESOURCE_BUNDLE
    implements Serializable
{

    /**
     * Only RESOURCE_BUNDLE's state is serialized for this class, and this UID guards that form.
     */
    private static final long serialVersionUID = 44441L;

}
