package net.opengis.ogc_csw;

import com.tormerel.functions.geoserver.cache.CacheBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Scalar_CapabilitiesType complex type. Each member is optional; the arithmetic
 * operator list is kept as read, without a fixed structure.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Scalar_CapabilitiesType", propOrder = {
    "logicalOperators",
    "comparisonOperators",
    "arithmeticOperators"
})
public class Scalar_CapabilitiesType
    extends CacheBase
{

    // Any of the three may be missing and then reads as null, so callers check each before use.
    @XmlElement(name = "LogicalOperators")
    protected LogicalOperators logicalOperators;
    @XmlElement(name = "ComparisonOperators")
    protected ComparisonOperatorsType comparisonOperators;
    // Bound to Object, so JAXB keeps this content without mapping it to a class; callers must
    // check the runtime type before casting.
    @XmlElement(name = "ArithmeticOperators")
    protected Object arithmeticOperators;

    public LogicalOperators getLogicalOperators() {
        return logicalOperators;
    }

    public void setLogicalOperators(LogicalOperators value) {
        this.logicalOperators = value;
    }

    public ComparisonOperatorsType getComparisonOperators() {
        return comparisonOperators;
    }

    public void setComparisonOperators(ComparisonOperatorsType value) {
        this.comparisonOperators = value;
    }

    public Object getArithmeticOperators() {
        return arithmeticOperators;
    }

    public void setArithmeticOperators(Object value) {
        this.arithmeticOperators = value;
    }

}
