/*
 * Checks the K5 label tool against three things: the current session user, the current project
 * session's client id, and the passed session's label print queries. Each step is logged to the
 * user log. An anonymous user stops the check at once with one reason. Otherwise each of the three
 * checks adds its own reason on failure and returns a flag. The flags only choose between a
 * success debug line and a failure warning; validity itself comes from the reasons added to the
 * result.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class K5LabelToolCheck implements ToolCheck {

	/**
	 * K5 setup requirements:
	 * <ul>
	 * <li>project/user groups:
	 * <ul>
	 * <li>a groupproject UUID for mandant ID</li>
	 * </ul>
	 * </li>
	 * <li>users:
	 * <ul>
	 * <li>K5 username + pwd</li>
	 * </ul></li>
	 * <li>project: configured label layers</li>
	 * </ul>
	 */

	private final static IFunctionality[] tools = new TOOL[] {
		TOOL.K5_LABEL
	};


	@Override
	public IFunctionality[] getFunctionalities() {
		return tools;
	}

	@Override
	public CheckResult check(final ProjectSession session) {
		Logs.USER.debug("K5 :: checking tool...");

		final CheckResult result = new CheckResult();

		final User user = SessionUserResolver.getCurrentUser();
		// The identifier is compared with the fixed anonymous identifier. A null user skips this
		// test and is reported later by checkUser.
		if (user != null && StringUtils.equals(user.getIdentifier(), "syn_user_anonymous")) {
			final String msg = "tool check aborted :: consider that an 'anonymous' user is not allowed for K5.";
			Logs.USER.debug("K5 :: " + msg);
			result.addReason(msg);
			return result;
		}

		// The non-short-circuit &= runs every check even after one fails, so all missing
		// requirements are collected as reasons.
		boolean valid = true;
		valid &= checkUser(result);
		valid &= checkGroupProject(result);
		valid &= checkLabelLayers(result, session);

		if (valid) {
			Logs.USER.debug("K5 :: tool check successful.");
		} else {
			Logs.USER.warn("K5 :: tool check FAILED.");
		}

		return result;
	}

	private static boolean checkUser(final CheckResult result) {

		final User user = SessionUserResolver.getCurrentUser();
		if (user == null) {
			final String msg = "no user found in session";
			Logs.USER.warn("K5 :: " + msg);
			result.addReason(msg);
			return false;
		}
		// Builds a multi-line description of the user for the log. The password is never written:
		// the line shows "*****" when one is set and "n/a" when it is blank.
		final StringBuilder msg = new StringBuilder();
		{
			final String identifier = user.getIdentifier();
			final String associatedUsername = user.getAssociatedUsername();
			final String associatedPwd = user.getAssociatedPwd();
			final String info = user.getInfo();
			msg.append(String.format("user :: ID: %s%n", identifier));
			msg.append(String.format("user :: associated username: %s%n", StringUtils.isBlank(associatedUsername) ? "n/a" : associatedUsername));
			msg.append(String.format("user :: associated password: %s%n", StringUtils.isBlank(associatedPwd) ? "n/a" : "*****"));
			msg.append(String.format("user :: info: %s%n", StringUtils.isBlank(info) ? "n/a" : info));
			if (CollectionUtils.isNotEmpty(user.getProjectNames())) {
				for (final String projectName : user.getProjectNames()) {
					msg.append(String.format("user :: project: %s%n", projectName));
				}
			}
		}

		// When credentials are missing, the whole multi-line description becomes the reason, so
		// joinReasons output spans several lines in this case.
		if (user.hasAssociatedCredentials()) {
			Logs.USER.debug(String.format("K5 :: %n%s", msg.toString()));
			return true;
		} else {
			Logs.USER.warn(String.format("K5 :: %n%s", msg.toString()));
			result.addReason(msg.toString());
			return false;
		}
	}

	private static boolean checkGroupProject(final CheckResult result) {

		// Uses ProjectSession.getCurrent instead of the session passed to check; a null current
		// session fails this step.
		final ProjectSession session = ProjectSession.getCurrent();

		if (session == null) {
			final String msg = "no group project found";
			Logs.USER.warn("K5 :: " + msg);
			result.addReason(msg);
			return false;
		}
		if (!session.hasClientId()) {
			final String msg = "no mandant UID found for group project: " + session.getIdentifier();
			Logs.USER.warn("K5 :: " + msg);
			result.addReason(msg);
			return false;
		}
		Logs.USER.debug(String.format("K5 :: user group :: client ID: %s", session.getClientId()));
		return true;
	}

	private static boolean checkLabelLayers(final CheckResult result, final ProjectSession session) {

		// This step counts label print queries, unlike LabelToolCheck, which looks at label
		// queries.
		if (session.getLabelPrintQueries().isEmpty()) {
			final String msg = "no configured label layers found in project: " + session.getIdentifier();
			Logs.USER.warn("K5 :: " + msg);
			result.addReason(msg);
			return false;
		}
		Logs.USER.debug(String.format("K5 :: configured label layers :: %s", session.getLabelPrintQueries()));
		return true;
	}
}
