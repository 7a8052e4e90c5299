/*
 * Maps SGC subrequests to concrete handlers and builds ready-made SGC requests for the status and
 * operation entry points. getHandler(transaction) takes the transaction's subrequest, picks a
 * handler by its runtime type through the static dispatcher, and wraps it in HandlerImplSGC. An
 * unknown subrequest type yields null, not an exception. Each request builder puts one subrequest
 * with a fresh UID into a new SYN_SGC envelope and binds it to a new GatewayContext. The binder is
 * the shared BinderImplSGC instance.
 */
package com.tormerel.handler;

import com.tormerel.comm.BinderImplSGC;
import com.tormerel.comm.RequestSGC;
import com.tormerel.comm.TransactionImplSGC;
import com.tormerel.comm.beans.sgc.SYN_SGC;
import com.tormerel.comm.beans.sgc.Type_Request_Sgc;
import com.tormerel.comm.beans.sgc.Type_Subrequest_Log_Query;
import com.tormerel.comm.beans.sgc.Type_Subrequest_Log_Status;
import com.tormerel.comm.beans.sgc.Type_Subrequest_Sgc;
import com.tormerel.comm.beans.sgc.Type_Subrequest_Soe_Status;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Sgc;
import com.tormerel.comm.beans.soe.Type_Admin_Access;
import com.tormerel.comm.util.AttributeToken;
import com.tormerel.comm.util.EAttributeTokenSgc;
import com.tormerel.handler.log.SGCHandlerLogQuery;
import com.tormerel.handler.log.SGCHandlerLogStatus;
import com.tormerel.handler.status.SGCHandlerStatus;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.util.StringUtil;
import com.tormerel.util.version.Build_Gateway;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Handler factory that creates handlers for SynerGIS SGC protocol
 */
public class HandlerFactoryImplSGC implements IHandlerFactory<TransactionImplSGC, RequestSGC, BinderImplSGC, HandlerImplSGC> {
	@Override
	public void setContext(final ISoeContext ctx) {
		// Always throws, because this built-in factory takes no injected context, so callers must
		// not call setContext on it.
		throw ContextRuntimeException.ni("init(...) not meant to be implemented or called in HandlerFactoryImplSGC");
	}

	@Override
	public BinderImplSGC getBinder() {
		return BinderImplSGC.getInstance();
	}

	@Override
	public HandlerImplSGC getHandler(final TransactionImplSGC proxy) {
		ARootLog.getInstance().verbose(ELogCategory.HANDLER, "HandlerImplSGC being fetched for transaction");
		// The transaction's request is handed straight to the type dispatcher below as a
		// Type_Subrequest_Sgc.
		final ASGCHandler<? extends Type_Subrequest_Sgc, ? extends Type_Subresponse_Sgc> handler = HandlerFactoryImplSGC.getHandler(proxy.getRequest());
		// Null means no handler supports this subrequest type, so callers must check for null
		// before handling.
		return handler != null ? new HandlerImplSGC(handler) : null;
	}

	/**
	 * Dispatches on the runtime type of the subrequest, and each branch casts to the matched type
	 * so it fits the handler's generic request parameter. A null subrequest matches no instanceof
	 * test and falls through to null.
	 */
	private static ASGCHandler<? extends Type_Subrequest_Sgc, ? extends Type_Subresponse_Sgc> getHandler(final Type_Subrequest_Sgc subrequest_sgc) {
		if (subrequest_sgc instanceof Type_Subrequest_Soe_Status) {
			return new SGCHandlerStatus((Type_Subrequest_Soe_Status) subrequest_sgc);
		} else if (subrequest_sgc instanceof Type_Subrequest_Log_Status) {
			return new SGCHandlerLogStatus((Type_Subrequest_Log_Status) subrequest_sgc);
		} else if (subrequest_sgc instanceof Type_Subrequest_Log_Query) {
			return new SGCHandlerLogQuery((Type_Subrequest_Log_Query) subrequest_sgc);
		} else {
			return null;
		}
	}

	@Override
	public RequestSGC getStatusRequest() {
		final SYN_SGC sgc = new SYN_SGC();
		final Type_Request_Sgc request = new Type_Request_Sgc();
		final Type_Subrequest_Soe_Status status = new Type_Subrequest_Soe_Status();
		// Each built request gets its own subrequest ID from StringUtil.createUID.
		status.setSyn_Id_Subrequest(StringUtil.createUID());
		// The flag is set to true so that the status subrequest asks for the extended form.
		status.setIs_Extended(true);
		request.getSubrequests().add(status);
		sgc.setREQ(request);
		return new RequestSGC(new GatewayContext(), sgc);
	}

	@Override
	public Map<String, RequestSGC> getOperationRequests() {
		// LinkedHashMap keeps insertion order, so the operations come out as log_query, then
		// log_status. The keys are the REST operation ids that the interface maps to requests.
		final Map<String, RequestSGC> operationMap = new LinkedHashMap<String, RequestSGC>();
		operationMap.put("log_query", HandlerFactoryImplSGC.getLogQueryOperation());
		operationMap.put("log_status", HandlerFactoryImplSGC.getLogStatusOperation());
		return operationMap;
	}

	private static RequestSGC getLogQueryOperation() {
		final SYN_SGC sgc = new SYN_SGC();
		final Type_Request_Sgc request = new Type_Request_Sgc();
		final Type_Subrequest_Log_Query logQuery = new Type_Subrequest_Log_Query();
		logQuery.setSyn_Id_Subrequest(StringUtil.createUID());

		final Type_Admin_Access access = new Type_Admin_Access();
		// Endpoint, user name and password are set to tokens from AttributeToken.toToken for each
		// EAttributeTokenSgc key, not to concrete credentials.
		access.setEndpoint(AttributeToken.toToken(EAttributeTokenSgc.ENDPOINT));
		access.setUsername(AttributeToken.toToken(EAttributeTokenSgc.USERNAME));
		access.setPwd(AttributeToken.toToken(EAttributeTokenSgc.PASSWORD));
		logQuery.setAdmin_Access(access);
		// Transaction id and time are filled with tokens in the same way as the access fields.
		logQuery.setId_Transaction(AttributeToken.toToken(EAttributeTokenSgc.ID_TRANSACTION));
		logQuery.setTime_Transaction(AttributeToken.toToken(EAttributeTokenSgc.TIME_TRANSACTION));

		request.getSubrequests().add(logQuery);
		sgc.setREQ(request);
		return new RequestSGC(new GatewayContext(), sgc);
	}

	private static RequestSGC getLogStatusOperation() {
		final SYN_SGC sgc = new SYN_SGC();
		final Type_Request_Sgc request = new Type_Request_Sgc();
		final Type_Subrequest_Log_Status logStatus = new Type_Subrequest_Log_Status();
		logStatus.setSyn_Id_Subrequest(StringUtil.createUID());

		// Log category and level are likewise set to tokens built from their EAttributeTokenSgc
		// keys.
		logStatus.setLog_Category(AttributeToken.toToken(EAttributeTokenSgc.LOG_CATEGORY));
		logStatus.setLog_Level(AttributeToken.toToken(EAttributeTokenSgc.LOG_LEVEL));

		request.getSubrequests().add(logStatus);
		sgc.setREQ(request);
		return new RequestSGC(new GatewayContext(), sgc);
	}

	@Override
	public String getDescription() {
		// The %s is filled with getName(), so the description begins with the handler name.
		return StringUtil.getMessage("%s (SynerGIS Gateway Communication) is the built in handler providing basic SOE functionality. Additional handlers can be" +
				" loaded as configured in the json-file \"syn_soe_ao_gateway.json\" defined by the SOE property page's value \"Handler Configuration\"", this.getName());
	}

	@Override
	public String getName() {
		return "SynerGIS_SGC_Handler";
	}

	@Override
	public String getVersion() {
		// Returns the same gateway build version that ReflectContext.getVersion reports.
		return Build_Gateway.SOE_VERSION.toString();
	}
}
