package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Recursive: maptip_layers holds more of this same type, so layers nest to any depth. Each level's
 * child list is created lazily.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_maptip_layer", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"maptip_layers"})
public class Type_Gui5_Maptip_Layer extends AGui5Bean {

	// The only element. All other members are attributes, so propOrder lists just this one.
	@XmlElement(name = "maptip_layers", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Maptip_Layer> maptip_layers;
	@XmlAttribute(name = "value")
	protected String value;
	@XmlAttribute(name = "label")
	protected String label;
	@XmlAttribute(name = "geometry_type")
	protected String geometry_type;
	@XmlAttribute(name = "is_initvis")
	protected Boolean is_initvis;
	// Nothing here checks that min_scale is at most max_scale, and either one may be null.
	@XmlAttribute(name = "max_scale")
	protected Double max_scale;
	@XmlAttribute(name = "min_scale")
	protected Double min_scale;
	// BigInteger, so the XML value is unbounded. Narrowing needs care: intValue() on 3000000000
	// yields -1294967296.
	@XmlAttribute(name = "timeout_fetch")
	protected BigInteger timeout_fetch;
	@XmlAttribute(name = "timeout_remove")
	protected BigInteger timeout_remove;

	// Never null. Child layers are added through the returned live list.
	public List<Type_Gui5_Maptip_Layer> getMaptip_Layers() {
		if (maptip_layers == null) {
			maptip_layers = new ArrayList<Type_Gui5_Maptip_Layer>();
		}
		return maptip_layers;
	}

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(final String value) {
		this.label = value;
	}

	public String getGeometry_Type() {
		return geometry_type;
	}

	public void setGeometry_Type(final String value) {
		this.geometry_type = value;
	}

	public Boolean getIs_Initvis() {
		return is_initvis;
	}

	public void setIs_Initvis(final Boolean value) {
		this.is_initvis = value;
	}

	public Double getMax_Scale() {
		return max_scale;
	}

	public void setMax_Scale(final Double value) {
		this.max_scale = value;
	}

	public Double getMin_Scale() {
		return min_scale;
	}

	public void setMin_Scale(final Double value) {
		this.min_scale = value;
	}

	public BigInteger getTimeout_Fetch() {
		return timeout_fetch;
	}

	public void setTimeout_Fetch(final BigInteger value) {
		this.timeout_fetch = value;
	}

	public BigInteger getTimeout_Remove() {
		return timeout_remove;
	}

	public void setTimeout_Remove(final BigInteger value) {
		this.timeout_remove = value;
	}
}
