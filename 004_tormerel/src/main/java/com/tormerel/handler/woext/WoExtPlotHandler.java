package com.tormerel.handler.woext;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.plot.ERROR;
import com.tormerel.comm.beans.plot.REQ;
import com.tormerel.comm.beans.plot.RES;
import com.tormerel.comm.beans.plot.SYN_PLOTSERVICE;
import com.tormerel.comm.beans.ssc.Enum_Error_Woext_Level;
import com.tormerel.comm.beans.ssc.Type_Dataframe_Reference;
import com.tormerel.comm.beans.ssc.Type_Error_Woext;
import com.tormerel.comm.beans.ssc.Type_Map_Reference;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext;
import com.tormerel.comm.xml.ENamespace;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

/**
 * implementation of an abstract request handler used to communicate with the
 * 'WO_EXT plot' component
 */
public abstract class WoExtPlotHandler extends WoextRequestHandler {

	/**
	 * default constructor
	 * 
	 * @param request request
	 * @param response response
	 * @param context SOE context
	 */
	protected WoExtPlotHandler(
			Type_Subrequest_Woext request, 
			Type_Subresponse_Woext response, 
			ISoeContext context) {
		super(request, response, context);
	}
	
	@Override
	protected final ENamespace getNamespace() {
		return ENamespace.PLOT;
	}
	
	/**
	 * finds and returns an plot error of the 'WO_EXT plot' response
	 * 
	 * @param response response
	 * 
	 * @return plot error, if any error occurred
	 */
	private Type_Error_Woext findPlotError(SYN_PLOTSERVICE response) {
		getLog2().debug(ELogCategory.COM_32, "checking WO_EXT plot error...");
		// Only the first RES that carries an ERROR is converted. Later errors in the same response
		// are ignored.
		if ( response.getRES().size() > 0 ) {
			//loop through response container
			for (final RES res :  response.getRES() ) {
				final ERROR error;
				if ( ( error = res.getERROR() ) == null ) {
					continue;
				}
				getLog2().debug(ELogCategory.COM_32, "woExt plot error: level: %s :: msg: %s", error.getLevel(), error.getErrormsg());
				final Type_Error_Woext woExtError = new Type_Error_Woext();
				woExtError.setError_Id(error.getError_Id());
				woExtError.setErrormsg(error.getErrormsg());
				woExtError.setTimestamp(error.getTimestamp());
				// An unknown level is logged but not thrown. The error is still returned, without
				// a level.
				try {
					woExtError.setLevel(Enum_Error_Woext_Level.fromValue(error.getLevel().name()));
				} 
				catch ( final Exception e ) {
					final RuntimeException rte = 
							getContext().getUncheckedException(
									e, 
									ELogCode.ERROR_ENUM_CONSTANT, 
									"unhandled error level in WO_EXT plot response :: level: %s",
									String.valueOf(woExtError.getLevel()));
					getLog2().severe(ELogCategory.COM_32, rte);
				}
				// Returns on the first error found, so at most one error is reported per response.
				return woExtError;
			}
		}
		getLog2().debug(ELogCategory.COM_32, "no WO_EXT plot error found.");
		// Null means no RES carried an ERROR, including when the RES list is empty.
		return null;
	}
	
	/**
	 * fetch one plot {@link RES response} from 'WO_EXT plot' COM
	 * 
	 * @param request request
	 * @param response response
	 * @param implRequest plot request implementation
	 * 
	 * @return plot response implementation
	 */
	protected final RES fetchPlotResponse(
			final Type_Subrequest_Woext request,
			final Type_Subresponse_Woext response, 
			final REQ implRequest) {
		// Unlike the extract handler, only Exception is caught here. Errors (Throwable that is not
		// an Exception) propagate unwrapped.
		try {
			getLog2().debug(ELogCategory.COM_32, "getting WO_EXT plot response...");
			final SYN_PLOTSERVICE req = new SYN_PLOTSERVICE();
			req.getREQS().add(implRequest);
			final SYN_PLOTSERVICE res = (SYN_PLOTSERVICE) sendRequest(response, req);
			// One REQ is sent per call, so only the first RES is used.
			if ( res.getRES().size() > 0 ) {
				return res.getRES().get(0);
			}
			else {
				final RuntimeException rte = 
						getContext().getUncheckedException(
								null, 
								ELogCode.ERROR_EXTERNAL_COMPONENT,  
								"empty response list");
				getLog2().severe(ELogCategory.COM_32, rte);
				throw rte;
			}
		}
		catch ( final Exception e ) {
			final RuntimeException rte = getContext().getUncheckedException(
					e, 
					ELogCode.ERROR_EXTERNAL_COMPONENT,  
					"failed to get response from WO_EXT plot component");
			getLog2().severe(ELogCategory.COM_32, rte);
			throw rte;
		}
	}
	
	/**
	 * find print dataframe reference with name 'print' in map reference 
	 * {@link Type_Map_Reference mapReference}
	 * 
	 * @param mapReference map reference to search
	 * 
	 * @return dataframe reference with name 'print' (if any was found)
	 */
	protected final Type_Dataframe_Reference findPrintDataframe(final Type_Map_Reference mapReference) {
		for ( final Type_Dataframe_Reference dfr : mapReference.getDataframe_References() ) {
			// The match is exact and case-sensitive. A dataframe with a null name fails here with
			// a NullPointerException.
			if ( dfr.getName().equals("print") ) {
				getLog2().debug(
						ELogCategory.COM_32, 
						"dataframe reference found: %s ", 
						dfr.getName());
				return dfr;
			}
		}
		// Reached only when no dataframe is named "print", including an empty list.
		final RuntimeException rte = getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS, "no dataframe 'print' in request");
		getLog2().severe(ELogCategory.COM_32, rte);
		throw rte;
	}
	
	@Override
	protected final Type_Error_Woext extractError(AJAXBBean bean) {
		// The cast assumes the bean is a plot response.
		return findPlotError((SYN_PLOTSERVICE)bean);
	}
}
