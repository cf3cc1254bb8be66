package com.elvevik.api.db;

/** Stands in for the host's API. */
public interface TenantAwareObjectDatabase<T> { void saveOrUpdate(T object); }
