package com.tormerel.functions.geoserver.agsrest.authorization;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;

/**
 * This class holds the credentials for a single server
 */
public class UserAuthorization implements Authorization {

    /**
     * the server to connect to
     */
    private final ArcGisProduct server;

    /**
     * the user to log in
     */
    private final String username;

    /**
     * the password of the user
     */
    private final Password password;

    /**
     * Create a new UserAuthorization associated to a server and a user with a password.
     * 
     * @param content the service to provide access to
     * @param name the user to log in on
     * @param pwd the password for the user
     */
    UserAuthorization(final ArcGisProduct content, final String name, final Password pwd) {
        server = content;
        username = name;
        // Stores a new Password built from the argument, not the caller's object.
        password = new Password(pwd);
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public Password getPassword() {
        return password;
    }

    @Override
    public ArcGisProduct getServer2() {
        return server;
    }

    @Override
    public LoginType getTokenType() {
        // Any authorization with a user always requests a token for that provided user, whatever
        // the server setting.
        return LoginType.PROVIDED_USER;
    }
}
