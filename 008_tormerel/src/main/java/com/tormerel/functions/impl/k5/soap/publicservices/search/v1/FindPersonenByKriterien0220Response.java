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
 *         &lt;element name="FindPersonenByKriterien_02_20Result" type="{http://www.k-5.at/publicservices/search}FindPersonenByKriterienResponse_02_20" minOccurs="0"/>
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
    "findPersonenByKriterien0220Result"
})
@XmlRootElement(name = "FindPersonenByKriterien_02_20Response")
public class FindPersonenByKriterien0220Response {

    // The underscored element name is fixed by this annotation and must match the service's
    // response for the 02_20 operation.
    @XmlElementRef(name = "FindPersonenByKriterien_02_20Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindPersonenByKriterienResponse0220> findPersonenByKriterien0220Result;

    /**
     * Gets the value of the findPersonenByKriterien0220Result property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}
     *         {@link FindPersonenByKriterienResponse0220 }{@code >}
     * 
     */
    public JAXBElement<FindPersonenByKriterienResponse0220> getFindPersonenByKriterien0220Result() {
        // Null when the response carried no result element; a nil element gives a wrapper whose
        // value is null.
        return findPersonenByKriterien0220Result;
    }

    /**
     * Sets the value of the findPersonenByKriterien0220Result property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}
     *            {@link FindPersonenByKriterienResponse0220 }{@code >}
     * 
     */
    public void setFindPersonenByKriterien0220Result(final JAXBElement<FindPersonenByKriterienResponse0220> value) {
        // Setting null leaves the result element out when marshalling.
        this.findPersonenByKriterien0220Result = value;
    }

}
