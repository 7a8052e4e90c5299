package com.tormerel.core.util.soap.v12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.core.util.soap.v12.config.Envelope;
import com.tormerel.core.util.xml.XmlMarshaller;

import org.junit.Test;

public class SoapResponseTest {

	private static final String ENVELOPE_START = "<env:Envelope xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\"><env:Body>";
	private static final String ENVELOPE_END = "</env:Body></env:Envelope>";

	@Test
	public void faultIsThrownWithCodeAndReason() {
		Envelope envelope = XmlMarshaller.unmarshalString(ENVELOPE_START + "<env:Fault>"
				+ "<env:Code><env:Value>env:Receiver</env:Value></env:Code>"
				+ "<env:Reason><env:Text xml:lang=\"en\">Catalogue not reachable</env:Text></env:Reason>"
				+ "</env:Fault>" + ENVELOPE_END, Envelope.class);
		try {
			new SoapResponse(ResponseCode.OK, envelope);
			fail("a fault is thrown");
		} catch (UncheckedException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Code: Receiver"));
			assertTrue(e.getMessage(), e.getMessage().contains("Reason: Catalogue not reachable"));
		}
	}

	@Test
	public void bodyElementIsTheContent() {
		Envelope envelope = XmlMarshaller.unmarshalString(ENVELOPE_START
				+ "<csw:GetRecordsResponse xmlns:csw=\"http://www.opengis.net/cat/csw/2.0.2\"/>" + ENVELOPE_END, Envelope.class);
		assertEquals("GetRecordsResponse", new SoapResponse(ResponseCode.OK, envelope).getContent().getLocalName());
	}
}
