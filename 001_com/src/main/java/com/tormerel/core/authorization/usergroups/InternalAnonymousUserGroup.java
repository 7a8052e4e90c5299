/*
 * Fixed anonymous user group; "syn_group_anonymous" is both its active group and its only member
 * group. createRef refers to it by that name, and toString gives "anonymous". addProject builds
 * plain project sessions with a null user token.
 */
package com.tormerel.core.authorization.usergroups;

import com.tormerel.core.application.ManagedHandle;

import java.util.Collections;

public class InternalAnonymousUserGroup extends UserGroup
{
   static private final long   serialVersionUID3 = -5916310823420235436L;
   static private final String shortName         = "anonymous";
   static private final String groupName         = "syn_group_anonymous";
   
   InternalAnonymousUserGroup()
   {
      super(InternalAnonymousUserGroup.groupName,
         new GroupName(InternalAnonymousUserGroup.groupName),
         Collections.singletonList(new GroupName(InternalAnonymousUserGroup.groupName)));
   }
   
   public static ManagedHandle<UserGroup> createRef()
   {
      return new UserGroupReference(InternalAnonymousUserGroup.groupName);
   }
   
   @Override
   public String toString() { return InternalAnonymousUserGroup.shortName; }
   
   public void addProject(String name) { super.addProject(name, null); }
}
