/*
 * Maps the PRINT_GROUP_DEPARTMENT XML element onto a Print_Textelement subclass through JAXB field
 * access. Because the caption and field technical names are class constants, only the
 * user_changeable flag differs between instances.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PRINT_GROUP_DEPARTMENT")
@XmlRootElement(name = "PRINT_GROUP_DEPARTMENT")
public class PRINT_GROUP_DEPARTMENT_Config
        extends Print_Textelement
    implements Serializable{

	private static final long serialVersionUID = 44441L;
	/**
	 * Static final means every instance shares this caption and field pair, and no setter can
	 * replace it.
	 */
	@XmlAttribute(name = "technical_name_caption")
    public static final String TECHNICAL___NAME___CAPTION = "user_department_caption";
    @XmlAttribute(name = "technical_name_field")
    public static final String TECHNICAL___NAME___FIELD = "user_department_value";
    @XmlAttribute(name = "user_changeable")
    protected Boolean user_Changeable;

    /**
     * Ruft den Wert der user_Changeable-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isUser_Changeable() {
        // When the attribute is absent the field stays null and the flag reads false, whereas
        // PRINT_GENERIC_ELEMENT_Config defaults it to true.
        if (user_Changeable == null) {
            return false;
        } else {
            return user_Changeable;
        }
    }

    /**
     * Legt den Wert der user_Changeable-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUser_Changeable(Boolean value) {
        // A null value clears the stored flag, and the getter then yields false.
        this.user_Changeable = value;
    }

}
