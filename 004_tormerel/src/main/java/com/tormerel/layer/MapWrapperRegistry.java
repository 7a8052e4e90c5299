/*
 * Caches one MapWrapper per map name and msd path in a static list, building it by opening the mxd
 * that sits next to the msd, and rebuilds it when the msd file's modification time changes. The
 * service's own msd comes straight from the server object's file path, while another service's msd
 * folder is derived from this service's folder and configuration name. Failed lookups of other
 * services are stored by service name in initErrors, listed with the live wrappers by
 * listWrapperInfos, and cleared by a later successful lookup. The wrapper list is read and changed
 * only inside methods synchronized on the class.
 */
package com.tormerel.layer;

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
import com.tormerel.f.transform.MapServicePathParser;
import com.tormerel.handler.ISoeContext;
import com.tormerel.layer.util.AnnotationExpressionFixer;
import com.tormerel.layer.util.DatasourceRepairer;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.SoeSonarSootherUtil;
import com.tormerel.util.StringUtil;
import com.tormerel.util.TrackingUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MapWrapperRegistry {

  /**
   * Built from the context's server object on the first call and returned unchanged by every later
   * call.
   */
  private static ServerMapInfo serverWrapper = null;
  /**
   * Holds MapWrapper instances; touched only by listWrapperInfos and getOrCreateWrapper, which
   * both synchronize on the class.
   */
  private static final List wrappers = new ArrayList();
  /**
   * Maps a service name to the Type_Error of its last failed lookup; filled by findMsdPath and
   * getOtherServiceWrapper, emptied per key on success.
   */
  private static final Map initErrors = Collections.synchronizedMap(new HashMap());

  public static ServerMapInfo getServerWrapper(ISoeContext context) {
    try {
      if (serverWrapper == null) {
        IServerObject serverObject = (IServerObject) context.getServerObject();
        IMapServer server = (IMapServer) serverObject;
        serverWrapper = new ServerMapInfo(server, context);
      }
      return serverWrapper;
    } catch (Exception e) {
      throw context.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to evaluate infos needed to build map server wrapper");
    }
  }

  public static synchronized List listWrapperInfos(String url) {
    List result = new ArrayList();
    for (Iterator iterator = wrappers.iterator(); iterator.hasNext();) {
      MapWrapper wrapper = (MapWrapper) iterator.next();
      // getWrapperInfo returns the wrapper's own info object after copying the access count into
      // it, so the link set below is stored on that shared object.
      Type_Map_Wrapper_Info info = wrapper.getWrapperInfo();
      info.setMore_Information(String.format("%s?service_name=%s&map_name=%s",
              url, MapServicePathParser.extractServiceName(wrapper.getMsdPath()), wrapper.getMapName()));
      result.add(info);
    }
    // A synchronizedMap does not lock its key set during iteration, so the map itself must be held
    // while walking it.
    synchronized (initErrors) {
      Set<String> keySet = initErrors.keySet();
      for (Iterator iterator = keySet.iterator(); iterator.hasNext();) {
        String key = (String) iterator.next();
        Type_Map_Wrapper_Info temp = new Type_Map_Wrapper_Info();
        temp.setName(key);
        temp.setInit_Error((Type_Error) initErrors.get(key));
        temp.setType(Enum_Status_Info_Type.MAP___WRAPPER);
        result.add(temp);
      }
    }
    return result;
  }

  private static synchronized MapWrapper getOrCreateWrapper(ISoeContext context, String mapName, String msdPath) {
    // Stays 0 when the file time cannot be read, and 0 is then compared with the cached wrapper's
    // timestamp like any other value.
    long lastModifiedTime = 0;

    try {
      File f = new File(msdPath);
      lastModifiedTime = Files.getLastModifiedTime(f.toPath()).toMillis();

    } catch (IOException e) {
      SoeSonarSootherUtil.forgetException(e);
    }

    MapWrapper lastWrapperToCheck = null;
    // A cache hit needs the exact map name and msd path; only the first match is examined, and a
    // stale one is dropped so a fresh wrapper built from the current files replaces it.
    for (Iterator iterator = wrappers.iterator(); iterator.hasNext();) {
      MapWrapper option = (MapWrapper) iterator.next();
      if (option.getMapName().equals(mapName) && option.getMsdPath().equals(msdPath)) {
        if (lastModifiedTime == option.getLastModified()) {
          return option;
        } else {
          lastWrapperToCheck = option;
          break;
        }
      }
    }

    if (lastWrapperToCheck != null) {
      /*
       * The msd file was modified meanwhile,
       * therefore re-creating wrapper!
       */
      wrappers.remove(lastWrapperToCheck);
    }

    // The new wrapper joins the list only if creation succeeds; when it fails after a stale one
    // was removed, nothing stays cached for that map.
    try {
      MapWrapper result = createWrapper(context, mapName, msdPath, lastModifiedTime);
      wrappers.add(result);
      return result;
    } catch (Exception e) {
      throw context.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to create a mapWrapper (mapName: %s, msdPath: %s)", mapName, msdPath);
    }
  }

  private static MapWrapper createWrapper(ISoeContext context, String mapName, String msdPath, long lastTimestamp) {
    try {
      IMap root = MapWrapperRegistry.openMapFromMxd(context, mapName, msdPath);
      String mxdPath = resolveMxdPath(context, msdPath);

      MapWrapper result = new MapWrapper(root, context, mapName, msdPath, mxdPath, lastTimestamp);
      return result;
    } catch (Exception e) {
      throw context.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to get a wrapper for a mxd (mapName: %s, msdPath: %s)", mapName, msdPath);
    }
  }

  /**
   * Opens the mxd beside the msd, picks the first map whose name equals mapName ignoring case, and
   * repairs each top-level layer before returning it; the document is closed in the finally block
   * on every path.
   */
  private static IMap openMapFromMxd(ISoeContext context, String mapName, String msdPath) {
    IMapDocument mxd = null;
    try {
      String mxdPath = resolveMxdPath(context, msdPath);
      if (mxdPath != null) {
        mxd = context.createObject(IMapDocument.class, MapDocument.class);
        mxd.open(mxdPath, null);
        context.releaseLater(mxd);

        int mapCount = mxd.getMapCount();
        for (int mapIndex = 0; mapIndex < mapCount; mapIndex++) {
          IMap map = mxd.getMap(mapIndex);
          context.releaseLater(map);

          if (map.getName().equalsIgnoreCase(mapName)) {

            DatasourceRepairer fixer = new DatasourceRepairer(msdPath);
            AnnotationExpressionFixer annoHandler = new AnnotationExpressionFixer();

            // Each repair call returns how many items it changed; the sums decide whether the
            // document must be saved.
            int fixedParts = 0;
            int fixedExpressions = 0;
            for (int i = 0; i < map.getLayerCount(); i++) {
              ILayer layer = map.getLayer(i);
              fixedParts += fixer.repairLayer(layer, context);
              fixedExpressions += AnnotationExpressionFixer.simplifyAnnotationExpressions(layer, context);
              context.releaseLater(layer);
            }
            if (fixedParts > 0 || fixedExpressions > 0) {
              mxd.save(mxd.isUsesRelativePaths(), false);
              //must acquire a fresh instance after mxd.save
              map = mxd.getMap(mapIndex);
              context.releaseLater(map);
            }
            return map;
          }
        }
        // No map name matched; this and the next throw are caught below and wrapped in a second
        // exception.
        throw context.getUncheckedException(null, ELogCode.ERROR_MXD, "failed to find map in mxd (mapName: %s, mxdPath: %s)", mapName, mxdPath);
      } else {
        throw context.getUncheckedException(null, ELogCode.ERROR_MXD, "failed to resolve mxd file (service: %s)", msdPath);
      }
    } catch (Exception e) {
      throw context.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to get a wrapper for a mxd (mapName: %s, msdPath: %s)", mapName, msdPath);
    } finally {
      if (mxd != null) {
        try {
          mxd.close();
        } catch (Exception e) {
          context.getLog().warn(ELogCategory.MAP, e);
        }
      }
    }
  }

  /**
   * Swaps the extension for mxd next to the msd, e.g. "D:\svc\Roads.msd" becomes
   * "D:\svc\Roads.mxd", which must exist.
   */
  private static String resolveMxdPath(ISoeContext context, String msdPath) {
    if (msdPath.endsWith("msd")) {
      String mxdFileName = StringUtil.getMessage("%s.%s", msdPath.substring(0, msdPath.lastIndexOf('.')), "mxd");
      File mxdFile = new File(mxdFileName);
      if (mxdFile.exists()) {
        return mxdFile.getAbsolutePath();
      } else {
        throw context.getUncheckedException(null, ELogCode.ERROR_MXD, "failed to find mxdFile corresponding to msd file (%s)", msdPath);
      }
    } else {
      throw context.getUncheckedException(null, ELogCode.ERROR_MXD, "the msdPath argument (%s) does not have the expected file format", msdPath);
    }
  }

  /**
   * Any failure in findMsdPath also leaves an entry in initErrors for serviceName.
   */
  public static String getOtherServiceMxdPath(ISoeContext context, String serviceName) {
    try {
      return resolveMxdPath(context, findMsdPath(context, serviceName));
    } catch (Exception e) {
      throw context.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to get mxd path (%s)", serviceName);
    }
  }

  public static String getOwnMxdPath(ISoeContext context) {
    try {
      return resolveMxdPath(context, getOwnMsdPath(context));
    } catch (Exception e) {
      throw context.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to get service's own mxd path (%s)");
    }
  }

  /**
   * Accepts the server object's file path only when that file exists and its name ends with msd.
   */
  private static String getOwnMsdPath(ISoeContext context) {
    try {
      IServerObject serverObject = (IServerObject) context.getServerObject();
      IMapServerInit serverInit = (IMapServerInit) serverObject;
      File f = new File(serverInit.getFilePath());
      if (f.exists() && f.getName().endsWith("msd")) {
        return f.getAbsolutePath();
      } else {
        throw context.getUncheckedException(null, ELogCode.ERROR_MXD, "the assumed path to the service msd (%s) does not exist or does not point a msd file", serverInit.getFilePath());
      }
    } catch (Exception e) {
      throw context.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to get a wrapper for the service's own mxd");
    }
  }

  /**
   * Derives the other service's msd folder by replacing this service's relative path inside its
   * own msd folder with serviceName, then returns the first msd file found there.
   */
  private static String findMsdPath(ISoeContext context, String serviceName) {
    try {
      IServerObject serverObject = (IServerObject) context.getServerObject();
      IMapServerInit serverInit = (IMapServerInit) serverObject;
      String fileSeparator = System.getProperty("file.separator");
      //a backslash must be escaped in the replacement string
      String separatorReplacement = "\\".equals(fileSeparator) ? "\\\\" : fileSeparator;
      // The last separator is cut off, so the folder is the directory holding this service's msd.
      String filePath = serverInit.getFilePath();
      // the other service's msd folder is derived by replacing this service's relative path in its own msd folder
      String serviceMsdFolderPath = filePath.substring(0, filePath.lastIndexOf(fileSeparator));
      String serviceRelativePath = serverObject.getConfigurationName();
      // Example: configuration name "Folder/Roads.MapServer" becomes "Folder/Roads", then the next
      // line turns every slash, backslash and dot into the platform separator, giving
      // "Folder\Roads" on Windows.
      String replaceableServiceRelativePath = serviceRelativePath.replace(".MapServer", "");
      String findableServiceRelativePath = replaceableServiceRelativePath.replaceAll("[\\\\/\\.]", separatorReplacement);
      // serviceName is inserted as given, e.g. "D:\svc\Folder\Roads\v101" with serviceName
      // "Other\Rivers" becomes "D:\svc\Other\Rivers\v101"; if the relative path is absent, the
      // folder stays unchanged.
      String otherMsdFolderPath = serviceMsdFolderPath.replace(findableServiceRelativePath, serviceName);
      int relativePathIndex = serviceMsdFolderPath.indexOf(findableServiceRelativePath);
      // The folder prefix before the relative path is the base; after normalization the derived
      // folder must still lie beneath it, so a serviceName such as "..\..\x" that climbs above it
      // is rejected. The check is skipped when the relative path is not found.
      if (relativePathIndex >= 0 && !isInsideFolder(serviceMsdFolderPath.substring(0, relativePathIndex), otherMsdFolderPath)) {
        throw context.getUncheckedException(null, ELogCode.ERROR_MXD, "the derived path to the service msdFolder (%s) lies outside the services folder (service: %s)", otherMsdFolderPath, serviceName);
      }
      File f = new File(otherMsdFolderPath);
      if (f.exists() && f.isDirectory()) {
        // listFiles returns null on an I/O error; otherwise the first name ending in msd wins, in
        // whatever order the file system lists them.
        File[] listFiles = f.listFiles();
        if (listFiles != null) {
          for (File entry : listFiles) {
            if (entry.getName().endsWith("msd")) {
              return entry.getAbsolutePath();
            }
          }
        }
        throw context.getUncheckedException(null, ELogCode.ERROR_MXD, "the assumed path to the service msdFolder (%s) does not contain a msd file", otherMsdFolderPath);
      } else {
        /*
         * check whether the service is ArcGIS Pro based
         */
        String proDirectoryPath = otherMsdFolderPath.replace("v101", "p20");
        // The same folder with "v101" replaced by "p20" is probed only to choose a more precise
        // error message; both branches throw.
        f = new File(proDirectoryPath);
        if (f.exists() && f.isDirectory()) {
          throw context.getUncheckedException(null, ELogCode.ERROR_MXD,
                  "the service appears to be an ArcGIS Pro based service, therefore the service structure can not be parsed from mxd.", otherMsdFolderPath
          );
        } else {
          throw context.getUncheckedException(null, ELogCode.ERROR_MXD, "the assumed path to the service msdFolder (%s) does not exist or does not point a directory", otherMsdFolderPath);
        }
      }
    } catch (Exception e) {
      // The exception is rethrown after being recorded; when called from getOtherServiceWrapper,
      // its catch overwrites this entry with the outer error.
      RuntimeException errorExc = context.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to get the msd file for another service's mxd");
      Type_Error error = TrackingUtil.getJSONError(errorExc);
      initErrors.put(serviceName, error);
      throw errorExc;
    }
  }

  /**
   * Path.startsWith compares whole name elements, so "D:\svc2" does not count as inside "D:\svc".
   */
  private static boolean isInsideFolder(String baseFolderPath, String path) {
    Path base = new File(baseFolderPath).toPath().toAbsolutePath().normalize();
    Path candidate = new File(path).toPath().toAbsolutePath().normalize();
    return candidate.startsWith(base);
  }

  /**
   * Each successful lookup increments the wrapper's access count and clears any earlier init error
   * for serviceName; each failure records one.
   */
  public static MapWrapper getOtherServiceWrapper(ISoeContext context, String serviceName, String mapName) {
    try {
      String msdPath = findMsdPath(context, serviceName);
      if (msdPath == null) {
        throw context.getUncheckedException(null, ELogCode.ERROR_MXD, "failed to resolve msd file (service: %s)", serviceName);
      }
      MapWrapper wrapper = getOrCreateWrapper(context, mapName, msdPath);
      wrapper.recordAccess();
      if (initErrors.containsKey(serviceName)) {
        initErrors.remove(serviceName);
      }
      return wrapper;
    } catch (Exception e) {
      RuntimeException errorExc = context.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to get a wrapper for another service's mxd");
      Type_Error error = TrackingUtil.getJSONError(errorExc);
      initErrors.put(serviceName, error);
      throw errorExc;
    }
  }

  /**
   * Uses the server's default map name and its own msd; failures here are thrown but not recorded
   * in initErrors.
   */
  public static MapWrapper getOwnWrapper(ISoeContext context) {
    try {
      IServerObject serverObject = (IServerObject) context.getServerObject();
      IMapServer server = (IMapServer) serverObject;
      MapWrapper wrapper = getOrCreateWrapper(context, server.getDefaultMapName(), getOwnMsdPath(context));
      wrapper.recordAccess();
      return wrapper;
    } catch (Exception e) {
      throw context.getUncheckedException(e, ELogCode.ERROR_MXD, "failed to get a wrapper for the service's own mxd");
    }
  }


}
