/*
 * JAXB binding for a SOAP 1.1 fault detail. It keeps its child elements as DOM elements and
 * collects attributes that have no mapping. Soap11Response prints each child as a "Detail:" line
 * in the fault message.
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
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * <b>detail element.</b>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detail", propOrder = {
        "anies"
})
public class Detail {

    @XmlAnyElement
    protected List<Element> anies;

    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public List<Element> getAnies() {
        // The list is created on first access, so callers can iterate over it without a null
        // check, even when the detail had no children.
        if (anies == null) {
            anies = new ArrayList<Element>();
        }
        return anies;
    }

    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }
}
