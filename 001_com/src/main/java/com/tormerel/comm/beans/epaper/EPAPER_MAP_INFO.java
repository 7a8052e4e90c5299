package com.tormerel.comm.beans.epaper;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.plot.PIXEL_SIZE;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names the fields, not the elements, and fixes the order DATAFRAME_INFO,
 * CENTERPOINT_SCALE, PIXEL_SIZE. A renamed field must be renamed here too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"dataframe_info", "centerpoint_scale", "pixel_size"})
@XmlRootElement(name = "EPAPER_MAP_INFO", namespace = "http://www.tormerel.com/schemas/epaper_communication")
public class EPAPER_MAP_INFO extends AJAXBBean {

	@XmlElement(name = "DATAFRAME_INFO", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected DATAFRAME_INFO dataframe_info;
	@XmlElement(name = "CENTERPOINT_SCALE", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected CENTERPOINT_SCALE centerpoint_scale;
	// PIXEL_SIZE is a plot bean, but inside this element it is written in the epaper namespace.
	@XmlElement(name = "PIXEL_SIZE", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected PIXEL_SIZE pixel_size;

	public DATAFRAME_INFO getDATAFRAME_INFO() {
		return dataframe_info;
	}

	public void setDATAFRAME_INFO(final DATAFRAME_INFO value) {
		this.dataframe_info = value;
	}

	public CENTERPOINT_SCALE getCENTERPOINT_SCALE() {
		return centerpoint_scale;
	}

	public void setCENTERPOINT_SCALE(final CENTERPOINT_SCALE value) {
		this.centerpoint_scale = value;
	}

	public PIXEL_SIZE getPIXEL_SIZE() {
		return pixel_size;
	}

	public void setPIXEL_SIZE(final PIXEL_SIZE value) {
		this.pixel_size = value;
	}
}
