/*
 * Looks up the key in the repository's records and appends the result, with the context, to the
 * directory through RecordUtils.
 */
package app.util3;

import android.content.Context;

import data.Repository;

public final class SaveRunnable implements Runnable {
    public final Context context;
    public final Repository repository;
    public final String key;
    public final String directory;

    public SaveRunnable(Repository repository, Context context,
                 String key, String directory) {
        this.context = context;
        this.repository = repository;
        this.key = key;
        this.directory = directory;
    }

    @Override
    public final void run() {
        try {
            String def = repository.records.lookup(key);
            RecordUtils.appendRecord(context, def, directory);
        } catch (Throwable e) {
            MiscUtils.logThrowable(e);
        }
    }
}
