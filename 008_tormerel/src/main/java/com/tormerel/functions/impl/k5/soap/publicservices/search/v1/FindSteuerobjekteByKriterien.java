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
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "kriterien"
})
@XmlRootElement(name = "FindSteuerobjekteByKriterien")
public class FindSteuerobjekteByKriterien {

    // The only child of this root element. Its name is lowercase kriterien, and XML names are
    // case-sensitive, so a Kriterien wrapper would not match. It is optional, and a null field
    // sends no criteria element at all.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindSteuerobjekteByKriterienReq> kriterien;

    /**
     * Gets the value of the kriterien property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjekteByKriterienReq }{@code >}
     *
     */
    public JAXBElement<FindSteuerobjekteByKriterienReq> getKriterien() {
        // Returns the stored wrapper directly, without copying. It is null when no criteria
        // element is present.
        return kriterien;
    }

    /**
     * Sets the value of the kriterien property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjekteByKriterienReq }{@code >}
     *
     */
    public void setKriterien(JAXBElement<FindSteuerobjekteByKriterienReq> value) {
        // Stored without checks. Null omits kriterien from the marshalled request.
        this.kriterien = value;
    }

}
