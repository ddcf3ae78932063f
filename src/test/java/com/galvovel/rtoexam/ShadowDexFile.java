/*
 * Host stand-in, not app code: Robolectric has no dex file, so this shadow of
 * dalvik.system.DexFile lists the class names under target/classes the way the phone's dex
 * listing does. Sugar ORM reads that list to find the tables it must create.
 */
package com.galvovel.rtoexam;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DexFile.class)
public class ShadowDexFile {
    /**
     * Walks every file under target/classes, relative to the working directory, keeps the .class
     * files and turns their paths into dotted names. For example, com/galvovel/rtoexam/App.class
     * becomes com.galvovel.rtoexam.App, and nested classes keep their $ part.
     */
    @Implementation
    protected Enumeration<String> entries() throws IOException {
        Path classes = Paths.get("target", "classes");
        // try-with-resources closes the directory stream that Files.walk keeps open. The names are
        // collected into a list first, so the returned enumeration no longer depends on that
        // stream.
        try (Stream<Path> files = Files.walk(classes)) {
            List<String> names = files.map(path -> classes.relativize(path).toString())
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.'))
                    .collect(Collectors.toList());
            return Collections.enumeration(names);
        }
    }
}
