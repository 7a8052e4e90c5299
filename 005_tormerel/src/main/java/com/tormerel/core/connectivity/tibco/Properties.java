/*
 * JAXB-bound holder for five string attributes nested under a GUI object. Each field maps to one
 * attribute, and each getter and setter just reads or replaces it without parsing.
 */
package com.tormerel.core.connectivity.tibco;

import com.tormerel.core.connectivity.TibcoComponent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Properties
    extends TibcoComponent
{

    @XmlAttribute(name = "sName")
    protected String sName;
    @XmlAttribute(name = "currentSnapDisplay")
    protected String currentSnapDisplay;
    @XmlAttribute(name = "usetype")
    protected String usetype;
    /**
     * The attribute expanded_height is stored in the field expanded_Height, so its accessors are
     * getExpanded_Height and setExpanded_Height.
     */
    @XmlAttribute(name = "expanded_height")
    protected String expanded_Height;
    @XmlAttribute(name = "allowselect")
    protected String allowselect;

    /**
     * The accessor name getSName follows the field sName, which holds the sName attribute.
     */
    public String getSName() {
        return sName;
    }

    /**
     * A null value drops the attribute on the next marshal.
     */
    public void setSName(String value) {
        this.sName = value;
    }

    public String getCurrentSnapDisplay() {
        return currentSnapDisplay;
    }

    public void setCurrentSnapDisplay(String value) {
        this.currentSnapDisplay = value;
    }

    public String getUsetype() {
        return usetype;
    }

    public void setUsetype(String value) {
        this.usetype = value;
    }

    public String getExpanded_Height() {
        return expanded_Height;
    }

    public void setExpanded_Height(String value) {
        this.expanded_Height = value;
    }

    public String getAllowselect() {
        return allowselect;
    }

    public void setAllowselect(String value) {
        this.allowselect = value;
    }

}
