/*
 * Serves the public key set at the well-known JWKS path. It asks the injected key provider for one
 * key, wraps it in a one-element set and returns it with status 200. When there is no provider, or
 * the provider returns no key, it answers 204 with no body.
 */
package com.tormerel.rest.api.oauth2.jwks.endpoint;

import com.google.inject.Inject;
import com.tormerel.rest.aaa.jwt.IKeyProvider;
import com.tormerel.rest.api.oauth2.jwks.dto.JsonWebKeyDto;
import com.tormerel.rest.api.oauth2.jwks.dto.JsonWebKeySetDto;

import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Response;

@Path("/oauth2/.well-known/jwks.json")
@Tag(name = "authorization")
public class JwksEndpoint {

    private final IKeyProvider keyProvider;

    @Inject
    public JwksEndpoint(IKeyProvider keyProvider) {
        super();
        this.keyProvider = keyProvider;
    }

    @GET
    @Produces({ "application/pjson", "application/gson-json", "application/xml" })
    @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "successful operation", //
                    content = @Content(schema = @Schema(implementation = JsonWebKeySetDto.class))) })
    public Response getJwks() {
        // An absent provider leads to an empty 204 answer instead of a NullPointerException.
        if (keyProvider == null) {
            return Response.noContent().build();
        }
        JsonWebKeyDto jwk = keyProvider.toJwkDto();
        if (jwk == null) {
            return Response.noContent().build();
        }
        // The set holds exactly one key on this path; publishing more would need further addKey
        // calls.
        JsonWebKeySetDto keySet = new JsonWebKeySetDto();
        keySet.addKey(jwk);
        return Response.ok(keySet).build();
    }

}
