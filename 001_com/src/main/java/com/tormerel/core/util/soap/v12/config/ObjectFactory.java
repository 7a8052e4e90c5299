package com.tormerel.core.util.soap.v12.config;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.tormerel.core.util.soap.v12.config package:
 * the SOAP 1.2 envelope, whose JAXB context (SOAP 1.2 requests and responses) is built on this package.
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public Envelope createEnvelope() {
		return new Envelope();
	}

	public Header createHeader() {
		return new Header();
	}

	public Body createBody() {
		return new Body();
	}

	public Fault createFault() {
		return new Fault();
	}

	public Faultcode createFaultcode() {
		return new Faultcode();
	}

	public Faultreason createFaultreason() {
		return new Faultreason();
	}

	public Reasontext createReasontext() {
		return new Reasontext();
	}

	public Detail createDetail() {
		return new Detail();
	}

	public NotUnderstood createNotUnderstood() {
		return new NotUnderstood();
	}

	public Upgrade createUpgrade() {
		return new Upgrade();
	}

	public SupportedEnvType createSupportedEnvType() {
		return new SupportedEnvType();
	}
}
