/*
 * Maps the PRINT_COMMUNITY_LOGO XML element onto a print text-element field. It adds only a fixed
 * technical field name; any other state comes from Print_Textelement_Field.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "print_community_logo")
@XmlRootElement(name = "PRINT_COMMUNITY_LOGO")
public class PRINT_COMMUNITY_LOGO_Config extends Print_Textelement_Field implements Serializable {
    private static final long serialVersionUID = 44441L;

    /**
     * Being static final, the name is the same for every instance and no setter can change it. It
     * differs from the company-logo class only in this value.
     */
    @XmlAttribute(name = "technical_name_field")
    public static final String TECHNICAL___NAME___FIELD = "community_logo";

}
