/*
 * Classifies single bytes against the ControlCodes constants: range tests for command codes, and
 * per-key tests that each accept one of three alternative codes. toCaseFlag maps a byte to a flag
 * by which of two ranges holds it. Every comparison uses Java's signed byte, so bytes 0x80 to 0xFF
 * are negative and fall below any non-negative constant.
 */
package com.tf.ccfilter;

public class ByteClassifier implements ControlCodes {
	/**
	 * True for a byte in either the inclusive CODE_3..CODE_17 or CODE_18..CODE_20 range.
	 */
	public static boolean isCommand(byte ch) {
		return isCode18To20(ch) || isCode3To17(ch);
	}

	public static boolean isCode18To20(byte ch) {
		return (CODE_18 <= ch) && (ch <= CODE_20);
	}

	public static boolean isCode3To7(byte ch) {
		return (CODE_3 <= ch) && (ch <= CODE_7);
	}

	public static boolean isCode9To14(byte ch) {
		return (CODE_9 <= ch) && (ch <= CODE_14);
	}

	public static boolean isCode3To17(byte ch) {
		return (CODE_3 <= ch) && (ch <= CODE_17);
	}

	/**
	 * Inclusive range test with CODE_25 carved out of the middle.
	 */
	public static boolean isCode22To31(byte ch) {
		return (CODE_22 <= ch) && (ch <= CODE_31) && (ch != CODE_25);
	}

	public static boolean isKeyA(byte ch) {
		return (ch == CODE_33 || ch == CODE_65 || ch == CODE_97);
	}

	public static boolean isKeyB(byte ch) {
		return (ch == CODE_34 || ch == CODE_66 || ch == CODE_98);
	}

	public static boolean isKeyD(byte ch) {
		return (ch == CODE_36 || ch == CODE_100 || ch == CODE_68);
	}

	public static boolean isKeyL(byte ch) {
		return (ch == CODE_44 || ch == CODE_108 || ch == CODE_76);
	}

	public static boolean isKeyE(byte ch) {
		return (ch == CODE_37 || ch == CODE_101 || ch == CODE_69);
	}

	public static boolean isKeyM(byte ch) {
		return (ch == CODE_45 || ch == CODE_109 || ch == CODE_77);
	}

	public static boolean isKeyZ(byte ch) {
		return (ch == CODE_58 || ch == CODE_122 || ch == CODE_90);
	}

	public static boolean isKeyBracket(byte ch) {
		return (ch == CODE_59 || ch == CODE_123 || ch == CODE_91);
	}

	public static boolean isKeySpace(byte ch) {
		return (ch == CODE_32 || ch == CODE_96 || ch == CODE_64);
	}

	public static boolean isKeyC(byte ch) {
		return (ch == CODE_35 || ch == CODE_99 || ch == CODE_67);
	}

	public static boolean isKeyY(byte ch) {
		return (ch == CODE_57 || ch == CODE_121 || ch == CODE_89);
	}

	public static boolean isKeyF(byte ch) {
		return (ch == CODE_38 || ch == CODE_102 || ch == CODE_70);
	}

	public static boolean isKeyG(byte ch) {
		return (ch == CODE_39 || ch == CODE_103 || ch == CODE_71);
	}

	public static boolean isKeyJ(byte ch) {
		return (ch == CODE_42 || ch == CODE_106 || ch == CODE_74);
	}

	public static boolean isKeyPlus(byte ch) {
		return (ch == CODE_43 || ch == CODE_107 || ch == CODE_75);
	}

	public static boolean isKeyLess(byte ch) {
		return (ch == CODE_60 || ch == CODE_124 || ch == CODE_92);
	}

	public static boolean isKeyEqual(byte ch) {
		return (ch == CODE_61 || ch == CODE_125 || ch == CODE_93);
	}

	public static boolean isKeyH(byte ch) {
		return (ch == CODE_40 || ch == CODE_104 || ch == CODE_72);
	}

	public static boolean isKeyI(byte ch) {
		return (ch == CODE_41 || ch == CODE_105 || ch == CODE_73);
	}

	public static boolean isKeyN(byte ch) {
		return (ch == CODE_46 || ch == CODE_110 || ch == CODE_78);
	}

	public static boolean isKeyO(byte ch) {
		return (ch == CODE_47 || ch == CODE_111 || ch == CODE_79);
	}

	/**
	 * True for any code accepted by isKeyI, isKeyN or isKeyO.
	 */
	public static boolean isGroupKeyINO(byte ch) {
		return (isKeyI(ch) || isKeyN(ch) || isKeyO(ch));
	}

	/**
	 * Only a lower bound: every byte at or above CODE_32 counts, including the ones the key tests
	 * accept.
	 */
	public static boolean isPrintable(byte ch) {
		return (ch >= CODE_32);
	}

	/**
	 * Compares against the literal 0x01 rather than a ControlCodes constant.
	 */
	public static boolean isOne(byte ch) {
		return (ch == 0x01);
	}

	/**
	 * Ranges are tested in order, so a byte in CODE_64..CODE_93 gets 0x20 even if it also lies in
	 * the second range; a byte outside both gives 0x00.
	 */
	public static byte toCaseFlag(byte ch) {
		if (ch >= CODE_64 && ch <= CODE_93) {
			return 0x20;
		} else if (ch >= CODE_96 && ch <= CODE_125) {
			return 0x40;
		} else {
			return 0x00;
		}
	}
}
