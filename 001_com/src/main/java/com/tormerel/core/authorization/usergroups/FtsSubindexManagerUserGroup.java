/*
 * Fixed user group for full-text search subindex management; "syn_group_fts_subindex_manager" is
 * both its active group and its only member group. createRef refers to it by that name, and
 * toString gives the short name. addProject always builds FullTextSearchProject sessions with a
 * null user token.
 */
package com.tormerel.core.authorization.usergroups;

import com.tormerel.core.application.ManagedHandle;
import com.tormerel.core.authorization.layers.FullTextSearchProject;

import java.util.Collections;

public class FtsSubindexManagerUserGroup extends UserGroup
{
   static private final long   serialVersionUID2 = 5672410115367935100L;
   static private final String shortName         = "fts_subindex_manager";
   static private final String groupName         = "syn_group_fts_subindex_manager";
   
   FtsSubindexManagerUserGroup()
   {
      super(FtsSubindexManagerUserGroup.groupName,
         new GroupName(FtsSubindexManagerUserGroup.groupName),
         Collections.singletonList(new GroupName(FtsSubindexManagerUserGroup.groupName)));
   }
   
   public static ManagedHandle<UserGroup> createRef()
   {
      return new UserGroupReference(FtsSubindexManagerUserGroup.groupName);
   }
   
   @Override
   public String toString() { return FtsSubindexManagerUserGroup.shortName; }
   
   public void addProject(String name) { super.addProject(name, FullTextSearchProject.class, null); }
}
