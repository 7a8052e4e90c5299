package com.tormerel.core.config.project;

import com.tormerel.core.config.ProjectConfigParameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;

/**
 * Binds to the DYNAMIC_FIELD element. Fields are read and written directly, so the propOrder
 * entries name Java fields, not XML element names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dynamic_field", propOrder = {
    "dynamic_Field_Caption",
    "textelement_Field"
})
@XmlRootElement(name = "DYNAMIC_FIELD")
public class DYNAMIC_FIELD_Config extends ProjectConfigParameter implements Serializable
{
	// The same serialVersionUID is shared by every config class in this package.
	private static final long serialVersionUID = 44441L;
    @XmlElement(name = "dynamic_field_caption", required = true)
    protected Dynamic_Field_Caption_Config dynamic_Field_Caption;
    @XmlElement(name = "textelement_field")
    protected Textelement_Field_Config textelement_Field;
    @XmlAttribute(name = "technical_name_field", required = true)
    protected String technical_Name_Field;
    @XmlAttribute(name = "user_changeable")
    protected Boolean user_Changeable;
    @XmlAttribute(name = "optional")
    protected Boolean optional;
    // Held as Object through AnySimpleTypeAdapter because the schema types this attribute as
    // anySimpleType, so callers cannot assume a particular Java type.
    @XmlAttribute(name = "ref_protocolfield")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Protocolfield;
    // Null when the RowID attribute is absent; no default is substituted.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the dynamic_Field_Caption property.
     * 
     * @return
     *     possible object is
     *     {@link Dynamic_Field_Caption_Config }
     *     
     */
    public Dynamic_Field_Caption_Config getDynamic_Field_Caption() {
        return dynamic_Field_Caption;
    }

    /**
     * Sets the value of the dynamic_Field_Caption property.
     * 
     * @param value
     *     allowed object is
     *     {@link Dynamic_Field_Caption_Config }
     *     
     */
    public void setDynamic_Field_Caption(Dynamic_Field_Caption_Config value) {
        this.dynamic_Field_Caption = value;
    }

    /**
     * Gets the value of the textelement_Field property.
     * 
     * @return
     *     possible object is
     *     {@link Textelement_Field_Config }
     *     
     */
    public Textelement_Field_Config getTextelement_Field() {
        return textelement_Field;
    }

    /**
     * Sets the value of the textelement_Field property.
     * 
     * @param value
     *     allowed object is
     *     {@link Textelement_Field_Config }
     *     
     */
    public void setTextelement_Field(Textelement_Field_Config value) {
        this.textelement_Field = value;
    }

    /**
     * Gets the value of the technical_Name_Field property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTechnical_Name_Field() {
        return technical_Name_Field;
    }

    /**
     * Sets the value of the technical_Name_Field property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTechnical_Name_Field(String value) {
        this.technical_Name_Field = value;
    }

    /**
     * Gets the value of the user_Changeable property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isUser_Changeable() {
        // An absent user_changeable attribute reads as true, so a field is changeable unless it is
        // explicitly disabled. The setter still stores null, which keeps the attribute out of the
        // marshalled XML.
        if (user_Changeable == null) {
            return true;
        } else {
            return user_Changeable;
        }
    }

    /**
     * Sets the value of the user_Changeable property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUser_Changeable(Boolean value) {
        this.user_Changeable = value;
    }

    /**
     * Gets the value of the optional property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isOptional() {
        // An absent optional attribute reads as false, so a field is mandatory unless it is marked
        // optional.
        if (optional == null) {
            return false;
        } else {
            return optional;
        }
    }

    /**
     * Sets the value of the optional property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setOptional(Boolean value) {
        this.optional = value;
    }

    /**
     * Gets the value of the ref_Protocolfield property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Protocolfield() {
        return ref_Protocolfield;
    }

    /**
     * Sets the value of the ref_Protocolfield property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Protocolfield(Object value) {
        this.ref_Protocolfield = value;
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
