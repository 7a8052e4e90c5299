package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Print tool settings, plus any number of TOOL_PRINT_FIELD children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_print_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_PRINT_Client extends AGui5Bean {

    @XmlAttribute(name = "extcallid")
    protected String extcallid;
    @XmlAttribute(name = "initial_template")
    protected String initial_Template;
    /**
     * Each item becomes its own TOOL_PRINT_FIELD element with no wrapper, and items are appended
     * in document order on read. An empty list writes no elements.
     */
    @XmlElement(name = "TOOL_PRINT_FIELD")
    protected List<TOOL_PRINT_FIELD_Client> TOOL_PRINT_FIELDS;

    public String getExtcallid() {
        return extcallid;
    }

    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    public String getInitial_Template() {
        return initial_Template;
    }

    public void setInitial_Template(String value) {
        this.initial_Template = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<TOOL_PRINT_FIELD_Client> getTOOL_PRINT_FIELDS() {
        if (TOOL_PRINT_FIELDS == null) {
            TOOL_PRINT_FIELDS = new ArrayList<TOOL_PRINT_FIELD_Client>();
        }
        return this.TOOL_PRINT_FIELDS;
    }

}
