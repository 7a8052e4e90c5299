/*
 * Binds tiling parameters to XML with JAXB field access. The image format, origin point, spatial
 * reference and a list of level entries are child elements in that order, while rows, cols, dpi
 * and compressionQuality are optional attributes. No getter substitutes a default, so each boxed
 * attribute getter can return null, and only the level list is created on demand.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_tile_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "format",
    "origin",
    "spatialReference",
    "lods"
})
public class Type_Tile_Info extends AJAXBBean
{
	// XmlSchemaType declares the enum's schema type as string.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	@XmlSchemaType(name = "string")
	protected Enum_Image_Format format;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected Type_Point origin;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected Type_Spatial_Reference spatialReference;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected List<Type_Lod> lods;
	@XmlAttribute(name = "rows")
	protected Integer rows;
	@XmlAttribute(name = "cols")
	protected Integer cols;
	@XmlAttribute(name = "dpi")
	protected Double dpi;
	@XmlAttribute(name = "compressionQuality")
	protected Double compressionQuality;

	public Enum_Image_Format getFormat()
	{
		return format;
	}

	public void setFormat(Enum_Image_Format value)
	{
		format = value;
	}

	public Type_Point getOrigin()
	{
		return origin;
	}

	public void setOrigin(Type_Point value)
	{
		origin = value;
	}

	public Type_Spatial_Reference getSpatialReference()
	{
		return spatialReference;
	}

	public void setSpatialReference(Type_Spatial_Reference value)
	{
		spatialReference = value;
	}

	// Creates the list lazily and returns the live instance, which is the only way to add level
	// entries because there is no setter.
	public List<Type_Lod> getLods()
	{
		if (lods == null)
		{
			lods = new ArrayList<>();
		}
		return lods;
	}

	// Returns the boxed value, which is null when the rows attribute was absent.
	public Integer getRows()
	{
		return rows;
	}

	public void setRows(Integer value)
	{
		rows = value;
	}

	public Integer getCols()
	{
		return cols;
	}

	public void setCols(Integer value)
	{
		cols = value;
	}

	public Double getDpi()
	{
		return dpi;
	}

	public void setDpi(Double value)
	{
		dpi = value;
	}

	public Double getCompressionQuality()
	{
		return compressionQuality;
	}

	public void setCompressionQuality(Double value)
	{
		compressionQuality = value;
	}
}
