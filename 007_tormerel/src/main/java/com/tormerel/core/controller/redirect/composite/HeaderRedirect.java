/*
 * Copies identity data of the current request onto a redirect context as HTTP headers. execute
 * runs three steps in a fixed order: user headers (login, optional user action, roles, optional
 * JWT) plus credential headers, then group headers, then the client-id header. Every header goes
 * through addHttpHeaderParameterIgnoreIfExists on the shared RedirectContext. The target of that
 * context decides through RedirectPolicy whether the token, credential and user-action steps run.
 */
package com.tormerel.core.controller.redirect.composite;

import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.authorization.SecurityContext;
import com.tormerel.core.authorization.login.AuthContext;
import com.tormerel.core.authorization.login.AuthInfo;
import com.tormerel.core.authorization.group.GroupContext;
import com.tormerel.core.authorization.group.GroupInfo;
import com.tormerel.core.authorization.group.GroupItem;
import com.tormerel.core.authorization.client.mapping.ClientIdMapper;
import com.tormerel.core.authorization.client.mapping.ClientIdResolver;
import com.tormerel.core.authorization.user.UserContext;
import com.tormerel.core.authorization.user.UserInfo;
import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.controller.jsp.JspUtil;
import com.tormerel.core.controller.redirect.RedirectContext;
import com.tormerel.core.controller.redirect.RedirectPolicy;
import com.tormerel.core.util.net.HttpHeaderName;
import com.tormerel.core.util.net.auth.HeaderSetter;
import com.tormerel.core.util.net.header.HeaderFactory;
import com.tormerel.functions.geoserver.agsrest.redirect.AbstractRedirect;
import com.tormerel.rest.aaa.jwt.IJwtProvider;

import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * Handles adding all headers either created automatically or extracted from
 * parameters to a redirect.
 *
 *
 */
public class HeaderRedirect extends AbstractRedirect<RedirectContext> {

	public HeaderRedirect( RedirectContext context ) {
		super( context );
	}

	/** {@inheritDoc} */
	@Override
	public void execute() {
		addUserHeaders();
		addGroupHeaders();
		addClientIdHeader();
	}

	/** adds the user related headers and the credential headers */
	private void addUserHeaders() {
		// With no current user, only the credential headers are considered; the login, roles and
		// token headers are skipped.
		final UserInfo user = UserContext.getCurrentUser();
		if ( user != null ) {
			addLoginHeader( user );
			applyUserAction( user );
			addRolesHeader( user );
			addTokenHeader( user );
		}

		// Runs outside the user check, so credentials from AuthContext can be forwarded for an
		// anonymous user too, as long as the policy allows it and the password is non-empty.
		addCredentialHeaders( AuthContext.getCurrent() );
	}

	private void addGroupHeaders() {
		final GroupInfo group = GroupContext.getCurrent();
		if ( group != null ) {
			addGroupHeader( group );
			addGroupsHeader( group );
		}
	}

	private void addTokenHeader( final UserInfo user ) {
		if ( RedirectPolicy.isUserTokenEnabled( getContext().getTarget() ) ) {
			if ( user != null ) {
				// The provider is fetched from the injector on every call rather than held in a
				// field, and the token is issued for the user against the application base URL of
				// the current request.
				final IJwtProvider jwtProvider = ApplicationContext.getInjector().getInstance(
						IJwtProvider.class );
				final String token = jwtProvider.issueUserToken( user, getBaseUrl( getContext().getRequest() ) );
				getContext().addHttpHeaderParameterIgnoreIfExists(
						HeaderFactory.create( HttpHeaderName.WEBOFFICE_USER_TOKEN, token ) );
			}
		}
	}

	/** adds the credential headers if a password is present */
	private void addCredentialHeaders( final AuthInfo authInfo ) {
		if ( RedirectPolicy.isCredentialsHeaderEnabled( getContext().getTarget() ) && !authInfo.getPassword().isEmpty() ) {
			final HeaderSetter setter = new HeaderSetter(
					new Credentials( authInfo.getUsername(), authInfo.getPassword() ) );
			setter.apply( getContext() );
		}
	}

	private void addClientIdHeader() {
		// Resolves the client id from the security context's client info; with no client info, or
		// an id made only of spaces, the value is the empty string.
		final String clientId = StringUtils.trimToEmpty( SecurityContext.getInstance().getClientInfo()
				.map( ClientIdResolver::getClientId ).orElseGet( () -> "" ) );
		// The mapper may replace the id based on the current auth info; if it yields nothing, the
		// resolved id is kept, so this header is always added, possibly with an empty value.
		final String mappedClientId = ClientIdMapper.map(
				AuthContext.getCurrent(), clientId )
						.orElseGet( () -> clientId );
		getContext().addHttpHeaderParameterIgnoreIfExists(
				HeaderFactory.create( HttpHeaderName.X_SYN_CLIENT_ID, mappedClientId ) );
	}

	private void addLoginHeader( final UserInfo user ) {
		getContext().addHttpHeaderParameterIgnoreIfExists(
				HeaderFactory.create( HttpHeaderName.X_SYN_LOGIN, user.getIdentifier() ) );
	}

	private void applyUserAction( final UserInfo user ) {
		if ( RedirectPolicy.isUserActionEnabled( getContext().getTarget() ) ) {
			new UserAction( getContext(), user ).apply();
		}
	}

	private void addGroupHeader( final GroupInfo group ) {
		getContext().addHttpHeaderParameterIgnoreIfExists(
				HeaderFactory.create( HttpHeaderName.X_SYN_GROUP, group.getActiveGroup().getName() ) );
	}

	private void addGroupsHeader( final GroupInfo group ) {
		getContext().addHttpHeaderParameterIgnoreIfExists(
				HeaderFactory.create( HttpHeaderName.X_SYN_GROUPS, joinGroupNames( group ) ) );
	}

	/**
	 * Names are joined with ";" in the list's stream order, so groups "a" and "b" give "a;b"; an
	 * empty group list gives "", and the groups header is still added.
	 */
	private static String joinGroupNames( final GroupInfo group ) {
		return group.getGroups().stream()
				.map( GroupItem::getName )
				.collect( Collectors.joining( ";" ) );
	}

	private void addRolesHeader( final UserInfo user ) {
		final String roles = new RolesResolver( user ).resolve();
		// Unlike the groups header, an empty roles string leads to no header at all.
		if ( StringUtils.isNotEmpty( roles ) ) {
			getContext().addHttpHeaderParameterIgnoreIfExists(
					HeaderFactory.create( HttpHeaderName.X_SYN_APPLICATION_ROLES, roles ) );
		}
	}

	private static String getBaseUrl( final HttpServletRequest request ) {
		return JspUtil.getBaseURL( request );
	}

}
