package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A free-form text element. Unlike the PRINT_GROUP_* classes, its technical names are per-instance
 * attributes and not constants.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "print_generic_element")
@XmlRootElement(name = "PRINT_GENERIC_ELEMENT")
public class PRINT_GENERIC_ELEMENT_Config
        extends Print_Textelement
    implements Serializable{

	private static final long serialVersionUID = 44441L;
	@XmlAttribute(name = "technical_name_caption")
    protected String technical_Name_Caption;
    /**
     * The field name is required by the schema, but nothing here enforces it. An object built in
     * code can still hold null.
     */
    @XmlAttribute(name = "technical_name_field", required = true)
    protected String technical_Name_Field;
    @XmlAttribute(name = "user_changeable")
    protected Boolean user_Changeable;
 

    /**
     * Ruft den Wert der technical_Name_Caption-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTechnical_Name_Caption() {
        return technical_Name_Caption;
    }

    /**
     * Legt den Wert der technical_Name_Caption-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTechnical_Name_Caption(String value) {
        this.technical_Name_Caption = value;
    }

    /**
     * Ruft den Wert der technical_Name_Field-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTechnical_Name_Field() {
        return technical_Name_Field;
    }

    /**
     * Legt den Wert der technical_Name_Field-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTechnical_Name_Field(String value) {
        this.technical_Name_Field = value;
    }

    /**
     * Ruft den Wert der user_Changeable-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isUser_Changeable() {
        // Generic elements are changeable by default. This is the reverse of the PRINT_GROUP_* and
        // PRINT_ORG* elements, which default to false.
        if (user_Changeable == null) {
            return true;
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
        this.user_Changeable = value;
    }

}
