package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly, so these getters and setters are not used when reading or
 * writing XML, and the null defaults below apply only to Java callers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"parameter_Note", "parameter_Name"})
@XmlRootElement(name = "PARAMETER")
public class PARAMETER_Config extends LocalizedConfigParameter implements Serializable {
    private static final long serialVersionUID = 44441L;

    // propOrder lists the element fields in this order, so the note is written before the name,
    // whatever order the fields are declared in.
    @XmlElement(name = "parameter_note")
    protected Parameter_Note_Config parameter_Note;
    @XmlElement(name = "parameter_name")
    protected Parameter_Name_Config parameter_Name;
    // The schema marks this attribute as required, but the field is never checked here; it stays
    // null if the attribute is absent and the object was built in code.
    @XmlAttribute(name = "param_id", required = true)
    protected Filter_Parameter_Type_List param_Id;
    @XmlAttribute(name = "control_type", required = true)
    protected Filter_Control_Type_List control_Type;
    @XmlAttribute(name = "listvalues")
    protected String listvalues;
    @XmlAttribute(name = "default_value")
    protected String default_Value;
    @XmlAttribute(name = "default_checked")
    protected Boolean default_Checked;
    // This is a static final field, so it is not part of any instance's state; it holds the same
    // value for every object.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    // rowID has no default and stays null until it is set or read from XML.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the parameter_Note property.
     * 
     * @return
     *     possible object is
     *     {@link Parameter_Note_Config }
     *     
     */
    public Parameter_Note_Config getParameter_Note() {
        return parameter_Note;
    }

    /**
     * Sets the value of the parameter_Note property.
     * 
     * @param value
     *     allowed object is
     *     {@link Parameter_Note_Config }
     *     
     */
    public void setParameter_Note(Parameter_Note_Config value) {
        this.parameter_Note = value;
    }

    /**
     * Gets the value of the parameter_Name property.
     * 
     * @return
     *     possible object is
     *     {@link Parameter_Name_Config }
     *     
     */
    public Parameter_Name_Config getParameter_Name() {
        return parameter_Name;
    }

    /**
     * Sets the value of the parameter_Name property.
     * 
     * @param value
     *     allowed object is
     *     {@link Parameter_Name_Config }
     *     
     */
    public void setParameter_Name(Parameter_Name_Config value) {
        this.parameter_Name = value;
    }

    /**
     * Gets the value of the param_Id property.
     * 
     * @return
     *     possible object is
     *     {@link Filter_Parameter_Type_List }
     *     
     */
    public Filter_Parameter_Type_List getParam_Id() {
        return param_Id;
    }

    /**
     * Sets the value of the param_Id property.
     * 
     * @param value
     *     allowed object is
     *     {@link Filter_Parameter_Type_List }
     *     
     */
    public void setParam_Id(Filter_Parameter_Type_List value) {
        this.param_Id = value;
    }

    /**
     * Gets the value of the control_Type property.
     * 
     * @return
     *     possible object is
     *     {@link Filter_Control_Type_List }
     *     
     */
    public Filter_Control_Type_List getControl_Type() {
        return control_Type;
    }

    /**
     * Sets the value of the control_Type property.
     * 
     * @param value
     *     allowed object is
     *     {@link Filter_Control_Type_List }
     *     
     */
    public void setControl_Type(Filter_Control_Type_List value) {
        this.control_Type = value;
    }

    /**
     * Gets the value of the listvalues property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getListvalues() {
        return listvalues;
    }

    /**
     * Sets the value of the listvalues property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setListvalues(String value) {
        this.listvalues = value;
    }

    /**
     * Gets the value of the default_Value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefault_Value() {
        return default_Value;
    }

    /**
     * Sets the value of the default_Value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefault_Value(String value) {
        this.default_Value = value;
    }

    /**
     * Gets the value of the default_Checked property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDefault_Checked() {
        // An absent attribute reads as false, so callers cannot tell "not set" from "explicitly
        // false"; the raw null is still kept for marshalling.
        if (default_Checked == null) {
            return false;
        } else {
            return default_Checked;
        }
    }

    /**
     * Sets the value of the default_Checked property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDefault_Checked(Boolean value) {
        this.default_Checked = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
