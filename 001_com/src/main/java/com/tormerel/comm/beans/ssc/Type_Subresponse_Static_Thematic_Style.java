package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_static_thematic_style", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"static_thematic_styles"})
public class Type_Subresponse_Static_Thematic_Style extends Type_Subresponse_Ssc {

	@XmlElement(name = "static_thematic_styles", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Static_Thematic_Style> static_thematic_styles;

	// Never null after the first call. An empty list marshals to no static_thematic_styles
	// elements, which in the XML looks the same as a null field.
	public List<Type_Static_Thematic_Style> getStatic_Thematic_Styles() {
		if (static_thematic_styles == null) {
			static_thematic_styles = new ArrayList<Type_Static_Thematic_Style>();
		}
		return static_thematic_styles;
	}
}
