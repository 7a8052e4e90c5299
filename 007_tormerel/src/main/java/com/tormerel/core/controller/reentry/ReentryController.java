/*
 * Serves the re-entry request that comes back from a remote login. processRequest reads the
 * reentry key parameter and looks up the pending handler in ReentryHandlers. A blank key, or a key
 * that is unknown or expired, leads to an error view; a found handler goes to handleReentry. That
 * method attaches the subsession saved in the handler and lets the handler finish authentication.
 * It then puts the original inbound mode, controller, method and params on the servlet request for
 * the reentry JSP, drops the handler from the cache and returns a redirect to that JSP.
 */
package com.tormerel.core.controller.reentry;

import com.tormerel.core.application.ApplicationSettings;
import com.tormerel.core.controller.BaseController;
import com.tormerel.core.controller.CommonController;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.SubsessionAttacher;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.modelandview.ModelView;
import com.tormerel.core.modelandview.factory.ModelViewFactory;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ResponseWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.Log;

import java.io.IOException;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Authentication controller which handles OAuth/IssueToken against a remotely
 * specified portal base URL
 *
 *
 */
public class ReentryController extends BaseController {

	protected final static Logger logger = Logs.CONTROLLER;

	@Override
	public ModelView processRequest( final IHttpRequestWrapper request, final ResponseWrapper response )
			throws IOException {

		try ( Log log = new Log( "remote authentication", logger ) ) {

			log.trace( "reentry request received, fetching reentry key for futher handling..." );
			final String reentryKey = request.getParameterValue( PARAM.reentrykey );

			if ( StringUtils.isNotBlank( reentryKey ) ) {

				log.trace( "got reentry key (" + reentryKey + "), fetching reentry handler for that key..." );
				final Function<IReentryHandler, ModelView> mapper =
						( o ) -> handleReentry( request, response, o, log );
				final Supplier<ModelView> emptyResultHandler =
						() -> handleInvalidKey( reentryKey, log );

				// An empty Optional covers both a key that was never issued and one whose cache
				// entry expired or was invalidated by an earlier re-entry.
				return ReentryHandlers.get( reentryKey )
						.map( mapper )
						.orElseGet( emptyResultHandler );

			}

			return handleMissingKey( log );

		}

	}

	protected static ModelView handleReentry( final IHttpRequestWrapper request,
			final ResponseWrapper response, final IReentryHandler reentryHandler, final Log log ) {

		log.trace( "got reentry handler (" + reentryHandler + "). "
				+ "using subsession-id (" + reentryHandler.getSubsessionId()
				+ ") stored in handler..." );

		// attach to previous subsession
		SubsessionAttacher.attach( request, reentryHandler.getSubsessionId() );

		log.trace( "subsession attached to session. handling authentication..." );
		// Must follow the attach step, because the reentry actions read the current subsession,
		// for example its base URL.
		reentryHandler.handleAuthentication( request, log );

		log.trace( "authentication done, setting attributes for jsp form display..." );
		// The controller is exposed by its name and the method by its enum name, so the JSP
		// receives strings for those two, while mode and params are set as objects.
		request.getServletRequest().setAttribute( "inbound_mode",
				reentryHandler.getInboundMode() );
		request.getServletRequest().setAttribute( "inbound_controller",
				reentryHandler.getInboundController().getName() );
		request.getServletRequest().setAttribute( "inbound_method",
				reentryHandler.getInboundMethod().name() );
		request.getServletRequest().setAttribute( "inbound_params",
				reentryHandler.getInboundParams() );

		log.trace( "attributes for jsp form display set, creating server side redirect to reentry.jsp..." );

		// Invalidation makes the key usable once, so a repeated request with it takes the
		// invalid-key path. It is reached only if handleAuthentication returned without throwing;
		// otherwise the entry stays until it expires.
		ReentryHandlers.invalidate( reentryHandler.getIdentifier() );
		return CommonController.getRedirect( EJsp.REENTRY, request, response );
	}

	protected static ModelView handleMissingKey( final Log methodLog ) {
		methodLog.trace( "failed to retrieve reentry key..." );
		ThrowableUtil.logError( Logs.AUTHORIZATION,
				// @nls-quiet
				"failed to handle reentry due to missing reentry key", null );
		return ModelViewFactory.forPath( EJsp.ERROR_INIT.getPath() );
	}

	protected static ModelView handleInvalidKey( final String reentryKey, final Log methodLog ) {
		methodLog.trace( "failed to retrieve reentry handler by key (" + reentryKey + ")..." );
		ApplicationSettings.getInstance();
		// The timeout, in minutes, is read only for the log message.
		final int expirationDelayMin = ApplicationSettings.getReentryTimeout();
		ThrowableUtil.logError( Logs.AUTHORIZATION,
				// @nls-quiet
				"failed to handle reentry due to invalid reentry key (" + reentryKey + ")"
						+ ", this can happen if it takes too long for a remote login operation to complete "
						+ "(current timeout in minutes: " + expirationDelayMin + ")",
				null );
		return ModelViewFactory.forPath( EJsp.ERROR_INIT.getPath() );
	}

}
