/*
 * Builds headers for the Bing map service at construction. A User-Agent is taken from the
 * configuration when it is not blank, and a Referer carries the current session's id when a
 * session exists. Either may be absent, and a null configuration only skips the User-Agent.
 */
package com.tormerel.core.util.net.http;

import com.tormerel.core.config.project.BING_MAPSERVICE_Config;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.util.EHttpRequestHeader;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BingMapServiceHeaders extends AbstractHttpHeaders
{

    public BingMapServiceHeaders(final BING_MAPSERVICE_Config mapserviceConfig)
    {
        super();

        //set user agent if set in config:
        if (mapserviceConfig != null && StringUtils.isNotBlank(mapserviceConfig.getHeader_User_Agent()))
        {
            // Added before AbstractHttpRequest applies its default User-Agent, which is only added
            // when none exists, so the configured value wins.
            parameters.add(HttpHeaderParameter.create(EHttpRequestHeader.USER_AGENT, mapserviceConfig.getHeader_User_Agent()));
        }

        //REFERER:
        // Each session gets its own REFERER header value: the session id.
        final Session session = Subsessions.getCurrentSession();

        if (session != null)
        {
            parameters.add(HttpHeaderParameter.create(EHttpRequestHeader.REFERER_U, session.getId()));

        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        return builder.toString();
    }
}
