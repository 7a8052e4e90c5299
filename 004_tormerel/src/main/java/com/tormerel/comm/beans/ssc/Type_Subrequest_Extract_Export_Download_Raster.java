package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Declares its own exportOptions rather than extending Type_Subrequest_Ssc_Export, so an
 * instanceof check for that class is false here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_extract_export_download_raster", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"exportOptions", "map_fragment_raster"})
public class Type_Subrequest_Extract_Export_Download_Raster extends Type_Subrequest_Ssc {

	// First in propOrder, so exportOptions is written before map_fragment_raster.
	@XmlElement(name = "exportOptions", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Export_Options_Syn exportOptions;
	@XmlElement(name = "map_fragment_raster", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Map_Fragment_Raster map_fragment_raster;

	public Type_Export_Options_Syn getExportOptions() {
		return exportOptions;
	}

	public void setExportOptions(final Type_Export_Options_Syn value) {
		this.exportOptions = value;
	}

	public Type_Map_Fragment_Raster getMap_Fragment_Raster() {
		return map_fragment_raster;
	}

	public void setMap_Fragment_Raster(final Type_Map_Fragment_Raster value) {
		this.map_fragment_raster = value;
	}
}
