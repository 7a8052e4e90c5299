/*
 * Abstract JAXB base for the localized text types listed in its @XmlSeeAlso; each one holds a list
 * of RESOURCE entries and an optional RowID attribute. With field access, JAXB reads and writes
 * the resources and rowID fields directly, so the getter names do not have to match the XML names.
 * There is no setter for the list, so callers add or read entries through the list that
 * getRESOURCES returns.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds fields rather than getters, so the propOrder entry must match the field name
 * "resources" exactly, or JAXB rejects the class when it builds the context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RESOURCE_BUNDLE", propOrder = {
    "resources"
})
@XmlSeeAlso({
    // Because the class is abstract, only these subclasses can be instantiated; @XmlSeeAlso adds
    // them to any JAXBContext built from this base, so a new subclass must be listed here to be
    // bound through it.
    Mapservice_Group_Name_Config.class,
    Inputfield_Group_Name_Config.class,
    Replaced_Message_Config.class,
    Dynamic_Field_Caption_Config.class,
    Textelement_Field_Config.class,
    Textelement_Caption_Config.class,
    Ribbon_Main_Alias_Config.class,
    Ribbon_Section_Alias_Config.class,
    Quicktool_Alias_Config.class,
    Legend_Image_Config.class,
    Projection_Category_Alias_Config.class,
    Filter_Category_Alias_Config.class,
    Plotcategory_Alias_Config.class,
    Layer_Category_Alias_Config.class,
    Basemap_Model_Category_Alias_Config.class,
    Repmodel_Category_Alias_Config.class,
    Searchcategory_Alias_Config.class,
    Routing_Profile_Alias_Config.class,
    Thematic_Fts_Name_Config.class,
    Relate_Name_Config.class,
    Input_List_Advanced_Tooltip_Config.class,
    Queryresult_Name_Config.class,
    Time_Slider_Profile_Name_Config.class,
    M_Value_L10N_Between_Config.class,
    M_Value_L10N_To_Config.class,
    M_Value_L10N_From_Config.class,
    Geo_Bookmark_Name_Config.class,
    Parameter_Name_Config.class,
    Parameter_Note_Config.class,
    Analysis_Style_Name_Config.class,
    Analysis_Usecase_Nettrace_Name_Config.class,
    Filter_Name_Config.class,
    Unit_Label_Config.class,
    Snaplayerprofile_Name_Config.class,
    Basemapinfo_Config.class,
    Repmodelinfo_Config.class,
    Basemapname_Config.class,
    Repmodelname_Config.class,
    Geo_Bookmarks_Alias_Config.class,
    Standardmodelname_Config.class,
    Inputfieldalias_Config.class,
    Editlayer_Hint_Config.class,
    Editlayernamealias_Config.class,
    Lookup_Descfield_Config.class,
    Dispfieldalias_Config.class,
    Selfieldalias_Config.class,
    Table_Name_Config.class,
    Storedquery_Name_Config.class,
    Query_Name_Config.class,
    Geoprcessing_Tool_Name_Config.class,
    Label_Style_Name_Config.class,
    Markup_Style_Name_Config.class,
    Custom_Tool_Name_Config.class,
    Externappname_Config.class,
    Servicename_Config.class,
    Copyrighttext_Config.class,
    Copyrightpage_Config.class,
    Helppage_Flex_Config.class,
    Gp_Output_Parameter_Alias_Config.class,
    Terrainlayergroup_Alias_Config.class,
    Layeralias_Config.class,
    Lyname_Config.class,
    Analysis_Name_Config.class,
    Epaperpage_Alias_Config.class,
    Printpage_Alias_Config.class,
    Extractprofile_Profilename_Config.class,
    Wms_Service_Source_Url_Config.class,
    Wms_Service_Source_Name_Config.class,
    Wms_Service_Name_Config.class,
    Main_Projection_Name_Config.class,
    Projection_Name_Config.class,
    Metadata_Shortinfo_Config.class,
    Service_Copyright_Config.class,
    Metadata_Baseurl_Config.class,
    Projectname_Config.class,
    Partnername_Config.class,
    Customername_Config.class,
    Tool_Description_Config.class
})
public abstract class RESOURCE_BUNDLE extends LocalizedConfigParameter implements Serializable {

	// Java deserialization checks this value, so changing it stops previously serialized instances
	// from being read back.
	private static final long serialVersionUID = 44441L;
    // Each RESOURCE child element becomes one list entry, in document order; an object built in
    // code can still have an empty list.
    @XmlElement(name = "RESOURCE", required = true)
    protected List<RESOURCE_Config> resources = new FixedList<RESOURCE_Config>();
    // Optional attribute; it stays null when the XML leaves it out.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the resources property.
     * 
     */
    public List<RESOURCE_Config> getRESOURCES() {
        // Replaces a null field with a new list, so callers never get null.
        if (resources == null) {
            // The new list is stored in the field, so entries added to it are kept on this object.
            resources = new FixedList<RESOURCE_Config>();
        }
        // Returns the live list, not a copy; changes made by the caller change this object.
        return this.resources;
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
        // Setting null leaves the attribute out when the object is marshalled.
        this.rowID = value;
    }

}
