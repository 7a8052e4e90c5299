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
 *         &lt;element name="FindPersonenByKriterien_02_23Result" type="{http://www.k-5.at/publicservices/search}FindPersonenByKriterienResponse_02_23" minOccurs="0"/>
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
    "findPersonenByKriterien0223Result"
})
@XmlRootElement(name = "FindPersonenByKriterien_02_23Response")
public class FindPersonenByKriterien0223Response {

    // The underscored wire name for the 02_23 result is fixed here, independent of the Java field
    // name.
    @XmlElementRef(name = "FindPersonenByKriterien_02_23Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindPersonenByKriterienResponse0223> findPersonenByKriterien0223Result;

    /**
     * Gets the value of the findPersonenByKriterien0223Result property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}
     *         {@link FindPersonenByKriterienResponse0223 }{@code >}
     * 
     */
    public JAXBElement<FindPersonenByKriterienResponse0223> getFindPersonenByKriterien0223Result() {
        // Null when no result element arrived; check the wrapped value as well.
        return findPersonenByKriterien0223Result;
    }

    /**
     * Sets the value of the findPersonenByKriterien0223Result property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}
     *            {@link FindPersonenByKriterienResponse0223 }{@code >}
     * 
     */
    public void setFindPersonenByKriterien0223Result(final JAXBElement<FindPersonenByKriterienResponse0223> value) {
        // Setting null leaves the result element out of the marshalled XML.
        this.findPersonenByKriterien0223Result = value;
    }

}
