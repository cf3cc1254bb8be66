package com.elvevik.api.entity;

/** Stands in for the host's API. */
public enum ObjectScope { GLOBAL }
