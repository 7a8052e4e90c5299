package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only repmodels is an element and belongs in propOrder; overlay_size and overlay_transparency are
 * attributes and must stay out of it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_toolmapoverlay", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"repmodels"})
public class Type_Gui5_Toolmapoverlay extends Type_Gui5_Qr {

	@XmlElement(name = "repmodels", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Select repmodels;
	// Null when the attribute is absent; no range is checked here.
	@XmlAttribute(name = "overlay_size")
	protected Integer overlay_size;
	@XmlAttribute(name = "overlay_transparency")
	protected Integer overlay_transparency;

	public Type_Gui5_Select getRepmodels() {
		return repmodels;
	}

	public void setRepmodels(final Type_Gui5_Select value) {
		this.repmodels = value;
	}

	public Integer getOverlay_Size() {
		return overlay_size;
	}

	public void setOverlay_Size(final Integer value) {
		this.overlay_size = value;
	}

	public Integer getOverlay_Transparency() {
		return overlay_transparency;
	}

	public void setOverlay_Transparency(final Integer value) {
		this.overlay_transparency = value;
	}
}
