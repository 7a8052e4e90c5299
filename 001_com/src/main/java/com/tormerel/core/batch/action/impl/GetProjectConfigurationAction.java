/*
 * Answers a batch request with one project's configuration as XML, for a user who may use that
 * project. The constructor captures the project, user, password and timestamp parameters, each
 * null when absent. execute salts the password with the timestamp and rejects a timestamp already
 * in QueryStringSaltCache. It checks user management and the three required values, loads the
 * project configuration, then authenticates the user against that project. Failures become error
 * BatchResults rather than exceptions.
 */
package com.tormerel.core.batch.action.impl;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.authorization.session.AuthorizationFactory;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.authorization.users.UserAuthorizer;
import com.tormerel.core.batch.action.BatchAction;
import com.tormerel.core.batch.BatchRequest;
import com.tormerel.core.batch.result.BatchResult;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.ProjectReference;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.QueryStringSaltCache;
import com.tormerel.core.util.http.servlet.SaltValue;
import com.tormerel.core.util.http.servlet.SaltedParameter;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Returns the project configuration as XML.
 * <p>
 * The password is salted with the timestamp parameter; each salt is accepted only once.
 */
public class GetProjectConfigurationAction extends BatchRequest {

    private final HttpParam project;
    private final HttpParam user;
    private final HttpParam password;
    private final HttpParam timestamp;
    /**
     * Filled by initCredentials inside execute and null until then, which getCredentialsValue
     * tolerates.
     */
    private SaltedParameter credentials;

    /*----------------------------*/

    public GetProjectConfigurationAction(IHttpRequestWrapper request) {
        project = getProjectParam(request);
        user = getUserParam(request);
        password = getPasswordParam(request);
        timestamp = getTimestampParam(request);
    }

    private static HttpParam getProjectParam(IHttpRequestWrapper request) {
        return request.getParameterCaseInsensitive(PARAM.project).orElse(null);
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
        return BatchAction.GET_PROJECT_CONFIGURATION;
    }

    /*----------------------------*/

    @Override
    public BatchResult execute() {
        try {
            // The salt is consumed before the parameters are checked, so even a request rejected
            // below has used its timestamp.
            initCredentials();
            checkPreconditions();

            // The login pairs the user name with the password stripped of its salt. It is only
            // checked against the project further down.
            final SessionAuthorization authorizationContext = AuthorizationFactory.createWithLogin(getUserValue(), createAuthorizationContext());
            // The configuration is loaded before the user is checked, so a missing project is
            // reported as not found whatever the credentials are.
            final ProjectConfigFile projectConfigFile = loadProjectConfiguration();

            if(projectConfigFile == null) {
                throwProjectNotFound();
            }

            // Authenticates against the named project, so valid credentials for a user without
            // access to it still fail here.
            checkUserAuthorized(authorizationContext);
            return BatchResult.successWithMessage(projectConfigFile.toXml());
        
        } catch(UncheckedException e) {
            Logs.CLIENT.debug(e);
            // Prefers the user-facing text and falls back to the exception message when that text
            // is empty.
            if(e.getUserMessage().isEmpty()) {
                return BatchResult.errorWithMessage(e.getMessage());
            }
            return BatchResult.errorWithMessage(e.getUserMessage().getText().toString());
            
        } catch(Exception e) {
            // Other failures, including the IllegalArgumentException for a missing parameter, are
            // logged at error level, while the ones caught above only go to debug.
            Logs.CLIENT.error(e);
            return BatchResult.errorWithMessage(e.getMessage());
        }
    }

    private void initCredentials() {
        credentials = SaltedParameter
                .of(password)
                .setSalt(toSaltParam(timestamp));
    }
    
    private static SaltValue toSaltParam(HttpParam param) {
        return consumeSalt(SaltValue.of(param));
    }

    /**
     * Refuses a timestamp already in the cache and records a new one, so replaying the same
     * request fails here.
     */
    private static SaltValue consumeSalt(SaltValue value) {
        if(QueryStringSaltCache.containsSalt(value)) {
            throw ThrowableUtil.create(String.format("Salt parameter '%d' already used!", value.getValue()));
        }
        
        QueryStringSaltCache.addSalt(value);
        return value;
    }

    /**
     * The first failing check decides the message: user management, then project, then user, then
     * password.
     */
    private void checkPreconditions() {
        if(isUserManagementDisabled()) {
            throwUserManagementRequired();
        }
        if(isProjectMissing()) {
            throwProjectMissing();
        }
        if(isUserMissing()) {
            throwUserMissing();
        }
        if(isPasswordMissing()) {
            throwPasswordMissing();
        }
    }
    
    /**
     * Every request fails here when user management is not active, whatever its parameters.
     */
    private static boolean isUserManagementDisabled() {
        return ! UserManager.isUserManagementActive();
    }
    
    private static void throwUserManagementRequired() {
        throw ThrowableUtil.create("Supported only when working with user management (\"UM Pro\"). There is no valid user management connection configured in the application");
    }
    
    private static void throwProjectMissing() {
        throw new IllegalArgumentException("Parameter <project> is missing. Project configuration cannot be returned!");
    }

    private static void throwUserMissing() {
        throw new IllegalArgumentException("Parameter <user> is missing. Project configuration can be returned only for an authorized user!");
    }

    private static void throwPasswordMissing() {
        throw new IllegalArgumentException("Parameter <password> is missing. Project configuration can be returned only for an authorized user!");
    }

    /**
     * Blank values such as spaces count as missing, the same as an absent parameter.
     */
    private boolean isProjectMissing() {
        return StringUtils.isBlank(getProjectValue());
    }

    private String getProjectValue() {
        if(project == null) {
            return null;
        }
        return project.getValue();
    }

    private boolean isUserMissing() {
        return StringUtils.isBlank(getUserValue());
    }

    private String getUserValue() {
        if(user == null) {
            return null;
        }
        return user.getValue();
    }
    
    /**
     * Checks the raw value held by the salted parameter that initCredentials built.
     */
    private boolean isPasswordMissing() {
        return StringUtils.isBlank(getCredentialsValue());
    }

    private String getCredentialsValue() {
        if(credentials == null) {
            return null;
        }
        return credentials.getRawValue();
    }

    /*----------------------------*/

    private ProjectConfigFile loadProjectConfiguration() {
        // A null from load means the project was not found, which execute turns into an error.
        return new ProjectReference(getProjectValue()).load();
    }
    
    private void throwProjectNotFound() {
        throw ThrowableUtil.create("Project '" + getProjectValue() + "' not found or available"); 
    }
    
    /*----------------------------*/
    
    private void checkUserAuthorized(SessionAuthorization authorizationContext) {
        // A null result is treated as not authorized for this project.
        if(UserAuthorizer.authenticate(getProjectValue(), authorizationContext) == null) {
            throwUserNotAuthorized();
        }
    }

    private void throwUserNotAuthorized() {
        throw ThrowableUtil.create(String.format("User '%s' is not authorized to use the project '%s'.", getUserValue(), project));
    }

    private Password createAuthorizationContext() {
        // Needs credentials from initCredentials, so it can only run after that step in execute.
        return new Password(credentials.getUnsaltedValue());
    }

    /*----------------------------*/

    @Override
    public String toString() {
        // Shows only the project and user values, keeping the password and timestamp out of the
        // output.
        ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
        tsb.append(getProjectValue());
        tsb.append(getUserValue());
        return tsb.toString();
    }

}
