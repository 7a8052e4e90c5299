package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindPersonenByKriterienRequest_02_23 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FindPersonenByKriterienRequest_02_23">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}FindPersonenByKriterienRequest_02_20">
 *       &lt;sequence>
 *         &lt;element name="K5PersonenId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPersonenByKriterienRequest_02_23", propOrder = {
    "k5PersonenId"
})
public class FindPersonenByKriterienRequest0223
    extends FindPersonenByKriterienRequest0220
{

    // Kept as a String, so identifiers are passed through as given; this element comes last in the
    // XML, after every inherited criterion.
    @XmlElementRef(name = "K5PersonenId", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> k5PersonenId;

    /**
     * Gets the value of the k5PersonenId property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getK5PersonenId() {
        // Null when the request carried no K5PersonenId element.
        return k5PersonenId;
    }

    /**
     * Sets the value of the k5PersonenId property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setK5PersonenId(final JAXBElement<String> value) {
        // Null leaves the element out; a wrapper holding null sends it as nil.
        this.k5PersonenId = value;
    }

}
