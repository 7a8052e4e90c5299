/*
 * Each constant supplies a timeout in milliseconds through its own getDurationMillis, and
 * getScaledDuration multiplies any of them by ten. All values are fixed except INTERNAL_MEDIUM,
 * which is read from the application context on every call.
 */
package com.tormerel.core.util.net.connector;

import com.tormerel.core.application.ApplicationContext2;

/**
 * Enumeration of the different Durations that a Service Connection should fail on timeout
 * 
 *
 */
public enum ConnectionTimeout {

  INTERNAL_INIT {
    @Override
    public int getDurationMillis() {
      return 0;
    }
  },

  INTERNAL_LONG {
    @Override
    public int getDurationMillis() {
      return 300000;
    }
  },

  INTERNAL_MEDIUM {
    @Override
    public int getDurationMillis() {
      // The context value is treated as seconds, so a query timeout of 30 gives 30000 ms.
      return ApplicationContext2.getInstance().getQueryTimeout() * 1000;
    }
  },

  INTERNAL_SHORT {
    @Override
    public int getDurationMillis() {
      return 15000;
    }
  },
  
  EXTERNAL_LONG {
    @Override
    public int getDurationMillis() {
      return 300000;
    }
  },

  EXTERNAL_MEDIUM {
    @Override
    public int getDurationMillis() {
      return 60000;
    }
  },

  EXTERNAL_SHORT {
    @Override
    public int getDurationMillis() {
      return 20000;
    }
  };

  private static final int MULTIPLIER = 10;

  public abstract int getDurationMillis() ;

  /**
   * For example, INTERNAL_SHORT gives 15000 * 10 = 150000 ms, while INTERNAL_INIT stays 0.
   */
  public int getScaledDuration() {
    return getDurationMillis() * MULTIPLIER;
  }

  

}
