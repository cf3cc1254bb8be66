package com.elvevik.api.files;

/** Stands in for the host's API. */
public class FileAttachment {

    private String uuid, filename, contentType, formVariable, downloadUrl, hash;
    private FileStorageProvider provider;
    private long size;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getFilename() { return filename; }
    public void setFilename(String filename) { this.filename = filename; }
    public void setContentType(String contentType) { this.contentType = contentType; }
    public void setFormVariable(String formVariable) { this.formVariable = formVariable; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getHash() { return hash; }
    public void setHash(String hash) { this.hash = hash; }
    public FileStorageProvider getProvider() { return provider; }
    public void setProvider(FileStorageProvider provider) { this.provider = provider; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}
