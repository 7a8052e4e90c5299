package com.tormerel.rest.api.flexjs.resource;

import java.util.Collection;

/**
 * FLEX JS REST {@link IRestResourceCollection} for {@link IRestResource} bean definition. Provides rudimentary collection capabilities for type {@link IRestResource}.
 *
 * @param <T> - type of the collected resources
 */
public interface IRestResourceCollection <T extends IRestResource> extends IRestResourceRoot
{
    /**
     * Adds {@link IRestResource} to collection.
     *
     * @param resource
     * @return {@link IRestResourceCollection}
     */
    IRestResourceCollection<T> add(final T resource);

    /**
     * Getter: {@link IRestResource}s collection unmodifiable.
     *
     * @return {@link IRestResource}s - unmodifiable
     */
    Collection<T> getItemsUnmodifiable();

    /**
     * Whether the collection holds no items; implementations may derive this from the count.
     */
    boolean isEmpty();

    /**
     * @return count of aggregated instances
     */
    long getCount();
}
