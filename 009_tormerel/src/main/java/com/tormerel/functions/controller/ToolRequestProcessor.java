/*
 * Tool request handlers supply the tool, its authorization resolver and processTool, and inherit
 * process, which gates processTool behind configuration and permission checks. Inside a log scope,
 * the tool's authorization config is resolved for the current session and must be both configured
 * and valid. The user's token for the project is then looked up, given the active group name, and
 * combined with the project tools and the resolved active group to build the permitted tool list.
 * processTool runs with the session's project only if the tool is in that list; each failed check
 * throws a client exception with its own error code.
 */
package com.tormerel.functions.controller;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.authorization.AuthorizationSession;
import com.tormerel.core.authorization.group.ActiveGroupProvider;
import com.tormerel.core.authorization.tool.ToolAuthorizationConfig;
import com.tormerel.core.authorization.tool.ToolAuthorizationResolver;
import com.tormerel.core.authorization.user.UserContext;
import com.tormerel.core.authorization.user.UserRegistry;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolListBuilder;

import java.util.Optional;

public interface ToolRequestProcessor<R extends Request> extends RequestHandler<R> {

    TOOL getTool();

    ToolAuthorizationResolver getToolConfig();

    void processTool(R p_input_p, RES_Client p_output_p, Project p_project_p);

    @Override
    default void process(final R p_input_p, final RES_Client p_output_p) {

        final TOOL tool = this.getTool();

        // Try-with-resources closes the log scope on both normal return and exceptions; the same
        // scope is passed to active group resolution.
        try (final LogScope logScope = new LogScope(tool + " :: processing ...", Logs.CLIENT)) {

            final AuthorizationSession authSession = AuthorizationContext.current();
            final ToolAuthorizationConfig toolConfig = this.getToolConfig().resolve(authSession);

            if (!toolConfig.isConfigured() || !toolConfig.isValid()) {

                throw ThrowableUtil.createClientException(tool + " is not configured or not valid for project " + authSession.getIdentifier(), null, CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE);
            }

            final Project project = authSession.getProject();
            final UserRegistry user = UserContext.current();
            // A missing token becomes null, which skips setting the active group, but null is
            // still passed to resolveActiveGroup and to the tool list builder.
            final IUserToken currentUserToken = (IUserToken) user.findToken(project.getUserManagementKey()).orElse(null);

            if (currentUserToken != null) {

                // Active Gruppe setzen
                currentUserToken.setNameOfActiveGroup(ActiveGroupProvider.getInstance().getActiveGroup().getName());
            }

            final Optional activeGroup = AuthorizationSession.resolveActiveGroup(currentUserToken, logScope);
            final ToolListBuilder permissionListBuilder = new ToolListBuilder();
            final var permissionList = permissionListBuilder.withProjectTools(project.getTools()).withUserToken(currentUserToken).withActiveGroup(activeGroup).build();

            // Membership in the built list is the permission check; a configured tool missing from
            // it is rejected as PERMISSION_DENIED.
            if (!permissionList.contains(tool)) {

                throw ThrowableUtil.createClientException(" user " + user + " is not authenticated (authorized) to process " + tool, null, CLIENT_ERROR_CODE.PERMISSION_DENIED);
            }

            this.processTool(p_input_p, p_output_p, project);
        }
    }
}
