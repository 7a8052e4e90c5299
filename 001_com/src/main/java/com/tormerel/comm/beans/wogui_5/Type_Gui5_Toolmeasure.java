package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds only attributes, which take no place in propOrder; all elements come from the inherited
 * types.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_toolmeasure", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Toolmeasure extends Type_Gui5_Toolmarkup {

	/**
	 * The 3D switches are separate per geometry kind (point, polyline, polygon); each is null when
	 * its attribute is absent.
	 */
	@XmlAttribute(name = "is_3d_enabled_point")
	protected Boolean is_3d_enabled_point;
	@XmlAttribute(name = "is_3d_enabled_polyline")
	protected Boolean is_3d_enabled_polyline;
	@XmlAttribute(name = "is_3d_enabled_polygon")
	protected Boolean is_3d_enabled_polygon;
	/**
	 * The show_ attributes carry an Enum_Gui5_Checked_State rather than a Boolean and are null
	 * when absent. Their XML names are lower case with underscores and must match the schema
	 * exactly.
	 */
	@XmlAttribute(name = "show_area_segments")
	protected Enum_Gui5_Checked_State show_area_segments;
	@XmlAttribute(name = "show_area_vertices")
	protected Enum_Gui5_Checked_State show_area_vertices;
	@XmlAttribute(name = "show_line_segments")
	protected Enum_Gui5_Checked_State show_line_segments;
	@XmlAttribute(name = "show_line_vertices")
	protected Enum_Gui5_Checked_State show_line_vertices;
	@XmlAttribute(name = "show_overall_length")
	protected Enum_Gui5_Checked_State show_overall_length;
	@XmlAttribute(name = "show_subtotals")
	protected Enum_Gui5_Checked_State show_subtotals;

	public Boolean isIs_3D_Enabled_Point() {
		return is_3d_enabled_point;
	}

	public void setIs_3D_Enabled_Point(final Boolean value) {
		this.is_3d_enabled_point = value;
	}

	public Boolean isIs_3D_Enabled_Polyline() {
		return is_3d_enabled_polyline;
	}

	public void setIs_3D_Enabled_Polyline(final Boolean value) {
		this.is_3d_enabled_polyline = value;
	}

	public Boolean isIs_3D_Enabled_Polygon() {
		return is_3d_enabled_polygon;
	}

	public void setIs_3D_Enabled_Polygon(final Boolean value) {
		this.is_3d_enabled_polygon = value;
	}

	public Enum_Gui5_Checked_State getShow_Area_Segments() {
		return show_area_segments;
	}

	public void setShow_Area_Segments(final Enum_Gui5_Checked_State value) {
		this.show_area_segments = value;
	}

	public Enum_Gui5_Checked_State getShow_Area_Vertices() {
		return show_area_vertices;
	}

	public void setShow_Area_Vertices(final Enum_Gui5_Checked_State value) {
		this.show_area_vertices = value;
	}

	public Enum_Gui5_Checked_State getShow_Line_Segments() {
		return show_line_segments;
	}

	public void setShow_Line_Segments(final Enum_Gui5_Checked_State value) {
		this.show_line_segments = value;
	}

	public Enum_Gui5_Checked_State getShow_Line_Vertices() {
		return show_line_vertices;
	}

	public void setShow_Line_Vertices(final Enum_Gui5_Checked_State value) {
		this.show_line_vertices = value;
	}

	public Enum_Gui5_Checked_State getShow_Overall_Length() {
		return show_overall_length;
	}

	public void setShow_Overall_Length(final Enum_Gui5_Checked_State value) {
		this.show_overall_length = value;
	}

	public Enum_Gui5_Checked_State getShow_Subtotals() {
		return show_subtotals;
	}

	public void setShow_Subtotals(final Enum_Gui5_Checked_State value) {
		this.show_subtotals = value;
	}
}
