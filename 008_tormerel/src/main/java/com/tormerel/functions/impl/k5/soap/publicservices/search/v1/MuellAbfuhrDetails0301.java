/*
 * Wraps the single optional MuellKuebel list of the "MuellAbfuhrDetails_03_01" type so that JAXB
 * can bind it by field.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MuellAbfuhrDetails_03_01", propOrder = {"muellKuebel"})
public class MuellAbfuhrDetails0301 {

    // There are three states. A null field means the element was absent, a nil wrapper means it
    // was sent as nil, and only a non-nil wrapper holds the list container.
    @XmlElementRef(name = "MuellKuebel", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfMuellKuebel0301> muellKuebel;


    public JAXBElement<ArrayOfMuellKuebel0301> getMuellKuebel() {
        return muellKuebel;
    }


    public void setMuellKuebel(JAXBElement<ArrayOfMuellKuebel0301> value) {
        this.muellKuebel = value;
    }

}
