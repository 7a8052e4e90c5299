/*
 * Web session that holds its subsessions in a named cache keyed by subsession context, along with
 * JSP bindings and attributes. Its activity checks go over all subsessions: admin subsessions
 * count as active, and failures on one subsession are logged so the scan goes on. All state is
 * transient and writeReplace swaps the object for a string, so none of this state is serialized.
 * changeId moves the subsessions into a new cache named after the new id.
 */
package com.tormerel.core.sessionmanagement.websession;

import com.tormerel.core.client.Client;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.sessionmanagement.JspBinding;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionId;
import com.tormerel.core.sessionmanagement.subsession.AttributeStatus;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute.ID;
import com.tormerel.core.sessionmanagement.subsession.SessionFactory;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.io.ObjectInputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSessionActivationListener;
import javax.servlet.http.HttpSessionEvent;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.log4j.Logger;

public class WebsessionImpl extends AbstractWebsession implements HttpSessionActivationListener {

	private static final long serialVersionUID = 4111370641352388516L;

	private static final Logger logger = Logs.CONTROLLER;

	/**
	 * Hashtable is synchronized and rejects null keys and values, so setAttribute with a null
	 * attribute throws.
	 */
	private final transient Hashtable<ID, SessionAttribute> attributes = new Hashtable<ID, SessionAttribute>();

	/**
	 * Not final because changeId replaces it with a cache named after the new id.
	 */
	private transient Cache<SessionContext, Session> subsessions;

	private transient List<JspBinding> jspBindings = new ArrayList<>();

	/**
	 * Set by markChanged and reset only by changeId.
	 */
	private transient boolean changed;

	protected WebsessionImpl(SessionId id, Client client) {
		super(id, client);

		this.subsessions = createSubsessionCache(id);
	}

	private static Cache<SessionContext, Session> createSubsessionCache(SessionId id) {
		return new Cache<>(String.format("subsessions of websession - %s", id.getIdentifier()), Session.class);
	}

	@Override
	public synchronized void addSubsession(Session subsession) {
		subsessions.put(subsession.getKey(), subsession);
	}

	@Override
	public boolean hasSubsession(SessionContext subsessionId) {
		return subsessions.containsKey(subsessionId);
	}

	@Override
	public Session getSubsession(SessionContext subsessionId) {
		return subsessions.get(subsessionId);
	}

	@Override
	public void removeSubsession(SessionContext subsessionId) {
		// The presence check means that removing an unknown id does nothing.
		if(hasSubsession(subsessionId)) {
			subsessions.remove(subsessionId);
		}
	}

	@Override
	public synchronized void clearSubsessions() {
		subsessions.clear();
	}

	/**
	 * Every subsession except the given one and any admin subsession gets touched; a failure on
	 * one is logged, and the loop goes on.
	 */
	@Override
	public synchronized void touchOtherSubsessions(SessionContext sessionId) {
		for (Session session : subsessions.values()) {
			try {
				boolean isCurrentSession = sessionId.equals(session.getKey());
				if(!isCurrentSession && !SessionUserResolver.isAdminInSession(session)) {
					session.touch();
				}
			} catch (Exception e) {
				ThrowableUtil.logThrowable(Logs.CONTROLLER, null, e);
			}
		}
	}
	
	/**
	 * True as soon as any subsession has an admin or is not expired; an empty web session is
	 * inactive.
	 */
	@Override
	public boolean isActive() {
		for (Session session : subsessions.values()) {
			try {
				if(SessionUserResolver.isAdminInSession(session) || !session.isExpired()) {
					return true;
				}
			} catch (Exception e) {
				ThrowableUtil.logThrowable(Logs.CONTROLLER, null, e);
			}
		}
		return false;
	}

	@Override
	public void bindJsp(EJsp ejsp, Session session) {
		// Appends without a duplicate check, so the same JSP and session can be bound more than
		// once.
		jspBindings.add(new JspBindingImpl(ejsp, session));
	}

	@Override
	public boolean isJspBound(EJsp ejsp, Session session) {
		for (JspBinding binding : jspBindings) {
			// Matches on the subsession key, so a copied Session with the same key counts as
			// bound; the JSP is compared by identity.
			if (session.getKey().equals(binding.getSubsessionKey()) && ejsp == binding.getJsp()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hasActiveAdminSubsession() {
		if(subsessions.isEmpty()) {
			return false;
		}
		for (Session session : subsessions.values()) {
			try {
				// Subsessions that carry a GROUP_PROJECT attribute are not counted, even when an
				// admin is in them.
				if (!session.hasAttribute(ID.GROUP_PROJECT) && !session.isExpired() && SessionUserResolver.isAdminInSession(session)) {
					return true;
				}
			} catch (Exception e) {
				logger.debug(e);
			}
		}
		return false;
	}
	
	// whether the first subsession belongs to a service web session
	private boolean isServiceSession() {
		if(subsessions.isEmpty()) {
			return false;
		}
		return SessionFactory.isOfType(firstSubsession().getKey(), WebSessionType.SYNSERVICE);
	}

	/**
	 * Requires at least one subsession, since next() on an empty iterator throws; callers check
	 * isEmpty first.
	 */
	private Session firstSubsession() {
		return subsessions.values().iterator().next();
	}
	
	@Override
	public void trackTimeout() {
		try {
			// Timeouts of service sessions are not tracked.
			if (isServiceSession()) {
				return;
			}
			if (getId() != null) {
				LogContext.put(LockType.WEB_SESSION, getIdentifier());
			}
			LogContext.put(LockType.ACTION, EServerAction.SERVER_TIMEOUT.name());
			// Elapsed time since the last access; for example, a last access 90000 ms ago is
			// tracked as 90000.
			long last = System.currentTimeMillis() - getLastAccessTime();
			Logs.trackActionSavedInCurrentThread(last);

		} catch (Exception e) {
			logger.debug(e);
		}
	}

	@Override
	public Map<ID, SessionAttribute> getAttributes() {
		// Returns the live table, so callers' changes affect this session directly.
		return attributes;
	}

	@Override
	public AttributeStatus getAttributeStatus(ID id) {
		SessionAttribute sessionValue = attributes.get(id);
		if(sessionValue != null) {
			return sessionValue.getStatus();
		}
		return null;
	}
	
    boolean hasAttribute(ID id) {
		if(attributes.get(id) != null) {
			return true;
		}
		return false;
	}

	@Override
	public void sessionDidActivate(HttpSessionEvent se) {
		if(logger.isDebugEnabled()) {
			logger.debug("Session has been activated: " + this.toString());
		}
	}

	@Override
	public void sessionWillPassivate(HttpSessionEvent se) {
		if(logger.isDebugEnabled()) {
			logger.debug("Session will be passivated: " + this.toString());
		}
	}

	/* Do not serialize the session - an empty string is written instead */
	Object writeReplace() {
		return "";
	}

	@Override
	public int getSubsessionCount() {
		return subsessions.values().size();
	}

	// Serialization override
	private void readObjectNoData() throws ObjectStreamException {
	}

	// Serialization override
	private void readObject(ObjectInputStream in) {
	}

	@Override
	protected void finalize() throws Throwable {
		if (Logs.MEMORY.isDebugEnabled()) {
			Logs.MEMORY.debug("finalization of the web session " + getIdentifier());
		}
		subsessions.clear();
		super.finalize();
	}

	@Override
	public boolean hasSubsessions() {
		return !subsessions.isEmpty();
	}

	@Override
	public Collection<Session> getSubsessions() {
		return subsessions.values();
	}

	@Override
	public boolean hasJspBindings() {
		return !jspBindings.isEmpty();
	}

	@Override
	public List<JspBinding> getJspBindings() {
		// Returns the live list, not a copy.
		return jspBindings;
	}

	@Override
	public void markChanged() {
		changed = true;
	}

	@Override
	public boolean isChanged() {
		return changed;
	}

	@Override
	public synchronized void changeId(SessionId newId) {
		// The id is set first so that the new cache is named after the new id.
		setId(newId);
		Cache<SessionContext, Session> newSubsessions = createSubsessionCache(getId());
		// Entries are copied into the new cache before the old one is cleared, so no subsession is
		// lost.
		newSubsessions.putAll(subsessions);
		subsessions.clear();
		subsessions = newSubsessions;
		
		changed = false;
	}

	@Override
	public void setAttribute(ID id, SessionAttribute attribute) {
		attributes.put(id, attribute);
	}
	
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("id", getId());
		return builder.toString();
	}
}
