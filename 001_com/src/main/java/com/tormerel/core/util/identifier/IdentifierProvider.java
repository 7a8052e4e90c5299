package com.tormerel.core.util.identifier;

/**
 * Source of fresh identifiers.
 */
public interface IdentifierProvider {

	/**
	 * Returns a newly generated Identifier. The generation strategy depends on the implementation.
	 *
	 * @return a newly generated Identifier
	 */
	Identifier getNewGenIdentifier();

}
