// Part of the stand-in for the app's backend (see BackendServer): the files it serves and the request
// bodies it reads. Solid-colour PNGs, APKs built with Debian's aapt (binary manifest + a stored asset
// so a download takes several chunks), filler bytes for videos, and a multipart/form-data reader.
package com.dradera.taldelia.stub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class BackendFiles {

    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    /** Built APKs, kept for the whole JVM: several servers in one test run share them. */
    private static final Map<String, byte[]> APKS = new ConcurrentHashMap<>();
    private static File assetsDir;

    private BackendFiles() {
    }

    /** A width x height PNG of one colour, the colour derived from the key. */
    static byte[] png(String key, int width, int height) throws IOException {
        int rgb = key.hashCode() * 0x9E3779B1;
        int r = 64 + ((rgb >>> 16) & 0x7F), g = 64 + ((rgb >>> 8) & 0x7F), b = 64 + (rgb & 0x7F);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, width);
        writeInt(ihdr, height);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(OutputStream out, int v) throws IOException {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /** Deterministic filler bytes (video files: nothing here plays them). */
    static byte[] filler(String key, int size) {
        byte[] b = new byte[size];
        new Random(key.hashCode()).nextBytes(b);
        return b;
    }

    /**
     * An APK with package {@code pkg} and label {@code label}, built on first use with
     * {@code aapt package} and then cached. It carries a stored asset of assetBytes random bytes.
     */
    static byte[] apk(String pkg, String label, int assetBytes) throws IOException, InterruptedException {
        String key = pkg + "\n" + label;
        byte[] cached = APKS.get(key);
        if (cached != null) {
            return cached;
        }
        synchronized (APKS) {
            cached = APKS.get(key);
            if (cached != null) {
                return cached;
            }
            if (assetsDir == null) {
                File dir = Files.createTempDirectory("backend-assets").toFile();
                File assets = new File(dir, "assets");
                assets.mkdirs();
                Files.write(new File(assets, "payload.bin").toPath(), filler("payload", assetBytes));
                assetsDir = assets;
            }
            File work = Files.createTempDirectory("backend-apk").toFile();
            File manifest = new File(work, "AndroidManifest.xml");
            File out = new File(work, "out.apk");
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                    + "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\"\n"
                    + "    package=\"" + pkg + "\" android:versionCode=\"1\" android:versionName=\"1.0\">\n"
                    + "    <uses-sdk android:minSdkVersion=\"14\" android:targetSdkVersion=\"28\" />\n"
                    + "    <application android:label=\"" + xmlEscape(label) + "\" />\n"
                    + "</manifest>\n";
            Files.write(manifest.toPath(), xml.getBytes(StandardCharsets.UTF_8));
            Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                    "-I", FRAMEWORK_RES, "-A", assetsDir.getPath(), "-0", "bin", "-F", out.getPath())
                    .redirectErrorStream(true).start();
            String log = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
            int rc = p.waitFor();
            if (rc != 0 || !out.isFile()) {
                throw new IllegalStateException("aapt failed (" + rc + "): " + log);
            }
            byte[] bytes = Files.readAllBytes(out.toPath());
            out.delete();
            manifest.delete();
            work.delete();
            APKS.put(key, bytes);
            return bytes;
        }
    }

    private static String xmlEscape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "\\'").replace("@", "\\@").replace("?", "\\?");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String filename;
        String type;
        byte[] data;
    }

    /** The parts of a multipart/form-data body, by field name. */
    static Map<String, Part> multipart(byte[] body, String contentType) {
        Map<String, Part> parts = new HashMap<>();
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return parts;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, crlf2, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            Part part = new Part();
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = headerParam(line, "name");
                    part.filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(13).trim();
                }
            }
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2);
            part.data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, part.data, 0, part.data.length);
            if (part.name != null) {
                parts.put(part.name, part);
            }
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
