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
 * Maps the ROUTING_PARAMETER element. With FIELD access, JAXB binds the annotated fields directly,
 * so renaming a field does not change the XML, but changing an annotation name does.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "parameter_Note"
})
@XmlRootElement(name = "ROUTING_PARAMETER")
public class ROUTING_PARAMETER_Config extends LocalizedConfigParameter implements Serializable {
    
    // All the routing config classes share this serialVersionUID value. Changing it breaks
    // deserialization of instances serialized earlier.
    private static final long serialVersionUID = 44441L;
    // The XML element is lower-case "parameter_note". It must match the entry in propOrder, which
    // refers to the Java field name, not the element name.
    @XmlElement(name = "parameter_note")
    protected Parameter_Note_Config parameter_Note;
    // Marked required, but JAXB does not enforce this on unmarshal without schema validation. A
    // missing attribute simply leaves the field null.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Marked required. The value must be a literal of Routing_Parameter_Control_Type_List, and an
    // unknown value typically unmarshals to null.
    @XmlAttribute(name = "control_type", required = true)
    protected Routing_Parameter_Control_Type_List control_Type;
    // Kept as one raw string and never split or parsed here.
    @XmlAttribute(name = "listvalues")
    protected String listvalues;
    @XmlAttribute(name = "default_value")
    protected String default_Value;
    // The field is static final, and JAXB does not bind static fields under FIELD access. So this
    // annotation neither reads nor writes a "lic" attribute.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    // Null when the RowID attribute is absent, so callers must not unbox it without a check.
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
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }
    
    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }
    
    /**
     * Gets the value of the control_Type property.
     * 
     * @return
     *     possible object is
     *     {@link Routing_Parameter_Control_Type_List }
     *     
     */
    public Routing_Parameter_Control_Type_List getControl_Type() {
        return control_Type;
    }
    
    /**
     * Sets the value of the control_Type property.
     * 
     * @param value
     *     allowed object is
     *     {@link Routing_Parameter_Control_Type_List }
     *     
     */
    public void setControl_Type(Routing_Parameter_Control_Type_List value) {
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
