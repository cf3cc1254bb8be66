/*
 * Stores file attachments as objects in one Google Cloud Storage bucket, as a plugin extension
 * implementing FileAttachmentStorage. Every operation first calls setupStorage, which builds a
 * fresh client from the credentials in the singleton configuration, and reads the bucket name from
 * that same record, so configuration edits take effect on the next call. createAttachment names
 * each object with a random UUID, streams the content through getOutputStream while measuring size
 * and MD5, then records the metadata in the tenant-aware attachment database. Reads and deletes
 * address the object by that UUID.
 */
package com.elvevik.plugins.google.attachments;

import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.cloud.storage.Blob;
import com.google.cloud.storage.BlobInfo;
import com.google.cloud.storage.Storage;
import com.google.cloud.storage.StorageOptions;
import com.elvevik.api.db.SingletonObjectDatabase;
import com.elvevik.api.db.SystemOnlyObjectDatabase;
import com.elvevik.api.db.TenantAwareObjectDatabase;
import com.elvevik.api.files.FileAttachment;
import com.elvevik.api.files.FileAttachmentStorage;
import com.elvevik.api.files.FileStorageProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.apache.tomcat.util.buf.HexUtils;
import org.pf4j.Extension;
import org.springframework.beans.factory.annotation.Autowired;

@Extension
public class GoogleAttachmentStorage implements FileAttachmentStorage {

    /**
     * Returned by getUuid, and also used to look up this backend's FileStorageProvider record when
     * attachments are created.
     */
    private static final String STORAGE_UUID = "76df3e0a-cd03-4098-ac01-613dabfbb51c";
    
	@Autowired
	private SystemOnlyObjectDatabase<FileStorageProvider> providerDatabase;
	
	@Autowired
	private TenantAwareObjectDatabase<FileAttachment> attachmentDatabase;
	
	@Autowired
	private SingletonObjectDatabase<GoogleAttachmentConfiguration> config;
	
	@Override
	public String getUuid() {
		return STORAGE_UUID;
	}

    @Override
    public InputStream getAttachmentContent(String attachmentUUID) throws IOException {
        
        Storage storage = setupStorage();
        String bucket = config.getObject(GoogleAttachmentConfiguration.class).getBucket();
        return new ReadChannelInputStream(storage.reader(bucket, attachmentUUID));
    }

    @Override
    public long getMaximumSize() {
        // This backend sets no size limit.
        return Long.MAX_VALUE;
    }

    @Override
    public FileAttachment createAttachment(InputStream in, String filename, String contentType, String formVariable, String template) throws IOException {
        
        String uuid = UUID.randomUUID().toString();
        String bucket = config.getObject(GoogleAttachmentConfiguration.class).getBucket();
        
        FileAttachment att = new FileAttachment();
        att.setFilename(filename);
        att.setProvider(providerDatabase.get(STORAGE_UUID, FileStorageProvider.class));
        att.setUuid(uuid);
        att.setContentType(contentType);
        att.setFormVariable(formVariable);
        att.setDownloadUrl(String.format("gcs://%s/%s", bucket, uuid));
        
        // Both try-with-resources blocks close the streams before the record is saved, so the
        // upload has finished first; if the copy throws, nothing is saved to the attachment
        // database.
        try(OutputStream out = getOutputStream(uuid, contentType)) {
            
            try(DigestOutputStream dout = new DigestOutputStream(out, MessageDigest.getInstance("MD5"))) {
                // The digest is updated as bytes pass through, so size and hash come from a single
                // read of the input; transferTo returns the byte count.
                att.setSize(in.transferTo(dout));
                att.setHash(HexUtils.toHexString(dout.getMessageDigest().digest()));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
        
        attachmentDatabase.saveOrUpdate(att);
        
        return att;
    }
	
    public OutputStream getOutputStream(String path, String contentType) throws IOException {
        
        Storage storage = setupStorage();
        String bucket = config.getObject(GoogleAttachmentConfiguration.class).getBucket();
        
        Blob blob = storage.get(bucket, path);
        
        // contentType is used only when no object exists yet at path; otherwise the writer is
        // opened on the existing Blob returned by storage.get.
        if(blob==null) {
            blob = storage.create(BlobInfo.newBuilder(bucket, path).setContentType(contentType).build());
        }
        
        return new WriteChannelOutputStream(storage.writer(blob));
    }
    
    public void delete(String path) throws IOException {
        
        Storage storage = setupStorage();
        String bucket = config.getObject(GoogleAttachmentConfiguration.class).getBucket();
        
        storage.delete(BlobInfo.newBuilder(bucket, path).build().getBlobId());
    }
    
    public long upload(String path, InputStream in, String contentType) throws IOException {
        
        // Both streams, including the caller's input, are closed quietly even when the copy fails;
        // the result is the number of bytes copied.
        OutputStream out = getOutputStream(path, contentType);
        try {
            return IOUtils.copy(in, out);
        } finally {
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * The configuration's credentials text is decoded as UTF-8 and parsed as a service account
     * key, and a new client is built on each call.
     */
    Storage setupStorage() throws IOException {
        
        ServiceAccountCredentials credentials = ServiceAccountCredentials.fromStream(
                IOUtils.toInputStream(config.getObject(GoogleAttachmentConfiguration.class).getCredentials(), "UTF-8"));
        
        return StorageOptions.newBuilder().setCredentials(credentials).build().getService();
    }
	
	@Override
	public String getName() {
		return "Google Compute Storage";
	}

    @Override
    public InputStream getInputstream(String path) throws IOException {
        
        Storage storage = setupStorage();
        String bucket = config.getObject(GoogleAttachmentConfiguration.class).getBucket();
        
        return new ReadChannelInputStream(storage.reader(bucket, path));
    }

    @Override
    public void deleteAttachment(FileAttachment object) throws IOException {
        this.delete(object.getUuid());
    }
}
