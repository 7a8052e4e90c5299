package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All figures are boxed Long and null when the attribute is absent, so a missing max cannot be
 * confused with zero.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_memory_pool", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class Type_Memory_Pool extends AJAXBBean {

	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "type")
	protected String type;
	/**
	 * Values are stored exactly as received. This bean fixes no unit and does not check used
	 * against committed or max.
	 */
	@XmlAttribute(name = "init")
	protected Long init;
	@XmlAttribute(name = "max")
	protected Long max;
	@XmlAttribute(name = "used")
	protected Long used;
	@XmlAttribute(name = "committed")
	protected Long committed;
	@XmlAttribute(name = "vis")
	protected String vis;

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public String getType() {
		return type;
	}

	public void setType(final String value) {
		this.type = value;
	}

	public Long getInit() {
		return init;
	}

	public void setInit(final Long value) {
		this.init = value;
	}

	public Long getMax() {
		return max;
	}

	public void setMax(final Long value) {
		this.max = value;
	}

	public Long getUsed() {
		return used;
	}

	public void setUsed(final Long value) {
		this.used = value;
	}

	public Long getCommitted() {
		return committed;
	}

	public void setCommitted(final Long value) {
		this.committed = value;
	}

	public String getVis() {
		return vis;
	}

	public void setVis(final String value) {
		this.vis = value;
	}
}
