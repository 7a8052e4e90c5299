/*
 * Configures the PRINT_USER_EMAIL text element with constant technical names for its caption and
 * value fields and an optional user_changeable attribute read through a defaulting getter.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PRINT_USER_EMAIL")
@XmlRootElement(name = "PRINT_USER_EMAIL")
public class PRINT_USER_EMAIL_Config extends Print_Textelement implements Serializable  {
private static final long serialVersionUID = 44441L;
@XmlAttribute(name = "technical_name_caption")
public static final String TECHNICAL___NAME___CAPTION = "email_caption";
@XmlAttribute(name = "technical_name_field")
public static final String TECHNICAL___NAME___FIELD = "email_value";
@XmlAttribute(name = "user_changeable")
protected Boolean user_Changeable; 


/**
 * A missing attribute reads as false, so the flag is off unless the XML sets true. Passing null to
 * the setter restores that default.
 */
public boolean isUser_Changeable() {
    if (user_Changeable == null) {
        return false;
    } else {
        return user_Changeable;
    }
}


public void setUser_Changeable(Boolean value) {
    this.user_Changeable = value;
}

}
