/*
 * Implements VideoDatabase over SQLite with three tables: favorite_media, trashed_media and
 * Folderdata. createOpenDelegate supplies the schema logic: its delegate creates or drops the
 * tables, stamps room_master_table with the identity hash, and on each open checks every table's
 * live structure against the expected columns. The invalidation tracker and clearAllTables name
 * the same three tables. A table added to the schema therefore has to appear in those lists as
 * well as in createAllTables, dropAllTables and onValidateSchema. videoDao lazily builds one
 * VideoDao_Impl that all callers share.
 */
package com.lanbetec.albums.photomanager.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VideoDatabase_Impl extends VideoDatabase {
  /**
   * Lazily created DAO. It is volatile so that a thread taking the unlocked path in videoDao sees
   * a fully constructed instance.
   */
  private volatile VideoDao _videoDao;

  @Override
  public void clearAllTables() {
    // Deletes every row of the three tables but keeps the tables themselves. The false argument
    // tells performClear there are no foreign keys to handle, which matches the empty foreign key
    // sets expected in onValidateSchema.
    super.performClear(false, "favorite_media", "trashed_media", "Folderdata");
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables or views, so observers are tracked
    // only on the three named tables.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "favorite_media","trashed_media","Folderdata");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so the supplied specs map is never read.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration needs a spec class.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the converter classes that VideoDao_Impl reports it needs.
    _typeConvertersMap.put(VideoDao.class, VideoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public VideoDao videoDao() {
    // Fast path that avoids locking once the DAO exists.
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        // This second check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Takes schema version 3 plus the current and legacy identity hashes. On open, these are
    // compared with the hash stored in room_master_table to decide whether the stored schema
    // matches this code.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(3, "a8f0d5bedcf11a50473232428b1504c4", "464db8f95385cfc6e826100ce395674a") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // These column definitions must stay in step with onValidateSchema. For example, storageId
        // is TEXT NOT NULL here and is expected with notNull true below; any difference makes
        // validation fail on open.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorite_media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `storageId` TEXT NOT NULL, `data` TEXT, `bucketDisplayName` TEXT NOT NULL, `bucketDisplayId` TEXT, `displayName` TEXT, `duration` INTEGER, `size` TEXT, `resolution` TEXT, `dateModified` INTEGER, `mimeType` TEXT, `mediaType` TEXT NOT NULL, `title` TEXT, `contentUri` TEXT)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `trashed_media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `contentUriString` TEXT NOT NULL, `duration` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `newPath` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Folderdata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Folderdata_name` TEXT NOT NULL, `Folderdata_path` TEXT NOT NULL)");
        // Row 42 holds the identity hash that later opens compare against. INSERT OR REPLACE keeps
        // that a single row when createAllTables runs again.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a8f0d5bedcf11a50473232428b1504c4')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the entity tables are dropped. room_master_table survives, and its row is rewritten
        // the next time createAllTables runs.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `favorite_media`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `trashed_media`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Folderdata`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Hooks the invalidation tracker to each newly opened connection.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Drops any full-text-search sync triggers before migration steps alter the tables.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected columns for favorite_media, with the map sized for its 14 columns. Each Column
        // gives the name, type, notNull flag, primary key position (1 only for id) and no default
        // value, mirroring the CREATE statement.
        final Map<String, TableInfo.Column> _columnsfavoriteMedia = new HashMap<String, TableInfo.Column>(14);
        _columnsfavoriteMedia.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsfavoriteMedia.put("storageId", new TableInfo.Column("storageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsfavoriteMedia.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsfavoriteMedia.put("bucketDisplayName", new TableInfo.Column("bucketDisplayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsfavoriteMedia.put("bucketDisplayId", new TableInfo.Column("bucketDisplayId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsfavoriteMedia.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsfavoriteMedia.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsfavoriteMedia.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsfavoriteMedia.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsfavoriteMedia.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsfavoriteMedia.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsfavoriteMedia.put("mediaType", new TableInfo.Column("mediaType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsfavoriteMedia.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsfavoriteMedia.put("contentUri", new TableInfo.Column("contentUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysfavoriteMedia = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesfavoriteMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infofavoriteMedia = new TableInfo("favorite_media", _columnsfavoriteMedia, _foreignKeysfavoriteMedia, _indicesfavoriteMedia);
        // Reads the table as it actually exists on this connection, including its columns, foreign
        // keys and indices, so equals compares the whole structure.
        final TableInfo _existingfavoriteMedia = TableInfo.read(connection, "favorite_media");
        if (!_infofavoriteMedia.equals(_existingfavoriteMedia)) {
          // Returns at the first mismatching table, so trashed_media and Folderdata go unchecked
          // when favorite_media differs. The message names the entity class and prints the
          // expected and found structures.
          return new RoomOpenDelegate.ValidationResult(false, "favorite_media(com.lanbetec.albums.photomanager.model.MediaItems).\n"
                  + " Expected:\n" + _infofavoriteMedia + "\n"
                  + " Found:\n" + _existingfavoriteMedia);
        }
        // Runs the same check for trashed_media. Here every column is NOT NULL, so duration and
        // dateModified are expected with notNull true, unlike in favorite_media.
        final Map<String, TableInfo.Column> _columnstrashedMedia = new HashMap<String, TableInfo.Column>(7);
        _columnstrashedMedia.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnstrashedMedia.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnstrashedMedia.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnstrashedMedia.put("contentUriString", new TableInfo.Column("contentUriString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnstrashedMedia.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnstrashedMedia.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnstrashedMedia.put("newPath", new TableInfo.Column("newPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeystrashedMedia = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicestrashedMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infotrashedMedia = new TableInfo("trashed_media", _columnstrashedMedia, _foreignKeystrashedMedia, _indicestrashedMedia);
        final TableInfo _existingtrashedMedia = TableInfo.read(connection, "trashed_media");
        if (!_infotrashedMedia.equals(_existingtrashedMedia)) {
          return new RoomOpenDelegate.ValidationResult(false, "trashed_media(com.lanbetec.albums.photomanager.model.TrashedMediaItem).\n"
                  + " Expected:\n" + _infotrashedMedia + "\n"
                  + " Found:\n" + _existingtrashedMedia);
        }
        // Runs the same check for the three columns of Folderdata.
        final Map<String, TableInfo.Column> _columnsFolderdata = new HashMap<String, TableInfo.Column>(3);
        _columnsFolderdata.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolderdata.put("Folderdata_name", new TableInfo.Column("Folderdata_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolderdata.put("Folderdata_path", new TableInfo.Column("Folderdata_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysFolderdata = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFolderdata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFolderdata = new TableInfo("Folderdata", _columnsFolderdata, _foreignKeysFolderdata, _indicesFolderdata);
        final TableInfo _existingFolderdata = TableInfo.read(connection, "Folderdata");
        if (!_infoFolderdata.equals(_existingFolderdata)) {
          return new RoomOpenDelegate.ValidationResult(false, "Folderdata(com.lanbetec.albums.photomanager.db.folderdb.Folderdata).\n"
                  + " Expected:\n" + _infoFolderdata + "\n"
                  + " Found:\n" + _existingFolderdata);
        }
        // Reached only when all three tables match.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }
}
