package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Envelope;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists only the two child elements; the six attributes take no place in it. A new
 * element field must be added to propOrder, or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_mpk_export", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"extent", "service_info_remote"})
public class Type_Subrequest_Mpk_Export extends Type_Subrequest_Ssc {

	@XmlElement(name = "extent", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Envelope extent;
	@XmlElement(name = "service_info_remote", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Service_Info_Remote service_info_remote;
	// Each option is an enum attribute. When it is absent from the XML the field stays null, so
	// readers must treat null as "not given" rather than as any enum value.
	@XmlAttribute(name = "convert_data")
	protected Enum_Convert_Data convert_data;
	@XmlAttribute(name = "convert_arcsde_data")
	protected Enum_Convert_Arcsde_Data convert_arcsde_data;
	@XmlAttribute(name = "apply_extent_to_arcsde")
	protected Enum_Apply_Extent_To_Arcsde apply_extent_to_arcsde;
	@XmlAttribute(name = "arcgisruntime")
	protected Enum_Arcgisruntime arcgisruntime;
	@XmlAttribute(name = "reference_all_data")
	protected Enum_Reference_All_Data reference_all_data;
	// Kept as a plain String; nothing here parses or checks it.
	@XmlAttribute(name = "version")
	protected String version;

	public Type_Envelope getExtent() {
		return extent;
	}

	public void setExtent(final Type_Envelope value) {
		this.extent = value;
	}

	public Type_Service_Info_Remote getService_Info_Remote() {
		return service_info_remote;
	}

	public void setService_Info_Remote(final Type_Service_Info_Remote value) {
		this.service_info_remote = value;
	}

	public Enum_Convert_Data getConvert_Data() {
		return convert_data;
	}

	public void setConvert_Data(final Enum_Convert_Data value) {
		this.convert_data = value;
	}

	public Enum_Convert_Arcsde_Data getConvert_Arcsde_Data() {
		return convert_arcsde_data;
	}

	public void setConvert_Arcsde_Data(final Enum_Convert_Arcsde_Data value) {
		this.convert_arcsde_data = value;
	}

	public Enum_Apply_Extent_To_Arcsde getApply_Extent_To_Arcsde() {
		return apply_extent_to_arcsde;
	}

	public void setApply_Extent_To_Arcsde(final Enum_Apply_Extent_To_Arcsde value) {
		this.apply_extent_to_arcsde = value;
	}

	public Enum_Arcgisruntime getArcgisruntime() {
		return arcgisruntime;
	}

	public void setArcgisruntime(final Enum_Arcgisruntime value) {
		this.arcgisruntime = value;
	}

	public Enum_Reference_All_Data getReference_All_Data() {
		return reference_all_data;
	}

	public void setReference_All_Data(final Enum_Reference_All_Data value) {
		this.reference_all_data = value;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(final String value) {
		this.version = value;
	}
}
