// Stand-in for OkGo 3.x DownloadManager (com.lzy.okgo.db), written for this app's callers: the
// store of download Progress records, one SQLite table keyed by tag, kept across app restarts.
package com.lzy.okgo.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager extends SQLiteOpenHelper {

    private static final String TABLE = "download";
    private static final String COLUMNS = "tag, url, folder, filePath, fileName, fraction, totalSize,"
            + " currentSize, status, priority, date, extra1";

    private static DownloadManager instance;

    private final Context context;

    /** Bound to the context given to OkGo.init; a new init (a new Application) opens the store anew. */
    public static synchronized DownloadManager getInstance() {
        Context context = OkGo.getInstance().getContext();
        // OkGo itself creates its DownloadManager once and keeps that one instance, whereas this
        // stub replaces the instance whenever OkGo's current context differs from the one it was
        // built with.
        if (instance == null || instance.context != context) instance = new DownloadManager(context);
        return instance;
    }

    private DownloadManager(Context context) {
        super(context, "okgo_download.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (tag TEXT PRIMARY KEY, url TEXT, folder TEXT,"
                + " filePath TEXT, fileName TEXT, fraction REAL, totalSize INTEGER, currentSize INTEGER,"
                + " status INTEGER, priority INTEGER, date INTEGER, extra1 BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts the record or replaces the one with the same tag. */
    public synchronized boolean update(Progress progress) {
        if (progress == null || progress.tag == null) return false;
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO " + TABLE + " (" + COLUMNS + ")"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{progress.tag, progress.url, progress.folder, progress.filePath,
                        progress.fileName, progress.fraction, progress.totalSize, progress.currentSize,
                        progress.status, progress.priority, progress.date, toBytes(progress.extra1)});
        return true;
    }

    public synchronized Progress get(String tag) {
        List<Progress> list = query("tag = ?", new String[]{tag});
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized void delete(String tag) {
        getWritableDatabase().execSQL("DELETE FROM " + TABLE + " WHERE tag = ?", new Object[]{tag});
    }

    public synchronized List<Progress> getAll() {
        return query(null, null);
    }

    public synchronized List<Progress> getFinished() {
        return query("status = ?", new String[]{String.valueOf(Progress.FINISH)});
    }

    public synchronized List<Progress> getDownloading() {
        return query("status <> ?", new String[]{String.valueOf(Progress.FINISH)});
    }

    private List<Progress> query(String where, String[] args) {
        List<Progress> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM " + TABLE
                + (where == null ? "" : " WHERE " + where) + " ORDER BY date ASC", args);
        try {
            while (c.moveToNext()) {
                Progress p = new Progress();
                p.tag = c.getString(0);
                p.url = c.getString(1);
                p.folder = c.getString(2);
                p.filePath = c.getString(3);
                p.fileName = c.getString(4);
                p.fraction = c.getFloat(5);
                p.totalSize = c.getLong(6);
                p.currentSize = c.getLong(7);
                p.status = c.getInt(8);
                p.priority = c.getInt(9);
                p.date = c.getLong(10);
                p.extra1 = fromBytes(c.isNull(11) ? null : c.getBlob(11));
                list.add(p);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static byte[] toBytes(Serializable value) {
        if (value == null) return null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException("extra1 is not serializable", e);
        }
    }

    private static Serializable fromBytes(byte[] data) {
        if (data == null) return null;
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            return (Serializable) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
