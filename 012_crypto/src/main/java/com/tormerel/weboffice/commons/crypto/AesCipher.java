/*
 * Encrypts and decrypts byte arrays with AES in CBC mode, using one key per application
 * environment. The key map is built once, while the INSTANCE constant is initialized. For each
 * environment, the AesKeySource bytes are hashed with SHA-1 and cut down to an AES key. Each
 * encrypt or decrypt call creates its own Cipher, looks up the key for the given environment and
 * wraps any failure in a CryptoFailedException. CryptoFacade catches that exception type to
 * trigger its TDES fallback.
 */
package com.tormerel.weboffice.commons.crypto;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

enum AesCipher {

	INSTANCE;


	private static byte[] iv = new byte[] {};

	private static final String AES_CIPHER = "AES/CBC/ISO10126Padding";

	/**
	 * Maps each ApplicationEnvironmentType to its SecretKeySpec; if createKeys throws, the
	 * exception escapes enum initialization.
	 */
	private final Map keys = createKeys();


	private static Map createKeys() {

		try {
			
			Map map = new HashMap(AesKeySource.getAll().length);
			
			// The loop runs over environments, not key sources, so an environment without an
			// AesKeySource makes forEnvironment throw an AssertionError, which the catch below
			// does not handle.
			for(ApplicationEnvironmentType envType : ApplicationEnvironmentType.values()) {
			
				AesKeySource aesKeySource = AesKeySource.forEnvironment(envType);
				
				byte[] digestPlain = aesKeySource.keyBytes;
				
				MessageDigest digest = MessageDigest.getInstance("SHA-1");
				
				byte[] digestHash = digest.digest(digestPlain);
				
				// first 128 bits of the SHA-1 hash
				byte[] aesKeyBytes = Arrays.copyOf(digestHash, 16);
				
				// SHA-1 gives 20 bytes, and copyOf keeps 16 of them, so the key is always 16 bytes
				// whatever the length of keyBytes.
				SecretKeySpec aesKey = new SecretKeySpec(aesKeyBytes, "AES");
				
				map.put(envType, aesKey);
			}
			
			return map;

		} catch (NoSuchAlgorithmException e) {

			throw new CryptoFailedException(CryptoFaultCode.GENERIC_ERROR, "Error while creating AES K", e);
		}
	}


	/**
	 * Encrypts the given input with the given ApplicationEnvironmentType.
	 * 
	 * @param input
	 * @param environment
	 * @return encrypted input
	 */
	public final byte[] encrypt(final byte[] input, final ApplicationEnvironmentType environment) {

		try {

			// Each call gets a new Cipher, so concurrent callers of the shared INSTANCE never
			// share Cipher state.
			Cipher c = Cipher.getInstance(AES_CIPHER);

			c.init(Cipher.ENCRYPT_MODE, (Key) this.keys.get(environment), new IvParameterSpec(AesCipher.iv));

			return c.doFinal(input);

		} catch (Exception e) {

			throw new CryptoFailedException(CryptoFaultCode.GENERIC_ERROR, "Error while encrypting", e);
		}
	}

	
	/**
	 * Decrypts the given input with the given ApplicationEnvironmentType.
	 * 
	 * @param input
	 * @param environment
	 * @return decrypted input
	 */
	public final byte[] decrypt(final byte[] input, final ApplicationEnvironmentType environment) {

		try {

			Cipher c = Cipher.getInstance(AES_CIPHER);

			c.init(Cipher.DECRYPT_MODE, (Key) this.keys.get(environment), new IvParameterSpec(AesCipher.iv));

			return c.doFinal(input);

		} catch (Exception e) {

			// Catching Exception turns every provider, key, IV or padding error into
			// GENERIC_ERROR, and CryptoFacade's AES decrypt path relies on this type to retry with
			// TDES.
			throw new CryptoFailedException(CryptoFaultCode.GENERIC_ERROR, "Error while decrypting", e);
		}
	}

}
