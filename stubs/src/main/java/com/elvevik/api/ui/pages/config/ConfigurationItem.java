package com.elvevik.api.ui.pages.config;

/** Stands in for the host's API. */
public @interface ConfigurationItem { String bundle(); String resourceKey(); String icon(); }
