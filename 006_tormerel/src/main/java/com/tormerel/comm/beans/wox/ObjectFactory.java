package com.tormerel.comm.beans.wox;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB finds this class through the XmlRegistry annotation and calls its create methods when it
 * needs new instances of the schema types in this package, so each type that is unmarshalled needs
 * a method here.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.tormerel.comm.beans.wox
     */
    public ObjectFactory() {
        // No state is held, so one factory can serve any number of unmarshalling runs.
        super();
    }

    /**
     * Create an instance of {@link Type_Additional_Print_Settings}
     *
     * @return Type_Additional_Print_Settings
     */
    public Type_Additional_Print_Settings createType_Additional_Print_Settings() {
        // This base type is also what the subclasses listed in its XmlSeeAlso annotation extend,
        // so JAXB may hand back one of those instead.
        return new Type_Additional_Print_Settings();
    }

    /**
     * Create an instance of {@link Type_Single_Page_Additional_Print_Settings}
     *
     * @return Type_Single_Page_Additional_Print_Settings
     */
    public Type_Single_Page_Additional_Print_Settings createType_Single_Page_Additional_Print_Settings() {
        // Each create method returns a fresh empty bean with all properties null and all lists
        // unset, and the lists are made only when their getters are first called.
        return new Type_Single_Page_Additional_Print_Settings();
    }

    /**
     * Create an instance of {@link Type_Multi_Page_Additional_Print_Settings}
     *
     * @return Type_Multi_Page_Additional_Print_Settings
     */
    public Type_Multi_Page_Additional_Print_Settings createType_Multi_Page_Additional_Print_Settings() {
        return new Type_Multi_Page_Additional_Print_Settings();
    }

    /**
     * Create an instance of {@link Type_Seamless_Additional_Print_Settings}
     *
     * @return Type_Seamless_Additional_Print_Settings
     */
    public Type_Seamless_Additional_Print_Settings createType_Seamless_Additional_Print_Settings() {
        return new Type_Seamless_Additional_Print_Settings();
    }

    /**
     * Create an instance of {@link Type_Print_Authentication}
     *
     * @return Type_Print_Authentication
     */
    public Type_Print_Authentication createType_Print_Authentication() {
        return new Type_Print_Authentication();
    }

    /**
     * Create an instance of {@link Type_Dynamic_Element}
     *
     * @return Type_Dynamic_Element
     */
    public Type_Dynamic_Element createType_Dynamic_Element() {
        // Dynamic elements appear as lists in the print settings, in the page and in the legend,
        // so this method may be called many times for each document.
        return new Type_Dynamic_Element();
    }

    /**
     * Create an instance of {@link Type_Selection}
     *
     * @return Type_Selection
     */
    public Type_Selection createType_Selection() {
        return new Type_Selection();
    }

    /**
     * Create an instance of {@link Type_Attribute_Table}
     *
     * @return Type_Attribute_Table
     */
    public Type_Attribute_Table createType_Attribute_Table() {
        return new Type_Attribute_Table();
    }

    /**
     * Create an instance of {@link Type_Page_Cover}
     *
     * @return Type_Page_Cover
     */
    public Type_Page_Cover createType_Page_Cover() {
        return new Type_Page_Cover();
    }

    /**
     * Create an instance of {@link Type_Page_Legend}
     *
     * @return Type_Page_Legend
     */
    public Type_Page_Legend createType_Page_Legend() {
        return new Type_Page_Legend();
    }

    /**
     * Create an instance of {@link Type_Single_Page}
     *
     * @return Type_Single_Page
     */
    public Type_Single_Page createType_Single_Page() {
        return new Type_Single_Page();
    }

    /**
     * Create an instance of {@link Type_Spatial_Reference}
     *
     * @return Type_Spatial_Reference
     */
    public Type_Spatial_Reference createType_Spatial_Reference() {
        return new Type_Spatial_Reference();
    }

    /**
     * Create an instance of {@link Type_Page}
     *
     * @return Type_Page
     */
    public Type_Page createType_Page() {
        // The page carries its scale, rotation and center as nullable attributes, and a new
        // instance has none of them set.
        return new Type_Page();
    }

    /**
     * Create an instance of {@link Type_Page_Overview}
     *
     * @return Type_Page_Overview
     */
    public Type_Page_Overview createType_Page_Overview() {
        return new Type_Page_Overview();
    }

    /**
     * Create an instance of {@link Type_Page_Graphics}
     *
     * @return Type_Page_Graphics
     */
    public Type_Page_Graphics createType_Page_Graphics() {
        return new Type_Page_Graphics();
    }

    /**
     * Create an instance of {@link Type_Page_Graphics_Overlap}
     *
     * @return Type_Page_Graphics_Overlap
     */
    public Type_Page_Graphics_Overlap createType_Page_Graphics_Overlap() {
        return new Type_Page_Graphics_Overlap();
    }

    /**
     * Create an instance of {@link Type_Page_Graphics_Index}
     *
     * @return Type_Page_Graphics_Index
     */
    public Type_Page_Graphics_Index createType_Page_Graphics_Index() {
        return new Type_Page_Graphics_Index();
    }

    /**
     * Create an instance of {@link Type_Seamless}
     *
     * @return Type_Seamless
     */
    public Type_Seamless createType_Seamless() {
        return new Type_Seamless();
    }

    /**
     * Create an instance of {@link Type_Centerpoint_Scale}
     *
     * @return Type_Centerpoint_Scale
     */
    public Type_Centerpoint_Scale createType_Centerpoint_Scale() {
        return new Type_Centerpoint_Scale();
    }

    /**
     * Create an instance of {@link Type_Get_Index_Info_Request}
     *
     * @return Type_Get_Index_Info_Request
     */
    public Type_Get_Index_Info_Request createType_Get_Index_Info_Request() {
        // The request and result types are mapped here in the same way as the page types, so the
        // same context can read either kind of message.
        return new Type_Get_Index_Info_Request();
    }

    /**
     * Create an instance of {@link Type_Gp_Result_Get_Index_Info}
     *
     * @return Type_Gp_Result_Get_Index_Info
     */
    public Type_Gp_Result_Get_Index_Info createType_Gp_Result_Get_Index_Info() {
        return new Type_Gp_Result_Get_Index_Info();
    }

    /**
     * Create an instance of {@link Type_Gp_Result_Get_Product_Info}
     *
     * @return Type_Gp_Result_Get_Product_Info
     */
    public Type_Gp_Result_Get_Product_Info createType_Gp_Result_Get_Product_Info() {
        return new Type_Gp_Result_Get_Product_Info();
    }

}
