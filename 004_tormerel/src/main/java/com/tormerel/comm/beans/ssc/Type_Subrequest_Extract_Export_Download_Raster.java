package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_extract_export_download_raster", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subrequest_Extract_Export_Download_Raster extends Type_Subrequest_Ssc {

}
