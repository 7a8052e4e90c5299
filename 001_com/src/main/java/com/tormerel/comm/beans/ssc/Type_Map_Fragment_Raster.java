package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Enum_Image_Format;
import com.tormerel.comm.beans.esri.Type_Point;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder uses Java field names, so it says data_Ref while the XML element is data_ref. Renaming
 * the field means updating propOrder too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_map_fragment_raster", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"origin", "data_Ref"})
public class Type_Map_Fragment_Raster extends Type_Map_Fragment {

	@XmlAttribute(name = "uploadFormat")
	protected Enum_Upload_Format uploadFormat;
	@XmlElement(name = "origin", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Point origin;
	@XmlAttribute(name = "imageFormat")
	protected Enum_Image_Format imageFormat;
	// Declared as the base Type_Data_Ref. A subtype such as Type_Data_Ref_Fileshare is written
	// with an xsi:type and must be known to the JAXB context.
	@XmlElement(name = "data_ref", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Data_Ref data_Ref;
	@XmlAttribute(name = "resolution")
	protected Double resolution;

	public Enum_Upload_Format getUploadFormat() {
		return uploadFormat;
	}

	public void setUploadFormat(final Enum_Upload_Format value) {
		this.uploadFormat = value;
	}

	public Type_Point getOrigin() {
		return origin;
	}

	public void setOrigin(final Type_Point value) {
		this.origin = value;
	}

	public Enum_Image_Format getImageFormat() {
		return imageFormat;
	}

	public void setImageFormat(final Enum_Image_Format value) {
		this.imageFormat = value;
	}

	public Type_Data_Ref getData_Ref() {
		return data_Ref;
	}

	public void setData_Ref(final Type_Data_Ref value) {
		this.data_Ref = value;
	}

	public Double getResolution() {
		return resolution;
	}

	public void setResolution(final Double value) {
		this.resolution = value;
	}
}
