/*
 * Keeps, under one lock, a map from a case-sensitive key to its set of lower-cased aliases,
 * supporting lookup in both directions.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.userimpl;

import com.google.inject.Singleton;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

@Singleton
public class UserAliasMap implements AliasIndex {
    /**
     * Aliases are stored lower-cased. Reads and addAlias are all synchronized.
     */
    private final Map<String, Set<String>> aliases = new HashMap<>();

    /**
     * Lower-cases the query and scans every key's set in HashMap order. If the same alias was
     * added under two keys, which key is returned is not fixed. Returns empty when no key has the
     * alias.
     */
    protected synchronized Optional<String> findKeyByAlias(String alias) {
        return aliases.entrySet().stream()
                .filter(v -> v.getValue().contains(alias.toLowerCase()))
                .map(Map.Entry::getKey)
                .findFirst();
    }

    @Override
    public synchronized Set<String> getAliases(String key) {
        return Optional.ofNullable(aliases.get(key)).orElseGet(Collections::emptySet);
    }

    @Override
    public synchronized void addAlias(String key, String alias) {
        if (!aliases.containsKey(key)) {
            aliases.put(key, new HashSet<>());
        }
        aliases.get(key).add(alias.toLowerCase());
    }

}
