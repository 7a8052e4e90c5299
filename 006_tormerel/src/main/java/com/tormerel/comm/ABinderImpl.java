package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Type_Comm;
import com.tormerel.comm.beans.comm.Type_Request_Base;
import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.soe.Type_Subrequest_Base;
import com.tormerel.comm.beans.soe.Type_Subresponse_Base;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogLevel;
import com.tormerel.util.StringUtil;
import com.tormerel.util.version.Build_Comm;

/**
 * Generic binder that links a Comm bean type to its request wrapper R, and reads and writes both
 * XML and JSON.
 */
public abstract class ABinderImpl
	<
	  C extends Type_Comm												// the outer schema type
	, Q1 extends Type_Request_Base										// the main schema request type
	, R1 extends Type_Response_Base										// the main schema response type
	, Q2 extends Type_Subrequest_Base									// the main schema subrequest type
	, R2 extends Type_Subresponse_Base									// the main schema subresponse type
	, T extends ATransactionImpl<Q2, R2>								// the transaction of the request and response
	, R extends ARequest<C, Q1, R1, Q2, R2, T>							// the inner request
	> extends ABinder<C> implements IBinder<T, R> {

	// ========================================================================
	//	Definitions
	// ========================================================================
	/** Binder: SSC name. */
	public static final String BINDER_NAME_SSC = "SynerGIS_SSC_Binder";

	/** Binder: SGC name. */
	public static final String BINDER_NAME_SGC = "SynerGIS_SGC_Binder";

	/** Handler: SSC name. */
	public static final String HANDLER_NAME_SSC = "SynerGIS_SSC_Handler";

	/** Handler: SGC name. */
	public static final String HANDLER_NAME_SGC = "SynerGIS_SGC_Handler";

	// ========================================================================
	//	Fields: private
	// ========================================================================
	//	N/A

	// ========================================================================
	//	Constructors
	// ========================================================================
	/**
	 * Instantiates a new request binder.
	 *
	 * @param synCommClass the Comm type class of the schema
	 */
	protected ABinderImpl(final Class<C> synCommClass) {
		super(synCommClass);
	}


	// ========================================================================
	//	Methods: public
	// ========================================================================
	@Override
	public R bindString(final IContext ctx, final EFormat format, final String unbound) {

		// bind the string
		final BindResult<C> result = bindType(ctx, format, unbound);

		// check bind result
		R boundRequest = null;
		ELogLevel eventLevel = ELogLevel.DEBUG;
		// A null result means either a pattern mismatch or a failed bind; its events are then
		// logged at INFO, not DEBUG.
		if (result.getResult() != null) {
			// create internal request by calling abstract method
			boundRequest = getRequestInstance(ctx, result.getResult());
		} else {
			eventLevel = ELogLevel.INFO;
		}

		// check and output binding events
		if (result.getBindEventHandler().getBindEvents() != null && result.getBindEventHandler().getBindEvents().size() > 0) {
			// The header says JSON even for XML input, and it includes the whole unbound input.
			final StringBuilder strb = new StringBuilder("JSON Binding Events (unbound: " + unbound + "):\n");
			for (final BindEvent be : result.getBindEventHandler().getBindEvents()) {
				strb.append(StringUtil.getMessage("%9s | %12s | %s\n", be.getLevel(), be.getLogCode(), be.getMessage()));
			}

			if (eventLevel == ELogLevel.DEBUG) {
				ctx.getLog().debug(ELogCategory.BINDER, strb.toString());
			} else {
				ctx.getLog().info(ELogCategory.BINDER, strb.toString());
			}
		}

		return boundRequest;
	}

	/**
	 * Returns the request instance of the passed Comm object.
	 * Must be implemented to create the request of the request type of the passed SSC object.
	 *
	 * @param ctx the handler context
	 * @param typeCObj the bound SSC object of the request
	 *
	 * @return the request instance
	 */
	protected abstract R getRequestInstance(IContext ctx, C typeCObj);


	@Override
	public String unbindString(final IContext ctx, final EFormat format, final R request) {
		// Serializes the request's Comm bean, not R itself.
		return unbindType(ctx, format, request.getSynComm());
	}

	@Override
	public boolean isSupportsFormat(final EFormat format) {
		// Must agree with the formats getBinder handles, or unbindType hits a null binder.
		switch (format) {
			case XML:
			case JSON:
				return true;
			default:
				return false;
		}
	}

	@Override
	public String getVersion() {
		return Build_Comm.SOE_VERSION.toString();
	}

}
