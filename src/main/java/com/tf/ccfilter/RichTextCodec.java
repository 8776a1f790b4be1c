/*
 * Converts between the '&'-coded string form of a sheet's header or footer and its TextRun
 * sections. parseCodes scans the string, toggling a current font state and turning literal text
 * and field codes into runs, each tagged with a format registered for that state; flushRuns stores
 * each section's runs on the header (mode 0) or the footer. toCodeString walks the stored left,
 * center and right runs and emits only the codes that move the font state from one run's format to
 * the next. Font state and section index are static, so every instance shares them.
 */
package com.tf.ccfilter;

import com.tf.ccdoc.Sheet;
import com.tf.ccdoc.DocumentStyles;
import com.tf.ccdoc.HeaderFooter;
import com.tf.ccdoc.HeaderFooterText;
import com.tf.ccdoc.TextRun;
import com.tf.common.util.Resources;
import com.tf.xcom.ccformat.dlgs.FontDialog;
import com.tf.xcom.ccformat.format.FontFormat;
import com.tf.xcom.ccformat.format.Languages;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

public class RichTextCodec {
	public static final byte TAG_NONE = 0x00; 
	public static final byte TAG_CAPTION = 0x01;

	public static final byte LEVEL_LOW = 0x00;
	public static final byte LEVEL_MID = 0x01;
	public static final byte LEVEL_HIGH = 0x02;
	
	public static final byte POS_NONE = 0x00;
	public static final byte POS_TOP = 0x01;
	public static final byte POS_MIDDLE = 0x02;
	public static final byte POS_BOTTOM = 0x03;
	
	private final short reserved = 0;
	
	private Sheet document;

	private DocumentStyles formatTable;

	private int mode;

	/**
	 * Section being filled: 0 left, 1 center, 2 right.
	 */
	public static int blockType;

	private HeaderFooterText header;

	private HeaderFooterText footer;

	/**
	 * Style names read by position, 0 regular, 1 italic, 2 bold, 3 bold italic; loaded on first
	 * need and, being static, kept across instances.
	 */
	public static String[] fontNames;

	/**
	 * Current font state: reset from format entry 0, toggled while parsing and compared with each
	 * run's format while encoding.
	 */
	public static String fontName;

	public static float fontSize;

	public static byte fontCharset;

	public static boolean bold;

	public static boolean italic;

	public static byte underlineStyle;

	public static boolean strikeout;

	public static boolean outline;

	public static boolean shadow;

	// Current format index

	private short currentFormatIndex;

	private ArrayList runs;

	private Vector messageCodes;

	public RichTextCodec(Sheet document, int mode, Vector messageCodes) {
		this(document, mode, true);
		this.messageCodes = messageCodes;
	}

	/**
	 * mode 0 targets the header and any other value the footer; initBlocks creates that block on
	 * the sheet, which parsing writes into.
	 */
	public RichTextCodec(Sheet document, int mode, boolean initDataForRead) {
		this.document = document;
		this.formatTable = document.getStyles();
		this.mode = mode;
		loadFormatParams();
		if (initDataForRead)
			initBlocks();
	}

	/**
	 * Registers the current state as a FontFormat and keeps the returned index for the next run.
	 */
	private void applyFormat() {
		currentFormatIndex = (short) formatTable.getFontFormats().register(
				new FontFormat(fontName, fontSize, fontCharset, bold, italic, underlineStyle, strikeout, outline, shadow));
	}

	private void initBlocks() {
		HeaderFooter headerFooter = document.getHeaderFooter();
		if (mode == 0) {
			header = headerFooter.createHeader(this.formatTable);
		} else {
			footer = headerFooter.createFooter(this.formatTable);
		}
	}

	private void loadFormatParams() {
		FontFormat defaultFormatParam = (FontFormat) formatTable.getFontFormats().getEntry(0);
		fontName = defaultFormatParam.getName();
		fontSize = defaultFormatParam.getSize();
		fontCharset = defaultFormatParam.getCharset();
		bold = defaultFormatParam.isBold();
		italic = defaultFormatParam.isItalic();
		underlineStyle = defaultFormatParam.getUnderline();
		strikeout = defaultFormatParam.isStrikeout();
		outline = defaultFormatParam.isOutline();
		shadow = defaultFormatParam.isShadow();
	}

	/**
	 * Tries each language's style table, split on '|', and adopts the first list containing
	 * prevFontStyle; if none does, the dialog's default names are used.
	 */
	private void loadFontNames(String prevFontStyle) {
		boolean foundSameStyle = false;
		short[] languages = Languages.LANGUAGE_IDS;
		for (int i = 0; i < languages.length; i++) {
			short langID = languages[i];
			String temp = Resources.getBundle("com.tf.xcom.ccformat.dlgs.resources.FontResource",
					Languages.getLocale(langID), this.getClass().getClassLoader()).getString("fontStyleStringTable");
			StringTokenizer token = new StringTokenizer(temp, "|");
			Vector tokenVector = new Vector();
			while (token.hasMoreElements()) {
				String str = token.nextToken();
				if (prevFontStyle.equals(str))
					foundSameStyle = true;
				tokenVector.add(str);
			}
			if (foundSameStyle) {
				int size = tokenVector.size();
				fontNames = new String[size];
				for (int j = 0; j < size; j++) {
					fontNames[j] = (String) tokenVector.get(j);
				}
				break;
			}
		}
		if (!foundSameStyle) { // style not found in any language: use the defaults
			fontNames = FontDialog.getDefaultStyleNames();
		}
	}

	private void addRun(Object style) {
		applyFormat();
		runs.add(new TextRun(currentFormatIndex, style));
	}

	// Parses an '&'-prefixed code string into runs of the left, center and right sections.
	public void parseCodes(String codeString) {
		// A '&' ends pending text and marks the next character as a code. Text is cut from
		// codeString by position, with charCnt counting its characters. Example: "a&&b" makes run
		// "a" at the first '&'; the second '&' is an unknown code and counts as text, so the end
		// cuts "&b", one literal '&'. Other unknown letters likewise stay as text without their
		// '&'.
		char[] chars = codeString.toCharArray();
		int len = chars.length;
		boolean processingCode = false;
		blockType = 0;
		runs = new ArrayList();
		int charCnt = 0;
		char[] ch = new char[2];
		int i = 0;
		while (i < len) {
			if (chars[i] == '&' && !processingCode) {
				processingCode = true;
				if (charCnt != 0) {
					addRun(codeString.substring(i - charCnt, i));
					charCnt = 0;
				}
			} else if (processingCode) {
				processingCode = false;
				// Section switch: pending runs go to the old section before the state resets to
				// entry 0 and a new list starts.
				if (chars[i] == 'L') {
					if (runs.size() != 0)
						flushRuns();
					loadFormatParams();
					blockType = 0;
					runs = new ArrayList();
				} else if (chars[i] == 'C') {
					if (runs.size() != 0)
						flushRuns();
					loadFormatParams();
					blockType = 1;
					runs = new ArrayList();
				} else if (chars[i] == 'R') {
					if (runs.size() != 0)
						flushRuns();
					loadFormatParams();
					blockType = 2;
					runs = new ArrayList();
				} else if (chars[i] == 'P') {
					addRun(TextRun.PAGE_NUMBER);
				} else if (chars[i] == 'N') {
					addRun(TextRun.PAGE_COUNT);
				} else if (chars[i] == 'D') {
					addRun(TextRun.DATE);
				} else if (chars[i] == 'T') {
					addRun(TextRun.TIME);
				} else if (chars[i] == 'Z') {
					addRun(TextRun.FILE_PATH);
				} else if (chars[i] == 'F') {
					addRun(TextRun.FILE_NAME);
				} else if (chars[i] == 'A') {
					addRun(TextRun.SHEET_NAME);
				} else if (chars[i] == 'G') {
					// No run is made; the message code is recorded once.
					Integer code = new Integer(0);
					if (messageCodes.indexOf(code) == -1)
						messageCodes.addElement(code);
				} else if (chars[i] == 'S') {
					strikeout = !strikeout;
				} else if (chars[i] == 'I') {
					italic = !italic;
				} else if (chars[i] == 'B') {
					bold = !bold;
				} else if (chars[i] == 'U') {
					// &U and &E switch underline between 1 or 2 and 0; from the other nonzero
					// value they switch straight over, so 1 then &E gives 2.
					underlineStyle = ((underlineStyle != 1) ? (byte) 1
							: (byte) 0);
				} else if (chars[i] == 'E') {
					underlineStyle = ((underlineStyle != 2) ? (byte) 2
							: (byte) 0);
				} else if (chars[i] == 'X') {
					outline = !outline;
				} else if (chars[i] == 'Y') {
					shadow = !shadow;
				} else if (chars[i] == '"') {
					// The quoted spec runs to the next quote, or to the end if unclosed; i lands
					// on that quote and the loop increment steps past it.
					int offsetWithoutQuote = i + 1;
					int idx = codeString.indexOf('"', offsetWithoutQuote);
					if (idx == -1)
						idx = len;
					String fontSpec = codeString.substring(offsetWithoutQuote, idx);
					parseFontSpec(fontSpec);
					i = idx;
				} else {

					// At most two digits set the size: "&123" sets 12 and '3' becomes text.
					if (isDigit(chars[i])) {
						ch[0] = chars[i];
						if (len > i + 1 && isDigit(chars[i + 1])) {
							ch[1] = chars[++i];
							parseFontSize(ch, 2);
						} else {
							parseFontSize(ch, 1);
						}
					} else {
						charCnt++;
					}
				}
			} else {
				charCnt++;
			}
			i++;
		}
		// Trailing text is cut from the end; remaining runs go to the last section named, left if
		// none was.
		if (charCnt != 0)
			addRun(codeString.substring(len - charCnt));

		if (runs.size() != 0)
			flushRuns();
	}

	private boolean isDigit(char ch) {
		return (('0' <= ch) && (ch <= '9'));
	}

	private void parseFontSize(char[] ch, int length) {
		char[] dest = new char[length];
		for (int j = 0; j < length; j++)
			dest[j] = ch[j];
		fontSize = Float.parseFloat(String.valueOf(dest));
	}

	/**
	 * Without a comma the whole spec is the font name and bold and italic are kept. With one, the
	 * part after it is looked up in fontNames; a full miss reloads the list for that style and
	 * restarts the scan through i = -1. The position found sets bold and italic; a miss leaves 0,
	 * regular.
	 */
	private void parseFontSpec(String fontSpec) {
		int headIndex = fontSpec.indexOf(",");
		if (headIndex == -1) {
			fontName = fontSpec;
		} else {
			int nfound = 0;
			fontName = fontSpec.substring(0, headIndex);
			String extName = fontSpec.substring(headIndex + 1);
			int styleIndex = 0;
			if (fontNames == null)
				loadFontNames(extName);
			for (int i = 0; i < fontNames.length; i++) {
				if (extName.equals(fontNames[i])) {
					styleIndex = i;
					break;
				} else {
					nfound++;
					if (i == (fontNames.length - 1) && nfound == fontNames.length) {
						loadFontNames(extName);
						i = -1;
					}
				}
			}
			switch (styleIndex) {
			case 0: // Regular
				bold = false;
				italic = false;
				break;
			case 1: // Italic
				bold = false;
				italic = true;
				break;
			case 2: // Bold
				bold = true;
				italic = false;
				break;
			case 3: // Bold & Italic
				bold = true;
				italic = true;
				break;
			default: // Regular
				bold = false;
				italic = false;
				break;
			}
		}
	}

	/**
	 * Stores the runs as the current section of the block chosen by mode; a blockType outside 0 to
	 * 2 is dropped.
	 */
	private void flushRuns() {
		TextRun[] runList = new TextRun[runs.size()];
		for (int i = 0; i < runs.size(); i++) {
			runList[i] = (TextRun) runs.get(i);
		}

		if (mode == 0) {
			switch (blockType) {
			case 0:
				header.setLeft(runList);
				break;
			case 1:
				header.setCenter(runList);
				break;
			case 2:
				header.setRight(runList);
				break;
			}

		} else {
			switch (blockType) {
			case 0:
				footer.setLeft(runList);
				break;
			case 1:
				footer.setCenter(runList);
				break;
			case 2:
				footer.setRight(runList);
				break;
			}

		}
	}

	/**
	 * Null when the block does not exist, an empty string when it has no sections; each non-null
	 * section is written as &L, &C or &R plus its runs.
	 */
	public String toCodeString() {
		HeaderFooterText fb = null;

		StringBuffer buff = new StringBuffer();

		if (mode == 0)
			fb = document.getHeaderFooter().getHeader();
		else
			fb = document.getHeaderFooter().getFooter();
		
		if (fb == null)
			return null;

		TextRun[] runList = null;
		if ((runList = fb.getLeft()) != null) {
			buff.append("&L");
			appendRuns(buff, runList);
		}
		if ((runList = fb.getCenter()) != null) {
			buff.append("&C");
			appendRuns(buff, runList);
		}
		if ((runList = fb.getRight()) != null) {
			buff.append("&R");
			appendRuns(buff, runList);
		}

		return buff.toString();
	}

	/**
	 * Each section starts from format 0 and the entry-0 state, mirroring the reset parseCodes
	 * makes at a section code.
	 */
	private void appendRuns(StringBuffer buff, TextRun[] runList) {
		currentFormatIndex = 0;
		loadFormatParams();
		for (int i = 0; i < runList.length; i++) {
			TextRun run = runList[i];

			short newFormatIndex = run.getFormatIndex();
			if ((currentFormatIndex != newFormatIndex)) {
				buff.append(buildFormatCode(newFormatIndex));
				currentFormatIndex = newFormatIndex;
			}
			String opcodeString = styleToCode(runList[i].getContent());
			if (opcodeString != null) {
				buff.append(opcodeString);
			}
		}
	}

	/**
	 * Emits only the toggles that turn the shared state into this format, updating the state as it
	 * goes. A change of name, bold or italic is written as one quoted spec whose style name comes
	 * from fontNames at the positions parseFontSpec reads.
	 */
	private String buildFormatCode(short newFormatIndex) {
		StringBuffer buff = new StringBuffer();
		FontFormat runFormatProps = (FontFormat) formatTable.getFontFormats()
				.getEntry(newFormatIndex);
		String fontNameProp = runFormatProps.getName();
		boolean boldProp = runFormatProps.isBold();
		boolean italicProp = runFormatProps.isItalic();
		byte underlineProp = runFormatProps.getUnderline();
		boolean strikeoutProp = runFormatProps.isStrikeout();
		boolean outlineProp = runFormatProps.isOutline();
		boolean shadowProp = runFormatProps.isShadow();
		float fontsize = runFormatProps.getSize();

		if (!fontName.equals(fontNameProp) || bold != boldProp
				|| italic != italicProp) {
			String extName = null;

			if (fontNames == null)
				fontNames = FontDialog.getDefaultStyleNames();
			fontName = fontNameProp;
			bold = boldProp;
			italic = italicProp;
			if (!bold && !italic)
				extName = fontNames[0];
			else if (bold && !italic)
				extName = fontNames[2];
			else if (!bold && italic)
				extName = fontNames[1];
			else
				extName = fontNames[3];
			buff.append("&\"" + fontName + "," + extName
					+ "\"");
		}
		if (underlineStyle != underlineProp) {
			// Matches parseCodes' toggles: 0 to 1, 1 to 0 and 2 to 1 use &U; 0 to 2, 2 to 0 and 1
			// to 2 use &E.
			if (underlineProp == 1 || underlineProp == 0 && underlineStyle == 1)
				buff.append("&U");
			else
				buff.append("&E");
			underlineStyle = underlineProp;
		}

		// Only the integer part is written, so 10.5 becomes &10 while the state keeps 10.5.
		if (fontSize != fontsize) {
			fontSize = fontsize;
			String ch = String.valueOf((int) fontsize);
			buff.append("&".concat(ch));
		}
		if (strikeout != strikeoutProp) {
			strikeout = strikeoutProp;
			buff.append("&S");
		}
		if (outline != outlineProp) {
			outline = outlineProp;
			buff.append("&X");
		}
		if (shadow != shadowProp) {
			shadow = shadowProp;
			buff.append("&Y");
		}

		return buff.toString();
	}

	/**
	 * Field constants map back to their letter codes; other content is text, with each '&' doubled
	 * so parseCodes reads it back as a literal.
	 */
	private String styleToCode(Object style) {
		String opCode = null;
		if (style.equals(TextRun.PAGE_NUMBER)) {
			// Page
			opCode = "&P";
		} else if (style.equals(TextRun.PAGE_COUNT)) {
			// Pages
			opCode = "&N";
		} else if (style.equals(TextRun.DATE)) {
			// Date
			opCode = "&D";
		} else if (style.equals(TextRun.TIME)) {
			// Time
			opCode = "&T";
		} else if (style.equals(TextRun.FILE_NAME)) {
			// File Name
			opCode = "&F";
		} else if (style.equals(TextRun.SHEET_NAME)) {
			// Sheet Name
			opCode = "&A";
		} else if (style.equals(TextRun.FILE_PATH)) {
			// Path
			opCode = "&Z";
		} else if (style.equals(TextRun.PICTURE)) {
			// Picture
			opCode = "&G";
		} else {
			String str = (String) style;
			if (str != null) {
				opCode = str.replace("&", "&&");
			}
		}
		return opCode;
	}
}
