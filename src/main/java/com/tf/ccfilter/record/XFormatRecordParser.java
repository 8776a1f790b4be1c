/*
 * Reads one extended-format record from the reader's current position, but only for record type 15
 * or any type above 20. It decodes a font index, a parent id, protection bits and packed
 * alignment, border, colour and pattern fields, using one of two bit layouts chosen by the
 * reader's XfMapper. The mapper converts the raw values, and the resulting ExtendedFormat is
 * stored in the caller's shared formats map under a key derived from the record type.
 */
package com.tf.ccfilter.record;

import com.tf.ccfilter.XfMapper;
import com.tf.ccfilter.XlsBinaryReader;
import com.tf.xcom.ccformat.format.ExtendedFormat;

import java.util.HashMap;

public class XFormatRecordParser extends Record {
    /**
     * Decides both whether process reads anything and which key the result is stored under.
     */
    private int recordType = 0;

    /**
     * Owned by the caller and changed in place; keys are decimal strings, so a repeated id
     * replaces the earlier entry.
     */
    private HashMap formats;

    public XFormatRecordParser(XlsBinaryReader aReader, HashMap formats, int recType) {
        super(aReader);
        this.formats = formats;
        recordType = recType;
    }

    public void process() {
        XlsBinaryReader reader = getReader();
        // For any other type, nothing is read and the reader position is left unchanged.
        if (recordType == 15 || recordType > 20) {
            XfMapper mapper = reader.getXfMapper();
            // Masking with 0xFFFF keeps only the low 16 bits, so the id stays within 0..65535.
            int fontId = reader.readShort() & 0xFFFF;

            int parentId = reader.readShort() & 0xFFFF;
            int bits1 = reader.readShort();
            // Only bits 0, 1 and 3 are read here.
            int isLocked = bits1 & 0x01;
            int isHidden = (bits1 & 0x02) >> 1;
            int isStyle = (bits1 & 0x08) >> 3;
            // The legacy branch never assigns indent, applyAlignment, applyBorder, formatId,
            // otherSideStyle or color, so those keep these initial zeros.
            int reserved_1 = 0;
            int reserved_2 = 0;
            int reserved_3 = 2;
            int reserved_4 = 0;
            int reserved_5 = 0;
            int otherSideIndex = 0;
            int otherSideColor = 0;
            int otherSideStyle = 0;
            int otherSideIntensity = 0;
            int reserved_7 = 0;
            int applyNumberFormat = 0;
            int applyFont = 0;
            int applyAlignment = 0;
            int applyBorder = 0;
            int applyFill = 0;
            int applyProtection = 0;
            int prefix = 0;
            int backColorIndex = 0;
            int forwardLeftColorIndex = 0;
            int verticalIntensity = 0;
            int horizontalIntensity = 0;
            int backPatternIntensity = 0;
            int stylePatternIntensity = 0;
            int patternColorIndex = 0;
            int formatId = 0;
            int bits2;
            int indent = 0;
            int alignment;
            int verticalAlignment;
            int wrap;
            int rotation;
            int forwardBorder;
            int backBorder;
            int rightBorder;
            int forwardRightBorder;
            int color = 0;

            // The two branches read different bit layouts of the same fields
            if (mapper.isLegacyLayout()) {
                // Five shorts, 10 bytes in all; rotation has only two bits here.
                bits2 = reader.readShort();
                alignment = bits2 & 0x7;
                wrap = (bits2 & 0x8) >> 3;
                verticalAlignment = (bits2 & 0x70) >> 4;
                rotation = (bits2 & 0x300) >> 8;

                bits2 = reader.readShort();
                backColorIndex = bits2 & 0x7f;
                stylePatternIntensity = (bits2 & 0x1F80) >> 7;

                bits2 = reader.readShort();
                backPatternIntensity = bits2 & 0x3f;
                backBorder = (bits2 & 0x1c0) >> 6;
                forwardLeftColorIndex = (bits2 & 0xfe00) >> 9;

                bits2 = reader.readShort();
                forwardBorder = bits2 & 0x7;
                rightBorder = (bits2 & 0x38) >> 3;
                forwardRightBorder = (bits2 & 0x1c0) >> 6;
                otherSideIndex = (bits2 & 0xfe00) >> 9;

                bits2 = reader.readShort();
                horizontalIntensity = bits2 & 0x7f;
                verticalIntensity = (bits2 & 0x3f80) >> 7;

            } else {
                // Four shorts and one int, 16 bytes in all; rotation takes the whole high byte, so
                // for 0x0123 the trace gives alignment 3, wrap 0, vertical 2, rotation 1.
                bits2 = reader.readShort();
                alignment = bits2 & 0x7;
                wrap = (bits2 & 0x08) >> 3;
                verticalAlignment = (bits2 & 0x70) >> 4;
                rotation = (bits2 & 0xFF00) >> 8;

                bits2 = reader.readShort();
                indent = bits2 & 0x0F;
                applyAlignment = (bits2 & 0x10) >> 4;
                applyBorder = (bits2 & 0x20) >> 5;
                formatId = (bits2 & 0xc0) >> 6;

                bits2 = reader.readShort();
                rightBorder = bits2 & 0x0f;
                forwardRightBorder = (bits2 & 0xf0) >> 4;
                forwardBorder = (bits2 & 0xf00) >> 8;
                backBorder = (bits2 & 0xf000) >> 12;

                bits2 = reader.readShort();
                horizontalIntensity = bits2 & 0x7F;
                verticalIntensity = (bits2 & 0x3f80) >> 7;
                otherSideStyle = (bits2 & 0xc000) >> 14;

                // Packed as 7-bit fields at bits 0, 7 and 14, then a 4-bit field at bit 21.
                bits2 = reader.readInt();
                otherSideIndex = bits2 & 0x7F;
                forwardLeftColorIndex = (bits2 & 0x3F80) >> 7;
                otherSideColor = (bits2 & 0x1FC000) >> 14;
                color = (bits2 & 0x1E00000) >> 21;
                backPatternIntensity = (bits2 & 0xFC000000) >> 26;

                bits2 = reader.readShort();
                backColorIndex = bits2 & 0x7F;
                stylePatternIntensity = (bits2 & 0x3F80) >> 7;
            }

            // parentId, indent, rotation and otherSideStyle are cast directly; every other raw
            // value goes through a mapper converter. The argument order must match the
            // ExtendedFormat constructor.
            ExtendedFormat eXf = new ExtendedFormat(
                    (short) parentId, (short) mapper.mapFontIndex(fontId), mapper.mapHorizontalAlignment(alignment),
                    mapper.mapVerticalAlignment(verticalAlignment), mapper.toFlag(wrap), (byte) indent,
                    (short) rotation, mapper.toFlag(applyAlignment), mapper.toFlag(applyBorder),
                    mapper.mapBorderStyle(forwardBorder), mapper.mapColor(otherSideIndex), mapper.mapBorderStyle(backBorder),
                    mapper.mapColor(forwardLeftColorIndex), mapper.mapBorderStyle(rightBorder), mapper.mapColor(horizontalIntensity),
                    mapper.mapBorderStyle(forwardRightBorder), mapper.mapColor(verticalIntensity), mapper.mapBorderStyle(color),
                    mapper.mapColor(otherSideColor), (byte) otherSideStyle, mapper.mapColor(stylePatternIntensity),
                    mapper.mapPattern(backPatternIntensity), mapper.mapColor(backColorIndex), mapper.toFlag(isLocked),
                    mapper.toFlag(isHidden), mapper.toFlag(isStyle), mapper.mapReadingOrder(formatId)
                    );


            // Shifts the key down: type 15 maps to "0", type 21 to "1" and type 30 to "10".
            int id = recordType;
            if (recordType == 15) {
                id = 0;
            } else {
                if (recordType > 20) {
                    id = recordType - 20;
                }
            }

            formats.put("" + id, eXf);
        }
    }
}
