/*
 * Holds the single global configuration record for the Google Cloud Storage attachment backend,
 * shown as a configuration page under one resource key. GoogleAttachmentStorage reads this record
 * on every operation.
 */
package com.elvevik.plugins.google.attachments;

import com.elvevik.api.entity.ObjectScope;
import com.elvevik.api.entity.ObjectType;
import com.elvevik.api.repository.SingletonUUIDEntity;
import com.elvevik.api.template.FieldType;
import com.elvevik.api.template.ObjectDefinition;
import com.elvevik.api.template.ObjectField;
import com.elvevik.api.ui.pages.config.ConfigurationItem;

@ObjectDefinition(scope = ObjectScope.GLOBAL, resourceKey = GoogleAttachmentConfiguration.RESOURCE_KEY, type = ObjectType.SINGLETON)
@ConfigurationItem(bundle = GoogleAttachmentConfiguration.RESOURCE_KEY, resourceKey = GoogleAttachmentConfiguration.RESOURCE_KEY,  icon = "fa-paperclip")
public class GoogleAttachmentConfiguration extends SingletonUUIDEntity {

    private static final long serialVersionUID = 3731216418888258897L;

    /**
     * Shared by the object definition, the configuration page bundle and getResourceKey, which
     * keeps all three tied to one name.
     */
    public static final String RESOURCE_KEY = "googleAttachmentConfiguration";
    
    @Override
    public String getResourceKey() {
        return RESOURCE_KEY;
    }
    
    /**
     * Service account key text, parsed by ServiceAccountCredentials.fromStream as UTF-8 each time
     * a storage client is built.
     */
    @ObjectField(type = FieldType.TEXT_AREA)
    String credentials;
    
    @ObjectField(type = FieldType.TEXT)
    String bucket;

    public String getCredentials() {
        return credentials;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    
}
