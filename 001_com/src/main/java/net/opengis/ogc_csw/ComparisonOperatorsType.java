package net.opengis.ogc_csw;

import com.tormerel.functions.geoserver.cache.CacheBase;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ComparisonOperatorsType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ComparisonOperatorsType", propOrder = {
    "comparisonOperators"
})
public class ComparisonOperatorsType extends CacheBase {

    // Marked required, but an empty list is still accepted and marshals to no elements.
    @XmlElement(name = "ComparisonOperator", required = true)
    @XmlSchemaType(name = "string")
    protected List<ComparisonOperatorType> comparisonOperators;

    /**
     * Gets the value of the comparisonOperators property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the comparisonOperators property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getComparisonOperators().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ComparisonOperatorType }
     * 
     * 
     */
    public List<ComparisonOperatorType> getComparisonOperators() {
        // Lazily created; this getter never returns null, and the returned list is the live field,
        // not a copy.
        if (comparisonOperators == null) {
            comparisonOperators = new ArrayList<>();
        }
        return this.comparisonOperators;
    }

}
