package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the LAYER element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"rasterchoice", "rasterchoice_polyfc", "ext_filter", "query", "maptip", "clustering", "static_thematic_mapping", "layeralias", "geonis_nettrace_layer", "analysis_styles", "buffer", "mobile_layer_level", "selection_symbology", "trackview_asset", "extract_profile_references", "content"})
@XmlRootElement(name = "LAYER")
public class LAYER_Config extends LocalizedConfigParameter implements Serializable {

    // Same value as the other config classes. Changing it makes earlier serialized instances fail
    // to deserialize.
    private static final long serialVersionUID = 44441L;

    // Each single-valued child element is null when it is absent from the document.
    @XmlElement(name = "RASTERCHOICE")
    protected RASTERCHOICE_Config rasterchoice;
    @XmlElement(name = "RASTERCHOICE_POLYFC")
    protected RASTERCHOICE_POLYFC_Config rasterchoice_polyfc;
    @XmlElement(name = "EXT_FILTER")
    protected EXT_FILTER_Config ext_filter;
    @XmlElement(name = "QUERY")
    protected QUERY_Config query;
    @XmlElement(name = "MAPTIP")
    protected MAPTIP_Config maptip;
    @XmlElement(name = "CLUSTERING")
    protected CLUSTERING_Config clustering;
    @XmlElement(name = "STATIC_THEMATIC_MAPPING")
    protected STATIC_THEMATIC_MAPPING_Config static_thematic_mapping;
    @XmlElement(name = "layeralias")
    protected Layeralias_Config layeralias;
    @XmlElement(name = "GEONIS_NETTRACE_LAYER")
    protected GEONIS_NETTRACE_LAYER_Config geonis_nettrace_layer;
    // ANALYSIS_STYLE may repeat, and each occurrence is appended in document order. There is no
    // setter, so callers change the list through getANALYSIS_STYLES.
    @XmlElement(name = "ANALYSIS_STYLE")
    protected List<ANALYSIS_STYLE_Config> analysis_styles = new FixedList<ANALYSIS_STYLE_Config>();
    @XmlElement(name = "BUFFER")
    protected BUFFER_Config buffer;
    @XmlElement(name = "MOBILE_LAYER_LEVEL")
    protected MOBILE_LAYER_LEVEL_Config mobile_layer_level;
    @XmlElement(name = "SELECTION_SYMBOLOGY")
    protected SELECTION_SYMBOLOGY_Config selection_symbology;
    @XmlElement(name = "TRACKVIEW_ASSET")
    protected TRACKVIEW_ASSET_Config trackview_asset;
    // Flags are kept as Boolean objects so an absent attribute stays distinct from false. The
    // is-getters below turn absent into false.
    @XmlAttribute(name = "can_query")
    protected Boolean can_Query;
    @XmlAttribute(name = "can_select")
    protected Boolean can_Select;
    // The ref_ attributes are typed anySimpleType and converted by AnySimpleTypeAdapter. Their
    // declared type promises only Object, so callers must check the runtime type before casting.
    @XmlAttribute(name = "ref_layerid_mapping")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Layerid_Mapping;
    @XmlAttribute(name = "ref_repmodel")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Repmodel;
    @XmlAttribute(name = "use_dynseg")
    protected Boolean use_Dynseg;
    @XmlAttribute(name = "use_dynamicselection")
    protected Boolean use_Dynamicselection;
    // Arbitrary precision, so a large scale value cannot overflow. It is null when the attribute
    // is absent.
    @XmlAttribute(name = "layer_scale")
    protected BigInteger layer_Scale;
    @XmlAttribute(name = "ref_queryresult")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Queryresult;
    @XmlAttribute(name = "ref_layer_category")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Layer_Category;
    @XmlAttribute(name = "show_null_values")
    protected Boolean show_Null_Values;
    // The id_ attributes are plain strings, stored as written with no check here.
    @XmlAttribute(name = "id_layerid_mapping")
    protected String id_Layerid_Mapping;
    @XmlAttribute(name = "id_query")
    protected String id_Query;
    @XmlAttribute(name = "layer_identifier")
    protected String layer_Identifier;
    // JAXB converts this into Search_Mapmode_List. It is null when the attribute is absent.
    @XmlAttribute(name = "visualsearch")
    protected Search_Mapmode_List visualsearch;
    @XmlAttribute(name = "default_feature_visibility")
    protected Boolean default_Feature_Visibility;
    @XmlAttribute(name = "display_with_result_only")
    protected Boolean display_With_Result_Only;
    @XmlAttribute(name = "use_showrelates")
    protected Boolean use_ShowRelates;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // This is an attribute, not an element, so it stays out of propOrder. It is null when absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    // This field is declared last but listed in propOrder before content, so marshalling writes
    // EXTRACT_PROFILE_REFERENCES ahead of the catch-all children. A new element field must also be
    // added to propOrder, or the JAXB context fails to build.
    @XmlElement(name = "EXTRACT_PROFILE_REFERENCES")
    protected EXTRACT_PROFILE_REFERENCES_Config extract_profile_references;

    public RASTERCHOICE_Config getRASTERCHOICE() {
        return rasterchoice;
    }

    public void setRASTERCHOICE(RASTERCHOICE_Config value) {
        this.rasterchoice = value;
    }

    public RASTERCHOICE_POLYFC_Config getRASTERCHOICE_POLYFC() {
        return rasterchoice_polyfc;
    }

    public void setRASTERCHOICE_POLYFC(RASTERCHOICE_POLYFC_Config value) {
        this.rasterchoice_polyfc = value;
    }

    public EXT_FILTER_Config getEXT_FILTER() {
        return ext_filter;
    }

    public void setEXT_FILTER(EXT_FILTER_Config value) {
        this.ext_filter = value;
    }

    /**
     * The extcall id of the layer, that of its QUERY; null without a QUERY.
     */
    public String getExtcallid() {
        return query != null ? query.getExtcallid() : null;
    }

    public QUERY_Config getQUERY() {
        return query;
    }

    public void setQUERY(QUERY_Config value) {
        this.query = value;
    }

    public MAPTIP_Config getMAPTIP() {
        return maptip;
    }

    public void setMAPTIP(MAPTIP_Config value) {
        this.maptip = value;
    }

    public CLUSTERING_Config getCLUSTERING() {
        return clustering;
    }

    public void setCLUSTERING(CLUSTERING_Config value) {
        this.clustering = value;
    }

    public STATIC_THEMATIC_MAPPING_Config getSTATIC_THEMATIC_MAPPING() {
        return static_thematic_mapping;
    }

    public void setSTATIC_THEMATIC_MAPPING(STATIC_THEMATIC_MAPPING_Config value) {
        this.static_thematic_mapping = value;
    }

    public Layeralias_Config getLayeralias() {
        return layeralias;
    }

    public void setLayeralias(Layeralias_Config value) {
        this.layeralias = value;
    }

    public GEONIS_NETTRACE_LAYER_Config getGEONIS_NETTRACE_LAYER() {
        return geonis_nettrace_layer;
    }

    public void setGEONIS_NETTRACE_LAYER(GEONIS_NETTRACE_LAYER_Config value) {
        this.geonis_nettrace_layer = value;
    }

    // Never returns null. If the field was cleared it restores an empty list, and it returns the
    // field itself rather than a copy, so additions are marshalled.
    public List<ANALYSIS_STYLE_Config> getANALYSIS_STYLES() {
        if (analysis_styles == null) {
            analysis_styles = new FixedList<ANALYSIS_STYLE_Config>();
        }
        return this.analysis_styles;
    }

    public BUFFER_Config getBUFFER() {
        return buffer;
    }

    public void setBUFFER(BUFFER_Config value) {
        this.buffer = value;
    }

    public MOBILE_LAYER_LEVEL_Config getMOBILE_LAYER_LEVEL() {
        return mobile_layer_level;
    }

    public void setMOBILE_LAYER_LEVEL(MOBILE_LAYER_LEVEL_Config value) {
        this.mobile_layer_level = value;
    }

    public SELECTION_SYMBOLOGY_Config getSELECTION_SYMBOLOGY() {
        return selection_symbology;
    }

    public void setSELECTION_SYMBOLOGY(SELECTION_SYMBOLOGY_Config value) {
        this.selection_symbology = value;
    }

    public TRACKVIEW_ASSET_Config getTRACKVIEW_ASSET() {
        return trackview_asset;
    }

    public void setTRACKVIEW_ASSET(TRACKVIEW_ASSET_Config value) {
        this.trackview_asset = value;
    }

    // An absent attribute reads as false. Passing null to setCan_Query makes it absent again.
    public boolean isCan_Query() {
        if (can_Query == null) {
            return false;
        } else {
            return can_Query;
        }
    }

    public void setCan_Query(Boolean value) {
        this.can_Query = value;
    }

    public boolean isCan_Select() {
        if (can_Select == null) {
            return false;
        } else {
            return can_Select;
        }
    }

    public void setCan_Select(Boolean value) {
        this.can_Select = value;
    }

    public Object getRef_Layerid_Mapping() {
        return ref_Layerid_Mapping;
    }

    public void setRef_Layerid_Mapping(Object value) {
        this.ref_Layerid_Mapping = value;
    }

    public Object getRef_Repmodel() {
        return ref_Repmodel;
    }

    public void setRef_Repmodel(Object value) {
        this.ref_Repmodel = value;
    }

    // Same rule as isCan_Query: absent reads as false.
    public boolean isUse_Dynseg() {
        if (use_Dynseg == null) {
            return false;
        } else {
            return use_Dynseg;
        }
    }

    public void setUse_Dynseg(Boolean value) {
        this.use_Dynseg = value;
    }

    public boolean isUse_Dynamicselection() {
        if (use_Dynamicselection == null) {
            return false;
        } else {
            return use_Dynamicselection;
        }
    }

    public void setUse_Dynamicselection(Boolean value) {
        this.use_Dynamicselection = value;
    }

    public BigInteger getLayer_Scale() {
        return layer_Scale;
    }

    public void setLayer_Scale(BigInteger value) {
        this.layer_Scale = value;
    }

    public Object getRef_Queryresult() {
        return ref_Queryresult;
    }

    public void setRef_Queryresult(Object value) {
        this.ref_Queryresult = value;
    }

    public Object getRef_Layer_Category() {
        return ref_Layer_Category;
    }

    public void setRef_Layer_Category(Object value) {
        this.ref_Layer_Category = value;
    }

    // Absent reads as false, so only an explicit true turns this on.
    public boolean isShow_Null_Values() {
        if (show_Null_Values == null) {
            return false;
        } else {
            return show_Null_Values;
        }
    }

    public void setShow_Null_Values(Boolean value) {
        this.show_Null_Values = value;
    }

    public String getId_Layerid_Mapping() {
        return id_Layerid_Mapping;
    }

    public void setId_Layerid_Mapping(String value) {
        this.id_Layerid_Mapping = value;
    }

    public String getId_Query() {
        return id_Query;
    }

    public void setId_Query(String value) {
        this.id_Query = value;
    }

    public String getLayer_Identifier() {
        return layer_Identifier;
    }

    public void setLayer_Identifier(String value) {
        this.layer_Identifier = value;
    }

    public Search_Mapmode_List getVisualsearch() {
        return visualsearch;
    }

    public void setVisualsearch(Search_Mapmode_List value) {
        this.visualsearch = value;
    }

    // Absent reads as false, like the other flags.
    public boolean isDefault_Feature_Visibility() {
        if (default_Feature_Visibility == null) {
            return false;
        } else {
            return default_Feature_Visibility;
        }
    }

    public void setDefault_Feature_Visibility(Boolean value) {
        this.default_Feature_Visibility = value;
    }

    public boolean isDisplay_With_Result_Only() {
        if (display_With_Result_Only == null) {
            return false;
        } else {
            return display_With_Result_Only;
        }
    }

    public void setDisplay_With_Result_Only(Boolean value) {
        this.display_With_Result_Only = value;
    }

    public boolean isUse_ShowRelates() {
        if (use_ShowRelates == null) {
            return false;
        } else {
            return use_ShowRelates;
        }
    }

    public void setUse_ShowRelates(Boolean value) {
        this.use_ShowRelates = value;
    }

    // Null when the RowID attribute is absent.
    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

    public EXTRACT_PROFILE_REFERENCES_Config getEXTRACT_PROFILE_REFERENCES() {
        return extract_profile_references;
    }

    public void setEXTRACT_PROFILE_REFERENCES(final EXTRACT_PROFILE_REFERENCES_Config value) {
        this.extract_profile_references = value;
    }
}
