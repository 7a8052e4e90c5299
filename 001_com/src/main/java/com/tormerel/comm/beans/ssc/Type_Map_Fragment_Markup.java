package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Enum_Length_Unit;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds the only element, markup_elements, because the base declares attributes alone. Inherited
 * attributes still apply.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_map_fragment_markup", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"markup_elements"})
public class Type_Map_Fragment_Markup extends Type_Map_Fragment {

	@XmlElement(name = "markup_elements", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Markup_Elements> markup_elements;
	@XmlAttribute(name = "display_resolution")
	protected Double display_resolution;
	@XmlAttribute(name = "display_scale")
	protected Double display_scale;
	@XmlAttribute(name = "display_unit")
	protected Enum_Length_Unit display_unit;
	@XmlAttribute(name = "id_markup")
	protected String id_markup;
	// The unit of the angle is not fixed by this class. A null value leaves the attribute out.
	@XmlAttribute(name = "display_angle")
	protected Double display_angle;

	// Never null. Each entry becomes one markup_elements element in list order, and an empty list
	// writes none.
	public List<Type_Markup_Elements> getMarkup_Elements() {
		if (markup_elements == null) {
			markup_elements = new ArrayList<Type_Markup_Elements>();
		}
		return markup_elements;
	}

	public Double getDisplay_Resolution() {
		return display_resolution;
	}

	public void setDisplay_Resolution(final Double value) {
		this.display_resolution = value;
	}

	public Double getDisplay_Scale() {
		return display_scale;
	}

	public void setDisplay_Scale(final Double value) {
		this.display_scale = value;
	}

	public Enum_Length_Unit getDisplay_Unit() {
		return display_unit;
	}

	public void setDisplay_Unit(final Enum_Length_Unit value) {
		this.display_unit = value;
	}

	public String getId_Markup() {
		return id_markup;
	}

	public void setId_Markup(final String value) {
		this.id_markup = value;
	}

	public Double getDisplay_Angle() {
		return display_angle;
	}

	public void setDisplay_Angle(final Double value) {
		this.display_angle = value;
	}
}
