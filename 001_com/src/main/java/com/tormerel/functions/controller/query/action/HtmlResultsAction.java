package com.tormerel.functions.controller.query.action;

import com.tormerel.comm.beans.wocomm_cs.HTML_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.controller.render.Renderer;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.AuthenticationEntry;

import java.util.Map;

/**
 * this {@link ResultAction} builds the response when the client wants an html content to be loaded in an iframe
 * 
 * the response holds empty html results; the given {@link AuthenticationEntry} is not used
 */
public class HtmlResultsAction<Q extends AbstractQueryFunction<AbstractQueryResult>>
		implements ResultAction<Q> {

	private final Subaction_List subaction;
	
	/**
	 * The entry parameter is accepted for a matching constructor shape but not stored.
	 */
	public HtmlResultsAction(Subaction_List subaction, AuthenticationEntry entry) {
		
		this.subaction = subaction;
	}

	@Override
	public Subaction_List getSubaction() {
		
		return subaction;
	}

	@Override
	public Renderer buildResponse(Map<Q, Cursor> results) {
		
		// The HTML results are sent empty; the client loads its content itself.
		final HTML_RESULTS_Client htmlResults = new HTML_RESULTS_Client();
		return new Renderer() {
			
			@Override
			public void render(RES_Client client) {
				
				client.setHTML_RESULTS(htmlResults);
			}
		};
	}
}
