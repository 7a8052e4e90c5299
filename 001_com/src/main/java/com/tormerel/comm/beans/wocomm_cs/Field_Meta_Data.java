package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Attribute_Type;
import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * columnsize and sortorder are boxed and null when absent, so unboxing either without a check
 * throws NullPointerException. Nothing here limits their range.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "field_meta_data", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Field_Meta_Data extends AGui5Bean {

    @XmlAttribute(name = "alias")
    protected String alias;
    @XmlAttribute(name = "columnsize")
    protected Integer columnsize;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "sortorder")
    protected Integer sortorder;
    /**
     * Typed by an enum from the wogui_5 package rather than a string.
     */
    @XmlAttribute(name = "type")
    protected Enum_Gui5_Attribute_Type type;
    /**
     * The lower-case field externalapp still maps to element EXTERNALAPP, since field binding
     * takes the name from the annotation. The accessors use the upper-case spelling.
     */
    @XmlElement(name = "EXTERNALAPP")
    protected EXTERNALAPP_Client externalapp;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    public Integer getColumnsize() {
        return columnsize;
    }

    public void setColumnsize(Integer value) {
        this.columnsize = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public Integer getSortorder() {
        return sortorder;
    }

    public void setSortorder(Integer value) {
        this.sortorder = value;
    }

    public Enum_Gui5_Attribute_Type getType() {
        return type;
    }

    public void setType(Enum_Gui5_Attribute_Type value) {
        this.type = value;
    }

    public EXTERNALAPP_Client getEXTERNALAPP() {
        return externalapp;
    }

    public void setEXTERNALAPP(EXTERNALAPP_Client value) {
        this.externalapp = value;
    }
}
