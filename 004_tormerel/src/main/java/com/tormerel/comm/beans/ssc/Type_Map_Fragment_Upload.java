package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Spatial_Reference;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder puts data_ref before upload_sr. uploadFormat is an attribute and sits outside the
 * order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_map_fragment_upload", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"data_ref", "upload_sr"})
public class Type_Map_Fragment_Upload extends Type_Map_Fragment {

	// Declared as the base Type_Data_Ref, so which subclass arrives depends on xsi:type in the XML
	// and on the XmlSeeAlso list of Type_Data_Ref.
	@XmlElement(name = "data_ref", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Data_Ref data_ref;
	@XmlAttribute(name = "uploadFormat")
	protected Enum_Upload_Format uploadFormat;
	@XmlElement(name = "upload_sr", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Spatial_Reference upload_sr;

	public Type_Data_Ref getData_Ref() {
		return data_ref;
	}

	public void setData_Ref(final Type_Data_Ref value) {
		this.data_ref = value;
	}

	public Enum_Upload_Format getUploadFormat() {
		return uploadFormat;
	}

	public void setUploadFormat(final Enum_Upload_Format value) {
		this.uploadFormat = value;
	}

	public Type_Spatial_Reference getUpload_Sr() {
		return upload_sr;
	}

	public void setUpload_Sr(final Type_Spatial_Reference value) {
		this.upload_sr = value;
	}
}
