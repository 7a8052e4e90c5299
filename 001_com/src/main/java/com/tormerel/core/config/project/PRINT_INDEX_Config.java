package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds PRINT_INDEX. All flags default to false when absent, and max_pages defaults to 16.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "PRINT_INDEX")
public class PRINT_INDEX_Config
        extends LocalizedConfigParameter
    implements Serializable{

	private static final long serialVersionUID = 44441L;
	/**
	 * BigInteger puts no upper or lower bound on the page count. Zero or negative values from XML
	 * pass through unchanged.
	 */
	@XmlAttribute(name = "max_pages")
    protected BigInteger max_Pages;
    @XmlAttribute(name = "index_overview_page")
    protected Boolean index_Overview_Page;
    @XmlAttribute(name = "define_bordercolor")
    protected Boolean define_Bordercolor;
    @XmlAttribute(name = "seamless")
    protected Boolean seamless;
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Ruft den Wert der max_Pages-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getMax_Pages() {
        // When the attribute is absent, a new BigInteger of 16 is returned on each call, while the
        // field itself stays null. A later marshal therefore still omits the attribute.
        if (max_Pages == null) {
            return new BigInteger("16");
        } else {
            return max_Pages;
        }
    }

    /**
     * Legt den Wert der max_Pages-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setMax_Pages(BigInteger value) {
        this.max_Pages = value;
    }

    /**
     * Ruft den Wert der index_Overview_Page-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isIndex_Overview_Page() {
        // The overview page is off unless it is set explicitly.
        if (index_Overview_Page == null) {
            return false;
        } else {
            return index_Overview_Page;
        }
    }

    /**
     * Legt den Wert der index_Overview_Page-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIndex_Overview_Page(Boolean value) {
        this.index_Overview_Page = value;
    }

    /**
     * Ruft den Wert der define_Bordercolor-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDefine_Bordercolor() {
        // Border colour definition is off unless it is set explicitly.
        if (define_Bordercolor == null) {
            return false;
        } else {
            return define_Bordercolor;
        }
    }

    /**
     * Legt den Wert der define_Bordercolor-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDefine_Bordercolor(Boolean value) {
        this.define_Bordercolor = value;
    }

    /**
     * Ruft den Wert der seamless-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSeamless() {
        // Seamless output is off unless it is set explicitly.
        if (seamless == null) {
            return false;
        } else {
            return seamless;
        }
    }

    /**
     * Legt den Wert der seamless-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSeamless(Boolean value) {
        this.seamless = value;
    }

    /**
     * Ruft den Wert der rowID-Eigenschaft ab.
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
     * Legt den Wert der rowID-Eigenschaft fest.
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
