/*
 * Represents the internal full-text search subindex manager user, named "fts_subindex_manager" in
 * display, formatted and login form. getOrCreateGroupProject works against the shared
 * FtsSubindexManagerUserGroup from UserGroupFactory: it joins the current session, drops a project
 * whose getProject fails with OUT_OF_DATE, then adds the project with one retry and reads it back
 * as a FullTextSearchProject.
 */
package com.tormerel.core.authorization.users;

import com.tormerel.core.authorization.layers.FullTextSearchProject;
import com.tormerel.core.authorization.usergroups.FtsSubindexManagerUserGroup;
import com.tormerel.core.authorization.usergroups.UserGroupFactory;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;

public class FtsSubindexManagerUser extends User {

	private static final String DISPLAY_NAME = "fts_subindex_manager";

	public static final String INTERNAL_IDENTIFIER = "syn_user_fts_subindex_manager";

	private static final long serialVersionUID = 5426970156002132743L;

	FtsSubindexManagerUser() {
		super(INTERNAL_IDENTIFIER, INTERNAL_IDENTIFIER, null);
	}

	static UserReference createRef() {
		return new UserReference(INTERNAL_IDENTIFIER);
	}

	@Override
	public String toFormattedName() {
		return DISPLAY_NAME;
	}

	public static String getLoginName() {
		return DISPLAY_NAME;
	}

	@Override
	public String toString() {
		return DISPLAY_NAME;
	}

	@Override
	protected FullTextSearchProject getOrCreateGroupProject(String program) {
		FtsSubindexManagerUserGroup userGroup = UserGroupFactory.getFtsSubindexManagerUserGroup();
		userGroup.addToCurrentSession();
		// The group's project is cast here and again after adding, so a project of any other type
		// would throw ClassCastException.
		FullTextSearchProject project = (FullTextSearchProject) userGroup.getProject(program);
		if (project != null) {
			try {
				// Result ignored; the call only checks whether the cached project is out of date.
				project.getProject();
			} catch (UncheckedException e) {
				if (e.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
					ThrowableUtil.logDebug(getLogger(), "Project " + program + " started in the context of full-text search subindex manager user group is out of date", e);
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
							+ " in the context of full-text search subindex manager user group. Try once again.", e);
					// Retried once when a concurrent initialisation reports OUT_OF_DATE; a second
					// failure propagates.
					userGroup.addProject(program);
				} else {
					throw e;
				}
			}
			project = (FullTextSearchProject) userGroup.getProject(program);
		}
		return project;
	}
}
