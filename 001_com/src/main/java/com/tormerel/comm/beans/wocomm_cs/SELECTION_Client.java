package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "selection_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SELECTION_Client extends AGui5Bean {

    /**
     * The Boolean attributes are null when absent, and unboxing such a null throws
     * NullPointerException, so test them with Boolean.TRUE.equals.
     */
    @XmlAttribute(name = "extedit")
    protected Boolean extEdit;
    /**
     * fidset is kept as raw attribute text; nothing here splits or validates it.
     */
    @XmlAttribute(name = "fidset")
    protected String fidset;
    /**
     * This field has the same name as its type. Inside this class the simple name GEOMETRY means
     * the field, so static members of the type need a qualified name.
     */
    @XmlElement(name = "GEOMETRY")
    protected GEOMETRY GEOMETRY;
    @XmlAttribute(name = "layerid")
    protected String layerid;
    @XmlAttribute(name = "m_processing")
    protected M_Processing m_Processing;
    @XmlAttribute(name = "mulitlayer_select")
    protected Boolean mulitlayer_Select;
    @XmlAttribute(name = "selection_type")
    protected Selection_Type_List selection_Type;

    public Boolean isExtEdit() {
        return extEdit;
    }

    public void setExtEdit(Boolean value) {
        this.extEdit = value;
    }

    public String getFidset() {
        return fidset;
    }

    public void setFidset(String value) {
        this.fidset = value;
    }

    public GEOMETRY getGEOMETRY() {
        return GEOMETRY;
    }

    public void setGEOMETRY(GEOMETRY value) {
        this.GEOMETRY = value;
    }

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String value) {
        this.layerid = value;
    }

    public M_Processing getM_Processing() {
        return m_Processing;
    }

    public void setM_Processing(M_Processing value) {
        this.m_Processing = value;
    }

    public Boolean isMulitlayer_Select() {
        return mulitlayer_Select;
    }

    public void setMulitlayer_Select(Boolean value) {
        this.mulitlayer_Select = value;
    }

    public Selection_Type_List getSelection_Type() {
        return selection_Type;
    }

    public void setSelection_Type(Selection_Type_List value) {
        this.selection_Type = value;
    }

}
