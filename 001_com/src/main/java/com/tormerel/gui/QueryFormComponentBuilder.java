/*
 * Routes a GUI component request to a form builder. The stored-query subaction builds a mobile or
 * web stored query form from the single stored query the current user may access under that id;
 * every other subaction builds a QueryBuilderForm. When the stored query cannot be loaded, a
 * warning is attached to the matching project config, and failures leave as an exception that
 * names the query id.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.gui.handler.QueryPropertyHandler;
import com.tormerel.gui5.criteria.SearchIterator;
import com.tormerel.gui5.criteria.StoredQueryIterator;

import java.util.List;

public class QueryFormComponentBuilder extends ComponentRequest<GET_GUICOMPONENT_Client, QueryPropertyHandler> {

	private static final long SERIAL_VERSION = 5706643910604424918L;

	@Override
	public ComponentRenderer buildComponent(GET_GUICOMPONENT_Client guiCommand, QueryPropertyHandler propertyHandler) {
		final Subaction_List subaction = guiCommand.getSubaction();
		final String queryId = propertyHandler.getQueryId(guiCommand);
		
		try {
			QueryComponentBuilder builder = null;
			if (Subaction_List.GET___STOREDQUERYFORM.equals(subaction)) {
				// Exactly one allowed match builds and returns the form. Zero or several matches,
				// or an UncheckedException while building, fall through to the warning path;
				// queryLoadException is null in the count case.
				final List<? extends UserStoredQuery> allowed = SessionUserResolver.getCurrentUserOrThrow().<UserStoredQuery>getAllowed(UserStoredQuery.class, EAuthorizableAction.ANY, queryId);
				UncheckedException queryLoadException = null;
			try {
				if(allowed.size() == 1) {
					UserStoredQuery wrappedStoredQuery = allowed.get(0);
					final SearchIterator iterator = new StoredQueryIterator(wrappedStoredQuery, wrappedStoredQuery.getStoredQuery().isConcatenated());

					if(ClientFacade.isMobile()){
						builder = new MobileStoredQueryForm(iterator, wrappedStoredQuery);
					}
					else {
						builder = new StoredQueryForm(iterator, wrappedStoredQuery);
					}

					return builder.buildAndRegister();
				}
			} catch(UncheckedException e) {
				queryLoadException = e;
				queryLoadException.log();
			}
				// Load error box to indicate an invalid Storedquery:
				final Project project = ProjectSession.getCurrent().getProject();
				STOREDQUERY_Config storedquery = null;
				// Linear search by id over all stored query configs; if none matches, an exception
				// is thrown.
				for (STOREDQUERY_Config query : project.getAllParameters(STOREDQUERY_Config.class)) {
					if (query.getId_Storedquery().equals(queryId)) {
						storedquery = query;
						break;
					}
				}
				if(storedquery == null) {
					throw ThrowableUtil.create("Failed to build the form for the query " + queryId + ". Configuration not found");
				}
				storedquery.checkWarning(CLIENT_ERROR_CODE.MISSING_STOREDQUERY);
				// Records the load failure on the config under MISSING_STOREDQUERY, with the
				// query's name.
				storedquery.addWarning("failed to generate the query form with the id: " + queryId, queryLoadException, CLIENT_ERROR_CODE.MISSING_STOREDQUERY, storedquery.getStoredquery_Name());
				storedquery.checkWarning(CLIENT_ERROR_CODE.MISSING_STOREDQUERY);

			} else {
				builder = new QueryBuilderForm(subaction, queryId);
			}
			
			// In the stored-query branch, builder is set only when construction succeeded and the
			// exception came later from buildAndRegister, which is then called again here; with no
			// builder this throws.
			if (builder != null) {
				return builder.buildAndRegister();
			} else {
				throw ThrowableUtil.create("Failed to build the form for the query " + queryId + ". Subhandler could not be set.");
			}
			
		} catch (Exception e) {
			// Wraps every exception, including those thrown above, with the query id in the
			// message.
			throw ThrowableUtil.create("Failed to build the form for the query " + queryId, e);
		}
	}

}
