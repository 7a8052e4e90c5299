/*
 * Checks a request referer against an allowed list once, in the constructor, and keeps the first
 * allowed entry that matches. An empty string means no match.
 */
package com.tormerel.core.lockout;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;

/**
 * Finds the allowed HTTP referer matching the request referer.
 * <p>
 * Allows the star character '*' as a wildcard at the end of a referer.
 */
public class RefererMatcher
{
    private final List<String> allowedReferers;
    private final String       requestReferer;
    private String             matchedReferer = StringUtils.EMPTY;


    public RefererMatcher(final List<String> allowedReferers, final String requestReferer)
    {
        this.allowedReferers = new ArrayList<>( allowedReferers );
        this.requestReferer = requestReferer;
        findMatch();
    }


    private void findMatch()
    {
        // A blank request referer never matches, even against a lone "*".
        if( StringUtils.isBlank( requestReferer ) )
        {
            return;
        }

        final Optional<String> match = allowedReferers.stream().filter( matcherFor( requestReferer ) ).findFirst();
        if( match.isPresent() )
        {
            matchedReferer = match.get();
        }
    }


    private static Predicate<String> matcherFor(final String referer)
    {
        // Exact entries compare ignoring case, but a trailing "*" turns the rest into a
        // case-sensitive prefix. So "abc*" accepts "abcdef" but not "ABCdef", and "*" alone
        // accepts any referer.
        return allowed -> allowed.equalsIgnoreCase( referer ) || (allowed.endsWith( "*" ) && referer.startsWith( allowed.substring( 0, allowed.length() - 1 ) ));
    }


    public boolean hasMatch()
    {
        return StringUtils.isNotBlank( matchedReferer );
    }


    public String getMatch()
    {
        return matchedReferer;
    }
}
