package com.tf.ccfilter;

import com.tf.calcview.view.WorkbookView;
import com.tf.ccdoc.CalcDocument;
import com.tf.ccdoc.CellRange;
import com.tf.ccdoc.Sheet;

import java.io.OutputStream;
import java.util.Hashtable;

/**
 * Holds the objects that a filter run works with.
 */
public class FilterContext {

	/** Single sheet mode. */
	public static final int MODE_SINGLE = 1;

	/** Multi sheet mode. */
	public static final int MODE_MULTI = 2;

	/** Default mode. */
	public static final int MODE_DEFAULT = 0;

	/** limit key. */
	public static final String LIMIT_KEY = "limit";

	/** workbook. */
	private WorkbookView workbook;

	/** document. */
	private CalcDocument document;

	/** selected sheet. */
	private Sheet sheet;

	/** selected range. */
	private CellRange range;

	/** name of file. */
	private String name;

	/** label of file. */
	private String label;

	/** is enabled. */
	private boolean enabled;

	/** mode. */
	private int mode;

	/** is hidden. */
	private boolean hidden;

	/** index of sheet. */
	private int index;

	/** data of BINARY. */
	private byte[] data;

	/** attributes. */
	private Hashtable attributes;

	/** output */
	private OutputStream output;

	/**
	 * Constructor with specified BINARY data.
	 * @param data which content of BINARY.
	 */
	public FilterContext(byte[] data) {
		// Every constructor creates this map, directly or through this(name), so getAttribute and
		// putAttribute never meet a null map.
		this.attributes = new Hashtable(3);
		this.data = data;
	}

	/**
	 * Constructor with specified name.
	 * @param name the name.
	 */
	public FilterContext(String name) {
		this.attributes = new Hashtable(3);
		this.name = name;
	}

	/**
	 * Constructor with specified workbook and name.
	 * @param workbook selected workbook.
	 * @param name the name.
	 */
	public FilterContext(WorkbookView workbook, String name) {
		// Runs this(name) first so the attribute map exists. The workbook must not be null,
		// because its document is read right away.
		this(name);
		this.workbook = workbook;
		this.document = workbook.getDocument();
		this.name = name;

		// Type 1 always gives single mode. For type 3, single mode needs sheet 0 not of type 2,
		// sheet 0 custom, and sheets 1 and 2 not custom. Every other case gives the default mode.
		if (workbook.getDocument().getDocumentType() == 1) {
			this.mode = MODE_SINGLE;

		} else if (document.getDocumentType() == 3) {

			if (document.getSheet(0).getSheetType() != 2) {
				// Short-circuiting means sheets 1 and 2 are only looked up when sheet 0 is custom.
				if (!isCustomSheet(document.getSheet(0), 1) || isCustomSheet(document.getSheet(1), 2) || isCustomSheet(document.getSheet(2), 3)) {
					this.mode = MODE_DEFAULT;
				} else {
					this.mode = MODE_SINGLE;
				}
			} else {

				this.mode = MODE_DEFAULT;
			}

		} else
			this.mode = MODE_DEFAULT;
	}

	/**
	 * Constructor with specified document and name.
	 * @param document selected document.
	 * @param name the name.
	 */
	public FilterContext(CalcDocument document, String name) {
		// The workbook stays null and the mode stays 0, which is MODE_DEFAULT.
		this(name);
		this.document = document;
	}

	/**
	 * Constructor with specified document and output.
	 * @param document selected document.
	 * @param output selected output.
	 */
	public FilterContext(CalcDocument document, OutputStream output) {
		// Name and workbook stay null. Only this constructor sets the output stream.
		this.document = document;
		this.attributes = new Hashtable(3);
		this.output = output;
	}

	/**
	 * Returns whether is enabled or not.
	 * @return the boolean flag.
	 */
	public boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * Sets enabled flag as specified value.
	 * @param enabled the enabled flag to set.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Returns name of label.
	 * @return name of label.
	 */
	public String getLabel() {
		return this.label;
	}

	/**
	 * Sets label name as specified name.
	 * @param label name of label.
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Returns mode.
	 * @return mode.
	 */
	public int getMode() {
		return this.mode;
	}

	/**
	 * Sets current mode as specified mode.
	 * @param mode the mode to set.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Returns document.
	 * @return the document.
	 */
	public CalcDocument getDocument() {
		return this.document;
	}

	/**
	 * Returns workbook.
	 * @return the workbook.
	 */
	public WorkbookView getWorkbook() {
		return this.workbook;
	}

	/**
	 * Returns name.
	 * @return name.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Sets name as specified name.
	 * @param name name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns range.
	 * @return the range.
	 */
	public CellRange getRange() {
		return this.range;
	}

	/**
	 * Sets range as specified range.
	 * @param range the range to set.
	 */
	public void setRange(CellRange range) {
		this.range = range;
	}

	/**
	 * Returns sheet.
	 * @return the sheet.
	 */
	public Sheet getSheet() {
		return this.sheet;
	}

	/**
	 * Sets sheet as specified sheet.
	 * @param sheet the sheet to set.
	 */
	public void setSheet(Sheet sheet) {
		this.sheet = sheet;
	}

	/**
	 * Returns whether flag of hidden is true or false.
	 * @return the hidden flag.
	 */
	public boolean isHidden() {
		return this.hidden;
	}

	/**
	 * Sets hidden flag as specified flag.
	 * @param hidden the flag to set.
	 */
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	// True if the sheet has content or is no longer named "Sheet<index>".
	private static boolean isCustomSheet(Sheet sheet, int index) {

		if (sheet.getCellTable().getCellCount() > 0)
			return true;

		if (sheet.getShapeCount() > 0)
			return true;

		if (sheet.getObjectCount() > 0)
			return true;

		// The name test is exact and case-sensitive. For index 2, only "Sheet2" counts as
		// unchanged; "sheet2" or "Sheet 2" make the sheet custom.
		if (!sheet.getName().equals("Sheet" + index)) {
			return true;
		}

		return false;
	}

	/**
	 * Returns index of sheet.
	 * @return index of sheet.
	 */
	public int getIndex() {
		return this.index;
	}

	/**
	 * Sets index of sheet as specified index.
	 * @param index index of sheet to set.
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Puts key and value as specified key and value.
	 * @param key added key.
	 * @param value added value.
	 */
	public void putAttribute(Object key, Object value) {
		// Hashtable throws NullPointerException for a null key or a null value.
		this.attributes.put(key, value);
	}

	/**
	 * Returns value as specified key.
	 * @param key key in a map.
	 * @return the value.
	 */
	public Object getAttribute(Object key) {
		// Returns null when the key was never put.
		return this.attributes.get(key);
	}

	/**
	 * Returns binary data.
	 * @return binary data.
	 */
	public byte[] getData() {
		// Returns the array passed to the constructor, not a copy. It is null for every other
		// constructor.
		return this.data;
	}

	/**
	 * Returns output.
	 * @return the output.
	 */
	public OutputStream getOutput() {
		return this.output;
	}
}
