/*
 * Builds a portal request for content under the authenticated user's account. The path always
 * starts with that user's username. When the user field is blank the path stops there; otherwise
 * the user field is appended as the next segment. Request parameters come only from the
 * authentication context, through ServiceRequestBuilder.
 */
package com.tormerel.functions.impl.sharing.users;

import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.functions.impl.portal.PortalUrl;
import com.tormerel.functions.impl.core.PathTemplate;
import com.tormerel.functions.impl.portal.request.AbstractPortalRequest;
import com.tormerel.functions.impl.portal.model.LabeledValue;
import com.tormerel.functions.impl.query.ServiceRequestBuilder;
import com.tormerel.functions.impl.portal.token.PortalAuth;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class UserContentRequest extends AbstractPortalRequest {
    private static final PathTemplate itemsPathTemplate = new PathTemplate("sharing/rest/content/users/%s/%s");
    private static final PathTemplate userPathTemplate = new PathTemplate("sharing/rest/content/users/%s");

    private String user;
    public UserContentRequest(PortalUrl portalUrl, PortalAuth authentication) {
        super(portalUrl, authentication);
        // The starting value comes from LabeledValue.empty(), so which path is used before setUser
        // depends on that value.
        this.user = LabeledValue.empty().getValue();
    }

    @Override
    protected ParameterList createRequestContext() {
        return new ServiceRequestBuilder().setContext(getAuthenticationContext()).build();
    }

    @Override
    protected String getRequestPath() {
        // For example, with username analyst and user folder1, the path is
        // sharing/rest/content/users/analyst/folder1; with a blank user it is
        // sharing/rest/content/users/analyst.
        if (hasNoUser()) {
            return userPath();
        } else {
            return itemsPath();
        }
    }

    private boolean hasNoUser() {
        // isBlank treats null, empty and whitespace-only values alike, so all three select the
        // shorter path.
        return StringUtils.isBlank(user);
    }

    private String userPath() {
        return userPathTemplate.format(getAuthenticationContext().getUsername());
    }

    private String itemsPath() {
        return itemsPathTemplate.format(getAuthenticationContext().getUsername(), user);
    }

    /**
     * Setting a blank value goes back to the shorter path.
     */
    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
