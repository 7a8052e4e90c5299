package com.tormerel.rest.session;

import com.tormerel.core.authorization.users.InternalUserFactory;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.sessionmanagement.SessionHolder;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.subsession.SubsessionFactory;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.rest.api.IRestService;

/**
 * A REST service that runs its work inside a temporary websession with one subsession of the
 * RESTful API user. Callers pair createSubsessionReference with removeSubsession in a finally
 * block.
 */
public interface IRestServiceWithSession extends IRestService {

	/**
	 * Opens a new websession for a synthetic REST request, binds a RESTful API subsession named
	 * by instancePath as the current one, and adds the RESTful API user to it.
	 */
	default SessionHolder createSubsessionReference(final String instancePath) {
		// A fresh request carries a new websession id, so each call opens its own websession
		// instead of joining another one.
		final RestfulApiHttpRequest request = new RestfulApiHttpRequest();
		final SessionRegistry websession = Websessions.getOrCreateSession(request);
		Websessions.attachRestfulApi(request, instancePath);
		// Runs after attachRestfulApi because the user is added to whichever subsession is current
		// at this point.
		InternalUserFactory.getRestfulApiUser().addToCurrentSession();
		return SubsessionFactory.fromWebSession(websession);
	}

	/**
	 * Removes the websession opened by createSubsessionReference; a null holder is ignored by
	 * Websessions.removeSession.
	 */
	default void removeSubsession(final SessionHolder subsession) {
		Websessions.removeSession(subsession);
		LogKey.PROJECT.take();
		// Clears the thread's current subsession last, once the websession has been removed.
		Subsessions.clearCurrent();
	}
}
