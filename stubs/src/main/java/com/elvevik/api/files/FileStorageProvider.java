package com.elvevik.api.files;

/** Stands in for the host's API. */
public class FileStorageProvider {

    private final String uuid;

    public FileStorageProvider(String uuid) { this.uuid = uuid; }

    public String getUuid() { return uuid; }
}
