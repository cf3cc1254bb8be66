package com.elvevik.api.repository;

import java.io.Serializable;
import java.util.UUID;

/** Stands in for the host's API. */
public abstract class SingletonUUIDEntity implements Serializable {

    private final String uuid = UUID.randomUUID().toString();

    public String getUuid() { return uuid; }

    public abstract String getResourceKey();
}
