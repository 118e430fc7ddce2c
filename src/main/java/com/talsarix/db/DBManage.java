/*
 * Stores and reads the app's own records of screen recordings, screenshots and GIFs in SQLite
 * through RecordDBHelper, and lists videos and images from the device media store. Each insert
 * stamps its row with the current day as yyyy-MM-dd and strips the extension from the name. The
 * list queries group rows by that day, newest first, and fill each day with its rows ordered by
 * createTime. Updates and deletes find rows by fileId in the table named after the FileType
 * constant. The media store methods drop very small files and map rows to LocalVideo and
 * LocalImage.
 */
package com.talsarix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.MediaStore;

import com.talsarix.entity.LocalImage;
import com.talsarix.entity.LocalVideo;
import com.talsarix.entity.RecordScreen;
import com.talsarix.entity.RecordScreenItem;
import com.talsarix.entity.Screenshot;
import com.talsarix.enums.FileType;
import com.talsarix.utils.DateUtils;
import com.eldaren.projection.enums.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 数据库操作类
 */
public class DBManage {
    //录屏数据表信息
    public static final String RECORD_SCREEN = "record_screen";

    // 截屏数据表信息
    public static final String SCREENSHOT = "screenshot";

    // Gif数据表信息
    public static final String GIF = "gif";

    // 设置数据表信息
    public static final String SETTING = "setting";

    private static DBManage mDBManage;

    //数据库
    private RecordDBHelper helper = null;

    //上下文
    private Context context = null;

    /**
     * 数据库操作
     *
     * @param context 上下文
     */
    public DBManage(Context context) {
        this.context = context;
        // All instances share one helper, so every DBManage reads and writes the same database
        // file.
        this.helper = RecordDBHelper.getInstance(context);
    }

    public static DBManage getDBManage(Context context) {

        // Each call builds a new DBManage. Instances differ only in the context they keep, because
        // the helper is shared.
        return new DBManage(context);
    }

    /**
     * 插入录制的数据
     */
    public void insertRecordScreen(RecordScreen recordScreen) {
        // Opened through the shared helper, which opens the database on first use and reuses it
        // after that. The reads below use the writable handle too.
        SQLiteDatabase db = this.helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The day is stored as yyyy-MM-dd text, which sorts in date order, and the grouped queries
        // rely on that for newest-first days. createTime is left to the column default.
        values.put("createDate", DateUtils.getDate(new Date(), "yyyy-MM-dd"));
        values.put("fileId", recordScreen.getFileId());
        values.put("duration", recordScreen.getDuration());
        // Keeps the part before the first dot. For example, "clip.v2.mp4" is stored as "clip", and
        // a name with no dot is kept whole.
        values.put("name", recordScreen.getName().split("\\.")[0]);
        values.put("path", recordScreen.getPath());
        values.put("thumbnail", recordScreen.getThumbnail());
        db.insert(RECORD_SCREEN, null, values);
    }

    /**
     * 插入截屏数据
     */
    public void insertScreenshot(Screenshot screenshot) {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("fileId", screenshot.getFileId());
        values.put("createDate", DateUtils.getDate(new Date(), "yyyy-MM-dd"));
        values.put("name", screenshot.getName().split("\\.")[0]);
        values.put("path", screenshot.getPath());
        db.insert(SCREENSHOT, null, values);
    }

    /**
     * 插入gif数据
     */
    public void insertGif(Screenshot gif) {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("fileId", gif.getFileId());
        values.put("createDate", DateUtils.getDate(new Date(), "yyyy-MM-dd"));
        values.put("name", gif.getName().split("\\.")[0]);
        values.put("path", gif.getPath());
        // Same columns as a screenshot, but written to the gif table.
        db.insert(GIF, null, values);
    }

    /**
     * 查询录屏信息
     */
    public List<RecordScreen> queryRecordScreenVideoFiles(String sql) {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        List<RecordScreen> recordScreenList = new ArrayList<RecordScreen>();
        // The caller's sql must return the columns read below, which are looked up by name.
        // queryVideoList passes a select * for a single day.
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            RecordScreen recordScreen = new RecordScreen();
            recordScreen.setFileId(cursor.getString(cursor.getColumnIndex("fileId")));
            recordScreen.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
            recordScreen.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
            recordScreen.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
            recordScreen.setName(cursor.getString(cursor.getColumnIndex("name")));
            recordScreen.setPath(cursor.getString(cursor.getColumnIndex("path")));
            recordScreen.setThumbnail(cursor.getString(cursor.getColumnIndex("thumbnail")));
            File file = new File(recordScreen.getPath());
            // The size is read from disk at query time, so it is 0 when no file exists at path any
            // more.
            recordScreen.setFileSize(file.length());
            recordScreenList.add(recordScreen);
        }
        cursor.close();
        return recordScreenList;
    }

    /**
     * 查询全部录制列表
     */
    public List<RecordScreenItem<RecordScreen>> queryVideoList() {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        List<RecordScreenItem<RecordScreen>> recordScreenList = new ArrayList<RecordScreenItem<RecordScreen>>();
        // Returns one row per day with the number of recordings that day. For example, three clips
        // on one day give fileSize 3, so the name counts rows, not bytes.
        Cursor cursor = db.rawQuery("select createDate,count(1) as fileSize from record_screen GROUP BY createDate ORDER BY createDate DESC", null);
        while (cursor.moveToNext()) {
            String createDate = cursor.getString(cursor.getColumnIndex("createDate"));
            int fileSize = cursor.getInt(cursor.getColumnIndex("fileSize"));
            RecordScreenItem<RecordScreen> item = new RecordScreenItem<RecordScreen>();
            item.setCreateDate(createDate);
            item.setChildFileSize(fileSize);
            // A second query per day loads that day's recordings, newest createTime first.
            List<RecordScreen> childFiles = queryRecordScreenVideoFiles("select * from record_screen where createDate='" + createDate + "' ORDER BY createTime DESC");
            if (null != childFiles) {
                item.setRecordScreenList(childFiles);
            }
            recordScreenList.add(item);
        }
        cursor.close();
        return recordScreenList;
    }

    /**
     * 查询截屏信息
     */
    public List<Screenshot> queryScreenshotFiles(String sql) {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        List<Screenshot> screenshots = new ArrayList<Screenshot>();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Screenshot screenshot = new Screenshot();
            screenshot.setFileId(cursor.getString(cursor.getColumnIndex("fileId")));
            screenshot.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
            screenshot.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
            screenshot.setName(cursor.getString(cursor.getColumnIndex("name")));
            screenshot.setPath(cursor.getString(cursor.getColumnIndex("path")));
            screenshots.add(screenshot);
        }
        cursor.close();
        return screenshots;
    }

    /**
     * 查询截屏列表
     */
    public List<RecordScreenItem<Screenshot>> queryScreenshotList(FileType fileType) {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        List<RecordScreenItem<Screenshot>> screenItems = new ArrayList<RecordScreenItem<Screenshot>>();
        String tableName = SCREENSHOT;
        // Any type other than gif reads the screenshot table.
        if (fileType == FileType.gif) {
            tableName = GIF;
        }
        Cursor cursor = db.rawQuery("select createDate,count(1) as fileSize from " + tableName + " GROUP BY createDate ORDER BY createDate DESC", null);
        while (cursor.moveToNext()) {
            String createDate = cursor.getString(cursor.getColumnIndex("createDate"));
            int fileSize = cursor.getInt(cursor.getColumnIndex("fileSize"));
            RecordScreenItem<Screenshot> item = new RecordScreenItem<Screenshot>();
            item.setCreateDate(createDate);
            item.setChildFileSize(fileSize);
            // Same per-day expansion as queryVideoList, but without file sizes, because
            // queryScreenshotFiles reads none from disk.
            List<Screenshot> childFiles = queryScreenshotFiles("select * from " + tableName + " where createDate='" + createDate + "' ORDER BY createTime DESC");
            if (null != childFiles) {
                item.setRecordScreenList(childFiles);
            }
            screenItems.add(item);
        }
        cursor.close();
        return screenItems;
    }

    /**
     * 重命名文件
     *
     * @param fileName 文件名
     * @param filePath 文件路径
     * @param fileId   文件id
     * @param fileType 文件类型
     */

    public void rename(String fileName, String filePath, String fileId, FileType fileType) {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", fileName);
        values.put("path", filePath);
        // The enum name picks the table, so FileType.gif updates the gif table. Every row with
        // this fileId is changed.
        db.update(fileType.name(), values, "fileId=?", new String[]{fileId});
    }

    /**
     * 更新文件路径
     *
     * @param filePath 文件路径
     * @param fileId   文件id
     * @param fileType 文件类型
     */

    public void updateFilePath(String filePath, String fileId, FileType fileType) {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("path", filePath);
        // Changes only the path column and leaves the stored name as it is.
        db.update(fileType.name(), values, "fileId=?", new String[]{fileId});
    }


    /**
     * 删除数据
     *
     * @param fileId   文件id
     * @param fileType 文件类型
     */
    public void delete(String fileId, FileType fileType) {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        // Removes every row with this fileId from the chosen table. The file on disk is not
        // touched here.
        db.delete(fileType.name(), "fileId=?", new String[]{fileId});
    }

    /**
     * 遍历所有本地视频
     *
     * @return 返回本地视频列表
     */
    public List<LocalVideo> getAllVideoList() {
        Cursor cursor = this.context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor == null) {
            // A null cursor returns null rather than an empty list, so callers must handle both.
            return null;
        }
        List<LocalVideo> localVideos = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            //显示的名字
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
            //类型
            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
            //路径
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            //时长
            long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            //大小
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            // Videos under 2 KB (2 × 1024 = 2048 bytes, as reported by the media store SIZE
            // column) are skipped.
            if (size < 2 * 1024) {
                continue;
            }
            LocalVideo video = new LocalVideo();
            video.setDuration(duration);
            // The type is set to the video constant's name, not taken from the row.
            video.setMimeType(MimeType.video.name());
            video.setId(String.valueOf(id));
            video.setSize(size);
            video.setDisplayName(displayName);
            video.setPath(path);
            localVideos.add(video);
        }
        cursor.close();
        return localVideos;
    }

    /**
     * 加载本地所有的图片
     *
     * @return 返回所有的图片列表
     */
    public List<LocalImage> getAllImageList() {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        List<LocalImage> localImages = new ArrayList<>();
        while (cursor.moveToNext()) {
            LocalImage image = new LocalImage();

            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
            // createTime holds the media store DATE_ADDED value as text.
            String createTime = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
            String desc = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DESCRIPTION));
            // Uses the size on disk, not a media store column. Files of 100 bytes or less are
            // skipped, and so are missing files, since File.length gives 0 for them.
            if (new File(path).length() <= 100) {
                continue;
            }
            image.setMimeType(MimeType.image.name());
            image.setDesc(desc);
            image.setCreateTime(createTime);
            image.setDisplayName(displayName);
            image.setPath(path);

            localImages.add(image);
        }
        cursor.close();
        return localImages;
    }

    /**
     * 加载指定目录下的所有图片
     *
     * @param folder 目录路径
     * @return 返回该目录下的图片列表
     */
    public List<LocalImage> getFolderAllImageList(String folder) {
        // Matches every DATA path that starts with folder. For example, folder "/sdcard/Pictures"
        // gives the pattern "/sdcard/Pictures%".
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.DATA + " like ?", new String[]{folder + "%"}, null);
        List<LocalImage> localImages = new ArrayList<>();
        while (cursor.moveToNext()) {
            LocalImage image = new LocalImage();

            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
            String createTime = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
            String desc = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DESCRIPTION));
            if (new File(path).length() <= 100) {
                continue;
            }
            // "like folder%" also matches subfolders and folders whose names start the same way.
            if (!folder.equals(new File(path).getParent())) {
                // Example: "/sdcard/Pictures/a.png" has parent "/sdcard/Pictures" and is kept,
                // while "/sdcard/Pictures/sub/b.png" is dropped. folder must have no trailing
                // separator, or nothing matches.
                continue;
            }
            image.setMimeType(MimeType.image.name());
            image.setDesc(desc);
            image.setCreateTime(createTime);
            image.setDisplayName(displayName);
            image.setPath(path);

            localImages.add(image);
        }
        cursor.close();
        return localImages;
    }
}
