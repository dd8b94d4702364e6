/*
 * Bit helpers for single bytes.
 */
package com.x.mvp.crypto;

public class BitUtils {

    public static byte[] toBits(byte part) {
        byte[] values = new byte[8];
        byte value = part;

        // Fills from index 7 down, so index 0 holds the most significant bit: 5 gives
        // 0,0,0,0,0,1,0,1.
        for(int i = 7; i >= 0; i--) {
            values[i] = (byte)(value & 1);
            value = (byte)(value >> 1);
        }

        return(values);
    }

    public static byte setBit(byte data, int offset, byte value) {
        if ((value == 0 || value == 1) && (offset < 8 || offset >= 0)) {
            // Only ORs the bit in, so a value of 0 leaves data unchanged. For example, data 1,
            // offset 2 and value 1 give 5.
            return (byte) (data |= ((byte) value << offset));
        } else {
            return data;
        }
    }


}
