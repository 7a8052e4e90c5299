/*
 * Builds an HTML results response whose url comes from the authentication entry's identifier value
 * and whose record set name is the entry's name. If the entry carries a non-blank authorization
 * value, buildUrl wraps the target url in a request to the synsop proxy route of the current
 * subsession. That request passes the target, the authorization, the allowed methods and the
 * expected response type as parameters.
 */
package com.tormerel.functions.controller.query.action;

import com.tormerel.comm.beans.wocomm_cs.HTML_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.RequestRoute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.controller.render.Renderer;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.AuthenticationEntry;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Answers with HTML results whose url is taken from the {@link AuthenticationEntry}.
 * 
 * If authorization information is given, the url is routed through the synsop proxy.
 */
public class HtmlUrlAction<Q extends AbstractQueryFunction<AbstractQueryResult>>
		implements ResultAction<Q> {

	private final Subaction_List subaction;
	private final AuthenticationEntry parameters;

	public HtmlUrlAction(Subaction_List subaction, AuthenticationEntry parameters) {
		
		this.subaction = subaction;
		this.parameters = parameters;
	}

	@Override
	public Subaction_List getSubaction() {
		
		return subaction;
	}

	@Override
	public Renderer buildResponse(Map<Q, Cursor> results) {
		
		final HTML_RESULTS_Client htmlResults = new HTML_RESULTS_Client();
		// Both values are read from the entry's auth resolver. The authorization is trimmed, and a
		// missing one stays null.
		final String url = String.valueOf(parameters.getAuthResolver().get(AuthenticationEntry.IDENTIFIER_KEY));
		
		Object o = parameters.getAuthResolver().get(AuthenticationEntry.AUTHORIZATION_KEY);
		final String auth = o != null ? String.valueOf(o).trim() : null;
		htmlResults.setUrl(buildUrl(url, auth).toString());
		htmlResults.setRecordset_Name(parameters.getName());
		
		return new Renderer() {
			@Override
			public void render(RES_Client rES) {
				rES.setHTML_RESULTS(htmlResults);
			}
		};
	}
	
	/**
	 * builds a synsop proxy url if auth is not blank
	 */
	private static URL buildUrl(String url, String auth) {
		
		try {
			// A null, empty or whitespace-only auth gives the target url directly.
			if (StringUtils.isBlank(auth)) {
				return new URL(url);
			}

			// The proxy path is the current subsession id followed by the synsop proxy route.
			Url proxyurl = UrlFactory.INSTANCE.parseUrl(String.format("%s/%s", Subsessions.getCurrentSession().getId(),
					RequestRoute.synsopproxy.toString()));
			proxyurl.addParam(PARAM.redirect_url.name(), url);
			proxyurl.addParam(PARAM.auth.name(), auth);
			// Allows both GET and POST, separated by a semicolon.
			proxyurl.addParam(PARAM.redirect_method.name(), "GET;POST");
			proxyurl.addParam(PARAM.expected_response_type.name(), "TXT_HTML");

			return new URL(proxyurl.toUrlString());
			
		} catch (MalformedURLException e) {
			// A malformed url surfaces as an unchecked exception from buildResponse.
			throw new RuntimeException(e);
		}
	}
}
