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
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}FindGraeberByKriterien_03_04Result" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "findGraeberByKriterien0304Result"
})
@XmlRootElement(name = "FindGraeberByKriterien_03_04Response")
public class FindGraeberByKriterien0304Response {

    // Because required is false, a reply without the result element unmarshals with this field
    // left null rather than failing.
    @XmlElementRef(name = "FindGraeberByKriterien_03_04Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindGraeberByKriterienResp0304> findGraeberByKriterien0304Result;

    // Callers must null-check both the returned element and its getValue() before reading the
    // result.
    public JAXBElement<FindGraeberByKriterienResp0304> getFindGraeberByKriterien0304Result() {
        return findGraeberByKriterien0304Result;
    }

    // The wrapper's element name must match FindGraeberByKriterien_03_04Result in the search
    // namespace, or the marshalled reply will not match this element reference.
    public void setFindGraeberByKriterien0304Result(JAXBElement<FindGraeberByKriterienResp0304> findGraeberByKriterien0304Result) {
        this.findGraeberByKriterien0304Result = findGraeberByKriterien0304Result;
    }
}
