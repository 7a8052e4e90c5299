package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_woext", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlSeeAlso({
		Type_Subrequest_Woext_Epaper_Export.class,
		Type_Subrequest_Woext_Epaper_Extents.class,
		Type_Subrequest_Woext_Epaper_Layouts.class,
		Type_Subrequest_Woext_Epaper_Version.class,
		Type_Subrequest_Woext_Extract_Export.class,
		Type_Subrequest_Woext_Extract_Profiles.class,
		Type_Subrequest_Woext_Extract_Version.class,
		Type_Subrequest_Woext_Plot_Export.class,
		Type_Subrequest_Woext_Plot_Layouts.class,
		Type_Subrequest_Woext_Plot_Printable_Extent.class,
		Type_Subrequest_Woext_Plot_Version.class
})
public class Type_Subrequest_Woext extends Type_Subrequest_Ssc {

}
