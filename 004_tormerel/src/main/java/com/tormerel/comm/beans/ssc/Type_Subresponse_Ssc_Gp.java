package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Gp_Message;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The message lists are written in propOrder, after the superclass elements; XmlSeeAlso lets a
 * context built from this class bind Type_Subresponse_Mpk_Export as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_ssc_gp", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"input_messages", "validation_messages", "result_messages"})
@XmlSeeAlso({Type_Subresponse_Mpk_Export.class})
public class Type_Subresponse_Ssc_Gp extends Type_Subresponse_Ssc {

	@XmlElement(name = "input_messages", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Gp_Message> input_messages;
	@XmlElement(name = "validation_messages", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Gp_Message> validation_messages;
	@XmlElement(name = "result_messages", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Gp_Message> result_messages;

	// Never returns null: a missing list is created on first call and filled through the returned
	// list, as there is no setter. The other two getters work the same way.
	public List<Type_Gp_Message> getInput_Messages() {
		if (input_messages == null) {
			input_messages = new ArrayList<Type_Gp_Message>();
		}
		return this.input_messages;
	}

	public List<Type_Gp_Message> getValidation_Messages() {
		if (validation_messages == null) {
			validation_messages = new ArrayList<Type_Gp_Message>();
		}
		return this.validation_messages;
	}

	public List<Type_Gp_Message> getResult_Messages() {
		if (result_messages == null) {
			result_messages = new ArrayList<Type_Gp_Message>();
		}
		return this.result_messages;
	}
}
