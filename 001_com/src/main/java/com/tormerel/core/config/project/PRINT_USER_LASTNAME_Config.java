/*
 * Configures the PRINT_USER_LASTNAME text element, whose technical names use the sur_name wording,
 * together with an optional user_changeable attribute bound by JAXB.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PRINT_USER_LASTNAME")
@XmlRootElement(name = "PRINT_USER_LASTNAME")
public class PRINT_USER_LASTNAME_Config extends Print_Textelement implements Serializable  {
private static final long serialVersionUID = 44441L;
@XmlAttribute(name = "technical_name_caption")
public static final String TECHNICAL___NAME___CAPTION = "user_sur_name_caption";
@XmlAttribute(name = "technical_name_field")
public static final String TECHNICAL___NAME___FIELD = "user_sur_name_value";
@XmlAttribute(name = "user_changeable")
protected Boolean user_Changeable; 


/**
 * A null field, whether from a missing attribute or a null set, gives false. Any stored Boolean is
 * returned as it is.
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
