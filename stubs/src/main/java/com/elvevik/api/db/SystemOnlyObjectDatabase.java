package com.elvevik.api.db;

/** Stands in for the host's API. */
public interface SystemOnlyObjectDatabase<T> { T get(String uuid, Class<T> type); }
