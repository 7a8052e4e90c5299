/*
 * Finds one active web session by identifier and converts it to a detailed transfer object. The
 * result is empty when no session matches.
 */
package com.tormerel.rest.api.session.operation;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.rest.api.IRestOperation;
import com.tormerel.rest.api.session.dto.WebsessionDto;
import com.tormerel.rest.api.session.dto.WebsessionDtoAdapter;

import java.util.Optional;

/**
 * Provides get web session by ID operation.
 *
 */
public class GetWebsessionById implements IRestOperation<Optional<WebsessionDto>>
{
    private final String websessionId;

    public GetWebsessionById(String websessionId)
    {
        this.websessionId = websessionId;
    }

    @Override
    public Optional<WebsessionDto> run()
    {
        // Every session is scanned in turn, and findFirst keeps only the first whose identifier
        // equals the argument. map converts with toDtoWithDetails only when a match was found, so
        // no match gives Optional.empty.
        return ApplicationServer.getInjector().getInstance(WebSessionManager.class).getSessions().stream().
                               filter(session -> session.getIdentifier().equals(websessionId)).findFirst().
                               map(WebsessionDtoAdapter::toDtoWithDetails);
    }
}
