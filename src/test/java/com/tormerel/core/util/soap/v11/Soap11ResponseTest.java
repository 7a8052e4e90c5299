package com.tormerel.core.util.soap.v11;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.core.util.soap.v11.config.Body;
import com.tormerel.core.util.soap.v11.config.Envelope;
import com.tormerel.core.util.soap.v11.config.Fault;

import javax.xml.namespace.QName;

import org.junit.Test;

public class Soap11ResponseTest {

	@Test
	public void faultWithoutDetailIsThrownWithCodeAndString() {
		// a fault as the server sends it, with no detail element
		Fault fault = new Fault();
		fault.setFaultcode(new QName("http://schemas.xmlsoap.org/soap/envelope/", "Server"));
		fault.setFaultstring("Catalogue not reachable");
		Body body = new Body();
		body.setFault(fault);
		Envelope envelope = new Envelope();
		envelope.setBody(body);
		try {
			new Soap11Response(ResponseCode.INTERNAL_SERVER_ERROR, envelope);
			fail("a fault is thrown");
		} catch (UncheckedException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("FaultCode: Server"));
			assertTrue(e.getMessage(), e.getMessage().contains("FaultString: Catalogue not reachable"));
		}
	}
}
