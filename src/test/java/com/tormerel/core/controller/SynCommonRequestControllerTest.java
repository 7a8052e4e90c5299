package com.tormerel.core.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tormerel.comm.beans.esri_agol.Enum_Agol_Item_Type;
import com.tormerel.comm.beans.esri_agol.Type_Agol_Item;
import com.tormerel.comm.beans.scom.SYN_COMMON;
import com.tormerel.comm.beans.scom.Type_Request_Syncommon;
import com.tormerel.comm.beans.scom.Type_Response_Agolsearch;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.rest.provider.json.GsonReader;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;

/**
 * The syn_common requests (/synservicejson, SynCommonRequestController) and the ArcGIS Online search
 * answer that its action agolsearch reads (AgolSearch, through GsonReader).
 */
public class SynCommonRequestControllerTest {

	/**
	 * The action is read ignoring case, the query as is. Any other call throws.
	 */
	private static IHttpRequestWrapper request(final String action, final String query) {
		return (IHttpRequestWrapper) Proxy.newProxyInstance(SynCommonRequestControllerTest.class.getClassLoader(),
				new Class<?>[] { IHttpRequestWrapper.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getParameterValueCaseInsensitive":
						return args[0] == PARAM.action ? action : null;
					case "getParameterValue":
						return args[0] == PARAM.query ? query : null;
					case "toString":
						return "request(" + action + ")";
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	private static SYN_COMMON answer(final String action, final String query) {
		// The view's model is the SYN_COMMON answer; the second argument is null.
		return (SYN_COMMON) new SynCommonRequestController().processRequest(request(action, query), null).getModelObject();
	}

	@Test
	public void aRequestThatCannotBeServedIsAnsweredWithItsErrorAndTheRequest() {
		// Without an action, the answer carries only the error.
		SYN_COMMON common = answer(null, "x");
		assertEquals("no action found!", common.getRES().getError().getMessage());

		common = answer("nosuchaction", "x");
		assertTrue(common.getRES().getError().getMessage(), common.getRES().getError().getMessage().endsWith("'nosuchaction' is not a valid action."));
		// The answer repeats the request, with the action as given.
		assertEquals("nosuchaction", ((Type_Request_Syncommon) common.getREQ()).getAction());

		// the search needs a query before it asks ArcGIS Online
		common = answer("AgolSearch", " ");
		// A blank query counts as none, so ArcGIS Online is not asked.
		assertEquals("no query found!", common.getRES().getError().getMessage());
		// "AgolSearch" reaches the search even though it is spelled with capitals.
		assertEquals("AgolSearch", ((Type_Request_Syncommon) common.getREQ()).getAction());
	}

	@Test
	public void aPageOfFoundItemsIsReadFromTheSearchAnswer() {
		// Paging as the portal gives it: 12 items in all, this page from 1 with 2 items, and the
		// next from 3 (1 + 2).
		final Type_Response_Agolsearch page = new GsonReader<Type_Response_Agolsearch>().readFromAgol(Type_Response_Agolsearch.class,
				"{\"query\":\"parcels\",\"total\":12,\"start\":1,\"num\":2,\"nextStart\":3,\"results\":["
						+ "{\"id\":\"a1\",\"title\":\"Parcels\",\"type\":\"Web Map\",\"tags\":[\"cadastre\",\"parcels\"],\"snippet\":\"s\"},"
						+ "{\"id\":\"b2\",\"title\":\"Notebook\",\"type\":\"Notebook Of The Future\",\"tags\":[]}]}");
		// A page without an error object has no error.
		assertNull(page.getError());
		assertEquals(Integer.valueOf(12), page.getTotal());
		assertEquals(Integer.valueOf(3), page.getNextStart());
		assertEquals(2, page.getResults().size());
		final Type_Agol_Item map = page.getResults().get(0);
		assertEquals("a1", map.getId());
		// The portal's type "Web Map" is read as WEB___MAP.
		assertEquals(Enum_Agol_Item_Type.WEB___MAP, map.getType());
		assertEquals(Arrays.asList("cadastre", "parcels"), map.getTags());
		// an item type this version does not know does not spoil the page
		assertEquals(Enum_Agol_Item_Type.UNSUPPORTED___AGOL___ITEM___TYPE, page.getResults().get(1).getType());
	}

	@Test
	public void anErrorOfThePortalIsCarriedInTheAnswer() {
		// The portal's error object comes in place of the results.
		final Type_Response_Agolsearch page = new GsonReader<Type_Response_Agolsearch>().readFromAgol(Type_Response_Agolsearch.class,
				"{\"error\":{\"code\":400,\"message\":\"Invalid query\",\"details\":[]}}");
		assertEquals("Invalid query", page.getError().getMessage());
	}
}
