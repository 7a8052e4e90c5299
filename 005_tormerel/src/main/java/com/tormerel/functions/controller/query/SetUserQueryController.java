/*
 * Handles a save or delete request for a user query of the current user and answers with a
 * USER_QUERY_Client carrying the name and the affected id. A save finds the authorized query named
 * by the request, falling back to a copy of the stored query. It then stores a new USER_QUERY with
 * that query's search, and reports a name conflict as an error key instead of failing.
 */
package com.tormerel.functions.controller.query;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_USER_QUERY_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.beans.wocomm_cs.USER_QUERY_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.impl.querying.user.UserQuery;
import com.tormerel.functions.impl.querying.user.persistence.QueryFilter;
import com.tormerel.functions.impl.querying.user.data.USER_QUERY;

import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

public class SetUserQueryController extends AbstractRequestController {
	private static final long serialVersionUID = 7353579491875593319L;

	public void saveUserQuery(final SET_USER_QUERY_Client request, final RES_Client response) {
		final USER_QUERY_Client result = new USER_QUERY_Client();
		result.setUser_Query_Name(request.getUser_Query_Name());

		// One filter obtained from the current user for the group project serves the delete, load,
		// copy and save calls below.
		QueryFilter filter = SessionUserResolver.getCurrentUser().forProject(GroupProjectSession.requireGroupProject().getProject());
		if (Subaction_List.DELETE___QUERY == request.getSubaction()) {
			filter.delete(request.getUser_Query_Id());

			result.setUser_Query_Id(request.getUser_Query_Id());
			
		} else {
			final USER_QUERY query = new USER_QUERY();
			query.setGrid(request.getGrid());
			query.setName(request.getUser_Query_Name());
			// BooleanUtils.isTrue maps a null flag to false, so both extent settings are always
			// set.
			query.setCurrent_Extent_Available(BooleanUtils.isTrue(request.isSet_User_Query_Current_Extent_Available()));
			query.setCurrent_Extent(BooleanUtils.isTrue(request.isSet_User_Query_Current_Extent()));

			try {
				List<UserQuery> queries = SessionUserResolver.getCurrentUserOrThrow().findAuthorized(UserQuery.class, EAuthorizableAction.QUERY_ATTRIBUTIVE, request.getQuery_Id());

				// When the id is not directly authorized, it is parsed as a long and the stored
				// query is loaded and copied; the copy's id is then looked up again. A non-numeric
				// id makes parseLong throw NumberFormatException.
				if (Objects.isVoid(queries)) {
					// not directly accessible: work on a copy of the stored query
					String id = filter.copy(filter.load(Long.parseLong(request.getQuery_Id()))).getId();
					
					queries = SessionUserResolver.getCurrentUserOrThrow().findAuthorized(UserQuery.class, EAuthorizableAction.QUERY_ATTRIBUTIVE, id);
				}
				
				filter.save(query, queries.get(0).getSearchQuery(), request.isForce_Save());
				result.setUser_Query_Id(query.getId());

			} catch (final UncheckedException exception) {
				// A name conflict is logged, hidden from the client and sent as an error key in
				// the result, and the response is still set. Every other UncheckedException
				// propagates, and no response is set.
				if (exception.isCode(CLIENT_ERROR_CODE.USER_QUERY_NAME_CONFLICT)) {
					result.setError(CLIENT_ERROR_CODE.USER_QUERY_NAME_CONFLICT.getKey());

					ThrowableUtil.log(Logs.USER, "name conflict", exception);

					exception.hideFromClient();

				} else {
					throw exception;
				}
			}
		}

		response.setUSER_QUERY(result);
	}

	@Override
	public void process(final Request request, final RES_Client response) {
		saveUserQuery((SET_USER_QUERY_Client) request, response);
	}
}
