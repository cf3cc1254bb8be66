package com.elvevik.api.spring;

import org.pf4j.PluginWrapper;
import org.pf4j.spring.SpringPlugin;
import org.pf4j.spring.SpringPluginManager;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/** Stands in for the host's API. */
public abstract class AbstractSpringPlugin extends SpringPlugin {

    public AbstractSpringPlugin(PluginWrapper wrapper) {
        super(wrapper);
    }

    @Override
    protected ApplicationContext createApplicationContext() {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.setParent(((SpringPluginManager) wrapper.getPluginManager()).getApplicationContext());
        context.setClassLoader(wrapper.getPluginClassLoader());
        context.refresh();
        return context;
    }
}
