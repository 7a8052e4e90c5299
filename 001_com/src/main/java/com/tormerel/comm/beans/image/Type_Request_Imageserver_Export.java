package com.tormerel.comm.beans.image;

import com.tormerel.comm.beans.comm.Type_Request_Auth;
import com.tormerel.comm.beans.comm.Type_Spatial_Reference;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the exportImage operation of an image service: extent (bbox), image size and an optional
 * time extent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_imageserver_export", namespace = "http://www.tormerel.com/schemas/image",
		propOrder = {"bboxSR", "imageSR"})
public class Type_Request_Imageserver_Export extends Type_Request_Auth {

	// bbox, size and time are held as plain strings; this class neither parses nor checks their
	// format. Only the two spatial references are elements, and both are listed in propOrder.
	@XmlAttribute(name = "bbox")
	protected String bbox;
	// comm.Type_Spatial_Reference, the same type the map export request uses, not the esri one
	// used by the responses.
	@XmlElement(name = "bboxSR", namespace = "http://www.tormerel.com/schemas/image")
	protected Type_Spatial_Reference bboxSR;
	@XmlElement(name = "imageSR", namespace = "http://www.tormerel.com/schemas/image")
	protected Type_Spatial_Reference imageSR;
	@XmlAttribute(name = "size")
	protected String size;
	@XmlAttribute(name = "time")
	protected String time;

	public String getBbox() {
		return bbox;
	}

	public void setBbox(final String value) {
		this.bbox = value;
	}

	public Type_Spatial_Reference getBboxSR() {
		return bboxSR;
	}

	public void setBboxSR(final Type_Spatial_Reference value) {
		this.bboxSR = value;
	}

	public Type_Spatial_Reference getImageSR() {
		return imageSR;
	}

	public void setImageSR(final Type_Spatial_Reference value) {
		this.imageSR = value;
	}

	public String getSize() {
		return size;
	}

	public void setSize(final String value) {
		this.size = value;
	}

	public String getTime() {
		return time;
	}

	public void setTime(final String value) {
		this.time = value;
	}
}
