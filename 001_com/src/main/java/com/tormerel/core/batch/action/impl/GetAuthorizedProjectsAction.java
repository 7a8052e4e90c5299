/*
 * Answers a batch request with the projects a user may use, as one semicolon-separated text. The
 * constructor only captures the user, password and timestamp parameters, each null when absent.
 * execute then salts the password with the timestamp, rejecting a timestamp already recorded in
 * QueryStringSaltCache. It checks that user management is active and that user and password are
 * present, then authenticates the user without naming a project. Each failure is turned into an
 * error BatchResult instead of being thrown.
 */
package com.tormerel.core.batch.action.impl;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.authorization.session.AuthorizationFactory;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.authorization.users.UserAuthorizer;
import com.tormerel.core.batch.action.BatchAction;
import com.tormerel.core.batch.BatchRequest;
import com.tormerel.core.batch.result.BatchResult;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.QueryStringSaltCache;
import com.tormerel.core.util.http.servlet.SaltValue;
import com.tormerel.core.util.http.servlet.SaltedParameter;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Returns the list of authorized projects for the requested user.
 * <p>
 * The password is salted with the timestamp parameter; each salt is accepted only once.
 */
public class GetAuthorizedProjectsAction extends BatchRequest {

    private final HttpParam user;
    private final HttpParam password;
    private final HttpParam timestamp;
    /**
     * Set only by authenticate during execute and null before that, which getCredentialsValue
     * allows for.
     */
    private SaltedParameter credentials;

    /*----------------------------*/

    public GetAuthorizedProjectsAction(IHttpRequestWrapper request) {
        user = getUserParam(request);
        password = getPasswordParam(request);
        timestamp = getTimestampParam(request);
    }

    private static HttpParam getUserParam(IHttpRequestWrapper request) {
        return request.getParameterCaseInsensitive(PARAM.user).orElse(null);
    }

    private static HttpParam getPasswordParam(IHttpRequestWrapper request) {
        return request.getParameterCaseInsensitive(PARAM.password).orElse(null);
    }

    private static HttpParam getTimestampParam(IHttpRequestWrapper request) {
        return request.getParameterCaseInsensitive(PARAM.timestamp).orElse(null);
    }

    /*----------------------------*/

    @Override
    public BatchAction getAction() {
        return BatchAction.GET_AUTHORIZED_PROJECTS;
    }

    /*----------------------------*/

    @Override
    public BatchResult execute() {
        try {
            // Runs before the precondition checks, so the timestamp is used up even when the
            // request is then rejected for a missing user or password. A retry needs a new
            // timestamp.
            authenticate();
            checkPreconditions();
            // Example: a user with projects A and B yields the message "A;B", and a user with no
            // projects yields an empty message.
            return BatchResult.successWithMessage(StringUtils.join(projectNamesOf(authorizeUser()), ";"));
        
        } catch(UncheckedException e) {
            Logs.CLIENT.debug(e);
            // Prefers the text meant for the user and falls back to the technical message when
            // there is none.
            if(e.getUserMessage().isEmpty()) {
                return BatchResult.errorWithMessage(e.getMessage());
            }
            return BatchResult.errorWithMessage(e.getUserMessage().getText().toString());
            
        } catch(Exception e) {
            Logs.CLIENT.debug(e);
            return BatchResult.errorWithMessage(e.getMessage());
        }
    }
    
    private void authenticate() {
        credentials = SaltedParameter
                .of(password)
                .setSalt(toSaltParam(timestamp));
    }
    
    private static SaltValue toSaltParam(HttpParam param) {
        return consumeSalt(SaltValue.of(param));
    }

    private static SaltValue consumeSalt(SaltValue param) {
        // A salt already in QueryStringSaltCache is refused, so replaying a request with the same
        // timestamp fails.
        if(QueryStringSaltCache.containsSalt(param)) {
            throw ThrowableUtil.create(String.format("Salt parameter '%d' already used!", param.getValue()));
        }
        
        // Recording the salt here is what makes a later request with the same timestamp fail the
        // check above.
        QueryStringSaltCache.addSalt(param);
        return param;
    }

    /**
     * The order of the checks decides which message a request with several problems gets: user
     * management comes first, then user, then password.
     */
    private void checkPreconditions() {
        if(isUserManagementDisabled()) {
            throwUserManagementRequired();
        }
        if(isUserMissing()) {
            throwUserMissing();
        }
        if(isPasswordMissing()) {
            throwPasswordMissing();
        }
    }
    
    private static boolean isUserManagementDisabled() {
        return ! UserManager.isUserManagementActive();
    }
    
    private static void throwUserManagementRequired() {
        throw ThrowableUtil.create("Supported only when working with user management (\"UM Pro\"). There is no valid user management connection configured in the application");
    }
    
    private static void throwUserMissing() {
        throw new IllegalArgumentException("Parameter <user> is missing. Authorized projects can be returned only for an authorized user!");
    }

    private static void throwPasswordMissing() {
        throw new IllegalArgumentException("Parameter <password> is missing. Authorized projects can be returned only for an authorized user!");
    }

    private boolean isUserMissing() {
        return StringUtils.isBlank(getUserName());
    }

    private boolean isPasswordMissing() {
        // Tests the raw value of the salted parameter built by authenticate.
        return StringUtils.isBlank(getCredentialsValue());
    }

    private String getCredentialsValue() {
        if(credentials == null) {
            return null;
        }
        return credentials.getRawValue();
    }
    
    private String getUserName() {
        if(user == null) {
            return null;
        }
        return user.getValue();
    }
    
    private User authorizeUser() {
        // No project is passed, so only the login itself is checked, and the password given to the
        // login is the value with the salt removed. A null user means the login failed.
        User user = UserAuthorizer.authenticate(null, AuthorizationFactory.createWithLogin(getUserName(), createAuthorizationContext()));
        if(user == null) {
            throwNotAuthorized();
        }
        return user;
    }
    
    private Password createAuthorizationContext() {
        // Requires credentials, so authenticate must have run before this is called.
        return new Password(credentials.getUnsaltedValue());
    }
    
    private void throwNotAuthorized() {
        throw ThrowableUtil.create(String.format("User '%s' not successfully authorized!", getUserName()));
    }

    public static String decryptPassword(String encryptedPassword) {
        try {
            return CryptoUtil.decrypt(encryptedPassword, ApplicationEnvironmentType.WEBOFFICE_USER);

        } catch(CryptoFailedException e) {
            Logs.CLIENT.error(e);
            throw new IllegalArgumentException("Parameter <password> must be encrypted!");
        }
    }

    private List<String> projectNamesOf(User user) {
        return user.getProjectNames();
    }

    /*----------------------------*/

    @Override
    public String toString() {
        ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
        tsb.append(super.toString());
        tsb.append(getUserName());
        // The password is never printed; a fixed mask stands in its place after the action and
        // user name.
        tsb.append("***");
        return tsb.toString();
    }

}
