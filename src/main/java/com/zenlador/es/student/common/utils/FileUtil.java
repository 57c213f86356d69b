/*
 * Static file helpers built on one root directory chosen by createBaseDir. Fixed subfolders are
 * created on demand each time their getter is called. Other helpers cover JSON writing per
 * attempt, checking which named assets are present, unzipping, text and stream I/O, recursive
 * delete, MD5 hex digests and image compression. Every directory getter depends on createBaseDir
 * having run first.
 */
package com.zenlador.es.student.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地文件：试卷资源、作业、答案、录音等目录都在 createBaseDir 设定的根目录（应用缓存目录）下
 */
public class FileUtil {

    private static File baseDir;

    private FileUtil() {
    }

    /**
     * 设定根目录（外部缓存目录，不可用时用内部缓存目录），在 Application 启动时调用
     */
    public static void createBaseDir(Context context) {
        // The external cache is preferred. getExternalCacheDir returns null when shared storage is
        // unavailable, in which case the internal cache is used.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        baseDir = dir;
        // Calling each getter here creates all fixed subfolders at startup; the returned Files are
        // not needed.
        getExciseDir();
        getHomeWorkDir();
        getHomeWorkWrongDir();
        getJsonDir();
        getSKDir();
        getZipDir();
    }

    /**
     * With baseDir still null, new File(null, name) resolves to a path relative to the process
     * working directory, so createBaseDir must run first. mkdirs failures are not checked.
     */
    private static File subDir(String name) {
        File dir = new File(baseDir, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 练习试卷资源
     */
    public static File getExciseDir() {
        return subDir("exercise");
    }

    /**
     * 作业试卷资源
     */
    public static File getHomeWorkDir() {
        return subDir("homework");
    }

    /**
     * 作业错题资源
     */
    public static File getHomeWorkWrongDir() {
        return subDir("homework_wrong");
    }

    /**
     * 未上传的答案 json
     */
    public static File getJsonDir() {
        return subDir("json");
    }

    /**
     * 评测录音
     */
    public static File getSKDir() {
        return subDir("sk");
    }

    /**
     * 下载的压缩包与临时文件
     */
    public static File getZipDir() {
        return subDir("zip");
    }

    /**
     * type 目录下的文件或目录 name（只创建 type 目录）
     */
    public static File getDir(String type, String name) {
        // Only the type folder is created. The returned path may not exist, and whether it is a
        // file or a directory is up to the caller.
        return new File(subDir(type), name);
    }

    /**
     * 作答包的下载位置：type/attendId.zip
     */
    public static File zipOutputDir(String type, String attendId) {
        // Path only; no file is created. For example, type "zip" and attendId "42" give
        // zip/42.zip.
        return getDir(type, attendId + ".zip");
    }

    /**
     * 作答包的解压目录：type/attendId（已创建）
     */
    public static File unzipOutputDir(String type, String attendId) {
        // Unlike getDir, this also creates the attempt folder, ready for extraction.
        File dir = getDir(type, attendId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 把对象的 json 写入 answer/attendId/fileName
     */
    public static void writeJsonToAnswerField(Object bean, String attendId, String fileName) {
        File dir = getDir("answer", attendId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Overwrites any earlier file with the same name. A write failure is not reported to the
        // caller.
        saveToSDCard(new File(dir, fileName), GsonUtil.toStr(bean));
    }

    /**
     * 资源（文件名 → 下载地址）是否都已在 dir 中
     */
    public static boolean areAllAssetsDownloaded(File dir, Map<String, String> assets) {
        // True for a null or empty asset map, since nothing can be missing.
        return getMissFileMap(dir, assets).isEmpty();
    }

    /**
     * dir 中还没有的资源（文件名 → 下载地址）
     */
    public static Map<String, String> getMissFileMap(File dir, Map<String, String> assets) {
        Map<String, String> miss = new HashMap<>();
        if (assets != null) {
            for (Map.Entry<String, String> entry : assets.entrySet()) {
                File file = new File(dir, entry.getKey());
                // A zero-length file counts as missing, so an empty file left by a broken download
                // is fetched again.
                if (!file.exists() || file.length() == 0) {
                    miss.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return miss;
    }

    /**
     * 解压到 destDir
     */
    public static void unZipFiles(File zipFile, String destDir) throws IOException {
        ZipUtil.UnZipFolder(zipFile.getAbsolutePath(), destDir);
    }

    /**
     * 写入文本（覆盖），失败返回 false
     */
    public static boolean saveToSDCard(File file, String text) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // A null text writes an empty file rather than throwing. Text is always encoded as
            // UTF-8.
            out.write(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 读取文本，文件不存在或读取失败返回 null
     */
    public static String readTextFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Decodes the whole file as UTF-8 at once, so a multi-byte character split across
            // buffers is not broken.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void writeFile(InputStream in, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The given stream is closed along with the output stream, so callers must not reuse it.
        // An exception leaves a partial file behind.
        try (InputStream is = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
    }

    public static void copyFileUsingFileChannels(File source, File dest) throws IOException {
        try (FileChannel in = new FileInputStream(source).getChannel();
             FileChannel out = new FileOutputStream(dest).getChannel()) {
            // Copies from position 0, overwriting dest.
            out.transferFrom(in, 0, in.size());
        }
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first, since File.delete only removes empty directories. Individual
        // delete failures are ignored.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    public static String getFileMD5String(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                md5.update(buf, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md5.digest()) {
                // The mask makes each digest byte exactly two lowercase hex digits, giving 32
                // characters for MD5.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any exception, including a missing file, produces an empty result instead of being
            // thrown.
            return "";
        }
    }

    /**
     * 图片按质量压缩为 jpg
     */
    public static void compress(String srcPath, String destPath, int quality) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        // decodeFile returns null for a missing or unreadable image; this turns that into an
        // IOException for the caller.
        if (bitmap == null) {
            throw new IOException("decode failed: " + srcPath);
        }
        try (OutputStream out = new FileOutputStream(destPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            // The bitmap is recycled even if opening or writing the output fails, freeing its
            // pixel memory right away.
            bitmap.recycle();
        }
    }

    /**
     * 分享缩略图
     */
    public static byte[] bmpToByteArray(Bitmap bmp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the bytes are the whole image
        // at full size.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
