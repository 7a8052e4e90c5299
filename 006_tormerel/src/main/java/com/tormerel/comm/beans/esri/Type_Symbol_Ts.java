/*
 * Maps a text-style symbol to XML through JAXB with field access, so the field annotations, not
 * the accessors, decide what is read and written. The repeated child elements (three integer color
 * lists and a double margin list) and the font element are written in propOrder sequence. Sizes,
 * alignments, offsets, angle, flags and the text itself are stored as attributes. The list getters
 * create an empty list on first call and return that live list, and most scalar getters substitute
 * a default when the attribute is absent.
 */
package com.tormerel.comm.beans.esri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_symbol_ts", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "backgroundColors",
    "borderLineColors",
    "haloColors",
    "font",
    "backgroundMargin_Syns"
})
public class Type_Symbol_Ts extends Type_Symbol
{
	// Each entry is written as its own repeated backgroundColor element, and the type setting
	// tells JAXB that the list items are Integer.
	@XmlElement(name = "backgroundColor", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Integer.class)
	protected List<Integer> backgroundColors;
	@XmlElement(name = "borderLineColor", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Integer.class)
	protected List<Integer> borderLineColors;
	@XmlElement(name = "haloColor", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Integer.class)
	protected List<Integer> haloColors;
	// This is the only child element here marked required in the mapping, and its getter returns
	// it unchanged, including null.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected Type_Font font;
	@XmlElement(name = "backgroundMargin_syn", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Double.class)
	protected List<Double> backgroundMargin_Syns;
	// The field is boxed, so an absent attribute stays null and is left out on output, while the
	// getter reports that null as 0.0.
	@XmlAttribute(name = "borderLineSize")
	protected Double borderLineSize;
	@XmlAttribute(name = "haloSize")
	protected Double haloSize;
	@XmlAttribute(name = "verticalAlignment")
	protected Enum_Vertical_Alignment verticalAlignment;
	@XmlAttribute(name = "horizontalAlignment")
	protected Enum_Horizontal_Alignment horizontalAlignment;
	@XmlAttribute(name = "rightToLeft")
	protected Boolean rightToLeft;
	@XmlAttribute(name = "angle")
	protected Double angle;
	@XmlAttribute(name = "xoffset")
	protected Double xoffset;
	@XmlAttribute(name = "yoffset")
	protected Double yoffset;
	@XmlAttribute(name = "kerning")
	protected Boolean kerning;
	@XmlAttribute(name = "text")
	protected String text;

	// Once created, the same list instance is returned on every call, so edits through it change
	// what is marshalled, and an empty list produces no backgroundColor elements.
	public List<Integer> getBackgroundColors()
	{
		if (backgroundColors == null)
		{
			backgroundColors = new ArrayList<>();
		}
		return backgroundColors;
	}

	public List<Integer> getBorderLineColors()
	{
		if (borderLineColors == null)
		{
			borderLineColors = new ArrayList<>();
		}
		return borderLineColors;
	}

	public List<Integer> getHaloColors()
	{
		if (haloColors == null)
		{
			haloColors = new ArrayList<>();
		}
		return haloColors;
	}

	public Type_Font getFont()
	{
		return font;
	}

	public void setFont(Type_Font value)
	{
		font = value;
	}

	public List<Double> getBackgroundMargin_Syns()
	{
		if (backgroundMargin_Syns == null)
		{
			backgroundMargin_Syns = new ArrayList<>();
		}
		return backgroundMargin_Syns;
	}

	// The value is unboxed to a primitive, so a null field reads as 0.0. For example, after
	// setBorderLineSize(null) this returns 0.0 and the attribute is omitted when written.
	public double getBorderLineSize()
	{
		if (borderLineSize == null)
		{
			return 0.0;
		}
		return borderLineSize;
	}

	public void setBorderLineSize(Double value)
	{
		borderLineSize = value;
	}

	public double getHaloSize()
	{
		if (haloSize == null)
		{
			return 0.0;
		}
		return haloSize;
	}

	public void setHaloSize(Double value)
	{
		haloSize = value;
	}

	// Falls back to BASELINE when no value was read or set. The field itself stays null, so the
	// default is not written back out.
	public Enum_Vertical_Alignment getVerticalAlignment()
	{
		if (verticalAlignment == null)
		{
			return Enum_Vertical_Alignment.BASELINE;
		}
		return verticalAlignment;
	}

	public void setVerticalAlignment(Enum_Vertical_Alignment value)
	{
		verticalAlignment = value;
	}

	// Returns LEFT for a null field without storing it, so marshalling still omits the attribute.
	public Enum_Horizontal_Alignment getHorizontalAlignment()
	{
		if (horizontalAlignment == null)
		{
			return Enum_Horizontal_Alignment.LEFT;
		}
		return horizontalAlignment;
	}

	public void setHorizontalAlignment(Enum_Horizontal_Alignment value)
	{
		horizontalAlignment = value;
	}

	// Unlike the numeric and alignment getters, this returns the boxed field unchanged, so callers
	// must handle null when the attribute was absent.
	public Boolean isRightToLeft()
	{
		return rightToLeft;
	}

	public void setRightToLeft(Boolean value)
	{
		rightToLeft = value;
	}

	public double getAngle()
	{
		if (angle == null)
		{
			return 0.0;
		}
		return angle;
	}

	public void setAngle(Double value)
	{
		angle = value;
	}

	public double getXoffset()
	{
		if (xoffset == null)
		{
			return 0.0;
		}
		return xoffset;
	}

	public void setXoffset(Double value)
	{
		xoffset = value;
	}

	public double getYoffset()
	{
		if (yoffset == null)
		{
			return 0.0;
		}
		return yoffset;
	}

	public void setYoffset(Double value)
	{
		yoffset = value;
	}

	// Like isRightToLeft, this can return null.
	public Boolean isKerning()
	{
		return kerning;
	}

	public void setKerning(Boolean value)
	{
		kerning = value;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value;
	}
}
