/*
 * Static helpers that check portal parameters and build portal objects from them. Each validate
 * method returns an Optional ErrorDto, where empty means the input passed. A null encrypted
 * parameter counts as valid. A CryptoFailedException during decryption is logged and returned as
 * an UndecryptableParameterDto instead of being thrown. The create methods build UserCredential
 * and Portal instances and perform no checks of their own.
 */
package com.tormerel.rest.api.webauthor.agol.credentials;

import com.tormerel.core.util.L;
import com.tormerel.rest.api.agol.AgolValidator;
import com.tormerel.rest.api.webauthor.agol.encrypted.EncryptedParameter;
import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.rest.response.dto.UndecryptableParameterDto;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;
import com.tormerel.weboffice.portalapi.Portal;
import com.tormerel.weboffice.portalapi.security.UserCredential;

import java.util.Arrays;
import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;

public interface CredentialValidator {

	static Optional<ErrorDto> validatePortalUrl(String portalUrl) {
		// Either branch yields AgolValidator's result for the single portal_url pair: its error
		// when present, otherwise empty.
		final Optional<ErrorDto> validation = AgolValidator.validateParameters(
				Arrays.asList(Pair.of("portal_url", portalUrl)));

		if (validation.isPresent()) {
			return validation;
		}
		return Optional.empty();
	}

	static Optional<ErrorDto> validateCredentials(String portalUrl, String username,
			EncryptedParameter encryptedParameter) {
		// Both names are checked in one call, and decryption is attempted only when they pass, so
		// a parameter error takes precedence over an undecryptable password.
		final Optional<ErrorDto> validation = AgolValidator.validateParameters(
				Arrays.asList(Pair.of("portal_url", portalUrl), Pair.of("portal_username", username)));

		if (validation.isPresent()) {
			return validation;
		}
		return validateDecryptable(encryptedParameter);
	}

	static Optional<ErrorDto> validateEncryptedValue(EncryptedParameter encryptedParameter) {
		// A null parameter maps to empty, so an absent encrypted value is accepted; a non-null one
		// goes through validateDecryptable.
		return Optional
				.ofNullable(encryptedParameter)
				.map(CredentialValidator::validateDecryptable)
				.orElseGet(Optional::empty);
	}

	static Optional<ErrorDto> validateDecryptable(EncryptedParameter encryptedParameter) {
		try {
			// The decrypted value is discarded; only whether decryption throws matters.
			decryptOrNull(encryptedParameter);
			// no exception, no decryption errors
			return Optional.empty();
		} catch (CryptoFailedException e) {
			L.log(e);
			// The exception message is carried to the caller inside the error DTO.
			return Optional.of(new UndecryptableParameterDto(e.getMessage()));
		}
	}

	/**
	 * Decrypt the encrypted value if it exists, return null otherwise.
	 *
	 * @param encryptedParameter
	 *            the encrypted value
	 * @return the decrypted value or null
	 * @throws CryptoFailedException
	 *             if decryption failed
	 */
	static String decryptOrNull(EncryptedParameter encryptedParameter) {
		return encryptedParameter == null ? null : decrypt(encryptedParameter);
	}

	static UserCredential createCredential(String username, EncryptedParameter encryptedPassword) {
		// No CryptoFailedException is caught here, so callers should run validateDecryptable
		// first; a null password passes null into UserCredential.
		return createCredential(username, decrypt(encryptedPassword));
	}

	static String decrypt(EncryptedParameter encryptedParameter) {
		return encryptedParameter != null ? encryptedParameter.getDecryptedValue() : null;
	}

	static UserCredential createCredential(String username, String password) {
		return new UserCredential(username, password);
	}

	static Portal createPortal(String portalUrl) {
		return new Portal(portalUrl);
	}

}
