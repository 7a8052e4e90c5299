package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindPersonenByKriterienRequest_02_02 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FindPersonenByKriterienRequest_02_02">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}FindPersonenByKriterienReq">
 *       &lt;sequence>
 *         &lt;element name="Status" type="{http://www.k-5.at/publicservices/search}Status" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPersonenByKriterienRequest_02_02", propOrder = {
    "status"
})
@XmlSeeAlso({
    // Registers the next subtype down so the JAXB context reaches the whole chain through
    // FindPersonenByKriterienReq.
    FindPersonenByKriterienRequest0220 .class
})
public class FindPersonenByKriterienRequest0202
    extends FindPersonenByKriterienReq {

    // In the XML, Status comes after all base criteria, because JAXB writes inherited fields
    // first.
    @XmlElementRef(name = "Status", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Status> status;

    /**
     * Gets the value of the status property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link Status }{@code >}
     * 
     */
    public JAXBElement<Status> getStatus() {
        // Null when the request did not contain a Status element.
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link Status }{@code >}
     * 
     */
    public void setStatus(final JAXBElement<Status> value) {
        // Null leaves the Status element out of the request.
        this.status = value;
    }

}
