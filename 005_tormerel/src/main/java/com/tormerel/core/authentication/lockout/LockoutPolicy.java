package com.tormerel.core.authentication.lockout;

import com.tormerel.core.config.appli.TEMPORARY_LOCKOUT_Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Represents an ordered set of configured/default lockout levels and latency for a particular subject.
 *
 *
 */
public class LockoutPolicy
{
	private static final int DEFAULT_FAILURES_1 = 6;
	private static final int DEFAULT_DELAY_MILLIS_1 = 4_000;
	private static final int DEFAULT_FAILURES_2 = 21;
	private static final int DEFAULT_DELAY_MILLIS_2 = 10_000;

	private final List<LockoutTier> tiers = new ArrayList<>();

	/**
	 * Tiers are sorted by failure limit, highest first, so findFirst picks the highest tier
	 * reached. The sort is stable, so equal limits keep their input order.
	 */
	private LockoutPolicy(List<LockoutTier> tierList)
	{
		super();
		tiers.addAll(tierList);
		tiers.sort(Comparator.comparingInt(LockoutTier::getFailureLimit).reversed());
	}

	/**
	 * Default policy: 6 to 20 failures give 4 s, and 21 or more give 10 s.
	 */
	public static LockoutPolicy defaultPolicy()
	{
		List<LockoutTier> tiers = Arrays.asList(
			new LockoutTier(DEFAULT_FAILURES_1, DEFAULT_DELAY_MILLIS_1),
			new LockoutTier(DEFAULT_FAILURES_2, DEFAULT_DELAY_MILLIS_2)
		);

		return new LockoutPolicy(tiers);
	}

	/**
	 * An empty config list produces a policy that never locks out. It does not fall back to the
	 * defaults.
	 */
	public static LockoutPolicy fromConfig(List<TEMPORARY_LOCKOUT_Config> configs)
	{
		List<LockoutTier> tiers = configs.stream().map(LockoutTier::fromConfig).collect(Collectors.toList());
		return new LockoutPolicy(tiers);
	}

	/**
	 * Creates a new temporary lockout if the failureCount matches the policy.
	 */
	public Optional<Lockout> lockoutFor(int failureCount)
	{
		// Every failure at or above a limit creates a fresh lockout starting now. Under the
		// defaults, failure 7 locks out again for 4000 ms.
		return findTier(failureCount)
			.map(LockoutTier::getLockoutMillis)
			.map(Lockout::createFor);
	}

	/**
	 * @return the highest lockout level reached by the failure count.
	 */
	protected Optional<LockoutTier> findTier(int failureCount)
	{
		return tiers.stream()
			.filter(tier -> tier.getFailureLimit() <= failureCount)
			.findFirst();
	}

}
