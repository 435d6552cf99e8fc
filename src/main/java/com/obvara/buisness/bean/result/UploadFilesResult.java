/*
 * Wraps the list of upload results returned for one batch, read through one getter.
 */
package com.obvara.buisness.bean.result;

import java.util.List;

/**
 * Files uploaded together.
 */
public class UploadFilesResult {
    private List<UploadFileResult> fileList;

    public List<UploadFileResult> getFileList() {
        return fileList;
    }
}
