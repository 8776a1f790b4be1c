package com.tf.drawing;

import com.tf.drawing.filter.record.OptionsRecord;

/**
 * Picture helpers.
 */
public class PictureUtil {
    /** The 1-based BLIP store index of the OPT's pib property, -1 when there is none. */
    public static int getBlipId(OptionsRecord opt) {
        // Zero or negative means no picture, so both give -1.
        int pib = (int) opt.getProperty(0x0104);
        return pib > 0 ? pib : -1;
    }
}
