/*
 * Disables the tools in a project configuration that the user's role access flags do not name.
 * apply uses the shared rule defaults to require a user token and fetches the flags from it. It
 * walks every TOOL value against the first enabled TOOLS_Config and disables each configured tool
 * whose field name is absent from the flags. It then calls refresh on the project.
 */
package com.tormerel.core.authorization.projectaccess.rules;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.project.TOOLS_Config;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolFieldLookup;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;

/**
 * for every tool, we check if the user has the appropriate rights to use that Tool.
 *
 */
public class ToolAccessFilter implements ProjectAuthorizationRule
{

    public ToolAccessFilter()
    {
    }

    @Override
    public void apply(ProjectConfigFile projectFile, User user, UserGroup activeUserGroup)
    {
        Validate.notNull(projectFile, "Project file must not be null!");
        if (isUnrestricted(user, projectFile))
        {
            return;
        }

        IUserToken userToken = getUserToken(user, activeUserGroup, projectFile);
        applyTokenRights(userToken, projectFile);
    }

    private static void applyTokenRights(IUserToken token, ProjectConfigFile projectFile)
    {
        List<String> roleAccessFlags = fetchRoleAccessFlags(token);
        disableUnauthorizedTools(roleAccessFlags, projectFile);

        projectFile.refresh();
    }

    private static List<String> fetchRoleAccessFlags(IUserToken token)
    {
        try
        {
            // Any failure from the user management call is logged and turned into an empty list,
            // which makes every configured tool count as unauthorized.
            return token.getRoleAccessFlags("WebOffice");
        } catch (Exception e)
        {
            Logs.USER.error(String.format("Getting role access flags from UM failed: %s", e));
            return Collections.<String> emptyList();
        }
    }

    private static void disableUnauthorizedTools(List<String> roleAccessFlags, ProjectConfigFile projectFile)
    {
        TOOLS_Config[] tools = projectFile.getEnabledParameters(TOOLS_Config.class);
        // Without an enabled tools section there is nothing to check; when several are enabled,
        // only the first is used.
        if (ArrayUtils.isEmpty(tools))
            return;
        TOOLS_Config toolsConfig = tools[0];

        for (TOOL t : TOOL.values())
        {
            Optional<Tool_Base> configTool = ToolFieldLookup.findTool(toolsConfig, t);
            // A TOOL with no field in the configuration is skipped. A present tool whose field
            // name is missing from the flags is disabled, while flags naming absent tools are
            // ignored.
            if (isToolUnauthorized(configTool, t, roleAccessFlags))
                disableTool(configTool.get(), projectFile);
        }
    }

    private static boolean isToolUnauthorized(Optional<Tool_Base> configTool, TOOL t, List<String> roleAccessFlags)
    {
        return configTool.isPresent() && !roleAccessFlags.contains(ToolFieldLookup.toolFieldName(t));
    }

    private static void disableTool(Tool_Base configTool, ProjectConfigFile projectFile)
    {
        // The tool is looked up again on the project by its class and identifier and disabled
        // there, recording a message and error code on it.
        Tool_Base modifiedTool = projectFile.getParameterByIdentifier(configTool.getClass(),
                configTool.getIdentifier());
        modifiedTool.disable("No user rights on the tool", null,
                LOG_ERROR_CODE.UM_NOT_AUTHORIZED_TO_USE_THE_FUNCTIONALITY);
    }

}
