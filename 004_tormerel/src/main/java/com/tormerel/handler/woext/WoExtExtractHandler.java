package com.tormerel.handler.woext;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.extract.ERROR;
import com.tormerel.comm.beans.extract.REQ;
import com.tormerel.comm.beans.extract.RES;
import com.tormerel.comm.beans.extract.SYN_EXPORTSERVICE;
import com.tormerel.comm.beans.ssc.Enum_Error_Woext_Level;
import com.tormerel.comm.beans.ssc.Type_Error_Woext;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext;
import com.tormerel.comm.xml.ENamespace;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.XmlSocketRequest;

/**
 * implementation of an abstract request handler used to communicate with the
 * 'WO_EXT extract' component
 */
public abstract class WoExtExtractHandler extends WoextRequestHandler {

	/**
	 * default constructor
	 * 
	 * @param request request
	 * @param response response
	 * @param context SOE context
	 */
	protected WoExtExtractHandler(
			Type_Subrequest_Woext request, 
			Type_Subresponse_Woext response, 
			ISoeContext context) {
		super(request, response, context);
	}
	
	@Override
	protected final ENamespace getNamespace() {
		return ENamespace.EXTRACT;
	}
	
	/**
	 * create a socket {@link XmlSocketRequest request}
	 * 
	 * @param hostNameOrIp host name or IP address
	 * @param port socket port
	 * @param request request
	 * 
	 * @return socket request
	 */
	@Override
	protected final XmlSocketRequest createRequest(String hostNameOrIp, int port, Object request) {
		getLog2().debug(ELogCategory.COM_32, "creating XML socket request for WO_EXT extract...");
		final WoExtExtractSocketRequest socketRequest = 
				new WoExtExtractSocketRequest(
					this, 
					hostNameOrIp, 
					port, 
					request,
					getContext(),
					null); //namespace
		getLog2().debug(ELogCategory.COM_32, "XML socket request created.");
		return socketRequest;
	}

	/**
	 * finds and returns an extract error of the 'WO_EXT extract' response
	 * 
	 * @param response response
	 * 
	 * @return extract error, if any error occurred
	 */
	private Type_Error_Woext findExtractError(final SYN_EXPORTSERVICE response) {
		getLog2().debug(ELogCategory.COM_32, "checking WO_EXT extract error...");
		// Only the first RES that carries an ERROR is converted. Later errors in the same response
		// are ignored.
		if ( response.getRES().size() > 0 ) {
			//loop through response container
			for (final RES res :  response.getRES() ) {
				final com.tormerel.comm.beans.extract.ERROR error;
				if ( ( error = res.getERROR() ) == null ) {
					continue;
				}
				getLog2().debug(
						ELogCategory.COM_32, 
						"woExt extract error: level: %s :: msg: %s", 
						error.getLevel(),
						error.getErrormsg());
				//get Type_Error_Woext
				final Type_Error_Woext woExtError = toWoExtError(error);
				// A level that cannot be mapped is logged but not thrown. The error is still
				// returned, without a level.
				try {
					woExtError.setLevel(Enum_Error_Woext_Level.fromValue(error.getLevel().name()));
				} 
				catch ( final Throwable t ) {
					final RuntimeException rte = 
							getContext().getUncheckedException(
									t, 
									ELogCode.ERROR_ENUM_CONSTANT, 
									"unhandled error level in WO_EXT extract response (%s)", 
									String.valueOf(woExtError.getLevel()));
					getLog2().severe(ELogCategory.COM_32, rte);
				}
				// Returns on the first error found, so at most one error is reported per response.
				return woExtError;
			}
		}
		getLog2().debug(ELogCategory.COM_32, "no WO_EXT extract error found.");
		// Null means no RES carried an ERROR, which includes an empty RES list.
		return null;
	}
	
	/**
	 * fetch one extract {@link RES response} from 'WO_EXT extract' COM
	 * 
	 * @param request request
	 * @param response response
	 * @param implRequest extract request implementation
	 * 
	 * @return extract response implementation
	 */
	protected final RES fetchExtractResponse(
			final Type_Subrequest_Woext request,
			final Type_Subresponse_Woext response, 
			final REQ implRequest) {
		// Every failure, including the empty-list case below, is caught and wrapped again as an
		// "external component" error, so callers only ever see that outer message.
		try {
			getLog2().debug(ELogCategory.COM_32, "getting WO_EXT extract response...");
			final SYN_EXPORTSERVICE req = new SYN_EXPORTSERVICE();
			// Exactly one REQ is sent per call, so only the first RES is read back.
			req.getREQS().add(implRequest);
			final SYN_EXPORTSERVICE res = (SYN_EXPORTSERVICE) sendRequest(response, req);
			if ( res.getRES().isEmpty() ) {
				final RuntimeException rte = 
						getContext().getUncheckedException(
								null, 
								ELogCode.ERROR_EXTERNAL_COMPONENT,  
								"empty response list");
				getLog2().severe(ELogCategory.COM_32, rte);
				throw rte;
			}
			// Any further RES entries are ignored.
			return res.getRES().get(0);
		}
		catch ( final Throwable t ) {
			final RuntimeException rte = getContext().getUncheckedException(
					t, 
					ELogCode.ERROR_EXTERNAL_COMPONENT,  
					"failed to get response from WO_EXT extract component");
			getLog2().severe(ELogCategory.COM_32, rte);
			throw rte;
		}
	}
	
	/**
	 * convert extract {@link ERROR error} to {@link Type_Error_Woext WO_EXT error}
	 * 
	 * @param err error
	 * 
	 * @return WO_EXT error
	 */
	public static Type_Error_Woext toWoExtError(final ERROR err) {
		final Type_Error_Woext woExtError = new Type_Error_Woext();
		woExtError.setError_Id(err.getError_Id());
		woExtError.setErrormsg(err.getErrormsg());
		woExtError.setTimestamp(err.getTimestamp());
		return woExtError;
	}
	
	@Override
	protected final Type_Error_Woext extractError(AJAXBBean bean) {
		// The cast assumes the bean came from this handler's extract requests; any other bean type
		// fails here with a ClassCastException.
		return findExtractError((SYN_EXPORTSERVICE)bean);
	}
}
