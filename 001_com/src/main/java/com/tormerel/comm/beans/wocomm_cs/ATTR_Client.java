package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Attribute_Type;
import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly under FIELD access, so the getters and setters are not used during
 * marshalling. XML names come from the annotations, not from the Java field names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attr_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class ATTR_Client extends AGui5Bean {

    /**
     * Every attribute uses a boxed type, so each one can be absent. An unset field is left out on
     * marshal, and it stays null after unmarshalling a document without it.
     */
    @XmlAttribute(name = "columnsize")
    protected Integer columnsize;
    @XmlAttribute(name = "decimaldigitcount")
    protected Integer decimalDigitCount;
    @XmlElement(name = "EXTERNALAPP")
    protected EXTERNALAPP_Client EXTERNALAPP;
    @XmlAttribute(name = "id_attr")
    protected Long id_Attr;
    @XmlAttribute(name = "name")
    protected String name;
    /**
     * The wire text of this attribute is mapped through Enum_Gui5_Attribute_Type.
     */
    @XmlAttribute(name = "type")
    protected Enum_Gui5_Attribute_Type type;
    @XmlAttribute(name = "use_result_header")
    protected Boolean use_Result_Header;

    public Integer getColumnsize() {
        return columnsize;
    }

    public void setColumnsize(Integer value) {
        this.columnsize = value;
    }

    public Integer getDecimalDigitCount() {
        return decimalDigitCount;
    }

    public void setDecimalDigitCount(Integer value) {
        this.decimalDigitCount = value;
    }

    public EXTERNALAPP_Client getEXTERNALAPP() {
        return EXTERNALAPP;
    }

    public void setEXTERNALAPP(EXTERNALAPP_Client value) {
        this.EXTERNALAPP = value;
    }

    public Long getId_Attr() {
        return id_Attr;
    }

    public void setId_Attr(Long value) {
        this.id_Attr = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Enum_Gui5_Attribute_Type getType() {
        return type;
    }

    public void setType(Enum_Gui5_Attribute_Type value) {
        this.type = value;
    }

    public Boolean getUse_Result_Header() {
        return use_Result_Header;
    }

    public void setUse_Result_Header(Boolean value) {
        this.use_Result_Header = value;
    }

}
