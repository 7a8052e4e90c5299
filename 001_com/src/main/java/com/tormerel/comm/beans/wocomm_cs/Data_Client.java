package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "data_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Data_Client extends AGui5Bean {

    /**
     * With lax set, a child whose name matches an element known to the JAXB context becomes that
     * bean. Any other child is kept as a DOM Element, so entries can be of either kind.
     */
    @XmlAnyElement(lax = true)
    protected List<Object> anies;
    @XmlAttribute(name = "jsxid")
    protected String jsxid;

    /**
     * Live list of the foreign elements: created on first access, changes to it change this bean.
     */
    public List<Object> getAnies() {
        if (anies == null) {
            anies = new ArrayList<Object>();
        }
        return this.anies;
    }

    public String getJsxid() {
        return jsxid;
    }

    public void setJsxid(String value) {
        this.jsxid = value;
    }

}
