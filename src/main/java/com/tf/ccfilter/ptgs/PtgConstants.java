/*
 * Byte codes of formula tokens, ordered so that PtgTypes can classify many of them with range
 * tests instead of lists. Codes below 0x20 are operators, controls and constant operands. Each
 * operand code from 0x20 up appears in three blocks that differ only by an added 0x20 or 0x40.
 */
package com.tf.ccfilter.ptgs;

/**
 * Token codes of parsed formulas.
 */
public interface PtgConstants {
	
	byte PTG_EXP = 0x01;
	byte PTG_TBL = 0x02;
	/**
	 * PTG_ADD through PTG_RANGE must stay contiguous, because isBinaryOperator accepts every code
	 * between them; the comparison codes PTG_LT through PTG_NE form a sub-range that is tested the
	 * same way.
	 */
	byte PTG_ADD = 0x03;
	byte PTG_SUB = 0x04;
	byte PTG_MUL = 0x05;
	byte PTG_DIV = 0x06;
	byte PTG_POWER = 0x07;
	byte PTG_CONCAT = 0x08;
	byte PTG_LT = 0x09;
	byte PTG_LE = 0x0A;
	byte PTG_EQ = 0x0B;
	byte PTG_GE = 0x0C;
	byte PTG_GT = 0x0D;
	byte PTG_NE = 0x0E;
	byte PTG_ISECT = 0x0F;
	byte PTG_UNION = 0x10;
	byte PTG_RANGE = 0x11;
	byte PTG_UPLUS = 0x12;
	byte PTG_UMINUS = 0x13;
	byte PTG_PERCENT = 0x14;
	byte PTG_PAREN = 0x15;
	/**
	 * isOperandToken treats PTG_MISS_ARG through PTG_NUM as one range minus PTG_ATTR, so any code
	 * added inside that range becomes an operand.
	 */
	byte PTG_MISS_ARG = 0x16;
	byte PTG_STR = 0x17;
	byte PTG_ATTR = 0x19;
	byte PTG_SHEET = 0x1A;
	byte PTG_END_SHEET = 0x1B;
	byte PTG_ERR = 0x1C;
	byte PTG_BOOL = 0x1D;
	byte PTG_INT = 0x1E;
	byte PTG_NUM = 0x1F;
	
	
	/*
	 * 0x20 ~ 0x3D
	 */
	
	byte PTG_ARRAY = 0x20;
	byte PTG_FUNC = 0x21;
	byte PTG_FUNC_VAR = 0x22;
	byte PTG_NAME = 0x23;
	byte PTG_REF = 0x24;
	byte PTG_AREA = 0x25;
	byte PTG_MEM_AREA = 0x26;
	byte PTG_MEM_ERR = 0x27;
	byte PTG_MEM_NO_MEM = 0x28;
	byte PTG_MEM_FUNC = 0x29;
	byte PTG_REF_ERR = 0x2A;
	byte PTG_AREA_ERR = 0x2B;
	byte PTG_REF_N = 0x2C;
	byte PTG_AREA_N = 0x2D;
	byte PTG_MEM_AREA_N = 0x2E;
	byte PTG_MEM_NO_MEM_N = 0x2F;

	byte PTG_NAME_X = 0x39;
	byte PTG_REF_3D = 0x3A;
	byte PTG_AREA_3D = 0x3B;
	byte PTG_REF_ERR_3D = 0x3C;
	byte PTG_AREA_ERR_3D = 0x3D;
	
	/*
	 * ~ 0x5F
	 */
	
	byte PTG_ARRAY_V = 0x40;
	/**
	 * Each code here is its 0x20-block counterpart plus 0x20, for example PTG_REF 0x24 and
	 * PTG_REF_V 0x44.
	 */
	byte PTG_FUNC_V = 0x41;
	byte PTG_FUNC_VAR_V = 0x42;
	byte PTG_NAME_V = 0x43;
	byte PTG_REF_V = 0x44;
	byte PTG_AREA_V = 0x45;
	byte PTG_MEM_AREA_V = 0x46;
	byte PTG_MEM_ERR_V = 0x47;
	byte PTG_MEM_NO_MEM_V = 0x48;
	byte PTG_MEM_FUNC_V = 0x49;
	byte PTG_REF_ERR_V = 0x4A;
	byte PTG_AREA_ERR_V = 0x4B;
	byte PTG_REF_N_V = 0x4C;
	byte PTG_AREA_N_V = 0x4D;
	byte PTG_MEM_AREA_N_V = 0x4E;
	byte PTG_MEM_NO_MEM_N_V = 0x4F;

	byte PTG_NAME_X_V = 0x59;
	byte PTG_REF_3D_V = 0x5A;
	byte PTG_AREA_3D_V = 0x5B;
	byte PTG_REF_ERR_3D_V = 0x5C;
	byte PTG_AREA_ERR_3D_V = 0x5D;
	byte PTG_SPARE_88 = 0x58;
	
	
	/*
	 * ~ 0x7F
	 */	
	byte PTG_ARRAY_R = 0x60;
	/**
	 * Codes here add 0x40 to the base block; toBaseClass relies on both shifted blocks ending at
	 * their AREA_ERR_3D code.
	 */
	byte PTG_FUNC_R = 0x61;
	byte PTG_FUNC_VAR_R = 0x62;
	byte PTG_NAME_R = 0x63;
	byte PTG_REF_R = 0x64;
	byte PTG_AREA_R = 0x65;
	byte PTG_MEM_AREA_R = 0x66;
	byte PTG_MEM_ERR_R = 0x67;
	byte PTG_MEM_NO_MEM_R = 0x68;
	byte PTG_MEM_FUNC_R = 0x69;
	byte PTG_REF_ERR_R = 0x6A;
	byte PTG_AREA_ERR_R = 0x6B;
	byte PTG_REF_N_R = 0x6C;
	byte PTG_AREA_N_R = 0x6D;
	byte PTG_MEM_AREA_N_R = 0x6E;
	byte PTG_MEM_NO_MEM_N_R = 0x6F;

	byte PTG_NAME_X_R = 0x79;
	byte PTG_REF_3D_R = 0x7A;
	byte PTG_AREA_3D_R = 0x7B;
	byte PTG_REF_ERR_3D_R = 0x7C;
	byte PTG_AREA_ERR_3D_R = 0x7D;
	
}
