package net.opengis.ogc_csw;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for binary_logic_op complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="binary_logic_op">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.opengis.net/ogc}generic_op">
 *       &lt;sequence maxOccurs="unbounded">
 *         &lt;element ref="{http://www.opengis.net/ogc}GENERIC_OP" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "binary_logic_op", propOrder = {
    "generic_OPS"
})
@XmlSeeAlso({
    // Registers the two concrete logic subclasses so the JAXB context can map And and Or elements
    // to them.
    And_Op.class,
    Or_Op.class
})
public class Binary_Logic_Op
    extends Generic_Op
{

    // Element reference with JAXBElement wrappers, so each entry keeps the element name it was
    // read under. The operator type comes from that name, not from the Java class alone. Any
    // element in the GENERIC_OP substitution group may appear here.
    @XmlElementRef(name = "GENERIC_OP", namespace = "http://www.opengis.net/ogc", type = JAXBElement.class, required = false)
    protected List<JAXBElement<? extends Generic_Op>> generic_OPS;

    /**
     * Gets the value of the generic_OPS property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the generic_OPS property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGENERIC_OPS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link Generic_Op }{@code >}
     * {@link JAXBElement }{@code <}{@link Is_Null_Op }{@code >}
     * {@link JAXBElement }{@code <}{@link Is_Between_Op }{@code >}
     * {@link JAXBElement }{@code <}{@link Bbox_Op }{@code >}
     * {@link JAXBElement }{@code <}{@link Binary_Logic_Op }{@code >}
     * {@link JAXBElement }{@code <}{@link Is_Equal_Op }{@code >}
     * {@link JAXBElement }{@code <}{@link Is_Not_Equal_Op }{@code >}
     * {@link JAXBElement }{@code <}{@link Binary_Comparison_Op }{@code >}
     * {@link JAXBElement }{@code <}{@link Is_Like_Op }{@code >}
     * {@link JAXBElement }{@code <}{@link Is_Less_Than_Op }{@code >}
     * {@link JAXBElement }{@code <}{@link Is_Greater_Than_Op }{@code >}
     * {@link JAXBElement }{@code <}{@link Is_Less_Than_Or_Equal_Op }{@code >}
     * {@link JAXBElement }{@code <}{@link Is_Greater_Than_Or_Equal_Op }{@code >}
     * 
     * 
     */
    public List<JAXBElement<? extends Generic_Op>> getGENERIC_OPS() {
        // Created lazily so an object with no children keeps a null field and writes no elements.
        // The getter never returns null; callers add to the returned list directly.
        if (generic_OPS == null) {
            generic_OPS = new ArrayList<>();
        }
        return this.generic_OPS;
    }

}
