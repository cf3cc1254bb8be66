/*
 * Starts one Spring context holding the in-memory database and the plug-in manager, takes the
 * first attachment-storage extension it finds, and saves that extension's provider record and one
 * shared configuration object in the database. Every test then goes through the storage's public
 * methods (create, read, upload by path, delete) and checks the results against the database and
 * the bytes written. Some tests change the shared configuration, so it is reset before each test.
 */
package com.elvevik.plugins.google.attachments;

import static org.junit.jupiter.api.Assertions.*;

import com.elvevik.api.files.*;
import com.elvevik.stubs.MemoryDatabase;

import java.io.*;
import java.nio.file.*;

import org.junit.jupiter.api.*;
import org.pf4j.spring.SpringPluginManager;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/** Each job through the extension as the host wires it. */
class GoogleAttachmentStorageTest {

    /**
     * Eight ASCII bytes, so the platform charset does not change them and the expected size is 8.
     */
    static final byte[] BYTES = "attached".getBytes();
    static MemoryDatabase database;
    static GoogleAttachmentStorage storage;
    static GoogleAttachmentConfiguration config = new GoogleAttachmentConfiguration();

    @BeforeAll
    static void host() {
        var host = new AnnotationConfigApplicationContext(MemoryDatabase.class, SpringPluginManager.class);
        database = host.getBean(MemoryDatabase.class);
        storage = (GoogleAttachmentStorage) host.getBean(SpringPluginManager.class).getExtensions(FileAttachmentStorage.class).get(0);
        // Saved under the extension's UUID so that the assertSame check in createAttachment finds
        // this exact object as the attachment's provider.
        database.saveOrUpdate(new FileStorageProvider(storage.getUuid()));
        // Saved once; the database map keeps this same instance, so later setter calls reach the
        // storage without saving again.
        database.saveOrUpdate(config);
    }

    @BeforeEach
    void configure() throws IOException {
        // Resets what createAttachment (bucket c) and credentialsThatAreNoKey ("{}") leave behind.
        // The path is relative to the working directory.
        config.setCredentials(Files.readString(Path.of("stubs/service-account.json")));
        config.setBucket("b");
    }

    FileAttachment create() throws IOException {
        return storage.createAttachment(new ByteArrayInputStream(BYTES), "a", null, null, null);
    }

    @Test
    void createAttachment() throws IOException {
        FileAttachment att = create();
        assertEquals(8, att.getSize());
        // Expected hash for the eight BYTES; it changes if BYTES changes.
        assertEquals("871e3311400fec611e1c2ae01acd3717", att.getHash());
        assertEquals("gcs://b/" + att.getUuid(), att.getDownloadUrl());
        assertSame(database.get(storage.getUuid(), FileStorageProvider.class), att.getProvider());
        assertSame(att, database.get(att.getUuid(), FileAttachment.class));
        // The bucket is changed after the first upload, and the next URL is expected to use it, so
        // the storage must not keep the old bucket.
        config.setBucket("c");
        assertTrue(create().getDownloadUrl().startsWith("gcs://c/"));
    }

    @Test
    void readAttachment() throws IOException {
        assertArrayEquals(BYTES, storage.getAttachmentContent(create().getUuid()).readAllBytes());
    }

    @Test
    void uploadReplacesAndReadsByPath() throws IOException {
        storage.upload("a/b", new ByteArrayInputStream(BYTES), null);
        // Uploading to the same path a second time is expected to return 1, and reading the path
        // then gives only the new byte.
        assertEquals(1, storage.upload("a/b", new ByteArrayInputStream(new byte[] {7}), null));
        assertArrayEquals(new byte[] {7}, storage.getInputstream("a/b").readAllBytes());
    }

    @Test
    void deleteAttachment() throws IOException {
        FileAttachment att = create();
        storage.deleteAttachment(att);
        // read() is inside the lambda, so the IOException may come from opening the content or
        // from the first read.
        assertThrows(IOException.class, () -> storage.getAttachmentContent(att.getUuid()).read());
    }

    @Test
    void credentialsThatAreNoKey() {
        config.setCredentials("{}");
        assertThrows(IOException.class, () -> storage.getInputstream("a/b"));
    }
}
