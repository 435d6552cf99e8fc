package com.obvara.buisness.bean.result;

/**
 * An uploaded file. blank marks the "add" tile of a picture grid and show the photo whose badge
 * is shown; neither comes from the server.
 */
public class UploadFileResult {
    private long fileid;
    private String fileurl;
    private boolean blank;
    private boolean show;

    public UploadFileResult() {
    }

    /**
     * This builds the add tile: fileid stays 0 and fileurl stays null.
     */
    public UploadFileResult(boolean blank) {
        this.blank = blank;
    }

    public long getFileid() {
        return fileid;
    }

    public void setFileid(long fileid) {
        this.fileid = fileid;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public boolean isBlank() {
        return blank;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * show has a setter but blank does not, so blank is fixed when the object is built.
     */
    public void setShow(boolean show) {
        this.show = show;
    }
}
