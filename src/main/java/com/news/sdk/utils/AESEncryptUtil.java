/*
 * Provides a hand-written Base64 codec over the standard 64-character alphabet and wraps AES in
 * CBC mode with PKCS5 padding around it, using the fixed key and IV below. Encryption turns UTF-8
 * text into cipher bytes, Base64-encodes them and URL-encodes the result. Decryption reverses the
 * Base64 and cipher steps, and the test variant also undoes the URL encoding first. Any cipher
 * method that fails prints the exception and returns its input unchanged, so the return value
 * alone does not show whether the call succeeded.
 */
package com.news.sdk.utils;

import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryptUtil {


    /**
     * Key and IV strings are turned into bytes with the platform default charset; AES needs a 16,
     * 24 or 32 byte key and a 16 byte IV.
     */
    private static final String KEY = "AES_KEY_16_BYTES";
    private static final String IV = "0123498765#@2017";
    private static final String DES_ALGORITHM_AES = "AES";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String ENCODEING_UTF8 = "UTF-8";

    /**
     * Maps a 6-bit value 0–63 to the ASCII byte of the matching charSet character, filled once
     * when the class loads.
     */
    static byte [] encodeData;
    /**
     * decodeBase64 uses indexOf on this string as the reverse map, getting -1 for anything outside
     * it such as '=' or a newline.
     */
    static String charSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    //encoder
    static
    {
        encodeData = new byte[64];
        for(int i=0;i<64;i++)
        {
            encodeData[i]=(byte)charSet.charAt(i);
        }
    }

    public static String encodeBase64(String source)
    {
        return encodeBase64(source.getBytes());
    }

    /**Base64编码实现**/
    public static String encodeBase64(byte[] source)
    {
        return encodeBase64(source,0,source.length);
    }

    public static String encodeBase64(byte[] source,int start, int length)
    {
        // Each 3 input bytes give 4 chars, the last group rounded up, plus one newline per full 72
        // input bytes; 5 bytes give 7/3*4 = 8 slots.
        byte[] out = new byte[(length+2)/3*4+length/72];
        byte b=0, c=0;
        int count = 0, n = 0, m = 0;

        for(int i=start;i<start+length;i++)
        {
            c=source[i];
            n++;
            // n is the byte's position 1–3 in its group, and b holds the previous byte so its low
            // bits join the high bits of c in one 6-bit index.
            switch(n)
            {
                case 1:
                    out[m++] = encodeData[(c>>2)&0x3f];
                    break;
                case 2:
                    out[m++] = encodeData[((c>>4)&0x0f)|((b<<4)&0x30)];
                    break;
                case 3:
                    out[m++] = encodeData[((c>>6)&0x03)|((b<<2)&0x3c)];
                    out[m++] = encodeData[c&0x3f];
                    n = 0;
                    break;
            }
            count++;
            // The newline comes after every 72 input bytes, not 72 output characters.
            if(count>=72)
            {
                out[m++]=(byte)'\n';
                count = 0;
            }
            b=c;
        }

        // One leftover byte adds a char and "==", two add a char and "="; for 5 bytes the loop
        // writes 6 chars and this adds 2, filling all 8 slots.
        switch(n)
        {
            case 1:
                out[m++] = encodeData[(b<<4)&0x30];
                out[m++] = (byte)'=';
                out[m++] = (byte)'=';
                break;
            case 2:
                out[m++] = encodeData[(b<<2)&0x3c];
                out[m++] = (byte)'=';
                break;
        }
        return new String(out);
    }

    public static byte[] decodeBase64(String base64Str)
    {
        boolean endsWithPadding = base64Str.endsWith("=");
        int x=0;
        if(endsWithPadding) x++;
        endsWithPadding=base64Str.endsWith("==");
        if(endsWithPadding) x++;
        // Output is 3 bytes per 4 characters minus one per trailing '='; a length-8 input ending
        // in "==" gives 6 - 2 = 4.
        byte[] out = new byte[((base64Str.length()+3)/4)*3-x];
        int c=0, n=0;
        // With padding, the last real character starts a byte one past the shortened array; a
        // length-8 input with one '=' reaches out[5] in a 5-byte array, and the catch returns the
        // bytes already filled.
        try{
            for(int i=0;i<base64Str.length();i++)
            {
                // Decoding stops at the first character outside charSet, so padding ends it and a
                // newline would cut it short.
                c = charSet.indexOf(base64Str.charAt(i));
                if(c==-1) break;
                switch(i%4)
                {
                    case 0:
                        out[n] = (byte)(c<<2);
                        break;
                    case 1:
                        out[n++] |= (byte)((c>>4)&0x03);
                        out[n] = (byte)(c<<4);
                        break;
                    case 2:
                        out[n++] |= (byte)((c>>2)&0x0f);
                        out[n] = (byte)(c<<6);
                        break;
                    case 3:
                        out[n++] |= (byte)(c&0x3f);
                        break;
                }
            }
        }catch(ArrayIndexOutOfBoundsException e)
        {
        }
        return out;
    }

    public static String encoderByDES(String _string)
    {
        try{
            IvParameterSpec zeroIv = new IvParameterSpec(IV.getBytes());
            //两个参数，第一个为私钥字节数组， 第二个为加密方式 AES或者DES
            SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), DES_ALGORITHM_AES);
            //实例化加密类，参数为加密方式，要写全
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);

            //初始化，此方法可以采用三种方式，按加密算法要求来添加。
            // （1）无第三个参数（2）第三个参数为SecureRandom randomSecureRandom，初始化算法生成随机数
            // （3）采用此代码中的IVParameterSpec
            cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);

            //加密，传入bytes,返回bytes
            String result = encodeBase64(cipher.doFinal(_string.getBytes(ENCODEING_UTF8)));
            // URL-encoding covers '+', '/', '=' and the inserted newlines; decoderByDES does not
            // undo it, decoderByDESForTest does.
            return URLEncoder.encode(result, ENCODEING_UTF8);
        }catch(Exception e)
        {
            e.printStackTrace();
            return _string;
        }
    }

    public static String decoderByDES(String _string)
    {
        try{

            // Newlines from encodeBase64 are removed first because decodeBase64 would stop at the
            // first one.
            byte[] cryptData = decodeBase64(_string.replaceAll("\\n", ""));//注意 密文用Base64解密
            IvParameterSpec zeroIv = new IvParameterSpec(IV.getBytes());
            SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), DES_ALGORITHM_AES);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key,zeroIv);
            byte[] decryptedData = cipher.doFinal(cryptData);
            String decrypted = new String(decryptedData);
            return decrypted;
        }catch(Exception e)
        {
            e.printStackTrace();
            return _string;
        }
    }

    public static String decoderByDESForTest(String _string)
    {
        try{

            // Undoing the URL encoding first makes this the inverse of encoderByDES output.
            byte[] cryptData = decodeBase64(URLDecoder.decode(_string,ENCODEING_UTF8).replaceAll("\\n", ""));//注意 密文用Base64解密
            IvParameterSpec zeroIv = new IvParameterSpec(IV.getBytes());
            SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), DES_ALGORITHM_AES);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key,zeroIv);
            byte[] decryptedData = cipher.doFinal(cryptData);
            String decrypted = new String(decryptedData);
            return decrypted;
        }catch(Exception e)
        {
            e.printStackTrace();
            return _string;
        }
    }

    public static void main(String[] args) throws Exception{
        String string = "1111";
        System.out.println("string to encoderByDES is  "+string);

        String result = encoderByDES(string);
        System.out.println("encoderByDES string: "+result);

        String decrypted = decoderByDESForTest(result);

        System.out.println("decoderByDES string: "+decrypted);
    }

}
