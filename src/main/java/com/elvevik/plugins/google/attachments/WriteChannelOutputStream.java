package com.elvevik.plugins.google.attachments;

import com.google.cloud.WriteChannel;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.nio.channels.Channels;

/**
 * Writes an object through its Cloud Storage channel; the first close() finishes the upload.
 */
public class WriteChannelOutputStream extends FilterOutputStream {

    public WriteChannelOutputStream(WriteChannel channel) {
        super(Channels.newOutputStream(channel));
    }

    /**
     * Hands the whole array to the channel in one call, not byte by byte.
     */
    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // Skips FilterOutputStream's byte-by-byte loop; the channel stream checks off and len
        // itself.
        out.write(b, off, len);
    }
}
