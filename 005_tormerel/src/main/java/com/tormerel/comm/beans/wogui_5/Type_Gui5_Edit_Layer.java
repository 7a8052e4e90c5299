package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of the child elements when writing. Attributes are not ordered by it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_edit_layer", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"edit_actions", "snap_profiles", "feature_templates", "copyfrom_layers", "layers_with_templates", "edit_layers"})
public class Type_Gui5_Edit_Layer extends AGui5Bean {

	@XmlAttribute(name = "is_category")
	protected Boolean is_category;
	// The actions are typed as Object, so callers must check each element's type before use.
	@XmlElement(name = "edit_actions", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> edit_actions;
	@XmlElement(name = "snap_profiles", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Snap_Profiles snap_profiles;
	@XmlElement(name = "feature_templates", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> feature_templates;
	@XmlElement(name = "copyfrom_layers", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> copyfrom_layers;
	@XmlElement(name = "layers_with_templates", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> layers_with_templates;
	// Layers nest recursively, so a layer, such as one marked is_category, can hold further edit
	// layers.
	@XmlElement(name = "edit_layers", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Edit_Layer> edit_layers;
	@XmlAttribute(name = "value")
	protected String value;
	@XmlAttribute(name = "default_edit_action")
	protected String default_edit_action;
	@XmlAttribute(name = "label")
	protected String label;
	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "id_extcall")
	protected String id_extcall;
	@XmlAttribute(name = "id_repmodel")
	protected String id_repmodel;
	@XmlAttribute(name = "is_allow_many_points_create")
	protected Boolean is_allow_many_points_create;
	@XmlAttribute(name = "is_create_attributes")
	protected Boolean is_create_attributes;
	@XmlAttribute(name = "is_create_geometry")
	protected Boolean is_create_geometry;
	@XmlAttribute(name = "is_dimensioning")
	protected Boolean is_dimensioning;
	@XmlAttribute(name = "is_edit_attributes")
	protected Boolean is_edit_attributes;
	@XmlAttribute(name = "is_edit_geometry")
	protected Boolean is_edit_geometry;
	@XmlAttribute(name = "is_multiedit")
	protected Boolean is_multiedit;
	@XmlAttribute(name = "is_simple")
	protected Boolean is_simple;
	// A Long, so a missing tolerance stays null rather than 0.
	@XmlAttribute(name = "vertex_snap_tolerance")
	protected Long vertex_snap_tolerance;
	@XmlAttribute(name = "geometry_type")
	protected String geometry_type;

	// The name keeps the is prefix of the field and returns a Boolean, which is null when the
	// attribute is absent.
	public Boolean isIs_Category() {
		return is_category;
	}

	public void setIs_Category(final Boolean value) {
		this.is_category = value;
	}

	public List<Object> getEdit_Actions() {
		// The list is created on first read, and the live list is returned. There is no setter, so
		// callers add to the returned list.
		if (edit_actions == null) {
			edit_actions = new ArrayList<Object>();
		}
		return edit_actions;
	}

	public Type_Gui5_Snap_Profiles getSnap_Profiles() {
		return snap_profiles;
	}

	public void setSnap_Profiles(final Type_Gui5_Snap_Profiles value) {
		this.snap_profiles = value;
	}

	public List<Object> getFeature_Templates() {
		if (feature_templates == null) {
			feature_templates = new ArrayList<Object>();
		}
		return feature_templates;
	}

	public List<Object> getCopyfrom_Layers() {
		if (copyfrom_layers == null) {
			copyfrom_layers = new ArrayList<Object>();
		}
		return copyfrom_layers;
	}

	public List<Object> getLayers_With_Templates() {
		if (layers_with_templates == null) {
			layers_with_templates = new ArrayList<Object>();
		}
		return layers_with_templates;
	}

	// Like the other list getters, this never returns null. Changes to the returned list change
	// this layer.
	public List<Type_Gui5_Edit_Layer> getEdit_Layers() {
		if (edit_layers == null) {
			edit_layers = new ArrayList<Type_Gui5_Edit_Layer>();
		}
		return edit_layers;
	}

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}

	public String getDefault_Edit_Action() {
		return default_edit_action;
	}

	public void setDefault_Edit_Action(final String value) {
		this.default_edit_action = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(final String value) {
		this.label = value;
	}

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}

	public String getId_Extcall() {
		return id_extcall;
	}

	public void setId_Extcall(final String value) {
		this.id_extcall = value;
	}

	public String getId_Repmodel() {
		return id_repmodel;
	}

	public void setId_Repmodel(final String value) {
		this.id_repmodel = value;
	}

	public Boolean getIs_Allow_Many_Points_Create() {
		return is_allow_many_points_create;
	}

	public void setIs_Allow_Many_Points_Create(final Boolean value) {
		this.is_allow_many_points_create = value;
	}

	public Boolean getIs_Create_Attributes() {
		return is_create_attributes;
	}

	public void setIs_Create_Attributes(final Boolean value) {
		this.is_create_attributes = value;
	}

	public Boolean getIs_Create_Geometry() {
		return is_create_geometry;
	}

	public void setIs_Create_Geometry(final Boolean value) {
		this.is_create_geometry = value;
	}

	public Boolean getIs_Dimensioning() {
		return is_dimensioning;
	}

	public void setIs_Dimensioning(final Boolean value) {
		this.is_dimensioning = value;
	}

	public Boolean getIs_Edit_Attributes() {
		return is_edit_attributes;
	}

	public void setIs_Edit_Attributes(final Boolean value) {
		this.is_edit_attributes = value;
	}

	public Boolean getIs_Edit_Geometry() {
		return is_edit_geometry;
	}

	public void setIs_Edit_Geometry(final Boolean value) {
		this.is_edit_geometry = value;
	}

	public Boolean getIs_Multiedit() {
		return is_multiedit;
	}

	public void setIs_Multiedit(final Boolean value) {
		this.is_multiedit = value;
	}

	public Boolean getIs_Simple() {
		return is_simple;
	}

	public void setIs_Simple(final Boolean value) {
		this.is_simple = value;
	}

	public Long getVertex_Snap_Tolerance() {
		return vertex_snap_tolerance;
	}

	public void setVertex_Snap_Tolerance(final Long value) {
		this.vertex_snap_tolerance = value;
	}

	public String getGeometry_Type() {
		return geometry_type;
	}

	public void setGeometry_Type(final String value) {
		this.geometry_type = value;
	}
}
