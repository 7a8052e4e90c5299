/*
 * Answers a GUI query for the net trace analyses tool. prepare returns an empty analyses request,
 * and execute casts the query to that type and returns a result holding the supplied named beans.
 * Only the net trace analyses named bean is declared as a dependency. The service check returns
 * false, so runNettrace always copies the beans, and the default client error message and config
 * warning are not issued.
 */
package com.tormerel.gui5.nettrace;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolnettrace;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolnettrace;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.MultiLogger;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NettraceAnalysesTool implements QrProcessor {

  @Override
  public Set<NamedBeanId> getDependencies(Type_Gui5_Qr syncrequest) {
    // A new set with the single analyses dependency is built on each call.
    Set<NamedBeanId> dependencies = new HashSet<>();
    dependencies.add(NamedBeanId.NETTRACE_ANALYSES);
    return dependencies;
  }

  /**
   *
   * @param session contains the entire context
   * @param request parameters simple
   * @return a simple json request
   */
  public Type_Gui5_Get_Toolnettrace buildNettrace(Gui5Page session, Type_Gui5_Qr request, List<Type_Gui5_Named_Bean> beans) {
    // The request is returned with no fields set; the query and beans are not read.
    Type_Gui5_Get_Toolnettrace parameters = new Type_Gui5_Get_Toolnettrace();
    
    return parameters;
  }

  public Type_Gui5_Toolnettrace runNettrace(Gui5Page session, Type_Gui5_Get_Toolnettrace request, List<Type_Gui5_Named_Bean> beans) {
    Type_Gui5_Toolnettrace result = new Type_Gui5_Toolnettrace();
    // When missing is true, the user gets the default client error code instead of a
    // trace-specific one, and the result is returned without beans.
    boolean missing = isServiceMissing();
    if (missing) {
      StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.DEFAULT);
      ThrowableUtil.logWarning(new MultiLogger(Logs.FUNCTIONS_NETTRACE, Logs.CONFIG), "no net trace analyses configured", null);
    }
    if (!missing) {
      result.getNamed_Beans().addAll(beans);
    }
    return result;
  }

  private static boolean isServiceMissing() {
    boolean missing = false;
    
    return missing;
  }

  @Override
  public Type_Gui5_Qr execute(Gui5Page session, Type_Gui5_Qr syncrequest, List beans) {
    // The query must be the request type built by prepare, or the cast throws ClassCastException.
    return runNettrace(session, (Type_Gui5_Get_Toolnettrace) syncrequest, beans);
  }

  @Override
  public Type_Gui5_Qr prepare(Gui5Page session, Type_Gui5_Qr syncrequest, List beans) {
    return buildNettrace(session, syncrequest, beans);
  }
}
