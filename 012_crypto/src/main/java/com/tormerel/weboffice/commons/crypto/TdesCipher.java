package com.tormerel.weboffice.commons.crypto;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

enum TdesCipher {

	INSTANCE;
	
	
	private static final byte[] iv;
	
	private static final String TRIPLE_DES_CIPHER = "DESede/CBC/ISO10126Padding";
	
	private final Map keys;
	
	
	
	static {
		
		iv = new byte[]{};
	}
	
	
	private TdesCipher() {
		
		keys = createKeys();
	}
	
	
	private static Map createKeys() {
		
		try {
			
			Map map = new HashMap(TdesKeySource.getAll().length);
			
			for(ApplicationEnvironmentType envType : ApplicationEnvironmentType.values()) {
				
				TdesKeySource applicationEnvironment = TdesKeySource.forEnvironment(envType);
				
				SecretKey k = null;
				
				DESedeKeySpec keySpec = new DESedeKeySpec(applicationEnvironment.keyBytes);
				
				SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
				
				k = keyFactory.generateSecret(keySpec);	
				
				map.put(envType, k);
			}
			
			return map;
			
		} catch (NoSuchAlgorithmException | InvalidKeyException | InvalidKeySpecException e) {
			
			throw new CryptoFailedException(CryptoFaultCode.GENERIC_ERROR, "Error while creating K", e);
		}
		
	}
	
	
	/**
	 * Encrypts the given input with the given {@link ApplicationEnvironmentType}.
	 * @param input plain text as a byte array 
	 * @param env environment to encrypt just for the instances of this env
	 * @return encrypted input
	 */
	public final byte[] encrypt(final byte[] input, final ApplicationEnvironmentType env) {
		
		try {

			Cipher c = Cipher.getInstance(TRIPLE_DES_CIPHER);
			
			c.init(Cipher.ENCRYPT_MODE, (Key)this.keys.get(env), new IvParameterSpec(TdesCipher.iv));
			
			return c.doFinal(input);
			
		} catch (Exception e) {
			
			throw new CryptoFailedException(CryptoFaultCode.GENERIC_ERROR, "Error while encrypting", e);
		}
			
	}
	
	
	/**
	 * Decrypts the given input with the given {@link ApplicationEnvironmentType}.
	 * @param input encrypted text as a byte array 
	 * @param env environment to decrypt just for the instances of this env
	 * @return decrypted input
	 */
	public final byte[] decrypt(final byte[] input, final ApplicationEnvironmentType env) {
		
		try {
			
			Cipher c = Cipher.getInstance(TRIPLE_DES_CIPHER);
			
			c.init(Cipher.DECRYPT_MODE, (Key) this.keys.get(env), new IvParameterSpec(TdesCipher.iv));
			
			return c.doFinal(input);
			
		} catch(Exception e) {
			
			throw new CryptoFailedException(CryptoFaultCode.GENERIC_ERROR, "Error while decrypting", e);	
		}
	}

}
