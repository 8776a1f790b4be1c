/*
 * Static lookup tables for format and palette conversion. The protected arrays serve subclasses
 * and the colour maps are public, and implementing the three constant interfaces lets subclasses
 * use those constants unqualified. The two colour arrays invert each other: COLOR_INDEXES[1] is 39
 * and REVERSE_COLOR_INDEXES[39] is 1.
 */
package com.tf.ccfilter;

import com.tf.xcom.ccformat.format.FormatConstants;
import com.tf.xcom.ccformat.format.FormatFlags;
import com.tf.xcom.pattern.PatternConstants;

public class FormatTables implements FormatConstants, FormatFlags, PatternConstants {
	
	/**
	 * Three entries: zero, bit 13 and bit 28.
	 */
	protected static final int[] FLAG_OFFSETS = {
		0,
		8192,
		268435456,
	};
	
	/**
	 * Entry i equals i shifted left by 23, so index 3 gives 25165824.
	 */
	protected static final int[] TYPE_OFFSETS = {
		0,
		8388608,
		16777216,
		25165824,
		33554432,
		41943040,
		50331648,
		58720256,
	};
	
	/**
	 * Entry i equals i shifted left by 19, so index 4 gives 2097152.
	 */
	protected static final int[] EXTRA_OFFSETS = {
		0,
		524288,
		1048576,
		1572864,
		2097152
	};	
	
    protected static final byte[] TYPE_BITS = {
    	0,
    	32,
    	16,
    	48,
    	56,
    	5,
    	88,
    	80,
    	72,
    };

    protected static final int[] TYPE_OFFSETS2 = {
    	0,
    	1,
    	3,
    	19,
    	26,
    	45,
    	37,
    	20,
    	28,
    	25,
    	40,
    	13,
    	5,
    	4,
    	12,
    	9,
    	34,
    	18, 
    	10,
    };
    
    protected static final byte[] CLASS_CODES = {
    	1,
    	1,
    	2,
    	3,
    };

	protected static final int[] TOKEN_CLASS_IDS = {
		0,
		1,
		2,
		33,
		25,
		3,
		10,
		17,
		42,
		49,
		50,
		57,
		58,
		66,
	};

	/**
     * Colour-picker position of each BIFF palette colour (colour index 8 + i).
     */
	public static final int[] COLOR_INDEXES = {
//     0  1 2 3 4 5 6 7 8 9 A B C D E F 
	0, 39,16,27,13,26,24,28, 8,11, 5,10,22,12,31,15, //00
	40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55, //10		
	29,36,35,34,37,32,38,33,21,20,18,25,17, 9,14,23, //20
	 4,19, 3, 2, 1,30, 6, 7,56,57					  //30				
	};

	/**
	 * Inverse of COLOR_INDEXES.
	 */
	public static final int[] REVERSE_COLOR_INDEXES = {
//      0  1 2 3 4 5 6 7 8 9 A B C D E F 
	 0,52,51,50,48,10,54,55, 8,45,11, 9,13, 4,46,15, //00
	 2,44,42,49,41,40,12,47, 6,43, 5, 3, 7,32,53,14, //01	
	37,39,35,34,33,36,38, 1,16,17,18,19,20,21,22,23, //02
	24,25,26,27,28,29,30,31,56,57					  //03				
	};
}
