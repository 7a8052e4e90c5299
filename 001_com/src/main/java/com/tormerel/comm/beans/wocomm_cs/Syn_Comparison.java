package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Shared base of the SYN_*_Client comparison types. Only p is a child element; every other field
 * is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_comparison", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Syn_Comparison extends Syn_Filter {

    @XmlAttribute(name = "big_input_list")
    protected String BIG_INPUT_LIST;
    @XmlAttribute(name = "hierarchical_pos")
    protected String hierarchical_Pos;
    @XmlAttribute(name = "input_list_advanced")
    protected String INPUT_LIST_ADVANCED;
    @XmlAttribute(name = "params")
    protected String PARAMS;
    /**
     * Repeated p elements in document order, kept as strings with no parsing.
     */
    @XmlElement(name = "p")
    protected List<String> PS;
    @XmlAttribute(name = "ref_attr")
    protected String ref_Attr;
    @XmlAttribute(name = "ref_searchfield")
    protected String ref_Searchfield;
    /**
     * Nullable. Unlike negate in Syn_Filter, the getter returns the raw Boolean, so callers must
     * handle null.
     */
    @XmlAttribute(name = "valmustbe")
    protected Boolean valmustbe;

    public String getBIG_INPUT_LIST() {
        return BIG_INPUT_LIST;
    }

    public void setBIG_INPUT_LIST(String value) {
        this.BIG_INPUT_LIST = value;
    }

    public String getHierarchical_Pos() {
        return hierarchical_Pos;
    }

    public void setHierarchical_Pos(String value) {
        this.hierarchical_Pos = value;
    }

    public String getINPUT_LIST_ADVANCED() {
        return INPUT_LIST_ADVANCED;
    }

    public void setINPUT_LIST_ADVANCED(String value) {
        this.INPUT_LIST_ADVANCED = value;
    }

    public String getPARAMS() {
        return PARAMS;
    }

    public void setPARAMS(String value) {
        this.PARAMS = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<String> getPS() {
        if (PS == null) {
            PS = new ArrayList<String>();
        }
        return this.PS;
    }

    public String getRef_Attr() {
        return ref_Attr;
    }

    public void setRef_Attr(String value) {
        this.ref_Attr = value;
    }

    public String getRef_Searchfield() {
        return ref_Searchfield;
    }

    public void setRef_Searchfield(String value) {
        this.ref_Searchfield = value;
    }

    public Boolean isValmustbe() {
        return valmustbe;
    }

    public void setValmustbe(Boolean value) {
        this.valmustbe = value;
    }

}
