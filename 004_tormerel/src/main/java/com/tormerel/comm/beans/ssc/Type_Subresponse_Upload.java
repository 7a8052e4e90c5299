package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Type_Error;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * checkSR and the two field guesses are XML attributes, so they are not in propOrder, which orders
 * only the elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_upload", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"dynamic_layers", "layer_info", "field_candidates", "error"})
public class Type_Subresponse_Upload extends Type_Subresponse_Ssc {

	// Boolean, not boolean, so an unset flag stays null and no attribute is written.
	@XmlAttribute(name = "checkSR")
	protected Boolean checkSR;
	@XmlElement(name = "dynamic_layers", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Dynamic_Layer_Syn> dynamic_layers;
	@XmlElement(name = "layer_info", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Layer_Info_Syn layer_info;
	@XmlElement(name = "field_candidates", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Field> field_candidates;
	@XmlAttribute(name = "x_field_guess")
	protected String x_field_guess;
	@XmlAttribute(name = "y_field_guess")
	protected String y_field_guess;
	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error error;

	public Boolean isCheckSR() {
		return checkSR;
	}

	public void setCheckSR(final Boolean value) {
		this.checkSR = value;
	}

	// Never returns null; layers and field candidates are filled through the returned lists, as
	// neither has a setter.
	public List<Type_Dynamic_Layer_Syn> getDynamic_Layers() {
		if (dynamic_layers == null) {
			dynamic_layers = new ArrayList<Type_Dynamic_Layer_Syn>();
		}
		return dynamic_layers;
	}

	public Type_Layer_Info_Syn getLayer_Info() {
		return layer_info;
	}

	public void setLayer_Info(final Type_Layer_Info_Syn value) {
		this.layer_info = value;
	}

	public List<Field> getField_Candidates() {
		if (field_candidates == null) {
			field_candidates = new ArrayList<Field>();
		}
		return field_candidates;
	}

	public String getX_Field_Guess() {
		return x_field_guess;
	}

	public void setX_Field_Guess(final String value) {
		this.x_field_guess = value;
	}

	public String getY_Field_Guess() {
		return y_field_guess;
	}

	public void setY_Field_Guess(final String value) {
		this.y_field_guess = value;
	}

	public Type_Error getError() {
		return error;
	}

	public void setError(final Type_Error value) {
		this.error = value;
	}
}
