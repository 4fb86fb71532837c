/*
 * Builds an encoded command frame. getEncryptByte lays out the two sec values, five values split
 * from passwordPhone and the command. GetRecCode appends two checksum bytes from a register seeded
 * with passwordNumber. CRC16 then appends two more and XORs the earlier elements with a key
 * derived from them, and a 0x55 prefix plus a length byte complete the frame. The public static
 * fields sec, passwordNumber and passwordPhone are read at encode time, so changing them changes
 * every later frame.
 */
package com.dorbevo.common.utils.encrypt;

import java.util.regex.Pattern;

public class SmartLookEncrypt {
    public static long passwordNumber = 0x12345678;
    public static long passwordPhone = 13800000000L;

    public static short[] sec = new short[2];

    /**
     * Right-shifting 16-bit CRC seeded with 0x6363. Its low byte and then its high byte are
     * appended. Each earlier element is XORed with a key that starts at lowByte ^ highByte and
     * grows by 65 per element, so results can exceed 255 until getEncryptByte casts them to byte.
     */
    private static short[] CRC16(short[] Rec) {
        long rec = 0x6363;
        long g_polynomial = 0x8408;
        for (int i = 0; i < Rec.length; i++) {
            rec ^= Rec[i];
            for (int r = 0; r < 8; r++) {
                if ((rec & 0x0001) == 0x0001) {
                    rec >>= 1;
                    rec ^= g_polynomial;
                } else {
                    rec >>= 1;
                }
            }
        }

        short[] RecNew = new short[Rec.length + 2];
        System.arraycopy(Rec, 0, RecNew, 0, Rec.length);
        RecNew[Rec.length] = getUint8((short) rec);
        RecNew[Rec.length + 1] = getUint8((short) (rec >> 8));

        int xor = RecNew[Rec.length] ^ RecNew[Rec.length + 1];

        for (int i = 0; i < Rec.length; i++) {
            RecNew[i] ^= xor;
            xor += 65;
        }
        return RecNew;
    }

    /**
     * Same shift scheme with a 32-bit polynomial, seeded with passwordNumber; only the low 16 bits
     * of the final register are appended, low byte first, and the input array is left unchanged.
     */
    private static short[] GetRecCode(short[] Rec) {
        long g_polynomial = 0x84089604L;
        long rec = passwordNumber;
        for (int i = 0; i < Rec.length; i++) {
            rec ^= Rec[i];
            for (int r = 0; r < 8; r++) {
                if ((rec & 0x0001) == 0x0001) {
                    rec >>= 1;
                    rec ^= g_polynomial;
                } else {
                    rec >>= 1;
                }
            }
        }

        short[] RecNew = new short[Rec.length + 2];
        System.arraycopy(Rec, 0, RecNew, 0, Rec.length);
        RecNew[Rec.length] = getUint8((short) rec);
        RecNew[Rec.length + 1] = getUint8((short) (rec >> 8));

        return RecNew;
    }

    public static byte[] getEncryptByte(short[] command) {
        // Seven fixed slots come first (two sec values, five phone values), then the command; a
        // 3-element command gives 10 elements, 12 after GetRecCode and 14 after CRC16.
        short[] recTemp = new short[command.length + 2 + 5];
        recTemp[0] = sec[0];
        recTemp[1] = sec[1];
        short[] phoneByte = getPhoneByte(passwordPhone);
        System.arraycopy(phoneByte, 0, recTemp, 2, phoneByte.length);
        System.arraycopy(command, 0, recTemp, 2 + phoneByte.length, command.length);
        short[] tmp = GetRecCode(recTemp);
        tmp = CRC16(tmp);

        byte[] finalOrder = new byte[2 + tmp.length];
        finalOrder[0] = 0x55;
        // The length counts the seven header slots plus the command but not the four checksum
        // bytes or this two-byte prefix, e.g. 10 for a 3-element command in a 16-byte frame.
        finalOrder[1] = (byte) (command.length + 7);
        for (int i = 0; i < tmp.length; i++) {
            finalOrder[i + 2] = (byte) tmp[i];
        }
        return finalOrder;
    }

    /**
     * Parses an 8-character hex string into four values, most significant first, e.g. "0A1B2C3D"
     * gives {0x0A, 0x1B, 0x2C, 0x3D}; any other length gives all zeros, and non-hex characters
     * throw NumberFormatException.
     */
    public static short[] getPasswordByte(String num) {
        short[] temp = new short[]{0, 0, 0, 0};
        if (num.length() != 8) {
            return temp;
        }

        temp[0] = Short.parseShort(num.substring(0, 2), 16);
        temp[1] = Short.parseShort(num.substring(2, 4), 16);
        temp[2] = Short.parseShort(num.substring(4, 6), 16);
        temp[3] = Short.parseShort(num.substring(6, 8), 16);

        return temp;
    }

    /**
     * Example: 0x123456789 has hex "123456789" (9 digits), giving {0x89, 0x67, 0x45, 0x23, 0x1}; a
     * number with fewer than 8 hex digits returns all zeros.
     */
    public static short[] getPhoneByte(long phoneNumber) {
        short[] temp = new short[]{0, 0, 0, 0, 0};
        String numc = Long.toHexString(phoneNumber);

        int size = numc.length();
        int index = 2;

        if (size < 8) {
            return temp;
        }

        // Split the hex string into bytes from the end; the remaining head goes into the last slot
        temp[0] = Short.parseShort(numc.substring(size - 2, size), 16);
        temp[1] = Short.parseShort(numc.substring(size - index * 2, size - (index - 1) * 2), 16);
        index++;
        temp[2] = Short.parseShort(numc.substring(size - index * 2, size - (index - 1) * 2), 16);
        index++;
        temp[3] = Short.parseShort(numc.substring(size - index * 2, size - (index - 1) * 2), 16);
        temp[4] = size > index * 2 ? Short.parseShort(numc.substring(0, size - index * 2), 16) : 0;

        return temp;
    }

    /**
     * The pattern allows an optional sign followed by zero or more digits, so "", "+" and "-" also
     * match.
     */
    public static boolean isInteger(String str) {
        return filterIntegerPattern.matcher(str).matches();
    }

    /**
     * Keeps only the low 8 bits, e.g. (short) 0x1234 gives 0x34 and -1 gives 255.
     */
    public static short getUint8(short value) {
        return (short) (value & 0xff);
    }

    private static final Pattern filterIntegerPattern = Pattern.compile("^[-\\+]?[\\d]*$");
}
