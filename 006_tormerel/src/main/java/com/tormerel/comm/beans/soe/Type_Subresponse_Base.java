package com.tormerel.comm.beans.soe;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Sgc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for type_subresponse_base complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_base", propOrder = {
        "time",
        "error"
}, namespace = "http://www.tormerel.com/schemas/ags_rest_soe")
@XmlSeeAlso({
        // Lets JAXB and AJSONField.getSubtypes reach the concrete subclass, since this type is
        // abstract.
        Type_Subresponse_Sgc.class
})
public abstract class Type_Subresponse_Base extends AJAXBBean {

    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_soe")
    protected Type_Time time;
    // Element order is fixed by propOrder: time, then error.
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_soe")
    protected Type_Error error;
    // Required by the schema, but nothing here enforces it when a bean is built in code.
    @XmlAttribute(name = "syn_id_subresponse", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String syn_Id_Subresponse;

    /**
     * Gets the value of the time property.
     *
     * @return
     *     possible object is
     *     {@link Type_Time }
     *
     */
    public Type_Time getTime() {
        return time;
    }

    /**
     * Sets the value of the time property.
     *
     * @param value
     *     allowed object is
     *     {@link Type_Time }
     *
     */
    public void setTime(Type_Time value) {
        this.time = value;
    }

    /**
     * Gets the value of the error property.
     *
     * @return
     *     possible object is
     *     {@link Type_Error }
     *
     */
    public Type_Error getError() {
        return error;
    }

    /**
     * Sets the value of the error property.
     *
     * @param value
     *     allowed object is
     *     {@link Type_Error }
     *
     */
    public void setError(Type_Error value) {
        this.error = value;
    }

    /**
     * Gets the value of the syn_Id_Subresponse property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSyn_Id_Subresponse() {
        return syn_Id_Subresponse;
    }

    /**
     * Sets the value of the syn_Id_Subresponse property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSyn_Id_Subresponse(String value) {
        this.syn_Id_Subresponse = value;
    }

}
