package com.tormerel.core.util.logging.tasks;

import com.tormerel.comm.util.Objects;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores TAs (TimedActions) by kind and name for later finish, has a global visibility.
 */
public class TimedActionRegistry {
    private Map<TimedActionKind, Map<String, TimedAction>> entries = new EnumMap<>(TimedActionKind.class);
    private static final TimedActionRegistry INSTANCE = new TimedActionRegistry();

    private TimedActionRegistry() {
        super();
    }

    /**
     * Adds a new TA for later stopping.
     *
     * @param kind   The kind of timed action (TA).
     * @param name   A unique name for the timed action (TA).
     * @param action The action itself.
     */
    public static synchronized void register(TimedActionKind kind, String name, TimedAction action) {
        // Void names are ignored; registering such an action is a silent no-op and lookup returns
        // null for them.
        if (Objects.isVoid(name)) {
            return;
        }
        if (INSTANCE.entries.get(kind) == null) {
            INSTANCE.entries.put(kind, new HashMap<String, TimedAction>());
        }
        // A second action with the same kind and name replaces the first.
        INSTANCE.entries.get(kind).put(name, action);
    }

    /**
     * Clears the TA from the entries that has the given {@code kind} and {@code name}.
     *
     * @param kind The kind of timed action (TA).
     * @param name A unique name for the timed action (TA).
     */
    public static synchronized void unregister(TimedActionKind kind, String name) {
        if (Objects.isVoid(name)) {
            return;
        }
        if (INSTANCE.entries.containsKey(kind)) {
            INSTANCE.entries.get(kind).remove(name);
        }
    }

    public static synchronized void clearAll() {
        for (Map<String, TimedAction> actions : INSTANCE.entries.values()) {
            actions.clear();
        }
        INSTANCE.entries.clear();
    }

    /**
     * Looks-up an existing TA.
     *
     * @param kind The kind of timed action (TA).
     * @param name A unique name for the timed action (TA).
     * @return The {@link TimedAction} that was looked for, or {@code null} if it doesn't exist.
     */
    public static synchronized TimedAction lookup(TimedActionKind kind, String name) {
        if (Objects.isVoid(name)) {
            return null;
        }
        Map<String, TimedAction> kindMap = INSTANCE.entries.get(kind);
        if (kindMap == null) {
            return null;
        } else {
            return kindMap.get(name);
        }
    }

}
