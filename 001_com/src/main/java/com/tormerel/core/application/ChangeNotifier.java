/*
 * Keeps weak references to listeners of one resource and, when notifyListeners runs, calls each
 * live listener with that resource; a failing listener is logged and the remaining ones are still
 * called.
 */
package com.tormerel.core.application;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * {@linkplain ChangeNotifier} informs the provided {@link ResourceListener}s on {@link #notifyListeners()} being called.
 */
public final class ChangeNotifier<T extends ManagedResource>
{
  /**
   * Weak references let listeners be garbage collected; their cleared entries stay in the list and
   * are skipped.
   */
  private final ArrayList<WeakReference<ResourceListener<T>>> listeners = new ArrayList<WeakReference<ResourceListener<T>>>();
  private final T source;

  private ChangeNotifier(final T source)
  {
    this.source = source;
  }

  public static <T extends ManagedResource> ChangeNotifier<T> of(final T source)
  {
    return new ChangeNotifier<T>(source);
  }

  /**
   * Informs all referenced {@link #listeners} on changes.
   */
  public void notifyListeners()
  {
    for (final WeakReference<ResourceListener<T>> listenerRef : listeners)
    {
      ResourceListener<T> listener = null;
      try
      {
        listener = listenerRef.get();
        if (listener != null)
        {
          // Each listener receives the source the notifier was created with.
          listener.notifyResource(source);
        }
      }
      catch (final Throwable t)
      {
        ThrowableUtil.create(
          "Failed to update the listener " + (listener == null ? "" : listener.toString()), t,
          LOG_ERROR_CODE.FAILOVER).log();
      }
    }
  }

  public synchronized void addListener(final ResourceListener<T> listener)
  {
    listeners.add(new WeakReference<>(listener));
  }
}
