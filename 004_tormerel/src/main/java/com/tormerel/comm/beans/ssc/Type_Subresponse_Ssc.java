package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.soe.Type_Subresponse_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base of all SSC subresponses. XmlSeeAlso makes each listed class known to a JAXB context built
 * from this one, so its type name resolves on unmarshal. A subclass reached neither through this
 * list nor another path is not known to that context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_ssc", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlSeeAlso({
		// The XmlSeeAlso on Type_Subresponse_Ssc_Export brings in its raster, markup and
		// raster-extract subclasses, so they need no entry here.
		Type_Subresponse_Admin_Directory_Home.class,
		Type_Subresponse_Admin_Directory_Machines.class,
		Type_Subresponse_Admin_Directory_Service.class,
		Type_Subresponse_Admin_Directory_Service_Edit.class,
		Type_Subresponse_Admin_Directory_System_Licenses.class,
		Type_Subresponse_Apply_Edits.class,
		Type_Subresponse_Dev.class,
		Type_Subresponse_Edit_Check_Layers_Editability.class,
		Type_Subresponse_Edit_Copy_Features.class,
		Type_Subresponse_Edit_Create_Features.class,
		Type_Subresponse_Edit_Delete_Features.class,
		Type_Subresponse_Edit_Update_Features.class,
		Type_Subresponse_Extract_Export_Download_Raster.class,
		Type_Subresponse_Geotransformation_Info.class,
		Type_Subresponse_Geotransformation_Predefined.class,
		Type_Subresponse_Map_Assemble.class,
		Type_Subresponse_Map_Serialize.class,
		Type_Subresponse_Mapserver_Syn.class,
		Type_Subresponse_MeasureTerrainInterpolate.class,
		Type_Subresponse_MeasureTerrainStatistics.class,
		Type_Subresponse_Nettrace_Run_Analysis.class,
		Type_Subresponse_RasterInfo.class,
		Type_Subresponse_RasterLayerData.class,
		Type_Subresponse_Setup_Cleanup.class,
		Type_Subresponse_Spatial_Reference_Info.class,
		Type_Subresponse_Spatial_Reference_Predefined.class,
		Type_Subresponse_Ssc_Export.class,
		Type_Subresponse_Ssc_Gp.class,
		Type_Subresponse_Static_Thematic_Style.class,
		Type_Subresponse_Status.class,
		Type_Subresponse_Upload.class,
		Type_Subresponse_Upload_Protocol_Link.class,
		Type_Subresponse_Upload_Protocol_Query.class,
		Type_Subresponse_Upload_Protocol_Unlink.class,
		Type_Subresponse_Validate_Share.class,
		Type_Subresponse_Validate_Upload.class,
		Type_Subresponse_Woext.class
})
public class Type_Subresponse_Ssc extends Type_Subresponse_Base {

}
