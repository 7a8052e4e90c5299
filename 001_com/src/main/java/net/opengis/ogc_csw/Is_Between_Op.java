package net.opengis.ogc_csw;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for is_between_op complex type: the property lies between the lower and the
 * upper boundary, both inclusive.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "is_between_op", propOrder = {
    "propertyName",
    "lowerBoundary",
    "upperBoundary"
})
public class Is_Between_Op
    extends Generic_Op
{

    // The three elements are written in this order; the boundaries are kept as text and are not
    // parsed or compared here.
    @XmlElement(name = "PropertyName", required = true)
    protected String propertyName;
    @XmlElement(name = "LowerBoundary", required = true)
    protected String lowerBoundary;
    @XmlElement(name = "UpperBoundary", required = true)
    protected String upperBoundary;

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String value) {
        this.propertyName = value;
    }

    public String getLowerBoundary() {
        return lowerBoundary;
    }

    public void setLowerBoundary(String value) {
        this.lowerBoundary = value;
    }

    public String getUpperBoundary() {
        return upperBoundary;
    }

    public void setUpperBoundary(String value) {
        this.upperBoundary = value;
    }

}
