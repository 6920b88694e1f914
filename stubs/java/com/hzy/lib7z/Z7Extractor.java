// Stand-in for the native 7z library's extractor (com.hzy.lib7z.Z7Extractor): a working 7z
// extractor that hands on to Apache Commons Compress (SevenZFile). It runs on the calling thread
// and reports through IExtractCallback as it goes.
package com.hzy.lib7z;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

public final class Z7Extractor {
    /** Returned, and passed to onError, when the archive cannot be opened, read or written out. */
    public static final int ERROR_EXTRACT = 1;

    private Z7Extractor() {
    }

    /** Extracts every entry of the archive at archivePath under outPath; 0 on success, else ERROR_EXTRACT. */
    public static int extractFile(String archivePath, String outPath, IExtractCallback callback) {
        callback.onStart();
        try (SevenZFile archive = SevenZFile.builder().setFile(new File(archivePath)).get()) {
            int count = 0;
            for (SevenZArchiveEntry ignored : archive.getEntries()) {
                count++;
            }
            callback.onGetFileNum(count);
            File outDir = new File(outPath);
            byte[] buffer = new byte[8192];
            SevenZArchiveEntry entry;
            while ((entry = archive.getNextEntry()) != null) {
                callback.onProgress(entry.getName(), entry.getSize());
                File target = new File(outDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int n;
                    while ((n = archive.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            callback.onError(ERROR_EXTRACT, e.toString());
            return ERROR_EXTRACT;
        }
        callback.onSucceed();
        return 0;
    }
}
