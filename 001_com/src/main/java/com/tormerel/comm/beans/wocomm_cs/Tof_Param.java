package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Every member is an optional attribute, and an absent one stays null. Callers must check checked
 * before unboxing it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tof_param", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Tof_Param extends AGui5Bean {

    @XmlAttribute(name = "checked")
    protected Boolean checked;
    /**
     * The field name differs in case from the attribute "controltype" (as with "defaultvalue").
     * The annotation, not the field name, fixes the wire name.
     */
    @XmlAttribute(name = "controltype")
    protected Tof_Param_Type_List controlType;
    @XmlAttribute(name = "defaultvalue")
    protected String defaultValue;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "note")
    protected String note;
    /**
     * Kept as one unparsed string; this class never splits it into separate entries.
     */
    @XmlAttribute(name = "values")
    protected String values;

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean value) {
        this.checked = value;
    }

    public Tof_Param_Type_List getControlType() {
        return controlType;
    }

    public void setControlType(Tof_Param_Type_List value) {
        this.controlType = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String value) {
        this.note = value;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String value) {
        this.values = value;
    }

}
