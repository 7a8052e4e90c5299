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
    "findPersonenByKriterienResult"
})
@XmlRootElement(name = "FindPersonenByKriterienResponse")
public class FindPersonenByKriterienResponse {

    // The only child of this root element, and optional: null means no
    // FindPersonenByKriterienResult element. The wrapper must carry that name in the search
    // namespace, because its name, not the field name, is what gets marshalled.
    @XmlElementRef(name = "FindPersonenByKriterienResult", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindPersonenByKriterienResp> findPersonenByKriterienResult;

    /**
     * Gets the value of the findPersonenByKriterienResult property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindPersonenByKriterienResp }{@code >}
     *
     */
    public JAXBElement<FindPersonenByKriterienResp> getFindPersonenByKriterienResult() {
        // Returns the stored wrapper directly. It is null when the response carried no result
        // element.
        return findPersonenByKriterienResult;
    }

    /**
     * Sets the value of the findPersonenByKriterienResult property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindPersonenByKriterienResp }{@code >}
     *
     */
    public void setFindPersonenByKriterienResult(JAXBElement<FindPersonenByKriterienResp> value) {
        // Stored as given. Null makes the response element empty.
        this.findPersonenByKriterienResult = value;
    }

}
