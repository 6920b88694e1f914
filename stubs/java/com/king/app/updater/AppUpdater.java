// Stand-in for the app-updater library (com.king.app.updater.AppUpdater), which is not served by
// the registries here. start() hands the APK download on to Android's DownloadManager, which runs
// it in the background and shows a notification when it is done.
package com.king.app.updater;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

public final class AppUpdater {
    private final Context context;
    private final String url;

    public AppUpdater(Context context, String url) {
        this.context = context.getApplicationContext();
        this.url = url;
    }

    public void start() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
