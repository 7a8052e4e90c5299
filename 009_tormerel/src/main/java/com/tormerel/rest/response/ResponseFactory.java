package com.tormerel.rest.response;

import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.rest.filter.aaa.OAuthChallengeDto;
import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.rest.response.dto.ResponseDto;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;

import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.Response;

import java.net.URI;

import org.apache.commons.lang3.StringUtils;

/**
 * Answers of the webauthor and OAuth resources. They are sent with status 200 (OK) and a
 * {@link ResponseDto} body, also for a failure, which stands in the error part of the body (the
 * client reads success or failure from the body); a parameter that cannot be decrypted is
 * answered with 400, a refused authorization with 401.
 */
public final class ResponseFactory {

	/** Header that carries the access token issued to the client. */
	public static final String AUTHORIZATION_HEADER = "WebOffice-RestApi-Authorization";

	/** Header that tells the charset of the answer. */
	public static final String ACCEPT_CHARSET_HEADER = "Accept-Charset";

	/**
	 * The in-body responder, so failures here go out with status 200 and a ResponseDto.
	 */
	private static final ErrorResponder RESPONDER = ErrorResponder.withErrorInBody();

	private ResponseFactory() {
		// not for instance
	}

	// success -------------------------------------------------------------------------------------

	/**
	 * @param entity the answer's body
	 * @return a 200 (OK) response carrying the entity
	 */
	public static Response create(final Object entity) {
		return CommonResponses.ok(entity);
	}




	/**
	 * @param entity the created object
	 * @param location URL of the created object, may be null
	 * @return a 201 (Created) response carrying the entity, with the location as Location header;
	 *         a 200 (OK) response where no location is known
	 */
	public static Response createResponseWithLocation(final Object entity, final String location) {
		// A blank or empty location gives a 200 answer instead of a 201.
		if (StringUtils.isBlank(location)) {
			return create(entity);
		}
		// URI.create throws IllegalArgumentException for a location that is not a valid URI.
		return Response.created(URI.create(location)).entity(entity).build();
	}

	/**
	 * @param entity the answer's body
	 * @param authorization value of the {@value #AUTHORIZATION_HEADER} header, e.g. "Bearer " and the access token
	 * @return a 200 (OK) response carrying the entity and the authorization header
	 */
	public static Response okWithAuthorization(final Object entity, final String authorization) {
		// The header is the custom one above, not the standard Authorization header.
		return Response.ok(entity).header(AUTHORIZATION_HEADER, authorization).build();
	}

	// errors --------------------------------------------------------------------------------------

	/**
	 * @param status the status of the answer, for webauthor answers OK
	 * @param error what went wrong
	 * @return a response with the status and a ResponseDto telling the error
	 */
	public static Response create(final Response.Status status, final ErrorDto error) {
		// The caller picks the status; for webauthor answers it is OK even for an error.
		return Response.status(status).entity(new ResponseDto(error)).build();
	}



	/**
	 * @param exception a parameter could not be decrypted
	 * @return a 400 (Bad Request) response telling that the parameter cannot be decrypted
	 */
	public static Response cryptoFailure(final CryptoFailedException exception) {
		// The same responder as error, with no Accept-Language, so the message is in the default
		// language.
		return RESPONDER.toResponse(exception);
	}




	/**
	 * @param exception what went wrong
	 * @param acceptLanguage the request's Accept-Language header, may be null
	 * @return a 200 (OK) response whose body tells the failure in the language asked for
	 */
	public static Response error(final UncheckedException exception, final String acceptLanguage) {
		return RESPONDER.localizedErrorResponse(exception, acceptLanguage);
	}


	// authorization -------------------------------------------------------------------------------

	/**
	 * @param challenge the body and the WWW-Authenticate challenge of the answer
	 * @param charset the charset of the answer, told in the {@value #ACCEPT_CHARSET_HEADER} header
	 * @return a 401 (Unauthorized) response
	 */
	public static Response unauthorized(final OAuthChallengeDto challenge, final String charset) {
		// The status is always 401 here, whatever status the challenge was made with. The
		// challenge goes out in the WWW-Authenticate header and in the body.
		final Response.ResponseBuilder builder = Response.status(Response.Status.UNAUTHORIZED)
				.header(HttpHeaders.WWW_AUTHENTICATE, challenge.getChallenge())
				.entity(challenge);
		// A blank charset sends no Accept-Charset header.
		if (StringUtils.isNotBlank(charset)) {
			builder.header(ACCEPT_CHARSET_HEADER, charset);
		}
		return builder.build();
	}

	/**
	 * @param expiry the client message that tells the client that its session expired
	 * @return a 200 (OK) response carrying the message, as the client requests of an expired
	 *         session are answered
	 */
	public static Response sessionExpired(final SYN_CS_Client expiry) {
		return Response.ok(expiry).build();
	}
}
