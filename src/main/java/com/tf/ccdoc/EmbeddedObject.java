package com.tf.ccdoc;

/**
 * A hyperlink (HLINK record).
 */
public class EmbeddedObject {
    private CellRange range;
    private int flags;
    private String controlInfo;
    private String macroName;
    private String uiObjectName;
    private boolean orientedText;
    private String text;
    private String miscStorage;
    private String printInfo;
    private int upLevels;
    private String path;

    public EmbeddedObject(CellRange range, int flags) {
        this.range = range;
        this.flags = flags;
    }
    public void setControlInfo(String displayName) {
        this.controlInfo = displayName;
    }
    public void setMacroName(String targetFrame) {
        this.macroName = targetFrame;
    }
    public void setUiObjectName(String moniker) {
        this.uiObjectName = moniker;
    }
    public void setOrientedText(boolean urlMoniker) {
        this.orientedText = urlMoniker;
    }
    public void setText(String url) {
        this.text = url;
    }
    public String getText() {
        return text;
    }
    public void setLink(int upLevels, String path) {
        this.upLevels = upLevels;
        this.path = path;
    }
    public void setMiscStorage(String unicodePath) {
        this.miscStorage = unicodePath;
    }
    public void setPrintInfo(String location) {
        this.printInfo = location;
    }
}
