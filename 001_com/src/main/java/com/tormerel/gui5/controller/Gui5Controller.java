/*
 * Turns one GUI5 HTTP request into a query/response pair plus the path of the view that renders
 * it. processRequest copies every request parameter into a query bean and checks that the request
 * names an active subsession. The gui_m parameter then picks a Gui5Page, whose QrProcessor
 * prepares and executes the query against the named beans it depends on. Any exception inside the
 * main try block becomes an error bean paired with the original query and routed to an error page.
 * The pair and both view paths are handed to ViewFactory.
 */
package com.tormerel.gui5.controller;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Error;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Metainfo;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Property;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.BaseController;
import com.tormerel.core.modelandview.ViewFactory;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.subsession.InvalidSubsessionException;
import com.tormerel.core.sessionmanagement.subsession.SubsessionIds;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.QrPair;
import com.tormerel.gui5.WebOfficeContext;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeans;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Gui5Controller extends BaseController {

  
  public static final String GUI5_LOG_PREFIX = "comm_gui5";

  
  private static final PARAM MVC_PARAM = PARAM.gui_m;

  
  private static final PARAM VIEW_PARAM = PARAM.gui_v;

  
  private static final PARAM SESSION_PARAM = PARAM.synergis_session;

  
  /**
   * Sets a fresh WebOfficeContext on AGui5Bean first, so every bean built during this request sees
   * it.
   */
  @Override
  public ViewResult processRequest(IHttpRequestWrapper httpRequest, HttpResponseOperations httpresponse) {
    //init gui5 context
    AGui5Bean.setGui5Context(new WebOfficeContext());

    //
    //create qr from request
    //
    Type_Gui5_Qr qr = createQrFromRequest(httpRequest);
    // Every path that leaves the try/catch assigns para, either from the processor or from the
    // error branch, so the debug logging below can read it without a null check.
    QrPair para = null;
    // Computed inside the try, because the FlexJS check reads the servlet request, and passed to
    // the view factory on success as well.
    String errorView = null;
    String view = null;
    try {
      //find view for error
      if (HttpClientUtil.isFlexJs(httpRequest.getServletRequest())) {
        errorView = Gui5Page.ERROR_FLEXJS.getPath();
      } else {
        errorView = Gui5Page.ERROR.getPath();
      }

      //
      //setup request
      //

      //get session
      SessionRegistry activeSessions = HttpClientUtil.createOrGetWebsession(httpRequest, httpresponse);
      if (activeSessions.isEnabled()) {
        throw ThrowableUtil.create("no synergis-sessions in http-session. "
                + "this can be caused by an expired http-session or invalid (direct) gui access, "
                + "gui access must be made within a valid session context", null);
      }

      //get subsession id
      String sessionParam = httpRequest.getParameterValue(SESSION_PARAM);
      if (sessionParam == null) {
        throw ThrowableUtil.create("failed to get param \"" + SESSION_PARAM.name() + "\" from request, "
                + "please provide a valid synergis_session value with every gui request", null);
      }

      //resolve subsession id
      SessionContext sessionId = SubsessionIds.fromIdentifier(sessionParam);

      //session with given id does not exist (no active session -> no access)
      Session subsession = activeSessions.get(sessionId);
      if (subsession == null) {
        throw InvalidSubsessionException.create(sessionId);
      }

      //set params to session
      Websessions.withContext(httpRequest, subsession.getContext(), true);

      // Prozess QR

      Gui5Page gui5MVC = resolveMvc(qr);

      QrProcessor qrHandler = gui5MVC.createHandler();
      para = processHandler(gui5MVC, qr, qrHandler);
      view = resolveView(qr, gui5MVC);

      // POST VALIDATION
      if (para == null) {
        throw ThrowableUtil.create("no gui5QR available due to unknown reasons (gui5MVC: " + gui5MVC + ", gui5Handler: " + qrHandler + ")",
                null);
      }

      // A page that yields no view path falls back to plain JSON output; the final path must then
      // exist under the root directory, or the request ends on the error view.
      if (view == null) {
        view = Gui5Page.JSONOUT.getPath();
      }

      if (!FileUtil.existsIn(FileUtil.BaseDirectory.ROOT, view)) {
        throw ThrowableUtil.create("the view (viewPath: " + view + ") specified does not exist", null);
      }

    } catch (Exception exc) {

      // setup error response
      Type_Gui5_Qr errorQr = new Type_Gui5_Qr();
      Type_Gui5_Error errorDetails = new Type_Gui5_Error();
      errorDetails.setMessage(exc.getMessage());
      errorQr.setError(errorDetails);

      para = new QrPair(qr, errorQr);
      view = errorView;

      ThrowableUtil.logWarning(Logs.GUI, "failed to process GUI5 request", exc);
    }

    // The log entry contains three JSON dumps (raw request, prepared query, response), and a
    // failure while building it is only logged, so it cannot change the response.
    if (Logs.CLIENT.isDebugEnabled()) {
      try {
        Type_Gui5_Qr qBean = para.getLeftQr();
        Type_Gui5_Qr rBean = para.getRightQr();

        StringBuilder msg = new StringBuilder();
        msg.append(GUI5_LOG_PREFIX);
        msg.append(FileUtil.LINE_SEPARATOR).append("----raw").append(FileUtil.LINE_SEPARATOR).append(qr.toJSON());
        msg.append(FileUtil.LINE_SEPARATOR).append("----q(uery)").append(FileUtil.LINE_SEPARATOR);
        if (qBean != null) {
          msg.append(qBean.toJSON());
        } else {
          msg.append("qBean is null");
        }
        msg.append(FileUtil.LINE_SEPARATOR).append("----r(esponse)").append(FileUtil.LINE_SEPARATOR);
        if (rBean != null) {
          msg.append(rBean.toJSON());
        } else {
          msg.append("rBean is null");
        }

        Logs.CLIENT.debug(msg.toString());
      } catch (Throwable t) {
        ThrowableUtil.logWarning(Logs.CLIENT, "failed to write comm_gui5 log message", t);
      }
    }

    return ViewFactory.forGui5(para, view, errorView);
  }

  
  /**
   * Returns gui_v when it is set and the page's isEnabled() is true, otherwise the page's own
   * path. For example, gui_v=custom.jsp on a page whose isEnabled() is false logs a warning and
   * returns that page's path instead.
   */
  private static String resolveView(Type_Gui5_Qr qr, Gui5Page gui5MVC) {
    //get view param
    String viewPath = qr.getPropertyValueByName(VIEW_PARAM.name(), false);
    if (!Objects.isVoid(viewPath)) {
      //gui param "gui_v" overrides default view path if allowed
      if (gui5MVC.isEnabled()) {
        return viewPath;
      } else {
        ThrowableUtil.logWarning(Logs.CLIENT, "ignoring \"" + VIEW_PARAM.name() + "\" parameter"
                + " (value: " + viewPath + ") since the MVC specified through \"" + MVC_PARAM.name() + "\" "
                + "(gui5MVC: " + gui5MVC + ") does not allow overriding it's default view", null);
      }
    }

    return gui5MVC.getPath();
  }

  
  /**
   * Matches gui_m to a Gui5Page by name, ignoring case. A missing or void value, or one that
   * matches no constant, is rethrown with the parameter and value in the message.
   */
  private static Gui5Page resolveMvc(Type_Gui5_Qr qr) {
    //get mvc param
    String mvcParam = qr.getPropertyValueByName(MVC_PARAM.name(), false);
    if (!Objects.isVoid(mvcParam)) {
      //get gui5MVC
      try {
        return Gui5Page.fromNameIgnoreCase(mvcParam);
      } catch (Throwable thr) {
        throw ThrowableUtil.create("failed to match param \"" + MVC_PARAM.name() + "\""
                + " (value: " + mvcParam + ") to a valid EGui5MvcMap constant value", thr);
      }
    } else {
      throw ThrowableUtil.create("failed to get param \"" + MVC_PARAM.name() + "\" from request, "
              + "please provide a valid constant value as defined in EGui5MvcMap", null);
    }
  }

  
  /**
   * Called before the try block, so a failure here is not turned into the error view. A
   * multi-valued parameter gives one property per value, so a=1&a=2 becomes two properties both
   * named "a". The map is used raw and cast, because servlet parameter maps hold String keys and
   * String[] values.
   */
  private static Type_Gui5_Qr createQrFromRequest(IHttpRequestWrapper httpRequest) {
    //Fill Request to Property Array - Param are only strings
    Type_Gui5_Qr qr = new Type_Gui5_Qr();

    Map queryMap = httpRequest.getServletRequest().getParameterMap();
    for (Iterator iter = queryMap.keySet().iterator(); iter.hasNext();) {
      String key = (String) iter.next();
      String[] values = (String[]) queryMap.get(key);
      for (int i = 0; i < values.length; i++) {
        Type_Gui5_Property prop = new Type_Gui5_Property();
        prop.setName(key);
        prop.setValue(values[i]);
        qr.getProperties().add(prop);
      }
    }
    return qr;
  }

  
  /**
   * Copies only the product-level value of the session's project into the meta info.
   */
  private static Type_Gui5_Metainfo createMetainfo(ProjectSession session) {
    final Type_Gui5_Metainfo result = new Type_Gui5_Metainfo();
    result.setProduct_Level(session.getProject().getProductLevels().value());
    return result;
  }

  
  /**
   * Bean collection, prepare and execute must run in that order: the processor lists the named
   * beans it depends on, those beans are fetched for the current project session and passed to
   * both stages. Meta info is attached only to a non-null result, and any Throwable is wrapped, so
   * the caller sees a single exception type.
   */
  private static <Q extends Type_Gui5_Qr, R extends Type_Gui5_Qr> QrPair processHandler(Gui5Page gui5MVC, Type_Gui5_Qr qr, QrProcessor<Q, R> qrProcessor) {
    try {
      ProjectSession session = ProjectSession.getCurrent();
      // get beans
      List<Type_Gui5_Named_Bean> beanColl = NamedBeans.collectBeans(session, qrProcessor.getDependencies(qr), qr);

      // prepare qr
      Q gQ = qrProcessor.prepare(gui5MVC, qr, beanColl);

      // execute qr
      Type_Gui5_Qr gR = qrProcessor.execute(gui5MVC, gQ, beanColl);

      //add metainfo to result
      if (gR != null) {
        gR.setMeta_Info(createMetainfo(session));
      }

      return new QrPair(gQ, gR);

    } catch (Throwable thrw) {
      throw ThrowableUtil.create("failed to process GUI5 request", thrw);
    }
  }
}
