/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding using a fixed key and IV, and carries
 * its own Base64 encoder and decoder for the ciphertext. Encryption runs from text to UTF-8 bytes,
 * then cipher, then Base64, then URL encoding, and decryptUrlEncoded walks that path backwards,
 * while decryptBase64 skips the URL-decoding step. Both decrypt methods strip newlines first,
 * because the encoder wraps its output and the decoder stops at the first character outside the
 * alphabet. These three methods catch every failure and return the input string unchanged.
 */
package com.xp.browser.utils;

import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Base64与aes编码
 */
public class Base64AesCodec {
	
	/**
	 * Each character's index here is its 6-bit value: the decoder looks values up with indexOf,
	 * and the encoder table is filled from this string.
	 */
	static String BASE64_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	/** aes密钥key */
	private static final String AES_KEY = "YOUR_AES_KEY_16B";
	/** aes密钥iv */
	private static final String AES_IV = "0123498765#@2016";
	/** 字符集 */
	private static final String CHARSET = "UTF-8";
	/** 加密方式 */
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final String ALGORITHM = "AES";

	/**
	 * Prints a fixed string before and after each step, for manual checks.
	 */
	public static void selfTest(String[] args) throws Exception {
		String s = "1111";
		System.out.println("string to encoderByDES is  " + s);  
		s = encryptUrlEncoded(s);
		System.out.println("encoderByDES string: " + s);
		s = decryptBase64(s);
		System.out.println("decoderByDES string: " + s);
	}

	/***************************************************************************
	 * 将BASE64编码的加密字符串解密
	 *
	 * @param base64Str
	 * @return 解码后字符串
	 */
	public static String decryptBase64(String base64Str) {
		try {
			byte[] enBytes = decodeBase64(base64Str.replaceAll("\\n", ""));
			IvParameterSpec iv = new IvParameterSpec(AES_IV.getBytes());
			SecretKeySpec secretKeySpec = new SecretKeySpec(AES_KEY.getBytes(), ALGORITHM);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
			byte[] decryptedBytes = cipher.doFinal(enBytes);
			return new String(decryptedBytes);
		} catch (Exception e) {
			e.printStackTrace();
			// On a bad key, bad padding or bad input, the caller gets back the original string
			// rather than an exception.
			return base64Str;
		}
	}

	/***************************************************************************
	 * 将经过BASE64编码且经过url编码的加密字符串解码
	 *
	 * @param base64Str
	 * @return 解码后字符串
	 */
	public static String decryptUrlEncoded(String base64Str) {

		try {

			String ori = URLDecoder.decode(base64Str, CHARSET);
			byte[] enBytes = decodeBase64(ori.replaceAll("\\n", ""));

			IvParameterSpec iv = new IvParameterSpec(AES_IV.getBytes());
			SecretKeySpec secretKeySpec = new SecretKeySpec(AES_KEY.getBytes(), ALGORITHM);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
			byte[] decryptedBytes = cipher.doFinal(enBytes);
			return new String(decryptedBytes);
		} catch (Exception e) {
			e.printStackTrace();
			return base64Str;
		}
	}

	/***************************************************************************
	 * ENCODE BASE64.
	 *
	 * @param s     原字符串
	 * @return 编码后字符串
	 */
	public static String encodeStringBase64(String s) {

		return encodeBase64(s.getBytes());
	}
	
	/***************************************************************************
	 * ENCRYPT.
	 *
	 * @param s     原字符串
	 * @return 加密后字符串
	 */
	public static String encryptUrlEncoded(String s) {

		try {
			if(s==null) {
				return null;
			}
			IvParameterSpec iv = new IvParameterSpec(AES_IV.getBytes());
			SecretKeySpec secretKeySpec = new SecretKeySpec(AES_KEY.getBytes(),"AES");
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);// 创建密码器
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);
			byte[] result = cipher.doFinal(s.getBytes(CHARSET));
			
			String encodeRet = encodeBase64(result);
			// URL encoding is applied because Base64 output can contain '+', '/' and '=', which
			// have special meaning in URLs.
			return URLEncoder.encode(encodeRet, CHARSET);
			
		} catch (Exception e) {
			e.printStackTrace();

			return s;
		}
	}
	
	/**
	 * This is declared after BASE64_ALPHABET, so the static initializer below, which runs in
	 * textual order, finds the alphabet already set.
	 */
	static byte[] ENCODE_TABLE = new byte[64];
	static {
		for (int i = 0; i < 64; i++) {
			ENCODE_TABLE[i] = (byte)BASE64_ALPHABET.charAt(i);
		}
	}
	
	public static String encodeBase64(byte[] bytes)
	{
	    return encodeBase64Range(bytes, 0, bytes.length);
	}
	
	 public static String encodeBase64Range(byte[] src, int start, int len)
	  {

	    // The buffer holds four characters for each started group of three input bytes, plus one
	    // newline per 72 input bytes; for example, len 1 gives 4 slots and len 72 gives 97.
	    byte[] arrayOfByte = new byte[(len + 2) / 3 * 4 + len / 72];
	    int end = len + start;

	    int i = start;

	    int j = 0;
	    int k = 0;
	    byte byte0 = 0;
	    // input bytes since the last line break
	    int lineCount = 0;

	    while (i < end) {

	      byte b = src[i];
	      j++;

	      // j is the position in the current 3-byte group, and byte0 holds the previous byte so
	      // its low bits can join the next character; the masks drop the sign extension of
	      // negative bytes.
	      switch (j) {
	      case 1:
	        arrayOfByte[(k++)] = ENCODE_TABLE[(b >> 2 & 0x3F)];
	        break;
	      case 2:
	        arrayOfByte[(k++)] = ENCODE_TABLE[(byte0 << 4 & 0x30 | b >> 4 & 0xF)];
	        break;
	      case 3:
	        arrayOfByte[(k++)] = ENCODE_TABLE[(byte0 << 2 & 0x3C | b >> 6 & 0x3)];
	        arrayOfByte[(k++)] = ENCODE_TABLE[(b & 0x3F)];
	        j = 0;
	      }

	      // 72 is a multiple of 3, so each newline (10) falls after a complete group.
	      if (++lineCount >= 72) {
	        arrayOfByte[(k++)] = 10;
	        lineCount = 0;
	      }

	      i++;
	      byte0 = b;
	    }

	    // A partial last group is flushed with '=' padding (61). For example, the single byte 0x4D
	    // gives index 19, 'T', then (0x4D<<4)&0x30 = 16, 'Q', so the result is "TQ==". The last
	    // write leaves k unchanged because it fills the final slot.
	    switch (j)
	    {
	    case 1:
	      arrayOfByte[(k++)] = ENCODE_TABLE[(byte0 << 4 & 0x30)];
	      arrayOfByte[(k++)] = 61;
	      arrayOfByte[k] = 61;
	      break;
	    case 2:
	      arrayOfByte[(k++)] = ENCODE_TABLE[(byte0 << 2 & 0x3C)];
	      arrayOfByte[k] = 61;
	    }

	    return new String(arrayOfByte);
	  }



	/**
	 * 
	 * <p>
	 * Description:解析base64字符串内容
	 * 
	 * @param base64Str
	 * @return 解码后的byte数组
	 */
  public static byte[] decodeBase64(String base64Str) {
    int wlen = 0;
    int pad = 0;
    if (base64Str.endsWith("=")) {
      pad++;
    }
    if (base64Str.endsWith("==")) {
      pad++;
    }
    // The output has 3 bytes for each 4 characters, minus the padding; for example, "TQ==" gives
    // 3*1-2 = 1 byte.
    int tlen = 3 * ((base64Str.length() + 3) / 4) - pad;
    byte[] dbuf = new byte[tlen];
    try {
      int index = 0;
      for (int i = 0; i < base64Str.length(); i++) {
        char c = base64Str.charAt(i);
        int sixBit = BASE64_ALPHABET.indexOf(c);
        // Decoding ends at the first character outside the alphabet, and '=' padding counts as
        // such a character.
        if (sixBit == -1) {
          break;
        }
        switch (index++ % 4) {
        case 0:
          dbuf[wlen] = (byte) (sixBit << 2);
          break;
        case 1:
          dbuf[wlen++] |= (byte) ((sixBit >> 4) & 0x03);
          dbuf[wlen] = (byte) (sixBit << 4);
          break;
        case 2:
          dbuf[wlen++] |= (byte) ((sixBit >> 2) & 0x0f);
          dbuf[wlen] = (byte) (sixBit << 6);
          break;
        case 3:
          dbuf[wlen++] |= (byte) (sixBit & 0x3f);
          break;
        }
      }
    } catch (java.lang.ArrayIndexOutOfBoundsException ex) {
    }
    return dbuf;
  }
}
