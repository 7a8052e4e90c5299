/*
 * Computes the sorted list of project identifiers that a session's user may open. The public entry
 * getAllowedProjects resolves the user from the session. Unless user management is active and no
 * user is found, it runs the private constructor. The constructor intersects the projects loaded
 * by ProjectManager with the names granted to the login. It then narrows them to the members of a
 * group named in an external call's parameters. One list is built by selectProjects, trimmed in
 * place by the group helpers, then sorted and stored. Each failure is raised as an
 * UncheckedException carrying a client error code.
 */
package com.tormerel.core.authorization.projectaccess;

import at.co.synergis.usermgmt.itf.IUserLogin;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.application.ProjectManager;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.config.AConfigFile;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.ProjectReference;
import com.tormerel.core.config.appli.MEMBERPROJECT_Config;
import com.tormerel.core.config.appli.PROJECTGROUP_Config;
import com.tormerel.core.config.appli.PROJECT_INFO_Config;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionDescription;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.FixedList;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * Decides which projects a user has access to
 */
public class AllowedProjects
{

    /**
     * Project identifiers in ascending order, fixed once the constructor finishes.
     */
    private final List<String> projectNames;

    /**
     * Steps run in a set order: check that something is loaded, intersect with the login's grants,
     * fail on an empty intersection, then apply the group restriction. The group step mutates
     * allowedProjects, so sorting comes last.
     */
    private AllowedProjects(Session session, IUserLogin userLogin)
    {
        final FixedList projectList = ProjectManager.getInstance().getProjectList();
        if (CollectionUtils.isEmpty(projectList))
            throw new UncheckedException("No project loaded", null, CLIENT_ERROR_CODE.NO_PROJECT_LOADED);

        // An empty result here means no login was given, which selectProjects treats as permission
        // for every loaded project.
        List<String> userProjects = fetchUserProjectNames(userLogin);
        List<String> allowedProjects = selectProjects(projectList, userProjects);

        // Example: loaded projects A, B and C with a login granting only D give an empty
        // intersection and this exception.
        if (CollectionUtils.isEmpty(allowedProjects))
            throw new UncheckedException("None of the project allowed for the user "
                    + (userLogin != null ? userLogin.getUserName() : "") + " are currently loaded", null,
                    CLIENT_ERROR_CODE.NO_ALLOWED_PROJECT_LOADED);

        // A group is found only when the session carries external call parameters with a non-void
        // group id; otherwise no group restriction applies.
        PROJECTGROUP_Config group = findProjectGroup(session);
        if (group != null)
            restrictToGroup(group, userLogin, allowedProjects);

        Collections.sort(allowedProjects);
        this.projectNames = allowedProjects;
    }

    /**
     * Returns null when there is no session, no external call attribute or no group id. An id the
     * application context does not know throws instead of returning null, because null here means
     * no group restriction.
     */
    private static PROJECTGROUP_Config findProjectGroup(Session session)
    {
        if (session != null && session.hasAttribute(SessionAttribute.ID.EXT_CALL))
        {
            CallParameters callParameters = (CallParameters) session.getAttributeState(
                    SessionAttribute.ID.EXT_CALL);
            String groupId = callParameters.getGroupOrCountry();
            if (!Objects.isVoid(groupId))
            {
                PROJECTGROUP_Config group = ApplicationContext2.getInstance().findProjectGroup(groupId);
                if (group == null)
                    throw new UncheckedException("Group id " + groupId + " not configured", null,
                            CLIENT_ERROR_CODE.GROUP_ID_DOES_NOT_EXIST, groupId);
                return group;
            }
        }
        return null;
    }

    /**
     * A null login yields an empty list, meaning no restriction. With a login, an exception from
     * the user management call or an empty grant list both end in NO_PROJECT_ALLOWED, so an empty
     * return only occurs for a null login.
     */
    private static List<String> fetchUserProjectNames(IUserLogin userLogin)
    {
        if (userLogin == null)
            return Collections.emptyList();

        List<String> allowedProjects = null;
        try
        {
            String[] projectNames = userLogin.getProjectNames();
            allowedProjects = Arrays.asList(projectNames);
        } catch (Exception e)
        {
            throw new UncheckedException(
                    "Failed to get the list of the projects which are allowed for the user "
                            + userLogin.getUserName(), e, CLIENT_ERROR_CODE.NO_PROJECT_ALLOWED);
        }

        if (CollectionUtils.isEmpty(allowedProjects))
            throw new UncheckedException(
                    "No project allowed for the user " + userLogin.getUserName(), null,
                    CLIENT_ERROR_CODE.NO_PROJECT_ALLOWED);

        return allowedProjects;
    }

    /**
     * @param projects all loaded projects
     * @param allowedProjects all allowed projects
     * @return projects that are loaded and allowed
     */
    static List<String> selectProjects(List<ProjectConfigFile> projects, List<String> allowedProjects)
    {
        final List<String> projectNames;
        // An empty grant list keeps every loaded project; otherwise only loaded projects whose
        // identifier appears in the grants are kept, in loaded order. Example: loaded A, B, C with
        // grants C, A, X returns A, C, and X is dropped because it is not loaded.
        if (allowedProjects.isEmpty())
            projectNames = getProjectIds(projects);
        else
            projectNames = filterProjectIds(projects, allowedProjects);
        return projectNames;
    }

    private static List<String> getProjectIds(List<ProjectConfigFile> projects)
    {
        return projects.stream().map(AConfigFile::getIdentifier).collect(Collectors.toList());
    }

    private static List<String> filterProjectIds(List<ProjectConfigFile> projects, List<String> allowedProjects)
    {
        return projects
                .stream()
                .filter(p -> allowedProjects.contains(p.getIdentifier()))
                .map(AConfigFile::getIdentifier)
                .collect(Collectors.toList());
    }

    /**
     * Throws GROUP_ID_WITHOUT_ALLOWED_PROJECT when the group has members but none of them is among
     * the user's projects. A group with no members passes here and fails later in
     * removeUnavailableProjects, because its member list is empty.
     */
    private static void restrictToGroup(PROJECTGROUP_Config group, IUserLogin userLogin, List<String> userProjects)
    {
        List<String> memberProjects = getGroupMemberProjects(group, userProjects);
        if (Objects.isVoid(memberProjects) && !group.getMEMBERPROJECTS().isEmpty())
            throw new UncheckedException("No project from the group " + group.getGroup_Id()
                    + " is currently available. But the user " + (userLogin == null ? "" : userLogin.getUserID() + " ")
                    + "could access other projects without setting the group id", null,
                    CLIENT_ERROR_CODE.GROUP_ID_WITHOUT_ALLOWED_PROJECT, getGroupNameInSession(group));
        applyGroupProjects(group, userLogin, memberProjects, userProjects);
    }

    private static void applyGroupProjects(PROJECTGROUP_Config group, IUserLogin userLogin,
            List<String> memberProjects, List<String> userProjects)
    {
        // Members whose configuration cannot be resolved, or whose status is REMOVED or INVALID,
        // are dropped first, so the user's list ends up holding only usable group members.
        removeUnavailableProjects(group, userLogin, memberProjects);

        // The caller's list is replaced in place rather than reassigned, because the constructor
        // keeps and sorts its own reference to it.
        userProjects.clear();
        userProjects.addAll(memberProjects);

        // When the group names a default project that survived the filtering, the list shrinks to
        // that single project. A default that is not in the list leaves all surviving members.
        if (group.getRef_Project_Info() != null)
        {
            String defaultProject = ((PROJECT_INFO_Config) group.getRef_Project_Info()).getProject_Id();
            if (userProjects.contains(defaultProject))
            {
                userProjects.clear();
                userProjects.add(defaultProject);
                Logs.CLIENT.debug("Redirect the user to the default project of the group "
                        + group.getGroup_Id());
            }
        }
    }

    private static void removeUnavailableProjects(PROJECTGROUP_Config group, IUserLogin userLogin,
            List<String> memberProjects)
    {
        // The iterator's remove lets entries be dropped while walking the list.
        Iterator<String> projIt = memberProjects.iterator();
        while (projIt.hasNext())
        {
            ProjectConfigFile project = null;
            String projId = projIt.next();
            try
            {
                project = new ProjectReference(projId).getApplication();
            } catch (Exception e)
            {
                // A failed lookup is logged under GROUP_CONTAINS_UNKNOWN_PROJECT rather than
                // thrown, leaving project null so the entry is removed just below.
                new UncheckedException("Unkown project " + projId + " in the group " + group.getGroup_Id(), e,
                        LOG_ERROR_CODE.GROUP_CONTAINS_UNKNOWN_PROJECT).log();
            }

            if (project == null)
            {
                projIt.remove();
                continue;
            }

            switch (project.getResourceStatus())
            {
                case REMOVED:
                case INVALID:
                    projIt.remove();
                    break;
                default:
                    break;
            }
        }

        // An empty list here means every member was unknown, removed or invalid, or the group had
        // no members. The exception carries the translated group name.
        if (memberProjects.isEmpty())
            throw new UncheckedException("No project from the group " + group.getGroup_Id()
                    + " is currently available. But the user " + (userLogin == null ? "" : userLogin.getUserID()
                            + " ") + "could access other projects without setting the group id", null,
                    CLIENT_ERROR_CODE.GROUP_ID_WITHOUT_AVAILABLE_PROJECT, getGroupNameInSession(group));
    }

    /**
     * Translates the group's display name into the language resolved for the current subsession's
     * session and client, not the session passed to the constructor.
     */
    private static String getGroupNameInSession(PROJECTGROUP_Config group)
    {
        Session session = Subsessions.getCurrentSession();
        return TextUtil2.translate(group.getGroupname(), Language.resolve(session, session.getClient()));
    }

    private static List<String> getGroupMemberProjects(PROJECTGROUP_Config group, List<String> allowedProjects)
    {
        // Keeps the group's member order and only members whose project id is in allowedProjects;
        // a member listed twice appears twice.
        List<String> memberProjects = new ArrayList<String>();
        for (MEMBERPROJECT_Config member : group.getMEMBERPROJECTS())
        {
            PROJECT_INFO_Config projRef = (PROJECT_INFO_Config) member.getRef_Project_Info();
            if (allowedProjects.contains(projRef.getProject_Id()))
                memberProjects.add(projRef.getProject_Id());
        }
        return memberProjects;
    }

    public static List<String> getAllowedProjects(Session session)
    {
        User user = SessionUserResolver.resolveUser(session);

        // With user management active but no user resolved, the result is an empty list instead of
        // an exception. With user management inactive and no user, a null login is passed, which
        // grants every loaded project.
        boolean resolveUser =
                (user == null
                        && UserManager.isUserManagementActive());
        if (resolveUser)
        {
            Logs.AUTHORIZATION.debug("UM Pro configured, but no user has been recognized or set in current session"
                    + new SubsessionDescription(session).describe());
            return Collections.emptyList();
        } else
        {
            // A user whose rights are null likewise passes a null login and so gets no grant
            // restriction.
            return new AllowedProjects(session, user == null ? null : user.getRights()).getProjectNames();
        }
    }

    private List<String> getProjectNames()
    {
        return this.projectNames;
    }
}
