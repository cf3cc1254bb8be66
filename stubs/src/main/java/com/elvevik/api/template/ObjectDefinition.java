package com.elvevik.api.template;

import com.elvevik.api.entity.ObjectScope;
import com.elvevik.api.entity.ObjectType;

/** Stands in for the host's API. */
public @interface ObjectDefinition { ObjectScope scope(); String resourceKey(); ObjectType type(); }
