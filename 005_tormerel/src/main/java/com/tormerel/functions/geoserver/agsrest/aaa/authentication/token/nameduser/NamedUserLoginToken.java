/*
 * Tracks whether named-user login for the active group project's ArcGIS services keeps failing.
 * setOauthState records new credentials and marks them changed. refreshMessages turns that mark
 * into a failure count, rebuilds the set of services that still require a login, and resets the
 * count once any such service answers a ping. canRetry and hasRepeatedFailures read the count, and
 * the notified flag is only stored for callers. Service lists come from the active group project
 * and are empty when none is active.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.nameduser;

import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.sessionmanagement.subsession.AttributeStatus;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.ArcGisTokenServiceState;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenUserKind;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Tracks named-user token login attempts and the services still awaiting a login.
 */
public class NamedUserLoginToken implements AttributeStatus
{
    public static final int MAX_ATTEMPTS = 3;

    private Credentials oauthState;
    private boolean tokenChanged;
    private boolean notified;
    private int failures = 0;
    private final Set<String> messages;

    /**
     * Package-private, so code outside this package obtains instances through LoginTokenHolder,
     * which stores them in the subsession.
     */
    NamedUserLoginToken()
    {
        messages = new HashSet<>();
    }

    /**
     * True while failures is 0, 1 or 2; after three refreshes that each followed new credentials
     * without reaching a service, it turns false.
     */
    public boolean canRetry()
    {
        return failures < MAX_ATTEMPTS;
    }

    public boolean hasRepeatedFailures()
    {
        // True from the second counted failure on, one step before canRetry turns false.
        return failures > 1;
    }

    public void setOauthState(Credentials oauthState)
    {
        this.oauthState = oauthState;
        this.tokenChanged = true;
    }

    public Credentials getOauthState()
    {
        return oauthState;
    }

    public boolean isNotified()
    {
        return notified;
    }

    public void setNotified(boolean notified)
    {
        this.notified = notified;
    }

    /**
     * Example: after setOauthState with no reachable service, failures goes from 0 to 1 and the
     * method returns true if any named-user service requires a login. A later call without new
     * credentials does not count again. It returns false when a service answers or when no service
     * requires a login.
     */
    public boolean refreshMessages()
    {
        if (tokenChanged)
        {
            failures++;
        }

        messages.clear();
        tokenChanged = false;

        // Messages are collected before the ping check, so the set stays filled even when the
        // method returns false.
        collectNamedUsers();

        if (hasActiveNamedUser())
        {
            failures = 0;
            return false;
        }

        if (!messages.isEmpty())
        {
            return true;
        }

        return false;
    }

    private void collectNamedUsers()
    {
        for (AgsRestConfig config : getSessionUsers())
        {
            if (config.getAuthType() != TokenUserKind.NAMED_USER)
            {
                continue;
            }

            ArcGisTokenServiceState state = (ArcGisTokenServiceState) ServiceResolver.INSTANCE.resolveServiceConfig(config);
            if (state.getRequirement().isRequired())
            {
                messages.add(config.getServiceName() + " (" + config.getUrl() + ")");
            }
        }
    }

    private static boolean hasActiveNamedUser()
    {
        for (AgsRestConfig config : getSessionUsers())
        {
            if (config.getAuthType() != TokenUserKind.NAMED_USER)
            {
                continue;
            }

            ArcGisTokenServiceState state = (ArcGisTokenServiceState) ServiceResolver.INSTANCE.resolveServiceConfig(config);
            if (state.getRequirement().isRequired() && state.ping())
            {
                return true;
            }
        }

        return false;
    }

    public boolean isTokenChanged()
    {
        return tokenChanged;
    }

    /**
     * Returns the live set, which the next refreshMessages clears and refills.
     */
    public Set<String> getMessages()
    {
        return messages;
    }

    private static List<AgsRestConfig> getSessionUsers()
    {
        if (!GroupProjectSession.checkGroupProject())
        {
            return Collections.emptyList();
        }

        return GroupProjectSession.requireGroupProject().getServiceConfigs();
    }

    @Override
    public String toString()
    {
        return new ReflectionToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
                .setExcludeFieldNames(new String[] {"password"})
                .toString();
    }
}
