package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}FindGraeberByKriterienResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "findGraeberByKriterienResult"
})
@XmlRootElement(name = "FindGraeberByKriterienResponse")
public class FindGraeberByKriterienResponse {

    // The result is optional, so a reply without FindGraeberByKriterienResult leaves this field
    // null; the payload type is the unversioned FindGraeberByKriterienResp.
    @XmlElementRef(name = "FindGraeberByKriterienResult", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindGraeberByKriterienResp> findGraeberByKriterienResult;

    // Check for null before calling getValue(), because an empty reply yields no element.
    public JAXBElement<FindGraeberByKriterienResp> getFindGraeberByKriterienResult() {
        return findGraeberByKriterienResult;
    }

    // The wrapper's element name and namespace decide what is written, so it must be created for
    // FindGraeberByKriterienResult.
    public void setFindGraeberByKriterienResult(JAXBElement<FindGraeberByKriterienResp> findGraeberByKriterienResult) {
        this.findGraeberByKriterienResult = findGraeberByKriterienResult;
    }
}
