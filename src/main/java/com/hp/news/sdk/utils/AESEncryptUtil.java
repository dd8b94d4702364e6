/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key and IV fixed
 * in the class, and carries its own Base64 encoder and decoder. encoderByDES encrypts the UTF-8
 * bytes, Base64-encodes them and URL-encodes the result; decoderByDESForTest undoes all three
 * steps, while decoderByDES expects plain Base64 with no URL encoding. Each cipher method catches
 * any exception and returns its input unchanged.
 */
package com.hp.news.sdk.utils;

import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密.
 */

public class AESEncryptUtil {
    /**
	 * AES 加密密钥.
	 */
	private static final String KEY = "YOUR_16_BYTE_KEY";
	/**
	 * AES 加密偏移量
	 */
	private static final String IV = "0123498765#@2017";
	private static final String ENCODEING_UTF8 = "UTF-8";
	/**
	 * AES 是加密方式 CBC 是工作模式 PKCS5Padding 是填充模式
	 */
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	/**
	 * AES 是加密方式.
	 */
	private static final String DES_ALGORITHM_AES = "AES";

	/**
	 * Standard Base64 alphabet: a character's index is its 6-bit value, looked up by decodeBase64
	 * through indexOf and used by the encoder through encodeData.
	 */
	static String charSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

  static byte[] encodeData = new byte[64];
  static {
    for (int i = 0; i < 64; i++) {
      encodeData[i] = (byte) charSet.charAt(i);
    }
  }

  /**
   * Output length is three bytes per four characters minus padding, e.g. "TQ==" gives 3 - 2 = 1
   * byte. Decoding stops at the first character outside the alphabet, so padding or a newline ends
   * it. With padding, the last group tries to write one index past the shortened buffer; the
   * ArrayIndexOutOfBoundsException is caught and the filled buffer returned.
   */
  public static byte[] decodeBase64(String s) {//解码
    int pad = 0;

    if (s.endsWith("=")) {
      pad++;
    }
    if (s.endsWith("==")) {
      pad++;
    }

    byte[] buf = new byte[((s.length() + 3) / 4) * 3 - pad];
    int a = 0;

    try {
      for (int i = 0; i < s.length(); i++) {
        int taindex = charSet.indexOf(s.charAt(i));
        if (taindex != -1) {
          // i % 4 picks how each character's 6 bits are split: all 6 into the current byte, then 2
          // and 4 across two bytes, then 4 and 2, then all 6, so four characters fill three bytes.
          switch (i % 4) {
            case 0:
              buf[a] = (byte) ((buf[a] | (byte) ((taindex << 2))));
              break;
            case 1:
              buf[a] = (byte) ((buf[a] | (byte) ((taindex >> 4) & 0x3)));
              a++;
              buf[a] = (byte) (buf[a] | (((byte) (taindex << 4))));
              break;
            case 2:
              buf[a] = (byte) (buf[a] | (((byte) (taindex >> 2) & 0xf)));
              a++;
              buf[a] = (byte) ((buf[a] | (byte) (taindex << 6)));
              break;
            case 3:
              buf[a] = (byte) ((buf[a] | (taindex & 0x3f)));
              a++;
              break;
          }
        } else {
          break;
        }
      }
    } catch (ArrayIndexOutOfBoundsException ex) {
      return buf;
    }

    return buf;
  }

  /**
   * 解密.
   * 
   * @param data
   * @return
   */
  @SuppressWarnings("static-access")
  public static String decoderByDES(String data) {
    try {
      // Newlines that the encoder inserts must be removed first, because decodeBase64 stops at the
      // first one.
      byte[] bytes = decodeBase64(data.replaceAll("\\n", ""));
      IvParameterSpec zeroIv = new IvParameterSpec(IV.getBytes());
      SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), DES_ALGORITHM_AES);
      Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
      // A wrong key or corrupted input makes doFinal throw, and the method then returns the input
      // text unchanged.
      byte[] decryptedData = cipher.doFinal(bytes);

      return new String(decryptedData);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return data;

  }

  /**
   * 先进行URL解码再解密.
   * 
   * @param data
   * @return
   */
  @SuppressWarnings("static-access")
  public static String decoderByDESForTest(String data) {
    try {
      // URL decoding comes first because encoderByDES percent-encodes the '+', '/', '=' and
      // newline characters of its Base64 output.
      String decoded = URLDecoder.decode(data, ENCODEING_UTF8);
      byte[] bytes = decodeBase64(decoded.replaceAll("\\n", ""));

      IvParameterSpec zeroIv = new IvParameterSpec(IV.getBytes());
      SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), DES_ALGORITHM_AES);
      Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
      byte[] decryptedData = cipher.doFinal(bytes);

      return new String(decryptedData);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return data;

  }

  /**
   * 将字符串进base 64 编码
   * 
   * @param str 需要加密的字符串
   * @return 返回编码后的base64字符串
   */
  public static String encodeBase64(String str) {
    return encodeBase64(str.getBytes());
  }

  public static String encoderByDES(String data) {
    try {
      IvParameterSpec zeroIv = new IvParameterSpec(IV.getBytes());
      SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), DES_ALGORITHM_AES);
      Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
      byte[] encryptedData = cipher.doFinal(data.getBytes(ENCODEING_UTF8));
      // base64编码后再进行url编码
      String encoded = encodeBase64(encryptedData);
      // Base64 output longer than 96 characters contains newlines, which become %0A here.
      return URLEncoder.encode(encoded, ENCODEING_UTF8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return data;
  }

  public static void main(String[] args) throws Exception {
    String string = "1111";
    System.out.println("string to encoderByDES is  " + string);
    String encoderByDES = encoderByDES(string);
    System.out.println("encoderByDES string: " + encoderByDES);
    String decoderByDES = decoderByDESForTest(encoderByDES);
    System.out.println("decoderByDES string: " + decoderByDES);
  }

  /**
   * 将byte[]进base 64 编码
   * 
   * @param data 需要加密的字节数组
   * @return 返回编码后的base64字符串
   */
  public static String encodeBase64(byte[] data) {
    return encodeBase64(data, 0, data.length);
  }

  /**
   * 将byte[]进base 64 编码.
   * 
   * @param data 需要加密的字节数组
   * @param start 开始位置
   * @param datalen 要处理的数据长度
   * @return 返回编码后的base64字符串
   */
  public static String encodeBase64(byte[] data, int start, int datalen) {
    // Four characters per three input bytes, rounded up, plus one newline per 72 input bytes; e.g.
    // 5 bytes need 8 characters and no newline.
    byte[] buf = new byte[(datalen + 2) / 3 * 4 + datalen / 72];
    int end = datalen + start;
    int linesize = 72;
    int outcount = 0;
    int count = 0;
    // 已处理的输入字节数，每满linesize个插入换行
    int linecount = 0;
    byte data2 = 0, data3 = 0;
    int i = start;
    // count is the position within the current three-byte group, and data2 holds the previous
    // byte, whose low bits join the current byte's high bits; the 0x3f masks keep indices in 0..63
    // even when a negative byte sign-extends.
    while (i < end) {
      data3 = data[i];
      count++;
      switch (count) {
        case 1:
          buf[outcount++] = encodeData[(data3 >> 2) & 0x3f];
          break;
        case 2:
          buf[outcount++] = encodeData[(data2 << 4 | (data3 >> 4) & 0xf) & 0x3f];
          break;
        case 3:
          buf[outcount++] = encodeData[(data2 << 2 | (data3 >> 6) & 3) & 0x3f];
          buf[outcount++] = encodeData[(data3 & 0x3f) & 0x3F];

          count = 0;
          break;

        default:
          break;
      }
      linecount++;
      // 72 is a multiple of three, so each newline falls between whole groups, after every 96
      // output characters.
      if (linecount >= linesize) {
        buf[outcount++] = '\n';
        linecount = 0;
      }
      i++;
      data2 = data3;
    }
    // Leftover bytes are flushed with padding, e.g. the single byte 'M' (0x4D) emits 'T' in the
    // loop, then 'Q' from its low two bits, then "==", giving "TQ==".
    switch (count) {
      case 1:
        buf[outcount++] = encodeData[(data2 << 4) & 0x30];
        buf[outcount++] = '=';
        buf[outcount++] = '=';
        break;
      case 2:
        buf[outcount++] = encodeData[(data2 << 2) & 0x3c];
        buf[outcount++] = '=';
        break;

      default:
        break;
    }
    return new String(buf);
  }


}
