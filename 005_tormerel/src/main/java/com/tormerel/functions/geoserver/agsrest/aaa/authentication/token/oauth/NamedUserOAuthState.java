/*
 * Same bookkeeping for the OAuth path. setToken stores an OAuthLoginToken and marks it changed.
 * refreshMessages counts a failure for each change that is followed by no reachable named-user
 * service, lists the required services as "name (url)" strings, and zeroes the count on a
 * successful ping. canRetry allows retries while fewer than MAX_ATTEMPTS failures are counted.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth;

import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.sessionmanagement.subsession.AttributeStatus;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.ArcGisTokenServiceState;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenUserKind;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tracks OAuth login attempts for named-user services.
 */
public class NamedUserOAuthState implements AttributeStatus
{
    public static final int MAX_ATTEMPTS = 3;

    private OAuthLoginToken token;
    private boolean tokenChanged;
    private boolean notified;
    private int failures = 0;
    private final Set<String> messages;

    /**
     * In the shown code, OAuthLoginTokens creates instances and stores them in the subsession.
     */
    public NamedUserOAuthState()
    {
        messages = new HashSet<>();
    }

    public boolean canRetry()
    {
        return failures < MAX_ATTEMPTS;
    }

    public boolean isNotified()
    {
        return notified;
    }

    public void setNotified(boolean notified)
    {
        this.notified = notified;
    }

    public void setToken(OAuthLoginToken token)
    {
        this.token = token;
        this.tokenChanged = true;
    }

    public OAuthLoginToken getToken()
    {
        return token;
    }

    /**
     * Only a token set since the previous call counts, so polling repeatedly after one failed
     * login raises failures by one, not by one per call. After three such cycles, failures reaches
     * 3 and canRetry turns false.
     */
    public boolean refreshMessages()
    {
        if (tokenChanged)
        {
            failures++;
        }

        messages.clear();
        tokenChanged = false;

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

    /**
     * Skips services whose auth type is not NAMED_USER and services whose resolved state reports
     * no required token; the set drops duplicate entries.
     */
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

    /**
     * With no active group project the list is empty, so refreshMessages returns false and changes
     * the count only if a token change was pending.
     */
    private static List<AgsRestConfig> getSessionUsers()
    {
        if (!GroupProjectSession.checkGroupProject())
        {
            return Collections.emptyList();
        }

        return GroupProjectSession.requireGroupProject().getServiceConfigs();
    }
}
