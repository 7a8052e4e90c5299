package com.tormerel.core.util.soap.v12.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * SOAP 1.2 fault: the code and the reasons of a failure, with the node and role where it
 * happened and optional details.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Fault", propOrder = { "code", "reason", "node", "role", "detail" })
@XmlRootElement(name = "Fault")
public class Fault {

	@XmlElement(name = "Code", required = true)
	protected Faultcode code;
	@XmlElement(name = "Reason", required = true)
	protected Faultreason reason;
	@XmlElement(name = "Node")
	@XmlSchemaType(name = "anyURI")
	protected String node;
	@XmlElement(name = "Role")
	@XmlSchemaType(name = "anyURI")
	protected String role;
	@XmlElement(name = "Detail")
	protected Detail detail;

	public Faultcode getCode() {
		return code;
	}

	public void setCode(Faultcode value) {
		this.code = value;
	}

	public Faultreason getReason() {
		return reason;
	}

	public void setReason(Faultreason value) {
		this.reason = value;
	}

	public String getNode() {
		return node;
	}

	public void setNode(String value) {
		this.node = value;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String value) {
		this.role = value;
	}

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail value) {
		this.detail = value;
	}

}
