package com.tormerel.core.project.instance;

import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.AttributeStatus;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.logging.Logs;

import java.util.Arrays;
import java.util.Optional;

/**
 *
 * Convenience accessor for {@link ProjectHandle} instances.
 *
 */
public class CurrentProject {
	
	private CurrentProject() {
		// nop
	}

	/**
	 * delegates to {@link CurrentProject#findCurrent(Session)}
	 *
	 * @return the {@link ProjectHandle}
	 */
	public static Optional<ProjectHandle> getCurrent() {
		// Passing null makes findCurrent fall back to the subsession bound to the current thread.
		return Optional.ofNullable(findCurrent(null));
	}

	/**
	 * Locates and returns the current project - if there is any.
	 *
	 * @param givenSession
	 *            Session context, nullable
	 * @return Current project handle, or null
	 */
	private static ProjectHandle findCurrent(final Session givenSession) {
		final Session session = givenSession == null ? SubsessionManager.getCurrentSubsession() : givenSession;
		if (session == null) {
			// The stack trace is logged so the caller that asked without a session can be found;
			// the method still returns null instead of failing.
			Logs.AUTHORIZATION.warn(String.format(
					"The project cannot be resolved, because there is no session given or registered within current thread %s (id=%d):%n%s",
					Thread.currentThread().getName(), Long.valueOf(Thread.currentThread().getId()),
					Arrays.toString(Thread.currentThread().getStackTrace())));
			return null;
		}
		final AttributeStatus current = session.getAttributeStatus(SessionAttribute.ID.PROJECT);
		if (current == null) {
			return null;
		}
		// The cast assumes only ProjectHandle instances are stored under the PROJECT attribute,
		// which bind ensures for its own writes.
		return (ProjectHandle) current;
	}

	/**
	 * Sets the {@link ProjectHandle} as the current in the session
	 *
	 * @param referenceKey
	 *            Key of the referenced project
	 */
	public static void bind(final String referenceKey) {
		SubsessionManager.setAttribute(SessionAttribute.ID.PROJECT, new ProjectHandle(referenceKey));
	}
}
