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
 * This is a container of PLOTCATEGORY elements plus prefix and suffix attributes applied to the
 * category and template names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"plotcategories"})
@XmlRootElement(name = "PLOTCATEGORIES")
public class PLOTCATEGORIES_Config extends LocalizedConfigParameter implements Serializable {
    private static final long serialVersionUID = 44441L;

    // The list is initialised with FixedList, and the getter replaces a null list with a new
    // FixedList, so callers always receive that list type.
    @XmlElement(name = "PLOTCATEGORY", required = true)
    protected List<PLOTCATEGORY_Config> plotcategories = new FixedList<>();
    @XmlAttribute(name = "category_prefix")
    protected String category_Prefix;
    @XmlAttribute(name = "category_suffix")
    protected String category_Suffix;
    @XmlAttribute(name = "template_prefix")
    protected String template_Prefix;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the plotcategories property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the plotcategories property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPLOTCATEGORIES().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PLOTCATEGORY_Config }
     * 
     * 
     */
    public List<PLOTCATEGORY_Config> getPLOTCATEGORIES() {
        // JAXB may leave the field null, so the list is created lazily; the getter therefore never
        // returns null.
        if (plotcategories == null) {
            plotcategories = new FixedList<>();
        }
        return this.plotcategories;
    }

    /**
     * Gets the value of the category_Prefix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCategory_Prefix() {
        return category_Prefix;
    }

    /**
     * Sets the value of the category_Prefix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCategory_Prefix(String value) {
        this.category_Prefix = value;
    }

    /**
     * Gets the value of the category_Suffix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCategory_Suffix() {
        return category_Suffix;
    }

    /**
     * Sets the value of the category_Suffix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCategory_Suffix(String value) {
        this.category_Suffix = value;
    }

    /**
     * Gets the value of the template_Prefix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTemplate_Prefix() {
        // A missing template prefix yields three spaces, not null or empty, so callers that
        // concatenate always get a non-empty prefix.
        if (template_Prefix == null) {
            return "   ";
        } else {
            return template_Prefix;
        }
    }

    /**
     * Sets the value of the template_Prefix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTemplate_Prefix(String value) {
        this.template_Prefix = value;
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
