/*
 * Reports the time limits the client should allow for long-running server actions and for the web
 * session. buildTimeouts fills a fresh bean by calling one setter per timeout, and each setter
 * wraps its value in its own typed client bean. Action timeouts come from the application manager
 * through actionTimeoutMillis, while the session timeout comes from the WebSessionManager obtained
 * through the injector; both are converted from minutes and reported in milliseconds.
 * applyTimeouts runs the build between begin() and end() and returns null, leaving the bean on the
 * response.
 */
package com.tormerel.functions.controller.builder;

import com.tormerel.comm.beans.wocomm_cs.TIMEOUTS_Client;
import com.tormerel.comm.beans.wocomm_cs.TIMEOUT_EPAPER_Client;
import com.tormerel.comm.beans.wocomm_cs.TIMEOUT_ESRI_PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.TIMEOUT_EXTRACT_Client;
import com.tormerel.comm.beans.wocomm_cs.TIMEOUT_GEOPROCESSING_Client;
import com.tormerel.comm.beans.wocomm_cs.TIMEOUT_PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.TIMEOUT_ROUTE_Client;
import com.tormerel.comm.beans.wocomm_cs.TIMEOUT_SESSION_Client;
import com.tormerel.comm.beans.wocomm_cs.TIMEOUT_SET_PROJECTION_GEODATA_Client;
import com.tormerel.comm.beans.wocomm_cs.TIMEOUT_UPLOAD_GEODATA_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;

public class TimeoutsController extends AbstractClientController {

    /**
     * Factor from the minute values the server reports to the milliseconds put in every timeout
     * bean: 60 × 1000 = 60000.
     */
    private static final int MILLIS_PER_MINUTE = 60 * 1000;

    public TimeoutsController(ControllerContext context) {
        super(context);
    }

    @Override
    public AGui5Bean execute() {
        return applyTimeouts();
    }

    public TIMEOUTS_Client applyTimeouts() {
        begin();
        try {
            getContext().getResponse().setTIMEOUTS(buildTimeouts());
        } finally {
            end();
        }
        return null;
    }

    /**
     * Each setter writes its own field of the bean, so every timeout field is filled on each call.
     */
    private static TIMEOUTS_Client buildTimeouts() {
        TIMEOUTS_Client ret = new TIMEOUTS_Client();
        setPrintTimeout(ret);
        setEsriPrintTimeout(ret);
        setEpaperTimeout(ret);
        setExtractTimeout(ret);
        setGeoprocessingTimeout(ret);
        setRouteTimeout(ret);
        setUploadGeodataTimeout(ret);
        setProjectionGeodataTimeout(ret);
        setSessionTimeout(ret);
        return ret;
    }

    /**
     * The eight action setters below share one shape: look up the action's minutes, convert them
     * to milliseconds, wrap the value in that action's bean and attach it.
     */
    private static void setPrintTimeout(TIMEOUTS_Client target) {
        TIMEOUT_PRINT_Client t = new TIMEOUT_PRINT_Client();
        long timeout = actionTimeoutMillis(EServerAction.GET_PRINT);
        t.setTimeout(timeout);
        target.setTIMEOUT_PRINT(t);
    }

    private static void setEsriPrintTimeout(TIMEOUTS_Client target) {
        TIMEOUT_ESRI_PRINT_Client t = new TIMEOUT_ESRI_PRINT_Client();
        long timeout = actionTimeoutMillis(EServerAction.GET_ESRI_PRINT);
        t.setTimeout(timeout);
        target.setTIMEOUT_ESRI_PRINT(t);
    }

    private static void setEpaperTimeout(TIMEOUTS_Client target) {
        TIMEOUT_EPAPER_Client t = new TIMEOUT_EPAPER_Client();
        long timeout = actionTimeoutMillis(EServerAction.GET_EPAPER);
        t.setTimeout(timeout);
        target.setTIMEOUT_EPAPER(t);
    }

    private static void setExtractTimeout(TIMEOUTS_Client target) {
        TIMEOUT_EXTRACT_Client t = new TIMEOUT_EXTRACT_Client();
        long timeout = actionTimeoutMillis(EServerAction.GET_EXTRACT);
        t.setTimeout(timeout);
        target.setTIMEOUT_EXTRACT(t);
    }

    private static void setGeoprocessingTimeout(TIMEOUTS_Client target) {
        TIMEOUT_GEOPROCESSING_Client t = new TIMEOUT_GEOPROCESSING_Client();
        long timeout = actionTimeoutMillis(EServerAction.GET_GEOPROCESSING);
        t.setTimeout(timeout);
        target.setTIMEOUT_GEOPROCESSING(t);
    }

    private static void setRouteTimeout(TIMEOUTS_Client target) {
        TIMEOUT_ROUTE_Client t = new TIMEOUT_ROUTE_Client();
        long timeout = actionTimeoutMillis(EServerAction.GET_ROUTE);
        t.setTimeout(timeout);
        target.setTIMEOUT_ROUTE(t);
    }

    private static void setUploadGeodataTimeout(TIMEOUTS_Client target) {
        TIMEOUT_UPLOAD_GEODATA_Client t = new TIMEOUT_UPLOAD_GEODATA_Client();
        long timeout = actionTimeoutMillis(EServerAction.UPLOAD_GEODATA);
        t.setTimeout(timeout);
        target.setTIMEOUT_UPLOAD_GEODATA(t);
    }

    private static void setProjectionGeodataTimeout(TIMEOUTS_Client target) {
        TIMEOUT_SET_PROJECTION_GEODATA_Client t = new TIMEOUT_SET_PROJECTION_GEODATA_Client();
        long timeout = actionTimeoutMillis(EServerAction.SET_PROJECTION_GEODATA);
        t.setTimeout(timeout);
        target.setTIMEOUT_SET_PROJECTION_GEODATA(t);
    }

    private static void setSessionTimeout(TIMEOUTS_Client target) {
        WebSessionManager wsm = ApplicationServer.getInjector().getInstance(WebSessionManager.class);
        // The cast makes the product long arithmetic, so large minute counts do not overflow int;
        // 30 minutes gives 1800000 ms.
        long timeout = wsm.getSessionTimeoutMinutes() * (long) MILLIS_PER_MINUTE;
        TIMEOUT_SESSION_Client t = new TIMEOUT_SESSION_Client();
        t.setTimeout(timeout);
        target.setTIMEOUT_SESSION(t);
    }

    /**
     * Treats the value performServerAction returns for the action as minutes; minutes is a long,
     * so the multiplication is done in long. Example: 5 gives 300000 ms, 0 gives 0.
     */
    private static long actionTimeoutMillis(EServerAction action) {
        long minutes = ApplicationManager.getInstance().performServerAction(action);
        return minutes * MILLIS_PER_MINUTE;
    }

}
