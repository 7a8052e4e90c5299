package com.tormerel.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tormerel.comm.BinderImplSsc;
import com.tormerel.comm.EFormat;
import com.tormerel.comm.RequestSsc;
import com.tormerel.comm.TransactionImplSsc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Edit_Check_Layers_Editability;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The SOE's dispatch of SSC subrequests (HandlerFactoryImplSSC, which RootHandlerFactory loads): each
 * subrequest type reaches its own handler, wrapped for the transaction; a type without a handler gets
 * the unsupported-request handler.
 */
public class HandlerFactoryImplSscTest {

	/**
	 * This context has no server object and its createObject throws, so every handler that needs a
	 * map service fails at once.
	 */
	private final TestSoeContext context = new TestSoeContext();

	@Test
	public void eachExportAnalysisAndEditCheckSubrequestReachesItsHandler() {
		// subrequest type -> the handler action that takes it
		final Map<String, String> expected = new LinkedHashMap<>();
		// The LinkedHashMap keeps this order, which the check loop relies on when it pairs the
		// n-th transaction with the n-th subresponse.
		expected.put("Type_Subrequest_Markup", "MARKUP");
		expected.put("Type_Subrequest_Raster", "RASTER");
		expected.put("Type_Subrequest_Extract_Export_Raster", "EXTRACT_EXPORT_RASTER");
		expected.put("Type_Subrequest_Map_Assemble", "MAP_ASSEMBLE");
		expected.put("Type_Subrequest_Mpk_Export", "MPK_EXPORT");
		expected.put("Type_Subrequest_Nettrace_Run_Analysis", "NETTRACE_RUN_ANALYSIS");
		expected.put("Type_Subrequest_MeasureTerrainStatistics", "MEASURE_TERRAIN_STATISTICS");

		final StringBuilder subrequests = new StringBuilder();
		int id = 0;
		for (final String type : expected.keySet()) {
			// A comma goes before every entry but the first, so the array stays well formed; the
			// ids run s0 to s6.
			subrequests.append(id == 0 ? "" : ",").append("{\"syn_id_subrequest\":\"s").append(id++)
					.append("\",\"syn_type\":\"com.tormerel.comm.beans.ssc.").append(type).append("\"}");
		}
		final RequestSsc request = BinderImplSsc.getInstance().bindString(context, EFormat.JSON, "{\"SYN_SSC\":{\"REQ\":{\"subrequests\":[" + subrequests
				+ "],\"syn_id_request\":\"r1\",\"syn_id_client\":\"client-1\",\"syn_type\":\"com.tormerel.comm.beans.ssc.Type_Request_Ssc\"}}}");

		final HandlerFactoryImplSSC factory = new HandlerFactoryImplSSC();
		factory.setContext(context);
		// Reset so that id counts subresponses from the first again.
		id = 0;
		for (final TransactionImplSsc transaction : request.getTransactions()) {
			final String type = transaction.getRequest().getClass().getSimpleName();
			final IHandler handler = factory.getHandler(transaction);
			assertTrue(type + ": " + handler, handler instanceof SscTransactionHandler);
			// without a map service behind it each handler fails, and its failure names it
			try {
				// A failing handler must answer false and record its error in the subresponse. An
				// exception thrown instead becomes an assertion error naming the type.
				assertEquals(type, false, handler.handleTransaction(transaction));
			} catch (RuntimeException e) {
				throw new AssertionError(type, e);
			}
			final String error = request.getSubresponses().get(id++).getError().getMessage();
			assertTrue(type + ": " + error, error.contains("(handlerAction: " + expected.get(type) + ")"));
		}
		// Proves that every expected type got a transaction; a subrequest dropped in binding would
		// leave id short.
		assertEquals(expected.size(), id);
	}

	@Test
	public void anEditabilityCheckOfNoLayersIsAnsweredEmpty() {
		// A check with no layer list needs no map service, so it succeeds with an empty list even
		// without a server object.
		final RequestSsc request = BinderImplSsc.getInstance().bindString(context, EFormat.JSON, "{\"SYN_SSC\":{\"REQ\":{\"subrequests\":["
				+ "{\"syn_id_subrequest\":\"s1\",\"syn_type\":\"com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Check_Layers_Editability\"}],"
				+ "\"syn_id_request\":\"r1\",\"syn_id_client\":\"client-1\",\"syn_type\":\"com.tormerel.comm.beans.ssc.Type_Request_Ssc\"}}}");
		final HandlerFactoryImplSSC factory = new HandlerFactoryImplSSC();
		factory.setContext(context);
		final TransactionImplSsc transaction = request.getTransactions().get(0);
		assertTrue(factory.getHandler(transaction).handleTransaction(transaction));
		final Type_Subresponse_Edit_Check_Layers_Editability answer = (Type_Subresponse_Edit_Check_Layers_Editability) request.getSubresponses().get(0);
		assertNull(answer.getError());
		assertTrue(answer.getLayer_Editabilities().isEmpty());
	}

	@Test
	public void aSubrequestWithoutHandlerIsAnsweredAsUnsupported() {
		// The base subrequest type has no handler of its own.
		final RequestSsc request = BinderImplSsc.getInstance().bindString(context, EFormat.JSON, "{\"SYN_SSC\":{\"REQ\":{\"subrequests\":["
				+ "{\"syn_id_subrequest\":\"s1\",\"syn_type\":\"com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc\"}],"
				+ "\"syn_id_request\":\"r1\",\"syn_id_client\":\"client-1\",\"syn_type\":\"com.tormerel.comm.beans.ssc.Type_Request_Ssc\"}}}");
		final HandlerFactoryImplSSC factory = new HandlerFactoryImplSSC();
		factory.setContext(context);
		assertTrue(factory.getHandler(request.getTransactions().get(0)) instanceof UnsupportedRequestHandler);
	}
}
