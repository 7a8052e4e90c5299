package com.tormerel.comm.beans.wox;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.tormerel.comm.beans.wox package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.
 * Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.tormerel.comm.beans.wox
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Type_Additional_Print_Settings }
     *
     */
    public Type_Additional_Print_Settings createType_Additional_Print_Settings() {
        // Each factory method returns a fresh instance with every field unset, so the getters
        // report their own defaults until values are assigned.
        return new Type_Additional_Print_Settings();
    }

    /**
     * Create an instance of {@link Type_Single_Page_Additional_Print_Settings }
     *
     */
    public Type_Single_Page_Additional_Print_Settings createType_Single_Page_Additional_Print_Settings() {
        // Returns a subtype of the additional print settings, which the base class also lists in
        // its XmlSeeAlso.
        return new Type_Single_Page_Additional_Print_Settings();
    }

    /**
     * Create an instance of {@link Type_Multi_Page_Additional_Print_Settings }
     *
     */
    public Type_Multi_Page_Additional_Print_Settings createType_Multi_Page_Additional_Print_Settings() {
        // Returns another registered subtype of the additional print settings.
        return new Type_Multi_Page_Additional_Print_Settings();
    }

    /**
     * Create an instance of {@link Type_Seamless_Additional_Print_Settings }
     *
     */
    public Type_Seamless_Additional_Print_Settings createType_Seamless_Additional_Print_Settings() {
        // Returns another registered subtype of the additional print settings.
        return new Type_Seamless_Additional_Print_Settings();
    }

    /**
     * Create an instance of {@link Type_Print_Authentication }
     *
     */
    public Type_Print_Authentication createType_Print_Authentication() {
        return new Type_Print_Authentication();
    }

    /**
     * Create an instance of {@link Type_Dynamic_Element }
     *
     */
    public Type_Dynamic_Element createType_Dynamic_Element() {
        return new Type_Dynamic_Element();
    }

    /**
     * Create an instance of {@link Type_Selection }
     *
     */
    public Type_Selection createType_Selection() {
        return new Type_Selection();
    }

    /**
     * Create an instance of {@link Type_Attribute_Table }
     *
     */
    public Type_Attribute_Table createType_Attribute_Table() {
        return new Type_Attribute_Table();
    }

    /**
     * Create an instance of {@link Type_Page_Cover }
     *
     */
    public Type_Page_Cover createType_Page_Cover() {
        return new Type_Page_Cover();
    }

    /**
     * Create an instance of {@link Type_Page_Legend }
     *
     */
    public Type_Page_Legend createType_Page_Legend() {
        return new Type_Page_Legend();
    }

    /**
     * Create an instance of {@link Type_Single_Page }
     *
     */
    public Type_Single_Page createType_Single_Page() {
        return new Type_Single_Page();
    }

    /**
     * Create an instance of {@link Type_Spatial_Reference }
     *
     */
    public Type_Spatial_Reference createType_Spatial_Reference() {
        return new Type_Spatial_Reference();
    }

    /**
     * Create an instance of {@link Type_Page }
     *
     */
    public Type_Page createType_Page() {
        // Pages built here fill the pages list of an index info result.
        return new Type_Page();
    }

    /**
     * Create an instance of {@link Type_Page_Overview }
     *
     */
    public Type_Page_Overview createType_Page_Overview() {
        return new Type_Page_Overview();
    }

    /**
     * Create an instance of {@link Type_Page_Graphics }
     *
     */
    public Type_Page_Graphics createType_Page_Graphics() {
        return new Type_Page_Graphics();
    }

    /**
     * Create an instance of {@link Type_Page_Graphics_Overlap }
     *
     */
    public Type_Page_Graphics_Overlap createType_Page_Graphics_Overlap() {
        return new Type_Page_Graphics_Overlap();
    }

    /**
     * Create an instance of {@link Type_Page_Graphics_Index }
     *
     */
    public Type_Page_Graphics_Index createType_Page_Graphics_Index() {
        return new Type_Page_Graphics_Index();
    }

    /**
     * Create an instance of {@link Type_Seamless }
     *
     */
    public Type_Seamless createType_Seamless() {
        return new Type_Seamless();
    }

    /**
     * Create an instance of {@link Type_Centerpoint_Scale }
     *
     */
    public Type_Centerpoint_Scale createType_Centerpoint_Scale() {
        // Instances made here go into the centerPointScales list of an index info request.
        return new Type_Centerpoint_Scale();
    }

    /**
     * Create an instance of {@link Type_Get_Index_Info_Request }
     *
     */
    public Type_Get_Index_Info_Request createType_Get_Index_Info_Request() {
        // The new request has pageUnits null even though the schema marks it required, so the
        // caller must set it before marshalling.
        return new Type_Get_Index_Info_Request();
    }

    /**
     * Create an instance of {@link Type_Gp_Result_Get_Index_Info }
     *
     */
    public Type_Gp_Result_Get_Index_Info createType_Gp_Result_Get_Index_Info() {
        // Result type for the index info request; it extends the shared mixed-value complex type
        // rather than the common bean base.
        return new Type_Gp_Result_Get_Index_Info();
    }

    /**
     * Create an instance of {@link Type_Gp_Result_Get_Product_Info }
     *
     */
    public Type_Gp_Result_Get_Product_Info createType_Gp_Result_Get_Product_Info() {
        // Created only through this registry method here, so the factory must keep it for JAXB to
        // find the type.
        return new Type_Gp_Result_Get_Product_Info();
    }

}
