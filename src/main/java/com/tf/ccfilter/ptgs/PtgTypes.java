/*
 * Classifies formula token codes from PtgConstants with static predicates. Most predicates match
 * one code in each of the three class blocks, while the operator, operand and class predicates use
 * range comparisons that depend on the ordering of the constants.
 */
package com.tf.ccfilter.ptgs;

public class PtgTypes implements PtgConstants {

	public static boolean isOperatorToken(byte ptg) {
		// Accepts the three unary codes plus every code from PTG_ADD to PTG_RANGE, so PTG_CONCAT,
		// PTG_ISECT, PTG_UNION and PTG_RANGE count as operators too.
		return isUnaryOperator(ptg) || isBinaryOperator(ptg);
	}

	public static boolean isUnaryOperator(byte ptg) {
		return ((ptg == PTG_UPLUS) || (ptg == PTG_UMINUS) || (ptg == PTG_PERCENT));
	}

	public static boolean isArithmeticOperator(byte ptg) {
		// PTG_CONCAT at 0x08 lies just past PTG_POWER, so it is not arithmetic; the result covers
		// add, subtract, multiply, divide and power.
		return ((ptg >= PTG_ADD) && (ptg <= PTG_DIV)) || (ptg == PTG_POWER);
	}
	public static boolean isComparisonOperator(byte ptg) {
		return (ptg >= PTG_LT) && (ptg <= PTG_NE);
	}
	public static boolean isBinaryOperator(byte ptg) {
		return (ptg >= PTG_ADD) && (ptg <= PTG_RANGE);
	}
		public static boolean isOperandToken(byte ptg) {
		// Covers 0x16 to 0x1F except 0x19, which takes in PTG_SHEET and PTG_END_SHEET besides
		// missing argument, string, error, boolean, integer and number.
		return ((ptg >= PTG_MISS_ARG) && (ptg <= PTG_NUM))  && (ptg != PTG_ATTR);
	}
		public static boolean isFuncToken(byte ptg) {
		return (ptg == PTG_FUNC) || (ptg == PTG_FUNC_V) || (ptg == PTG_FUNC_R);
	}
	public static boolean isFuncVarToken(byte ptg) {
		return (ptg == PTG_FUNC_VAR) || (ptg == PTG_FUNC_VAR_V) || (ptg == PTG_FUNC_VAR_R);
	}

		public static boolean isRefToken(byte ptg) {
		return (ptg == PTG_REF) || (ptg == PTG_REF_V) || (ptg == PTG_REF_R);
	}
	public static boolean isRefNToken(byte ptg) {
		return (ptg == PTG_REF_N) || (ptg == PTG_REF_N_V) || (ptg == PTG_REF_N_R);
	}
	public static boolean isAreaToken(byte ptg) {
		return (ptg == PTG_AREA) || (ptg == PTG_AREA_V) || (ptg == PTG_AREA_R);
	}
	public static boolean isAreaNToken(byte ptg) {
		return (ptg == PTG_AREA_N) || (ptg == PTG_AREA_N_V) || (ptg == PTG_AREA_N_R);
	}
		public static boolean isMemAreaToken(byte ptg) {
		return (ptg == PTG_MEM_AREA) || (ptg == PTG_MEM_AREA_V) || 
				(ptg == PTG_MEM_AREA_R);
	}
	public static boolean isMemFuncToken(byte ptg) {
		return (ptg == PTG_MEM_FUNC) || (ptg == PTG_MEM_FUNC_V) || 
				(ptg == PTG_MEM_FUNC_R);
	}

	public static boolean isArrayToken(byte ptg) {
		return (ptg == PTG_ARRAY) || (ptg == PTG_ARRAY_V) || (ptg == PTG_ARRAY_R);
	}
	public static boolean isNameToken(byte ptg) {
		return (ptg == PTG_NAME) || (ptg == PTG_NAME_V) || (ptg == PTG_NAME_R);
	}
	public static boolean isNameXToken(byte ptg) {
		return (ptg == PTG_NAME_X) || (ptg == PTG_NAME_X_V) || (ptg == PTG_NAME_X_R);
	}

		public static boolean isMemErrToken(byte ptg) {
		return (ptg == PTG_MEM_ERR) || (ptg == PTG_MEM_ERR_V) || 
				(ptg == PTG_MEM_ERR_R);
	}
	public static boolean isMemNoMemToken(byte ptg) {
		return (ptg == PTG_MEM_NO_MEM) || (ptg == PTG_MEM_NO_MEM_V) || 
				(ptg == PTG_MEM_NO_MEM_R);
	}

	public static boolean isRefErrToken(byte ptg) {
		return (ptg == PTG_REF_ERR) || (ptg == PTG_REF_ERR_V) || (ptg == PTG_REF_ERR_R);
	}
	public static boolean isAreaErrToken(byte ptg) {
	     return (ptg == PTG_AREA_ERR) || (ptg == PTG_AREA_ERR_R) | (ptg == PTG_AREA_ERR_V);
	}
		/**
		 * Checks the same three codes as isNameXToken.
		 */
		public static boolean isNameXRefToken(byte ptg) {
		return (ptg == PTG_NAME_X) || (ptg == PTG_NAME_X_V) || (ptg == PTG_NAME_X_R);
	}

		public static boolean isRef3dToken(byte ptg) {
		return (ptg == PTG_REF_3D) || (ptg == PTG_REF_3D_V) || (ptg == PTG_REF_3D_R);
	}
	
	public static boolean isArea3dToken(byte ptg) {
		return (ptg == PTG_AREA_3D) || (ptg == PTG_AREA_3D_V) || (ptg == PTG_AREA_3D_R);
	}
	public static boolean isAreaErr3dToken(byte ptg) {
		return (ptg == PTG_AREA_ERR_3D) || (ptg == PTG_AREA_ERR_3D_V) || (ptg == PTG_AREA_ERR_3D_R);
	}

	public static boolean isParenToken(byte ptg) {
		return ptg == PTG_PAREN;
	}
	public static boolean isAttrToken(byte ptg) {
		return ptg == PTG_ATTR;
	}

	public static boolean isRefErr3dToken(byte ptg) {
		return (ptg == PTG_REF_ERR_3D) || 
				(ptg == PTG_REF_ERR_3D_V) || (ptg == PTG_REF_ERR_3D_R);
	}
	public static boolean isMemAreaNToken(byte ptg) {
		return (ptg == PTG_MEM_AREA_N) || 
				(ptg == PTG_MEM_AREA_N_V) || (ptg == PTG_MEM_AREA_N_R);
	}
	public static boolean isMemNoMemNToken(byte ptg) {
		return (ptg == PTG_MEM_NO_MEM_N) || (ptg == PTG_MEM_NO_MEM_N_V) || 
				(ptg == PTG_MEM_NO_MEM_N_R);
	}

	/**
	 * Accepts nine codes: the three class variants each of memory function, memory area N and
	 * memory no-memory N tokens.
	 */
	public static boolean isMemFuncOrMemNToken(byte ptg) {
		return PtgTypes.isMemFuncToken(ptg) || PtgTypes.isMemAreaNToken(ptg)
			|| PtgTypes.isMemNoMemNToken(ptg); 
	}
	
	public static boolean isValueClassToken(byte ptg) {
	     // True for every code of the three operand blocks, 0x20 to 0x7F; because byte is signed,
	     // codes from 0x80 up are negative and give false.
	     return (ptg >= PTG_ARRAY);
	}
	
	public static boolean isRefClassToken(byte ptg) {
	     // Accepts 0x20 to 0x5F, which is the base and V blocks, and excludes the R block.
	     return (ptg >= PTG_ARRAY) && (ptg < PTG_ARRAY_R);
	}
		
		public static boolean isControlToken(byte ptg) {
		// True for codes 0x00 to PTG_NE, which include PTG_EXP and PTG_TBL, and also for unary
		// plus and minus; PTG_PERCENT is left out.
		return (ptg <= PTG_NE) || (ptg == PTG_UMINUS) || (ptg == PTG_UPLUS);
	}
	
	public static boolean isExpToken(byte ptg) {
		return ptg == PTG_EXP;
	}
		
		// Maps a token of the 0x40 block to 0x20 and of the 0x60 block to 0x40; anything else gives 0.
		public static byte toBaseClass(byte ptg) {
		// Returns the start of the next lower block, not the matching token: PTG_REF_R 0x64 gives
		// PTG_ARRAY_V 0x40, not PTG_REF_V. Codes 0x5E, 0x5F, 0x7E and 0x7F fall outside both
		// ranges and give 0.
		if ((ptg >= PTG_ARRAY_V) && (ptg <= PTG_AREA_ERR_3D_V)) {
			return PTG_ARRAY; 
		}
		if ((ptg >= PTG_ARRAY_R) && (ptg <= PTG_AREA_ERR_3D_R)) {
			return PTG_ARRAY_V; 
		}
		return 0;
	}
}
