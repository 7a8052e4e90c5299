/*
 * Websession that holds at most one Session, inside an Optional. Calling add replaces whatever
 * session is held. A lookup by context succeeds only when the held session's context equals the
 * given one. Both clear and a matching remove refresh the held session before dropping it. Page
 * binding, attributes, state changes and flushing do nothing or return fixed answers, so only the
 * single entry carries any state.
 */
package com.tormerel.functions.impl.fts.session;

import com.tormerel.core.client.Client;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionConfig;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.websession.AbstractWebsession;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Websession holding at most one session.
 */
public class SingleEntryWebSession extends AbstractWebsession {
	
	private static final long serialVersionUID = 7965911040737907364L;

	private transient Optional<Session> entry = Optional.empty();

	public SingleEntryWebSession(SessionState aSessionState, Client thisClient) {
		super(aSessionState, thisClient);
	}
	
	@Override
	public void flush() {
	}

	private Session currentEntry() {
		// Every caller checks isEmpty first; on an empty Optional, get throws
		// NoSuchElementException.
		return entry.get();
	}

	@Override
	public boolean contains(SessionContext aSessionContext) {
		if (isEmpty()){
			return false;
		}
		return currentEntry().getContext().equals(aSessionContext);
	}

	@Override
	public int size() {
		if(isEmpty()){
			return 0;
		}
		return 1;
	}

	// true while no session is held
	@Override
	public boolean isEmpty() {
		return !entry.isPresent();
	}

	@Override
	public boolean isEnabled() {
		// Reports enabled only while empty, so the websession stops being enabled as soon as a
		// session is added.
		return isEmpty();
	}

	@Override
	public boolean isRunning() {
		return false;
	}

	@Override
	public void add(Session theUnit) {
		// Overwrites any held session without refreshing it, unlike clear.
		entry = Optional.of(theUnit);
	}

	@Override
	public Session get(SessionContext aSessionContext) {
		if (!contains(aSessionContext)) {
			return null;
		}
		return currentEntry();
	}

	@Override
	public void remove(SessionContext aSessionContext) {
		if (!isEmpty()) {
			// The contexts must match, so a remove with a different context leaves the held
			// session in place.
			if (get(aSessionContext) != null) {
				clear();
			}
		}
	}

	@Override
	public void clear() {
		if (!isEmpty()){
			// Refresh runs on the outgoing session before the Optional is emptied.
			currentEntry().refresh();
		}
		entry = Optional.empty();
	}

	@Override
	public Collection<Session> getSessions() {
		if (isEmpty()){
			return Collections.emptyList();
		}
		return Collections.singletonList(currentEntry());
	}

	@Override
	public Map<SessionAttribute.ID, SessionAttribute> getAttributes() {
		return Collections.emptyMap();
	}

	@Override
	public void reset() {
	}

	@Override
	public boolean hasChanged() {
		return false;
	}

	@Override
	public void setState(SessionState theState) {
	}

	@Override
	public void bindPage(EJsp jsp, Session theUnit) {
	}

	@Override
	public boolean isBound(EJsp jsp, Session theUnit) {
		return false;
	}

	@Override
	public boolean isSecure() {
		return false;
	}

	@Override
	public List<SessionConfig> getEntries() {
		return Collections.emptyList();
	}

	@Override
	public SessionValue getAttributeState(SessionAttribute.ID attrID) {
		return null;
	}

	@Override
	public void putAttribute(SessionAttribute.ID attrID, SessionAttribute attr) {
	}
}
