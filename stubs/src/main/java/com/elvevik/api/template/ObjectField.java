package com.elvevik.api.template;

/** Stands in for the host's API. */
public @interface ObjectField { FieldType type(); }
