/*
 * Collects the parts of one HLINK record: the cell range and flags fixed at construction, then
 * optional display name, frame, moniker, URL, file path, Unicode path and location, which stay
 * null, 0 or false until set. Only the URL can be read back.
 */
package com.tf.ccdoc;

/**
 * A hyperlink (HLINK record).
 */
public class Hyperlink {
    private CellRange range;
    private int flags;
    private String displayName;
    private String targetFrame;
    private String moniker;
    private boolean urlMoniker;
    private String url;
    private String unicodePath;
    private String location;
    private int upLevels;
    private String path;

    public Hyperlink(CellRange range, int flags) {
        this.range = range;
        this.flags = flags;
    }
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    public void setTargetFrame(String targetFrame) {
        this.targetFrame = targetFrame;
    }
    public void setMoniker(String moniker) {
        this.moniker = moniker;
    }
    public void setUrlMoniker(boolean urlMoniker) {
        this.urlMoniker = urlMoniker;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getUrl() {
        return url;
    }
    /**
     * Sets the count of parent levels and the relative path together, replacing both.
     */
    public void setFilePath(int upLevels, String path) {
        this.upLevels = upLevels;
        this.path = path;
    }
    public void setUnicodePath(String unicodePath) {
        this.unicodePath = unicodePath;
    }
    public void setLocation(String location) {
        this.location = location;
    }
}
