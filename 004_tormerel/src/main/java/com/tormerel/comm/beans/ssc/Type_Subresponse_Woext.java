package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_woext", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"error_woext", "error_com32"})
@XmlSeeAlso({
		// A JAXB context built from this class knows a subclass by its xsi:type only if it is
		// listed here; a new subclass left out is unknown to such a context.
		Type_Subresponse_Woext_Epaper_Export.class,
		Type_Subresponse_Woext_Epaper_Extents.class,
		Type_Subresponse_Woext_Epaper_Layouts.class,
		Type_Subresponse_Woext_Epaper_Version.class,
		Type_Subresponse_Woext_Extract_Export.class,
		Type_Subresponse_Woext_Extract_Profiles.class,
		Type_Subresponse_Woext_Extract_Version.class,
		Type_Subresponse_Woext_Plot_Export.class,
		Type_Subresponse_Woext_Plot_Layouts.class,
		Type_Subresponse_Woext_Plot_Printable_Extent.class,
		Type_Subresponse_Woext_Plot_Version.class
})
public class Type_Subresponse_Woext extends Type_Subresponse_Ssc {

	@XmlElement(name = "error_woext", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error_Woext error_woext;
	// Same type as error_woext but a separate element; either, both or neither may be set.
	@XmlElement(name = "error_com32", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error_Woext error_com32;

	public Type_Error_Woext getError_Woext() {
		return error_woext;
	}

	public void setError_Woext(final Type_Error_Woext value) {
		this.error_woext = value;
	}

	public Type_Error_Woext getError_Com32() {
		return error_com32;
	}

	public void setError_Com32(final Type_Error_Woext value) {
		this.error_com32 = value;
	}
}
