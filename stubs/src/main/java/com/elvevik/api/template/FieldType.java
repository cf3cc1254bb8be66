package com.elvevik.api.template;

/** Stands in for the host's API. */
public enum FieldType { TEXT, TEXT_AREA }
