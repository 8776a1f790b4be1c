package com.tf.ccdoc;

/**
 * EXTERNNAME: name, parsed formula bytes, option flags; OLE/DDE id for links.
 */
public class ExternalName {
    private String name;
    private byte[] formula;
    private short options;
    private int nameIndex;
    private String ddeOleId;

    /**
     * nameIndex stays 0 and ddeOleId stays null until their setters run.
     */
    public ExternalName(String name, byte[] formula, short options) {
        this.name = name;
        this.formula = formula;
        this.options = options;
    }
    public void setNameIndex(int index) {
        this.nameIndex = index;
    }
    public void setDdeOleId(String id) {
        this.ddeOleId = id;
    }
}
