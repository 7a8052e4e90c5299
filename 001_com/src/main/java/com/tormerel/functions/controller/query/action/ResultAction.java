package com.tormerel.functions.controller.query.action;

import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.controller.render.Renderer;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

import java.util.Map;

public interface ResultAction<Q extends AbstractQueryFunction> {

	/**
	 * May return null, as GeometriesAction does, when the action is not bound to a subaction.
	 */
	public Subaction_List getSubaction();

	/**
	 * executes actions on the given {@link Cursor}
	 * 
	 * for example selection, filter, image,...
	 * 
	 * @param results
	 * @return a {@link Renderer} that applies the action to the {@link RES_Client} -> renders the response
	 */
	public Renderer buildResponse(Map<Q, Cursor> results);
}
