/*
 * Maps the PRINT_CREATEDAT XML element onto a print text element. It adds fixed technical names
 * for a caption and a value, plus one optional flag read with a false default.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "print_createdat")
@XmlRootElement(name = "PRINT_CREATEDAT")
public class PRINT_CREATEDAT_Config extends Print_Textelement implements Serializable {
    private static final long serialVersionUID = 44441L;

    /**
     * Unlike the logo classes, this element carries two class-wide names, one for its caption and
     * one for its value.
     */
    @XmlAttribute(name = "technical_name_caption")
    public static final String TECHNICAL___NAME___CAPTION = "createdat_caption";
    @XmlAttribute(name = "technical_name_field")
    public static final String TECHNICAL___NAME___FIELD = "createdat_value";
    /**
     * Boxed so that an absent attribute stays null after unmarshalling and is not forced to a
     * value.
     */
    @XmlAttribute(name = "user_changeable")
    protected Boolean user_Changeable;

    /**
     * Gets the value of the user_Changeable property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isUser_Changeable() {
        // A missing attribute counts as not changeable. For example, an element without
        // user_changeable reads as false here.
        if (user_Changeable == null) {
            return false;
        } else {
            return user_Changeable;
        }
    }

    /**
     * Sets the value of the user_Changeable property.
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
