/*
 * Interns lightweight references by subclass and identifier, so getOrCreate returns the same
 * object for the same class and id. The static map holds these objects for as long as the class is
 * loaded. Subclasses only name the resource type, which load uses on every call to resolve the
 * identifier through the reference manager.
 */
package com.tormerel.functions.impl.tracking.references;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.reference.ReferenceManager;
import com.tormerel.core.reference.Resource2;
import com.tormerel.core.util.UncheckedException;

import java.util.HashMap;

import org.apache.commons.lang3.builder.HashCodeBuilder;

abstract public class ReferenceCache<T extends Resource2> implements Comparable<Object> {
    private static HashMap<Class<?>, HashMap<String, ReferenceCache<?>>> instances = new HashMap<>();
    String identifier;

    public static <S extends ReferenceCache<? extends Resource2>> S getOrCreate(Object id, Class<S> cacheClass) {
        try {
            // A null id yields null. Any other id must be a String, since it is cast before it is
            // stored.
            if (id == null) return null;
            HashMap<String, ReferenceCache<?>> class_instances = instances.get(cacheClass);
            if (class_instances == null) {
                class_instances = new HashMap<>();
                instances.put(cacheClass, class_instances);
            }
            ReferenceCache<?> testItem = class_instances.get(id);
            if (testItem == null) {
                // Needs a no-argument constructor that this class can reach. Reflection failures
                // are rethrown as unchecked exceptions.
                testItem = cacheClass.newInstance();
                testItem.identifier = (String) id;
                instances.get(cacheClass).put(testItem.identifier, testItem);
            }
            return (S) testItem;
        } catch (InstantiationException e) {
            throw UncheckedException.ni(e.toString());
        } catch (IllegalAccessException e) {
            throw UncheckedException.ni(e.toString());
        }
    }

    public T load() {
        return ApplicationServer.getInjector().getInstance(ReferenceManager.class).getReference(getType(), identifier).resolve();
    }

    abstract protected Class<T> getType();

    @Override
    public String toString() {
        return identifier;
    }

    @Override
    public boolean equals(Object o) {
        // Two references are equal only if they have the same concrete class and identifier, so a
        // ProjectRef and a UserRef with the same id are not equal.
        return !(o == null || !getClass().equals(o.getClass())) && this.identifier.equals(((ReferenceCache)o).identifier);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(identifier);
        return builder.build();
    }

    @Override
    public int compareTo(Object o) {
        String otherIdentifier = null;
        if (o instanceof ReferenceCache) {
            otherIdentifier = ((ReferenceCache) o).identifier;
        } else {
            // A non-reference argument is compared by its string form, so a reference can be
            // compared to a plain identifier string. A null argument becomes "null".
            otherIdentifier = String.valueOf(o);
        }

        return this.identifier.compareTo(otherIdentifier);
    }
}
