package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Projection entry that can nest child projections of its own type, so the list forms a tree. Once
 * the getter has been called, a leaf has an empty list rather than null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_projection", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"projections"})
public class Type_Gui5_Projection extends AGui5Bean {

	@XmlElement(name = "projections", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Projection> projections;
	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "label")
	protected String label;
	// is_clipboard_xy and is_geographic are Boolean wrappers, where null means absent, not false.
	@XmlAttribute(name = "is_clipboard_xy")
	protected Boolean is_clipboard_xy;
	@XmlAttribute(name = "is_geographic")
	protected Boolean is_geographic;
	@XmlAttribute(name = "value")
	protected String value;

	// Never null; the live list of children, which JAXB fills through the field.
	public List<Type_Gui5_Projection> getProjections() {
		if (projections == null) {
			projections = new ArrayList<Type_Gui5_Projection>();
		}
		return projections;
	}

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(final String value) {
		this.label = value;
	}

	public Boolean getIs_Clipboard_Xy() {
		return is_clipboard_xy;
	}

	public void setIs_Clipboard_Xy(final Boolean value) {
		this.is_clipboard_xy = value;
	}

	public Boolean getIs_Geographic() {
		return is_geographic;
	}

	public void setIs_Geographic(final Boolean value) {
		this.is_geographic = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}
}
