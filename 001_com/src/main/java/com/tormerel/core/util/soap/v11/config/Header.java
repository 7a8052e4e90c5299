/*
 * JAXB binding for the SOAP 1.1 Header. It holds arbitrary header entries as DOM elements and
 * keeps attributes that have no mapping. Soap11Request creates a Header only when the subclass
 * supplies a header element, and then adds that one element to this list.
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
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * <b>Header element.</b>
 * <p>
 * Defines a Header of the SOAP message holding any header entries.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Header", propOrder = {
    "anies"
})
@XmlRootElement(name="Header")
public class Header {

    @XmlAnyElement
    protected List<Element> anies;
    
    // Initialized eagerly, so this map is never null, even before unmarshalling.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public List<Element> getAnies() {
        // The list is created on first access, so a newly built Header can accept entries through
        // getAnies().add.
        if (anies == null) {
            anies = new ArrayList<Element>();
        }
        return anies;
    }

    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }
}
