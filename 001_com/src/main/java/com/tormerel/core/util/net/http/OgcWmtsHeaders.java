package com.tormerel.core.util.net.http;

import com.tormerel.core.config.project.OGC_MAPSERVICE_WMTS_Config;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.util.EHttpRequestHeader;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Same rules as OgcMapServiceHeaders. User-Agent and Referer come from the WMTS config when
 * non-blank, and the session id becomes the Referer only without a configured one.
 */
public class OgcWmtsHeaders extends AbstractHttpHeaders
{
    public OgcWmtsHeaders(final OGC_MAPSERVICE_WMTS_Config mapserviceConfig)
    {
        super();
        
        boolean refererDefined = false;
        
        if (mapserviceConfig != null)
        {
            // add User Agent to request if specified in configuration
            if (StringUtils.isNotBlank(mapserviceConfig.getHeader_User_Agent()))
            {
                parameters.add(HttpHeaderParameter.create(EHttpRequestHeader.USER_AGENT, mapserviceConfig.getHeader_User_Agent()));
            }
            // add new HttpHeaderParameter to the list of headers having "Referer" and header_Referer from the mapserviceConfig
            if (StringUtils.isNotBlank(mapserviceConfig.getHeader_Referer()))
            {
                parameters.add(HttpHeaderParameter.create(EHttpRequestHeader.REFERER_U, mapserviceConfig.getHeader_Referer()));
                // Suppresses the session-id Referer below. A second Referer would be dropped by
                // the set anyway, as parameters are equal per header.
                refererDefined = true;
            }
        }

        //REFERER:
        // Without a configured referer, the session id is used as REFERER header value.
        final Session session = Subsessions.getCurrentSession();
        // With neither a configured referer nor a session, no Referer header is set.
        if (session != null && refererDefined == false)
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
