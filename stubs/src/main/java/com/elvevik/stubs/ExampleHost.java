package com.elvevik.stubs;

import com.elvevik.api.files.FileAttachmentStorage;
import com.elvevik.api.files.FileStorageProvider;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.pf4j.spring.SpringPluginManager;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/** Stands in for the host: loads the plug-in jar, saves its settings, runs its jobs on files. */
public class ExampleHost {

    public static void main(String[] args) throws Exception {
        var host = new AnnotationConfigApplicationContext(MemoryDatabase.class, SpringPluginManager.class);
        MemoryDatabase<Object> database = host.getBean(MemoryDatabase.class);
        var plugins = host.getBean(SpringPluginManager.class);
        String id = plugins.loadPlugin(Path.of(args[0]));
        plugins.startPlugin(id);
        var storage = plugins.getExtensions(FileAttachmentStorage.class).get(0);
        database.saveOrUpdate(new FileStorageProvider(storage.getUuid()));
        var config = new BeanWrapperImpl(plugins.getPluginClassLoader(id)
                .loadClass("com.elvevik.plugins.google.attachments.GoogleAttachmentConfiguration"));
        config.setPropertyValue("credentials", Files.readString(Path.of(args[1])));
        config.setPropertyValue("bucket", args[2]);
        database.saveOrUpdate(config.getWrappedInstance());
        for (int i = 3; i < args.length; i++) {
            Path file = Path.of(args[i]);
            var att = storage.createAttachment(Files.newInputStream(file), file.getFileName().toString(),
                    Files.probeContentType(file), "file", null);
            System.out.println(att.getFilename() + " " + att.getSize() + " " + att.getHash() + " " + att.getDownloadUrl());
            byte[] content = storage.getAttachmentContent(att.getUuid()).readAllBytes();
            System.out.println("read back the same: " + Arrays.equals(content, Files.readAllBytes(file)));
            storage.deleteAttachment(att);
        }
        System.out.println(storage.getName());
    }
}
