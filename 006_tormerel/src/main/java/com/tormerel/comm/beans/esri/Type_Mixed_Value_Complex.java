package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Type definition for mixed values that can be represented as either a simple or a complex value 
 * 
 * <p>Java class for type_mixed_value_complex complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_mixed_value_complex", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "simple",
    "complex"
})
@XmlSeeAlso({
    // @XmlSeeAlso registers these subclasses so that an xsi:type in the input can choose the
    // concrete class. A subclass left off this list cannot be produced by unmarshalling through
    // this type.
    Type_Gp_Value_String.class,
    Type_Gp_Value_Linearunit.class,
    Type_Gp_Value_Featurerecordset.class,
    Type_Gp_Value_Featurecollection.class,
    Type_Gp_Value_Recordset.class,
    Type_Gp_Value_Datafile.class,
    Type_Gp_Value_Rasterdata.class
})
public abstract class Type_Mixed_Value_Complex
    extends AJAXBBean
{

    // simple and complex are both Object and both optional. Nothing here prevents both being set,
    // or neither.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Object simple;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Object complex;

    /**
     * Gets the value of the simple property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getSimple() {
        // The runtime type depends on the input. An element with no known xsi:type comes back as a
        // DOM Element.
        return simple;
    }

    /**
     * Sets the value of the simple property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setSimple(Object value) {
        this.simple = value;
    }

    /**
     * Gets the value of the complex property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getComplex() {
        // Cast only after an instanceof check, for the same reason as getSimple.
        return complex;
    }

    /**
     * Sets the value of the complex property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setComplex(Object value) {
        this.complex = value;
    }

}
