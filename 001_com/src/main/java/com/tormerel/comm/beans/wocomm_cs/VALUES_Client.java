package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB fills the fields directly. Renaming a field keeps the wire names, but
 * changing an annotation name breaks existing documents.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "values_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class VALUES_Client extends AGui5Bean {

    @XmlElement(name = "Data")
    protected Data_Client data;
    @XmlAttribute(name = "html")
    protected String HTML;
    /**
     * Null when the attribute is absent, which is not the same as false. Unboxing a null into a
     * boolean throws NullPointerException.
     */
    @XmlAttribute(name = "has_too_many_values")
    protected Boolean has_Too_Many_Values;
    @XmlAttribute(name = "ref_attr")
    protected String ref_Attr;
    @XmlAttribute(name = "ref_attr_reset")
    protected String ref_Attr_Reset;

    public Data_Client getData() {
        return data;
    }

    public void setData(Data_Client value) {
        this.data = value;
    }

    public String getHTML() {
        return HTML;
    }

    public void setHTML(String value) {
        this.HTML = value;
    }

    public Boolean getHas_Too_Many_Values() {
        return has_Too_Many_Values;
    }

    public void setHas_Too_Many_Values(Boolean value) {
        this.has_Too_Many_Values = value;
    }

    public String getRef_Attr() {
        return ref_Attr;
    }

    public void setRef_Attr(String value) {
        this.ref_Attr = value;
    }

    /**
     * The search fields that follow the requested one in a hierarchy of value lists, joined by "|":
     * the client resets them.
     */
    public String getRef_Attr_Reset() {
        return ref_Attr_Reset;
    }

    public void setRef_Attr_Reset(String value) {
        this.ref_Attr_Reset = value;
    }

}
