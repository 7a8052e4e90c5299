/*
 * Deletes or saves a named user query in the current user's query store for the session project.
 * It answers with a USER_QUERY record holding the name, the query id and, on a name conflict, an
 * error key. Saving builds a USER_QUERY from the request's grid, name and extent flags. It then
 * looks up the underlying UserQuery the user may run attributively by the request's query id.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_USER_QUERY_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.beans.wocomm_cs.USER_QUERY_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.UserQueryStore;
import com.tormerel.functions.impl.userqueries.data.USER_QUERY;

import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

public class SaveUserQueryHandler extends AbstractRequestHandler{
	
	private static final long serialVersionUID = 7353579491875593319L;

	/**
	 * Webservice interface.
	 * 
	 * @param req
	 * 		the request.
	 * @param res
	 * 		the related response of the request.
	 */
	public void saveUserQuery(SET_USER_QUERY_Client req, RES_Client res) {
		
		USER_QUERY_Client data = new USER_QUERY_Client();
		data.setUser_Query_Name(req.getUser_Query_Name());

		UserQueryStore queryStore = SessionUserResolver.getCurrentUser().
				getUserQueries(ProjectSession.getCurrent().getProject());
		
		// Any subaction other than DELETE___QUERY is treated as a save.
		if (Subaction_List.DELETE___QUERY == req.getSubaction()) {
			queryStore.removeQuery(req.getUser_Query_Id().longValue());
			data.setUser_Query_Id(req.getUser_Query_Id());
		}
		else {
			USER_QUERY user_query = new USER_QUERY();
			user_query.setGrid(req.getGrid());
			user_query.setName(req.getUser_Query_Name());
			
			//TODO formate als long?
			user_query.setCurrent_Extent_Available(BooleanUtils.isTrue(req.isSet_User_Query_Current_Extent_Available()));
			user_query.setCurrent_Extent(BooleanUtils.isTrue(req.isSet_User_Query_Current_Extent()));
			try {
			List<UserQuery> byKey = SessionUserResolver.getCurrentUserOrThrow().
					getAllowed(UserQuery.class, EAuthorizableAction.QUERY_ATTRIBUTIVE,
							req.getQuery_Id());
			
			// When no permitted query matches the id, the id is read as the numeric id of an
			// existing user query. The stored query containing that user query supplies a view
			// name, and the lookup is retried with it.
			if (Objects.isVoid(byKey)) {
				//as a fallback find the view name
				USER_QUERY userQueryByName = queryStore.getUserQueryById(Long.parseLong(req.getQuery_Id()));
				String viewName = queryStore.findQueryContaining(userQueryByName).getId();
				
				byKey = SessionUserResolver.getCurrentUserOrThrow().
						getAllowed(UserQuery.class, EAuthorizableAction.QUERY_ATTRIBUTIVE,
								viewName);
			}
			// The first permitted match supplies the query id. The force flag is unboxed, so it
			// must be present in the request.
			queryStore.addQuery(user_query, byKey.get(0).getQueryId(), req.isForce_Save().booleanValue());
			data.setUser_Query_Id(user_query.getId());
			}
			catch (UncheckedException ex) {
				// A name conflict is reported in the response's error field instead of failing the
				// request, and hideFromClient marks the exception. Every other UncheckedException
				// is rethrown.
				if (ex.isCode(CLIENT_ERROR_CODE.USER_QUERY_NAME_CONFLICT)) {
					data.setError(CLIENT_ERROR_CODE.USER_QUERY_NAME_CONFLICT.getKey());
					ThrowableUtil.logDebug(Logs.USER, "name conflict", ex);
					ex.hideFromClient();
				}
				else
					throw ex;
			}
		}	
		res.setUSER_QUERY(data);
	}

	/**
	 * @see AbstractRequestHandler#process(Request, RES_Client)
	 */
	@Override
	public void process(Request req, RES_Client res) {
		saveUserQuery((SET_USER_QUERY_Client) req, res);
	}
}
