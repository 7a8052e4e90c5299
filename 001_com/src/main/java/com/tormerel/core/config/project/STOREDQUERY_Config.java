package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Bound with JAXB by field access; the propOrder fixes the order in which the child elements are
 * written: conditions first, then the static link, then the name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { 
    "conditions",
    "externalapp_STATICLINK",
    "storedquery_Name"
})
@XmlRootElement(name = "STOREDQUERY")
public class STOREDQUERY_Config 
      extends LocalizedConfigParameter
      implements Serializable
{

    private static final long serialVersionUID = 44441L;
    // Each child element name maps to its own class, so the element name alone decides which type
    // lands in the mixed list; an element not listed here is not bound into the list.
    @XmlElements({
        @XmlElement(name = "SYN_CONDITION", type = SYN_CONDITION_Config.class),
        @XmlElement(name = "SYN_BETWEEN", type = Syn_Between.class),
        @XmlElement(name = "SYN_LIKE", type = Syn_Like.class),
        @XmlElement(name = "SYN_EQUALS", type = Syn_Equals.class),
        @XmlElement(name = "SYN_GREATER", type = Syn_Greater.class),
        @XmlElement(name = "SYN_SMALLER", type = Syn_Smaller.class)
    })
    protected List<LocalizedConfigParameter> conditions = new FixedList<LocalizedConfigParameter>();
    @XmlElement(name = "EXTERNALAPP_STATICLINK")
    protected EXTERNALAPP_STATICLINK_Config externalapp_STATICLINK;
    // The lowercase element name differs from the uppercase names of its sibling elements, and
    // documents must match it exactly.
    @XmlElement(name = "storedquery_name", required = true)
    protected Storedquery_Name_Config storedquery_Name;
    @XmlAttribute(name = "search_icon")
    protected String search_Icon;
    @XmlAttribute(name = "search_header_bgcolor_from")
    protected String search_Header_Bgcolor_From;
    @XmlAttribute(name = "search_header_bgcolor_to")
    protected String search_Header_Bgcolor_To;
    @XmlAttribute(name = "search_header_color")
    protected String search_Header_Color;
    @XmlAttribute(name = "search_header_hovercolor")
    protected String search_Header_Hovercolor;
    @XmlAttribute(name = "extapp_searchurl")
    protected String extapp_Searchurl;
    // Untyped schema attributes go through AnySimpleTypeAdapter and are held as Object; callers
    // cannot assume a String or a number here.
    @XmlAttribute(name = "ref_queryresult")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Queryresult;
    @XmlAttribute(name = "ref_searchcategory")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Searchcategory;
    // Although the attribute is required in the schema, nothing in this class enforces it, so the
    // value may still be null after setup in code.
    @XmlAttribute(name = "id_storedquery", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Storedquery;
    @XmlAttribute(name = "um_acc_flag_id")
    protected String um_Acc_Flag_Id;
    // Boolean attributes are stored as nullable wrappers so an absent attribute can be told apart
    // from an explicit false; the is-getters collapse that difference.
    @XmlAttribute(name = "use_search_as_filter")
    protected Boolean use_Search_As_Filter;
    @XmlAttribute(name = "auto_submit")
    protected Boolean auto_Submit;
    @XmlAttribute(name = "concatenated")
    protected Boolean concatenated;
    @XmlAttribute(name = "currentext_filter_enable")
    protected Boolean currentext_Filter_Enable;
    @XmlAttribute(name = "currentext_filter_default")
    protected Boolean currentext_Filter_Default;
    @XmlAttribute(name = "use_in_clients_without_searchform")
    protected Boolean use_In_Clients_Without_Searchform;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the conditions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conditions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConditions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SYN_CONDITION_Config }
     * {@link Syn_Between }
     * {@link Syn_Like }
     * {@link Syn_Equals }
     * {@link Syn_Greater }
     * {@link Syn_Smaller }
     * 
     * 
     * @return
     *     The value of the conditions property.
     */    
    public List<LocalizedConfigParameter> getConditions() {
        // Lazy re-creation keeps the getter non-null even if the field was cleared.
        if (conditions == null) {
            conditions = new FixedList<LocalizedConfigParameter>();
        }
        return this.conditions;
    }

    /**
     * Gets the value of the externalapp_STATICLINK property.
     * 
     * @return
     *     possible object is
     *     {@link EXTERNALAPP_STATICLINK_Config }
     *     
     */
    public EXTERNALAPP_STATICLINK_Config getEXTERNALAPP_STATICLINK() {
        return externalapp_STATICLINK;
    }

    /**
     * Sets the value of the externalapp_STATICLINK property.
     * 
     * @param value
     *     allowed object is
     *     {@link EXTERNALAPP_STATICLINK_Config }
     *     
     */
    public void setEXTERNALAPP_STATICLINK(EXTERNALAPP_STATICLINK_Config value) {
        this.externalapp_STATICLINK = value;
    }

    /**
     * Gets the value of the storedquery_Name property.
     * 
     * @return
     *     possible object is
     *     {@link Storedquery_Name_Config }
     *     
     */
    public Storedquery_Name_Config getStoredquery_Name() {
        return storedquery_Name;
    }

    /**
     * Sets the value of the storedquery_Name property.
     * 
     * @param value
     *     allowed object is
     *     {@link Storedquery_Name_Config }
     *     
     */
    public void setStoredquery_Name(Storedquery_Name_Config value) {
        this.storedquery_Name = value;
    }

    /**
     * Gets the value of the search_Icon property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSearch_Icon() {
        return search_Icon;
    }

    /**
     * Sets the value of the search_Icon property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSearch_Icon(String value) {
        this.search_Icon = value;
    }

    /**
     * Gets the value of the search_Header_Bgcolor_From property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSearch_Header_Bgcolor_From() {
        return search_Header_Bgcolor_From;
    }

    /**
     * Sets the value of the search_Header_Bgcolor_From property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSearch_Header_Bgcolor_From(String value) {
        this.search_Header_Bgcolor_From = value;
    }

    /**
     * Gets the value of the search_Header_Bgcolor_To property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSearch_Header_Bgcolor_To() {
        return search_Header_Bgcolor_To;
    }

    /**
     * Sets the value of the search_Header_Bgcolor_To property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSearch_Header_Bgcolor_To(String value) {
        this.search_Header_Bgcolor_To = value;
    }

    /**
     * Gets the value of the search_Header_Color property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSearch_Header_Color() {
        return search_Header_Color;
    }

    /**
     * Sets the value of the search_Header_Color property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSearch_Header_Color(String value) {
        this.search_Header_Color = value;
    }

    /**
     * Gets the value of the search_Header_Hovercolor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSearch_Header_Hovercolor() {
        return search_Header_Hovercolor;
    }

    /**
     * Sets the value of the search_Header_Hovercolor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSearch_Header_Hovercolor(String value) {
        this.search_Header_Hovercolor = value;
    }

    /**
     * Gets the value of the extapp_Searchurl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExtapp_Searchurl() {
        return extapp_Searchurl;
    }

    /**
     * Sets the value of the extapp_Searchurl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExtapp_Searchurl(String value) {
        this.extapp_Searchurl = value;
    }

    /**
     * Gets the value of the ref_Queryresult property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Queryresult() {
        return ref_Queryresult;
    }

    /**
     * Sets the value of the ref_Queryresult property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Queryresult(Object value) {
        this.ref_Queryresult = value;
    }

    /**
     * Gets the value of the ref_Searchcategory property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Searchcategory() {
        return ref_Searchcategory;
    }

    /**
     * Sets the value of the ref_Searchcategory property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Searchcategory(Object value) {
        this.ref_Searchcategory = value;
    }

    /**
     * Gets the value of the id_Storedquery property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getId_Storedquery() {
        return id_Storedquery;
    }

    /**
     * Sets the value of the id_Storedquery property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setId_Storedquery(Object value) {
        this.id_Storedquery = value;
    }

    /**
     * Gets the value of the um_Acc_Flag_Id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUm_Acc_Flag_Id() {
        return um_Acc_Flag_Id;
    }

    /**
     * Sets the value of the um_Acc_Flag_Id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUm_Acc_Flag_Id(String value) {
        this.um_Acc_Flag_Id = value;
    }

    /**
     * Gets the value of the use_Search_As_Filter property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isUse_Search_As_Filter() {
        // An absent attribute reads as false.
        if (use_Search_As_Filter == null) {
            return false;
        } else {
            return use_Search_As_Filter;
        }
    }

    /**
     * Sets the value of the use_Search_As_Filter property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUse_Search_As_Filter(Boolean value) {
        this.use_Search_As_Filter = value;
    }

    /**
     * Gets the value of the auto_Submit property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isAuto_Submit() {
        // An absent attribute reads as false, so no automatic submit takes place unless the
        // attribute is set.
        if (auto_Submit == null) {
            return false;
        } else {
            return auto_Submit;
        }
    }

    /**
     * Sets the value of the auto_Submit property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAuto_Submit(Boolean value) {
        this.auto_Submit = value;
    }

    /**
     * Gets the value of the concatenated property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isConcatenated() {
        if (concatenated == null) {
            return false;
        } else {
            return concatenated;
        }
    }

    /**
     * Sets the value of the concatenated property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setConcatenated(Boolean value) {
        this.concatenated = value;
    }

    /**
     * Gets the value of the currentext_Filter_Enable property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isCurrentext_Filter_Enable() {
        if (currentext_Filter_Enable == null) {
            return false;
        } else {
            return currentext_Filter_Enable;
        }
    }

    /**
     * Sets the value of the currentext_Filter_Enable property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCurrentext_Filter_Enable(Boolean value) {
        this.currentext_Filter_Enable = value;
    }

    /**
     * Gets the value of the currentext_Filter_Default property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isCurrentext_Filter_Default() {
        if (currentext_Filter_Default == null) {
            return false;
        } else {
            return currentext_Filter_Default;
        }
    }

    /**
     * Sets the value of the currentext_Filter_Default property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCurrentext_Filter_Default(Boolean value) {
        this.currentext_Filter_Default = value;
    }

    /**
     * Gets the value of the use_In_Clients_Without_Searchform property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isUse_In_Clients_Without_Searchform() {
        // Unlike the other flags, an absent attribute reads as true, so the query is included
        // unless it is explicitly set to false.
        if (use_In_Clients_Without_Searchform == null) {
            return true;
        } else {
            return use_In_Clients_Without_Searchform;
        }
    }

    /**
     * Sets the value of the use_In_Clients_Without_Searchform property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUse_In_Clients_Without_Searchform(Boolean value) {
        // Passing null restores the default, which the getter then reports as true.
        this.use_In_Clients_Without_Searchform = value;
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
