/*
 * JAXB binding for the SOAP 1.1 Body. It holds an optional Fault, any other child elements kept as
 * DOM elements, and any attributes that have no mapping. Soap11Request adds the outgoing body
 * element to the list. Soap11Response checks the fault first and then expects exactly one element
 * in the list.
 */
package com.tormerel.core.util.soap.v11.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * <b>Body element.</b>
 * <p>
 * Defines a Body of the SOAP message: an optional fault and any body entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Body", propOrder = {
    "fault",
    "anies"
})
@XmlRootElement(name="Body")
public class Body {

    // The envelope namespace is given explicitly here, and it matches the package default.
    @XmlElement(name = "Fault", namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    protected Fault fault;

    // Without lax, every child that is not the Fault is kept as a raw DOM Element.
    @XmlAnyElement
    protected List<Element> anies;
    
    // Collects attributes that have no mapping, keyed by their qualified name.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public Fault getFault() {
        return fault;
    }

    public void setFault(Fault value) {
        this.fault = value;
    }

    public List<Element> getAnies() {
        // The list is created on first access, so getAnies never returns null and callers can add
        // to it directly.
        if (anies == null) {
            anies = new ArrayList<Element>();
        }
        return anies;
    }

    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }
}
