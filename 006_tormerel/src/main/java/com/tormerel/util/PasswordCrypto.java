package com.tormerel.util;

import com.tormerel.crypto.ApplicationEnvironment;
import com.tormerel.crypto.StringCrypto;

/**
 * Thin wrapper returning the text value of the StringCrypto result for the given environment.
 */
public class PasswordCrypto {

	public static String encrypt(final String plainText, final ApplicationEnvironment appEnv) {
		return StringCrypto.encrypt(plainText, appEnv).getResult();
	}

	public static String decrypt(final String chiffre, final ApplicationEnvironment appEnv) {
		return StringCrypto.decrypt(chiffre, appEnv).getResult();
	}
}
