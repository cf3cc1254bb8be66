package com.elvevik.api.db;

/** Stands in for the host's API. */
public interface SingletonObjectDatabase<T> { T getObject(Class<T> type); }
