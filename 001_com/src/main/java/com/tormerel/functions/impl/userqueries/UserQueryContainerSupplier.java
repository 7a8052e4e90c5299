/*
 * Supplies a user query container on demand, as a lambda target.
 */
package com.tormerel.functions.impl.userqueries;

@FunctionalInterface
public interface UserQueryContainerSupplier {
    public UserQueryContainer getContainer();
}
