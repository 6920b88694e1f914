// Stand-in for the 7z library's progress callback (com.hzy.lib7z.IExtractCallback). Z7Extractor
// calls onStart, onGetFileNum, onProgress once per entry, then onSucceed or onError.
package com.hzy.lib7z;

public interface IExtractCallback {
    void onStart();

    void onGetFileNum(int fileNum);

    void onProgress(String name, long size);

    void onError(int errorCode, String message);

    void onSucceed();
}
