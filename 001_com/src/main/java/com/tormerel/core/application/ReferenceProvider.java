package com.tormerel.core.application;

/**
 * Interface for type that can return an reference.
 */
public interface ReferenceProvider<T extends Application> {

    /**
     * @return the reference to the managed object
     */
    public abstract ApplicationHandle<T> getReference();
}
