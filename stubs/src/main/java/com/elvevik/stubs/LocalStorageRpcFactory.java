package com.elvevik.stubs;

import com.google.cloud.ServiceRpc;
import com.google.cloud.storage.StorageOptions;
import com.google.cloud.storage.contrib.nio.testing.LocalStorageHelper;
import com.google.cloud.storage.spi.StorageRpcFactory;

/** Stands in for Cloud Storage: every client gets google-cloud-nio's one in-memory store of this JVM. */
public class LocalStorageRpcFactory implements StorageRpcFactory {

    public ServiceRpc create(StorageOptions options) {
        return new LocalStorageHelper.FakeStorageRpcFactory().create(options);
    }
}
