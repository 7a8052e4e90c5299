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
 * Holds the RIBBON_MAIN entries in document order; propOrder lists the single child element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ribbon_MAINS" })
@XmlRootElement(name = "RIBBONS")
public class RIBBONS_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441;

    // Starts as a FixedList so the getter never returns null for a fresh object; required only
    // affects schema generation.
    @XmlElement(name = "RIBBON_MAIN", required = true)
    protected List<RIBBON_MAIN_Config> ribbon_MAINS = new FixedList<RIBBON_MAIN_Config>();

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // A static field is not bound by field access, so this lic value is a constant and is neither
    // read from nor written to XML.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";

    /**
     * Gets the value of the ribbonMAINS property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the ribbonMAINS property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getRIBBON_MAINS().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link RIBBON_MAIN_Config }
     */
    public List<RIBBON_MAIN_Config> getRIBBON_MAINS() {
        // Recreates the list if unmarshalling or serialization left it null, keeping the getter's
        // non-null contract.
        if (ribbon_MAINS == null) {
            ribbon_MAINS = new FixedList<RIBBON_MAIN_Config>();
        }
        return this.ribbon_MAINS;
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
