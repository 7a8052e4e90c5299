package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Both attributes are plain strings. This class does not parse or check fidset, so its text is
 * kept as given.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_get_toolspatialanalysis", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Get_Toolspatialanalysis extends Type_Gui5_Qr {

	@XmlAttribute(name = "taskname")
	protected String taskname;
	@XmlAttribute(name = "fidset")
	protected String fidset;

	public String getTaskname() {
		return taskname;
	}

	public void setTaskname(final String value) {
		this.taskname = value;
	}

	public String getFidset() {
		return fidset;
	}

	public void setFidset(final String value) {
		this.fidset = value;
	}
}
