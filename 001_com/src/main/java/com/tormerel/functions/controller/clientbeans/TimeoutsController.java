/*
 * Sends the client five timeouts, for print, e-paper, extract, geoprocessing and route, each in
 * milliseconds, and stores them in the user message. Each one comes from the application's value
 * for the matching server action, scaled from minutes to milliseconds by getTimeoutMillis; a
 * response is always built.
 */
package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wocomm_cs.TIMEOUTS_Client;
import com.tormerel.comm.beans.wocomm_cs.TIMEOUT_EPAPER_Client;
import com.tormerel.comm.beans.wocomm_cs.TIMEOUT_EXTRACT_Client;
import com.tormerel.comm.beans.wocomm_cs.TIMEOUT_GEOPROCESSING_Client;
import com.tormerel.comm.beans.wocomm_cs.TIMEOUT_PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.TIMEOUT_ROUTE_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.connectivity.EServerAction;

/**
 * Controller that supports an instance of {@link TIMEOUTS_Client}
 */
public class TimeoutsController extends BaseHandler<TIMEOUTS_Client> {
	/**
	 * 60,000 milliseconds per minute, used to scale the minute values returned for each server
	 * action.
	 */
	private final static int MILLIS_PER_MINUTE = 1000 * 60;
	
	/**
	 * Creates a new instance of this controller.
	 * @param context The controller context.
	 */
	public TimeoutsController(ControllerContext context) {
		super(context);
	}
	
	/**
	 * Computes an instance of {@link TIMEOUTS_Client}.
	 * @return Always <code>null</code>.
	 */
	public TIMEOUTS_Client updateTimeouts() {
		logStart();
		try {
			// A fresh response is stored on every call, since buildTimeouts never returns null.
			getContext().resolveUserMessage().setTIMEOUTS(buildTimeouts());
		} finally {
			logEnd();
		}
		return null;
	}
	
	private static TIMEOUTS_Client buildTimeouts() {
		// The response bean is created unconditionally; no configuration check gates any of the
		// timeouts.
		TIMEOUTS_Client response = new TIMEOUTS_Client();
		
		// Each apply step creates its own timeout bean and sets it on the response; the order does
		// not matter because each writes a different field.
		applyPrintTimeout(response);
		applyEpaperTimeout(response);
		applyExtractTimeout(response);
		applyGeoprocessingTimeout(response);
		applyRouteTimeout(response);
		
		return response;
	}
	
	private static void applyPrintTimeout(TIMEOUTS_Client response) {
		TIMEOUT_PRINT_Client timeout = new TIMEOUT_PRINT_Client();
		timeout.setTimeout(getTimeoutMillis(EServerAction.GET_PRINT));
		response.setTIMEOUT_PRINT(timeout);
	}
	
	private static void applyEpaperTimeout(TIMEOUTS_Client response) {
		TIMEOUT_EPAPER_Client timeout = new TIMEOUT_EPAPER_Client();
		timeout.setTimeout(getTimeoutMillis(EServerAction.GET_EPAPER));
		response.setTIMEOUT_EPAPER(timeout);
	}

	private static void applyExtractTimeout(TIMEOUTS_Client response) {
		TIMEOUT_EXTRACT_Client timeout = new TIMEOUT_EXTRACT_Client();
		timeout.setTimeout(getTimeoutMillis(EServerAction.GET_EXTRACT));
		response.setTIMEOUT_EXTRACT(timeout);
	}
	
	private static void applyGeoprocessingTimeout(TIMEOUTS_Client response) {
		TIMEOUT_GEOPROCESSING_Client timeout = new TIMEOUT_GEOPROCESSING_Client();
		timeout.setTimeout(getTimeoutMillis(EServerAction.GET_GEOPROCESSING));
		response.setTIMEOUT_GEOPROCESSING(timeout);
	}
	
	private static void applyRouteTimeout(TIMEOUTS_Client response) {
		TIMEOUT_ROUTE_Client routeTimeout = new TIMEOUT_ROUTE_Client();
		routeTimeout.setTimeout(getTimeoutMillis(EServerAction.GET_ROUTE));
		response.setTIMEOUT_ROUTE(routeTimeout);
	}

	/**
	 * Shared by all five apply methods, so changing the unit here changes every timeout.
	 */
	private static long getTimeoutMillis(EServerAction serverAction) {
		// The returned value is treated as minutes, e.g. 5 becomes 5 * 60,000 = 300,000 ms.
		return MILLIS_PER_MINUTE * ApplicationContext2.getInstance().runServerAction(serverAction);
	}

	@Override
	public AGui5Bean createResponse() {
		return updateTimeouts();
	}
}
