/*
 * Contract for a single token source inside an authority: it reports whether it is enabled, issues
 * tokens for typed credentials, and builds credential and token pairs. describe() builds a trace
 * description from its host, its own connection and the connection of every token type it holds.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority;

import com.tormerel.comm.IToken;
import com.tormerel.core.util.net.authenticator.CredentialSource;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.AuthCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentype.TokenTypeHolder;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Connection;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Describable;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.DescriptionBuilder;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Host;
import com.tormerel.functions.geoserver.agsrest.common.Located;

import org.apache.commons.lang3.tuple.Pair;

public interface TokenAuthority<A extends Authority<A>, T extends AuthCredentials>
    extends CredentialSource, Describable, TokenTypeHolder, Located {

  boolean isEnabled();


  IToken getToken(T credentials);

  /**
   * The left side of the pair may differ from the credentials passed in; BaseTokenAuthority caches
   * the token under that left side, not under the input.
   */
  Pair<T, IToken> createTokenPair(T credentials);

  Host host();
  Connection connection();

  @Override
  default String describe() {
    // Connections are added in order: first this authority's own, then one for each token type.
    final DescriptionBuilder db = new DescriptionBuilder("token-authority");
    db.addHost(host());
    db.addConnection(connection());
    getTokenTypes().forEach(t -> db.addConnection(t.getConnection()));
    return db.build();
  }
}
