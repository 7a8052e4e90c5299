/*
 * Builds the extract tool's authorization for one project and user. At construction it turns each
 * of the user's group names into a UserProjectKey that carries the denied templates. It then loads
 * templates from a TemplateSource set up with the project's extract map service, and both steps
 * share one progress log. Availability depends on whether the tool's profile list or the loaded
 * templates are non-empty, and refreshIfChanged reloads the source and reports whether
 * availability flipped. getVersion prefers an explicitly set version over the tool's. The generic
 * setTemplates and getTemplates hooks do nothing or return an empty list, so templates are reached
 * through getTemplateList instead.
 */
package com.tormerel.core.authorization.check.tools.templates.extract;

import at.co.synergis.usermgmt.itf.IGeoTemplate;
import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.check.tools.templates.AbstractToolAuthorization;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.templates.extract.ExtractRights;
import com.tormerel.functions.geoserver.extract.ExtractSource;
import com.tormerel.functions.geoserver.templates.extract.ExtractTemplateProvider;
import com.tormerel.functions.geoserver.extract.ExtractTool;
import com.tormerel.functions.geoserver.extract.UserProjectKey;
import com.tormerel.functions.geoserver.templates.PrintTemplateRegistry;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.geoserver.layers.LayerBuilder;
import com.tormerel.functions.impl.plot.extract.ExtractProfile;
import com.tormerel.functions.impl.plot.extract.ExtractTemplate;
import com.tormerel.functions.impl.plot.PrintServiceType;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExtractTemplates
      extends AbstractToolAuthorization<ExtractSource, ExtractRights, ExtractTemplate, ExtractTool>
      implements ExtractTemplateProvider<ExtractTemplate>
{
   /**
    * Holds one key per user group. Only loadRights fills it, during construction, and it is
    * emptied again if loading fails; getRights hands out copies.
    */
   private final List<UserProjectKey> rights = new ArrayList<>();
   /**
    * Optional override for getVersion; while null, the tool's own version is returned.
    */
   private VersionNumberMisc version;
   private final TemplateSource templateSource;

   //----------------------------------------
   // CONSTRUCTOR
   //----------------------------------------

   public ExtractTemplates(final AuthorizedProject authorizer,
                           final ToolSource source,
                           final IUserToken userToken,
                           final ExtractTool tool)
   {
      super(authorizer, userToken, tool);

      // try-with-resources closes the progress log after rights and templates are loaded,
      // including when either step throws.
      try (final ProgressLog progress = new ProgressLog("fetching extract templates for project " +
                                                        authorizer.getIdentifier() +
                                                        " and user " + describeUser(userToken), Logs.USER))
      {
         // rights from UM have to be parsed
         loadRights(authorizer, source, progress);

         // templates from GeoServer have to be parsed
         templateSource = new TemplateSource(this, getExtractProfile(authorizer), progress);
         // Templates are loaded eagerly here; after construction they are reloaded only through
         // refreshIfChanged, when the source reports a change.
         templateSource.load();
      }
   }

   private static String describeUser(final IUserToken userToken)
   {
      // Falls back to "N/A" when the token has no user name, so the progress text never shows
      // "null".
      return StringUtils.defaultString(userToken.getUserName(), "N/A");
   }

   private static LayerBuilder<? extends ServiceMarker> getExtractProfile(final AuthorizedProject authorizer)
   {
      final Project project = authorizer.getProject();
      // Looks up the project's service registered under the EXTRACT print service type; the
      // template source reads its templates from this service.
      return project.getMapServices().getServices().getService(PrintServiceType.EXTRACT);
   }

   //----------------------------------------
   // PROPERTY ACCESS
   //----------------------------------------

   List<UserProjectKey> getRights()
   {
      // Returns a copy so that callers cannot change the stored rights.
      return new ArrayList<>(rights);
   }

   //----------------------------------------
   // METHODS
   //----------------------------------------

   private void loadRights(final AuthorizedProject authorizer,
                           final ToolSource source,
                           final ProgressLog progress)
   {
      try
      {
         // The denied list is computed once and the same list is shared by every group's key.
         final List<IGeoTemplate> deniedTemplates = getDeniedTemplates2(authorizer, source);

         final String profileSourceId = source.getSource().getIdentifier();
         final String projectId = String.valueOf(authorizer.getIdentifier());

         // Produces one key per group; for example, groups "a" and "b" give two keys that differ
         // only in the group name. A project with no groups leaves rights empty.
         for (final String userGroup : authorizer.getUserGroupNames())
         {
            progress.add("tool rights for group " + userGroup);
            rights.add(new UserProjectKey(profileSourceId, userGroup, projectId, deniedTemplates));
         }
      }
      catch (final Exception e)
      {
         // A failure is logged instead of thrown, so construction goes on. The list is cleared so
         // that keys added before an exception mid-loop are not kept, which leaves the user with
         // no rights.
         new UncheckedException("Failed to get the User Management rights on the extract profiles (" + this + "). no vector extract profile can be used.", e, LOG_ERROR_CODE.UM_NO_TEMPLATE).log();
         rights.clear();
      }
   }

   private static List<IGeoTemplate> getDeniedTemplates2(final AuthorizedProject authorizer,
                                                         final ToolSource source)
   {
      // When the source has no template set for this project, nothing counts as denied and an
      // empty list is returned.
      if (source.getSource().findTemplateSet(authorizer) == null)
      {
         return new ArrayList<>();
      }
      else
      {
         // Denied templates are requested with the user token of the project's template services,
         // not the token given to the constructor.
         return toTemplateList(source.getSource().findTemplateSet(authorizer)
               .getDeniedTemplates(authorizer.getProject().getMapServices().getTemplateServices().getUserToken()));
      }
   }

   private static List<IGeoTemplate> toTemplateList(final List<?> objectList)
   {
      // The cast neither copies nor checks the elements, so an element of another type fails only
      // when it is read as IGeoTemplate.
      @SuppressWarnings("unchecked")
      final List<IGeoTemplate> resultList = (List<IGeoTemplate>) objectList;

      return resultList;
   }

   /**
    * Refresh the template if the source service has been changed.
    *
    * @return if true, the availability has changed
    */
   public boolean refreshIfChanged()
   {
      // Availability is sampled before and after the optional reload. If the source has not
      // changed, only a change in the tool's profile list can make the two samples differ.
      final boolean isAvailableAtBegin = isAvailable();
      if (templateSource.hasChanged())
      {
         templateSource.load();
      }
      final boolean isAvailableAtEnd = isAvailable();
      return isAvailableAtBegin != isAvailableAtEnd;
   }

   //----------------------------------------
   // PUBLIC METHODS
   //----------------------------------------

   @Override
   public VersionNumberMisc getVersion()
   {
      if (version != null)
      {
         return version;
      }

      return getTool().getVersion();
   }

   void setVersion(final VersionNumberMisc version)
   {
      this.version = version;
   }

   @Override
   public void setTemplates(final AuthorizedProject authorizer,
                            final List<ExtractTemplate> templates)
   {
      // not used
   }

   @Override
   public List<ExtractTemplate> getTemplates(final AuthorizedProject authorizer)
   {
      return Collections.emptyList();
   }

   public PrintTemplateRegistry<ExtractTemplate> getTemplateList()
   {
      // Each call builds a new registry from the source's current templates, so it reflects the
      // latest load.
      return new PrintTemplateRegistry<>(templateSource.getTemplates());
   }

   public PrintTemplateRegistry<ExtractProfile> getFunctionList()
   {
      return getTool().getProfileList();
   }

   public boolean isAvailable()
   {
      // True when the tool offers profiles or the source has templates; false only when both are
      // empty.
      return !getFunctionList().isEmpty() || !getTemplateList().isEmpty();
   }

}
