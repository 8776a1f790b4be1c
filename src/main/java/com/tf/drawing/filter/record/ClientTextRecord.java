package com.tf.drawing.filter.record;

import com.tf.drawing.filter.BaseRecord;

/**
 * 0xF00D client textbox (empty in XLS; the text is in the following TXO).
 */
public class ClientTextRecord extends BaseRecord {
}
