package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the ribbon_section_alias element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ribbon_section_alias")
public class Ribbon_Section_Alias_Config extends RESOURCE_BUNDLE implements Serializable {

    /**
     * All state comes from RESOURCE_BUNDLE. This class only binds the ribbon_section_alias element
     * to its own type.
     */
    private static final long serialVersionUID = 44441L;

}
