package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Type_Symbol;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A node that can nest entries of its own type through layers. propOrder names the four
 * element-bound fields, and every other field is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layer_info_syn", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"layers", "fields", "selection_symbol", "spatial_grid_infos"})
public class Type_Layer_Info_Syn extends AJAXBBean {

	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "minScale")
	protected Double minScale;
	@XmlAttribute(name = "maxScale")
	protected Double maxScale;
	// Recursive, since each entry is itself a Type_Layer_Info_Syn. The graph must stay a tree,
	// because JAXB cannot marshal an object that contains itself.
	@XmlElement(name = "layers", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Layer_Info_Syn> layers;
	@XmlAttribute(name = "syn_id")
	protected String syn_id;
	@XmlElement(name = "fields", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Field_Info_Syn> fields;
	@XmlAttribute(name = "expanded")
	protected Boolean expanded;
	@XmlAttribute(name = "uuid_workspace")
	protected String uuid_workspace;
	@XmlAttribute(name = "field_name_area")
	protected String field_name_area;
	@XmlAttribute(name = "field_name_length")
	protected String field_name_length;
	@XmlElement(name = "selection_symbol", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Symbol selection_symbol;
	@XmlAttribute(name = "geometry_type")
	protected Enum_Geometry_Type geometry_type;
	// Nothing in this class ties parentLayerId to the nesting in layers.
	@XmlAttribute(name = "parentLayerId")
	protected Integer parentLayerId;
	@XmlElement(name = "spatial_grid_infos", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Spatial_Grid_Info> spatial_grid_infos;
	@XmlAttribute(name = "dataset_info")
	protected String dataset_info;

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public Double getMinScale() {
		return minScale;
	}

	public void setMinScale(final Double value) {
		this.minScale = value;
	}

	public Double getMaxScale() {
		return maxScale;
	}

	public void setMaxScale(final Double value) {
		this.maxScale = value;
	}

	// Never null once called. When no layers elements were read, the field stays null until this
	// getter runs, and an empty list writes none.
	public List<Type_Layer_Info_Syn> getLayers() {
		if (layers == null) {
			layers = new ArrayList<Type_Layer_Info_Syn>();
		}
		return layers;
	}

	public String getSyn_Id() {
		return syn_id;
	}

	public void setSyn_Id(final String value) {
		this.syn_id = value;
	}

	public List<Type_Field_Info_Syn> getFields() {
		if (fields == null) {
			fields = new ArrayList<Type_Field_Info_Syn>();
		}
		return fields;
	}

	// May return null when the attribute was absent.
	public Boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(final Boolean value) {
		this.expanded = value;
	}

	public String getUuid_Workspace() {
		return uuid_workspace;
	}

	public void setUuid_Workspace(final String value) {
		this.uuid_workspace = value;
	}

	public String getField_Name_Area() {
		return field_name_area;
	}

	public void setField_Name_Area(final String value) {
		this.field_name_area = value;
	}

	public String getField_Name_Length() {
		return field_name_length;
	}

	public void setField_Name_Length(final String value) {
		this.field_name_length = value;
	}

	public Type_Symbol getSelection_Symbol() {
		return selection_symbol;
	}

	public void setSelection_Symbol(final Type_Symbol value) {
		this.selection_symbol = value;
	}

	public Enum_Geometry_Type getGeometry_Type() {
		return geometry_type;
	}

	public void setGeometry_Type(final Enum_Geometry_Type value) {
		this.geometry_type = value;
	}

	public Integer getParentLayerId() {
		return parentLayerId;
	}

	public void setParentLayerId(final Integer value) {
		this.parentLayerId = value;
	}

	public List<Type_Spatial_Grid_Info> getSpatial_Grid_Infos() {
		if (spatial_grid_infos == null) {
			spatial_grid_infos = new ArrayList<Type_Spatial_Grid_Info>();
		}
		return spatial_grid_infos;
	}

	public String getDataset_Info() {
		return dataset_info;
	}

	public void setDataset_Info(final String value) {
		this.dataset_info = value;
	}
}
