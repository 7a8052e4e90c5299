package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Each tool_name element becomes one string in document order. Duplicates are kept as they are.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "toolbar", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Toolbar extends AGui5Bean {

    @XmlElement(name = "tool_name")
    protected List<String> tool_Names;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<String> getTool_Names() {
        if (tool_Names == null) {
            tool_Names = new ArrayList<String>();
        }
        return this.tool_Names;
    }

}
