package com.tormerel.functions.controller.requests;

import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.AbstractRequestHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Organizes the tracking of all {@link AbstractRequestHandler} instances for a session.
 */
public class RequestTracker implements SessionValue {

	private Map<Class<?>, RequestHandlerGroup<?>> groups;

	/**
	 * Returns the tracker stored in the current subsession, creating and storing one on first use,
	 * so each subsession has one tracker and later calls reuse it.
	 */
	public static RequestTracker getInstance() {
		if (!Subsessions.hasAttribute(SessionAttribute.ID.REQUEST_TRACKER)) {
			RequestTracker tracker = new RequestTracker();
			Subsessions.setAttribute(SessionAttribute.ID.REQUEST_TRACKER, tracker);
		}
		return (RequestTracker) Subsessions.getAttributeValue(SessionAttribute.ID.REQUEST_TRACKER);
	}

	private RequestTracker() {
		this.groups = new HashMap<>();
	}

	/**
	 * Register a new {@link AbstractRequestHandler} instance with the tracker.
	 *
	 * @param requestId
	 * 		  The id of the request to be registered
	 * @param handler
	 * 		  The {@link AbstractRequestHandler} instance that is saved with
	 * 		  the tracker
	 */
	public synchronized <T extends AbstractRequestHandler<?>> void register(String requestId, T handler) {
		// Groups are keyed by the handler's runtime class, so unregister and abortRequest must
		// pass that exact class, not a supertype, to find the group.
		Class<? extends AbstractRequestHandler> handlerType = handler.getClass();
		RequestHandlerGroup<T> group = (RequestHandlerGroup<T>) groups.get(handlerType);
		if (group == null) {
			group = new RequestHandlerGroup<T>();
			groups.put(handlerType, group);
		}
		group.put(requestId, handler);
	}

	/**
	 * Unregister the handler identified by the given request id.
	 *
	 * @param requestId
	 * 		  The request id of the {@link AbstractRequestHandler} is to be
	 * 		  unregistered
	 */
	public synchronized <T extends AbstractRequestHandler<?>> void unregister(String requestId, Class<T> handlerType) {
		RequestHandlerGroup<T> group = (RequestHandlerGroup<T>) groups.get(handlerType);
		if (group == null) {
			Logs.CONTROLLER.debug("No request vom Typ " + handlerType);
		} else {
			group.remove(requestId);
		}
	}

	/**
	 * Not synchronized and assumes a group exists for the type; a type never registered leaves
	 * group null and the call throws a NullPointerException.
	 */
	public <T extends AbstractRequestHandler<?>> void abortRequest(T handler, Class<T> handlerType) {
		RequestHandlerGroup<T> group = (RequestHandlerGroup<T>) groups.get(handlerType);
		group.abortPreceding(handler);
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		for (Class<?> handlerType : groups.keySet()) {
			String desc = groups.get(handlerType).describe();
			if (StringUtils.isNotBlank(desc)) {
				b.append(desc)
						.append(FileUtil.LINE_SEPARATOR);
			}
		}
		return b.toString();
	}
}
