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
 * Maps one RIBBON_MAIN element; its sections come before the alias element in the XML, as
 * propOrder fixes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ribbon_SECTIONS", "ribbon_Main_Alias" })
@XmlRootElement(name = "RIBBON_MAIN")
public class RIBBON_MAIN_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // Callers change sections through the live list from the getter, since there is no setter.
    @XmlElement(name = "RIBBON_SECTION", required = true)
    protected List<RIBBON_SECTION_Config> ribbon_SECTIONS = new FixedList<RIBBON_SECTION_Config>();

    // The element name is lower case, unlike RIBBON_SECTION, and must match the XML exactly for
    // binding to succeed.
    @XmlElement(name = "ribbon_main_alias", required = true)
    protected Ribbon_Main_Alias_Config ribbon_Main_Alias;

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Static, so JAXB ignores it and the lic value never round-trips through the XML.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";

    @XmlAttribute(name = "extcallid")
    protected String extcallid;

    /**
     * Gets the value of the ribbonSECTIONS property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the ribbonSECTIONS property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getRIBBON_SECTIONS().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link RIBBON_SECTION_Config }
     */
    public List<RIBBON_SECTION_Config> getRIBBON_SECTIONS() {
        // Guards against a null list after unmarshalling or deserialization, so callers can always
        // add to the result.
        if (ribbon_SECTIONS == null) {
            ribbon_SECTIONS = new FixedList<RIBBON_SECTION_Config>();
        }
        return this.ribbon_SECTIONS;
    }

    /**
     * Gets the value of the ribbonMainAlias property.
     * 
     * @return possible object is {@link Ribbon_Main_Alias_Config }
     * 
     */
    public Ribbon_Main_Alias_Config getRibbon_Main_Alias() {
        return ribbon_Main_Alias;
    }

    /**
     * Sets the value of the ribbonMainAlias property.
     * 
     * @param value
     *            allowed object is {@link Ribbon_Main_Alias_Config }
     * 
     */
    public void setRibbon_Main_Alias(final Ribbon_Main_Alias_Config value) {
        this.ribbon_Main_Alias = value;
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

    /**
     * Gets the value of the extcallid property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getExtcallid() {
        return extcallid;
    }

    /**
     * Sets the value of the extcallid property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setExtcallid(final String value) {
        this.extcallid = value;
    }

}
