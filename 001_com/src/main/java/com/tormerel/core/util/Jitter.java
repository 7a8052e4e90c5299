package com.tormerel.core.util;

import java.math.BigDecimal;
import java.util.Random;

/**
 * This class produces values that jitter over a certain value while following a Gauss bell curve
 */
public class Jitter
{

  /**
   * The normalized random values are limited to the range -SIGMA_LIMIT to SIGMA_LIMIT
   */
  private final static int SIGMA_LIMIT = 2;

  private final long baseValue;

  private final long spread;

  private final Random random;

  /**
   * @param _baseValue
   * @param _spreadPercent
   */
  public Jitter(long _baseValue, int _spreadPercent)
  {
    this.baseValue = _baseValue;
    // The spread is half the given percent of the base value, for example base 1000 and 20 percent
    // give 100. With the limit on the random factor, results stay within base ± 2·spread, which
    // here is 800 to 1200.
    this.spread = (_baseValue * _spreadPercent) / 200;

    this.random = new Random();
  }

  public long nextValue()
  {
    double normalizedRandom = 1;

    /* Try 3 times to get the right normal distribution */
    for (int i = 0; i < 3; i++)
    {
      normalizedRandom = random.nextGaussian();

      if (Math.abs(normalizedRandom) <= SIGMA_LIMIT)
      {
        break;
      }
      normalizedRandom = 1;
    }

    BigDecimal spread = new BigDecimal(this.spread);
    BigDecimal random = new BigDecimal(normalizedRandom);
    return baseValue + spread.multiply(random).longValue();
  }
}
