package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Definition of an editlayer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "inputfieldlist", "lookup_LIST", "editactions", "editdbconnect", "snaplayers",
        "externalapp_EDITING", "copy_FROM_LAYERS", "copy_FROM_LAYERS_WITH_TEMPLATES", "object_ASSIGNMENT_LAYERS",
        "topology_ASSIGNMENT_LAYERS", "edittype_DEFINED_BY_FEATURE", "gps_ATTRIBUTELIST", "guid_FIELD",
        "editlayernamealias", "editlayer_Hint" })
@XmlRootElement(name = "EDITLAYER")
public class EDITLAYER_Config extends LocalizedConfigParameter implements Serializable
{
	
	/** The Constant serialVersionUID. */
	private static final long						serialVersionUID	= 44441L;
	
	// Child element names and their order follow the propOrder above. Renaming a field means
	// updating propOrder too, or the JAXB context fails to build.
	@XmlElement(name = "INPUTFIELDLIST")
	protected INPUTFIELDLIST_Config					inputfieldlist;
	
	@XmlElement(name = "LOOKUP_LIST")
	protected LOOKUP_LIST_Config					lookup_LIST;
	
	@XmlElement(name = "EDITACTIONS")
	protected EDITACTIONS_Config					editactions;
	
	@XmlElement(name = "EDITDBCONNECT")
	protected EDITDBCONNECT_Config					editdbconnect;
	
	@XmlElement(name = "SNAPLAYERS")
	protected SNAPLAYERS_Config						snaplayers;
	
	@XmlElement(name = "EXTERNALAPP_EDITING")
	protected EXTERNALAPP_EDITING_Config			externalapp_EDITING;
	
	@XmlElement(name = "COPY_FROM_LAYERS")
	protected COPY_FROM_LAYERS_Config				copy_FROM_LAYERS;
	
	@XmlElement(name = "COPY_FROM_LAYERS_WITH_TEMPLATES")
	protected COPY_FROM_LAYERS_WITH_TEMPLATES_Config copy_FROM_LAYERS_WITH_TEMPLATES;
	
	@XmlElement(name = "OBJECT_ASSIGNMENT_LAYERS")
	protected OBJECT_ASSIGNMENT_LAYERS_Config		object_ASSIGNMENT_LAYERS;
	
	@XmlElement(name = "TOPOLOGY_ASSIGNMENT_LAYERS")
	protected TOPOLOGY_ASSIGNMENT_LAYERS_Config		topology_ASSIGNMENT_LAYERS;
	
	@XmlElement(name = "EDITTYPE_DEFINED_BY_FEATURE")
	protected EDITTYPE_DEFINED_BY_FEATURE_Config	edittype_DEFINED_BY_FEATURE;
	
	@XmlElement(name = "GPS_ATTRIBUTELIST")
	protected GPS_ATTRIBUTELIST_Config				gps_ATTRIBUTELIST;
	
	@XmlElement(name = "GUID_FIELD")
	protected GUID_FIELD_Config						guid_FIELD;
	
	// Has no @XmlElement, so with field access it is bound under its own field name
	// "editlayernamealias". Renaming the field changes the XML element name.
	protected Editlayernamealias_Config				editlayernamealias;
	
	// Unlike its siblings, the element name is lower case, and it must match the XML exactly.
	@XmlElement(name = "editlayer_hint")
	protected Editlayer_Hint_Config					editlayer_Hint;
	
	// Required in the schema. Held as Object through the adapter, so callers must check the
	// runtime type before use.
	@XmlAttribute(name = "ref_layerid_mapping", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object								ref_Layerid_Mapping;
	
	@XmlAttribute(name = "ref_feature_layerid_mapping")
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object								ref_Feature_Layerid_Mapping;
	
	// Boxed so that absence can be detected. The getter substitutes a default.
	@XmlAttribute(name = "edit_type")
	protected Edittype_List							edit_Type;
	
	// The Boolean attributes below stay null when absent. Each is* getter maps null to its own
	// default, mostly false.
	@XmlAttribute(name = "default_editlayer")
	protected Boolean								default_Editlayer;
	
	@XmlAttribute(name = "use_edit_after_create")
	protected Boolean								use_Edit_After_Create;
	
	@XmlAttribute(name = "ref_repmodel")
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object								ref_Repmodel;
	
	@XmlAttribute(name = "extcallid")
	protected String								extcallid;
	
	// Null means absent; the getter then reports 10.
	@XmlAttribute(name = "vertex_snap_tolerance")
	protected Long									vertex_Snap_Tolerance;
	
	@XmlAttribute(name = "dimensioning")
	protected Boolean								dimensioning;
	
	@XmlAttribute(name = "do_usertracking")
	protected Boolean								do_Usertracking;
	
	@XmlAttribute(name = "multi_edit")
	protected Boolean								multi_Edit;
	
	@XmlAttribute(name = "multiline_split_on_vertices")
	protected Boolean								multiline_Split_On_Vertices;
	
	@XmlAttribute(name = "simple_editmode")
	protected Boolean								simple_Editmode;
	
	@XmlAttribute(name = "ignore_check_consistency_for_create")
	protected Boolean								ignore_Check_Consistency_For_Create;
	
	@XmlAttribute(name = "explode_multipart_mode")
	protected Explode_Multipart_Mode_List			explode_Multipart_Mode;
	
	@XmlAttribute(name = "allow_many_points_create")
	protected Boolean								allow_Many_Points_Create;
	
	@XmlAttribute(name = "merge_adjacent_objects_only")
	protected Boolean								merge_Adjacent_Objects_Only;
	
	@XmlAttribute(name = "use_um_filter_on_value_lists")
	protected Boolean								use_Um_Filter_On_Value_Lists;
	
	// A static constant shared by all instances; it cannot be set per layer.
	@XmlAttribute(name = "lic")
	final static public String						LIC					= "WebOffice Advanced";
	
	@XmlAttribute(name = "RowID")
	protected Long									rowID;
	
	/**
	 * Gets the inputfieldlist.
	 *
	 * @return the inputfieldlist
	 */
	public INPUTFIELDLIST_Config getINPUTFIELDLIST()
	{
		return inputfieldlist;
	}
	
	/**
	 * Sets the inputfieldlist.
	 *
	 * @param value
	 *            the new inputfieldlist
	 */
	public void setINPUTFIELDLIST(INPUTFIELDLIST_Config value)
	{
		this.inputfieldlist = value;
	}
	
	/**
	 * Gets the lookup list.
	 *
	 * @return the lookup list
	 */
	public LOOKUP_LIST_Config getLOOKUP_LIST()
	{
		return lookup_LIST;
	}
	
	/**
	 * Sets the lookup list.
	 *
	 * @param value
	 *            the new lookup list
	 */
	public void setLOOKUP_LIST(LOOKUP_LIST_Config value)
	{
		this.lookup_LIST = value;
	}
	
	/**
	 * Gets the editactions.
	 *
	 * @return the editactions
	 */
	public EDITACTIONS_Config getEDITACTIONS()
	{
		return editactions;
	}
	
	/**
	 * Sets the editactions.
	 *
	 * @param value
	 *            the new editactions
	 */
	public void setEDITACTIONS(EDITACTIONS_Config value)
	{
		this.editactions = value;
	}
	
	/**
	 * Gets the editdbconnect.
	 *
	 * @return the editdbconnect
	 */
	public EDITDBCONNECT_Config getEDITDBCONNECT()
	{
		return editdbconnect;
	}
	
	/**
	 * Sets the editdbconnect.
	 *
	 * @param value
	 *            the new editdbconnect
	 */
	public void setEDITDBCONNECT(EDITDBCONNECT_Config value)
	{
		this.editdbconnect = value;
	}
	
	/**
	 * Gets the snaplayers.
	 *
	 * @return the snaplayers
	 */
	public SNAPLAYERS_Config getSNAPLAYERS()
	{
		return snaplayers;
	}
	
	/**
	 * Sets the snaplayers.
	 *
	 * @param value
	 *            the new snaplayers
	 */
	public void setSNAPLAYERS(SNAPLAYERS_Config value)
	{
		this.snaplayers = value;
	}
	
	/**
	 * Gets the externalapp editing.
	 *
	 * @return the externalapp editing
	 */
	public EXTERNALAPP_EDITING_Config getEXTERNALAPP_EDITING()
	{
		return externalapp_EDITING;
	}
	
	/**
	 * Sets the externalapp editing.
	 *
	 * @param value
	 *            the new externalapp editing
	 */
	public void setEXTERNALAPP_EDITING(EXTERNALAPP_EDITING_Config value)
	{
		this.externalapp_EDITING = value;
	}
	
	/**
	 * Gets the copy layers.
	 *
	 * @return the copy layers
	 */
	public COPY_FROM_LAYERS_Config getCOPY_FROM_LAYERS()
	{
		return copy_FROM_LAYERS;
	}
	
	/**
	 * Sets the copy layers.
	 *
	 * @param value
	 *            the new copy layers
	 */
	public void setCOPY_FROM_LAYERS(COPY_FROM_LAYERS_Config value)
	{
		this.copy_FROM_LAYERS = value;
	}
	
	/**
	 * Gets the copy layers with templates.
	 *
	 * @return the copy layers with templates
	 */
	public COPY_FROM_LAYERS_WITH_TEMPLATES_Config getCOPY_FROM_LAYERS_WITH_TEMPLATES()
	{
		return copy_FROM_LAYERS_WITH_TEMPLATES;
	}
	
	/**
	 * Sets the copy layers with templates.
	 *
	 * @param value
	 *            the new copy layers with templates
	 */
	public void setCOPY_FROM_LAYERS_WITH_TEMPLATES(COPY_FROM_LAYERS_WITH_TEMPLATES_Config value)
	{
		this.copy_FROM_LAYERS_WITH_TEMPLATES = value;
	}
	
	/**
	 * Gets the object assignment layers.
	 *
	 * @return the object assignment layers
	 */
	public OBJECT_ASSIGNMENT_LAYERS_Config getOBJECT_ASSIGNMENT_LAYERS()
	{
		return object_ASSIGNMENT_LAYERS;
	}
	
	/**
	 * Sets the object assignment layers.
	 *
	 * @param value
	 *            the new object assignment layers
	 */
	public void setOBJECT_ASSIGNMENT_LAYERS(OBJECT_ASSIGNMENT_LAYERS_Config value)
	{
		this.object_ASSIGNMENT_LAYERS = value;
	}
	
	/**
	 * Gets the topology assignment layers.
	 *
	 * @return the topology assignment layers
	 */
	public TOPOLOGY_ASSIGNMENT_LAYERS_Config getTOPOLOGY_ASSIGNMENT_LAYERS()
	{
		return topology_ASSIGNMENT_LAYERS;
	}
	
	/**
	 * Sets the topology assignment layers.
	 *
	 * @param value
	 *            the new topology assignment layers
	 */
	public void setTOPOLOGY_ASSIGNMENT_LAYERS(TOPOLOGY_ASSIGNMENT_LAYERS_Config value)
	{
		this.topology_ASSIGNMENT_LAYERS = value;
	}
	
	/**
	 * Gets the edit type defined by feature.
	 *
	 * @return the edit type defined by feature
	 */
	public EDITTYPE_DEFINED_BY_FEATURE_Config getEDITTYPE_DEFINED_BY_FEATURE()
	{
		return edittype_DEFINED_BY_FEATURE;
	}
	
	/**
	 * Sets the edit type defined by feature.
	 *
	 * @param value
	 *            the new edit type defined by feature
	 */
	public void setEDITTYPE_DEFINED_BY_FEATURE(EDITTYPE_DEFINED_BY_FEATURE_Config value)
	{
		this.edittype_DEFINED_BY_FEATURE = value;
	}
	
	/**
	 * Gets the gps attribute list.
	 *
	 * @return the gps attribute list
	 */
	public GPS_ATTRIBUTELIST_Config getGPS_ATTRIBUTELIST()
	{
		return gps_ATTRIBUTELIST;
	}
	
	/**
	 * Sets the gps attribute list.
	 *
	 * @param value
	 *            the new gps attribute list
	 */
	public void setGPS_ATTRIBUTELIST(GPS_ATTRIBUTELIST_Config value)
	{
		this.gps_ATTRIBUTELIST = value;
	}
	
	/**
	 * Gets the guid field.
	 *
	 * @return the guid field
	 */
	public GUID_FIELD_Config getGUID_FIELD()
	{
		return guid_FIELD;
	}
	
	/**
	 * Sets the guid field.
	 *
	 * @param value
	 *            the new guid field
	 */
	public void setGUID_FIELD(GUID_FIELD_Config value)
	{
		this.guid_FIELD = value;
	}
	
	/**
	 * Gets the editlayernamealias.
	 *
	 * @return the editlayernamealias
	 */
	public Editlayernamealias_Config getEditlayernamealias()
	{
		return editlayernamealias;
	}
	
	/**
	 * Sets the editlayernamealias.
	 *
	 * @param value
	 *            the new editlayernamealias
	 */
	public void setEditlayernamealias(Editlayernamealias_Config value)
	{
		this.editlayernamealias = value;
	}
	
	/**
	 * Gets the editlayer hint.
	 *
	 * @return the editlayer hint
	 */
	public Editlayer_Hint_Config getEditlayer_Hint()
	{
		return editlayer_Hint;
	}
	
	/**
	 * Sets the editlayer hint.
	 *
	 * @param value
	 *            the new editlayer hint
	 */
	public void setEditlayer_Hint(Editlayer_Hint_Config value)
	{
		this.editlayer_Hint = value;
	}
	
	/**
	 * Gets the ref layerid mapping.
	 *
	 * @return the ref layerid mapping
	 */
	public Object getRef_Layerid_Mapping()
	{
		return ref_Layerid_Mapping;
	}
	
	/**
	 * Sets the ref layerid mapping.
	 *
	 * @param ref_Layerid_Mapping
	 *            the new ref layerid mapping
	 */
	public void setRef_Layerid_Mapping(Object ref_Layerid_Mapping)
	{
		this.ref_Layerid_Mapping = ref_Layerid_Mapping;
	}
	
	/**
	 * Gets the ref feature layerid mapping.
	 *
	 * @return the ref feature layerid mapping
	 */
	public Object getRef_Feature_Layerid_Mapping()
	{
		return ref_Feature_Layerid_Mapping;
	}
	
	/**
	 * Sets the ref feature layerid mapping.
	 *
	 * @param ref_Feature_Layerid_Mapping
	 *            the new ref feature layerid mapping
	 */
	public void setRef_Feature_Layerid_Mapping(Object ref_Feature_Layerid_Mapping)
	{
		this.ref_Feature_Layerid_Mapping = ref_Feature_Layerid_Mapping;
	}
	
	/**
	 * Gets the edit type.
	 *
	 * @return the edit type
	 */
	public Edittype_List getEdit_Type()
	{
		// An absent edit_type reads as ATTRIBUTES_____GEOMETRY, and setting null restores that
		// default.
		if (edit_Type == null)
			return Edittype_List.ATTRIBUTES_____GEOMETRY;
		return edit_Type;
	}
	
	/**
	 * Sets the edit type.
	 *
	 * @param edit_Type
	 *            the new edit type
	 */
	public void setEdit_Type(Edittype_List edit_Type)
	{
		this.edit_Type = edit_Type;
	}
	
	/**
	 * Checks if is default editlayer.
	 *
	 * @return true, if is default editlayer
	 */
	public boolean isDefault_Editlayer()
	{
		if (default_Editlayer == null)
			return false;
		return default_Editlayer;
	}
	
	/**
	 * Sets the default editlayer.
	 *
	 * @param default_Editlayer
	 *            the new default editlayer
	 */
	public void setDefault_Editlayer(Boolean default_Editlayer)
	{
		this.default_Editlayer = default_Editlayer;
	}
	
	/**
	 * Checks if is use edit after create.
	 *
	 * @return true, if is use edit after create
	 */
	public boolean isUse_Edit_After_Create()
	{
		if (use_Edit_After_Create == null)
			return false;
		return use_Edit_After_Create;
	}
	
	/**
	 * Sets the use edit after create.
	 *
	 * @param use_Edit_After_Create
	 *            the new use edit after create
	 */
	public void setUse_Edit_After_Create(Boolean use_Edit_After_Create)
	{
		this.use_Edit_After_Create = use_Edit_After_Create;
	}
	
	/**
	 * Gets the ref repmodel.
	 *
	 * @return the ref repmodel
	 */
	public Object getRef_Repmodel()
	{
		return ref_Repmodel;
	}
	
	/**
	 * Sets the ref repmodel.
	 *
	 * @param ref_Repmodel
	 *            the new ref repmodel
	 */
	public void setRef_Repmodel(Object ref_Repmodel)
	{
		this.ref_Repmodel = ref_Repmodel;
	}
	
	/**
	 * Gets the extcallid.
	 *
	 * @return the extcallid
	 */
	public String getExtcallid()
	{
		return extcallid;
	}
	
	/**
	 * Sets the extcallid.
	 *
	 * @param extcallid
	 *            the new extcallid
	 */
	public void setExtcallid(String extcallid)
	{
		this.extcallid = extcallid;
	}
	
	/**
	 * Gets the vertex snap tolerance.
	 *
	 * @return the vertex snap tolerance
	 */
	public long getVertex_Snap_Tolerance()
	{
		// Default 10 when absent. The getter unboxes to a primitive long, so it never returns
		// null.
		if (vertex_Snap_Tolerance == null)
			return 10;
		return vertex_Snap_Tolerance;
	}
	
	/**
	 * Sets the vertex snap tolerance.
	 *
	 * @param vertex_Snap_Tolerance
	 *            the new vertex snap tolerance
	 */
	public void setVertex_Snap_Tolerance(Long vertex_Snap_Tolerance)
	{
		this.vertex_Snap_Tolerance = vertex_Snap_Tolerance;
	}
	
	/**
	 * Checks if is dimensioning.
	 *
	 * @return true, if is dimensioning
	 */
	public boolean isDimensioning()
	{
		if (dimensioning == null)
			return false;
		return dimensioning;
	}
	
	/**
	 * Sets the dimensioning.
	 *
	 * @param dimensioning
	 *            the new dimensioning
	 */
	public void setDimensioning(Boolean dimensioning)
	{
		this.dimensioning = dimensioning;
	}
	
	/**
	 * Checks if is do usertracking.
	 *
	 * @return true, if is do usertracking
	 */
	public boolean isDo_Usertracking()
	{
		// Unlike most flags here, an absent value defaults to true. Only an explicit false turns
		// tracking off.
		if (do_Usertracking == null)
			return true;
		return do_Usertracking;
	}
	
	/**
	 * Sets the do usertracking.
	 *
	 * @param do_Usertracking
	 *            the new do usertracking
	 */
	public void setDo_Usertracking(Boolean do_Usertracking)
	{
		this.do_Usertracking = do_Usertracking;
	}
	
	/**
	 * Checks if is multi edit.
	 *
	 * @return true, if is multi edit
	 */
	public boolean isMulti_Edit()
	{
		if (multi_Edit == null)
			return false;
		return multi_Edit;
	}
	
	/**
	 * Sets the multi edit.
	 *
	 * @param multi_Edit
	 *            the new multi edit
	 */
	public void setMulti_Edit(Boolean multi_Edit)
	{
		this.multi_Edit = multi_Edit;
	}
	
	/**
	 * Checks if is multiline split on vertices.
	 *
	 * @return true, if is multiline split on vertices
	 */
	public boolean isMultiline_Split_On_Vertices()
	{
		if (multiline_Split_On_Vertices == null)
			return false;
		return multiline_Split_On_Vertices;
	}
	
	/**
	 * Sets the multiline split on vertices.
	 *
	 * @param multiline_Split_On_Vertices
	 *            the new multiline split on vertices
	 */
	public void setMultiline_Split_On_Vertices(Boolean multiline_Split_On_Vertices)
	{
		this.multiline_Split_On_Vertices = multiline_Split_On_Vertices;
	}
	
	/**
	 * Checks if is simple editmode.
	 *
	 * @return true, if is simple editmode
	 */
	public boolean isSimple_Editmode()
	{
		if (simple_Editmode == null)
			return false;
		return simple_Editmode;
	}
	
	/**
	 * Sets the simple editmode.
	 *
	 * @param simple_Editmode
	 *            the new simple editmode
	 */
	public void setSimple_Editmode(Boolean simple_Editmode)
	{
		this.simple_Editmode = simple_Editmode;
	}
	
	/**
	 * Checks if is ignore check consistency for create.
	 *
	 * @return true, if is ignore check consistency for create
	 */
	public boolean isIgnore_Check_Consistency_For_Create()
	{
		// Defaults to true when absent. Only an explicit false enables the consistency check on
		// create.
		if (ignore_Check_Consistency_For_Create == null)
			return true;
		return ignore_Check_Consistency_For_Create;
	}
	
	/**
	 * Sets the ignore check consistency for create.
	 *
	 * @param ignore_Check_Consistency_For_Create
	 *            the new ignore check consistency for create
	 */
	public void setIgnore_Check_Consistency_For_Create(Boolean ignore_Check_Consistency_For_Create)
	{
		this.ignore_Check_Consistency_For_Create = ignore_Check_Consistency_For_Create;
	}
	
	/**
	 * Gets the explode multipart mode.
	 *
	 * @return the explode multipart mode
	 */
	public Explode_Multipart_Mode_List getExplode_Multipart_Mode()
	{
		// Absent mode falls back to ALL___PARTS___TO___FEATURES, and setting null restores that
		// default.
		if (explode_Multipart_Mode == null)
			return Explode_Multipart_Mode_List.ALL___PARTS___TO___FEATURES;
		return explode_Multipart_Mode;
	}
	
	/**
	 * Sets the explode multipart mode.
	 *
	 * @param explode_Multipart_Mode
	 *            the new explode multipart mode
	 */
	public void setExplode_Multipart_Mode(Explode_Multipart_Mode_List explode_Multipart_Mode)
	{
		this.explode_Multipart_Mode = explode_Multipart_Mode;
	}
	
	/**
	 * Checks if is allow many points create.
	 *
	 * @return true, if is allow many points create
	 */
	public boolean isAllow_Many_Points_Create()
	{
		if (allow_Many_Points_Create == null)
			return false;
		return allow_Many_Points_Create;
	}
	
	/**
	 * Sets the allow many points create.
	 *
	 * @param allow_Many_Points_Create
	 *            the new allow many points create
	 */
	public void setAllow_Many_Points_Create(Boolean allow_Many_Points_Create)
	{
		this.allow_Many_Points_Create = allow_Many_Points_Create;
	}
	
	/**
	 * Checks if is merge adjacent objects only.
	 *
	 * @return true, if is merge adjacent objects only
	 */
	public boolean isMerge_Adjacent_Objects_Only()
	{
		if (merge_Adjacent_Objects_Only == null)
			return false;
		return merge_Adjacent_Objects_Only;
	}
	
	/**
	 * Sets the merge adjacent objects only.
	 *
	 * @param merge_Adjacent_Objects_Only
	 *            the new merge adjacent objects only
	 */
	public void setMerge_Adjacent_Objects_Only(Boolean merge_Adjacent_Objects_Only)
	{
		this.merge_Adjacent_Objects_Only = merge_Adjacent_Objects_Only;
	}
	
	/**
	 * Checks if is use um filter on value lists.
	 *
	 * @return true, if is use um filter on value lists
	 */
	public boolean isUse_Um_Filter_On_Value_Lists()
	{
		if (use_Um_Filter_On_Value_Lists == null)
			return false;
		return use_Um_Filter_On_Value_Lists;
	}
	
	/**
	 * Sets the use um filter on value lists.
	 *
	 * @param use_Um_Filter_On_Value_Lists
	 *            the new use um filter on value lists
	 */
	public void setUse_Um_Filter_On_Value_Lists(Boolean use_Um_Filter_On_Value_Lists)
	{
		this.use_Um_Filter_On_Value_Lists = use_Um_Filter_On_Value_Lists;
	}
	
	/**
	 * Gets the row id.
	 *
	 * @return the row id
	 */
	public Long getRowID()
	{
		return rowID;
	}
	
	/**
	 * Sets the row id.
	 *
	 * @param rowID
	 *            the new row id
	 */
	public void setRowID(Long rowID)
	{
		this.rowID = rowID;
	}
	
}
