/*
 * Static helpers that turn AES and RSA keys and ciphertexts into Base64 text and back. AES keys
 * come from generateAESKey and move as text through aesKeyToString and stringToAesKey before
 * reaching encryptAES and decryptAES. RSA keys are rebuilt from Base64 text for encryptRSA and
 * decryptRSA. Each encrypt method and its decrypt counterpart build identical cipher parameters,
 * so text decrypts only with the method that mirrors the one that produced it.
 */
package com.prileria.server.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.StringUtils;

public class CryptoUtil {
	
	/**
	 * Encodes 32 SecureRandom bytes URL-safe without padding, so the token is always 43 characters
	 * long (256 bits at 6 bits per character, rounded up) and needs no escaping in a URL.
	 */
	public static String generateRandomToken(){
		
		//create byte array
		byte[] byteArray = new byte[32];
		  
		//generate random bytes and put them in the byte array
		new SecureRandom().nextBytes(byteArray);
		  
		//convert to base64
		return Base64.getUrlEncoder().withoutPadding().encodeToString(byteArray);
	}

	/**
	 * Uses the standard padded alphabet that the key-from-string methods below decode; RSA public
	 * keys give their X.509 form and private keys their PKCS#8 form.
	 */
	public static String getStringFromKey(final Key key) {
		
		Base64.Encoder encoder = java.util.Base64.getEncoder();
		return encoder.encodeToString(key.getEncoded());
	}

	/**
	 * Expects standard Base64 of a PKCS#8 RSA private key; malformed Base64 throws
	 * IllegalArgumentException before the key factory runs.
	 */
	public static PrivateKey getPrivateKeyFromString(String cleString) throws InvalidKeySpecException, NoSuchAlgorithmException {
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.getDecoder().decode(cleString));

		return keyFactory.generatePrivate(keySpec);
	}

	public static PublicKey getPublicKeyFromString(String cleString) throws InvalidKeySpecException, NoSuchAlgorithmException {
		byte[] byteKey = Base64.getDecoder().decode(cleString);
		X509EncodedKeySpec X509publicKey = new X509EncodedKeySpec(byteKey);
		KeyFactory kf = KeyFactory.getInstance("RSA");
		
		return kf.generatePublic(X509publicKey);
	}

	public static String encryptAES(SecretKey key, String input) 
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidAlgorithmParameterException {
		
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		
		// decryptAES builds the same spec (128-bit tag, 16-byte IV), and the GCM tag check passes
		// only when both sides match.
		cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, new byte[16]));
		// The output is the ciphertext followed by the 16-byte tag: "abc" gives 3 + 16 = 19 bytes,
		// which Base64 turns into 28 characters.
		byte[] cipherText = cipher.doFinal(input.getBytes("UTF8"));
		
		return Base64.getEncoder().encodeToString(cipherText);
	}

	public static String decryptAES(SecretKey key, String encrypt) 
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, UnsupportedEncodingException {
		
		// Null, empty or whitespace-only input returns "" without using the cipher; a wrong key or
		// altered text fails the tag check with AEADBadTagException, a BadPaddingException.
		if(StringUtils.isNotBlank(encrypt)){
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			
			cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, new byte[16]));
			byte[] decrypted = cipher.doFinal(java.util.Base64.getDecoder().decode(encrypt));
			
			return new String(decrypted, "UTF8");
			
		} else {
			
			return "";
		}
	}
	
	/**
	 * Takes the raw ciphertext with its tag, not Base64; an empty array returns "", and a null
	 * array throws NullPointerException at the length check.
	 */
	public static String decryptAES(SecretKey key, byte[] encrypt) 
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, UnsupportedEncodingException {
		
		if(encrypt.length != 0){
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			
			cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, new byte[16]));
			byte[] decrypted = cipher.doFinal(encrypt);
			
			return new String(decrypted, "UTF8");
			
		} else {
			
			return "";
		}

	}
	
	public static String encryptRSA(PublicKey key, String input) 
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidAlgorithmParameterException {
		
		// The OAEP digest is SHA-256 while MGF1 uses SHA-1; decryptRSA repeats this exact spec,
		// and a peer using another pair fails with BadPaddingException.
		OAEPParameterSpec oaepParams = new OAEPParameterSpec("SHA-256", "MGF1", new MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT);
		
		Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-256ANDMGF1PADDING");
		cipher.init(Cipher.ENCRYPT_MODE, key, oaepParams);

		// OAEP caps the plaintext: with a 2048-bit key that is 256 - 2*32 - 2 = 190 UTF-8 bytes,
		// beyond which doFinal throws IllegalBlockSizeException.
		byte[] cipherText = cipher.doFinal(input.getBytes("UTF8"));
		
		return Base64.getEncoder().encodeToString(cipherText);
	}

	public static String decryptRSA(PrivateKey key, String encrypt) 
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {
		if(StringUtils.isNotBlank(encrypt)){
	
			OAEPParameterSpec oaepParams = new OAEPParameterSpec("SHA-256", "MGF1", new MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT);
			byte[] cipherText = java.util.Base64.getDecoder().decode(encrypt);
			Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-256ANDMGF1PADDING");
			cipher.init(Cipher.DECRYPT_MODE, key, oaepParams);
	
			byte[] decrypted = cipher.doFinal(cipherText);
			
			return new String(decrypted, "UTF8");
		} else {
			
			return "";
		}
	}
	
	public static SecretKey generateAESKey() throws NoSuchAlgorithmException{
		
		KeyGenerator keyGen = KeyGenerator.getInstance("AES");
		// A 256-bit key gives 32 encoded bytes, which aesKeyToString turns into 44 Base64
		// characters.
		keyGen.init(256);
		return keyGen.generateKey();
	}
	
	public static String aesKeyToString(SecretKey key){
		
		byte[] aesKeyBytes = key.getEncoded();
		return java.util.Base64.getEncoder().encodeToString(aesKeyBytes);
	}
	
	public static SecretKey stringToAesKey(String aesKeyStr){
		
		byte[] decodedKey = java.util.Base64.getDecoder().decode(aesKeyStr);
		// Any decoded length is accepted here; a length other than 16, 24 or 32 bytes fails only
		// later, when a cipher is initialised with the key.
		return new SecretKeySpec(decodedKey, 0, decodedKey.length, "AES");
	}

}
