package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for quicktool complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "quicktool_Alias"
})
@XmlRootElement(name = "QUICKTOOL")
@SuppressWarnings("all")
public class QUICKTOOL_Config extends LocalizedConfigParameter implements Serializable {
    // The serialVersionUID must stay fixed while serialized instances may still be read back.
    private final static long serialVersionUID = 44441L;
    // Required for schema generation only; this can still be null after unmarshalling a document
    // that lacks quicktool_alias.
    @XmlElement(name = "quicktool_alias", required = true)
    protected Quicktool_Alias_Config quicktool_Alias;
    // Required is not checked on unmarshal, so javascript_Path may be null and callers should test
    // it before use.
    @XmlAttribute(name = "javascript_path", required = true)
    protected String javascript_Path;
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    // Static and final, so JAXB does not bind it. Every instance reports the same value, whatever
    // the document says.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";

    /**
     * Gets the value of the quicktool_Alias property.
     * 
     * @return
     *     possible object is
     *     {@link Quicktool_Alias_Config }
     *     
     */
    public Quicktool_Alias_Config getQuicktool_Alias() {
        return quicktool_Alias;
    }

    /**
     * Sets the value of the quicktool_Alias property.
     * 
     * @param value
     *     allowed object is
     *     {@link Quicktool_Alias_Config }
     *     
     */
    public void setQuicktool_Alias(Quicktool_Alias_Config value) {
        this.quicktool_Alias = value;
    }

    /**
     * Gets the value of the javascript_Path property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJavascript_Path() {
        return javascript_Path;
    }

    /**
     * Sets the value of the javascript_Path property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJavascript_Path(String value) {
        this.javascript_Path = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
