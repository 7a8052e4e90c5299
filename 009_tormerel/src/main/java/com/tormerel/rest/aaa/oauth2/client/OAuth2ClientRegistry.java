package com.tormerel.rest.aaa.oauth2.client;

import com.google.inject.Singleton;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * The clients known to the OAuth2 token endpoint: the clients built into the program
 * ({@link BuiltInClient}). The configuration of this version registers no other clients.
 */
@Singleton
public class OAuth2ClientRegistry {

    private final Map<String, OAuth2Client> clients = new LinkedHashMap<>();

    public OAuth2ClientRegistry() {
        super();
        // Insertion order keeps the declaration order of BuiltInClient. A repeated client id would
        // replace the earlier entry.
        for (BuiltInClient client : BuiltInClient.values()) {
            clients.put(client.getClientId(), client);
        }
    }

    /**
     * @param clientId the client_id of a token request
     * @return the client with that id, empty if there is none
     */
    public Optional<OAuth2Client> findById(String clientId) {
        // A missing client_id gives empty, the same as an unknown one.
        if (clientId == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(clients.get(clientId));
    }

}
