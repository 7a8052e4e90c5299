package com.tormerel.core.util.net.connector;

import java.util.concurrent.ThreadFactory;

/**
 * Custom {@link ThreadFactory} supporting the Error Handler {@link NamedThread} instead of the default {@link Thread}
 * implementation
 * 
 *
 */
public class NamedThreadFactory implements ThreadFactory {

  private final String name;

  /**
   * Default Constructor
   * 
   * @param name
   */
  public NamedThreadFactory(String name) {
    this.name = name;
  }

  @Override
  public Thread newThread(final Runnable task) {
    // All threads from one factory get the same name.
    final Thread thread = new NamedThread(task, this.name);
    return thread;
  }
}
