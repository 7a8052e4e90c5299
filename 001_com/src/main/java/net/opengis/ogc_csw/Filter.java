package net.opengis.ogc_csw;

import com.tormerel.functions.geoserver.cache.CacheBase;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for filter complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "filter", propOrder = {
    "generic_OP"
})
@XmlRootElement(name = "Filter")
public class Filter extends CacheBase {

    // Holds a single root operator wrapped in JAXBElement so its element name is kept on round
    // trips. Null means the filter has no condition. Nested conditions go through a logic
    // operator's child list.
    @XmlElementRef(name = "GENERIC_OP", namespace = "http://www.opengis.net/ogc", type = JAXBElement.class, required = false)
    protected JAXBElement<? extends Generic_Op> generic_OP;

    /**
     * Gets the value of the generic_OP property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Is_Null_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Is_Between_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Bbox_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Binary_Logic_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Is_Equal_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Is_Not_Equal_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Binary_Comparison_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Is_Like_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Is_Less_Than_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Is_Greater_Than_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Is_Less_Than_Or_Equal_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Is_Greater_Than_Or_Equal_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Generic_Op }{@code >}
     *     
     */
    public JAXBElement<? extends Generic_Op> getGENERIC_OP() {
        // May return null when the Filter element was empty. Use getValue on the wrapper to reach
        // the operator and getName to see which element it was.
        return generic_OP;
    }

    /**
     * Sets the value of the generic_OP property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Is_Null_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Is_Between_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Bbox_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Binary_Logic_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Is_Equal_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Is_Not_Equal_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Binary_Comparison_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Is_Like_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Is_Less_Than_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Is_Greater_Than_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Is_Less_Than_Or_Equal_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Is_Greater_Than_Or_Equal_Op }{@code >}
     *     {@link JAXBElement }{@code <}{@link Generic_Op }{@code >}
     *     
     */
    public void setGENERIC_OP(JAXBElement<? extends Generic_Op> value) {
        // The wrapper's element name decides what is written on output, so it must match the
        // operator it carries.
        this.generic_OP = value;
    }

}
