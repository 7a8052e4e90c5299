/*
 * Represents the anonymous user, whose fixed internal identifier serves as both constructor
 * arguments and login name. Its projects live in the shared anonymous user group obtained from
 * UserGroupFactory: getOrCreateGroupProject adds that group to the current session, discards a
 * project that reports OUT_OF_DATE, then adds and re-reads the project, retrying the add once.
 */
package com.tormerel.core.authorization.users;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.usergroups.InternalAnonymousUserGroup;
import com.tormerel.core.authorization.usergroups.UserGroupFactory;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;

import org.apache.commons.lang3.StringUtils;

public class AnonymousUser extends User {

	private static final long serialVersionUID = 1518518793756005110L;

	private static final String DISPLAY_NAME = "anonymous";

	public static final String INTERNAL_IDENTIFIER = "syn_user_anonymous";

	AnonymousUser() {
		super(INTERNAL_IDENTIFIER, INTERNAL_IDENTIFIER, null);
	}

	static UserReference createRef() {
		return new UserReference(INTERNAL_IDENTIFIER);
	}

	@Override
	public String toFormattedName() {
		String formattedName = this.getInfo();
		if (UserManager.isUsernameDisplayedAsLogin()) {
			// With info "Guest" and the login flag set this yields "Guest (anonymous)"; blank info
			// gives "anonymous" in either branch, since toString returns the display name.
			formattedName = StringUtils.isBlank(formattedName) ? this.toString() : String.format("%s (%s)", formattedName, this.toString());
		} else {
			formattedName = StringUtils.isBlank(formattedName) ? DISPLAY_NAME : formattedName;
		}
		return formattedName;
	}

	public static String getLoginName() {
		return INTERNAL_IDENTIFIER;
	}

	public ProjectSession startProject(String program) {
		return getOrCreateGroupProject(program);
	}

	@Override
	public String toString() {
		return DISPLAY_NAME;
	}

	@Override
	protected ProjectSession getOrCreateGroupProject(String program) {
		InternalAnonymousUserGroup userGroup = UserGroupFactory.getAnonymousUserGroup();
		userGroup.addToCurrentSession();
		ProjectSession project = userGroup.getProject(program);
		if (project != null) {
			try {
				// Called only to probe freshness; an OUT_OF_DATE failure drops the stale project
				// so the block below rebuilds it, while any other error propagates.
				project.getProject();
			} catch (UncheckedException e) {
				if (e.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
					ThrowableUtil.logDebug(getLogger(), "User Project " + program + " out of date", e);
					userGroup.removeProject(program);
					project = null;
				} else {
					throw e;
				}
			}
		}
		if (project == null) {
			try {
				userGroup.addProject(program);
			} catch (UncheckedException e) {
				if (e.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
					ThrowableUtil.logDebug(getLogger(), "Maybe concurrent requests to initialize the project " + program
							+ ". Try once again - user: " + this.toString(), e);
					// Single retry; a second failure of any code propagates to the caller.
					userGroup.addProject(program);
				} else {
					throw e;
				}
			}
			// Read back from the group, because the result of addProject is not used.
			project = userGroup.getProject(program);
		}
		return project;
	}
}
