/*
 * Extracts a zip file into a directory, and packs a file or a directory's contents into a zip.
 * Extraction streams each entry through one buffer and creates parent folders when needed. Packing
 * walks the tree recursively and writes an explicit entry ending in '/' for each folder. Entry
 * paths are relative to the source directory, so the top directory itself gets no entry.
 */
package com.zenlador.es.student.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * zip 压缩与解压
 */
public class ZipUtil {

    private ZipUtil() {
    }

    /**
     * 解压 zipFileString 到目录 outPathString
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws IOException {
        File outDir = new File(outPathString);
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileString))) {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(outDir, entry.getName());
                // Each entry's canonical path must equal the output directory or lie beneath it. A
                // name such as "../x.txt" resolves outside, throws IOException and stops
                // extraction, and entries already written stay on disk. Appending File.separator
                // stops a sibling such as "out2" from passing a prefix test against "out".
                String outCanonical = outDir.getCanonicalPath();
                String fileCanonical = file.getCanonicalPath();
                if (!fileCanonical.equals(outCanonical) && !fileCanonical.startsWith(outCanonical + File.separator)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // An archive may list a file before its folder, or have no folder entries at all,
                // so the parent is created here.
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // in.read returns -1 at the end of the current entry, not the end of the archive,
                // so each file gets only its own bytes. An existing file at that path is
                // overwritten.
                try (OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                }
            }
        }
    }

    /**
     * 把目录 srcFileString 下的内容压缩为 zipFileString（条目为相对该目录的路径）
     */
    public static void ZipFolder(String srcFileString, String zipFileString) throws IOException {
        File src = new File(srcFileString);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFileString))) {
            // A plain file is zipped as a single entry under its own name. When listFiles returns
            // null, the result is an archive with no entries.
            File[] children = src.isDirectory() ? src.listFiles() : new File[]{src};
            if (children != null) {
                for (File child : children) {
                    zipFile(child, child.getName(), out);
                }
            }
        }
    }

    private static void zipFile(File file, String name, ZipOutputStream out) throws IOException {
        if (file.isDirectory()) {
            // An empty folder survives only because of this explicit entry. Names are joined with
            // '/' whatever the platform separator is.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    zipFile(child, name + "/" + child.getName(), out);
                }
            }
            return;
        }
        // Example: a source directory holding sub/a.txt gives the entries "sub/" and "sub/a.txt".
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
        out.closeEntry();
    }
}
