/*
 * Holds the project sessions of one user group in a cache and builds them on demand. addProject
 * constructs a session by reflection, loads the project metadata when needed and caches the
 * result, coordinating threads so each project is initialized once at a time. getProject returns a
 * cached session only while its project reference is still valid, and evicts stale entries. The
 * group can be placed into, and read back from, the current subsession through a reference by
 * name. Equality and hash code depend only on the group name.
 */
package com.tormerel.core.authorization.usergroups;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.application.Application;
import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.ManagedHandle;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.sessionmanagement.subsession.BasicSessionValue;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.List;

@Cached(name = "User group membership", type = Cached.CacheType.APPLI_MIDDLE, weight = 10)
public class UserGroup implements Application, Serializable
{
   static final int                                   defaultPriority  = 10;

   /**
    * Waits for another thread's initialization that last longer than this many milliseconds are
    * logged at debug level.
    */
   private static final int                           slowInitMillis   = 100;

   private static final long                          serialVersionId  = 154167861L;

   private static final String                        userGroupLabel   = " for the user group ";

   /**
    * The group name that UserGroupResolver compares against the names from the user token.
    */
   private final GroupName                            activeUserGroup;

   private final List<GroupName>                      allUserGroups;

   private final String                               groupName;

   private final HashSet<String>                      initializingProjects;

   /**
    * Sessions keyed by identifier. removeProject and getProject write null for a name instead of
    * deleting it, and getProject treats a null value as absent.
    */
   private final Cache<String, ProjectSession> projects;

   public static ManagedHandle<UserGroup> createRef(String name)
   {
      return new UserGroupReference(name);
   }

   UserGroup(String groupName, GroupName activeUserGroup, List<GroupName> allUserGroups)
   {
      super();
      this.activeUserGroup = activeUserGroup;
      this.groupName = groupName;
      this.projects = new Cache<>("projects associated with user group membership "
            + this.groupName, ProjectSession.class);
      this.initializingProjects = new HashSet<>();
      this.allUserGroups = allUserGroups;
   }

   public List<GroupName> getAllUserGroups()
   {
      return allUserGroups;
   }

   public GroupName getActiveUserGroup()
   {
      return activeUserGroup;
   }

   public void addProject(String name, IUserToken userToken)
   {
      addProject(name, ProjectSession.class, userToken);
   }

   public <P extends ProjectSession> void addProject(String name, Class<P> projectSessionClass, IUserToken userToken)
   {
      final long started = System.currentTimeMillis();
      // Fast path without locking when the project is already cached and still valid.
      if (getProject(name) != null) return;

      String lockId = null;
      // This lock only decides which thread builds the project. The build runs afterwards under a
      // per-project lock, so different projects can initialize concurrently.
      synchronized (initializingProjects)
      {
         // Check whether the project has been initialized in the mean time
         if (getProject(name) != null) return;

         // Check whether the project is being initialized. In this case, don't start an additional Thread,
         // but wait for the initialization to be completed
         for (String id : initializingProjects)
            if (name.equals(id))
            {
               // Reuses the String instance already stored in the set, so waiting threads lock the
               // same object as the building thread rather than their own equal string.
               lockId = id;
               break;
            }
         // Init project in this Thread
         if (lockId == null)
         {
            lockId = name;
            initializingProjects.add(name);
         }
      }

      synchronized (lockId)
      {
         // Time spent waiting for the per-project lock; it is used only in the debug message.
         final long waited = System.currentTimeMillis() - started;
         // Check whether the project has been concurrently initialized
         if (getProject(name) != null)
         {
            // Only long waits are logged: 250 ms is over the 100 ms limit and is reported, while
            // 40 ms is not.
            if (waited > UserGroup.slowInitMillis) Logs.THREAD.debug("Project " + name
                  + " concurrently initialized. Waited "
                  + DateFormatter.formatDuration(waited));
            return;
         }

         ProjectSession newProject = null;
         final TimedAction initLog = new TimedAction("Init project " + name + userGroupLabel
               + toString(), Logs.USER);
         // The session's status tracker, if any, is silenced during the build and re-enabled in
         // finally, even when construction fails.
         final StatusTracker instrument = StatusTracker.getInstanceFromSession();
         try
         {
            if (instrument != null) instrument.setQuiet(true);

            // If construction throws, the finally block still runs and the exception propagates
            // before anything is cached.
            newProject = createProject(name, projectSessionClass, userToken, initLog);
            if (!newProject.getProject().isLoaded())
            {
               // Load the project metadata first
               newProject.getProject().load();
               // The log level is raised to info only when metadata had to be loaded.
               initLog.setInfoLevel();
            }
         } finally
         {
            initLog.close();
            if (instrument != null) instrument.setQuiet(false);
         }
         // Cached under the session's identifier, which is the key getProject and removeProject
         // use.
         this.projects.put(newProject.getIdentifier(), newProject);
      }
   }

   private <P extends ProjectSession> P createProject(String name, final Class<P> projectClass,
         final IUserToken userToken, final TimedAction initLog)
   {
      try
      {
         // Requires a public constructor taking (String, UserGroup, IUserToken, TimedAction). Any
         // reflective failure, including an exception thrown by that constructor, is rethrown
         // unchecked with the project name and class.
         return projectClass.getConstructor(String.class, UserGroup.class, IUserToken.class, TimedAction.class)
               .newInstance(name, this, userToken, initLog);
      } catch (final NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException t)
      {
         throw ThrowableUtil
               .create(
                     "Failed to construct new (group) project " + name + userGroupLabel
                           + projectClass.getCanonicalName(),
                     t);
      }
   }

   public void removeProject(String name)
   {
      // Marks the name as absent by storing null, so the next addProject rebuilds the session.
      this.projects.put(name, null);
   }

   /**
    * Returns null when the project is missing or out of date (reloaded since the group project was
    * built); an out-of-date entry is also evicted, so the next addProject rebuilds it.
    */
   public ProjectSession getProject(String name)
   {
      ProjectSession p = null;
      try
      {
         // getApplication is called only for its check, which throws once the project has been
         // reloaded.
         p = this.projects.get(name);
         if (p != null) // Validate the project reference (out of date once the project was reloaded)
            p.getReference().getApplication();
      } catch (final UncheckedException t)
      {
         // Any UncheckedException evicts the entry. Only OUT_OF_DATE is treated as expected and
         // answered with null; other codes are rethrown wrapped.
         p = null;
         this.projects.put(name, null);
         if (t.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) ThrowableUtil.logDebug(Logs.USER, "Project "
               + name + " must be refreshed for the group " + toString(), t);
         else throw ThrowableUtil.create("Failed to get the project " + name + userGroupLabel
               + toString(), t);
      }
      return p;
   }

   public static UserGroup getInstanceFromSession()
   {
      // Resolves the reference stored by addToCurrentSession to the live group; returns null when
      // the subsession has no group attribute.
      if (Subsessions.hasAttribute(SessionAttribute.ID.GROUP)) return ((ApplicationHandle<UserGroup>) ((BasicSessionValue) Subsessions
            .getAttributeValue(SessionAttribute.ID.GROUP)).getValue()).getApplication();
      return null;
   }

   public void addToCurrentSession()
   {
      // Stores a reference by the group name, not the instance itself.
      Subsessions.setAttribute(SessionAttribute.ID.GROUP, new BasicSessionValue(UserGroup
            .createRef(this.getIdentifier())));
   }

   public String getName()
   {
      return this.groupName;
   }

   @Override
   public String getIdentifier()
   {
      return getName();
   }

   @Override
   protected void finalize() throws Throwable
   {
      this.projects.clear();
      super.finalize();
   }

   @Override
   public int hashCode()
   {
      // Matches equals: both use only groupName, so groups with the same name but different active
      // groups compare equal.
      return this.groupName.hashCode();
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj) return true;
      if (obj == null || getClass() != obj.getClass()) return false;
      return this.groupName.equals(((UserGroup) obj).groupName);
   }

   @Override
   public String toString()
   {
      return getName();
   }
}
