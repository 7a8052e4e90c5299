package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Feature_Template;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements follow propOrder: fields_infos, workspace_info, then edit_templates. editability,
 * service_name, map_name and layerId are attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layer_editability", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"fields_infos", "workspace_info", "edit_templates"})
public class Type_Layer_Editability extends AJAXBBean {

	@XmlElement(name = "fields_infos", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Field_Info> fields_infos;
	@XmlAttribute(name = "editability")
	protected Enum_Editability editability;
	@XmlElement(name = "workspace_info", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Workspace_Info workspace_info;
	@XmlElement(name = "edit_templates", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Feature_Template> edit_templates;
	@XmlAttribute(name = "service_name")
	protected String service_name;
	@XmlAttribute(name = "map_name")
	protected String map_name;
	// Spelled "layerId" here. XML names are case-sensitive, so this does not match the "layerID"
	// attribute of other types in this package.
	@XmlAttribute(name = "layerId")
	protected Integer layerId;

	// Never null: the list is created on first access and returned live, so callers fill it in
	// place. getEdit_Templates works the same way.
	public List<Field_Info> getFields_Infos() {
		if (fields_infos == null) {
			fields_infos = new ArrayList<Field_Info>();
		}
		return fields_infos;
	}

	public List<Feature_Template> getEdit_Templates() {
		if (edit_templates == null) {
			edit_templates = new ArrayList<Feature_Template>();
		}
		return edit_templates;
	}

	public Enum_Editability getEditability() {
		return editability;
	}

	public void setEditability(final Enum_Editability value) {
		this.editability = value;
	}

	public Type_Workspace_Info getWorkspace_Info() {
		return workspace_info;
	}

	public void setWorkspace_Info(final Type_Workspace_Info value) {
		this.workspace_info = value;
	}

	public String getService_Name() {
		return service_name;
	}

	public void setService_Name(final String value) {
		this.service_name = value;
	}

	public String getMap_Name() {
		return map_name;
	}

	public void setMap_Name(final String value) {
		this.map_name = value;
	}

	public Integer getLayerId() {
		return layerId;
	}

	public void setLayerId(final Integer value) {
		this.layerId = value;
	}
}
