package com.tormerel.rest.response;

import com.tormerel.core.connectivity.ErrorReport;
import com.tormerel.core.util.SupportedLocale;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.rest.response.dto.ResponseDto;
import com.tormerel.rest.response.dto.UndecryptableParameterDto;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Response;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Turns the failures of a REST resource into answers, and gives the empty answer of a successful
 * call. Two kinds are bound in the injector:
 * <ul>
 * <li>{@link com.tormerel.core.util.annotation.ErrorHandlerAnnotation}: the failure is answered with
 * its HTTP status (400 for an undecryptable parameter, the status of a WebApplicationException, else
 * 500) and an {@link ErrorDto} body;</li>
 * <li>{@link com.tormerel.core.util.annotation.ResponseBinding} (webauthor resources): every answer
 * has status 200 (OK) and a {@link ResponseDto} body; a failure is its error part, whose error_code
 * tells the status the failure stands for.</li>
 * </ul>
 * The failure is logged once; the body tells the user message of the failure (in the language of
 * the request's Accept-Language header where given), never its stack trace.
 */
public class ErrorResponder {

	/** Error type of a failure inside the server. */
	public static final String SERVER_ERROR = "server_error";

	private final boolean errorsInBody;

	/**
	 * @param errorsInBody true: answers have status 200 and tell a failure in the body (webauthor);
	 *        false: a failure is answered with its HTTP error status
	 */
	protected ErrorResponder(final boolean errorsInBody) {
		this.errorsInBody = errorsInBody;
	}

	/**
	 * @return the responder bound under ErrorHandlerAnnotation: failures go out with their HTTP status
	 */
	public static ErrorResponder withErrorStatus() {
		return new ErrorResponder(false);
	}

	/**
	 * @return the responder bound under ResponseBinding: answers go out with status 200, failures in the body
	 */
	public static ErrorResponder withErrorInBody() {
		return new ErrorResponder(true);
	}

	// failures ------------------------------------------------------------------------------------

	/**
	 * @param failure what went wrong
	 * @return the answer telling the failure, its message in the default language
	 */
	public Response toResponse(final Throwable failure) {
		// With no Accept-Language, the message is in the default language.
		return localizedErrorResponse(failure, null);
	}







	/**
	 * @param failure what went wrong
	 * @param acceptLanguage the request's Accept-Language header (e.g. "de" or "de-AT,en;q=0.8"); null
	 *        or not understood: the default language
	 * @return the answer telling the failure, its message in the language asked for
	 */
	public Response localizedErrorResponse(final Throwable failure, final String acceptLanguage) {
		// An undecryptable parameter is answered with the status its DTO carries, and is not
		// logged.
		if (failure instanceof CryptoFailedException) {
			return answer(new UndecryptableParameterDto(failure.getMessage()));
		}
		// The failure keeps the status of its response, and the reason phrase becomes the error
		// type: 404 gives "Not Found". It is not logged.
		if (failure instanceof WebApplicationException) {
			final Response.StatusType status = ((WebApplicationException) failure).getResponse().getStatusInfo();
			return answer(new ErrorDto(status.getReasonPhrase(), failure.getMessage(), status.getStatusCode()));
		}
		// Any other throwable is wrapped, so its logging can be tracked as for the program's own
		// exceptions.
		final UncheckedException exception = failure instanceof UncheckedException ? (UncheckedException) failure
				: ThrowableUtil.wrap(null, failure);
		// An exception that was logged further up is not logged a second time.
		if (!exception.isAlreadyLogged()) {
			exception.log();
		}
		// Every other failure is answered as 500, and the body carries only the user message, not
		// the stack trace.
		return answer(new ErrorDto(SERVER_ERROR, describe(exception, acceptLanguage),
				Response.Status.INTERNAL_SERVER_ERROR));
	}




	// success -------------------------------------------------------------------------------------

	/**
	 * @return the answer of a successful call that has nothing to tell: status 200, with an empty
	 *         ResponseDto for the webauthor kind
	 */
	public Response successResponse() {
		return errorsInBody ? Response.ok(new ResponseDto()).build() : Response.ok().build();
	}






	// ---------------------------------------------------------------------------------------------

	private Response answer(final ErrorDto error) {
		// In this kind the HTTP status is always 200, and the error code exists only in the body.
		if (errorsInBody) {
			return Response.ok(new ResponseDto(error)).build();
		}
		return Response.status(error.getErrorCode()).entity(error).build();
	}

	/**
	 * The user message of the exception in the language asked for; its plain message where no text
	 * is known for its code.
	 */
	private static String describe(final UncheckedException exception, final String acceptLanguage) {
		// Any failure to find the text falls back to the plain message.
		try {
			final String message = ErrorReport.getLocalizedMessage(false, toLocale(acceptLanguage), exception);
			// A blank text counts as none.
			if (StringUtils.isNotBlank(message)) {
				return message;
			}
		} catch (final RuntimeException e) {
			// no text for the code: the plain message below
		}
		return exception.getMessage();
	}

	/**
	 * @param acceptLanguage an Accept-Language header value, may be null
	 * @return the supported locale of its first language; the default locale where there is none
	 */
	static SupportedLocale toLocale(final String acceptLanguage) {
		if (StringUtils.isNotBlank(acceptLanguage)) {
			try {
				// parse orders the ranges by descending weight: "de-AT,en;q=0.8" gives de-at, then
				// en. A value it cannot parse throws, and is caught below.
				final List<Locale.LanguageRange> ranges = Locale.LanguageRange.parse(acceptLanguage);
				for (final Locale.LanguageRange range : ranges) {
					// The first range with a supported locale wins; a range without one is
					// skipped.
					final SupportedLocale locale = SupportedLocale.fromLocale(Locale.forLanguageTag(range.getRange()));
					if (locale != null) {
						return locale;
					}
				}
			} catch (final RuntimeException e) {
				// not a header value that can be read: the default locale
			}
		}
		return SupportedLocale.fromDefaultLocale();
	}
}
