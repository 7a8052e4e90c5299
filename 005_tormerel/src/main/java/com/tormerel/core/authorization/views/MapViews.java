/*
 * Collects a user's map views for a project and decides the user's default map view. The
 * constructor loads the registry views, removing those whose names the user token denies, and then
 * resolves the default. The token's named default is tried first, and the project's configured
 * representation model is used as a fallback. Resolution reads the already filtered map, so a
 * denied view can never become the default. A null project gives an empty instance, and a null
 * token skips both filtering and the token default.
 */
package com.tormerel.core.authorization.views;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.impl.toc.nodes.DefaultMapView;
import com.tormerel.functions.impl.toc.nodes.TocViewNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class MapViews {

   private final Map<String, TocViewNode> mapViews;
   private DefaultMapView defaultMapView;

   private MapViews(final AuthorizedProject authorizedProject, final IUserToken userToken, final ProgressLog log)
   {
      // This assignment must come first: the project fallback in resolveDefault reads the mapViews
      // field through getMapViewByConfig.
      this.mapViews = loadMapViews(authorizedProject, userToken, log);
      this.defaultMapView = resolveDefault(authorizedProject, mapViews, userToken, log);
   }

   public static MapViews createEmpty()
   {
      // Gives an immutable empty map and a null default; nothing is logged because the log is
      // null.
      return new MapViews(null, null, null);
   }

   public static MapViews create(final AuthorizedProject authorizedProject, final IUserToken userToken, final ProgressLog log)
   {
      return new MapViews(authorizedProject, userToken, log);
   }

   /** Creates the map views of the project without user restrictions. */
   public static MapViews createWithoutToken(final AuthorizedProject authorizedProject)
   {
      return new MapViews(authorizedProject, null, null);
   }

   private static Map<String, TocViewNode> loadMapViews(final AuthorizedProject authorizedProject, final IUserToken userToken, final ProgressLog log)
   {
      if (authorizedProject == null) {
         return Collections.emptyMap();
      }

      final Map<String, TocViewNode> mapViews = authorizedProject.getProject().getMapViewRegistry().getMapViews();
      // Without a token, the registry map is returned as is, with no filtering.
      return userToken == null ? mapViews : filterDenied(mapViews, userToken, log);
   }

   private static Map<String, TocViewNode> filterDenied(Map<String, TocViewNode> mapViews, IUserToken userToken, final ProgressLog log)
   {
      List<String> deniedMapViews = null;
      try {
         // Checked exceptions from the token are rethrown as runtime exceptions, so any failure
         // aborts construction.
         deniedMapViews = userToken.getNamesOfDeniedMapViews();
      }
      catch (Exception exception) {
         throw ThrowableUtil.toRuntimeException(exception);
      }
      if (CollectionUtils.isEmpty(deniedMapViews)) {
         logMessage(log, "Got the map views (no restrictions in UM)");
         return mapViews;
      }

      final Map<String, TocViewNode> filteredViews = new LinkedHashMap<>();
      final List<String> skippedMapViews = new ArrayList<>();
      for (final Map.Entry<String, TocViewNode> originalMapEntry : mapViews.entrySet()) {
         final TocViewNode mapView = originalMapEntry.getValue();
         // Matching is by name, and the skipped names are logged; kept entries retain their
         // original keys. For example, denied ["Survey"] drops every view named "Survey".
         if (deniedMapViews.contains(mapView.getName())) {
            skippedMapViews.add(mapView.getName());
            continue;
         }
         filteredViews.put(originalMapEntry.getKey(), mapView);
      }

      logExclusions(skippedMapViews, log);

      return filteredViews;
   }

   private DefaultMapView resolveDefault(final AuthorizedProject authorizedProject, final Map<String, TocViewNode> mapViews,
         final IUserToken userToken, final ProgressLog log)
   {
      DefaultMapView defaultMapView = null;

      if (userToken != null) {
         defaultMapView = findDefaultFromToken(mapViews, userToken, log);
      }

      // Falls back to the project configuration when there is no token, when the token names no
      // default, or when its named view is not among the filtered views; only this path logs the
      // outcome.
      if (defaultMapView == null) {
         defaultMapView = findDefaultFromProject(authorizedProject);
         logDefault(defaultMapView, log);
      }

      return defaultMapView;
   }

   private static DefaultMapView findDefaultFromToken(final Map<String, TocViewNode> mapViews, final IUserToken userToken, final ProgressLog log)
   {
      String name = null;
      try {
         name = userToken.getNameOfDefaultMapView();
      }
      catch (Exception exception) {
         throw ThrowableUtil.toRuntimeException(exception);
      }

      // A blank name yields null. Only views that survived filtering are searched, and a matching
      // node that is not a DefaultMapView raises ClassCastException.
      if (StringUtils.isNotBlank(name)) {
         for (TocViewNode viewNode : mapViews.values()) {
            if (name.equals(viewNode.getName())) {
               logMessage(log, String.format("Got the default map view (UM): %s", name));
               return (DefaultMapView) viewNode;
            }
         }
      }

      return null;
   }

   private DefaultMapView findDefaultFromProject(final AuthorizedProject authorizedProject)
   {
      if (authorizedProject == null) {
         return null;
      }

      // The default representation model referenced by the project's webgis defaults is resolved
      // through getMapViewByConfig.
      return getMapViewByConfig((REPMODEL_Config) authorizedProject.getProject().getConfig(DEFAULTS_WEBGIS_Config.class).getRef_Repmodel());
   }

   private static void logDefault(final DefaultMapView defaultView, final ProgressLog log)
   {
      if (defaultView == null) {
         logMessage(log, "No default map view defined");
      }
      else {
         logMessage(log, String.format("Got the default map view (from project): %s", defaultView.getTitle()));
      }
   }

   public DefaultMapView getDefaultMapView()
   {
      return defaultMapView;
   }

   public Map<String, TocViewNode> getMapViews()
   {
      return mapViews;
   }

   public TocViewNode findMapView(final String key)
   {
      // Returns null when the key is absent.
      return getMapViews().get(key);
   }

   public TocViewNode findMapViewByName(final String name)
   {
      if (StringUtils.isBlank(name)) {
         return null;
      }
      for (final TocViewNode mapView : getMapViews().values()) {
         // Only DefaultMapView nodes are compared; the first name match wins.
         if (mapView instanceof DefaultMapView) {
            final DefaultMapView dmv = (DefaultMapView) mapView;
            if (name.equals(dmv.getName())) {
               return mapView;
            }
         }
      }
      return null;
   }

   public DefaultMapView getMapViewByConfig(REPMODEL_Config repmodel)
   {
      if (repmodel == null) {
         return null;
      }
      // Views are keyed by the string form of the model id; for example, id 7 looks up key "7",
      // and a missing or filtered-out view gives null.
      return (DefaultMapView) getMapViews().get(String.valueOf(repmodel.getId_Repmodel()));
   }

   public boolean isOnlyDefault()
   {
      // Returns true when every key equals the TOC key, which includes the case of an empty map.
      for (final String key : getMapViews().keySet()) {
         if (!key.equals(TocViewNode.getTocKey())) {
            return false;
         }
      }
      return true;
   }

   private static void logExclusions(final List<String> skippedMapViews, final ProgressLog log)
   {
      if (CollectionUtils.isEmpty(skippedMapViews)) {
         logMessage(log, "Got the map views (no UM exclusions)");
      }
      else {
         logMessage(log, "Got the map views. Excluded (UM): " + skippedMapViews.toString());
      }
   }

   private static void logMessage(final ProgressLog log, final String message)
   {
      // A null log, as in createEmpty and createWithoutToken, silently drops the message.
      if (log != null) {
         log.append(message);
      }
   }
}
