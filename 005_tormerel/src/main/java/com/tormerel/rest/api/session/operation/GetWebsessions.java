/*
 * Lists all active web sessions as summary transfer objects.
 */
package com.tormerel.rest.api.session.operation;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.rest.api.IRestOperation;
import com.tormerel.rest.api.session.dto.WebsessionDto;
import com.tormerel.rest.api.session.dto.WebsessionDtoAdapter;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Provides get web sessions operation.
 *
 */
public class GetWebsessions implements IRestOperation<List<WebsessionDto>>
{
    @Override
    public List<WebsessionDto> run()
    {
        // Uses toDto rather than the detailed conversion used for a single lookup. No sessions
        // give an empty list, and the order follows the manager's collection.
        return ApplicationServer.getInjector().getInstance(WebSessionManager.class).getSessions().stream().
                               map(WebsessionDtoAdapter::toDto).collect(Collectors.toList());
    }
}
