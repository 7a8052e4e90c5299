/*
 * JAXB-bound sgc subresponse that carries a sequence of log message elements on top of the
 * inherited subresponse fields.
 */
package com.tormerel.comm.beans.sgc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_log_query", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", propOrder = { "logMessages" })
public class Type_Subresponse_Log_Query extends Type_Subresponse_Sgc {
	
	@XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
	protected List<Type_Log_Message> logMessages;

	// Creates the list lazily, so callers never get null; there is no setter, so entries are added
	// to the returned live list, and JAXB fills the field directly through field access.
	public List<Type_Log_Message> getLogMessages() {
		if (logMessages == null) {
			logMessages = new ArrayList<Type_Log_Message>();
		}
		return this.logMessages;
	}

}
