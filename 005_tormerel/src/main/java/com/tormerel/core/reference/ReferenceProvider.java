/*
 * Supplies a reference on demand; having a single method lets it be written as a lambda.
 */
package com.tormerel.core.reference;

@FunctionalInterface
public interface ReferenceProvider<T extends Resource2> {

	Reference<T> getReference();

}
