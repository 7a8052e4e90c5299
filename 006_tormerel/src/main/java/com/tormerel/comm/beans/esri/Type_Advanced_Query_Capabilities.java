package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Each capability is an optional XML attribute. With field access, JAXB reads and writes the
 * Boolean fields directly and never calls the is... getters, so their false default never reaches
 * the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_advanced_query_capabilities", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Advanced_Query_Capabilities extends AJAXBBean {

    /**
     * A wrapper type rather than boolean, so an absent attribute stays null and is left out again
     * on marshalling. A primitive field would always write false.
     */
    @XmlAttribute(name = "useStandardizedQueries")
    protected Boolean useStandardizedQueries;
    @XmlAttribute(name = "supportsStatistics")
    protected Boolean supportsStatistics;
    @XmlAttribute(name = "supportsOrderBy")
    protected Boolean supportsOrderBy;
    @XmlAttribute(name = "supportsDistinct")
    protected Boolean supportsDistinct;
    @XmlAttribute(name = "supportsPagination")
    protected Boolean supportsPagination;
    @XmlAttribute(name = "supportsTrueCurve")
    protected Boolean supportsTrueCurve;
    @XmlAttribute(name = "supportsReturningQueryExtent")
    protected Boolean supportsReturningQueryExtent;
    @XmlAttribute(name = "supportsQueryWithDistance")
    protected Boolean supportsQueryWithDistance;
    @XmlAttribute(name = "supportsSqlExpression")
    protected Boolean supportsSqlExpression;

    /**
     * Gets the value of the useStandardizedQueries property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isUseStandardizedQueries() {
        // An absent attribute (null) and an explicit false both read as false here, so this getter
        // cannot tell them apart.
        if (useStandardizedQueries == null) {
            return false;
        } else {
            return useStandardizedQueries;
        }
    }

    /**
     * Sets the value of the useStandardizedQueries property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseStandardizedQueries(Boolean value) {
        // Passing null drops the attribute from the marshalled output, and the getter then reports
        // false.
        this.useStandardizedQueries = value;
    }

    /**
     * Gets the value of the supportsStatistics property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSupportsStatistics() {
        // Same null-to-false mapping as isUseStandardizedQueries.
        if (supportsStatistics == null) {
            return false;
        } else {
            return supportsStatistics;
        }
    }

    /**
     * Sets the value of the supportsStatistics property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSupportsStatistics(Boolean value) {
        this.supportsStatistics = value;
    }

    /**
     * Gets the value of the supportsOrderBy property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSupportsOrderBy() {
        if (supportsOrderBy == null) {
            return false;
        } else {
            return supportsOrderBy;
        }
    }

    /**
     * Sets the value of the supportsOrderBy property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSupportsOrderBy(Boolean value) {
        this.supportsOrderBy = value;
    }

    /**
     * Gets the value of the supportsDistinct property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSupportsDistinct() {
        if (supportsDistinct == null) {
            return false;
        } else {
            return supportsDistinct;
        }
    }

    /**
     * Sets the value of the supportsDistinct property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSupportsDistinct(Boolean value) {
        this.supportsDistinct = value;
    }

    /**
     * Gets the value of the supportsPagination property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSupportsPagination() {
        // A missing supportsPagination attribute reads as false, exactly like an explicit false.
        if (supportsPagination == null) {
            return false;
        } else {
            return supportsPagination;
        }
    }

    /**
     * Sets the value of the supportsPagination property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSupportsPagination(Boolean value) {
        this.supportsPagination = value;
    }

    /**
     * Gets the value of the supportsTrueCurve property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSupportsTrueCurve() {
        if (supportsTrueCurve == null) {
            return false;
        } else {
            return supportsTrueCurve;
        }
    }

    /**
     * Sets the value of the supportsTrueCurve property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSupportsTrueCurve(Boolean value) {
        this.supportsTrueCurve = value;
    }

    /**
     * Gets the value of the supportsReturningQueryExtent property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSupportsReturningQueryExtent() {
        if (supportsReturningQueryExtent == null) {
            return false;
        } else {
            return supportsReturningQueryExtent;
        }
    }

    /**
     * Sets the value of the supportsReturningQueryExtent property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSupportsReturningQueryExtent(Boolean value) {
        this.supportsReturningQueryExtent = value;
    }

    /**
     * Gets the value of the supportsQueryWithDistance property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSupportsQueryWithDistance() {
        if (supportsQueryWithDistance == null) {
            return false;
        } else {
            return supportsQueryWithDistance;
        }
    }

    /**
     * Sets the value of the supportsQueryWithDistance property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSupportsQueryWithDistance(Boolean value) {
        this.supportsQueryWithDistance = value;
    }

    /**
     * Gets the value of the supportsSqlExpression property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSupportsSqlExpression() {
        // As with every capability getter here, this never returns null and never throws on a
        // missing attribute.
        if (supportsSqlExpression == null) {
            return false;
        } else {
            return supportsSqlExpression;
        }
    }

    /**
     * Sets the value of the supportsSqlExpression property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSupportsSqlExpression(Boolean value) {
        this.supportsSqlExpression = value;
    }

}
