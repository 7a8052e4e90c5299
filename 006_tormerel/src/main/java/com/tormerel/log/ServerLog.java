/*
 * Writes log entries to the ArcGIS Server logger and keeps per-category log levels in sync with a
 * JSON state file on the local filesystem. init fetches the server logger and shutdown drops it,
 * after which entries are silently discarded. construct takes the state settings from the SOE
 * config and loads levels from the file. activate reloads them when the file is newer than the
 * last sync plus the check interval, and deactivate writes current levels back when
 * isLogLevelChanged reports a change. The resolved file path is cached on first use.
 */
package com.tormerel.log;

import com.esri.arcgis.server.IServerObjectHelper;
import com.esri.arcgis.system.ServerUtilities;
import com.tormerel.async.AsyncService;
import com.tormerel.comm.beans.sgc.Enum_Log_Category;
import com.tormerel.comm.beans.sgc.Enum_Log_Level;
import com.tormerel.comm.beans.sgc.SYN_CONFIG;
import com.tormerel.comm.beans.sgc.SYN_STATE;
import com.tormerel.comm.beans.sgc.Syn_State_Config;
import com.tormerel.comm.beans.sgc.Type_Logger;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Log_Status;
import com.tormerel.comm.json.JSONBinderEx;
import com.tormerel.handler.GatewayContext;
import com.tormerel.soe.config.SOEConfig;
import com.tormerel.util.FileUtil;
import com.tormerel.util.StringUtil;
import com.tormerel.util.TrackingUtil;

/**
 * the ServerLog class writes log messages to the ArcGIS Server log via
 * {@link com.esri.arcgis.system.ILog}.
 */
public class ServerLog extends ARootLog {

	/**
	 * ArcGIS Server logger, null after shutdown.
	 */
	private com.esri.arcgis.system.ILog serverLog;

	/**
	 * the { @link JSONBinderEx } for transforming the { @link SYN_STATE } from and to JSON/file on local filesystem.
	 */
	private final JSONBinderEx<SYN_STATE> synStateContext = new JSONBinderEx<SYN_STATE>(new GatewayContext(), SYN_STATE.class);

	/**
	 * Set by construct and holds the state file path and check interval; while it is null,
	 * getSynStateConfigPath returns null, so activate and deactivate return without touching the
	 * file.
	 */
	private Syn_State_Config synStateConfig;

	/**
	 * The same pipe-separated layout is used by format in log and by parse, so entries written
	 * here can be parsed back into fields.
	 */
	private final LogFormat logFormat = new LogFormat("SYN|LOG_CATEGORY|LOG_LEVEL|TRANSACTION_ID|LOG_MESSAGE");
	/**
	 * Cached result of resolving the configured path; once set it is returned as is, even if
	 * synStateConfig is replaced later.
	 */
	private String synStateConfigPath;


	@Override
	public void init(IServerObjectHelper po_serverObjectHelper) {
		this.serverLog = ServerUtilities.getServerLogger();
	}

	@Override
	public void shutdown() {
		this.serverLog = null;
	}

	@Override
	public LogMessage parse(String pstrLogEntry) {
		return logFormat.parse(pstrLogEntry);
	}


	@Override
	public void log(final ELogCategory category, final ELogLevel logLevel, final int esriCode, final Throwable t, final String message, final Object... params) {

		// Unknown Esri codes give null, so a code is chosen from the level instead: SEVERE and
		// WARNING become ERROR_UNSPECIFIED and every other level becomes OK.
		ILogCode logCode = ELogCode.fromEsriCode(esriCode);

		if (logCode == null) {
			switch (logLevel) {
				case SEVERE:
				case WARNING:
					logCode = ELogCode.ERROR_UNSPECIFIED;
					break;
				default:
					logCode = ELogCode.OK;
					break;
			}
		}

		// Loggability is decided on the caller's level before the mapping below, so a FINE entry
		// is filtered as FINE even though it is written with level INFO.
		boolean logged = isLoggable(category, logLevel);

		ELogLevel eLogLevel = logLevel;

		//levels finer than INFO are written to the server log with level INFO
		if (logLevel.getEsriLevel() > ELogLevel.INFO.getEsriLevel()) {
			eLogLevel = ELogLevel.INFO;
		}

		String fullMessage;

		// A throwable is wrapped together with its code and message; tracked codes are recorded
		// through addTrackedError even when the entry itself is filtered out.
		if (t != null) {

			final ContextRuntimeException exception = ContextRuntimeException.create(t, logCode, message, params);
			fullMessage = exception.getFullMessage();
			if (logCode != null && logCode.isTracked()) {
				addTrackedError(logLevel, TrackingUtil.getJSONError(exception));
			}
		} else {
			fullMessage = StringUtil.getMessage(message, params);
		}

		final int printLevel = eLogLevel.getEsriLevel();
		final String transactionID = AsyncService.getTransactionID();

		// Nothing is written before init or after shutdown, or when the category's level filters
		// the entry.
		if (serverLog != null && logged) {
			final String formattedMessage = logFormat.format(category, logLevel, transactionID, fullMessage);

			// Any failure of the server logger is swallowed so that logging never throws into the
			// caller.
			try {
				serverLog.addMessage(printLevel, esriCode, formattedMessage);
			} catch (Throwable t2) {
				//discard
			}
		}

	}

	@Override
	public void activate() {

		try {

			final String synStateConfigFilePath = getSynStateConfigPath();
			if (synStateConfigFilePath == null) {
				return;
			}

			long synStateTimestamp = synStateContext.getSyncTimeStamp();
			// For example, with a last sync timestamp of 1000 and an interval of 500, a file
			// timestamp of 1600 triggers a reload and one of 1400 does not.
			if (FileUtil.getFileTimeStamp(synStateConfigFilePath) > synStateTimestamp + synStateConfig.getSyn_State_Check_Interval()) {
				updateFromConfigPath();
			}
		} catch (Throwable t) {
			// Failures are reported as a warning instead of being thrown, so activation goes on
			// with the current levels.
			ARootLog.getInstance().warn(ELogCategory.SOE, ContextRuntimeException.create(t, ELogCode.ERROR_LIFECYLCE_ACTIVATE, "failed to persist updated log configuration"));
		}
	}

	@Override
	public void deactivate() {

		if (isLogLevelChanged()) {

			try {

				final String synStateConfigFilePath = getSynStateConfigPath();
				if (synStateConfigFilePath == null) {
					return;
				}

				// The state that is written holds only the current log status of every logger.
				final SYN_STATE synStateConfig = new  SYN_STATE();
				final Type_Subresponse_Log_Status config = new Type_Subresponse_Log_Status();

				config.getLoggers().addAll(getLogStatus());

				synStateConfig.setLog_Status(config);

				writeSynState(synStateConfig, synStateConfigFilePath);

			} catch (Throwable t) {
				ARootLog.getInstance().warn(ELogCategory.SOE, ContextRuntimeException.create(t, ELogCode.ERROR_LIFECYLCE_DEACTIVATE, "failed to persist updated log configuration"));
			}
		}
	}

	/**
	 * stores a {@link SYN_STATE} as JSON file on local filesystem.
	 *
	 * @param config
	 *            - with state to store.
	 * @param path
	 *            - to the json-saved file on local filesystem.
	 */
	private void writeSynState(SYN_STATE config, String path) {
		try {
			this.synStateContext.unbindFile(new GatewayContext(), config, path);
		} catch (Throwable t) {
			throw ContextRuntimeException.create(t, ELogCode.ERROR_LIFECYLCE_CONSTRUCT, "failed to write log config to file (filePath: %s)", path);
		}
	}

	/**
	 * reads a {@link SYN_STATE} from a JSON file on local filesystem.
	 *
	 * @param path
	 *            - to the json-saved file on local filesystem.
	 * @return the read state.
	 */
	private SYN_STATE readSynState(String path) {

		try {
			return this.synStateContext.bindFile(new GatewayContext(), path);

		} catch (Throwable t) {
			throw ContextRuntimeException.create(t, ELogCode.ERROR_LIFECYLCE_CONSTRUCT, "failed to read log config from file (filePath: %s)", path);
		}
	}


	private void updateFromConfigPath() {

		try {

			final String synStateConfigPath = getSynStateConfigPath();

			if (synStateConfigPath == null) {
				throw ContextRuntimeException.create(null, ELogCode.ERROR_HANDLER, "synStateConfig is void or invalid");
			}

			final SYN_STATE synStateConfig = readSynState(synStateConfigPath);

			// A file without a log status fails here and is reported as a failure to configure the
			// server log.
			for (Type_Logger typeLogger: synStateConfig.getLog_Status().getLoggers()) {

				final Enum_Log_Category logCategory = typeLogger.getLog_Category();
				final Enum_Log_Level logLevel = typeLogger.getLog_Level();

				// Entries lacking a category or a level are skipped; names must match ELogCategory
				// and ELogLevel constants, otherwise valueOf throws and ends the loop, keeping
				// levels already set.
				if (logCategory != null & logLevel != null) {
					this.setLogLevel(ELogCategory.valueOf(logCategory.name()), ELogLevel.valueOf(logLevel.name()));
				}
			}

			// Clearing the flag keeps levels just loaded from the file from being written back at
			// deactivate.
			clearLogLevelChanged();

		} catch (Throwable t) {
			throw ContextRuntimeException.create(t, ELogCode.ERROR_LIFECYLCE_CONSTRUCT, "failed to configure serverLog");
		}

	}

	@Override
	public void construct(final SOEConfig synergisConfig) {

		final SYN_CONFIG sgcConfig = synergisConfig.getSgcConfig();

		synStateConfig = sgcConfig.getSyn_State_Config();

		try {
			updateFromConfigPath();

		} catch (Throwable t) {
			// On failure only a warning with the file path is logged, and levels keep their
			// default value in every category.
			ARootLog.getInstance().warn(ELogCategory.SOE, ContextRuntimeException.create(t, ELogCode.ERROR_LIFECYLCE_CONSTRUCT, "failed to construct log configuration (filePath: %s), log levels will be default (%s) in all categories", synStateConfig == null ? null : synStateConfig.getSyn_State_Config_Path(), DEFAULT_LOG_LEVEL));
			return;
		}

	}

	private final String getSynStateConfigPath() {

		if (null == synStateConfigPath) {
			if (synStateConfig == null || synStateConfig.getSyn_State_Config_Path() == null) {
				return null;
			}

			// The configured path is resolved through SOEConfig.resolveSoeImplPath before it is
			// cached.
			synStateConfigPath = SOEConfig.resolveSoeImplPath(synStateConfig.getSyn_State_Config_Path());
		}

		return synStateConfigPath;

	}
}
