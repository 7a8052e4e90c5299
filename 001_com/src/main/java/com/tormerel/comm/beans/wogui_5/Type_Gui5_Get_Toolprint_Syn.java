package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Two unqualified string attributes on top of Type_Gui5_Qr. Both are null when absent, since
 * neither has a default.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_get_toolprint_syn", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Get_Toolprint_Syn extends Type_Gui5_Qr {

	@XmlAttribute(name = "printpage_id")
	protected String printpage_id;
	/**
	 * The XML name featureid has no underscore, unlike printpage_id. The accessor names follow the
	 * XML names.
	 */
	@XmlAttribute(name = "featureid")
	protected String featureid;

	public String getPrintpage_Id() {
		return printpage_id;
	}

	public void setPrintpage_Id(final String value) {
		this.printpage_id = value;
	}

	public String getFeatureid() {
		return featureid;
	}

	public void setFeatureid(final String value) {
		this.featureid = value;
	}
}
