/*
 * Concrete Room database that builds the SQLite open helper for schema version 6, creates and
 * validates the commonResponseModel and CommunicationListItem tables, and hands out a single DAO
 * instance. When the file is opened, a new file gets createAllTables, while an older one runs the
 * migrations from TortavexRoomDataBase. onValidateSchema then checks that both tables have exactly
 * the expected columns. The invalidation tracker watches both tables so observers of DAO queries
 * learn about writes, and clearAllTables empties both tables before compacting the file.
 */
package com.tortavex.connect.roomdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class TortavexRoomDataBase_Impl extends TortavexRoomDataBase {
    /**
     * volatile so the unlocked read in getCommunicationListItemDao never sees a partly constructed
     * DAO published by another thread.
     */
    private volatile CommunicationListItemDao _communicationListItemDao;

    /**
     * Wraps the delegate below in a RoomOpenHelper and hands it as the callback to the configured
     * helper factory; the two hash strings after the delegate are compared with the one stored in
     * room_master_table, and a file matching neither is refused rather than reused.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 6 is the schema version; it must match the highest migration target in
        // TortavexRoomDataBase.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT makes SQLite record the highest issued id in sqlite_sequence,
                // which resetAutoIncrement clears.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `commonResponseModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `message` TEXT, `department` TEXT, `createdDate` TEXT, `eventDate` TEXT, `imageUrl` TEXT, `videoUrl` TEXT, `isVideo` INTEGER NOT NULL, `category` TEXT, `cacheImage` INTEGER NOT NULL)");
                // The primary key is the TEXT id, so rows are identified by a caller-supplied
                // string rather than a generated number.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CommunicationListItem` (`viewers_count` INTEGER NOT NULL, `imageUrl` TEXT, `typeId` INTEGER NOT NULL, `mediaType` TEXT, `id` TEXT NOT NULL, `title` TEXT, `type` TEXT, `userId` TEXT, `content` TEXT, `isCarousel` INTEGER NOT NULL, `status` TEXT, `timestamp` TEXT, `reviewerId` TEXT, `statusUpdateTime` TEXT, `isVideo` INTEGER NOT NULL, `videoPath` TEXT, `isDocumentAttached` INTEGER NOT NULL, `isUrlLinked` INTEGER NOT NULL, `urlDescription` TEXT, `url` TEXT, `documentPath` TEXT, `documentExtPath` TEXT, `preSignedUrl` TEXT, `favourite_or_not` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row holding the hash that later opens compare
                // against.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e95f10c59739df134ae1ffd1ab3edca')");
            }

            // Used when the file is rebuilt instead of migrated; after both drops each registered
            // callback gets onDestructiveMigration, and the tables are then created again.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `commonResponseModel`");
                _db.execSQL("DROP TABLE IF EXISTS `CommunicationListItem`");
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set up before the callbacks run, so a
                // callback can already query and have its writes tracked.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs before the migration steps, removing any FTS sync triggers Room created so they
            // do not act during the schema changes.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, SQL type, not-null flag, primary-key position,
                // default value and origin; ("id", "INTEGER", true, 1, ...) is a not-null column
                // first in the primary key, and position 0 means not part of the key.
                final HashMap<String, TableInfo.Column> _columnsCommonResponseModel = new HashMap<String, TableInfo.Column>(11);
                _columnsCommonResponseModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCommonResponseModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsCommonResponseModel.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                _columnsCommonResponseModel.put("department", new TableInfo.Column("department", "TEXT", false, 0, null, 1));
                _columnsCommonResponseModel.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, 1));
                _columnsCommonResponseModel.put("eventDate", new TableInfo.Column("eventDate", "TEXT", false, 0, null, 1));
                _columnsCommonResponseModel.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                _columnsCommonResponseModel.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsCommonResponseModel.put("isVideo", new TableInfo.Column("isVideo", "INTEGER", true, 0, null, 1));
                _columnsCommonResponseModel.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsCommonResponseModel.put("cacheImage", new TableInfo.Column("cacheImage", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCommonResponseModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCommonResponseModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCommonResponseModel = new TableInfo("commonResponseModel", _columnsCommonResponseModel, _foreignKeysCommonResponseModel, _indicesCommonResponseModel);
                // TableInfo.read inspects the table as it exists in the file; any difference in
                // columns, foreign keys or indices fails validation, with both shapes in the
                // message.
                final TableInfo _existingCommonResponseModel = TableInfo.read(_db, "commonResponseModel");
                if (!_infoCommonResponseModel.equals(_existingCommonResponseModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "commonResponseModel(com.tortavex.connect.models.CommonResponseModels).\n"
                            + " Expected:\n" + _infoCommonResponseModel + "\n"
                            + " Found:\n" + _existingCommonResponseModel);
                }
                // The expected shape includes every column added by the version 2 to 6 migrations,
                // so a new column needs an entry here, one in createAllTables, a migration and a
                // version bump together.
                final HashMap<String, TableInfo.Column> _columnsCommunicationListItem = new HashMap<String, TableInfo.Column>(24);
                _columnsCommunicationListItem.put("viewers_count", new TableInfo.Column("viewers_count", "INTEGER", true, 0, null, 1));
                _columnsCommunicationListItem.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                _columnsCommunicationListItem.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, 1));
                _columnsCommunicationListItem.put("mediaType", new TableInfo.Column("mediaType", "TEXT", false, 0, null, 1));
                _columnsCommunicationListItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsCommunicationListItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsCommunicationListItem.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsCommunicationListItem.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                _columnsCommunicationListItem.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsCommunicationListItem.put("isCarousel", new TableInfo.Column("isCarousel", "INTEGER", true, 0, null, 1));
                _columnsCommunicationListItem.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsCommunicationListItem.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, 1));
                _columnsCommunicationListItem.put("reviewerId", new TableInfo.Column("reviewerId", "TEXT", false, 0, null, 1));
                _columnsCommunicationListItem.put("statusUpdateTime", new TableInfo.Column("statusUpdateTime", "TEXT", false, 0, null, 1));
                _columnsCommunicationListItem.put("isVideo", new TableInfo.Column("isVideo", "INTEGER", true, 0, null, 1));
                _columnsCommunicationListItem.put("videoPath", new TableInfo.Column("videoPath", "TEXT", false, 0, null, 1));
                _columnsCommunicationListItem.put("isDocumentAttached", new TableInfo.Column("isDocumentAttached", "INTEGER", true, 0, null, 1));
                _columnsCommunicationListItem.put("isUrlLinked", new TableInfo.Column("isUrlLinked", "INTEGER", true, 0, null, 1));
                _columnsCommunicationListItem.put("urlDescription", new TableInfo.Column("urlDescription", "TEXT", false, 0, null, 1));
                _columnsCommunicationListItem.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsCommunicationListItem.put("documentPath", new TableInfo.Column("documentPath", "TEXT", false, 0, null, 1));
                _columnsCommunicationListItem.put("documentExtPath", new TableInfo.Column("documentExtPath", "TEXT", false, 0, null, 1));
                _columnsCommunicationListItem.put("preSignedUrl", new TableInfo.Column("preSignedUrl", "TEXT", false, 0, null, 1));
                _columnsCommunicationListItem.put("favourite_or_not", new TableInfo.Column("favourite_or_not", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCommunicationListItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCommunicationListItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCommunicationListItem = new TableInfo("CommunicationListItem", _columnsCommunicationListItem, _foreignKeysCommunicationListItem, _indicesCommunicationListItem);
                final TableInfo _existingCommunicationListItem = TableInfo.read(_db, "CommunicationListItem");
                if (!_infoCommunicationListItem.equals(_existingCommunicationListItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "CommunicationListItem(com.tortavex.connect.models.CommunicationListItem).\n"
                            + " Expected:\n" + _infoCommunicationListItem + "\n"
                            + " Found:\n" + _existingCommunicationListItem);
                }
                // Both tables matched; a false result instead makes Room throw on open with the
                // message built above.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7e95f10c59739df134ae1ffd1ab3edca", "5f8c738d42ed25870dc1b8e22a99ffdd");
        // The configured factory builds the real SQLite helper for the database file name, with
        // the RoomOpenHelper as its lifecycle callback.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqLiteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqLiteConfigBuilder.name(config.name);
        _sqLiteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqLiteConfigBuilder.build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, even though the builder allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so if one fails neither change is kept.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `commonResponseModel`");
            _db.execSQL("DELETE FROM `CommunicationListItem`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, after the transaction ends, so it happens even when a DELETE
            // threw; VACUUM, which rebuilds the file to return freed pages, is skipped while an
            // outer transaction is still open because SQLite refuses to vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, both maps are empty and only the two named tables are
        // tracked; a write to either makes LiveData queries over it run again.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "commonResponseModel","CommunicationListItem");
    }

    @Override
    public CommunicationListItemDao getCommunicationListItemDao() {
        // Double-checked locking: the first read skips the lock once the DAO exists, and the
        // second read inside the lock stops two threads that both saw null from each building one.
        if (_communicationListItemDao != null) {
            return _communicationListItemDao;
        } else {
            synchronized(this) {
                if(_communicationListItemDao == null) {
                    _communicationListItemDao = new CommunicationListDaoImpl(this);
                }
                return _communicationListItemDao;
            }
        }
    }
}
