package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_toolmapoverlay", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"repmodels"})
public class Type_Gui5_Toolmapoverlay extends Type_Gui5_Qr {

	@XmlElement(name = "repmodels", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Select repmodels;

	public Type_Gui5_Select getRepmodels() {
		return repmodels;
	}

	public void setRepmodels(final Type_Gui5_Select value) {
		this.repmodels = value;
	}
}
