/*
 * JAXB-bound GUI object that forms a tree: an element named object holds optional sections for
 * variants, strings, properties, dynamics, events and XSL parameters, plus nested object elements
 * of the same class. A few string attributes describe the node itself. Nested lists are never
 * handed out as null.
 */
package com.tormerel.core.connectivity.tibco;

import com.tormerel.core.connectivity.TibcoComponent;
import com.tormerel.core.util.CloneableList;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of child elements on marshal: the six single sections first, in this
 * order, then all nested object elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"variants",
		"strings",
		"properties",
		"dynamics",
		"events",
		"xslparameters",
		"objects"
})
@XmlRootElement(name = "object")
public class Object_GUI
    extends TibcoComponent
{

    // Fields without an XmlElement annotation are bound as elements named after the field, such as
    // variants, and null sections are omitted from output.
    protected Variants variants;
    protected Strings strings;
    protected Properties properties;
    protected Dynamics dynamics;
    protected Events events;
    protected Xslparameters xslparameters;
    // Children use this same class, so each object can hold further objects to any depth; the
    // child element name matches the root element name.
    @XmlElement(name = "object")
    protected List<Object_GUI> objects = new CloneableList<Object_GUI>();
    @XmlAttribute(name = "type")
    protected String type;
    // The attribute syn_type is stored in the field syn_Type, with accessors getSyn_Type and
    // setSyn_Type.
    @XmlAttribute(name = "syn_type")
    protected String syn_Type;
    @XmlAttribute(name = "hookin")
    protected String hookin;

    public Variants getVariants() {
        return variants;
    }

    public void setVariants(Variants value) {
        this.variants = value;
    }

    public Strings getStrings() {
        return strings;
    }

    public void setStrings(Strings value) {
        this.strings = value;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties value) {
        this.properties = value;
    }

    public Dynamics getDynamics() {
        return dynamics;
    }

    public void setDynamics(Dynamics value) {
        this.dynamics = value;
    }

    public Events getEvents() {
        return events;
    }

    public void setEvents(Events value) {
        this.events = value;
    }

    public Xslparameters getXslparameters() {
        return xslparameters;
    }

    public void setXslparameters(Xslparameters value) {
        this.xslparameters = value;
    }

    // Recreates an empty list if the field was set to null; the live list is returned, so changes
    // to it change the tree.
    public List<Object_GUI> getObjects() {
        if (objects == null) {
            objects = new CloneableList<Object_GUI>();
        }
        return this.objects;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getSyn_Type() {
        return syn_Type;
    }

    public void setSyn_Type(String value) {
        this.syn_Type = value;
    }

	// Overrides the inherited accessor and returns the value bound from the hookin attribute.
	@Override
	public String getHookin() {
		return hookin;
	}

    public void setHookin(String value) {
        this.hookin = value;
    }

}
