/*
 * Chooses the group a user works in for a project, from the group names on the user token.
 * UserManager.isRoleAggregationUsed decides which names count: only groups with distinct extents
 * and print profiles, or all groups. A single name is used directly. With several, the group
 * already stored in the session is reused only if its active group is among them; otherwise a
 * client error asks the user to choose.
 */
package com.tormerel.core.authorization.usergroups;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class UserGroupResolver
{
   private UserGroupResolver() { /* Utility class */ }

   public static GroupName getUserGroup(IUserToken userToken, String projectName)
   {
      // A null token is rejected up front, since both strategies read group names from it.
      if (userToken == null) throw new IllegalArgumentException("argument userToken cannot be null");
      
      if (UserManager.isRoleAggregationUsed()) return resolveWithDistinctProfiles(userToken, projectName);
      else return resolveFromAllGroups(userToken, projectName);
   }

   private static GroupName resolveWithDistinctProfiles(IUserToken userToken, String projectName)
   {
      final List<String> groupNames = userToken.getNamesOfGroupsWithDistinctProfiles();
      // An empty or null name list is raised as a server-side error, not as a request to choose.
      if (CollectionUtils.isEmpty(groupNames)) throw ThrowableUtil.create("Got no group names with distinct extents and print profile "
         + "from the user management, for user '" + userToken.getUserName() + "' and project '" + projectName + "'");
      // With names ["planning"] the result is GroupName("planning"), and the session is not
      // consulted.
      if (groupNames.size() == 1) return new GroupName(groupNames.get(0));
      final UserGroup lastUserGroup = UserGroup.getInstanceFromSession();
      boolean found = false;
      // found stays false when there is no session group, so the check below throws for a missing
      // group and for a group that does not match. With names [a, b] and session group c, it
      // throws.
      if (lastUserGroup != null) for (String name : groupNames)
         if (lastUserGroup.getActiveUserGroup().getName().equals(name)) found = true;
      if (lastUserGroup == null || !found)
         throw new UncheckedException("The user '" + userToken.getUserName() + "' has access to the project '" + projectName
            + "' in multiple groups with distinct (different) extents and print profile."
            + " One group (usergroup) must be chosen. Valid usergroups: " + groupNames + ". Current usergroup: '" + lastUserGroup + "'.", null,
         CLIENT_ERROR_CODE.UM_GROUP_WITH_DISTINCT_EXTENTS_AND_PRINT_PROFILE_NOT_CHOSEN_YET, userToken.getUserName(), projectName, groupNames, lastUserGroup);
      // Returns the session group's active name, which the check above proved is one of the listed
      // names.
      return lastUserGroup.getActiveUserGroup();
   }

   /**
    * Same selection as resolveWithDistinctProfiles, but over every group of the user and with its
    * own client error code.
    */
   private static GroupName resolveFromAllGroups(IUserToken userToken, String projectName)
   {
      final List<String> groupNames = userToken.getNamesOfAllGroups();
      if (CollectionUtils.isEmpty(groupNames)) throw ThrowableUtil.create("Got no group names from the user management, for user '"
         + userToken.getUserName() + "' and project '" + projectName + "'");
      // A single group is used without consulting the session.
      if (groupNames.size() == 1) return new GroupName(groupNames.get(0));
      final UserGroup lastUserGroup = UserGroup.getInstanceFromSession();
      boolean found = false;
      if (lastUserGroup != null) for (String name : groupNames)
         if (lastUserGroup.getActiveUserGroup().getName().equals(name)) found = true;
      // Throws when there is no session group or its active name is not among this user's groups.
      if (lastUserGroup == null || !found)
         throw new UncheckedException("The user '" + userToken.getUserName() + "' has access to the project '" + projectName
            + "' in multiple groups. One group (usergroup) must be chosen. Valid usergroups: " + groupNames + ". Current usergroup: '" + lastUserGroup + "'.", null,
         CLIENT_ERROR_CODE.UM_GROUP_WHEN_WORKING_WITHOUT_AGGREGATION_NOT_CHOSEN_YET, userToken.getUserName(), projectName, groupNames, lastUserGroup);
      return lastUserGroup.getActiveUserGroup();
   }
}
