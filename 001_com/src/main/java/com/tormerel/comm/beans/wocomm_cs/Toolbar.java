package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "toolbar", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Toolbar {

    @XmlAttribute(name = "tool_names")
    protected String tool_Names;

    public String getTool_Names() {
        return tool_Names;
    }

    public void setTool_Names(String value) {
        this.tool_Names = value;
    }

}
