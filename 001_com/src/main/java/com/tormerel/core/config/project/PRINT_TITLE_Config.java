/*
 * Configures the PRINT_TITLE text element with constant caption and field technical names and
 * three optional flags. Each getter maps a missing attribute to a default: true for
 * user_changeable and false for both append flags.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "print_title")
@XmlRootElement(name = "PRINT_TITLE")
public class PRINT_TITLE_Config extends Print_Textelement implements Serializable {

private static final long serialVersionUID = 44441L;
@XmlAttribute(name = "technical_name_caption")
public static final String TECHNICAL___NAME___CAPTION = "title_caption";
@XmlAttribute(name = "technical_name_field")
public static final String TECHNICAL___NAME___FIELD = "title_value";
@XmlAttribute(name = "user_changeable")
protected Boolean user_Changeable;
@XmlAttribute(name = "append_project_name")
protected Boolean append_Project_Name;
@XmlAttribute(name = "append_mapview_name")
protected Boolean append_Mapview_Name; 


/**
 * On by default, like the output name element and unlike the scale and user contact elements.
 */
public boolean isUser_Changeable() {
    if (user_Changeable == null) {
        return true;
    } else {
        return user_Changeable;
    }
}


/**
 * Null clears the attribute and brings back the true default.
 */
public void setUser_Changeable(Boolean value) {
    this.user_Changeable = value;
}


/**
 * A missing append_project_name reads as false, so only an explicit true enables it.
 */
public boolean isAppend_Project_Name() {
    if (append_Project_Name == null) {
        return false;
    } else {
        return append_Project_Name;
    }
}


public void setAppend_Project_Name(Boolean value) {
    this.append_Project_Name = value;
}


/**
 * Follows the same rule as append_project_name. The two flags are read independently, so both can
 * be true at once.
 */
public boolean isAppend_Mapview_Name() {
    if (append_Mapview_Name == null) {
        return false;
    } else {
        return append_Mapview_Name;
    }
}


public void setAppend_Mapview_Name(Boolean value) {
    this.append_Mapview_Name = value;
}

}
