package com.tormerel.core.connectivity.tibco;

import com.tormerel.core.connectivity.TibcoComponent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

/**
 * Root element of a Tibco GUI component file: the script run after the client deserialized the
 * component, the root GUI object, and a free element the server may attach to the component.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"name",
		"onAfterDeserialize",
		"object",
		"any"
})
@XmlRootElement(name = "serialization")
public class Serialization_GUI
    extends TibcoComponent
{

    // JAXB writes name first, then onAfterDeserialize, object and any, as propOrder lists them.
    // Reordering the list changes the element order in the file.
    protected String name;
    // JavaScript run by the client once the component is deserialized; callers append to it.
    protected String onAfterDeserialize;
    protected Object_GUI object;
    // Holds, as raw DOM, a child element that maps to no other field, so the server can attach
    // content this class has no type for.
    @XmlAnyElement
    protected Element any;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * Never null, so callers can append to the script of a template that has none.
     */
    public String getOnAfterDeserialize() {
        return onAfterDeserialize != null ? onAfterDeserialize : "";
    }

    // Null is stored as given. The getter then returns "", but the marshaller reads the field, so
    // the element is left out.
    public void setOnAfterDeserialize(String value) {
        this.onAfterDeserialize = value;
    }

    public Object_GUI getObject() {
        return object;
    }

    public void setObject(Object_GUI value) {
        this.object = value;
    }

    public Element getAny() {
        return any;
    }

    public void setAny(Element value) {
        this.any = value;
    }

}
