/*
 * JAXB-bound sgc subresponse that carries one required "logger" element per Type_Logger on top of
 * the inherited subresponse fields.
 */
package com.tormerel.comm.beans.sgc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_log_status", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", propOrder = { "loggers" })
public class Type_Subresponse_Log_Status extends Type_Subresponse_Sgc {

	@XmlElement(name = "logger", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", required = true)
	protected List<Type_Logger> loggers;

	// Never returns null: an empty list is created on first access, and callers fill the returned
	// live list since no setter exists.
	public List<Type_Logger> getLoggers() {
		if (loggers == null) {
			loggers = new ArrayList<Type_Logger>();
		}
		return this.loggers;
	}

}
