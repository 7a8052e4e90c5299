package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_tool_upload_geotagged_image", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"edit_fields"})
public class Type_Gui5_Tool_Upload_Geotagged_Image extends Type_Gui5_Qr {

	@XmlElement(name = "edit_fields", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Edit_Field> edit_fields;
	@XmlAttribute(name = "repmodel_id")
	protected String repmodel_id;
	// Integer, so the value must fit in an int. It stays null when absent, and nothing here
	// rejects zero or negative values.
	@XmlAttribute(name = "quota_kb")
	protected Integer quota_kb;

	// Never returns null. Edit fields are added to the returned list in place.
	public List<Type_Gui5_Edit_Field> getEdit_Fields() {
		if (edit_fields == null) {
			edit_fields = new ArrayList<Type_Gui5_Edit_Field>();
		}
		return edit_fields;
	}

	public String getRepmodel_Id() {
		return repmodel_id;
	}

	public void setRepmodel_Id(final String value) {
		this.repmodel_id = value;
	}

	public Integer getQuota_Kb() {
		return quota_kb;
	}

	public void setQuota_Kb(final Integer value) {
		this.quota_kb = value;
	}
}
