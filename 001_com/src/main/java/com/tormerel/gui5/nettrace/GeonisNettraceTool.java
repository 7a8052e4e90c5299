/*
 * Answers a GUI query for the GEONIS network trace tool in two steps: prepare builds an empty
 * trace request, and execute casts the incoming query to that request type and runs the trace
 * check. The only dependency declared is the GEONIS network definitions named bean. At run time it
 * looks up a trace service for the current project session. If none is found, the user gets a
 * missing-service message, a warning is logged, and the result carries no named beans; otherwise
 * the supplied beans are copied into the result.
 */
package com.tormerel.gui5.nettrace;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolgeonis_Nettrace;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolgeonis_Nettrace;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.MultiLogger;
import com.tormerel.functions.impl.nettrace.geonis.NetTraceServiceLocator;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * net trace of GEONIS network definitions
 */
public class GeonisNettraceTool implements QrProcessor {

  @Override
  public Set<NamedBeanId> getDependencies(Type_Gui5_Qr syncrequest) {
    // A new set is built on each call, so a caller can change it without affecting later calls.
    Set<NamedBeanId> dependencies = new HashSet<>();
    dependencies.add(NamedBeanId.GEONIS_NETWORK_DEFINITIONS);
    return dependencies;
  }

  /**
   *
   * @param session contains the entire context
   * @param request parameters simple
   * @return a simple json request
   */
  public Type_Gui5_Get_Toolgeonis_Nettrace buildNettrace(Gui5Page session, Type_Gui5_Qr request, List<Type_Gui5_Named_Bean> beans) {
    // The request is returned with no fields set; neither the query nor the beans are read here.
    Type_Gui5_Get_Toolgeonis_Nettrace parameters = new Type_Gui5_Get_Toolgeonis_Nettrace();
    
    return parameters;
  }

  public Type_Gui5_Toolgeonis_Nettrace runNettrace(Gui5Page session, Type_Gui5_Get_Toolgeonis_Nettrace request, List<Type_Gui5_Named_Bean> beans) {
    Type_Gui5_Toolgeonis_Nettrace result = new Type_Gui5_Toolgeonis_Nettrace();
    // The lookup runs once and its result drives both branches, so a result either carries the
    // warning or carries the beans, never both.
    boolean missing = isServiceMissing();
    if (missing) {
      StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.MISSING_GEONIS_TRACE_SERVICE);
      ThrowableUtil.logWarning(new MultiLogger(Logs.FUNCTIONS_NETTRACE, Logs.CONFIG), "no GEONIS net trace service configured", null);
    }
    if (!missing) {
      result.getNamed_Beans().addAll(beans);
    }
    return result;
  }

  private static boolean isServiceMissing() {
    boolean missing = false;
    ProjectSession session = ProjectSession.getCurrent();
    // The service found is not kept; only whether the Optional holds a value matters.
    Optional<?> optional = NetTraceServiceLocator.findNetTraceService(session);
    if (!optional.isPresent()) {
      missing = true;
    }
    return missing;
  }

  @Override
  public Type_Gui5_Qr execute(Gui5Page session, Type_Gui5_Qr syncrequest, List beans) {
    // The query must be the request type built by prepare, or the cast throws ClassCastException.
    return runNettrace(session, (Type_Gui5_Get_Toolgeonis_Nettrace) syncrequest, beans);
  }

  @Override
  public Type_Gui5_Qr prepare(Gui5Page session, Type_Gui5_Qr syncrequest, List beans) {
    return buildNettrace(session, syncrequest, beans);
  }
}
