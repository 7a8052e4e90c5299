/*
 * A serializable table-of-contents entry with id, label, extent and a geometry type string;
 * toGeometryType turns the string into a geometry type constant.
 */
package com.tormerel.rest.api.agol.kml.schema;

import com.tormerel.comm.beans.esri.Enum_Geometry_Type;

import java.io.Serializable;

public class KmlToc implements Serializable{

	private static final long serialVersionUID = 6839988194221687965L;
	public String id;
	public String label;
	public ExtentForKml  extent;

	public String geometryType;
	
	public Enum_Geometry_Type toGeometryType()
	{
	
		if(geometryType!=null)
		{
			switch (geometryType)
			{
			case "point":
				return Enum_Geometry_Type.ESRI_GEOMETRY_POINT;
			case "polyline":
				return Enum_Geometry_Type.ESRI_GEOMETRY_POLYLINE;
			case "polygon":
				return Enum_Geometry_Type.ESRI_GEOMETRY_POLYGON;
			default:
				break;
			}
		}
		
	// Null, unknown or differently cased values, such as "Point", all end here, so the result is
	// never null.
	return	Enum_Geometry_Type.ESRI_GEOMETRY_POINT;

	}
}
