/*
 * Static helpers for the full-text search. They choose which field types may be indexed or
 * searched, depending on a global setting, and they fetch statistics and feature counts from a
 * subindex's layer. They also decide whether a user query container has global or thematic search
 * enabled, and build, encode and decode subindex names. Further helpers inspect client result
 * parameters for a subindex id and subaction, look up queries the current session user may access,
 * and remove the search query containers from the subsession. The type sets are built once in the
 * static block, and only copies of them leave the class.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.THEMATIC_FTS_Config;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.EConcreteType;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.fts.admin.FtsSubindex;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FtsUtil {

  /**
   * Character set passed to URLEncoder and URLDecoder for subindex names.
   */
  public static final String encoding = "UTF-8";
  /**
   * Joins the map service identifier and the layer config id in getSubindexIdentifier, so "ms1"
   * and "7" give "ms1//7".
   */
  public static final String idSeparator = "//";
  
  private FtsUtil() {};
  
  /**
   * Index types used when all field types are supported; LinkedHashSet keeps the declaration order
   * for iteration.
   */
  private static final Set<EConcreteType> indexableTypesFull;
  /**
   * Holds the same nine types as indexableTypesFull, but getSearchableTypes returns it instead.
   */
  private static final Set<EConcreteType> indexableTypesAlt;
  /**
   * Index types used in restricted mode, which are integers, small integers and strings only.
   */
  private static final Set<EConcreteType> basicTypes;
  /**
   * Searchable types in restricted mode; compared with the full set, it lacks SINGLE and DATE.
   */
  private static final Set<EConcreteType> thematicTypes;
  
  static {
    indexableTypesFull = new LinkedHashSet<>(Arrays.asList(new EConcreteType[] {
        EConcreteType.GLOBALID, 
        EConcreteType.GUID,    
        EConcreteType.OID,
        
        EConcreteType.SINGLE, 
        EConcreteType.DOUBLE, 
        EConcreteType.DATE, 
        
        EConcreteType.INTEGER, 
        EConcreteType.SMALL_INTEGER, 
        
        EConcreteType.STRING
        }));
    
    indexableTypesAlt = new LinkedHashSet<>(Arrays.asList(new EConcreteType[] {
        EConcreteType.GLOBALID, 
        EConcreteType.GUID,    
        EConcreteType.OID,
        
        EConcreteType.SINGLE, 
        EConcreteType.DOUBLE, 
        EConcreteType.DATE, 
        
        EConcreteType.INTEGER, 
        EConcreteType.SMALL_INTEGER, 
        
        EConcreteType.STRING
        }));
    
    basicTypes = new LinkedHashSet<>(Arrays.asList(new EConcreteType[] {
        EConcreteType.INTEGER, 
        EConcreteType.SMALL_INTEGER, 
        EConcreteType.STRING
        }));
    
    thematicTypes = new LinkedHashSet<>(Arrays.asList(new EConcreteType[] {
        EConcreteType.GLOBALID, 
        EConcreteType.GUID,    
        EConcreteType.OID,
        
        EConcreteType.DOUBLE, 
        
        EConcreteType.INTEGER, 
        EConcreteType.SMALL_INTEGER, 
        
        EConcreteType.STRING
        }));
  }
  
  /**
   * Returns a fresh copy, so callers may change the set without touching the shared static one.
   */
  public static final Set<EConcreteType> getIndexableTypes() {
	  if (FtsSettings.isSupportAllFieldTypes())
		  return new LinkedHashSet<>(indexableTypesFull);
	  else 
		  return new LinkedHashSet<>(basicTypes);
  }
  
  /**
   * In restricted mode this still allows GLOBALID, GUID, OID and DOUBLE, so such a field can be
   * searchable without being indexable.
   */
  public static final Set<EConcreteType> getSearchableTypes() {
	  if (FtsSettings.isSupportAllFieldTypes())
		  return new LinkedHashSet<>(indexableTypesAlt);
	  else 
		  return new LinkedHashSet<>(thematicTypes);
  }
  
  /**
   * Asks the subindex's FTS layer for statistics on its table layer. An UncheckedException is
   * logged as an FTS warning and rethrown, so null comes back only if the layer itself returns
   * null.
   */
  public static Map<Enum_Statistic_Function, Long> getLayerStatistics(FtsSubindex subindexName) {
    Map<Enum_Statistic_Function, Long> returnValue = null;
    try {
      returnValue = subindexName.getFtsLayer().getStatistics(subindexName.getTableLayer());
    } catch (UncheckedException e) {
      ThrowableUtil.create("Error while querying statistics on the a layer for the full-text search subindex.", e, LOG_ERROR_CODE.FTS_WARNING).log();
      throw e;
    }
    return returnValue;
  }

  /**
   * Same pattern as getLayerStatistics: an UncheckedException from the count is logged and
   * rethrown, not turned into zero.
   */
  public static int countPresentFeatures(FtsSubindex subindexName) {
    int count = 0;
    try {
      count = subindexName.getFtsLayer().countFeatures(subindexName.getTableLayer());
    } catch (UncheckedException e) {
      ThrowableUtil.create("Error while counting the present features on a layer for the full-text search subindex.", e, LOG_ERROR_CODE.FTS_WARNING).log();
      throw e;
    }
    return count;
  }

  /**
   * Returns false for anything that is not an AUserLayer, and for a container without a user query
   * or with a disabled query config, before the scope is looked at.
   */
  public static boolean isFtsActive(UserQueryContainer aLayer, FtsScope ftsType) {
    if (!(aLayer instanceof AUserLayer)) {
      return false;
    }
    if (aLayer.getUserQuery() != null && !aLayer.getQueryConfig().isDisabled()) {

      boolean activeFts = aLayer.getQueryConfig().isEnable_Fts();
      boolean activeThematicFts = hasThematicFts(aLayer);
      boolean active = false;

      // GLOBAL checks the query's own Enable_Fts flag, THEMATIC checks for an enabled thematic
      // config, and ANY accepts either one. A null scope fails in this switch with a
      // NullPointerException.
      switch (ftsType) {
        case ANY:
          active = activeThematicFts || activeFts;
          break;
        case GLOBAL:
          active = activeFts;
          break;
        case THEMATIC:
          active = activeThematicFts;
          break;
        default:
          throw UncheckedException.ni("invalid state, ftsType must not be '"+ftsType+"'");
      }
      return active;
    } else {
      return false;
    }
  }
  
  private static boolean hasThematicFts(UserQueryContainer aLayer) {
    boolean activeThematicFts = false;
    // Thematic search counts as active only when a thematic config exists and is not disabled.
    if(aLayer.getQueryConfig().getTHEMATIC_FTS() != null && !aLayer.getQueryConfig().getTHEMATIC_FTS().isDisabled()) {
      activeThematicFts = true;
    }
    return activeThematicFts;
  }
  
  
  /**
   * Builds the subindex name for a thematic search, or null if the config, its parent or the project is missing.
   * @param tls
   * @param project
   */
  public static String createThematicSubindexName(THEMATIC_FTS_Config tls, Project project) {
    String subIndexName = null;
    // Project identifier "P1" and parent ext call id "q7" give "P1_q7". The parent is cast to
    // QUERY_Config, so any other parent type throws ClassCastException.
    if(tls != null && tls.getParent() != null && project != null) {
      subIndexName = project.getIdentifier()+"_"+((QUERY_Config)tls.getParent()).getExtcallid();
    }
    return subIndexName;
  }
  
  public static String createQuerySubindexName(UserQuery uq, Project project) {
    String subIndexName = null;
    // Returns null when the query or the project is null; otherwise it joins the project
    // identifier and the query id with an underscore.
    if(uq != null && project != null) {
      subIndexName = project.getIdentifier()+"_"+uq.getQueryId();
    }
    return subIndexName;
  }
  
  /**
   * Builds the subindex identifier of a feature layer from its map service identifier and its config id.
   * Other layer types are not supported.
   * 
   * @param layer
   */
  public static String getSubindexIdentifier(ApplicationLayer layer) {
    // The empty initial value is never returned, because a null or non-feature layer throws
    // instead.
    String subindexIdentifier = "";
    if (layer instanceof FeatureLayerRest) {
      FeatureLayerRest feaLayer = (FeatureLayerRest) layer;
      String projectId = ((FeatureLayerRest)layer).getMapService().getIdentifier();
      String statIdentifier = feaLayer.getConfigID();
      subindexIdentifier = projectId+idSeparator+statIdentifier;
    } else {
      throw UncheckedException.ni();
    }
    return subindexIdentifier;
  }
  
  /**
   * URLEncoder turns spaces into '+' and other reserved characters into %XX, then encoded slashes
   * and pipes are turned back into '/' and '|'. So "a/b c" becomes "a/b+c", and null input gives
   * null.
   */
  public static String encodeSubindexName(String subindexName) {
    String result = null;
    if(subindexName != null) {
      try {
        result = URLEncoder.encode(subindexName,encoding);
      } catch (UnsupportedEncodingException e) {
        // The Java platform must support UTF-8, so this branch is treated as impossible after the
        // error is handled.
        ErrorHandler2.handleThrowable(e);
        throw UncheckedException.thisShouldNeverHappen("The given encoding "+ encoding + " is not supported on this system. " +
            "Therefore, the subindexName cannot be encoded." +
            "Error: "+e.getMessage());
      }
      result = result.replaceAll("%2F", "/");
      result = result.replaceAll("%7C", "|");
    }
    return result;
  }
  
  /**
   * URLDecoder turns '+' back into a space and %XX into characters and leaves '/' and '|' as they
   * are, so it reverses encodeSubindexName; null gives null.
   */
  public static String decodeSubindexName(String subindexName) {
    String result = null;
    if(subindexName != null) {
      try {
        result = URLDecoder.decode(subindexName,encoding);
      } catch (UnsupportedEncodingException e) {
        ErrorHandler2.handleThrowable(e);
        throw UncheckedException.thisShouldNeverHappen("The given encoding "+ encoding + " is not supported on this system. " +
            "Therefore, the subindexName cannot be decoded." +
            "Error: "+e.getMessage());
      }
    }
    return result;
  }
  

  private static boolean hasSubindexId(GET_RESULTS_Client params) {
    // The literal string "false" is treated like a missing subindex id, and so is a void value.
    return !"false".equals(params.getSubindex_Id()) && !Objects.isVoid(params.getSubindex_Id());
  }
  
  public static boolean hasSubaction(GET_RESULTS_Client params) {
    // This and hasSubindexWithoutAction both need a subindex id and differ only in whether a
    // subaction is set, so at most one of them is true.
    return hasSubindexId(params) && params.getSubaction() != null;
  }
  

  public static boolean hasSubindexWithoutAction(GET_RESULTS_Client params) {
    return hasSubindexId(params) && params.getSubaction() == null;
  }
  
  /**
   * Returns a query with the given configId or null if no match is found.
   * @param configId
   * @return The query if it was found, otherwise null
   */
  public static UserQuery findAllowedQuery(String configId) {
    User sessionUserResolver = SessionUserResolver.getCurrentUserOrThrow();

    EAuthorizableAction action = EAuthorizableAction.ANY;

    @SuppressWarnings("unchecked")

    List<UserQuery> queries = sessionUserResolver.getAllowed(UserQuery.class, action);

    // Scans the queries the user is allowed for any action and returns the first whose query id
    // equals configId. configId must not be null when the list has entries, since equals is called
    // on it.
    if (!Objects.isVoid(queries)) {
      for(UserQuery uq : queries) {
        if(configId.equals(uq.getQueryId())) {
          return uq;
        }
      }
    }
    return null;
  }
  
  /**
   * Returns for the queries, if the results are to be shown detailed
   * in a list or as bulk list.
   * 
   * @param configId
   * @return true if the results are to be shown detailed or if no query was found, otherwise false
   */
  public static boolean isDetailedResultQuery(String configId) {
    UserQuery query = findAllowedQuery(configId);
    // A query that is not found is logged and treated as detailed.
    if (query == null) {
      Logs.FTS_QUERY.warn("No query with the name '"+configId+"' could be found. " +
          "The thematic full-text search will not work.");
      return true;
    } else {
      return query.getQueryConfig().getTHEMATIC_FTS().isShow_Detailed_Result();
    }
  }

  /**
   * Removes the full-text search query containers from the subsession.
   */
  public static void clearQueryContainers() {
    Subsessions.removeAttribute(SessionAttribute.ID.FTS_QUERY_CONTAINERS);
  }
}
