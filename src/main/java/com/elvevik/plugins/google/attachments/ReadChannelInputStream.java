package com.elvevik.plugins.google.attachments;

import com.google.cloud.ReadChannel;

import java.io.FilterInputStream;
import java.nio.channels.Channels;

/**
 * Reads an object through its Cloud Storage channel, which close() closes.
 */
public class ReadChannelInputStream extends FilterInputStream {

    /**
     * Owns the channel: closing this stream closes it too.
     */
    public ReadChannelInputStream(ReadChannel channel) {
        super(Channels.newInputStream(channel));
    }
}
