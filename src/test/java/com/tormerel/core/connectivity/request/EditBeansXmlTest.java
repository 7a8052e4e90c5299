package com.tormerel.core.connectivity.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.comm.beans.wocomm_cs.REQ_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SPLIT_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;

import org.junit.Test;

/**
 * The edit requests and responses as the program reads and writes them (ClientRequestParser): the edit
 * handlers read the selection through Edit_Request and report through Edit_Response's success.
 */
public class EditBeansXmlTest {

	/**
	 * Each query here must give exactly one request.
	 */
	private static REQ_Client parse(final String request) {
		final SYN_CS_Client client = ClientRequestParser.parse("session_id=s1|request_id=1|serveraction=" + request);
		assertEquals(1, client.getREQS().size());
		return client.getREQS().get(0);
	}

	@Test
	public void theSelectionOfAnEditRequestIsReadWhereTheHandlersLookForIt() {
		// The fidset keeps its ';' list as one string, "a;b", and is not split.
		Edit_Request edit = parse("EDIT_COPYFROM_FEATURE|layerid=L1|fidset=a;b|copyfrom_layerid=L2").getEDIT_COPYFROM_FEATURE();
		assertEquals("a;b", edit.getSELECTION().getFidset());
		assertEquals("L1", edit.getSELECTION().getLayerid());
		// An edit without copyfrom_layerid fills the same selection.
		edit = parse("EDIT_CUT_MP_FEATURE|layerid=L1|fidset=7").getEDIT_CUT_MP_FEATURE();
		assertEquals("7", edit.getSELECTION().getFidset());
		edit = parse("EDIT_MERGE_FEATURE|layerid=L1|fidset=1;2").getEDIT_MERGE_FEATURE();
		assertEquals("1;2", edit.getSELECTION().getFidset());
	}

	@Test
	public void anEditRequestIsWrittenWithOneSelection() {
		// a bean that declared SELECTION again beside Edit_Request's would leave the selection out of the XML
		final SYN_CS_Client client = ClientRequestParser.parse("session_id=s1|request_id=1|serveraction=EDIT_COPYFROM_FEATURE|layerid=L1|fidset=a;b|copyfrom_layerid=L2");
		final String xml = ClientRequestParser.toXml(client);
		// With limit -1 a trailing empty piece is kept, so pieces minus one counts every
		// occurrence: one "<SELECTION" gives 2 pieces, so 1.
		assertEquals(xml, 1, xml.split("<SELECTION", -1).length - 1);
		assertTrue(xml, xml.contains("fidset=\"a;b\""));
	}

	@Test
	public void anEditResponseCarriesOneSuccessAttribute() {
		final SYN_CS_Client client = new SYN_CS_Client();
		final RES_Client res = new RES_Client();
		final SPLIT_FEATURE_Client split = new SPLIT_FEATURE_Client();
		// the split handler reports through its Edit_Response
		final Edit_Response edit = split;
		edit.setSuccess(Boolean.TRUE);
		assertEquals(Boolean.TRUE, split.getSuccess());
		res.setSPLIT_FEATURE(split);
		client.getRES().add(res);
		final String xml = ClientRequestParser.toXml(client);
		// A second declared success would show here as a count of 2.
		assertEquals(xml, 1, xml.split("success=", -1).length - 1);
		assertTrue(xml, xml.contains("success=\"true\""));
	}
}
