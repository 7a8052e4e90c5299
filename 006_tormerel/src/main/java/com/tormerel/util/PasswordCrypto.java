package com.tormerel.util;

import com.tormerel.crypto.ApplicationEnvironment;
import com.tormerel.crypto.Cryptor;

/**
 * Thin wrapper returning the text value of the Cryptor result for the given environment.
 */
public class PasswordCrypto {

	public static String encrypt(final String plainText, final ApplicationEnvironment appEnv) {
		return Cryptor.INSTANCE.encrypt(plainText, appEnv).getValue();
	}

	public static String decrypt(final String chiffre, final ApplicationEnvironment appEnv) {
		return Cryptor.INSTANCE.decrypt(chiffre, appEnv).getValue();
	}
}
