/*
 * Turns one session registry into text for logs. describe appends a header, the client, the
 * attributes, a summary per session, per-session details and, for secure registries, the
 * navigation trail, in that order, onto one StringBuilder. getSanitizedDescription flattens that
 * report to a single line. getUserNames and describeProjects build comma-joined lists across the
 * registry's sessions. A null registry gives empty results in most methods, and a failing session
 * is logged and skipped, so the rest of the report still appears.
 */
package com.tormerel.core.sessionmanagement.websession;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.client.Client;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionConfig;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionDescription;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Formats a websession for a log.
 *
 */
public class WebsessionFormatter {
	/**
	 * Stands in for each line separator, so that a multi-line description fits on one log line.
	 */
	private static final String PLACEHOLDER = "@@@";

	private final SessionRegistry registry;

	public WebsessionFormatter(final SessionRegistry registry) {
		this.registry = registry;
	}

	/**
	 * @return websession identifier
	 */
	public String getIdentifier() {
		return registry.getIdentifier();
	}

	/**
	 * @return all user's names related to all sessions of user type
	 */
	public String getUserNames() {
		try {
			if (registry == null) {
				return "";
			}
			// A LinkedHashSet drops repeated names but keeps them in first-seen order, so two
			// sessions of the same user show that user once.
			final Set<String> names = new LinkedHashSet<>();
			for (final Session session : registry.getSessions()) {
				final String next = formatUserName(session);
				if (StringUtils.isBlank(next)) {
					continue;
				}
				names.add(next);
			}
			return StringUtils.join(names, ",");
		} catch (final Exception e) {
			Logs.CONTROLLER.error(e);
			return "";
		}
	}

	/**
	 * Returns an empty string when no user resolves for the session, and the caller then skips
	 * that session.
	 */
	private static String formatUserName(final Session session) {
		final User user = SessionUserResolver.resolveUser(session);
		if (user == null) {
			return "";
		}
		return user.toFormattedName();
	}

	/**
	 * @return the project identifiers if some project session
	 */
	public String describeProjects() {
		try {
			if (registry == null) {
				return "";
			}
			// Unlike the user names, identifiers are not filtered for blanks; only sessions
			// without a project attribute are skipped.
			final Set<String> ids = new LinkedHashSet<>();
			for (final Session session : registry.getSessions()) {
				if (!session.hasAttribute(SessionAttribute.ID.PROJECT)) {
					continue;
				}
				ids.add(projectIdentifier(session));
			}
			return StringUtils.join(ids, ",");
		} catch (final Exception e) {
			Logs.CONTROLLER.error(e);
			return "";
		}
	}

	/** @param session - the session holding a project */
	private static String projectIdentifier(final Session session) {
		// The cast assumes the project attribute state is a ProjectSession; if the cast throws,
		// callers catch the exception, and describeProjects then returns an empty string.
		return ((ProjectSession) session.getAttributeState(SessionAttribute.ID.PROJECT)).getProject().getIdentifier();
	}

	/**
	 * @return the creation time of the websession
	 */
	public long getTimeout() {
		return registry.getTimeout();
	}

	/**
	 * @return the description where all new lines are replaced with {@link #PLACEHOLDER}
	 */
	public String getSanitizedDescription() {
		// The separator is used as a regular expression; if it is "\n", then "a\nb" becomes
		// "a@@@b".
		return describe().replaceAll(FileUtil.LINE_SEPARATOR, PLACEHOLDER);
	}

	/**
	 * @return the number of sessions, 0 without a registry
	 */
	public int size() {
		if (registry == null) {
			return 0;
		}
		return registry.size();
	}

	/**
	 * @return web session formatted representation
	 */
	public String describe() {
		if (registry == null) {
			return "";
		}
		final StringBuilder builder = new StringBuilder();
		appendHeader(builder);
		appendClient(builder);
		appendAttributes(builder);
		appendSessions(builder);
		appendSessionDetails(builder);
		appendNavigation(builder);
		return builder.toString();
	}

	/** @param builder */
	private void appendHeader(final StringBuilder builder) {
		// Shows the age, not the creation time: a registry created 90,000 ms ago is passed to
		// DateFormatter.format as 90000.
		builder.append("Web (HTTP, servlet) session ").append(registry.getIdentifier()) .append(" (")
				.append(DateFormatter.format(System.currentTimeMillis() - registry.getTimeout())) .append(")");
	}

	/** @param builder */
	private void appendClient(final StringBuilder builder) {
		final Client client = registry.getClient();
		if (client == null) {
			return;
		}
		builder.append(FileUtil.LINE_SEPARATOR).append(client.toString());
	}

	/** @param builder */
	private void appendAttributes(final StringBuilder builder) {
		if (registry.getAttributes().isEmpty()) {
			return;
		}
		builder.append(FileUtil.LINE_SEPARATOR).append("Web session atributes:");
		for (final SessionAttribute.ID attribute : registry.getAttributes().keySet()) {
			// Each attribute value is looked up again by its key, so the lines follow the key
			// order of the attribute map.
			builder.append(FileUtil.LINE_SEPARATOR).append("* ").append(registry.getAttributes().get(attribute));
		}
	}

	/** @param builder */
	private void appendSessions(final StringBuilder builder) {
		if (registry.isEmpty()) {
			return;
		}
		builder.append(FileUtil.LINE_SEPARATOR).append(FileUtil.LINE_SEPARATOR).append("SynerGIS sessions:");
		for (final Session session : registry.getSessions()) {
			// The try sits inside the loop, so an exception only cuts short that one session's
			// line, and text already appended for it stays.
			try {
				builder.append(FileUtil.LINE_SEPARATOR).append("\t").append(session.getIdentifier());
				// Expired sessions show only their identifier and a marker, without time, project
				// or user.
				if (session.isExpired()) {
					builder.append(" - EXPIRED");
					continue;
				}
				appendSessionTime(session, builder);
				appendProject(session, builder);
				appendUser(session, builder);
			} catch (final Exception e) {
				Logs.CONTROLLER.debug(e);
			}
		}
	}

	/** @param builder */
	private static void appendSessionTime(final Session session, final StringBuilder builder) {
		builder.append(" (").append(DateFormatter.format(session.getLastAccess())).append(")");
	}

	/** @param builder */
	private static void appendProject(final Session session, final StringBuilder builder) {
		if (session.hasAttribute(SessionAttribute.ID.PROJECT)) {
			builder.append(", ").append(projectIdentifier(session));
		}
	}

	/** @param builder */
	private static void appendUser(final Session session, final StringBuilder builder) {
		final String userName = formatUserName(session);
		if (StringUtils.isNotBlank(userName)) {
			builder.append(", " + userName);
		}
	}

	/** @param builder */
	private void appendSessionDetails(final StringBuilder builder) {
		if (registry.isEmpty()) {
			return;
		}
		builder.append(FileUtil.LINE_SEPARATOR).append(FileUtil.LINE_SEPARATOR).append("SynerGIS sessions - details:");
		for (final Session session : registry.getSessions()) {
			try {
				// Each session's detail block comes from SubsessionDescription; a failure is
				// logged at debug level and the loop moves on.
				builder.append(FileUtil.LINE_SEPARATOR).append(new SubsessionDescription(session).describe());
			} catch (final Exception e) {
				Logs.CONTROLLER.debug(e);
			}
		}
	}

	/**
	 * Appends the user navigation if the registry is secure.
	 *
	 * @param builder
	 */
	private void appendNavigation(final StringBuilder builder) {
		// Insecure registries end the report before the navigation section.
		if (!registry.isSecure()) {
			return;
		}
		builder.append(FileUtil.LINE_SEPARATOR).append(FileUtil.LINE_SEPARATOR).append("Navigation:");
		// prev starts as null, so the first entry always prints its policy, assuming the policy's
		// equals returns false for null.
		SessionContext prev = null;
		for (final SessionConfig e : registry.getEntries()) {
			builder.append(FileUtil.LINE_SEPARATOR).append("- ");
			// Each entry's time is shown relative to the registry's creation time; a visit at
			// creation plus 5,000 ms is formatted from 5000.
			builder.append(DateFormatter.format(e.getTimeout() - registry.getTimeout())).append(": \t").append(e.getPage());
			// A policy is printed only when it differs from the one before, so a run of pages
			// under one context names it once.
			if (!e.getPolicy().equals(prev)) {
				prev = e.getPolicy();
				builder.append(" - ").append(prev);
			}
		}
	}

	@Override
	public String toString() {
		// Only the identifier is included; unlike size and describe, this does not check for a
		// null registry.
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("websessionId", registry.getIdentifier());
		return builder.toString();
	}

}
