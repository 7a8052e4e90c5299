/*
 * Builds the basemaps a user may see in a project and picks a default among them. A factory calls
 * the private constructor, which reads the project's basemap registry, removes views that the user
 * token denies by name, and stores the rest keyed by identifier in registry order. Two defaults
 * coexist: getActiveBasemap returns the basemap flagged as default during loading, while
 * getDefaultBasemap consults the session project's configuration and otherwise falls back to the
 * first stored basemap. A null project leaves the instance empty, and a null token or log disables
 * filtering or logging.
 */
package com.tormerel.core.authorization.views;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.BASEMAP_MODELS_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.impl.toc.basemap.nodes.Basemap;
import com.tormerel.functions.impl.toc.basemap.nodes.BasemapModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class BasemapViews {

   private Basemap defaultBasemap;
   /**
    * Insertion order is kept, so the registry order decides which entry getDefaultBasemap uses as
    * its fallback.
    */
   private final Map<String, BasemapModel> basemaps = new LinkedHashMap<>();

   private BasemapViews(final AuthorizedProject project, final IUserToken userToken, final ProgressLog log)
   {
      initBasemaps(project, userToken, log);
   }

   public static BasemapViews createEmpty()
   {
      // With a null project, initBasemaps returns at once, leaving no basemaps and no active
      // basemap.
      return new BasemapViews(null, null, null);
   }

   public static BasemapViews create(final AuthorizedProject project, final IUserToken userToken, final ProgressLog log)
   {
      return new BasemapViews(project, userToken, log);
   }

   public Optional<BasemapModel> findBasemap(String identifier)
   {
      // Validate.notBlank rejects a null or blank identifier with an exception, so an invalid
      // identifier never reaches the map lookup.
      return Optional.ofNullable(basemaps.get(Validate.notBlank(identifier)));
   }

   public Optional<BasemapModel> findBasemapByName(String name)
   {
      if (StringUtils.isBlank(name)) {
         return Optional.empty();
      }
      // Linear scan in insertion order, so the first of several basemaps sharing a name is
      // returned.
      for (final BasemapModel basemapModel : basemaps.values()) {
         if (StringUtils.equals(basemapModel.getName(), name)) {
            return Optional.of(basemapModel);
         }
      }
      return Optional.empty();
   }

   public final Optional<Basemap> getActiveBasemap()
   {
      return Optional.ofNullable(defaultBasemap);
   }

   /**
    * The configured default is tried first; for example, with no configured reference and basemaps
    * stored as [b1, b2], b1 is returned.
    */
   public final Optional<BasemapModel> getDefaultBasemap()
   {
      if (MapUtils.isEmpty(basemaps)) {
         return Optional.empty();
      }

      Optional<BasemapModel> configuredDefaultOpt = findConfiguredDefault();
      if (configuredDefaultOpt.isPresent()) {
         return configuredDefaultOpt;
      }

      return Optional.of(basemaps.values().iterator().next());
   }

   public Map<String, BasemapModel> getBasemaps()
   {
      // Returns the internal map itself, so changes made by callers alter this instance's state.
      return basemaps;
   }

   public boolean hasBasemaps()
   {
      return !basemaps.isEmpty();
   }

   private void initBasemaps(final AuthorizedProject authorizedProject, final IUserToken userToken, final ProgressLog log)
   {
      if (authorizedProject == null) {
         return;
      }
      final Map<String, BasemapModel> basemapsFromGeoserver = authorizedProject.getProject().getBasemapRegistry().getBasemaps();
      final Map<String, BasemapModel> filteredBasemaps = filterDenied(basemapsFromGeoserver, userToken, log);
      for (final BasemapModel basemap : filteredBasemaps.values()) {
         // Entries are keyed by getIdentifier, not by the registry key; if several basemaps are
         // flagged default, the last one iterated becomes the active basemap.
         basemaps.put(basemap.getIdentifier(), basemap);
         if (basemap.isDefault()) {
            this.defaultBasemap = (Basemap) basemap;
         }
      }
   }

   private Optional<BasemapModel> findConfiguredDefault()
   {
      // The project comes from the group project session rather than from the project passed at
      // construction.
      final AuthorizedProject authorizedProject = GroupProjectSession.requireGroupProject();
      final BASEMAP_MODELS_Config basemapConfig = authorizedProject.getProject().getConfig(BASEMAP_MODELS_Config.class);

      String refName = basemapConfig.getRef_Basemap_Model_Default();
      if (refName == null) {
         return Optional.empty();
      }
      // The configured reference is looked up as an identifier, so a name that was filtered out or
      // is unknown yields empty.
      return findBasemap(refName);
   }

   private static Map<String, BasemapModel> filterDenied(final Map<String, BasemapModel> basemapViews,
         final IUserToken userToken, final ProgressLog log)
   {
      if (userToken == null) {
         return basemapViews;
      }

      List<String> deniedBasemapViews = null;
      try {
         deniedBasemapViews = userToken.getNamesOfDeniedBasemapViews();
      }
      catch (Exception exception) {
         throw ThrowableUtil.toRuntimeException(exception);
      }
      // A null or empty denied list returns the registry map unchanged.
      if (CollectionUtils.isEmpty(deniedBasemapViews)) {
         logMessage("Got the basemap views (no restrictions in UM)", log);
         return basemapViews;
      }

      final Map<String, BasemapModel> filteredViews = new LinkedHashMap<>();
      final List<String> skippedBasemapModels = new ArrayList<>();
      for (final Map.Entry<String, BasemapModel> originalMapEntry : basemapViews.entrySet()) {
         final BasemapModel basemapView = originalMapEntry.getValue();
         // Matching is by name. For example, with denied names ["Aerial"], a basemap "a1" named
         // "Aerial" is skipped and logged as "Excluded (UM): [a1]".
         if (deniedBasemapViews.contains(basemapView.getName())) {
            skippedBasemapModels.add(basemapView.getIdentifier());
            continue;
         }
         filteredViews.put(originalMapEntry.getKey(), basemapView);
      }

      logExclusions(skippedBasemapModels, log);

      return filteredViews;
   }

   private static void logExclusions(final List<String> skippedBasemapModels, final ProgressLog log)
   {
      if (CollectionUtils.isEmpty(skippedBasemapModels)) {
         logMessage("Got the basemap views (no UM exclusions)", log);
      }
      else {
         logMessage("Got the basemap views. Excluded (UM): " + skippedBasemapModels, log);
      }
   }

   private static void logMessage(final String message, final ProgressLog log)
   {
      if (log != null) {
         log.append(message);
      }
   }
}
