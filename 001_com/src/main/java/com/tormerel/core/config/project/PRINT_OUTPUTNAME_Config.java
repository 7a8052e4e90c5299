/*
 * Holds the user_changeable XML attribute for the PRINT_OUTPUTNAME text element, bound by JAXB
 * field access on top of the inherited text element settings.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "print_output_name")
@XmlRootElement(name = "PRINT_OUTPUTNAME")
public class PRINT_OUTPUTNAME_Config extends Print_Textelement implements Serializable {

private static final long serialVersionUID = 44441L;
@XmlAttribute(name = "user_changeable")
protected Boolean user_Changeable; 


/**
 * A missing attribute reads as true, so the flag is on unless the XML says false; passing null to
 * the setter brings that default back.
 */
public boolean isUser_Changeable() {
    if (user_Changeable == null) {
        return true;
    } else {
        return user_Changeable;
    }
}


public void setUser_Changeable(Boolean value) {
    this.user_Changeable = value;
}

}
