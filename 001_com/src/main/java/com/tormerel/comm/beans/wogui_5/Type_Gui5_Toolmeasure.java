package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_toolmeasure", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Toolmeasure extends Type_Gui5_Toolmarkup {

	@XmlAttribute(name = "is_3d_enabled_point")
	protected Boolean is_3d_enabled_point;
	@XmlAttribute(name = "is_3d_enabled_polyline")
	protected Boolean is_3d_enabled_polyline;
	@XmlAttribute(name = "is_3d_enabled_polygon")
	protected Boolean is_3d_enabled_polygon;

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
}
