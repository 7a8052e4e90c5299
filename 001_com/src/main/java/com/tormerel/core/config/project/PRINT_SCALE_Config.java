/*
 * Configures the PRINT_SCALE text element with two constant technical names, one for the caption
 * and one for the value field, plus an optional user_changeable attribute.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "print_scale")
@XmlRootElement(name = "PRINT_SCALE")
public class PRINT_SCALE_Config extends Print_Textelement implements Serializable {

private static final long serialVersionUID = 44441L;
@XmlAttribute(name = "technical_name_caption")
public static final String TECHNICAL___NAME___CAPTION = "scale_caption";
@XmlAttribute(name = "technical_name_field")
public static final String TECHNICAL___NAME___FIELD = "scale_value";
@XmlAttribute(name = "user_changeable")
protected Boolean user_Changeable; 


/**
 * Unlike the output name element, a missing attribute here reads as false, so the flag is off
 * unless the XML sets true explicitly.
 */
public boolean isUser_Changeable() {
    if (user_Changeable == null) {
        return false;
    } else {
        return user_Changeable;
    }
}


/**
 * Null clears the stored value and brings back the false default, and the field stays null when
 * marshalled.
 */
public void setUser_Changeable(Boolean value) {
    this.user_Changeable = value;
}

}
