package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_ADD_AGS_REST element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"ags_rest_list"})
@XmlRootElement(name = "TOOL_ADD_AGS_REST")
public class TOOL_ADD_AGS_REST_Config extends Tool_Base_Standard implements Serializable {

    private static final long serialVersionUID = 44441L;

    // Optional child. Null when the AGS_REST_LIST element is absent. propOrder refers to this
    // field by name.
    @XmlElement(name = "AGS_REST_LIST")
    protected AGS_REST_LIST_Config ags_rest_list;

    public AGS_REST_LIST_Config getAGS_REST_LIST() {
        return ags_rest_list;
    }

    public void setAGS_REST_LIST(AGS_REST_LIST_Config value) {
        this.ags_rest_list = value;
    }

}
