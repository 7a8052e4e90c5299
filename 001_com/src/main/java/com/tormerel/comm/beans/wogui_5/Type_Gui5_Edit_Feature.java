package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_edit_feature", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Edit_Feature extends AGui5Bean {

	/**
	 * Boxed Integer, so an absent index stays null rather than zero. Check it before unboxing.
	 */
	@XmlAttribute(name = "index")
	protected Integer index;
	@XmlAttribute(name = "id_feature")
	protected String id_feature;
	@XmlAttribute(name = "alias")
	protected String alias;
	/**
	 * Geometry is carried as a plain String. This class does not parse it or check its format.
	 */
	@XmlAttribute(name = "geometry")
	protected String geometry;

	public Integer getIndex() {
		return index;
	}

	public void setIndex(final Integer value) {
		this.index = value;
	}

	public String getId_Feature() {
		return id_feature;
	}

	public void setId_Feature(final String value) {
		this.id_feature = value;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(final String value) {
		this.alias = value;
	}

	public String getGeometry() {
		return geometry;
	}

	public void setGeometry(final String value) {
		this.geometry = value;
	}
}
