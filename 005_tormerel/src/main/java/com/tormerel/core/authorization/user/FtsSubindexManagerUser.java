/*
 * Represents the built-in full-text-search subindex manager user. Its projects are loaded through
 * the dedicated subindex manager group instead of a token-based project group. loadProject
 * delegates to loadSubindexProject. That method registers the group with the current session,
 * reuses a cached project unless it reports OUT_OF_DATE, and otherwise adds the project, retrying
 * once on OUT_OF_DATE. Results are cast to FtsSubindexProjectAuthorization, so the group must
 * store that type or a ClassCastException follows.
 */
package com.tormerel.core.authorization.user;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.ftssubindex.FtsSubindexProjectAuthorization;
import com.tormerel.core.authorization.user.identity.UserIdentity;
import com.tormerel.core.authorization.usergroup.FtsSubindexManagerUserGroup;
import com.tormerel.core.authorization.usergroup.UserGroups;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;

public class FtsSubindexManagerUser extends User implements UserTokenDefaults {
    public static final String LOGIN_NAME = "fts_subindex_manager";
    public static final String IDENTIFIER = "syn_user_fts_subindex_manager";

    FtsSubindexManagerUser() {
        super(IDENTIFIER);
    }

    @Override
    public UserIdentity getSource() {
        return new UserIdentity(IDENTIFIER);
    }

    @Override
    public String getDomain() {
        return "fts_subindex_manager";
    }

    @Override
    public String toString() {
        return "fts_subindex_manager";
    }


    /**
     * Returns null only if the group still holds no entry after adding. Any error code other than
     * OUT_OF_DATE propagates unchanged.
     */
    protected FtsSubindexProjectAuthorization loadSubindexProject(String projectName) {
        FtsSubindexManagerUserGroup ftsSubindexGroup = UserGroups.getFtsSubindexManagerGroup();
        ftsSubindexGroup.addToCurrentSession();
        FtsSubindexProjectAuthorization project = (FtsSubindexProjectAuthorization) ftsSubindexGroup.getProject(projectName);
        if (null != project) {
            try {
                // Touches the project only to detect staleness. On OUT_OF_DATE the stale entry is
                // removed so the next block adds a fresh one.
                project.getProject();
            } catch (UncheckedException e) {
                if (!e.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
                    throw e;
                }

                ThrowableUtil.logDebug(Logs.AUTHORIZATION, "Project " + projectName + " started in the context of full-text search subindex manager user group is out of date", e);
                ftsSubindexGroup.removeProject(projectName);
                project = null;
            }
        }

        if (null == project) {
            try {
                // The retry below runs once and is unguarded. A second OUT_OF_DATE, or any other
                // failure, reaches the caller.
                ftsSubindexGroup.addProject(projectName);
            } catch (UncheckedException e) {
                if (!e.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
                    throw e;
                }

                // a concurrent request may have initialized the project meanwhile; retry once
                ThrowableUtil.logDebug(Logs.AUTHORIZATION, "Maybe concurrent requests to initialize the project " + projectName + " in the context of full-text search subindex manager user group. Try once again.", e);
                ftsSubindexGroup.addProject(projectName);
            }

            project = (FtsSubindexProjectAuthorization) ftsSubindexGroup.getProject(projectName);
        }

        return project;
    }

    /**
     * Overrides the token-based loading in User, so this user never needs a user-management login
     * to open a project.
     */
    @Override
    protected AuthorizedProject loadProject(String projectName) {
        return this.loadSubindexProject(projectName);
    }
}
