package com.tf.drawing;

import com.tf.drawing.filter.record.OptionsRecord;

/**
 * LOGIC. Picture helpers.
 */
public class PictureUtil {
    public static int getBlipId(OptionsRecord opt) {
        // TODO-GEN
        return 0;
    }
}
