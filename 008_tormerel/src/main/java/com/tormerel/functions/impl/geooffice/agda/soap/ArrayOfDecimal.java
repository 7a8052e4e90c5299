package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for repeated decimal values. The values are kept as BigDecimal, so the precision of the
 * XML text is preserved.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfDecimal", propOrder = {
    "decimal"
})
public class ArrayOfDecimal {

    // With no @XmlElement name, the element is bound under the field name "decimal" exactly.
    // Renaming the field changes the XML it reads and writes.
    protected List<BigDecimal> decimal;

    /**
     * Gets the value of the decimal property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the decimal property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDecimal().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BigDecimal }
     *
     *
     */
    public List<BigDecimal> getDecimal() {
        // The list is created lazily, so callers get an empty list rather than null when no values
        // were sent.
        if (decimal == null) {
            decimal = new ArrayList<BigDecimal>();
        }
        return this.decimal;
    }

}
