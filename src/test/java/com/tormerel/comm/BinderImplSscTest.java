package com.tormerel.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tormerel.handler.TestSoeContext;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Spatial_Reference_Info;
import com.tormerel.handler.SpatialReferenceInfoHandler;
import com.tormerel.handler.SscTransactionHandler;

import org.junit.Test;

public class BinderImplSscTest {

	private final TestSoeContext context = new TestSoeContext();

	/**
	 * A whole SSC request with one Spatial_Reference_Info subrequest "s1". The argument is
	 * inserted raw as the array's content, so an empty string gives an empty array.
	 */
	private static String request(final String spatialReferences) {
		return "{\"SYN_SSC\":{\"REQ\":{\"subrequests\":[{\"spatial_references\":[" + spatialReferences + "],\"syn_id_subrequest\":\"s1\","
				+ "\"syn_type\":\"com.tormerel.comm.beans.ssc.Type_Subrequest_Spatial_Reference_Info\"}],"
				+ "\"syn_id_request\":\"r1\",\"syn_id_client\":\"client-1\",\"syn_type\":\"com.tormerel.comm.beans.ssc.Type_Request_Ssc\"}}}";
	}

	/** Binds the JSON, runs each transaction through its handler as the gateway does and unbinds the answer. */
	private String answer(final String json) {
		final BinderImplSsc binder = BinderImplSsc.getInstance();
		final RequestSsc request = binder.bindString(context, EFormat.JSON, json);
		assertEquals("client-1", request.getClientID());
		for (final TransactionImplSsc transaction : request.getTransactions()) {
			final Type_Subrequest_Spatial_Reference_Info subrequest = (Type_Subrequest_Spatial_Reference_Info) transaction.getRequest();
			// A handler that returns false marks the transaction FAIL; the unbound answer then
			// keeps that subrequest together with its error.
			final boolean handled = new SscTransactionHandler(new SpatialReferenceInfoHandler(subrequest, context), context).handleTransaction(transaction);
			transaction.setStatus(handled ? ETransactionStatus.COMPLETE : ETransactionStatus.FAIL);
		}
		return binder.unbindString(context, EFormat.JSON, request);
	}

	@Test
	public void aRequestBoundFromJsonIsAnsweredWithItsSubresponses() {
		final String json = answer(request("{\"wkid\":4326,\"syn_id\":\"a\"}"));
		assertTrue(json, json.startsWith("{\"SYN_SSC\":{\"RES\":{\"subresponses\":[{\"spatial_references\":[{\"syn_id\":\"a\""));
		assertTrue(json, json.contains("\"syn_id_subresponse\":\"s1\""));
		// every subrequest answered: the REQ is left out of the answer
		assertFalse(json, json.contains("\"REQ\""));
		assertFalse(json, json.contains("\"error\""));
	}

	@Test
	public void aFailedSubrequestStaysInTheAnswerWithTheError() {
		// With no spatial reference to look up, the handler fails, so the REQ part stays in the
		// answer and carries the error beside subresponse s1.
		final String json = answer(request(""));
		assertTrue(json, json.contains("\"REQ\":{\"subrequests\":[{"));
		assertTrue(json, json.contains("\"error\":{\"message\":\"failed to process SSC transaction (handlerAction: SPATIALREFERENCE_INFO)\""));
		assertTrue(json, json.contains("\"syn_id_subresponse\":\"s1\""));
	}
}
