package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps one RIBBON_SECTION element; tools come before the optional section alias in element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ribbon_TOOLS", "ribbon_Section_Alias" })
@XmlRootElement(name = "RIBBON_SECTION")
public class RIBBON_SECTION_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // Initialized eagerly so an empty section still yields an empty list rather than null.
    @XmlElement(name = "RIBBON_TOOL", required = true)
    protected List<RIBBON_TOOL_Config> ribbon_TOOLS = new FixedList<RIBBON_TOOL_Config>();

    @XmlElement(name = "ribbon_section_alias")
    protected Ribbon_Section_Alias_Config ribbon_Section_Alias;

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // A static constant, not a bound attribute, so the lic value is fixed in code regardless of
    // the XML.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";

    /**
     * Gets the value of the ribbonTOOLS property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the ribbonTOOLS property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getRIBBON_TOOLS().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link RIBBON_TOOL_Config }
     */
    public List<RIBBON_TOOL_Config> getRIBBON_TOOLS() {
        // Lazily replaces a null list so the getter's result is always non-null and live.
        if (ribbon_TOOLS == null) {
            ribbon_TOOLS = new FixedList<RIBBON_TOOL_Config>();
        }
        return this.ribbon_TOOLS;
    }

    /**
     * Gets the value of the ribbonSectionAlias property.
     * 
     * @return possible object is {@link Ribbon_Section_Alias_Config }
     * 
     */
    public Ribbon_Section_Alias_Config getRibbon_Section_Alias() {
        return ribbon_Section_Alias;
    }

    /**
     * Sets the value of the ribbonSectionAlias property.
     * 
     * @param value
     *            allowed object is {@link Ribbon_Section_Alias_Config }
     * 
     */
    public void setRibbon_Section_Alias(final Ribbon_Section_Alias_Config value) {
        this.ribbon_Section_Alias = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setRowID(final Long value) {
        this.rowID = value;
    }

}
