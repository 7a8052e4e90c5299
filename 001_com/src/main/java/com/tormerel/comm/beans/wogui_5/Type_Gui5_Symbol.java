package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_symbol", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Symbol extends AGui5Bean {

	/**
	 * Attribute names are matched case-sensitively, so imageId, imageUrl, xOff and yOff must keep
	 * this exact casing in the XML.
	 */
	@XmlAttribute(name = "imageId")
	protected String imageId;
	@XmlAttribute(name = "imageUrl")
	protected String imageUrl;
	/**
	 * The offsets are Integer and null when absent. No default of zero is applied here.
	 */
	@XmlAttribute(name = "xOff")
	protected Integer xOff;
	@XmlAttribute(name = "yOff")
	protected Integer yOff;

	public String getImageId() {
		return imageId;
	}

	public void setImageId(final String value) {
		this.imageId = value;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(final String value) {
		this.imageUrl = value;
	}

	public Integer getXOff() {
		return xOff;
	}

	public void setXOff(final Integer value) {
		this.xOff = value;
	}

	public Integer getYOff() {
		return yOff;
	}

	public void setYOff(final Integer value) {
		this.yOff = value;
	}
}
