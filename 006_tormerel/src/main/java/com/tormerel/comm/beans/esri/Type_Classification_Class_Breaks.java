package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The class-breaks variant of Type_Classification_Definition. All of its own data are attributes,
 * so it adds no elements after the inherited baseSymbol and colorRamp.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_classification_class_breaks", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Classification_Class_Breaks extends Type_Classification_Definition {

    @XmlAttribute(name = "classificationField")
    protected String classificationField;
    @XmlAttribute(name = "classificationMethod")
    protected Enum_Classification_Method classificationMethod;
    /**
     * Integer rather than int, so a missing breakCount stays null. No bound is checked, so zero or
     * negative counts pass through unchanged.
     */
    @XmlAttribute(name = "breakCount")
    protected Integer breakCount;
    /**
     * A Float, unlike the Double values in the other beans. Widening to double is exact, but a
     * double assigned from elsewhere must be narrowed and may lose precision.
     */
    @XmlAttribute(name = "standardDeviationInterval")
    protected Float standardDeviationInterval;
    @XmlAttribute(name = "normalizationType")
    protected Enum_Normalization_Type normalizationType;
    /**
     * Nothing here ties this field to normalizationType, so either may be set without the other.
     */
    @XmlAttribute(name = "normalizationField")
    protected String normalizationField;

    /**
     * Gets the value of the classificationField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClassificationField() {
        return classificationField;
    }

    /**
     * Sets the value of the classificationField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClassificationField(String value) {
        this.classificationField = value;
    }

    /**
     * Gets the value of the classificationMethod property.
     * 
     * @return
     *     possible object is
     *     {@link Enum_Classification_Method }
     *     
     */
    public Enum_Classification_Method getClassificationMethod() {
        return classificationMethod;
    }

    /**
     * Sets the value of the classificationMethod property.
     * 
     * @param value
     *     allowed object is
     *     {@link Enum_Classification_Method }
     *     
     */
    public void setClassificationMethod(Enum_Classification_Method value) {
        this.classificationMethod = value;
    }

    /**
     * Gets the value of the breakCount property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getBreakCount() {
        // Returns null when the attribute is absent. Unboxing to int then throws
        // NullPointerException.
        return breakCount;
    }

    /**
     * Sets the value of the breakCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setBreakCount(Integer value) {
        this.breakCount = value;
    }

    /**
     * Gets the value of the standardDeviationInterval property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getStandardDeviationInterval() {
        return standardDeviationInterval;
    }

    /**
     * Sets the value of the standardDeviationInterval property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setStandardDeviationInterval(Float value) {
        this.standardDeviationInterval = value;
    }

    /**
     * Gets the value of the normalizationType property.
     * 
     * @return
     *     possible object is
     *     {@link Enum_Normalization_Type }
     *     
     */
    public Enum_Normalization_Type getNormalizationType() {
        return normalizationType;
    }

    /**
     * Sets the value of the normalizationType property.
     * 
     * @param value
     *     allowed object is
     *     {@link Enum_Normalization_Type }
     *     
     */
    public void setNormalizationType(Enum_Normalization_Type value) {
        this.normalizationType = value;
    }

    /**
     * Gets the value of the normalizationField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNormalizationField() {
        return normalizationField;
    }

    /**
     * Sets the value of the normalizationField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNormalizationField(String value) {
        this.normalizationField = value;
    }

}
