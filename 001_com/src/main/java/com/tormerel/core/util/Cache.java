package com.tormerel.core.util;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.authorization.credentials.PasswordMasker;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.ThresholdCounter;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.log4j.Logger;
import org.springframework.util.StringUtils;

/**
 * Save object in a cache for faster retrieval, has similar functions as a Map but with the following possibilities :<br/>
 * - gather groups of objects under an <strong>unique name (region)</strong><br/>
 * - have different retention types ({@link Cached.CacheType}) <br/>
 * - collect statistics with {@link CacheStatsRegistry}<br/>
 * - configure the cache through annotations {@link Cached} at class level<br/>
 * - be regularly cleaned with the class {@link CacheCleaner} (which is a 'cyclical scheduled task')<br/>
 * - obviously...keep the objects for you if something should be processed later;
 * 
 *
 * @param <K> the type for the cache's keys
 * @param <V> the type for the cache's values
 */
public class Cache<K, V> {

  /**
   * Used as the statistics capacity when the class has no Cached annotation.
   */
  private static final int DEFAULT_SIZE = 50;

  private static final Logger LOGGER = Logs.MEMORY;

  private static long instanceCounter = 0L;

  private static final Object COUNTER_LOCK = new Object();

  private final String name;

  private final String regionName;

  private final long instanceId;

  /**
   * The queue receiving soft entries cleared by the GC; it is drained by runPendingCleanup.
   */
  private final SoftRefCleaner<V> softRefQueue = new SoftRefCleaner<>();

  final ThresholdCounter statistics;

  // SoftCache is maintained as a soft reference cache and polled through the
  // softRefCleaner ReferenceQueue to
  // notify when an item should be removed
  Hashtable<K, SoftEntry<K, V>> softRefs = new Hashtable<>();
  // The most recently used items are accessed from mruEntries
  private Hashtable<K, V> lruEntries = new Hashtable<>();
  /**
   * Entries live in three generations: new or touched in MRU, older in LRU, and oldest held only
   * softly. A key is kept in one generation only, because put and get remove it first.
   */
  private Hashtable<K, V> mruEntries = new Hashtable<>();
  /**
   * containsKey locks on this object, not on the cache monitor that get, put, remove and
   * rotateGenerations use, so the two paths are not mutually exclusive.
   */
  private Object lock = new Object();

  private final Cached.CacheType retention;

  /**
   * Constructs a cache with a name and the context class to retrieve the retention period of its elements (if none,
   * session).
   *
   * @param name the name of the cache.
   * @param classe the class of the stored object
   */
  public Cache(final String name, final Class<? extends V> classe) {
    // Ids are unique per JVM and are part of the name, equals and hashCode.
    synchronized (COUNTER_LOCK) {
      instanceCounter++;
      this.instanceId = instanceCounter;
    }
    this.name = labelWithId(name);
    final Cached annotated = classe.getAnnotation(Cached.class);
    Cached.CacheType cachType = Cached.CacheType.SESSION;
    int cacheSize = DEFAULT_SIZE;
    if (null == annotated) {
      this.regionName = String.valueOf(classe.getName());
    } else {
      cachType = annotated.type();
      assert null != cachType : "no cache retention on " + classe.toString();
      this.regionName = annotated.name();
      cacheSize = annotated.weight();
    }
    this.retention = cachType;
    // Statistics thresholds are half the weight and the full weight. For example, weight 50 gives
    // 25 and 50.
    this.statistics = new ThresholdCounter(LOGGER, this.name, cacheSize / 2, cacheSize);
    if (isTraceEnabled()) {
      trace("created. " + "Retention: " + cachType.describeTimeout());
    }

    // Each cache gets its own cleaner task. Failure is logged, not thrown, and put retries
    // registration.
    scheduleCleaner();
  }

  private void scheduleCleaner() {
    try {
      CacheCleanerRegistry.getInstance().register(this);
    } catch (final Exception e) {
      LOGGER.error("Cache cleaner cannot be created. Cache will not be regularly cleaned! Failure: " + e.toString());
    }
  }

  /**
   * Should only be called by the {@link CacheCleaner}.
   */
  synchronized void runPendingCleanup() {
    this.softRefQueue.removeCollected();

  }

  /**
   * Stores the value under the key; a null value removes the key.
   *
   * @param key the key
   * @param value the value
   * @return the given value, or null if the key is null
   */
  public synchronized V put(final K key, final V value) {
    if (null == key) {
      return null;
    }
    // removeEntry throws if the key is only in soft references and its value has already been
    // collected.
    Object oldValue = null;
    try {
      oldValue = removeEntry(key);
    } catch (final UncheckedException e) {
      if (!e.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE)) {
        throw e;
      }
    }
    if (null == value) {
      if (oldValue != null) {
        if (isTraceEnabled()) {
          trace("removed: " + key);
        }
        this.statistics.decrement();
        updateStatistics();
      }
    } else {
      this.mruEntries.put(key, value);
      if (oldValue != null) {
        if (oldValue != value && isTraceEnabled()) {
          trace("replaced: " + key);
        }
      } else {
        if (isTraceEnabled()) {
          trace("added: " + key);
        }
        this.statistics.increment();
        updateStatistics();
      }
    }
    // Re-registers after clear, which removed the cleaner.
    if (!CacheCleanerRegistry.getInstance().isRegistered(this)) {
      scheduleCleaner();
    }
    return value;
  }

  private V touchAndGet(final K key) {
    // Remove then re-insert value to touch mru hash
    final V value = removeEntry(key);
    if (value != null) {
      this.mruEntries.put(key, value);
    }
    return value;
  }

  public V get(final Object key) {
    V value = null;
    synchronized (this) {
      value = touchAndGet((K) key);
    }
    return value;
  }

  public boolean containsKey(final Object key) {
    // A first check without the lock. A miss is checked again under the lock before reporting
    // false.
    boolean doesContain = containsInAnyGeneration(key);
    if (!doesContain) {
      synchronized (lock) {
        doesContain = containsInAnyGeneration(key);
        if (doesContain) {
          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("containsKey called on cache (cache: " + name + ", key: " + key + ", called by thread: "
                + Thread.currentThread().getName() + "), did return conflicting values before and after synchronization");
          }
          return true;
        }
        return false;
      }
    }
    return doesContain;
  }

  private boolean containsInAnyGeneration(final Object key) {
    return this.mruEntries.containsKey(key) || this.lruEntries.containsKey(key) || this.softRefs.containsKey(key);
  }

  /**
   * Checks if the cache holds no entry.
   *
   * @return true, if empty
   */
  public boolean isEmpty() {
    return mruEntries.isEmpty() && lruEntries.isEmpty() && softRefs.isEmpty();
  }

  /**
   * Only strongly held values are returned. The list is a new copy.
   */
  public Collection<V> values() {
    ArrayList<V> nonWeakRefs = new ArrayList<>();
    nonWeakRefs.addAll(mruEntries.values());
    nonWeakRefs.addAll(lruEntries.values());
    // values held only by soft references are not included
    return nonWeakRefs;
  }

  /**
   * Invoked by the garbage collector before reclaiming a cache object, which might have been used anywhere else. Aims
   * at cleaning all linked elements, even if they have other references pointing to them.
   * 
   * @throws Throwable
   * @see java.lang.Object#finalize()
   */
  @Override
  protected void finalize() throws Throwable {
    if (isTraceEnabled()) {
      trace("finalization");
    }
    clear();
    super.finalize();
  }

  /**
   * Removes all entries and unregisters the cache cleaner.
   */
  public synchronized void clear() {
    final int count = size();
    this.mruEntries.clear();
    this.lruEntries.clear();
    this.softRefs.clear();
    if (count != 0 && isTraceEnabled()) {
      trace("cleared");
    }
    // Decrements once per entry, soft ones included, to balance the statistics counter.
    for (int i = count; i > 0; i--) {
      this.statistics.decrement();
    }

    cancelCleaner();
    if (isTraceEnabled()) {
      trace("updating statistics");
    }
    updateStatistics();
  }

  private void cancelCleaner() {
    if (isTraceEnabled()) {
      trace("canceling and removing cache cleaner");
    }

    CacheCleanerRegistry.getInstance().unregister(this);

  }

  private void updateStatistics() {
    CacheStatsRegistry.getInstance().recordCount(strongCount(), this.regionName, this);
  }

  /**
   * Removes the entry of the key.
   *
   * @param key the key
   * @return the removed value, or null
   */
  public synchronized V remove(final Object key) {
    Object oldValue = null;
    try {
      oldValue = removeEntry(key);
    } catch (final UncheckedException e) {
      // A value already collected is logged as a failover and treated as removed (null), not
      // thrown.
      if (e.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE)) {
        ThrowableUtil
            .create(formatMessage("already removed after a timeout: " + key), e, LOG_ERROR_CODE.FAILOVER)
            .log();
      } else {
        throw e;
      }
    }

    if (null != oldValue) {
      if (isTraceEnabled()) {
        trace("removed: " + key);
      }
      updateStatistics();
      this.statistics.decrement();
    }

    return (V) oldValue;
  }

  private V removeEntry(final Object key) {
    V oldValue = this.mruEntries.remove(key);
    if (oldValue == null) {
      oldValue = this.lruEntries.remove(key);
    }
    // Throws rather than returning null when the key is known but its value has been collected.
    if (oldValue == null && this.softRefs.containsKey(key)) {
      final SoftEntry<K, V> entry = this.softRefs.remove(key);
      if (entry != null) {
        oldValue = entry.get();
      }
      if (oldValue == null) {
        throw new UncheckedException(formatMessage("not in cache: " + key.toString()), null,
            CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE);
      }
    }

    return oldValue;
  }

  /**
   * Called regularly by the CacheCleaner
   *
   * @return the number of entries moved to soft references
   */
  synchronized int rotateGenerations() {
    // Every LRU entry is demoted to a soft reference, so a value survives at most two rotations
    // without a touch before it becomes collectable.
    final Set<K> keys = this.lruEntries.keySet();
    for (final Object key : keys) {
      // Add to SoftRefs Mapping
      this.softRefs.put((K) key, new SoftEntry<K, V>((K) key, this.lruEntries.get(key), this.softRefQueue));
    }

    if (!keys.isEmpty()) {
      LOGGER.debug(formatMessage("to be soon removed: " + keys.toString()));
    }

    // And rotate the mruEntries to lruEntries
    this.lruEntries = this.mruEntries;
    // And create a new empty mruEntries
    this.mruEntries = new Hashtable<>();

    updateStatistics();

    return keys.size();
  }

  private class SoftRefCleaner<T> extends ReferenceQueue<T> {

    /**
     * Default constructor of {@link SoftRefCleaner}.
     */
    public SoftRefCleaner() {
      super();
    }

    /**
     * Removes the remaining items which have been collected by the GC into the referenceQueue
     */
    void removeCollected() {
      // Polls without blocking and returns at once when nothing has been collected.
      SoftEntry<K, V> removedItem = (SoftEntry<K, V>) this.poll();
      if (removedItem == null) {
        return;
      }

      final List<K> keyList = new ArrayList<>();
      while (removedItem != null) {
        final K key = removedItem.getKey();
        keyList.add(key);
        // Removes the key even if the same key was put again after being demoted, because no
        // identity check is made.
        Cache.this.softRefs.remove(key);
        Cache.this.statistics.decrement();
        removedItem = (SoftEntry<K, V>) this.poll();
      }

      if (isTraceEnabled()) {
        Cache.this.trace("removed (unused): " + keyList.toString());
      }
    }
  }

  /**
   * This is a SoftReference which furthermore stores the key to be able to clear the underlying map with the key
   * to be removed.
   *
   * @param <A> the generic type
   * @param <B> the generic type
   */
  private class SoftEntry<A, B> extends SoftReference<B> {

    private final A key;

    /**
     * Default constructor of {@link SoftEntry}.
     *
     * @param keyObject key object to be saved
     * @param valueObject the value object
     * @param softRefCleaner cleaner for soft references
     */
    SoftEntry(final A keyObject, final B valueObject, final SoftRefCleaner<B> softRefCleaner) {
      super(valueObject, softRefCleaner);
      this.key = keyObject;
    }

    A getKey() {
      return this.key;
    }
  }

  private String formatMessage(final String message) {
    // Passwords are masked because messages may embed keys.
    return new StringBuilder("Cache ").append(StringUtils.quote(this.name)).append(" - ").append(PasswordMasker.maskPasswords(message))
        .toString();
  }

  void trace(final String message) {
    if (isTraceEnabled()) {
      LOGGER.trace(formatMessage(message));
    }
  }

  static boolean isTraceEnabled() {
    return LOGGER.isTraceEnabled();
  }

  /**
   * Gets the nb of elements actually in the cache.
   *
   * @return the item count
   */
  public int size() {
    return this.strongCount() + this.softRefCount();
  }

  /**
   * Counts soft entries whose values may already be collected, so size can overstate the live
   * values.
   */
  private int softRefCount() {
    int count = 0;
    try {
      count = this.softRefs.size();
    } catch (final Throwable e) {
      ThrowableUtil.create(formatMessage("failed to count the non empty weak references"), e, LOG_ERROR_CODE.FAILOVER).log();
    }
    return count;
  }

  private int strongCount() {
    return this.lruEntries.size() + this.mruEntries.size();
  }

  /**
   * Gets the unique cached keys.
   *
   * @return the keys
   */
  public synchronized Set<K> keySet() {
    // keySet is hidden in mruEntries, softRefs and lruEntries
    HashSet<K> keys = new HashSet<K>(this.mruEntries.keySet());
    keys.addAll(this.lruEntries.keySet());
    keys.addAll(this.softRefs.keySet());
    return Collections.unmodifiableSet(keys);
  }

  public String getId() {
    return String.valueOf(this.instanceId);
  }

  /**
   * Append the cache id to the name
   *
   * @param name the name
   * @return the name with the cache id
   */
  private String labelWithId(final String name) {
    StringBuilder sb = new StringBuilder(name);
    sb.append(" [#" + this.instanceId + "]");
    return sb.toString();
  }

  /**
   * Getter method for retention.
   *
   * @return the retention
   */
  public Cached.CacheType getRetention() {
    return this.retention;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    Cache<?, ?> other = (Cache<?, ?>) obj;
    // Includes the id, so two caches with the same name are never equal.
    return this.instanceId == other.instanceId && this.name.equals(other.name);
  }

  @Override
  public int hashCode() {
    final HashCodeBuilder builder = new HashCodeBuilder();
    builder.append(this.name);
    builder.append(this.instanceId);
    return builder.hashCode();
  }

  @Override
  public String toString() {
    LogBuffer buff = new LogBuffer(this.name);
    buff.append("MRU", this.mruEntries.keySet());
    buff.append("LRU", this.lruEntries.keySet());
    return buff.toString();
  }

  /**
   * Puts all the entries in cache.
   *
   * @param source the source
   */
  public synchronized <X extends K, Y extends V> void putAll(final Cache<X, Y> source) {
    // Goes through put, so existing values are replaced and statistics updated. Collected soft
    // values are skipped.
    source.mruEntries.forEach(this::put);
    source.lruEntries.forEach(this::put);
    for (final Cache<X, Y>.SoftEntry<X, Y> ref : source.softRefs.values()) {
      if (null != ref) {
        final Y value = ref.get();
        if (null != value) {
          put(ref.getKey(), value);
        }
      }
    }
  }
}
