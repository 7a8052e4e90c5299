package com.tormerel.functions.controller.requests;

import com.tormerel.functions.controller.AbstractRequestHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the live handlers of one handler type keyed by request id; every access to the map locks
 * on the map itself.
 */
public class RequestHandlerGroup<T extends AbstractRequestHandler<?>> {

	private Map<String, T> requests;

	RequestHandlerGroup() {
		this.requests = new HashMap<>();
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
	public void put(String requestId, T handler) {
		synchronized (requests) {
			requests.put(requestId, handler);
		}
	}

	/**
	 * Unregister the handler identified by the given request id.
	 *
	 * @param requestId
	 * 		  The request id of the {@link AbstractRequestHandler} is to be
	 * 		  unregistered
	 */
	public void remove(String requestId) {
		synchronized (requests) {
			requests.remove(requestId);
		}
	}

	/**
	 * Gives one line naming the handler class once, then "id --> state" pairs joined by commas,
	 * such as "id1 --> s1,id2 --> s2"; returns null when empty.
	 */
	public String describe() {
		synchronized (requests) {
			if (requests.size() > 0) {
				StringBuilder b = new StringBuilder();
				for (String id : requests.keySet()) {
					if (b.length() == 0) {
						b.append(requests.get(id).getClass())
								.append(": ");
					} else {
						b.append(",");
					}
					b.append(id)
							.append(" --> ")
							.append(requests.get(id).getHandlerState());
				}
				return b.toString();
			}
			return null;
		}
	}

	/**
	 * Aborts every request whose numeric id is lower than the id under which the
	 * given handler is registered. If the handler is not registered, all requests
	 * are aborted.
	 *
	 * @param handler
	 * 		  the handler that requested abort
	 */
	public void abortPreceding(T handler) {
		String id = findKey(handler);
		if (id != null) {
			abortBelow(id);
		} else {
			abortAll();
		}
	}

	private void abortBelow(String requestId) {
		// Request ids must parse as ints; a non-numeric id, here or among the registered ones,
		// throws NumberFormatException. With id "5", ids "3" and "4" are aborted, while "5" and
		// "7" are not.
		int idValue = Integer.parseInt(requestId);
		synchronized (requests) {
			for (String rId : requests.keySet()) {
				if (Integer.parseInt(rId) < idValue) {
					requests.get(rId).abort();
				}
			}
		}
	}

	/**
	 * Abort all requests.
	 */
	private void abortAll() {
		synchronized (requests) {
			for (AbstractRequestHandler<?> handler : requests.values()) {
				handler.abort();
			}
		}
	}

	/**
	 * Compares with equals, so a handler registered under two ids yields whichever id the map
	 * iterates first.
	 */
	private String findKey(T handler) {
		synchronized (requests) {
			for (String id : requests.keySet()) {
				if (requests.get(id).equals(handler)) {
					return id;
				}
			}
		}
		return null;
	}

}
