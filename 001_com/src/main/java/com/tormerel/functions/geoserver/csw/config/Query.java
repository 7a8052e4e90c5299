/*
 * Binds a CSW Query element for JAXB: an ElementSetName child followed by an optional Constraint
 * child, in that order, and a required typeNames attribute. Plain getters and setters expose the
 * fields, and with field access JAXB fills them directly when unmarshalling.
 */
package com.tormerel.functions.geoserver.csw.config;

import com.tormerel.functions.geoserver.cache.CacheBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Generic Query parameter.
 * For additional information see {@link GetRecords}
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"elementSetName", "constraint"})
@XmlRootElement(name = "Query")
public class Query extends CacheBase {

    // The Java field itself starts as null, because defaultValue only concerns the XML and does
    // not assign anything here.
    @XmlElement(name = "ElementSetName", required = true, defaultValue = "summary")
    protected ElementSetName elementSetName;
    @XmlElement(name = "Constraint")
    protected Constraint constraint;
    // This is required only at schema level, since setTypeNames accepts null without a check.
    @XmlAttribute(name = "typeNames", required = true)
    protected String typeNames;


    public ElementSetName getElementSetName() {
        return elementSetName;
    }

    public void setElementSetName(ElementSetName value) {
        this.elementSetName = value;
    }

    public Constraint getConstraint() {
        return constraint;
    }

    public void setConstraint(Constraint value) {
        this.constraint = value;
    }


    public String getTypeNames() {
        return typeNames;
    }


    public void setTypeNames(String value) {
        this.typeNames = value;
    }

}
