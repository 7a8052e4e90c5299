package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.soe.Type_Subrequest_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base of all SSC subrequests. XmlSeeAlso puts every listed subclass into any JAXB context built
 * from this class, so their type names resolve on unmarshal. A new subclass must be listed here or
 * reach the context another way.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_ssc", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlSeeAlso({
		// Classes named by these subclasses' own XmlSeeAlso, such as the children of
		// Type_Subrequest_Ssc_Export, come in through them and need no entry here.
		Type_Subrequest_Admin_Directory_Home.class,
		Type_Subrequest_Admin_Directory_Machines.class,
		Type_Subrequest_Admin_Directory_Service.class,
		Type_Subrequest_Admin_Directory_Service_Edit.class,
		Type_Subrequest_Admin_Directory_System_Licenses.class,
		Type_Subrequest_Apply_Edits.class,
		Type_Subrequest_Dev.class,
		Type_Subrequest_Edit_Check_Layers_Editability.class,
		Type_Subrequest_Edit_Copy_Features.class,
		Type_Subrequest_Edit_Create_Features.class,
		Type_Subrequest_Edit_Delete_Features.class,
		Type_Subrequest_Edit_Update_Features.class,
		Type_Subrequest_Extract_Export_Download_Raster.class,
		Type_Subrequest_Geotransformation_Info.class,
		Type_Subrequest_Geotransformation_Predefined.class,
		Type_Subrequest_Map_Assemble.class,
		Type_Subrequest_Map_Serialize.class,
		Type_Subrequest_Mapserver_Syn.class,
		Type_Subrequest_MeasureTerrainInterpolate.class,
		Type_Subrequest_MeasureTerrainStatistics.class,
		Type_Subrequest_Mpk_Export.class,
		Type_Subrequest_Nettrace_Run_Analysis.class,
		Type_Subrequest_RasterInfo.class,
		Type_Subrequest_RasterLayerData.class,
		Type_Subrequest_Setup_Cleanup.class,
		Type_Subrequest_Spatial_Reference_Info.class,
		Type_Subrequest_Spatial_Reference_Predefined.class,
		Type_Subrequest_Ssc_Export.class,
		Type_Subrequest_Static_Thematic_Style.class,
		Type_Subrequest_Status.class,
		Type_Subrequest_Upload.class,
		Type_Subrequest_Upload_Protocol_Link.class,
		Type_Subrequest_Upload_Protocol_Query.class,
		Type_Subrequest_Upload_Protocol_Unlink.class,
		Type_Subrequest_Validate_Share.class,
		Type_Subrequest_Validate_Upload.class,
		Type_Subrequest_Woext.class
})
public class Type_Subrequest_Ssc extends Type_Subrequest_Base {

}
