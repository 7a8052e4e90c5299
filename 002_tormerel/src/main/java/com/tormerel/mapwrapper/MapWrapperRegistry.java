/*
 * Keeps a process-wide cache of map wrappers built from the mxd documents that sit beside service
 * msd files, along with the last failure recorded for each other service. Callers come in through
 * getOwnMapWrapper or getMapWrapperForService, which first resolve an msd path, either from the
 * server object's own file path or from a folder derived by swapping service names.
 * getOrCreateMapWrapper then reuses a cached wrapper while the msd modification time is unchanged,
 * or otherwise rebuilds it through createMapWrapper and openMap. openMap opens the sibling mxd,
 * finds the named map, repairs layer data sources and labelling, and saves the document when
 * anything was repaired. Failures for other services are stored in initErrors and cleared on the
 * next success, and listMapWrapperInfos reports both cached wrappers and those errors.
 */
package com.tormerel.mapwrapper;

import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.IMap;
import com.esri.arcgis.carto.IMapDocument;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerInit;
import com.esri.arcgis.carto.MapDocument;
import com.esri.arcgis.server.IServerObject;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.ssc.Enum_Status_Info_Type;
import com.tormerel.comm.beans.ssc.Type_Map_Wrapper_Info;
import com.tormerel.mapwrapper.repair.DataSourceRepairer;
import com.tormerel.mapwrapper.repair.LabellingRepairer;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ErrorLogger;
import com.tormerel.util.SoeSonarSootherUtil;
import com.tormerel.util.StringUtil;
import com.tormerel.util.TrackingUtil;
import com.tormerel.util.UrlEncoding;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class MapWrapperRegistry {
   /**
    * Holds the cached wrappers. It is only read or changed inside the two synchronized static
    * methods, which share the class lock, so a lookup and a replacement never interleave.
    */
   private static final List mapWrappers = new ArrayList();
   /**
    * Maps a service name, exactly as callers passed it, to its last error. findMsdPath and
    * getMapWrapperForService write entries on failure, and getMapWrapperForService removes the
    * entry on success. Iterating it needs its own lock, as listMapWrapperInfos takes.
    */
   private static final Map initErrors = Collections.synchronizedMap(new HashMap());
   /**
    * Built lazily by getServerWrapper from the server object and returned on later calls.
    */
   private static ServiceMapWrapper serverWrapper;
   /**
    * Names of services found to hold a package folder. findMsdPath rejects these at its first
    * check instead of probing the file system again; it is a concurrent set because findMsdPath is
    * not synchronized.
    */
   private static final Set proPackageServices = ConcurrentHashMap.newKeySet();
   /**
    * Must match the whole folder name: "p20" matches, while "p" and "p20a" do not, because
    * matches() needs the entire name.
    */
   private static Pattern packageFolderPattern = Pattern.compile("p\\d+");

   /**
    * Casts the server object to IMapServer. Any failure, including a failed cast, is rethrown as
    * the context's unchecked exception with ERROR_MXD.
    */
   public static ServiceMapWrapper getServerWrapper(ISoeContext soeContext) {
      try {
         if (serverWrapper == null) {
            IServerObject so = (IServerObject)soeContext.getServerObject();
            IMapServer us = (IMapServer)so;
            serverWrapper = new ServiceMapWrapper(us, soeContext);
         }

         return serverWrapper;
      } catch (Exception e) {
         throw soeContext.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to evaluate infos needed to build map server wrapper");
      }
   }

   /**
    * Adds one info per cached wrapper with a more-information link, then one info per recorded
    * init error that carries only the name, the error and the status type.
    */
   public static synchronized List listMapWrapperInfos(String baseUrlForMoreInfo) {
      List results = new ArrayList();
      Iterator it = mapWrappers.iterator();

      while(it.hasNext()) {
         MapWrapper mw = (MapWrapper)it.next();
         Type_Map_Wrapper_Info mwInfo = mw.getInfo();
         // Only the msd path is URL-encoded; the map name goes in as is. With base "info" and map
         // "Layers" the link is "info?service_name=<encoded msd path>&map_name=Layers".
         mwInfo.setMore_Information(String.format("%s?service_name=%s&map_name=%s", baseUrlForMoreInfo, UrlEncoding.encode(mw.getMsdPath()), mw.getMapName()));
         results.add(mwInfo);
      }

      // The class lock held by this method does not guard initErrors, since its writers do not
      // hold it, so iteration locks the synchronized map itself.
      synchronized (initErrors) {
         it = initErrors.keySet().iterator();

         while(it.hasNext()) {
            String msdServiceName = (String)it.next();
            Type_Map_Wrapper_Info _mwInfo = new Type_Map_Wrapper_Info();
            _mwInfo.setName(msdServiceName);
            _mwInfo.setInit_Error((Type_Error)initErrors.get(msdServiceName));
            _mwInfo.setType(Enum_Status_Info_Type.MAP___WRAPPER);
            results.add(_mwInfo);
         }
      }

      return results;
   }

   /**
    * Key matching uses exact equals on both the map name and the msd path, while openMap matches
    * map names case-insensitively. "Layers" and "layers" therefore yield separate cache entries.
    */
   private static synchronized MapWrapper getOrCreateMapWrapper(ISoeContext soeContext, String mapName, String msdPath) {
      long lastModified = 0L;

      try {
         // If the time can't be read, lastModified stays 0. A wrapper cached with 0 then keeps
         // matching as long as the time stays unreadable.
         lastModified = Files.getLastModifiedTime(new File(msdPath).toPath()).toMillis();
      } catch (IOException e) {
         SoeSonarSootherUtil.forgetException(e);
      }

      MapWrapper existing = null;
      Iterator it = mapWrappers.iterator();

      while(it.hasNext()) {
         MapWrapper mw = (MapWrapper)it.next();
         if (mw.getMapName().equals(mapName) && mw.getMsdPath().equals(msdPath)) {
            // reuse the cached wrapper only while the msd file is unchanged
            if (lastModified == mw.getMsdLastModified()) {
               return mw;
            }

            // The scan stops at the first stale match. Each key has at most one entry, because a
            // replacement removes the old entry before adding the new one.
            existing = mw;
            break;
         }
      }

      if (existing != null) {
         // The stale entry is dropped before rebuilding. If creation throws, the cache no longer
         // holds it and the next call tries again.
         mapWrappers.remove(existing);
      }

      try {
         MapWrapper newWrapper = createMapWrapper(soeContext, mapName, msdPath, lastModified);
         mapWrappers.add(newWrapper);
         return newWrapper;
      } catch (Exception e) {
         throw soeContext.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to create a mapWrapper (mapName: %s, msdPath: %s)", new Object[]{mapName, msdPath});
      }
   }

   @SuppressWarnings({"SuspiciousNameCombination"})
   private static MapWrapper createMapWrapper(ISoeContext soeContext, String mapName, String msdPath, long msdLastModified) {
      try {
         // openMap resolves the mxd itself, and the path is resolved again here so it can be
         // handed to the wrapper.
         IMap m = openMap(soeContext, mapName, msdPath);
         String mxdPath = resolveMxdPath(soeContext, msdPath);
         return new MapWrapper(m, soeContext, mapName, msdPath, mxdPath, msdLastModified);
      } catch (Exception e) {
         throw soeContext.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to get a wrapper for a mxd (mapName: %s, msdPath: %s)", new Object[]{mapName, msdPath});
      }
   }

   /**
    * Creates the document through the context and registers each COM object with releaseLater.
    * Maps are scanned in index order, and the first case-insensitive name match wins.
    */
   private static IMap openMap(ISoeContext soeContext, String mapName, String msdPath) {
      IMapDocument md = null;

      try {
         String mxdPath;
         if ((mxdPath = resolveMxdPath(soeContext, msdPath)) == null) {
            throw soeContext.getUncheckedException((Throwable)null, ELogCode.ERROR_MXD, "failed to resolve mxd file (service: %s)", new Object[]{msdPath});
         } else {
            md = (IMapDocument)soeContext.createObject(IMapDocument.class, MapDocument.class);
            soeContext.releaseLater(md);
            md.open(mxdPath, (String)null);
            IMap m = null;
            int mapCount = md.getMapCount();

            // Maps visited before the match are also registered for release.
            for(int i = 0; i < mapCount; ++i) {
               m = md.getMap(i);
               soeContext.releaseLater(m);
               if (m.getName().equalsIgnoreCase(mapName)) {
                  // The repairers' counts are summed over the layers the map reports directly;
                  // what each count means is defined by the repairer classes.
                  DataSourceRepairer dataSourceRepairer = new DataSourceRepairer(msdPath);
                  LabellingRepairer labellingRepairer = new LabellingRepairer();
                  int repairedDataSources = 0;
                  int repairedLabellingExpressions = 0;

                  for(int l = 0; l < m.getLayerCount(); ++l) {
                     ILayer layer = m.getLayer(l);
                     repairedDataSources += dataSourceRepairer.repairLayers(layer, soeContext);
                     repairedLabellingExpressions += labellingRepairer.repairLabelling(layer, soeContext);
                     soeContext.releaseLater(layer);
                  }

                  // persist the repairs and reload the map from the saved document
                  if (repairedDataSources > 0 || repairedLabellingExpressions > 0) {
                     ErrorLogger.log(StringUtil.getMessage("map '%s' (mxd: %s): %d layer(s) had a broken datasource repaired, %d layer(s) had a broken labelling expression repaired", new Object[]{mapName, mxdPath, repairedDataSources, repairedLabellingExpressions}));

                     try {
                        // Keeps the document's current relative-path setting when writing the
                        // repairs back to the mxd.
                        md.save(md.isUsesRelativePaths(), false);
                     } catch (Exception e) {
                        throw soeContext.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to save mxd after repairing broken datasource(s)/labelling expression(s), the file may be locked by another process or session (mapName: %s, mxdPath: %s)", new Object[]{mapName, mxdPath});
                     }

                     // Fetches the map again by the same index after saving, so the returned
                     // object comes from the saved document.
                     m = md.getMap(i);
                     soeContext.releaseLater(m);
                  }

                  return m;
               }
            }

            // Reached when no map name matched, including a document with zero maps.
            throw soeContext.getUncheckedException((Throwable)null, ELogCode.ERROR_MXD, "failed to find map in mxd (mapName: %s, mxdPath: %s)", new Object[]{mapName, mxdPath});
         }
      } catch (Exception e) {
         // The failures thrown inside the try above also pass through this catch and get wrapped
         // here.
         throw soeContext.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to get a wrapper for a mxd (mapName: %s, msdPath: %s)", new Object[]{mapName, msdPath});
      }
   }

   private static String resolveMxdPath(ISoeContext soeContext, String msdPath) {
      // The test is case-sensitive and only checks the suffix. Everything after the last dot is
      // replaced, so "/svc/v101/Layers.msd" becomes "/svc/v101/Layers.mxd", which must exist or
      // the call throws.
      if (msdPath.endsWith("msd")) {
         int lastDot = msdPath.lastIndexOf(46);
         String mxdFilePathGuess = StringUtil.getMessage("%s.%s", new Object[]{msdPath.substring(0, lastDot), "mxd"});
         File mxdFile;
         if ((mxdFile = new File(mxdFilePathGuess)).exists()) {
            return mxdFile.getAbsolutePath();
         } else {
            throw soeContext.getUncheckedException((Throwable)null, ELogCode.ERROR_MXD, "failed to find mxdFile corresponding to msd file (%s)", new Object[]{msdPath});
         }
      } else {
         throw soeContext.getUncheckedException((Throwable)null, ELogCode.ERROR_MXD, "the msdPath argument (%s) does not have the expected file format", new Object[]{msdPath});
      }
   }

   /**
    * findMsdPath records an init error for the service on failure before the mxd is resolved.
    */
   public static String getOtherServiceMxdPath(ISoeContext soeContext, String otherServiceName) {
      try {
         String msdPath = findMsdPath(soeContext, otherServiceName);
         return resolveMxdPath(soeContext, msdPath);
      } catch (Exception e) {
         throw soeContext.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to get mxd path (%s)", new Object[]{otherServiceName});
      }
   }

   public static String getOwnMxdPath(ISoeContext soeContext) {
      try {
         String msdPath = getOwnMsdPath(soeContext);
         return resolveMxdPath(soeContext, msdPath);
      } catch (Exception e) {
         throw soeContext.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to get service's own mxd path (%s)");
      }
   }

   /**
    * The server object's file path must exist and its file name must end in "msd"; otherwise this
    * throws.
    */
   private static String getOwnMsdPath(ISoeContext soeContext) {
      try {
         IServerObject so = (IServerObject)soeContext.getServerObject();
         IMapServerInit us = (IMapServerInit)so;
         File msdFile;
         if ((msdFile = new File(us.getFilePath())).exists() && msdFile.getName().endsWith("msd")) {
            return msdFile.getAbsolutePath();
         } else {
            throw soeContext.getUncheckedException((Throwable)null, ELogCode.ERROR_MXD, "the assumed path to the service msd (%s) does not exist or does not point a msd file", new Object[]{us.getFilePath()});
         }
      } catch (Exception e) {
         throw soeContext.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to get a wrapper for the service's own mxd");
      }
   }

   @SuppressWarnings({"SpellCheckingInspection"})
   private static String findMsdPath(ISoeContext soeContext, String otherServiceName) {
      try {
         String msdName;
         if (proPackageServices.contains(otherServiceName)) {
            throw soeContext.getUncheckedException((Throwable)null, ELogCode.ERROR_MXD, "the service appears to be an ArcGIS Pro based service, therefore the service structure can not be parsed from mxd.", new Object[]{otherServiceName});
         } else if (hasParentSegment(otherServiceName)) {
            throw soeContext.getUncheckedException((Throwable)null, ELogCode.ERROR_MXD, "the service name (%s) does not denote a service folder", new Object[]{otherServiceName});
         } else {
            IServerObject so = (IServerObject)soeContext.getServerObject();
            IMapServerInit us = (IMapServerInit)so;
            // Despite its name, msdName holds the platform separator. msdName_ is that separator
            // escaped for use as a replaceAll replacement, where a lone backslash acts as an
            // escape.
            msdName = System.getProperty("file.separator");
            String msdName_;
            if ("\\".equals(msdName)) {
               msdName_ = "\\\\";
            } else {
               msdName_ = msdName;
            }

            // derive the other service's folder by swapping the own service name in the own msd folder path
            String filePath = us.getFilePath();
            String ownSvcCfgName_ = msdName_;
            String ownSvcCfgName = filePath.substring(0, filePath.lastIndexOf(msdName));
            String ownSvcName = so.getConfigurationName();
            String ownSvcName_ = ownSvcName.replace(".MapServer", "");
            String ownSvcName__ = ownSvcName_.replaceAll("[\\\\/\\.]", ownSvcCfgName_);
            String msdFolderPath = ownSvcCfgName.replace(ownSvcName__, otherServiceName);
            File msdFolder;
            // The first msd in the derived folder is used when that folder exists. Otherwise the
            // code looks for a "v101" folder beside it under the same parent.
            if ((msdFolder = new File(msdFolderPath)).exists() && msdFolder.isDirectory()) {
               return findMsdInFolder(soeContext, msdFolder);
            } else {
               File serviceFolder = msdFolder.getParentFile();
               File v101Folder;
               if ((v101Folder = new File(serviceFolder, "v101")).exists() && v101Folder.isDirectory()) {
                  return findMsdInFolder(soeContext, v101Folder);
               } else {
                  // a package folder like "p20" marks an ArcGIS Pro based service
                  File packageFolder = null;
                  // Only the parent's direct children are checked, and the first match in
                  // listFiles order wins, which is unspecified.
                  File serviceFolder_ = serviceFolder;
                  if (serviceFolder != null) {
                     File[] files;
                     if ((files = serviceFolder_.listFiles()) != null) {
                        File[] candidates = files;
                        int count = files.length;

                        for(int i = 0; i < count; ++i) {
                           File f;
                           if ((f = candidates[i]).isDirectory() && packageFolderPattern.matcher(f.getName()).matches()) {
                              packageFolder = f;
                              break;
                           }
                        }
                     }
                  }

                  if (packageFolder != null) {
                     // Recorded so that later lookups for this name fail at the first check
                     // without touching the file system.
                     proPackageServices.add(otherServiceName);
                     throw soeContext.getUncheckedException((Throwable)null, ELogCode.ERROR_MXD, "the service appears to be an ArcGIS Pro based service (package folder '%s'), therefore the service structure can not be parsed from mxd.", new Object[]{packageFolder.getName()});
                  } else {
                     throw soeContext.getUncheckedException((Throwable)null, ELogCode.ERROR_MXD, "the assumed path to the service msdFolder (%s) does not exist or does not point a directory", new Object[]{msdFolderPath});
                  }
               }
            }
         }
      } catch (Exception e) {
         // Every failure, including the remembered-package rejection, overwrites the error stored
         // for this service.
         RuntimeException uex = soeContext.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to get the msd file for another service's mxd");
         Type_Error jsonError = TrackingUtil.getJSONError(uex);
         initErrors.put(otherServiceName, jsonError);
         throw uex;
      }
   }

   private static boolean hasParentSegment(String serviceName) {
      // Splits on both slash kinds, so "a/../b" is rejected while "a..b" is not.
      for (String segment : serviceName.split("[\\\\/]")) {
         if ("..".equals(segment)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Looks only at direct children and returns the first whose name ends in "msd", in listFiles
    * order. A null listing, such as for a non-directory, throws the same error as finding no
    * match.
    */
   private static String findMsdInFolder(ISoeContext soeContext, File msdSearchRoot) {
      File[] children;
      if ((children = msdSearchRoot.listFiles()) != null) {
         File[] candidates = children;
         int count = children.length;

         for(int i = 0; i < count; ++i) {
            File c;
            if ((c = candidates[i]).getName().endsWith("msd")) {
               return c.getAbsolutePath();
            }
         }
      }

      throw soeContext.getUncheckedException((Throwable)null, ELogCode.ERROR_MXD, "the assumed path to the service msdFolder (%s) does not contain a msd file", new Object[]{msdSearchRoot.getAbsolutePath()});
   }

   /**
    * A success, whether cached or new, marks the wrapper used and clears any error stored under
    * this service name; a failure stores the error and rethrows.
    */
   public static MapWrapper getMapWrapperForService(ISoeContext soeContext, String otherServiceName, String mapName) {
      try {
         String msdPath = findMsdPath(soeContext, otherServiceName);
         if (msdPath == null) {
            throw soeContext.getUncheckedException((Throwable)null, ELogCode.ERROR_MXD, "failed to resolve msd file (service: %s)", new Object[]{otherServiceName});
         } else {
            MapWrapper mapWrapper = getOrCreateMapWrapper(soeContext, mapName, msdPath);
            mapWrapper.markUsed();
            if (initErrors.containsKey(otherServiceName)) {
               initErrors.remove(otherServiceName);
            }

            return mapWrapper;
         }
      } catch (Exception e) {
         RuntimeException uex = soeContext.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to get a wrapper for another service's mxd");
         Type_Error jsonError = TrackingUtil.getJSONError(uex);
         initErrors.put(otherServiceName, jsonError);
         throw uex;
      }
   }

   @SuppressWarnings({"SpellCheckingInspection"})
   public static MapWrapper getOwnMapWrapper(ISoeContext soeContext) {
      try {
         IServerObject so = (IServerObject)soeContext.getServerObject();
         IMapServer us = (IMapServer)so;
         MapWrapper mapWrapper = getOrCreateMapWrapper(soeContext, us.getDefaultMapName(), getOwnMsdPath(soeContext));
         mapWrapper.markUsed();
         return mapWrapper;
      } catch (Exception e) {
         throw soeContext.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to get a wrapper for the service's own mxd");
      }
   }
}
