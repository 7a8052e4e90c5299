package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FindPersonenByKriterien_02_02Result" type="{http://www.k-5.at/publicservices/search}FindPersonenByKriterienResponse_02_02" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "findPersonenByKriterien0202Result"
})
@XmlRootElement(name = "FindPersonenByKriterien_02_02Response")
public class FindPersonenByKriterien0202Response {

    // The wire name keeps the underscores of the 02_02 operation, and this annotation, not the
    // field name, fixes it.
    @XmlElementRef(name = "FindPersonenByKriterien_02_02Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindPersonenByKriterienResponse0202> findPersonenByKriterien0202Result;

    /**
     * Gets the value of the findPersonenByKriterien0202Result property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}
     *         {@link FindPersonenByKriterienResponse0202 }{@code >}
     * 
     */
    public JAXBElement<FindPersonenByKriterienResponse0202> getFindPersonenByKriterien0202Result() {
        // Null when the result element was missing; a nil element gives a JAXBElement holding
        // null.
        return findPersonenByKriterien0202Result;
    }

    /**
     * Sets the value of the findPersonenByKriterien0202Result property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}
     *            {@link FindPersonenByKriterienResponse0202 }{@code >}
     * 
     */
    public void setFindPersonenByKriterien0202Result(final JAXBElement<FindPersonenByKriterienResponse0202> value) {
        // Setting null omits the result element from the marshalled XML entirely.
        this.findPersonenByKriterien0202Result = value;
    }

}
