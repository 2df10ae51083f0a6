/*
 * Implements VideoDao over a Room database with three tables: favorite_media for favorite media
 * rows, trashed_media for trash entries and Folderdata for named folder entries. Most public DAO
 * methods build a small callback object and hand it to DBUtil.performBlocking, which runs it on a
 * database connection. Writes run in a transaction and reads run read-only. The SQL work sits in
 * private *Impl methods, and the public static wrappers near the top let code outside the class
 * call them with a connection. Inserts and the favorite update use adapters built once in the
 * constructor; deletes and lookups prepare, bind, step and close a statement on each call.
 */
package com.lanbetec.albums.photomanager.db;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.lanbetec.albums.photomanager.CaseDispatchFunction1;
import com.lanbetec.albums.photomanager.SerializerQueryFunction;
import com.lanbetec.albums.photomanager.VideoDaoFunction;
import com.lanbetec.albums.photomanager.VideoDaoInsertTask;
import com.lanbetec.albums.photomanager.VideoDaoLongFunction;
import com.lanbetec.albums.photomanager.db.folderdb.Folderdata;
import com.lanbetec.albums.photomanager.model.MediaItems;
import com.lanbetec.albums.photomanager.model.TrashedMediaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Holds one database reference and four prepared adapters, all final and set in the constructor,
 * so an instance can be shared by callers without further setup.
 */
public final class VideoDao_Impl implements VideoDao {
    /**
     * Room database every operation runs against; it is passed to DBUtil.performBlocking and also
     * supplies the invalidation tracker behind the LiveData queries.
     */
    private final RoomDatabase __db;
    /**
     * Insert adapters for the three tables; each supplies its INSERT text and binds one entity's
     * fields into it, so callers only pass a connection and an object.
     */
    private final EntityInsertAdapter<TrashedMediaItem> __insertAdapterOfTrashedMediaItem;
    private final EntityInsertAdapter<Folderdata> __insertAdapterOfFolderdata;
    private final EntityInsertAdapter<MediaItems> __insertAdapterOfMediaItems;
    /**
     * Update adapter for favorite_media; it rewrites every column of the row whose id matches the
     * entity's id.
     */
    private final EntityDeleteOrUpdateAdapter<MediaItems> __updateAdapterOfMediaItems;

    /**
     * Static wrappers that forward to the private Impl methods with the connection as the last
     * argument. Those that need an insert or update adapter also take the VideoDao_Impl instance,
     * because the adapters are instance fields.
     */
    public static List queryAllTrash(SQLiteConnection connection) {
        return queryAllTrashImpl(connection);
    }

    public static Folderdata queryFileByName(String name, SQLiteConnection connection) {
        return queryFileByNameImpl(name, connection);
    }

    /**
     * Write wrappers return Object only to fit a function-style signature; the value is always
     * null.
     */
    public static Object runDeleteTrashByUrl(String url, SQLiteConnection connection) {
        return deleteTrashByUrlImpl(url, connection);
    }

    public static List queryAllFavorites(SQLiteConnection connection) {
        return queryAllFavoritesImpl(connection);
    }

    /**
     * Needs the dao instance because insertTabImpl uses the instance field
     * __insertAdapterOfFolderdata.
     */
    public static Object runInsertTab(VideoDao_Impl dao, Folderdata folderdata, SQLiteConnection connection) {
        return dao.insertTabImpl(folderdata, connection);
    }

    public static MediaItems queryFavoriteById(long id, SQLiteConnection connection) {
        return queryFavoriteByIdImpl(id, connection);
    }

    /**
     * Goes through the instance's update adapter, which is why the dao is passed in rather than
     * only the connection.
     */
    public static Object runUpdateFavorite(VideoDao_Impl dao, MediaItems mediaItems, SQLiteConnection connection) {
        return dao.updateFavoriteImpl(mediaItems, connection);
    }

    public static Object runDeleteAllTrash(SQLiteConnection connection) {
        return deleteAllTrashImpl(connection);
    }

    public static MediaItems queryFavoriteByUrl(String url, SQLiteConnection connection) {
        return queryFavoriteByUrlImpl(url, connection);
    }

    public static Object runInsertTrash(VideoDao_Impl dao, TrashedMediaItem trashedMediaItem, SQLiteConnection connection) {
        return dao.insertTrashImpl(trashedMediaItem, connection);
    }

    public static TrashedMediaItem queryTrashByUrl(String url, SQLiteConnection connection) {
        return queryTrashByUrlImpl(url, connection);
    }

    public static Object runDeleteTab(long id, SQLiteConnection connection) {
        return deleteTabImpl(id, connection);
    }

    /**
     * Returns a boxed Boolean because the work runs through a generic callback; userExists unboxes
     * it.
     */
    public static Boolean queryUserExists(String name, SQLiteConnection connection) {
        return userExistsImpl(name, connection);
    }

    public static Object runDeleteFavoriteByStorageId(String storageId, SQLiteConnection connection) {
        return deleteFavoriteByStorageIdImpl(storageId, connection);
    }

    public static Object runInsertFavorite(VideoDao_Impl dao, MediaItems mediaItems, SQLiteConnection connection) {
        return dao.insertFavoriteImpl(mediaItems, connection);
    }

    public static Object runDeleteAllFavorites(SQLiteConnection connection) {
        return deleteAllFavoritesImpl(connection);
    }

    public static Object runDeleteFavoriteByUrl(String url, SQLiteConnection connection) {
        return deleteFavoriteByUrlImpl(url, connection);
    }

    /**
     * Reports that none of the DAO's columns need a Room type converter; each field maps directly
     * to text or a long.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    /**
     * Builds the four adapters up front. Nothing here touches the database, so construction does
     * no I/O; the SQL runs only when an adapter is used with a connection.
     */
    public VideoDao_Impl(@NonNull RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfMediaItems = new EntityInsertAdapter<MediaItems>() {
            @Override // androidx.room.EntityInsertAdapter
            @NonNull
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL and any other id unchanged. For example,
                // id 0 gives NULL and id 7 gives 7. If id is an INTEGER PRIMARY KEY, SQLite then
                // picks the next rowid, so a new MediaItems with id 0 gets a fresh key. OR ABORT
                // makes a constraint conflict end the statement with an exception.
                return "INSERT OR ABORT INTO `favorite_media` (`id`,`storageId`,`data`,`bucketDisplayName`,`bucketDisplayId`,`displayName`,`duration`,`size`,`resolution`,`dateModified`,`mimeType`,`mediaType`,`title`,`contentUri`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull MediaItems mediaItems) {
                // Binding indexes follow the column list in createQuery one to one: 1 is id, 2 is
                // storageId, up to 14 for contentUri. Reordering either side without the other
                // would store values in the wrong columns.
                statement.bindLong(1, mediaItems.getId());
                if (mediaItems.getStorageId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, mediaItems.getStorageId());
                }
                if (mediaItems.getData() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, mediaItems.getData());
                }
                if (mediaItems.getBucketDisplayName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, mediaItems.getBucketDisplayName());
                }
                if (mediaItems.getBucketDisplayId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, mediaItems.getBucketDisplayId());
                }
                if (mediaItems.getDisplayName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, mediaItems.getDisplayName());
                }
                // duration and dateModified are nullable Long on MediaItems, so a null is stored
                // as SQL NULL; otherwise it is unboxed and bound as an integer.
                if (mediaItems.getDuration() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, mediaItems.getDuration().longValue());
                }
                if (mediaItems.getSize() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, mediaItems.getSize());
                }
                if (mediaItems.getResolution() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, mediaItems.getResolution());
                }
                if (mediaItems.getDateModified() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, mediaItems.getDateModified().longValue());
                }
                if (mediaItems.getMimeType() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, mediaItems.getMimeType());
                }
                if (mediaItems.getMediaType() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, mediaItems.getMediaType());
                }
                if (mediaItems.getTitle() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, mediaItems.getTitle());
                }
                if (mediaItems.getContentUri() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, mediaItems.getContentUri());
                }
            }
        };
        this.__insertAdapterOfTrashedMediaItem = new EntityInsertAdapter<TrashedMediaItem>() {
            @Override // androidx.room.EntityInsertAdapter
            @NonNull
            public String createQuery() {
                // Same nullif(?, 0) rule as favorites: a TrashedMediaItem with id 0 is inserted
                // with a NULL id.
                return "INSERT OR ABORT INTO `trashed_media` (`id`,`filePath`,`mimeType`,`contentUriString`,`duration`,`dateModified`,`newPath`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull TrashedMediaItem trashedMediaItem) {
                statement.bindLong(1, trashedMediaItem.getId());
                if (trashedMediaItem.getFilePath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, trashedMediaItem.getFilePath());
                }
                if (trashedMediaItem.getMimeType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, trashedMediaItem.getMimeType());
                }
                if (trashedMediaItem.getContentUriString() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, trashedMediaItem.getContentUriString());
                }
                // duration and dateModified are bound directly with no null branch, so the getters
                // here yield primitive longs and always store a number.
                statement.bindLong(5, trashedMediaItem.getDuration());
                statement.bindLong(6, trashedMediaItem.getDateModified());
                if (trashedMediaItem.getNewPath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, trashedMediaItem.getNewPath());
                }
            }
        };
        this.__insertAdapterOfFolderdata = new EntityInsertAdapter<Folderdata>() {
            @Override // androidx.room.EntityInsertAdapter
            @NonNull
            public String createQuery() {
                // Folderdata rows carry only id, name and path. As in the other inserts, an id of
                // 0 is sent as NULL, and a conflict aborts with an exception.
                return "INSERT OR ABORT INTO `Folderdata` (`id`,`Folderdata_name`,`Folderdata_path`) VALUES (nullif(?, 0),?,?)";
            }

            @Override // androidx.room.EntityInsertAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull Folderdata folderdata) {
                statement.bindLong(1, folderdata.getId());
                if (folderdata.getFolderName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, folderdata.getFolderName());
                }
                if (folderdata.getFolderPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, folderdata.getFolderPath());
                }
            }
        };
        this.__updateAdapterOfMediaItems = new EntityDeleteOrUpdateAdapter<MediaItems>() {
            @Override // androidx.room.EntityDeleteOrUpdateAdapter
            @NonNull
            public String createQuery() {
                // The id is both set (parameter 1) and used to pick the row (parameter 15). A
                // MediaItems whose id matches no row changes nothing.
                return "UPDATE OR ABORT `favorite_media` SET `id` = ?,`storageId` = ?,`data` = ?,`bucketDisplayName` = ?,`bucketDisplayId` = ?,`displayName` = ?,`duration` = ?,`size` = ?,`resolution` = ?,`dateModified` = ?,`mimeType` = ?,`mediaType` = ?,`title` = ?,`contentUri` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeleteOrUpdateAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull MediaItems mediaItems) {
                // Parameters 1 to 14 mirror the insert binding exactly; only the extra WHERE
                // parameter differs.
                statement.bindLong(1, mediaItems.getId());
                if (mediaItems.getStorageId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, mediaItems.getStorageId());
                }
                if (mediaItems.getData() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, mediaItems.getData());
                }
                if (mediaItems.getBucketDisplayName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, mediaItems.getBucketDisplayName());
                }
                if (mediaItems.getBucketDisplayId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, mediaItems.getBucketDisplayId());
                }
                if (mediaItems.getDisplayName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, mediaItems.getDisplayName());
                }
                if (mediaItems.getDuration() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, mediaItems.getDuration().longValue());
                }
                if (mediaItems.getSize() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, mediaItems.getSize());
                }
                if (mediaItems.getResolution() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, mediaItems.getResolution());
                }
                if (mediaItems.getDateModified() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, mediaItems.getDateModified().longValue());
                }
                if (mediaItems.getMimeType() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, mediaItems.getMimeType());
                }
                if (mediaItems.getMediaType() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, mediaItems.getMediaType());
                }
                if (mediaItems.getTitle() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, mediaItems.getTitle());
                }
                if (mediaItems.getContentUri() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, mediaItems.getContentUri());
                }
                // Parameter 15 feeds the WHERE clause. It must be the same id bound at 1, or the
                // update would target a different row than the one being written.
                statement.bindLong(15, mediaItems.getId());
            }
        };
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public void addToFavorites(VideoDao videoDao, MediaItems mediaItems) {
        // Delegates to the VideoDao interface's default method rather than running SQL here.
        VideoDao.super.addToFavorites(videoDao, mediaItems);
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public void insertFavorite(MediaItems mediaItems) {
        // The flags are isReadOnly=false and inTransaction=true, so the insert runs on a writable
        // connection inside a transaction. A failure inside the insert surfaces from this call.
        DBUtil.performBlocking(this.__db, false, true, new VideoDaoFunction(this, mediaItems, 0));
    }

    private Object insertFavoriteImpl(MediaItems mediaItems, SQLiteConnection connection) {
        // The adapter prepares its INSERT, binds the item through bind and executes it on this
        // connection.
        this.__insertAdapterOfMediaItems.insert(connection, mediaItems);
        return null;
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public void updateFavorite(MediaItems mediaItems) {
        // Runs as a write in a transaction, like insertFavorite, but with a different selector
        // value given to the callback.
        DBUtil.performBlocking(this.__db, false, true, new VideoDaoFunction(this, mediaItems, 1));
    }

    private Object updateFavoriteImpl(MediaItems mediaItems, SQLiteConnection connection) {
        // handle binds the item (including the WHERE id) and runs the UPDATE on this connection.
        this.__updateAdapterOfMediaItems.handle(connection, mediaItems);
        return null;
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public void updateFavoriteTitle(long id, String title) {
        // Delegates to the interface's default method; no SQL is written in this class for the
        // title change.
        VideoDao.super.updateFavoriteTitle(id, title);
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public void deleteFavoriteByUrl(String url) {
        // Runs as a write transaction; the deletion itself is deleteFavoriteByUrlImpl.
        DBUtil.performBlocking(this.__db, false, true, new CaseDispatchFunction1(url, 7));
    }

    private static Object deleteFavoriteByUrlImpl(String url, SQLiteConnection connection) {
        try {
            // The URL is matched against the data column. Every row with that exact value is
            // removed, and a URL with no match deletes nothing.
            SQLiteStatement statement = connection.prepare("DELETE FROM favorite_media WHERE data = ?");
            try {
                // A null URL binds SQL NULL. Under SQL rules, data = NULL is never true, so a null
                // argument deletes no rows at all.
                if (url == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, url);
                }
                // step() runs the DELETE once. Closing right after, and again in the catch path,
                // releases the statement whether or not the step succeeds.
                statement.step();
                statement.close();
                return null;
            } catch (Throwable t) {
                statement.close();
                throw t;
            }
        } catch (Throwable e) {
            // Passes the original throwable on unchanged, checked or not, without wrapping it.
            throw rethrowUnchecked(e);
        }
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public void deleteFavoriteBystorageId(String storageId) {
        // Write transaction; the work is deleteFavoriteByStorageIdImpl.
        DBUtil.performBlocking(this.__db, false, true, new CaseDispatchFunction1(storageId, 6));
    }

    private static Object deleteFavoriteByStorageIdImpl(String storageId, SQLiteConnection connection) {
        try {
            // Removes every favorite whose storageId equals the argument. As with the URL delete,
            // a null argument binds NULL and matches nothing.
            SQLiteStatement statement = connection.prepare("DELETE FROM favorite_media WHERE storageId = ?");
            try {
                if (storageId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, storageId);
                }
                statement.step();
                statement.close();
                return null;
            } catch (Throwable t) {
                statement.close();
                throw t;
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public LiveData<List<MediaItems>> getAllFavorites() {
        // Builds LiveData from the invalidation tracker rather than querying now, so the list is
        // produced off the caller's thread and re-produced when favorite_media is invalidated.
        InvalidationTracker invalidationTracker = this.__db.getInvalidationTracker();
        SerializerQueryFunction serializerQueryFunction = new SerializerQueryFunction(10);
        // Only favorite_media is watched. Writes to trashed_media or Folderdata do not refresh
        // this LiveData.
        String[] tableNames = {"favorite_media"};
        // The second argument, false, means the computation is not wrapped in a transaction.
        return invalidationTracker.createLiveData(tableNames, false, (Function1) serializerQueryFunction);
    }

    private static List<MediaItems> queryAllFavoritesImpl(SQLiteConnection connection) {
        try {
            // Returns every favorite in the order SQLite yields them; with no ORDER BY, that order
            // is not fixed.
            SQLiteStatement statement = connection.prepare("SELECT * FROM favorite_media");
            try {
                // Column positions are looked up by name once, before any row is read.
                // getColumnIndexOrThrow throws if the table lacks a column, so a schema without,
                // for example, contentUri fails here rather than returning partial objects.
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int storageIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "storageId");
                int dataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data");
                int bucketDisplayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bucketDisplayName");
                int bucketDisplayIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bucketDisplayId");
                int displayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "displayName");
                int durationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration");
                int sizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "size");
                int resolutionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "resolution");
                int dateModifiedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateModified");
                int mimeTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mimeType");
                int mediaTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mediaType");
                int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                int contentUriIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contentUri");
                ArrayList arrayList = new ArrayList();
                // Each step() moves to the next row until none remain. An empty table gives an
                // empty list, never null.
                while (statement.step()) {
                    long rowId = statement.getLong(idIndex);
                    String storageId = statement.isNull(storageIdIndex) ? null : statement.getText(storageIdIndex);
                    String data = statement.isNull(dataIndex) ? null : statement.getText(dataIndex);
                    String bucketDisplayName = statement.isNull(bucketDisplayNameIndex) ? null : statement.getText(bucketDisplayNameIndex);
                    String bucketDisplayId = statement.isNull(bucketDisplayIdIndex) ? null : statement.getText(bucketDisplayIdIndex);
                    String displayName = statement.isNull(displayNameIndex) ? null : statement.getText(displayNameIndex);
                    Long duration = statement.isNull(durationIndex) ? null : Long.valueOf(statement.getLong(durationIndex));
                    String size = statement.isNull(sizeIndex) ? null : statement.getText(sizeIndex);
                    String resolution = statement.isNull(resolutionIndex) ? null : statement.getText(resolutionIndex);
                    Long dateModified = statement.isNull(dateModifiedIndex) ? null : Long.valueOf(statement.getLong(dateModifiedIndex));
                    String mimeType = statement.isNull(mimeTypeIndex) ? null : statement.getText(mimeTypeIndex);
                    String mediaType = statement.isNull(mediaTypeIndex) ? null : statement.getText(mediaTypeIndex);
                    String title = statement.isNull(titleIndex) ? null : statement.getText(titleIndex);
                    // Builds one MediaItems per row, with constructor arguments in the same order
                    // as the columns. Text columns and the two Long columns become null when the
                    // stored value is NULL.
                    arrayList.add(new MediaItems(rowId, storageId, data, bucketDisplayName, bucketDisplayId, displayName, duration, size, resolution, dateModified, mimeType, mediaType, title, statement.isNull(contentUriIndex) ? null : statement.getText(contentUriIndex)));
                }
                statement.close();
                return arrayList;
            } catch (Throwable t) {
                statement.close();
                throw t;
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public MediaItems getFavoriteById(long id) {
        // The flags are isReadOnly=true and inTransaction=false, so this lookup runs on a read
        // connection. The boxed result is cast back to MediaItems and may be null.
        return (MediaItems) DBUtil.performBlocking(this.__db, true, false, new VideoDaoLongFunction(id, 1));
    }

    private static MediaItems queryFavoriteByIdImpl(long id, SQLiteConnection connection) {
        MediaItems mediaItems;
        try {
            // The lookup matches the long argument against the storageId column, not the id
            // column.
            SQLiteStatement statement = connection.prepare("SELECT * FROM favorite_media WHERE storageId = ?");
            try {
                // bindLong sends the id as an integer. The match then follows SQLite's comparison
                // rules between that integer and the values stored in storageId.
                statement.bindLong(1, id);
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int storageIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "storageId");
                int dataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data");
                int bucketDisplayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bucketDisplayName");
                int bucketDisplayIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bucketDisplayId");
                int displayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "displayName");
                int durationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration");
                int sizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "size");
                int resolutionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "resolution");
                int dateModifiedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateModified");
                int mimeTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mimeType");
                int mediaTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mediaType");
                int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                int contentUriIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contentUri");
                // Only the first matching row is read. With no match the method returns null; any
                // further matches are ignored.
                if (statement.step()) {
                    long rowId = statement.getLong(idIndex);
                    String storageId = statement.isNull(storageIdIndex) ? null : statement.getText(storageIdIndex);
                    String data = statement.isNull(dataIndex) ? null : statement.getText(dataIndex);
                    String bucketDisplayName = statement.isNull(bucketDisplayNameIndex) ? null : statement.getText(bucketDisplayNameIndex);
                    String bucketDisplayId = statement.isNull(bucketDisplayIdIndex) ? null : statement.getText(bucketDisplayIdIndex);
                    String displayName = statement.isNull(displayNameIndex) ? null : statement.getText(displayNameIndex);
                    Long duration = statement.isNull(durationIndex) ? null : Long.valueOf(statement.getLong(durationIndex));
                    String size = statement.isNull(sizeIndex) ? null : statement.getText(sizeIndex);
                    String resolution = statement.isNull(resolutionIndex) ? null : statement.getText(resolutionIndex);
                    Long dateModified = statement.isNull(dateModifiedIndex) ? null : Long.valueOf(statement.getLong(dateModifiedIndex));
                    String mimeType = statement.isNull(mimeTypeIndex) ? null : statement.getText(mimeTypeIndex);
                    String mediaType = statement.isNull(mediaTypeIndex) ? null : statement.getText(mediaTypeIndex);
                    String title = statement.isNull(titleIndex) ? null : statement.getText(titleIndex);
                    mediaItems = new MediaItems(rowId, storageId, data, bucketDisplayName, bucketDisplayId, displayName, duration, size, resolution, dateModified, mimeType, mediaType, title, statement.isNull(contentUriIndex) ? null : statement.getText(contentUriIndex));
                } else {
                    mediaItems = null;
                }
                return mediaItems;
            } finally {
                // finally closes the statement on both the normal return and the exception path.
                statement.close();
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public MediaItems getFavoriteByUrl(String url) {
        // Read-only lookup whose result is cast to MediaItems; null means no favorite has that
        // data value.
        return (MediaItems) DBUtil.performBlocking(this.__db, true, false, new CaseDispatchFunction1(url, 8));
    }

    private static MediaItems queryFavoriteByUrlImpl(String url, SQLiteConnection connection) {
        MediaItems mediaItems;
        try {
            // Matches the URL against the data column, the same column deleteFavoriteByUrl uses. A
            // null URL matches nothing and returns null.
            SQLiteStatement statement = connection.prepare("SELECT * FROM favorite_media WHERE data = ?");
            try {
                if (url == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, url);
                }
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int storageIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "storageId");
                int dataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data");
                int bucketDisplayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bucketDisplayName");
                int bucketDisplayIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bucketDisplayId");
                int displayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "displayName");
                int durationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration");
                int sizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "size");
                int resolutionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "resolution");
                int dateModifiedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateModified");
                int mimeTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mimeType");
                int mediaTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mediaType");
                int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                int contentUriIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contentUri");
                // Reads at most one row. If several favorites share a data value, which one is
                // returned is not fixed because the query has no ORDER BY.
                if (statement.step()) {
                    long rowId = statement.getLong(idIndex);
                    String storageId = statement.isNull(storageIdIndex) ? null : statement.getText(storageIdIndex);
                    String data = statement.isNull(dataIndex) ? null : statement.getText(dataIndex);
                    String bucketDisplayName = statement.isNull(bucketDisplayNameIndex) ? null : statement.getText(bucketDisplayNameIndex);
                    String bucketDisplayId = statement.isNull(bucketDisplayIdIndex) ? null : statement.getText(bucketDisplayIdIndex);
                    String displayName = statement.isNull(displayNameIndex) ? null : statement.getText(displayNameIndex);
                    Long duration = statement.isNull(durationIndex) ? null : Long.valueOf(statement.getLong(durationIndex));
                    String size = statement.isNull(sizeIndex) ? null : statement.getText(sizeIndex);
                    String resolution = statement.isNull(resolutionIndex) ? null : statement.getText(resolutionIndex);
                    Long dateModified = statement.isNull(dateModifiedIndex) ? null : Long.valueOf(statement.getLong(dateModifiedIndex));
                    String mimeType = statement.isNull(mimeTypeIndex) ? null : statement.getText(mimeTypeIndex);
                    String mediaType = statement.isNull(mediaTypeIndex) ? null : statement.getText(mediaTypeIndex);
                    String title = statement.isNull(titleIndex) ? null : statement.getText(titleIndex);
                    mediaItems = new MediaItems(rowId, storageId, data, bucketDisplayName, bucketDisplayId, displayName, duration, size, resolution, dateModified, mimeType, mediaType, title, statement.isNull(contentUriIndex) ? null : statement.getText(contentUriIndex));
                } else {
                    mediaItems = null;
                }
                return mediaItems;
            } finally {
                statement.close();
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public boolean userExists(String name) {
        // Unboxes the Boolean from the read-only callback. The Impl always returns a non-null
        // value, so the unboxing does not meet null.
        return ((Boolean) DBUtil.performBlocking(this.__db, true, false, new CaseDispatchFunction1(name, 9))).booleanValue();
    }

    private static Boolean userExistsImpl(String name, SQLiteConnection connection) {
        try {
            // Checks whether a Folderdata row has this exact name. EXISTS yields a single row
            // holding 1 or 0; for example, an existing name gives 1 and the method returns true.
            SQLiteStatement statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM Folderdata WHERE Folderdata_name = ?)");
            try {
                if (name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, name);
                }
                // Defaults to false so the result stays defined even if step() produced no row.
                boolean exists = false;
                if (statement.step()) {
                    // Column 0 holds the EXISTS result; any nonzero value counts as true.
                    exists = ((int) statement.getLong(0)) != 0;
                }
                statement.close();
                return Boolean.valueOf(exists);
            } catch (Throwable t) {
                statement.close();
                throw t;
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public void deleteAllFavorites() {
        // Write transaction that clears all favorites; the selector value tells the shared
        // callback class which operation to run.
        DBUtil.performBlocking(this.__db, false, true, new SerializerQueryFunction(7));
    }

    private static Object deleteAllFavoritesImpl(SQLiteConnection connection) {
        try {
            // DELETE with no WHERE removes every favorite row. Running it on an empty table is not
            // an error.
            SQLiteStatement statement = connection.prepare("DELETE FROM favorite_media");
            try {
                statement.step();
                statement.close();
                return null;
            } catch (Throwable t) {
                statement.close();
                throw t;
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public void insertTrash(TrashedMediaItem trashedMediaItem) {
        // Write transaction around insertTrashImpl. The integer is a selector for the shared task
        // class, which also serves insertTab with a different value.
        DBUtil.performBlocking(this.__db, false, true, new VideoDaoInsertTask(5, this, trashedMediaItem));
    }

    private Object insertTrashImpl(TrashedMediaItem trashedMediaItem, SQLiteConnection connection) {
        // Uses the INSERT OR ABORT adapter, so a constraint conflict raises an exception instead
        // of replacing the existing row.
        this.__insertAdapterOfTrashedMediaItem.insert(connection, trashedMediaItem);
        return null;
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public void deleteAllTrash() {
        // Write transaction that empties trashed_media.
        DBUtil.performBlocking(this.__db, false, true, new SerializerQueryFunction(9));
    }

    private static Object deleteAllTrashImpl(SQLiteConnection connection) {
        try {
            // Removes every trash entry in one statement.
            SQLiteStatement statement = connection.prepare("DELETE FROM trashed_media");
            try {
                statement.step();
                statement.close();
                return null;
            } catch (Throwable t) {
                statement.close();
                throw t;
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public void deleteTrashByUrl(String url) {
        // Write transaction; deletion is keyed by newPath, not by the original filePath.
        DBUtil.performBlocking(this.__db, false, true, new CaseDispatchFunction1(url, 5));
    }

    private static Object deleteTrashByUrlImpl(String url, SQLiteConnection connection) {
        try {
            // Matches newPath, the same column getTrashByUrl reads. A null url binds NULL and
            // deletes nothing.
            SQLiteStatement statement = connection.prepare("DELETE FROM trashed_media WHERE newPath = ?");
            try {
                if (url == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, url);
                }
                statement.step();
                statement.close();
                return null;
            } catch (Throwable t) {
                statement.close();
                throw t;
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public LiveData<List<TrashedMediaItem>> getAllTrash() {
        InvalidationTracker invalidationTracker = this.__db.getInvalidationTracker();
        // Like getAllFavorites, but watching trashed_media. The LiveData is refreshed when that
        // table is invalidated and not for changes to the other tables.
        SerializerQueryFunction serializerQueryFunction = new SerializerQueryFunction(8);
        String[] tableNames = {"trashed_media"};
        return invalidationTracker.createLiveData(tableNames, false, (Function1) serializerQueryFunction);
    }

    private static List<TrashedMediaItem> queryAllTrashImpl(SQLiteConnection connection) {
        try {
            // Newest first by dateModified. For example, entries with dateModified 200 and 100
            // come back as 200, then 100.
            SQLiteStatement statement = connection.prepare("SELECT * FROM trashed_media ORDER BY dateModified DESC");
            try {
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int filePathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "filePath");
                int mimeTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mimeType");
                int contentUriStringIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contentUriString");
                int durationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration");
                int dateModifiedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateModified");
                int newPathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "newPath");
                ArrayList arrayList = new ArrayList();
                while (statement.step()) {
                    long rowId = statement.getLong(idIndex);
                    String filePath = statement.isNull(filePathIndex) ? null : statement.getText(filePathIndex);
                    String mimeType = statement.isNull(mimeTypeIndex) ? null : statement.getText(mimeTypeIndex);
                    String contentUriString = statement.isNull(contentUriStringIndex) ? null : statement.getText(contentUriStringIndex);
                    // duration and dateModified are read as plain longs with no NULL check. SQLite
                    // returns 0 for a NULL integer read, so a NULL stored there would appear as 0.
                    long duration = statement.getLong(durationIndex);
                    long dateModified = statement.getLong(dateModifiedIndex);
                    arrayList.add(new TrashedMediaItem(rowId, filePath, mimeType, contentUriString, duration, dateModified, statement.isNull(newPathIndex) ? null : statement.getText(newPathIndex)));
                }
                // The list is returned before the finally block closes the statement. The list
                // holds copied values, not the open statement.
                return arrayList;
            } finally {
                statement.close();
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public TrashedMediaItem getTrashByUrl(String url) {
        // Read-only lookup of one trash entry by newPath; null when none matches.
        return (TrashedMediaItem) DBUtil.performBlocking(this.__db, true, false, new CaseDispatchFunction1(url, 4));
    }

    private static TrashedMediaItem queryTrashByUrlImpl(String url, SQLiteConnection connection) {
        TrashedMediaItem trashedMediaItem;
        try {
            // Same key column as deleteTrashByUrl. Only the first matching row is mapped into a
            // TrashedMediaItem.
            SQLiteStatement statement = connection.prepare("SELECT * FROM trashed_media WHERE newPath = ?");
            try {
                if (url == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, url);
                }
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int filePathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "filePath");
                int mimeTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mimeType");
                int contentUriStringIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contentUriString");
                int durationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration");
                int dateModifiedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateModified");
                int newPathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "newPath");
                if (statement.step()) {
                    long rowId = statement.getLong(idIndex);
                    String filePath = statement.isNull(filePathIndex) ? null : statement.getText(filePathIndex);
                    String mimeType = statement.isNull(mimeTypeIndex) ? null : statement.getText(mimeTypeIndex);
                    String contentUriString = statement.isNull(contentUriStringIndex) ? null : statement.getText(contentUriStringIndex);
                    long duration = statement.getLong(durationIndex);
                    trashedMediaItem = new TrashedMediaItem(rowId, filePath, mimeType, contentUriString, duration, statement.getLong(dateModifiedIndex), statement.isNull(newPathIndex) ? null : statement.getText(newPathIndex));
                } else {
                    trashedMediaItem = null;
                }
                return trashedMediaItem;
            } finally {
                statement.close();
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public void insertTab(Folderdata folderdata) {
        // Write transaction around insertTabImpl, using the same task class as insertTrash with a
        // different selector.
        DBUtil.performBlocking(this.__db, false, true, new VideoDaoInsertTask(4, this, folderdata));
    }

    private Object insertTabImpl(Folderdata folderdata, SQLiteConnection connection) {
        // INSERT OR ABORT into Folderdata. An id of 0 is sent as NULL by nullif, and a conflict
        // throws.
        this.__insertAdapterOfFolderdata.insert(connection, folderdata);
        return null;
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public void deleteTab(long id) {
        // Write transaction that removes one Folderdata row by its id.
        DBUtil.performBlocking(this.__db, false, true, new VideoDaoLongFunction(id, 0));
    }

    private static Object deleteTabImpl(long id, SQLiteConnection connection) {
        try {
            // Deleting an id that does not exist runs without error and removes nothing.
            SQLiteStatement statement = connection.prepare("DELETE FROM  Folderdata WHERE id =?");
            try {
                statement.bindLong(1, id);
                statement.step();
                statement.close();
                return null;
            } catch (Throwable t) {
                statement.close();
                throw t;
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override // com.lanbetec.albums.photomanager.db.VideoDao
    public Folderdata getFileByName(String name) {
        // Read-only lookup of a folder entry by name; null when absent.
        return (Folderdata) DBUtil.performBlocking(this.__db, true, false, new CaseDispatchFunction1(name, 3));
    }

    private static Folderdata queryFileByNameImpl(String name, SQLiteConnection connection) {
        Folderdata folderdata;
        try {
            // LIMIT 1 stops after the first matching name. With duplicate names, the row returned
            // is not fixed because there is no ORDER BY.
            SQLiteStatement statement = connection.prepare("SELECT * FROM Folderdata WHERE Folderdata_name = ? LIMIT 1");
            try {
                if (name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, name);
                }
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int folderNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Folderdata_name");
                int folderPathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Folderdata_path");
                // With no row, the result is null. Otherwise the folder name and path become null
                // where the stored values are NULL.
                if (statement.step()) {
                    long rowId = statement.getLong(idIndex);
                    String folderName = statement.isNull(folderNameIndex) ? null : statement.getText(folderNameIndex);
                    folderdata = new Folderdata(rowId, folderName, statement.isNull(folderPathIndex) ? null : statement.getText(folderPathIndex));
                } else {
                    folderdata = null;
                }
                return folderdata;
            } finally {
                statement.close();
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows any throwable unchanged without requiring a throws clause at the call site.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is unchecked, so at runtime the original throwable, checked or not, is
        // thrown as is. The RuntimeException return type lets callers write throw
        // rethrowUnchecked(e), so the compiler sees every path end in a throw.
        throw (T) throwable;
    }
}
