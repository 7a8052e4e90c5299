/*
 * Map service client that runs a net trace. describeLayers builds a NettraceRunTask over this
 * service and the trace selection, executes it in the calling thread and returns the task's
 * results as layer features. The static reporter sets the missing-map-service code as the session
 * user message. It then records a note in the given timed action, or, when there is none, logs it
 * as a warning to the net trace and config logs.
 */
package com.tormerel.functions.impl.nettrace2;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.MultiLogger;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.nettrace.NettraceRunTask;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.response.LayerDescriber;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSelection;
import com.tormerel.functions.impl.nettrace.features.LayerFeature;

public class NetTraceService extends MapServiceRest implements LayerDescriber<LocalServiceType, TraceSelection> {

  public NetTraceService(final MapServiceEndpoint virtualMapService) {
    super(virtualMapService);
  }

  public static void reportMissingNetTraceService(final TimedAction logger) {
    // The user message is set first, whether or not a logger is given.
    StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.MISSING_MAP_SERVICE);
    final String msg = "no net trace service configured";
    if (logger == null) {
      ThrowableUtil.logWarning(new MultiLogger(Logs.FUNCTIONS_NETTRACE, Logs.CONFIG), msg, null);
    } else {
      logger.record(msg);
    }
  }

  @Override
  public Iterable<LayerFeature> describeLayers(final TraceSelection traceSelection) {
    final NettraceRunTask nettraceTask = new NettraceRunTask(this, traceSelection);
    // execute runs before getResults is read, so the returned features come from this run.
    nettraceTask.execute();
    return nettraceTask.getResults();
  }

}
