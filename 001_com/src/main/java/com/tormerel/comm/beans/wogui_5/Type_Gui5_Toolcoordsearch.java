package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_toolcoordsearch", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"projections"})
public class Type_Gui5_Toolcoordsearch extends Type_Gui5_Qr {

	@XmlElement(name = "projections", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Projection> projections;
	// These three flags are null when their attribute is absent, so check for null before
	// unboxing.
	@XmlAttribute(name = "is_3d_enabled")
	protected Boolean is_3d_enabled;
	// The XML name is the lower-case defaultprojectiondefidcoordsearch. The mixed-case accessor
	// names do not affect the mapping, which is by field.
	@XmlAttribute(name = "defaultprojectiondefidcoordsearch")
	protected String defaultprojectiondefidcoordsearch;
	@XmlAttribute(name = "multiprojectionmode")
	protected Boolean multiprojectionmode;
	@XmlAttribute(name = "draw_projection_name")
	protected Boolean draw_projection_name;

	// Never returns null. Projections are added to the returned list in place.
	public List<Type_Gui5_Projection> getProjections() {
		if (projections == null) {
			projections = new ArrayList<Type_Gui5_Projection>();
		}
		return projections;
	}

	public Boolean isIs_3D_Enabled() {
		return is_3d_enabled;
	}

	public void setIs_3D_Enabled(final Boolean value) {
		this.is_3d_enabled = value;
	}

	public String getDefaultProjectionDefIDCoordSearch() {
		return defaultprojectiondefidcoordsearch;
	}

	public void setDefaultProjectionDefIDCoordSearch(final String value) {
		this.defaultprojectiondefidcoordsearch = value;
	}

	public Boolean getMultiProjectionMode() {
		return multiprojectionmode;
	}

	public void setMultiProjectionMode(final Boolean value) {
		this.multiprojectionmode = value;
	}

	public Boolean isDraw_Projection_Name() {
		return draw_projection_name;
	}

	public void setDraw_Projection_Name(final Boolean value) {
		this.draw_projection_name = value;
	}
}
