/*
 * Checks CryptoUtil's AES and RSA helpers by round trips through their text forms, and checks its
 * random tokens. The RSA test carries an AES key: the key's text is encrypted with a public key
 * rebuilt from text. It is then decrypted with the matching private key, also rebuilt from text.
 */
package com.prileria.server.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import javax.crypto.BadPaddingException;
import javax.crypto.SecretKey;
import org.junit.Test;

public class CryptoUtilTest {

	@Test
	public void aesRoundTripThroughTheKeyText() throws Exception {
		SecretKey key = CryptoUtil.generateAESKey();
		// The result is Base64 text, as shown below where decoding it and decrypting the bytes
		// gives the same plain text.
		String chiffre = CryptoUtil.encryptAES(key, "Débarras 12 m³ – 450 €");
		SecretKey received = CryptoUtil.stringToAesKey(CryptoUtil.aesKeyToString(key));
		assertEquals("Débarras 12 m³ – 450 €", CryptoUtil.decryptAES(received, chiffre));
		assertEquals("Débarras 12 m³ – 450 €", CryptoUtil.decryptAES(received, Base64.getDecoder().decode(chiffre)));
		// the IV is fixed: both sides decrypt without one being sent
		assertEquals(chiffre, CryptoUtil.encryptAES(key, "Débarras 12 m³ – 450 €"));
		// Blank text and an empty array both decrypt to an empty string instead of failing.
		assertEquals("", CryptoUtil.decryptAES(key, " "));
		assertEquals("", CryptoUtil.decryptAES(key, new byte[0]));
		// A freshly generated key fails the padding check on this ciphertext.
		assertThrows(BadPaddingException.class, () -> CryptoUtil.decryptAES(CryptoUtil.generateAESKey(), chiffre));
	}

	@Test
	public void rsaCarriesAnAesKeyBetweenKeysReadFromText() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair pair = generator.generateKeyPair();
		String aesKey = CryptoUtil.aesKeyToString(CryptoUtil.generateAESKey());
		String chiffre = CryptoUtil.encryptRSA(CryptoUtil.getPublicKeyFromString(CryptoUtil.getStringFromKey(pair.getPublic())), aesKey);
		assertEquals(aesKey, CryptoUtil.decryptRSA(CryptoUtil.getPrivateKeyFromString(CryptoUtil.getStringFromKey(pair.getPrivate())), chiffre));
		// An empty ciphertext decrypts to an empty string.
		assertEquals("", CryptoUtil.decryptRSA(pair.getPrivate(), ""));
	}

	@Test
	public void tokensAreRandomUrlSafe256Bits() {
		String token = CryptoUtil.generateRandomToken();
		// The 32 random bytes take 43 characters in unpadded URL-safe Base64: 32 × 8 = 256 bits,
		// and 43 × 6 = 258 bits cover them.
		assertTrue(token.matches("[A-Za-z0-9_-]{43}"));
		assertNotEquals(token, CryptoUtil.generateRandomToken());
	}
}
