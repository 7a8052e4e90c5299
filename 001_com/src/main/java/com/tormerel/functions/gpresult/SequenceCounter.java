/*
 * Hands out sequence numbers per key starting at 1: next("a") gives 1 and then 2, while next("b")
 * starts again at 1.
 */
package com.tormerel.functions.gpresult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SequenceCounter {

    private final Map<String, AtomicInteger> counters = new HashMap<>();

    public synchronized int next(final String key) {
        counters.putIfAbsent(key, new AtomicInteger(0));
        return counters.get(key).incrementAndGet();
    }

}
