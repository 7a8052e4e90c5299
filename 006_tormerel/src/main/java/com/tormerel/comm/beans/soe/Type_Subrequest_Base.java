package com.tormerel.comm.beans.soe;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.sgc.Type_Subrequest_Sgc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for type_subrequest_base complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_base", propOrder = {
        "time"
}, namespace = "http://www.tormerel.com/schemas/ags_rest_soe")
@XmlSeeAlso({
        // Lets JAXB and AJSONField.getSubtypes reach the concrete subclass, since this type is
        // abstract.
        Type_Subrequest_Sgc.class
})
public abstract class Type_Subrequest_Base extends AJAXBBean {

    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_soe")
    protected Type_Time time;
    // A null attribute means absent; getRecursion reports that as 0.
    @XmlAttribute(name = "recursion")
    protected Integer recursion;
    // Required by the schema, but nothing here enforces it when a bean is built in code.
    @XmlAttribute(name = "syn_id_subrequest", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String syn_Id_Subrequest;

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
     * Gets the value of the recursion property.
     *
     */
    public int getRecursion() {
        // Absent attribute reads as 0, so callers never unbox a null.
        if (this.recursion == null) {
            return 0;
        } else {
            return recursion;
        }
    }

    /**
     * Sets the value of the recursion property.
     *
     */
    public void setRecursion(Integer value) {
        this.recursion = value;
    }

    /**
     * Gets the value of the syn_Id_Subrequest property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSyn_Id_Subrequest() {
        return syn_Id_Subrequest;
    }

    /**
     * Sets the value of the syn_Id_Subrequest property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSyn_Id_Subrequest(String value) {
        this.syn_Id_Subrequest = value;
    }

}
