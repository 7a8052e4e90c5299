/*
 * Works out one status record per full-text subindex by combining three sources: the subindex
 * manager's worker and queue state, the per-subindex object counts in Solr, and the FTS admin log.
 * The constructor loads the Solr counts and the log first, because buildStatusMap and every status
 * check read them. It then classifies every known name in parallel and logs the resulting table. A
 * subindex that is otherwise idle is compared field by field against the current layer and
 * FtsSettings. If nothing differs, it is also checked against live feature counts and object-id
 * ranges. Callers then read single records with getStatus or export all of them with toDataClient.
 */
package com.tormerel.functions.impl.fts.admin;

import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.base.exception.TokenRequiredException;
import com.tormerel.functions.impl.fts.FtsUtil;
import com.tormerel.functions.impl.fts.admin.log.FtsAdmin_Overview_FTS;
import com.tormerel.functions.impl.fts.admin.log.Subindex_FTS;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.impl.fts.solr.SolrOperations;
import com.tormerel.gui.results.DataClientFactory;
import com.tormerel.util.TrackingUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <b>Auxiliary Object to check the Status of Subindexes.</b>
 * Checks against content of solr and the admin log for FTS.
 */
public class FtsSubindexStatus {
  
  /**
   * Shared singleton, read both here and through static calls to SubindexManager.getInstance().
   */
  private SubindexManager indexManager = SubindexManager.getInstance();
  
  /**
   * Maps subindex name to the number of objects Solr holds for it. It is filled once in the
   * constructor, before the status map is built.
   */
  private Map<String, Long> indexedObjectCounts = null;
  private FtsAdmin_Overview_FTS overview = null;
  /**
   * Built once in the constructor, so getStatus returns null for any name outside
   * getSubindexNames.
   */
  private Map<String, SubindexRecord> statuses;
  
  /**
   * Together with the 10-second base in isRecentlyCreated, this makes a 15,000 ms window: 1.5 * 10
   * * 1000.
   */
  private static final double DELAY_FACTOR = 1.5;
  private static final String LINE_BREAK = "<br />";
  
  /**
   * Trace-level log shared by the constructor steps and by logMessage. logMessage also runs from
   * the parallel status workers.
   */
  private TimedAction log = new TimedAction("FTS Admin: Detailed Subindex status information", Logs.FTS_INDEX);
  private String baseUrl;

  
  
  public FtsSubindexStatus() {
    this("[WEB_OFFICE_URL]/synadmin");
  }
  
  /**
   * The order of these steps matters. createStatus and buildStatus read indexedObjectCounts and
   * overview, and logStatusTable reads statuses.
   */
  public FtsSubindexStatus(String aBaseUrl) {
    this.log.setTraceLevel();
    this.baseUrl = aBaseUrl;
    indexManager.logSubindexParts(this.log);
    this.indexedObjectCounts = com.tormerel.functions.impl.fts.solr.SolrOperations.fetchSubindexStatistics(log);
    this.overview = FtsAdminLog.readLog(log);
    this.statuses = buildStatusMap();
    logStatusTable();
  }
  
  /**
   * Unites the names the manager configures with the names Solr has data for. An index that exists
   * only in Solr therefore still shows up, and it is later classed as UNNEEDED.
   */
  public List<String> getSubindexNames() {
    Set<String> allNames = new HashSet<String>();
    allNames.addAll(SubindexManager.getInstance().getSubindexNames());
    allNames.addAll(indexedObjectCounts.keySet());
    // This is an internal entry in the Solr statistics, not a subindex, so it is excluded from the
    // status table.
    allNames.remove("FTS-INDEX_ping_signal");
    List<String> names = new ArrayList<>(allNames);
    Collections.sort(names);
    return names;
  }
  
  /**
   * Finds the subindex for the given serviceName; falls back to a fake layer
   * if the manager does not know it.
   * @param serviceName
   * @return the FtsSubindex for the given serviceName
   */
  public static FtsSubindex findLayer(String serviceName) {
    FtsSubindex result = SubindexManager.getInstance().getSubindex(serviceName);
    if (result == null) {
      result = FtsSubindex.forFakeLayer(serviceName);
    }
    return result;
  }
  public SubindexRecord getStatus(String serviceName) {
    return statuses.get(serviceName);
  }
  /**
   * States are tested in a fixed priority order, and the first match wins. Live worker activity
   * (uncommitted, indexing, aborting, queued) comes first. A logged error, an unknown name and a
   * missing history follow. Only an idle, configured subindex with history reaches the costly
   * out-of-date comparison.
   */
  private SubindexRecord createStatus(FtsSubindex layer) {
    String serviceName = layer.getSubindexName();
    SubindexStatus state = null;
    
    boolean isUncommitted = indexManager.isUncommitted(serviceName);
    boolean isCreating = indexManager.isIndexing(serviceName);
    boolean isAborting = indexManager.isWorkerAborting(serviceName);
    boolean isScheduled = indexManager.isQueued(serviceName);
    boolean hasError = hasError(serviceName);
    boolean isKnown = isKnown(serviceName);
    boolean hasHistory = hasIndex(serviceName);
    
    String message = "";
    if (isUncommitted) {
      state = SubindexStatus.PENDING_COMMIT;
    } else if (isCreating) {
      state = SubindexStatus.CREATING;
    } else if (isAborting) {
      state = SubindexStatus.ABORTING;
    } else if (isScheduled) {
        state = SubindexStatus.SCHEDULED;
    } else if (hasError) {
      state = SubindexStatus.FAILED;
    } else if (!isKnown) {
      state = SubindexStatus.UNNEEDED;
    } else if (!hasHistory) {
      state = SubindexStatus.MISSING;
    } else {
      // getOutOfDateReason may query the layer and Solr. Connection failures become NO_CONNECTION
      // records that carry the exception's id instead of propagating.
      try {
        message = getOutOfDateReason(serviceName);
        // A subindex finished within the recent window may still differ from the live data, so it
        // is reported as CREATING rather than OUT_OF_DATE.
        if (!Objects.isVoid(message) && isRecentlyCreated(serviceName)) {
          state = SubindexStatus.CREATING;
        } else if (!Objects.isVoid(message)) {
          state = SubindexStatus.OUT_OF_DATE;
        } else {
          state = SubindexStatus.CREATED;
        }
      } catch (TokenRequiredException tre) {
        ErrorHandler2.handleThrowable(tre);
        final Object [] pp = tre.getParameters();
        message = "Layer is currently not available because of error code " + pp[0] + ". " + pp[1]; 
        return new SubindexRecord(layer, SubindexStatus.NO_CONNECTION, message, tre.getId());
      } catch (UncheckedException ue) {
        ErrorHandler2.handleThrowable(ue);
        message = "Layer is currently not available. " + ue.getMessage(); 
        return new SubindexRecord(layer, SubindexStatus.NO_CONNECTION, message, ue.getId());
      }
    }
    
    return new SubindexRecord(layer, state, message);
    
  }
  
  
  /**
   * Parses the logged creation time in the default time zone. It returns true when that time is
   * under 15,000 ms ago. A time that is void or cannot be parsed counts as not recent.
   */
  private boolean isRecentlyCreated(String serviceName) {
    boolean recent = false;
    Subindex_FTS fts = findSubindex(serviceName);
    if (!Objects.isVoid(fts.getCreatedAt())) {
      try {
        SimpleDateFormat df = DateFormatter.createDateTimeFormat();
        df.setTimeZone(TimeZone.getDefault());
        Date created = df.parse(fts.getCreatedAt());
        if (System.currentTimeMillis() - created.getTime() < DELAY_FACTOR * 10 * 1000) {
          recent = true;
        }
      } catch (Exception ex) {
        // recent = false
        TrackingUtil.forgetException(ex);
      }
    }
    return recent;
  }

  /**
   * When the log has no entry, findSubindex returns an empty Subindex_FTS whose name is void, and
   * this yields the no-history message. Otherwise each logged setting that differs from the
   * current layer or FtsSettings adds one localized line, and lines are separated by "<br />".
   */
  private String getOutOfDateReason(String serviceName) {
    Subindex_FTS fts = findSubindex(serviceName);
    if (Objects.isVoid(fts.getName())) {
      String message = translate("FTS.MESSAGE.OUT_OF_DATE_NO_HISTORY");
      logMessage(message, serviceName);
      return message;
    }
    
    StringBuilder sb = new StringBuilder();
    
    if (fts.isMissedDeltaChanges()) {
      appendMessage(sb, serviceName, translate("FTS.MESSAGE.OUT_OF_DATE_DELTA_CHANGES"));
    }
    if (fts.isMissedExternalChanges()){
      appendMessage(sb, serviceName, translate("FTS.MESSAGE.OUT_OF_DATE_EXTERNAL_CHANGES"));
    }
    
    FtsSubindex layer = findLayer(serviceName);
    if (!layer.getMaxVersion().equals(fts.getWeighting())) {
      appendMessage(sb, serviceName, translate("FTS.MESSAGE.OUT_OF_DATE_WEIGHTING"));
    }
    if (!layer.getSearchFieldNames().equals(fts.getSearchFields())) {
      appendMessage(sb, serviceName, translate("FTS.MESSAGE.OUT_OF_DATE_SEARCHFIELDS"));
    }
    if (!layer.getResultFieldNames().equals(fts.getResultFields())) {
      appendMessage(sb, serviceName, translate("FTS.MESSAGE.OUT_OF_DATE_RESULTFIELDS"));
    }
    if (!layer.getFilterFieldNamesJoined().equals(fts.getFilterFields())) {
      appendMessage(sb, serviceName, translate("FTS.MESSAGE.OUT_OF_DATE_FILTERS"));
    }
    if (!layer.getFirstPartValue().equals(fts.getDefinitionQuery())) {
      appendMessage(sb, serviceName, translate("FTS.MESSAGE.OUT_OF_DATE_DEFINITION_QUERY")); 
    }
    if (!layer.getFirstPartLabel().equals(fts.getObjectnameConcatenator())) {
      appendMessage(sb, serviceName, translate("FTS.MESSAGE.OUT_OF_DATE_OBJECTNAME_CONCATENATOR"));
    }
    
    if (!String.valueOf(FtsSettings.getWordDelimiters()).equals(fts.getWordDelimiters())) {
      appendMessage(sb, serviceName, translate("FTS.MESSAGE.OUT_OF_DATE_WORD_DELIMITERS"));
    }
    if (!FtsSettings.getSynonymsString().equals(fts.getFtsSynonyms())) {
      appendMessage(sb, serviceName, translate("FTS.MESSAGE.OUT_OF_DATE_SYNONYMS")); 
    }
    
    if (!FtsSettings.getPhoneticLocaleNames().equals(fts.getPhoneticLocale())) {
      appendMessage(sb, serviceName, translate("FTS.MESSAGE.OUT_OF_DATE_LOCALE"));
    }
    if (!FtsSettings.getPhoneticAlignments().equals(fts.getPhoneticAlignment())) {
      appendMessage(sb, serviceName, translate("FTS.MESSAGE.OUT_OF_DATE_PHONETIC_ALIGNMENT"));
    }
    if (!FtsSettings.getDateFormat().equals(fts.getDateFormat())) {
      appendMessage(sb, serviceName, translate("FTS.MESSAGE.OUT_OF_DATE_DATE_FORMAT"));
    }
    
    
    // The feature-count check queries the layer, so it runs only when every configuration
    // comparison has passed.
    if (sb.length() == 0) {
      appendFeatureCountCheck(sb, layer);
    }
    
    // Returns null when no check appended a message.
    if (sb.length() == 0) {
      return null;
    }
    return sb.toString();
  }

  /**
   * The -1 defaults stand for values that were not obtained. If the statistics call fails, the
   * error is handled here and featureCount stays "-1", which skips the index check entirely.
   */
  private void appendFeatureCountCheck(StringBuilder sb, FtsSubindex layer) {
    long minOid = -1;
    long maxOid = -1;
    String featureCount = "-1";
    try {
      Map<Enum_Statistic_Function, Long> stats = FtsUtil.getLayerStatistics(layer);
      if (!Objects.isVoid(stats.get(Enum_Statistic_Function.MIN))) {
        minOid = stats.get(Enum_Statistic_Function.MIN);
      }
      if (!Objects.isVoid(stats.get(Enum_Statistic_Function.MAX))) {
        maxOid = stats.get(Enum_Statistic_Function.MAX);
      }
      if (!Objects.isVoid(stats.get(Enum_Statistic_Function.COUNT))) {
        featureCount = String.valueOf(stats.get(Enum_Statistic_Function.COUNT));
      }
    } catch(UncheckedException ue) {
      ErrorHandler2.handleThrowable(ue);
    }
    if (!"-1".equals(featureCount)) {
      String indexedCount = getIndexedCount(layer.getSubindexName());
      // A subindex with no Solr entry is treated as having zero indexed objects.
      if (Objects.isVoid(indexedCount)) {
        indexedCount = "0";
      }
      appendIndexCheck(sb, layer, minOid, maxOid, featureCount, indexedCount);
    }
  }

  /**
   * For example, with a layer count of "120" and an indexed count of "118", the present features
   * are recounted. If the recount returns 118, the counts match and the min/max id check runs. If
   * the indexed count is "0", no recount happens, so "120" versus "0" yields the feature-count
   * message.
   */
  private void appendIndexCheck(StringBuilder sb, FtsSubindex layer, long minOid, long maxOid, String featureCount, String indexedCount) {
    String freshCount = featureCount;
    if (!featureCount.equals(indexedCount)) {
      if (!"0".equals(indexedCount)) {
        freshCount = String.valueOf(FtsUtil.countPresentFeatures(layer));
      }
    }
    if (!freshCount.equals(indexedCount)) { 
      String message = Messages.getInstance().getSessionMessage("FTS.MESSAGE.OUT_OF_DATE_FEATURE_COUNT", featureCount, indexedCount);
      appendMessage(sb, layer.getSubindexName(), message);
    } else if (minOid > 0 && maxOid > 0){
      boolean hasObjectIdRange = false;
      try (TimedAction logIds = new TimedAction("Checking if min and max features of layer are indexed.", Logs.FTS_INDEX)) {
        logIds.setTraceLevel();
        hasObjectIdRange = SolrOperations.hasFeaturesInRange(logIds, layer, minOid, maxOid);
      }
      if (!hasObjectIdRange) {
        appendMessage(sb, layer.getSubindexName(), translate("FTS.MESSAGE.OUT_OF_DATE_MIN_MAX_OBJECTID"));
      }
    }
    
  }

  public boolean isKnown(String serviceName) {
    return null != indexManager.getSubindex(serviceName);
  }
  
  private String getProgressCount(String serviceName) {
    return indexManager.getWorkerStatus(serviceName);
  }
  private String getProgressTime(String serviceName) {
    return indexManager.getWorkerDetail(serviceName);
  }
  private String getIndexedCount(String serviceName) {
    String result = "";
    final Long count = indexedObjectCounts.get(serviceName);
    if (count != null) {
      result = String.valueOf(count);
    }
    return result;
  }
  /**
   * True when Solr has any count for the name, or when the log records exactly "0" indexed
   * objects. A subindex that was indexed but is empty therefore still has history.
   */
  public boolean hasIndex(String serviceName) {
    return null != indexedObjectCounts.get(serviceName) || "0".equals(findSubindex(serviceName).getIndexedObjects());
  }
  /**
   * Matching is case-insensitive. It never returns null: an empty Subindex_FTS stands in when the
   * log has no entry, so callers can read its fields unguarded.
   */
  public Subindex_FTS findSubindex(String serviceName) {
    Subindex_FTS fts = null;
    for (Subindex_FTS candidate: overview.getSubindices()) {
      if (String.valueOf(serviceName).equalsIgnoreCase(candidate.getName())) {
        fts = candidate;
        break;
      }
    }
    if (null == fts) {
      fts = new Subindex_FTS();
    }
    return fts;
  }
  private boolean hasError(String serviceName) {
    boolean result = false;
    if (!Objects.isVoid(findSubindex(serviceName).getErrorMessage())) {
      result = true;
    }
    return result;
  }

  private static String translate(String key) {
    return Messages.getInstance().getSessionMessage(key);
  }  
  
  /**
   * Each message is also written to the shared log along with the subindex name.
   */
  private void appendMessage(StringBuilder sb, String serviceName, String message) {
    if (sb.length() > 0) {
      sb.append(LINE_BREAK);
    }
    logMessage(message, serviceName);
    sb.append(message);
  }
  
  private void logMessage(String message, String sourceLayerName) {
    log.record(message + " (" + sourceLayerName + ")");
  }
  /**
   * Records are stored under a lock because parallel workers fill the map. Insertion order, and so
   * table and export order, follows completion order. That order need not match the sorted names.
   */
  private Map<String, SubindexRecord> buildStatusMap() {
    final Map<String, SubindexRecord> statusMap = new LinkedHashMap<>();
    // incrementAndGet makes the first jsxid 2. Ids are unique but are not tied to the sorted
    // position of the name.
    final AtomicInteger counter = new AtomicInteger(1);
    getSubindexNames().parallelStream().forEach(serviceName -> {
      SubindexRecord status = buildStatus(this,  serviceName, counter.incrementAndGet(), baseUrl);
      // the map is filled from parallel workers
      synchronized (statusMap) {
        statusMap.put(serviceName, status);
      }
    });
    return statusMap;
  }

  /**
   * Fills the display columns from the chosen state. For a pending commit, or a CREATING state
   * inside the recent window, the count comes from the log: with 50 logged objects it shows "(50
   * of 50)", and with a void value it shows "(0 of ?)". Active workers supply their own progress
   * text and duration.
   */
  private static SubindexRecord buildStatus(FtsSubindexStatus me,  String serviceName, int index, String baseUrl) {
    final FtsSubindex layer = FtsSubindexStatus.findLayer(serviceName);
    final Subindex_FTS fts = me.findSubindex(serviceName);
    final SubindexRecord result = me.createStatus(layer);
    result.setJsxid(String.valueOf(index));
    
    // Construct 'Create or Recreate' command
    result.setBatchCommand(buildRecreateUrl(serviceName, baseUrl));

    final String count;
    if (result.getState() == SubindexStatus.PENDING_COMMIT || (result.getState() == SubindexStatus.CREATING && me.isRecentlyCreated(serviceName))) {
      String featureCount = me.findSubindex(serviceName).getIndexedObjects();
      if (Objects.isVoid(featureCount)) {
        count = "(0 of ?)";
      } else {
        count = "(" + featureCount + " of " + featureCount + ")";
      }
    } else if (result.getState() == SubindexStatus.CREATING || result.getState() == SubindexStatus.ABORTING) {
      count = me.getProgressCount(serviceName);
    } else if (result.getState() == SubindexStatus.CREATED && Objects.isVoid(me.getIndexedCount(serviceName))){
      count = me.findSubindex(serviceName).getIndexedObjects();
    } else {
      count = me.getIndexedCount(serviceName);
    }

    result.setIndexedObjects(count);
    // During the recent window, the logged duration is shown in parentheses and no creation time
    // is shown.
    if (result.getState() == SubindexStatus.CREATING && me.isRecentlyCreated(serviceName)) {
      result.setCreatedAt(null);
      result.setCreateDuration("(" + fts.getCreateDuration() + ")");
    } else if (result.getState() == SubindexStatus.CREATING || result.getState() == SubindexStatus.ABORTING) {
      result.setCreatedAt(null);
      result.setCreateDuration(me.getProgressTime(serviceName));
    } else {
      result.setCreatedAt(fts.getCreatedAt());
      result.setCreateDuration(fts.getCreateDuration());
    }

    // Test for create-message:
    if (result.getState() == SubindexStatus.MISSING) {
      result.setErrorMessage(Messages.getInstance().getSessionMessage("FTS.MESSAGE.CREATE"));
    } else if (result.getState() == SubindexStatus.OUT_OF_DATE ) {
      String recreate = Messages.getInstance().getSessionMessage("FTS.MESSAGE.RECREATE");
      recreate = result.getRecordKey() + " " + recreate;
      result.setErrorMessage(recreate);
    } else if (result.getState() == SubindexStatus.NO_CONNECTION) {
      result.setErrorMessage(result.getRecordKey());
      result.setErrorId(result.getErrorId());
    } else if (result.getState() != SubindexStatus.SCHEDULED &&
               result.getState() != SubindexStatus.CREATING &&
               result.getState() != SubindexStatus.ABORTING &&
               null != fts.getErrorMessage()) {
      result.setErrorMessage(String.valueOf(fts.getErrorMessage()));
      result.setErrorId(String.valueOf(fts.getErrorId()));
      result.setErrorTime(String.valueOf(fts.getErrorTime()));
    }
    return result;
  }


  /**
   * Builds the batch command that asks the admin endpoint at baseUrl to recreate this subindex. It
   * is stored on each record.
   */
  private static String buildRecreateUrl(String serviceName, String baseUrl) {
    String result = baseUrl + "?client=adminbatch";
    result += "&action=recreate_fts_index";
    result += "&subindex=" + serviceName;
    result += String.format("&pass%s=[Synadmin Pass%s]", "word", "word");
    return result;
  }

  
  /**
   * Logs a header row, then one row per record in map order, then an end marker.
   */
  private void logStatusTable() {
    try (TimedAction logEntries = new TimedAction("Current status of all Full-text Search Subindices", Logs.FTS_INDEX)) {
      logEntries.toggleTab();
      logEntries.recordMasked(SubindexRecord.getColumnNames());
      for (SubindexRecord rec: statuses.values()) {
        logEntries.record(rec.getRowValues());
      }
      logEntries.toggleTab();
      logEntries.record("--- end of table");
    }
    
  }

  /**
   * Exports each record as one element, in map order.
   */
  public Data_Client toDataClient() {
    final Data_Client result = DataClientFactory.create();
    for (SubindexRecord srec: statuses.values()) {
      result.getAnies().add(srec.toElement());
    }
    return result;
  }

}
