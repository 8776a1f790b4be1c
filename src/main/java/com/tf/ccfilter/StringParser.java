/*
 * Decodes one string from a byte array. A flags byte comes first: bit 0 selects two-byte
 * characters, bit 3 adds a run count and bit 2 an extended-block size, read in that order. Then
 * come count characters, the format runs and the extended block, which is skipped. Parsing state
 * lives in fields that each call resets, so getPosition reports where the last call stopped; any
 * exception, such as reading past the array, yields null.
 */
package com.tf.ccfilter;

import com.tf.ccdoc.RichString;
import com.tf.xcom.cctext.FormatRun;

import java.io.IOException;

public class StringParser {

    private byte[] data;
    private int pos;

    private String text;
    private FormatRun[] formatRuns;

    public RichString parseString(byte[] bytes, int count, int offset) {
        this.data = bytes;
        this.pos = offset;
        this.text = "";
        this.formatRuns = null;
        byte ma = data[pos++];
        int info = (ma & 0xff);

        int fHighByte = 1 & info;
        int fExtSt = (4 & info) >> 2;
        int fRichSt = (8 & info) >> 3;

        int rgRun = 0, cbSizeExtRst = 0;

        try {

            // The four branches differ only in which of the run count and extended size come
            // before the text and whether runs follow it.
            if (fExtSt == 1) {

                if (fRichSt == 1) {
                    rgRun = readShort();
                    cbSizeExtRst = readInt();

                    // reading string
                    if (fHighByte == 1) {
                        // The loop steps by 2 up to count*2, so it still reads count characters;
                        // readShort sign-extends, and the char cast restores the 16-bit value.
                        for (int i = 0; i < count * 2; i += 2) {
                            text += (char) readShort();
                        }
                    } else {
                        for (int i = 0; i < count; i++) {
                            text += (char) readByte();
                        }
                    }

                    // Each run is a 2-byte start character index and a 2-byte font index; for
                    // example, font index 6 is kept as 5, while 4 stays 4.
                    formatRuns = new FormatRun[rgRun];
                    for (int i = 0; i < rgRun; i++) {
                        int ichFirst, ifnt;
                        // read character index
                        ichFirst = readShort();
                        ifnt = readShort();
                        // font indexes above 4 shift down by one
                        if (ifnt > 4)
                            ifnt -= 1;
                        formatRuns[i] = new FormatRun((short) ichFirst, (short) ifnt);
                    }
                    // The extended block is skipped by its size without being parsed.
                    pos += cbSizeExtRst;
                } else {
                    cbSizeExtRst = readInt();

                    // reading string
                    if (fHighByte == 1) {
                        for (int i = 0; i < count * 2; i += 2) {
                            text += (char) readShort();
                        }
                    } else {
                        for (int i = 0; i < count; i++) {
                            text += (char) readByte();
                        }
                    }
                    pos += cbSizeExtRst;
                }
            }
            else {
                if (fRichSt == 1) {
                    rgRun = readShort();

                    // reading string
                    if (fHighByte == 1) {
                        for (int i = 0; i < count * 2; i += 2) {
                            text += (char) readShort();
                        }
                    } else {
                        for (int i = 0; i < count; i++) {
                            text += (char) readByte();
                        }
                    }
                    formatRuns = new FormatRun[rgRun];
                    for (int i = 0; i < rgRun; i++) {
                        int ichFirst, ifnt;
                        // read character index
                        ichFirst = readShort();
                        ifnt = readShort();
                        // font indexes above 4 shift down by one
                        if (ifnt > 4)
                            ifnt -= 1;
                        formatRuns[i] = new FormatRun((short) ichFirst, (short) ifnt);
                    }
                } else {
                    // reading string
                    if (fHighByte == 1) {
                        for (int i = 0; i < count * 2; i += 2) {
                            text += (char) readShort();
                        }
                    } else {
                        for (int i = 0; i < count; i++) {
                            text += (char) readByte();
                        }
                    }
                }
            }

            // formatRuns stays null unless bit 3 was set.
            return new RichString(text, formatRuns);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Offset just past the last byte consumed, including any skipped extended block.
     */
    public int getPosition() {
        return this.pos;
    }

    private int readByte() throws IOException {
        return (data[pos++] & 0xff);
    }

    /**
     * Little-endian; the short cast sign-extends, so 0xFFFF reads as -1.
     */
    private int readShort() throws IOException {
        short i = (short) ((data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8);
        pos += 2;
        return i;
    }

    private int readInt() throws IOException {
        int i = (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff) << 16 | (data[pos + 3] & 0xff) << 24;
        pos += 4;
        return i;
    }
}
