/*
 * Gives code that builds or reads this package's beans one place to create each bean type. Every
 * method takes no arguments and returns the result of that type's no-argument constructor, so a
 * factory call and a direct constructor call give the same kind of object. The class holds no
 * fields, and no method calls another, so there is no shared state and no required call order. A
 * caller gets a fresh bean and fills it with setters before marshalling, or receives a filled one
 * from unmarshalling.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The annotation marks the class as a JAXB registry, so a context built from this class or its
 * package reads the return types of these create methods to learn which classes to bind. A type
 * that has no method here is bound only if some other bound class refers to it, so each new bean
 * type needs its own create method.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Each create method calls the constructor directly and keeps no reference to what it returns,
     * so two calls give two distinct objects, and changing one never shows in the other.
     */
    public Envelope createEnvelope() {
        return new Envelope();
    }

    /**
     * Method names are "create" followed by the simple class name, underscores included. Keeping
     * that pattern when adding a type keeps this registry easy to check against the classes of the
     * package.
     */
    public Type_Envelope createType_Envelope() {
        return new Type_Envelope();
    }

    public Type_Spatial_Reference createType_Spatial_Reference() {
        return new Type_Spatial_Reference();
    }

    /**
     * The result holder comes back without any content set by this method; whoever builds the
     * response, or the unmarshaller reading one, fills it afterwards.
     */
    public Get_Layout_Templates_Info_Task_Result createGet_Layout_Templates_Info_Task_Result() {
        return new Get_Layout_Templates_Info_Task_Result();
    }

    public Layout_Template_Info createLayout_Template_Info() {
        return new Layout_Template_Info();
    }

    public Type_Layout_Template_Options createType_Layout_Template_Options() {
        return new Type_Layout_Template_Options();
    }

    public Type_Web_Map_Frame_Element createType_Web_Map_Frame_Element() {
        return new Type_Web_Map_Frame_Element();
    }

    /**
     * The declared return type is the concrete class itself, and that type is what the registry
     * reads. Declaring a supertype instead would register the supertype rather than this class.
     */
    public Type_Point createType_Point() {
        return new Type_Point();
    }

    public Type_Multipoint createType_Multipoint() {
        return new Type_Multipoint();
    }

    public Type_Polyline createType_Polyline() {
        return new Type_Polyline();
    }

    public Type_Polygon createType_Polygon() {
        return new Type_Polygon();
    }

    public Array_Of_Coords createArray_Of_Coords() {
        return new Array_Of_Coords();
    }

    public Array_Of_Double createArray_Of_Double() {
        return new Array_Of_Double();
    }

    public Array_Of_Geometries createArray_Of_Geometries() {
        return new Array_Of_Geometries();
    }

    public Type_Operation_Geometries createType_Operation_Geometries() {
        return new Type_Operation_Geometries();
    }

    public Type_Operation_Geometry createType_Operation_Geometry() {
        return new Type_Operation_Geometry();
    }

    public Type_Geo_Transformation createType_Geo_Transformation() {
        return new Type_Geo_Transformation();
    }

    public Type_Datum_Transformation createType_Datum_Transformation() {
        return new Type_Datum_Transformation();
    }

    public Type_Layer_Info createType_Layer_Info() {
        return new Type_Layer_Info();
    }

    public Type_Archiving_Info createType_Archiving_Info() {
        return new Type_Archiving_Info();
    }

    /**
     * There is no argument to check and no validation here, so the only way this call can fail is
     * if the Table constructor itself throws.
     */
    public Table createTable() {
        return new Table();
    }

    public Layer createLayer() {
        return new Layer();
    }

    public Type_Table_Info createType_Table_Info() {
        return new Type_Table_Info();
    }

    public Type_Relationship createType_Relationship() {
        return new Type_Relationship();
    }

    public Type_Ager_Class_Break_Infos createType_Ager_Class_Break_Infos() {
        return new Type_Ager_Class_Break_Infos();
    }

    public Type_Observation_Ager createType_Observation_Ager() {
        return new Type_Observation_Ager();
    }

    public Type_Authoring_Info createType_Authoring_Info() {
        return new Type_Authoring_Info();
    }

    public Type_Drawing_Info createType_Drawing_Info() {
        return new Type_Drawing_Info();
    }

    public Type_Renderer_Class_Breaks createType_Renderer_Class_Breaks() {
        return new Type_Renderer_Class_Breaks();
    }

    public Type_Renderer_Simple createType_Renderer_Simple() {
        return new Type_Renderer_Simple();
    }

    public Type_Renderer_Unique createType_Renderer_Unique() {
        return new Type_Renderer_Unique();
    }

    public Type_Symbol_Pfs createType_Symbol_Pfs() {
        return new Type_Symbol_Pfs();
    }

    public Type_Symbol_Pms createType_Symbol_Pms() {
        return new Type_Symbol_Pms();
    }

    public Type_Symbol_Ts createType_Symbol_Ts() {
        return new Type_Symbol_Ts();
    }

    public Type_Symbol_Sms createType_Symbol_Sms() {
        return new Type_Symbol_Sms();
    }

    public Type_Outline_Sms createType_Outline_Sms() {
        return new Type_Outline_Sms();
    }

    public Type_Symbol_Sls createType_Symbol_Sls() {
        return new Type_Symbol_Sls();
    }

    public Type_Symbol_Sfs createType_Symbol_Sfs() {
        return new Type_Symbol_Sfs();
    }

    public Type_Class_Break_Info createType_Class_Break_Info() {
        return new Type_Class_Break_Info();
    }

    public Type_Unique_Value_Info createType_Unique_Value_Info() {
        return new Type_Unique_Value_Info();
    }

    public Type_Labelling_Info createType_Labelling_Info() {
        return new Type_Labelling_Info();
    }

    public Type_Font createType_Font() {
        return new Type_Font();
    }

    /**
     * Field and Array_Of_Field each have their own method further down. Building one never builds
     * the other, so a list of fields and its entries come from separate calls.
     */
    public Field createField() {
        return new Field();
    }

    public Type_Type createType_Type() {
        return new Type_Type();
    }

    public Type_Bean_Value_Domain createType_Bean_Value_Domain() {
        return new Type_Bean_Value_Domain();
    }

    public Type_Subtype createType_Subtype() {
        return new Type_Subtype();
    }

    public Feature_Template_Prototype createFeature_Template_Prototype() {
        return new Feature_Template_Prototype();
    }

    public Feature_Template createFeature_Template() {
        return new Feature_Template();
    }

    public Type_Domain createType_Domain() {
        return new Type_Domain();
    }

    public Array_Of_Domain_Values createArray_Of_Domain_Values() {
        return new Array_Of_Domain_Values();
    }

    public Type_Coded_Value createType_Coded_Value() {
        return new Type_Coded_Value();
    }

    public Type_Time_Info createType_Time_Info() {
        return new Type_Time_Info();
    }

    public Type_Time_Reference createType_Time_Reference() {
        return new Type_Time_Reference();
    }

    /**
     * An error bean is created the same way as any other bean. The factory does no error handling
     * of its own and sets no code or message, so those are left to the caller.
     */
    public Type_Error createType_Error() {
        return new Type_Error();
    }

    public Type_Auth_Info createType_Auth_Info() {
        return new Type_Auth_Info();
    }

    public Type_Advanced_Query_Analytic_Capabilities createType_Advanced_Query_Analytic_Capabilities() {
        return new Type_Advanced_Query_Analytic_Capabilities();
    }

    public Type_Advanced_Query_Capabilities createType_Advanced_Query_Capabilities() {
        return new Type_Advanced_Query_Capabilities();
    }

    public Type_Ownership createType_Ownership() {
        return new Type_Ownership();
    }

    public Type_Layer_Legend createType_Layer_Legend() {
        return new Type_Layer_Legend();
    }

    public Type_Legend createType_Legend() {
        return new Type_Legend();
    }

    public Type_Tile_Info createType_Tile_Info() {
        return new Type_Tile_Info();
    }

    public Type_Lod createType_Lod() {
        return new Type_Lod();
    }

    /**
     * Only the wrapper object is created by this method. Its element objects come from separate
     * calls such as createFeature, and nothing here links the two.
     */
    public Array_Of_Feature createArray_Of_Feature() {
        return new Array_Of_Feature();
    }

    public Feature createFeature() {
        return new Feature();
    }

    /**
     * The wrapper type and its element type, Statistic_Description, are created by separate
     * methods, so each statistic entry needs its own call to the method below.
     */
    public Array_Of_Statistic_Description createArray_Of_Statistic_Description() {
        return new Array_Of_Statistic_Description();
    }

    /**
     * Returns a Statistic_Description whose own three fields have not been set by its code. Before
     * marshalling, set statisticType and onStatisticField, which its XmlElement annotations mark
     * required. outStatisticFieldName may stay null, and a null non-nillable element is left out
     * of the XML. The elements are written in the order statisticType, onStatisticField,
     * outStatisticFieldName, as its propOrder fixes. statisticType is an enum, written as a string
     * per its XmlSchemaType.
     */
    public Statistic_Description createStatistic_Description() {
        return new Statistic_Description();
    }

    public Array_Of_Field createArray_Of_Field() {
        return new Array_Of_Field();
    }

    public Type_Xss_Prevention createType_Xss_Prevention() {
        return new Type_Xss_Prevention();
    }

    public Type_Editor_Tracking createType_Editor_Tracking() {
        return new Type_Editor_Tracking();
    }

    public Array_Of_Id_Name createArray_Of_Id_Name() {
        return new Array_Of_Id_Name();
    }

    public Type_Id_Name createType_Id_Name() {
        return new Type_Id_Name();
    }

    public EditFieldsInfo createEditFieldsInfo() {
        return new EditFieldsInfo();
    }

    public Type_Document_Info createType_Document_Info() {
        return new Type_Document_Info();
    }

    /**
     * Result, message and parameter beans come from independent calls. The factory keeps no cache
     * or counter, so a result and its messages are unrelated objects until the caller sets one on
     * the other.
     */
    public Type_Gp_Result createType_Gp_Result() {
        return new Type_Gp_Result();
    }

    public Type_Gp_Message createType_Gp_Message() {
        return new Type_Gp_Message();
    }

    public Type_Gp_Parameter createType_Gp_Parameter() {
        return new Type_Gp_Parameter();
    }

    public Type_Bean_Gp_Value createType_Bean_Gp_Value() {
        return new Type_Bean_Gp_Value();
    }

    public Type_Paramurl_Gp_Value createType_Paramurl_Gp_Value() {
        return new Type_Paramurl_Gp_Value();
    }

    public Type_Gp_Value_String createType_Gp_Value_String() {
        return new Type_Gp_Value_String();
    }

    public Type_Gp_Value_Linearunit createType_Gp_Value_Linearunit() {
        return new Type_Gp_Value_Linearunit();
    }

    public Type_Gp_Value_Featurerecordsets createType_Gp_Value_Featurerecordsets() {
        return new Type_Gp_Value_Featurerecordsets();
    }

    public Type_Gp_Value_Featurerecordset createType_Gp_Value_Featurerecordset() {
        return new Type_Gp_Value_Featurerecordset();
    }

    public Type_Gp_Value_Featurecollection createType_Gp_Value_Featurecollection() {
        return new Type_Gp_Value_Featurecollection();
    }

    public Type_Spatial_Analysis_Feature_Set createType_Spatial_Analysis_Feature_Set() {
        return new Type_Spatial_Analysis_Feature_Set();
    }

    public Type_Spatial_Analysis_Layer_Definition createType_Spatial_Analysis_Layer_Definition() {
        return new Type_Spatial_Analysis_Layer_Definition();
    }

    public Type_Image createType_Image() {
        return new Type_Image();
    }

    public Type_Wmts_Info createType_Wmts_Info() {
        return new Type_Wmts_Info();
    }

    public Type_Gp_Value_Recordset createType_Gp_Value_Recordset() {
        return new Type_Gp_Value_Recordset();
    }

    public Type_Gp_Value_Datafile createType_Gp_Value_Datafile() {
        return new Type_Gp_Value_Datafile();
    }

    public Type_Gp_Value_Rasterdata createType_Gp_Value_Rasterdata() {
        return new Type_Gp_Value_Rasterdata();
    }

    public Type_Bookmark createType_Bookmark() {
        return new Type_Bookmark();
    }

    public Type_Scale_Bar_Option createType_Scale_Bar_Option() {
        return new Type_Scale_Bar_Option();
    }

    public Type_Operational_Layer_Short createType_Operational_Layer_Short() {
        return new Type_Operational_Layer_Short();
    }

    public Type_Operational_Layer_Short_Map createType_Operational_Layer_Short_Map() {
        return new Type_Operational_Layer_Short_Map();
    }

    public Type_Operational_Layer_Short_Wms createType_Operational_Layer_Short_Wms() {
        return new Type_Operational_Layer_Short_Wms();
    }

    public Type_Legend_Option createType_Legend_Option() {
        return new Type_Legend_Option();
    }

    /**
     * The wrapper is created on its own here. Picture elements and their data have their own
     * methods just below, and each call builds one object.
     */
    public Array_Of_Custom_Elements createArray_Of_Custom_Elements() {
        return new Array_Of_Custom_Elements();
    }

    public Type_Custom_Picture_Element createType_Custom_Picture_Element() {
        return new Type_Custom_Picture_Element();
    }

    public Type_Custom_Picture_Element_Data createType_Custom_Picture_Element_Data() {
        return new Type_Custom_Picture_Element_Data();
    }

    public Type_Na_Directions createType_Na_Directions() {
        return new Type_Na_Directions();
    }

    public Type_Na_Summary createType_Na_Summary() {
        return new Type_Na_Summary();
    }

    public Type_Na_Routes createType_Na_Routes() {
        return new Type_Na_Routes();
    }

    public Type_Map_Options createType_Map_Options() {
        return new Type_Map_Options();
    }

    /**
     * Like every method here, this keeps nothing between calls. Calling it twice for two requests
     * yields two feature-set objects that share no state.
     */
    public Type_Feature_Set createType_Feature_Set() {
        return new Type_Feature_Set();
    }

    public Type_Location_Info createType_Location_Info() {
        return new Type_Location_Info();
    }

    public Type_Layer_Time_Option createType_Layer_Time_Option() {
        return new Type_Layer_Time_Option();
    }

    public Type_Layer_Definition createType_Layer_Definition() {
        return new Type_Layer_Definition();
    }

    public Type_Export_Options createType_Export_Options() {
        return new Type_Export_Options();
    }

    public Type_Log_Query createType_Log_Query() {
        return new Type_Log_Query();
    }

    public Type_Log_Message createType_Log_Message() {
        return new Type_Log_Message();
    }

    public Type_Service_Properties createType_Service_Properties() {
        return new Type_Service_Properties();
    }

    public Type_Data_Workspace createType_Data_Workspace() {
        return new Type_Data_Workspace();
    }

    public Type_Identify_Result createType_Identify_Result() {
        return new Type_Identify_Result();
    }

    public Type_Dynamic_Layer createType_Dynamic_Layer() {
        return new Type_Dynamic_Layer();
    }

    public Type_Layer_Source_Map createType_Layer_Source_Map() {
        return new Type_Layer_Source_Map();
    }

    public Type_Layer_Source_Data createType_Layer_Source_Data() {
        return new Type_Layer_Source_Data();
    }

    public Type_Data_Source_Table createType_Data_Source_Table() {
        return new Type_Data_Source_Table();
    }

    public Type_Data_Source_Query_Table createType_Data_Source_Query_Table() {
        return new Type_Data_Source_Query_Table();
    }

    public Type_Data_Source_Raster createType_Data_Source_Raster() {
        return new Type_Data_Source_Raster();
    }

    public Type_Data_Source_Join_Table createType_Data_Source_Join_Table() {
        return new Type_Data_Source_Join_Table();
    }

    public Type_Classification_Unique createType_Classification_Unique() {
        return new Type_Classification_Unique();
    }

    public Type_Classification_Class_Breaks createType_Classification_Class_Breaks() {
        return new Type_Classification_Class_Breaks();
    }

    public Type_Color_Ramp createType_Color_Ramp() {
        return new Type_Color_Ramp();
    }

    public Type_Item createType_Item() {
        return new Type_Item();
    }

    public Type_Response_Upload createType_Response_Upload() {
        return new Type_Response_Upload();
    }

    /**
     * Request and response beans for the same exchange are created by separate methods. Using one
     * never affects the other, so a caller may build the request, send it, and then obtain the
     * response object independently.
     */
    public Type_Request_GeocodeSuggest createType_Request_GeocodeSuggest() {
        return new Type_Request_GeocodeSuggest();
    }

    public Type_Suggestion createType_Suggestion() {
        return new Type_Suggestion();
    }

    public Type_Response_GeocodeSuggest createType_Response_GeocodeSuggest() {
        return new Type_Response_GeocodeSuggest();
    }

    public Type_Request_GeocodeReverse createType_Request_GeocodeReverse() {
        return new Type_Request_GeocodeReverse();
    }

    public Type_Address createType_Address() {
        return new Type_Address();
    }

    public Type_GeocodeAddress createType_GeocodeAddress() {
        return new Type_GeocodeAddress();
    }

    public Type_Response_GeocodeReverse createType_Response_GeocodeReverse() {
        return new Type_Response_GeocodeReverse();
    }

    public Type_Symbol_Layer createType_Symbol_Layer() {
        return new Type_Symbol_Layer();
    }

    public Type_Symbol_Layer_Drawing createType_Symbol_Layer_Drawing() {
        return new Type_Symbol_Layer_Drawing();
    }

    /**
     * Request, response and entry types each have their own method. A response's entries must be
     * created one call at a time, since creating the response itself sets none of them.
     */
    public Type_Request_Attachment_Info createType_Request_Attachment_Info() {
        return new Type_Request_Attachment_Info();
    }

    public Type_Response_Attachment_Info createType_Response_Attachment_Info() {
        return new Type_Response_Attachment_Info();
    }

    public Type_Attachment_Info createType_Attachment_Info() {
        return new Type_Attachment_Info();
    }

    /**
     * A type added to the package gets a method of this same shape, public with no arguments,
     * returning a new instance of its exact class, so that the registry lists it alongside the
     * others.
     */
    public Type_Index createType_Index() {
        return new Type_Index();
    }

}
