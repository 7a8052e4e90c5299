/*
 * Base for web session registries: it holds the mutable session state, the client and a creation
 * time fixed when the object is built. The identifier is read through the current state, so after
 * changeState, getIdentifier returns the new state's identifier.
 */
package com.tormerel.core.sessionmanagement.websession;

import com.tormerel.core.client.Client;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.SessionState;

/**
 * Abstract ancestor of web sessions
 *
 */
public abstract class AbstractWebsession implements SessionRegistry {
	private static final long serialVersionUID = 1744953819568431988L;
	private transient SessionState state;
	private final transient Client client;
	private final transient long creationTime = System.currentTimeMillis();

	public AbstractWebsession(SessionState state, Client client) {
		this.state = state;
		this.client = client;
	}

	@Override
	public String getIdentifier() {
		return getState().getIdentifier();
	}

	@Override
	public SessionState getState() {
		return state;
	}

	protected void changeState(SessionState newState) {
		state = newState;
	}

	/**
	 * @return the creationTime
	 */
	@Override
	public long getTimeout() {
		// Returns the creation time in epoch milliseconds rather than a duration, so callers that
		// subtract it from the current time get the session age.
		return creationTime;
	}

	@Override
	public Client getClient() {
		return client;
	}

}
