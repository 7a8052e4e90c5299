/*
 * Fetches log messages from the ArcGIS server's admin endpoint and returns only those matching the
 * requested categories, levels and transaction id. handle first builds a category-to-level map,
 * then requests an admin token, wraps it in an IToken for the query, picks a time window and runs
 * the log query. Each returned message is parsed by ARootLog and filtered before being copied into
 * the subresponse. The admin token request must finish before the query runs, since the IToken
 * reads the token from that request's response.
 */
package com.tormerel.handler.log;

import com.tormerel.comm.CommLogQuery;
import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.esri.Type_Log_Message;
import com.tormerel.comm.beans.sgc.Enum_Log_Category;
import com.tormerel.comm.beans.sgc.Enum_Log_Level;
import com.tormerel.comm.beans.sgc.Type_Logger;
import com.tormerel.comm.beans.sgc.Type_Subrequest_Log_Query;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Log_Query;
import com.tormerel.comm.beans.soe.Type_Admin_Access;
import com.tormerel.comm.endpoint.EndpointAdmin;
import com.tormerel.comm.tokens.CommAdminToken;
import com.tormerel.crypto.ApplicationEnvironment;
import com.tormerel.handler.ASGCHandler;
import com.tormerel.handler.GatewayContext;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ELogLevel;
import com.tormerel.log.LogMessage;
import com.tormerel.soe.SynSOEGateway;
import com.tormerel.util.JSONRequest;
import com.tormerel.util.PasswordCrypto;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SGCHandlerLogQuery extends ASGCHandler<Type_Subrequest_Log_Query, Type_Subresponse_Log_Query> {

	/**
	 * Transaction id that turns off transaction filtering, just as a null or empty id does.
	 */
	public final static String WILDCARD = "*";

	public SGCHandlerLogQuery(Type_Subrequest_Log_Query subRequest) {
		super(subRequest);
	}

	@Override
	protected Type_Subresponse_Log_Query createResponse() {
		return new Type_Subresponse_Log_Query();
	}

	@Override
	protected void handle(Type_Subrequest_Log_Query subRequest, Type_Subresponse_Log_Query subResponse) {
		// create context
		GatewayContext ctx = new GatewayContext();

		// grab parameters
		Map<ELogCategory, ELogLevel> loggers = new HashMap<ELogCategory, ELogLevel>();
		if (subRequest.getLoggers().size() > 0) {
			for (Type_Logger logger : subRequest.getLoggers()) {
				// Category and level names must match ELogCategory and ELogLevel constant names,
				// or valueOf throws. A category given twice keeps its last level.
				loggers.put(ELogCategory.valueOf(logger.getLog_Category().name()),
						ELogLevel.valueOf(logger.getLog_Level().name()));
			}
		} else {
			// no loggers given: query all categories at debug level
			for (ELogCategory cat : ELogCategory.values()) {
				loggers.put(cat, ELogLevel.DEBUG);
			}
		}

		String id_transaction = subRequest.getId_Transaction();

		try {
			// create admin access
			Type_Admin_Access admin_access = subRequest.getAdmin_Access();
			// A missing or blank endpoint, username or password becomes null before being passed
			// on.
			final String endpoint = admin_access.getEndpoint() != null && !admin_access.getEndpoint().trim().isEmpty()
					? admin_access.getEndpoint() : null;

			final String username = admin_access.getUsername() != null && !admin_access.getUsername().trim().isEmpty()
					? admin_access.getUsername() : null;
			// The random referer is shared by the token request and, through the IToken below, by
			// the log query.
			final String referer = UUID.randomUUID().toString();

			final String pwd = admin_access.getPwd() != null && !admin_access.getPwd().trim().isEmpty()
					? PasswordCrypto.decrypt(admin_access.getPwd(), ApplicationEnvironment.WEBOFFICE_USER) : null;

			EndpointAdmin endpointAdmin = new EndpointAdmin(endpoint);

			// create admin token
			final CommAdminToken tokenAdmin = new CommAdminToken(ctx, endpointAdmin, username, pwd, referer);
			new JSONRequest(tokenAdmin).process(ctx);

			// create interface
			IToken token = new IToken() {
				@Override
				public String getToken() {
					// Read on each call from the token request processed above, so it only works
					// after that request has run.
					return tokenAdmin.getResponseREST().getToken();
				}

				@Override
				public String getReferer() {
					return referer;
				}

				@Override
				public long getExpires() {
					return -1;
				}
			};

			/**
			 * Log messages are queried based on the range from_time - to_time.
			 * from_time and to_time are given in epoch time (ms)
			 */
			long from_time = -1;
			long to_time = -1;

			// handle the transaction time
			if (subRequest.getTime_Transaction() != null) {
				// parseLong throws on a non-numeric time, and the catch below wraps that. Example:
				// ts 1,000,000 gives a window from 400,000 to 1,060,000.
				long ts = Long.parseLong(subRequest.getTime_Transaction());
				
				// start receiving log messages 10 minutes before the transaction time
				from_time = ts - 600000;
				
				// end receiving log messages one minute after the transaction time
				to_time = ts + 60000;
				
			} else {
				to_time = System.currentTimeMillis();
				// Without a transaction time, the window is the last hour: from now minus
				// 3,600,000 ms up to now.
				from_time = to_time - 3600000;
			}
			
			// create log query (most recent time first)
			CommLogQuery query = new CommLogQuery(ctx, endpointAdmin, SynSOEGateway.getInstance().getService(),
					to_time, from_time, token);
			// Runs against the same admin endpoint as the token request, for the service taken
			// from SynSOEGateway.
			new JSONRequest(query).process(ctx);

			// process result
			ARootLog log = ARootLog.getInstance();
			for (Type_Log_Message mi : query.getResponseREST().getLogMessages()) {
				LogMessage lm = log.parse(mi.getMessage());

				if (lm == null) {
					continue;
					// unparsable log message, skip it
				}

				if (!loggers.containsKey(lm.getCategory())) {
					continue;
					// log category is filtered out
				}

				ELogLevel ll_obs = loggers.get(lm.getCategory());
				// A message is kept only if its level's Esri number is no greater than that of the
				// level requested for its category.
				if (lm.getLogLevel().getEsriLevel() > ll_obs.getEsriLevel()) {
					continue;
					// log level is not high enough
				}

				// filter out by transaction id
				if (id_transaction != null && !id_transaction.equals("")
						&& !id_transaction.equals(SGCHandlerLogQuery.WILDCARD)
						&& !id_transaction.equalsIgnoreCase(lm.getTransactionID())) {
					// With a real id set, messages whose transaction id differs, ignoring case,
					// are dropped. A null or empty id, or the wildcard, keeps them all.
					continue;
				}

				// add type to subresponse
				com.tormerel.comm.beans.sgc.Type_Log_Message mi_obs = new com.tormerel.comm.beans.sgc.Type_Log_Message();
				// Code, machine, process, source, thread, time and user come from the raw server
				// message. Category, level, text and transaction id come from the parsed
				// LogMessage.
				mi_obs.setCode(mi.getCode());
				mi_obs.setLog_Category(Enum_Log_Category.valueOf(lm.getCategory().name()));
				mi_obs.setLog_Level(Enum_Log_Level.valueOf(lm.getLogLevel().name()));

				mi_obs.setMachine(mi.getMachine());
				mi_obs.setMessage(lm.getMessage());
				mi_obs.setProcess(mi.getProcess());
				mi_obs.setSource(mi.getSource());
				mi_obs.setThread(mi.getThread());
				mi_obs.setTime(mi.getTime());
				mi_obs.setUser(mi.getUser());
				mi_obs.setId_Transaction(lm.getTransactionID());
				subResponse.getLogMessages().add(mi_obs);
			}

		} catch (Throwable t) {
			// Any failure, including token, parse or query errors, is rethrown as ctx's unchecked
			// exception with ERROR_HANDLER. Messages already added to the subresponse stay there.
			throw ctx.getUncheckedException(t, ELogCode.ERROR_HANDLER, "failed to handle log query");
		}
	}
}
