/*
 * Plugin entry point: the constructor only hands the plugin wrapper to AbstractSpringPlugin.
 */
package com.elvevik.plugins.google.attachments;

import com.elvevik.api.spring.AbstractSpringPlugin;

import org.pf4j.PluginWrapper;

public class AttachmentPlugin extends AbstractSpringPlugin {

	public AttachmentPlugin(PluginWrapper wrapper) {
		super(wrapper);
	}
}
