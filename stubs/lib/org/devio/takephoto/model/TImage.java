// Stand-in for TakePhoto's org.devio.takephoto.model.TImage (no registry serves the library):
// one picked or captured image. No compression runs here, so the compressed path is the original
// path unless set otherwise.
package org.devio.takephoto.model;

public class TImage {

    private String originalPath;
    private String compressPath;

    public static TImage of(String path) {
        return new TImage(path);
    }

    private TImage(String path) {
        this.originalPath = path;
        this.compressPath = path;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
