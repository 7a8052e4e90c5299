package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_tool_routing_parameter", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Tool_Routing_Parameter extends AGui5Bean {

    /**
     * The field names differ in casing from the attribute names. Only the annotation names count
     * for the XML, so fields can be renamed but these strings must stay.
     */
    @XmlAttribute(name = "control_type")
    protected String control_Type;
    @XmlAttribute(name = "default_value")
    protected String default_Value;
    /**
     * Holds a single string. This class does not split it into separate values.
     */
    @XmlAttribute(name = "listvalues")
    protected String listvalues;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "parameter_note")
    protected String parameter_Note;

    public String getControl_Type() {
        return control_Type;
    }

    public void setControl_Type(String value) {
        this.control_Type = value;
    }

    public String getDefault_Value() {
        return default_Value;
    }

    public void setDefault_Value(String value) {
        this.default_Value = value;
    }

    public String getListvalues() {
        return listvalues;
    }

    public void setListvalues(String value) {
        this.listvalues = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getParameter_Note() {
        return parameter_Note;
    }

    public void setParameter_Note(String value) {
        this.parameter_Note = value;
    }
}
