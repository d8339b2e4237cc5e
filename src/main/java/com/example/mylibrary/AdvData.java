/*
 * Builds a 22-byte advertising frame from a serial number, a key pair, four coordinate bytes and
 * five motion bytes. CreateData copies advTemplate into the shared static advBuffer and writes the
 * fields into it. It then adds a checksum, XORs the field region with scrambleMask, appends a
 * CRC-16, bit-reverses every byte and XORs the whole frame with a mask chosen by noKeys. The
 * returned array is advBuffer itself, so each call overwrites the previous result.
 */
package com.example.mylibrary;

public class AdvData {
    public static final byte [] advBuffer  = new byte[]{  (byte) 0xaa, 0x70, (byte) 0xc3, (byte) 0xc2, (byte) 0xc1, (byte) 0xc0, 0x3f, (byte) 0xc0,
            0x61, 0x23, 0x12, 0x34, 0x56, 0x78, 0, 0, 0, 7, 0, (byte) 159, 0, 0 };

    public static final byte [] advTemplate = new byte[]{  (byte) 0xaa, 0x70, (byte) 0xc3, (byte) 0xc2, (byte) 0xc1, (byte) 0xc0, 0x3f, (byte) 0xc0,
            0x61, 0x23, 0x12, 0x34, 0x56, 0x78, 0, 0, 0, 7, 0, (byte) 159, 0, 0 };

    public static final byte [] scrambleMask = new byte[]{(byte) 0x80, (byte) 0xf5, 0x3b, 0x0d,
            0x6d, 0x2a, (byte) 0xf9,
            (byte) 0xbc, 0x51, (byte) 0x8e, 0x4c, (byte) 0xfd};

    public static final byte [] maskVariant37 = new byte[] { 0x77, (byte) 0xf8, (byte) 0xe3, 0x46, (byte) 0xe9, (byte) 0xab,
            (byte) 0XD0, (byte) 0X9E,
            0x53, 0x33, (byte) 0XD8, (byte) 0xBA, (byte) 0X98, 0x08,
            0x24, (byte) 0XCB, 0x3B, (byte) 0XFC, 0x71, (byte) 0xA3, (byte) 0XF4, 0x55   };

    public static final byte [] maskVariant38 = new byte[] { 0x4E, (byte) 0xCD, 0x60, (byte) 0xEB, 0x62, 0x22,
            (byte) 0x90, 0x2C, (byte) 0xEF, (byte) 0xF0, (byte) 0xC7, (byte) 0x8d,
            (byte) 0XD2, 0x57, (byte) 0xA1, 0x3D,
            (byte) 0XA7, 0x66, (byte) 0XB0, 0x75, 0x31, 0x11 };

    public static final byte [] maskVariant39 = new byte [] { 0x59, (byte) 0xDE, (byte) 0xE1, (byte) 0x8F, 0x1B, (byte) 0xA5,
            (byte) 0xAF, 0x42,
            0x7B, 0x4E, (byte) 0xCD, 0x60, (byte) 0xEB, 0x62, 0x22,
            (byte) 0x90, 0x2C, (byte) 0xEF, (byte) 0xF0, (byte) 0xC7, (byte) 0x8d, (byte) 0xD2   };

    /**
     * sn and coords need at least 4 bytes each. Bytes 2-5 hold the serial, 8-9 the key, 10-13
     * coords, 14-18 x, y, z, roll and pitch. Bytes 0, 1, 6 and 7 keep their template values.
     */
    public byte [] CreateData( byte[] sn, byte keyHigh, byte keyLow, byte[] coords,
                               byte x, byte y, byte z, byte roll, byte pitch, int noKeys){

        // Resetting from the template discards bytes that a previous call left scrambled, reversed
        // or masked.
        for (int i =0; i<22; i++) advBuffer[i]  = advTemplate[i];
        for (int i = 0; i<4; i++) advBuffer[i+2] = sn[i];
        advBuffer[8] = keyHigh; advBuffer[9] = keyLow;

        for (int i = 0; i<4; i++) advBuffer[i+10] = coords[i];
        advBuffer[14] = x; advBuffer[15] = y; advBuffer[16] = z; advBuffer[17] = roll; advBuffer[18] = pitch;
        advBuffer[19] = 0;

        // Byte 19 is the sum of bytes 8-18 modulo 256, so 0x80 + 0x90 gives 0x10; it sums the
        // unscrambled values.
        for (int i = 0; i<11; i++)
            advBuffer[19] += advBuffer[i+8];

        //scramble
        for (int i = 0; i<12; i++)
            advBuffer[i+8] ^= scrambleMask[i];



        byte [] crcData = new byte[17];

        for (int i = 0; i<5; i++)
            crcData[i] = advBuffer[i+1];

        for (int i = 0; i<12; i++)
            crcData[i+5] = advBuffer[i+8];



        // CRC-16 (poly 0x1021, init 0xffff) over bytes 1-5 and 8-19
        int crc = 0xffff;
        int polynomial = 0x1021;

        // Bits enter most significant first. Only bit 15 of crc is tested, so bits shifted above
        // it never change the result, and the later mask clears them.
        for (byte b : crcData) {
            for (int i = 0; i < 8; i++) {
                boolean bit = ((b   >> (7-i) & 1) == 1);
                boolean c15 = ((crc >> 15    & 1) == 1);
                crc <<= 1;
                if (c15 ^ bit) crc ^= polynomial;
            }
        }
        crc &= 0xffff;

        advBuffer[20] = (byte) (crc >> 8);
        advBuffer[21] = (byte) (crc);


        // reverse the bit order of every byte
        for (int n = 0; n<22; n++) {
            byte src = advBuffer[n];
            byte acc = 0;
            for (int i = 0; i<8; i++) {
                // Each pass moves the lowest bit of src into acc, so 0x01 becomes 0x80.
                acc = (byte) (acc << 1 | src & 1);
                src >>= 1;
            }
            advBuffer[n] = acc;
        }


        // Any noKeys other than 37, 38 or 39 leaves the frame unmasked.
        if (noKeys ==37)
            for (int i = 0;i<22; i++) advBuffer[i] = (byte) (advBuffer[i] ^ maskVariant37[i]);

        if (noKeys == 38)
            for (int i = 0;i<22; i++) advBuffer[i] ^= maskVariant38 [i];

        if (noKeys == 39)
            for (int i = 0;i<22; i++) advBuffer[i] ^= maskVariant39 [i];

        return advBuffer;
    }
}
