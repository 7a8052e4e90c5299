/*
 * Builds its text once, at construction: "?token=" followed by the cache's current token, or an
 * empty string when the cache is null, no token is available or the token is blank. Later token
 * changes do not affect an existing instance.
 */
package com.tormerel.functions.geoserver.agsrest.tilecache;

import com.tormerel.comm.IShortLivedToken;

import org.apache.commons.lang3.StringUtils;

/**
 * Query-string fragment carrying the cache's token; its {@code toString()}
 * is empty when no token is available.
 */
public class TokenQueryString
{
    private final String query;

    public TokenQueryString(AgsRestTileCache cache)
    {
        this.query = buildTokenQuery(cache);
    }

    @Override
    public String toString()
    {
        return this.query;
    }

    private static String buildTokenQuery(AgsRestTileCache cache)
    {
        if (cache == null)
        {
            return "";
        }

        String token = cache.getToken().map(IShortLivedToken::getToken).orElseGet(() -> null);

        if (!StringUtils.isBlank(token))
        {
            return "?token=" + token;
        }
        else
        {
            return "";
        }
    }
}
