/*
 * Builds the status document for the root of the SOE resource tree. The constructor creates the
 * root resource descriptor once, and getSOEResponse assembles a fresh JSON object on every call.
 * That object holds the binder's handler infos for the held SOEConfig, the JVM name and uptime,
 * and a text bar for each memory pool. It also holds the errors the root log recorded at every
 * level, but only when there are any. The result is returned as the UTF-8 bytes of the JSON text.
 */
package com.tormerel.soe.config;

import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;
import com.esri.arcgis.system.ServerUtilities;
import com.tormerel.comm.RootBinder;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.handler.RootHandlerFactory;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ELogLevel;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryType;
import java.lang.management.RuntimeMXBean;
import java.util.ArrayList;
import java.util.List;

public class SOERootResource implements ISoeResponseProvider {

	/** the root resource name of the entire SOE resource tree */
	public static final String ROOT_RESOURCE_NAME = "SynSOEGateway";
	public static final String ROOT_RESOURCE_DESCRIPTION = "SynSOEGateway root resource";

	/**
	 * Passed to the binder on each response to list handler infos; it is not read anywhere else
	 * here.
	 */
	private final SOEConfig soeConfig;
	/**
	 * Created once per instance and returned as is by getRootResourceJO.
	 */
	private final JSONObject rootResourceJO;

	public SOERootResource(final SOEConfig soeConfig) {
		this.soeConfig = soeConfig;
		rootResourceJO = ServerUtilities.createResource(ROOT_RESOURCE_NAME, ROOT_RESOURCE_DESCRIPTION, false, false);
	}

	public JSONObject getRootResourceJO() {
		return rootResourceJO;
	}

	private static String getFormattedUptime(final RuntimeMXBean runtimeMXBean) {
		final long uptimeMillis = runtimeMXBean.getUptime();
		final int millisPerSecond = 1000;
		final int millisPerMinute = millisPerSecond * 60;
		final int millisPerHour = millisPerMinute * 60;
		// Uptime is split by repeated subtraction: 3,723,456 ms gives 1 h with 123,456 left, then
		// 2 min, 3 s and 456 ms, formatted as 01:02:03.456. Hours above 99 print with more digits.
		final int hours = (int) (uptimeMillis / millisPerHour);
		final long remainder1 = uptimeMillis - ((long) hours * millisPerHour);
		final int minutes = (int) (remainder1 / millisPerMinute);
		final long remainder2 = remainder1 - (minutes * millisPerMinute);
		final int seconds = (int) (remainder2 / millisPerSecond);
		final long remainder3 = remainder2 - (seconds * millisPerSecond);
		return String.format("%02d:%02d:%02d.%03d", hours, minutes, seconds, remainder3);
	}

	@Override
	public byte[] getSOEResponse(final String input) throws Exception {

		final RootBinder rootBinder = RootHandlerFactory.getInstance().getBinder();
		final JSONObject jObj = new JSONObject();

		/*
		 * SOE info
		 */
		final JSONArray handlerInfoJA = rootBinder.getHandlerInfos(soeConfig);
		final RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();
		jObj.put("active handlers", handlerInfoJA);
		jObj.put("name", runtimeMXBean.getName());
		jObj.put("uptime", SOERootResource.getFormattedUptime(runtimeMXBean));

		/** visualize memory usage */
		final JSONArray jArrMemory = new JSONArray();
		final List<String> blacklist = new ArrayList<String>();
		blacklist.add("PS Eden Space");
		blacklist.add("PS Survivor Space");
		blacklist.add("Metaspace");
		blacklist.add("Code Cache");
		final List<MemoryPoolMXBean> beans = ManagementFactory.getMemoryPoolMXBeans();
		// The outer loop runs over MemoryType in enum order, so all heap pools are listed before
		// non-heap pools. Pools whose names are on the list above are left out.
		for (final MemoryType memoryType : MemoryType.values()) {
			for (final MemoryPoolMXBean bean : beans) {
				if (bean.getType() == memoryType && !blacklist.contains(bean.getName())) {
					final JSONObject jObjMemorySpace = new JSONObject();
					jObjMemorySpace.put(bean.getName(), bean.getType().name());
					final StringBuilder sb = new StringBuilder();
					final long max = bean.getUsage().getMax();
					final long tot = bean.getUsage().getUsed();
					// 100 character bar, "|" marks the used percentage
					final int segments = (int) Math.round((100 * ((double) tot / (double) max)));
					for (int i = 0; i < 100; i++) {
						if (i == segments) {
							sb.append("|");
						} else {
							sb.append("-");
						}
					}
					// show max bean capacity in KB
					sb.append(" " + (max / 1024) + " KB");
					jObjMemorySpace.put("usage", sb.toString());
					jArrMemory.put(jObjMemorySpace);
				}
			}
		}
		jObj.put("memory usage", jArrMemory);

		/*
		 * initialization error info
		 */
		final List<Type_Error> errors = new ArrayList<Type_Error>();
		// Errors from every log level are gathered into one list, level by level in enum order.
		for (final ELogLevel logLevel : ELogLevel.values()) {
			errors.addAll(ARootLog.getInstance().getErrTracks(logLevel));
		}
		// The key is written only when at least one error was tracked, so its absence means there
		// were none.
		if (errors.size() > 0) {
			final JSONArray jArrErrors = new JSONArray();
			for (final Type_Error error : errors) {
				final JSONObject jObjError = new JSONObject();
				jObjError.put("message", error.getMessage());
				jObjError.put("code", error.getCode());
				jObjError.put("description", error.getDescription());
				jObjError.put("details", error.getDetails());
				jArrErrors.put(jObjError);
			}
			jObj.put("initialization problems", jArrErrors);
		}

		return jObj.toString().getBytes("UTF-8");
	}

}
