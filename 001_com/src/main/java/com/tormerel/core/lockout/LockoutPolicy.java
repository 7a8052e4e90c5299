/*
 * Maps a failure count to a temporary lockout, using rules from configuration or a built-in
 * default of 4 s from 6 failures and 10 s from 21 failures.
 */
package com.tormerel.core.lockout;

import com.tormerel.core.config.appli.TEMPORARY_LOCKOUT_Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Defines an automatic escalating login throttling periods in case of subsequent login failures.
 */
public class LockoutPolicy
{
    private static final int defaultLimit1 = 6;

    private static final int defaultWait1 = 4000; // millis

    private static final int defaultLimit2 = 21;

    private static final int defaultWait2 = 10000; // millis

    private final List<LockoutRule> rules = new ArrayList<>();


    private LockoutPolicy(final List<LockoutRule> rules)
    {
        this.rules.addAll( rules );
        // Sorting by failure limit, highest first, lets ruleFor take the first rule whose limit is
        // reached, which is the strictest rule that applies. Copying into this list keeps the
        // caller's list unsorted.
        this.rules.sort( Comparator.comparingInt( LockoutRule::getFailureLimit )
                .reversed() );
    }


    public static LockoutPolicy defaultPolicy()
    {
        final List<LockoutRule> rules = Arrays.asList( new LockoutRule( defaultLimit1, defaultWait1 ),
                new LockoutRule( defaultLimit2, defaultWait2 ) );
        return new LockoutPolicy( rules );
    }


    public static LockoutPolicy fromConfig(final List<TEMPORARY_LOCKOUT_Config> rules)
    {
        final List<LockoutRule> cpy = rules.stream().map( LockoutRule::fromConfig ).collect( Collectors.toList() );
        return new LockoutPolicy( cpy );
    }


    public Optional<Lockout> lockoutFor(final int failCount)
    {
        return ruleFor( failCount ).map( LockoutRule::getWaitMillis )
                .map( Lockout::forMillis );
    }


    protected Optional<LockoutRule> ruleFor(final int failCount)
    {
        // With the default rules sorted as 21 then 6, a count of 10 skips 21, matches 6 and yields
        // 4000 ms. A count of 5 matches neither rule, so there is no lockout. An empty rule list
        // never locks.
        return this.rules.stream().filter( rule -> rule.getFailureLimit() <= failCount ).findFirst();
    }
}
