package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_comparison", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Syn_Comparison extends Syn_Filter {

    @XmlElement(name = "ps")
    protected List<String> PS;
    @XmlAttribute(name = "ref_attr")
    protected String ref_Attr;
    @XmlAttribute(name = "ref_searchfield")
    protected String ref_Searchfield;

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

}
