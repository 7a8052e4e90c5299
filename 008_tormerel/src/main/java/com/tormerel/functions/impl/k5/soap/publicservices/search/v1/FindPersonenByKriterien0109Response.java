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
 *         &lt;element name="FindPersonenByKriterien_01_09Result" type="{http://www.k-5.at/publicservices/search}FindPersonenByKriterienResp_01_09" minOccurs="0"/>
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
    "findPersonenByKriterien0109Result"
})
@XmlRootElement(name = "FindPersonenByKriterien_01_09Response")
public class FindPersonenByKriterien0109Response {

    // The Java name drops the underscores but the XML element keeps them, so renaming the field
    // does not change the wire name, while editing the annotation does.
    @XmlElementRef(name = "FindPersonenByKriterien_01_09Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindPersonenByKriterienResp0109> findPersonenByKriterien0109Result;

    /**
     * Gets the value of the findPersonenByKriterien0109Result property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}
     *         {@link FindPersonenByKriterienResp0109 }{@code >}
     * 
     */
    public JAXBElement<FindPersonenByKriterienResp0109> getFindPersonenByKriterien0109Result() {
        // Null when the response had no result element; a result element marked nil yields a
        // JAXBElement with a null value, so check both levels.
        return findPersonenByKriterien0109Result;
    }

    /**
     * Sets the value of the findPersonenByKriterien0109Result property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}
     *            {@link FindPersonenByKriterienResp0109 }{@code >}
     * 
     */
    public void setFindPersonenByKriterien0109Result(final JAXBElement<FindPersonenByKriterienResp0109> value) {
        // Setting null leaves the result element out of the marshalled response rather than
        // writing an empty element.
        this.findPersonenByKriterien0109Result = value;
    }

}
