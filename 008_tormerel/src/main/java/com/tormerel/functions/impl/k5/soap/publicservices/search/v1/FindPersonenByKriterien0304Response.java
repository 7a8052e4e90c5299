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
 *         &lt;element name="FindPersonenByKriterien_03_04Result" type="{http://www.k-5.at/publicservices/search}FindPersonenByKriterienResponse_03_04" minOccurs="0"/>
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
    "findPersonenByKriterien0304Result"
})
@XmlRootElement(name = "FindPersonenByKriterien_03_04Response")
public class FindPersonenByKriterien0304Response {

    // Unlike its request, this response has its own 03_04 result type and does not reuse the 02_23
    // response.
    @XmlElementRef(name = "FindPersonenByKriterien_03_04Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindPersonenByKriterienResponse0304> findPersonenByKriterien0304Result;

    /**
     * Gets the value of the findPersonenByKriterien0304Result property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}
     *         {@link FindPersonenByKriterienResponse0304 }{@code >}
     * 
     */
    public JAXBElement<FindPersonenByKriterienResponse0304> getFindPersonenByKriterien0304Result() {
        // Null when the response had no result element; a nil element gives a wrapper whose value
        // is null.
        return findPersonenByKriterien0304Result;
    }

    /**
     * Sets the value of the findPersonenByKriterien0304Result property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}
     *            {@link FindPersonenByKriterienResponse0304 }{@code >}
     * 
     */
    public void setFindPersonenByKriterien0304Result(final JAXBElement<FindPersonenByKriterienResponse0304> value) {
        // Setting null omits the result element when marshalling.
        this.findPersonenByKriterien0304Result = value;
    }

}
