/*
 * Serializable bean pairing a local File with the upload URL and key strings for it; all three
 * start null and are set independently.
 */
package com.telvolio.master.model.entity;

import java.io.File;
import java.io.Serializable;

public class FileUploadEntity implements Serializable{

    /**
     * java.io.File is Serializable, so the local path travels with this entity when the entity is
     * serialized.
     */
    private File localFile;
    private String fileUploadUrl;
    private String fileUploadKey;

    public String getFileUploadKey() {
        return fileUploadKey;
    }

    public void setFileUploadKey(String fileUploadKey) {
        this.fileUploadKey = fileUploadKey;
    }

    public String getFileUploadUrl() {
        return fileUploadUrl;
    }

    public void setFileUploadUrl(String fileUploadUrl) {
        this.fileUploadUrl = fileUploadUrl;
    }

    public File getLocalFile() {
        return localFile;
    }

    public void setLocalFile(File localFile) {
        this.localFile = localFile;
    }
}
