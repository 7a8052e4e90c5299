/*
 * Each instance owns one TokenServer built from its url and a cache keyed by credentials. getToken
 * returns a cached token unless it is approaching expiry; otherwise createAndStoreToken calls the
 * subclass's createTokenPair and caches the new token under the pair's left credentials. If
 * creating a token fails while an old token exists, the old token is returned instead of throwing.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.impl;

import com.tormerel.comm.IToken;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.GeoServerConnection;
import com.tormerel.functions.geoserver.GeoServerRegistry;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.Authority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.TokenAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.AuthCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenServer;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenServerTokenFactory;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentype.cache.CachedToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentype.cache.TokenCache;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Trace;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.impl.Tracer;

import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;

//
// a base implementation which makes use of a token server and a cache to provide and update tokens as required.
//
public abstract class BaseTokenAuthority<A extends Authority<A>, T extends AuthCredentials>
    implements TokenAuthority<A, T> {

  private final TokenCache<T> cache;
  private final TokenServer server;


  protected BaseTokenAuthority(String url) {
    this.server = new TokenServer(url);
    this.cache = new TokenCache<T>();
  }


  public TokenServerTokenFactory getFactory() {
    // The factory is looked up in GeoServerRegistry using this authority's token server as the
    // key, so it depends on that registry state and not on a field of this class.
    return (TokenServerTokenFactory) GeoServerRegistry.INSTANCE.get((GeoServerConnection) server);
  }


  public TokenCache<T> getCache() {
    return cache;
  }


  @Override
  public IToken getToken(T key) {
    try (final Trace trace = Tracer.start("get token")) {
      trace.wrapResult(key);

      final Optional<IToken> cached = cache.get(key);
      // Cached entries are cast to CachedToken to check expiry, so every token held in the cache
      // must be of that type.
      if (cached.isPresent() && !((CachedToken) cached.get()).isApproachingExpiry()) {
        return trace.wrapResult(cached.get());
      }
      // Marking the trace failed records a miss or a near-expiry token before a new token is
      // created.
      trace.fail();
      return createAndStoreToken(key, cached);
    }
  }



  private IToken createAndStoreToken(T k, Optional<IToken> cached) {
    final String tokenServerIdentifier = server.getIdentifier();
    try (final Trace trace = Tracer.start("create and store token")) {
      trace.wrapResult(k);
      trace.addTag("stored token", cached.toString());
      try {
        final Pair<T, IToken> created = createTokenPair(k);
        // The token is stored under created.getLeft(); with OAuth auth-code input, that is the
        // refresh credentials, so the auth code itself never becomes a cache key.
        cache.put(created.getLeft(), created.getRight());

        return trace.wrapResult(created.getRight());
      } catch (Exception e) {
        // The trace is ended before either recovery path adds its tag.
        trace.end();
        // Example: a cached token near expiry plus a token-service error returns that same cached
        // token, and the failure is only tagged in the trace.
        if (cached.isPresent()) {
          trace.addTag(String.format("failed to refresh a token (credentials: %s, token: %s, token service: %s, error: %s), " //
              + "reusing token even though it is approaching expiry", k, cached, tokenServerIdentifier, e.getMessage()));
          return cached.get();
        }




        final String msg = String.format("failed to create token (credentials: %s, token service: %s, error: %s)", k,
            tokenServerIdentifier, e.getMessage());
        trace.addTag(msg);
        // With nothing cached, the caller receives a wrapped exception naming the credentials, the
        // token service identifier and the original message.
        throw ThrowableUtil.wrap(msg, e);
      }
    }
  }


  @Override
  public String toString() {
    return describe();
  }
}
