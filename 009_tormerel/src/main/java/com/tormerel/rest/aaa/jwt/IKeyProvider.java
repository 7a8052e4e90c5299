package com.tormerel.rest.aaa.jwt;

import com.tormerel.rest.api.oauth2.jwks.dto.JsonWebKeyDto;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * The key pair with which the REST API signs its JSON web tokens (RS256) and checks them again.
 * The public half is published as JSON web key set under oauth2/.well-known/jwks.json.
 */
public interface IKeyProvider {

    /**
     * @return the id of the key, written to the "kid" header of each token signed with it
     */
    String getKeyId();

    /**
     * @return the private key that signs the tokens
     */
    PrivateKey getPrivateKey();

    /**
     * @return the public key that verifies the signature of a token
     */
    PublicKey getPublicKey();

    /**
     * @return the public key as JSON web key (RFC 7517), null when there is none to publish
     */
    JsonWebKeyDto toJwkDto();

}
