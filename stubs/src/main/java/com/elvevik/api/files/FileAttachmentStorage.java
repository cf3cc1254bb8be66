package com.elvevik.api.files;

import java.io.IOException;
import java.io.InputStream;

import org.pf4j.ExtensionPoint;

/** Stands in for the host's API. */
public interface FileAttachmentStorage extends ExtensionPoint {

    String getUuid();
    InputStream getAttachmentContent(String attachmentUUID) throws IOException;
    long getMaximumSize();
    FileAttachment createAttachment(InputStream in, String filename, String contentType, String formVariable, String template) throws IOException;
    String getName();
    InputStream getInputstream(String path) throws IOException;
    void deleteAttachment(FileAttachment object) throws IOException;
}
