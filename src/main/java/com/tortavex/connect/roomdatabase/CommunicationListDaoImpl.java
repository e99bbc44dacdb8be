/*
 * Stores CommunicationListItem rows in one SQLite table through a RoomDatabase and reads them
 * back, either once on the calling thread or as LiveData that refreshes itself. The constructor
 * builds three statement adapters once: insert-or-replace, delete by id, and update by id. Each
 * adapter binds an item's 24 properties to positional parameters in the order of its SQL column
 * list. Every write method runs a single adapter call inside its own transaction. Every read
 * method walks a cursor and copies each row into a new item column by column, turning the stored
 * 0/1 integers back into booleans.
 */
package com.tortavex.connect.roomdatabase;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.tortavex.connect.models.CommunicationListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Suppresses deprecation warnings for the class as a whole; the LiveData queries below override
 * finalize, which Java marks as deprecated.
 */
@SuppressWarnings("deprecation")
public final class CommunicationListDaoImpl implements CommunicationListItemDao {
    /**
     * Every method routes through this database for transactions, invalidation tracking and query
     * execution; the three adapters are also built against it, so their statements run on the same
     * connection machinery.
     */
    private final RoomDatabase __db;

    /**
     * Supplies the INSERT OR REPLACE statement used by insert and updateAll; the adapter prepares
     * the SQL from createQuery and calls bind for each item it writes.
     */
    private final EntityInsertionAdapter<CommunicationListItem> __insertionAdapterOfCommunicationListItem;

    /**
     * Used only by deleteAll; it binds nothing but the item's id, so every other property of the
     * passed item is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<CommunicationListItem> __deletionAdapterOfCommunicationListItem;

    /**
     * Used by update and updateList; it rewrites all 24 columns of the row whose id matches the
     * item's id.
     */
    private final EntityDeletionOrUpdateAdapter<CommunicationListItem> __updateAdapterOfCommunicationListItem;

    /**
     * Only wires the adapters to the database and runs no SQL itself. Statements are prepared when
     * an adapter is first used, so constructing this object is cheap and has no effect on the
     * table.
     */
    public CommunicationListDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The anonymous subclass pairs one SQL string with one bind method. The bind positions are
        // 1-based and must follow the column order in createQuery exactly, because parameters are
        // matched by position and not by name.
        this.__insertionAdapterOfCommunicationListItem = new EntityInsertionAdapter<CommunicationListItem>(__db) {
            @Override
            public String createQuery() {
                // There are 24 columns and 24 placeholders. OR REPLACE means that when the new row
                // collides with an existing one on a uniqueness constraint, SQLite deletes the
                // stored row and inserts this one instead of failing. A write through this
                // statement therefore always overwrites every column, including any column the
                // caller left null.
                return "INSERT OR REPLACE INTO `CommunicationListItem` (`viewers_count`,`imageUrl`,`typeId`,`mediaType`,`id`,`title`,`type`,`userId`,`content`,`isCarousel`,`status`,`timestamp`,`reviewerId`,`statusUpdateTime`,`isVideo`,`videoPath`,`isDocumentAttached`,`isUrlLinked`,`urlDescription`,`url`,`documentPath`,`documentExtPath`,`preSignedUrl`,`favourite_or_not`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CommunicationListItem value) {
                // viewers_count is a primitive int and is widened to long for bindLong, so it can
                // never be NULL in the row; an unset count is stored as 0.
                stmt.bindLong(1, value.getViewers_count());
                // A null imageUrl becomes SQL NULL at position 2, and the read path returns null
                // for that column, so null survives a round trip unchanged.
                if (value.getImageUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getImageUrl());
                }
                // typeId is primitive, like viewers_count, so it is bound with no null check.
                stmt.bindLong(3, value.getTypeId());
                if (value.getMediaType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMediaType());
                }
                // The id goes to position 5. It is the same value that the delete and update
                // adapters match in their WHERE clauses, so an item stored with a null id cannot
                // later be found by those statements, because id = NULL never matches.
                if (value.getId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTitle());
                }
                if (value.getType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getType());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUserId());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getContent());
                }
                // SQLite has no boolean type, so isCarousel is stored as 1 for true and 0 for
                // false. observeAll's filter isCarousel = 1 depends on this exact encoding.
                final int _tmp1;
                _tmp1 = value.isIsCarousel() ? 1 : 0;
                stmt.bindLong(10, _tmp1);
                if (value.getStatus() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getStatus());
                }
                if (value.getTimestamp() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getTimestamp());
                }
                if (value.getReviewerId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getReviewerId());
                }
                if (value.getStatusUpdateTime() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getStatusUpdateTime());
                }
                // isVideo uses the same 1/0 encoding; the read path turns any non-zero value back
                // into true.
                final int _tmp2;
                _tmp2 = value.getIsVideo() ? 1 : 0;
                stmt.bindLong(15, _tmp2);
                if (value.getVideoPath() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getVideoPath());
                }
                // isDocumentAttached and isUrlLinked below are stored the same way, at positions
                // 17 and 18.
                final int _tmp3;
                _tmp3 = value.isDocumentAttached() ? 1 : 0;
                stmt.bindLong(17, _tmp3);
                final int _tmp4;
                _tmp4 = value.isUrlLinked() ? 1 : 0;
                stmt.bindLong(18, _tmp4);
                if (value.getUrlDescription() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getUrlDescription());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getUrl());
                }
                if (value.getDocumentPath() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getDocumentPath());
                }
                if (value.getDocumentExtPath() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getDocumentExtPath());
                }
                if (value.getPreSignedUrl() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getPreSignedUrl());
                }
                // favourite_or_not is stored as a plain integer and not as a boolean, so whatever
                // number the item holds, for example 1 or 0, is written and read back unchanged.
                stmt.bindLong(24, value.getFavourite_or_not());
            }
        };
        // Deletes by id alone. A caller can pass an item whose other fields are stale or empty,
        // and the matching row is still removed.
        this.__deletionAdapterOfCommunicationListItem = new EntityDeletionOrUpdateAdapter<CommunicationListItem>(__db) {
            @Override
            public String createQuery() {
                // Has a single placeholder. An id with no stored row deletes nothing and raises no
                // error.
                return "DELETE FROM `CommunicationListItem` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CommunicationListItem value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        // Update counterpart of the insert adapter. It uses the same column order for positions 1
        // to 24 and adds one more parameter for the WHERE clause.
        this.__updateAdapterOfCommunicationListItem = new EntityDeletionOrUpdateAdapter<CommunicationListItem>(__db) {
            @Override
            public String createQuery() {
                // 24 SET placeholders plus one WHERE placeholder make 25 in all. OR ABORT means a
                // constraint violation during the update aborts the statement and raises an error,
                // which makes the enclosing transaction roll back.
                return "UPDATE OR ABORT `CommunicationListItem` SET `viewers_count` = ?,`imageUrl` = ?,`typeId` = ?,`mediaType` = ?,`id` = ?,`title` = ?,`type` = ?,`userId` = ?,`content` = ?,`isCarousel` = ?,`status` = ?,`timestamp` = ?,`reviewerId` = ?,`statusUpdateTime` = ?,`isVideo` = ?,`videoPath` = ?,`isDocumentAttached` = ?,`isUrlLinked` = ?,`urlDescription` = ?,`url` = ?,`documentPath` = ?,`documentExtPath` = ?,`preSignedUrl` = ?,`favourite_or_not` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CommunicationListItem value) {
                stmt.bindLong(1, value.getViewers_count());
                if (value.getImageUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getImageUrl());
                }
                stmt.bindLong(3, value.getTypeId());
                if (value.getMediaType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMediaType());
                }
                // Position 5 sets the id column to the item's own id. Position 25 matches on that
                // same value, so the row keeps its id: for an item with id "a", the SQL becomes
                // SET id = 'a' ... WHERE id = 'a'.
                if (value.getId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTitle());
                }
                if (value.getType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getType());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUserId());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getContent());
                }
                // Booleans use the same 1/0 encoding as in the insert bind, so an updated row
                // still satisfies observeAll's isCarousel = 1 filter when the flag is true.
                final int _tmp;
                _tmp = value.isIsCarousel() ? 1 : 0;
                stmt.bindLong(10, _tmp);
                if (value.getStatus() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getStatus());
                }
                if (value.getTimestamp() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getTimestamp());
                }
                if (value.getReviewerId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getReviewerId());
                }
                if (value.getStatusUpdateTime() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getStatusUpdateTime());
                }
                final int _tmp_1;
                _tmp_1 = value.getIsVideo() ? 1 : 0;
                stmt.bindLong(15, _tmp_1);
                if (value.getVideoPath() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getVideoPath());
                }
                final int _tmp_2;
                _tmp_2 = value.isDocumentAttached() ? 1 : 0;
                stmt.bindLong(17, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isUrlLinked() ? 1 : 0;
                stmt.bindLong(18, _tmp_3);
                if (value.getUrlDescription() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getUrlDescription());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getUrl());
                }
                if (value.getDocumentPath() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getDocumentPath());
                }
                if (value.getDocumentExtPath() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getDocumentExtPath());
                }
                if (value.getPreSignedUrl() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getPreSignedUrl());
                }
                // favourite_or_not is the last SET column. Position 25 below is the WHERE
                // parameter and not another column.
                stmt.bindLong(24, value.getFavourite_or_not());
                // The WHERE parameter selects the row to update. With a null id it binds NULL,
                // which matches no row, so the update changes nothing and throws nothing.
                if (value.getId() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getId());
                }
            }
        };
    }

    /**
     * Writes one item with INSERT OR REPLACE inside a transaction of its own. If the write throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back, so no partial row
     * remains.
     */
    @Override
    public void insert(CommunicationListItem item) {
        // Room throws here if the calling thread is already inside a suspending coroutine
        // transaction, since a blocking transaction on that thread could deadlock against it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCommunicationListItem.insert(item);
            // Must come after the write and before endTransaction; only a transaction marked
            // successful commits when it ends.
            __db.setTransactionSuccessful();
        } finally {
            // The finally block always ends the transaction, committing or rolling back, so the
            // connection is never left inside an open transaction when the write throws.
            __db.endTransaction();
        }
    }

    /**
     * Rewrites the stored row whose id equals item's id. handle returns the number of rows
     * changed, and this method discards it, so an item with no stored row changes nothing and the
     * caller gets no signal.
     */
    @Override
    public void update(CommunicationListItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A constraint failure from UPDATE OR ABORT propagates out of here. The success mark
            // below is then skipped and the finally block rolls back.
            __updateAdapterOfCommunicationListItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row for each item's id. Every delete runs inside one transaction, so either all
     * of them commit or, if one throws, none do.
     */
    @Override
    public void deleteAll(List<CommunicationListItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple binds and executes the delete statement once per list element, in
            // list order. An empty list commits a transaction that changes nothing.
            __deletionAdapterOfCommunicationListItem.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Despite the UPDATE-style signature, this writes every item through the INSERT OR REPLACE
     * adapter: an item that collides with a stored row on a unique key replaces that row, and any
     * other item is added as a new row. All of the writes share one transaction.
     */
    @Override
    public void updateAll(List<CommunicationListItem> newItems) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The list overload of insert executes the prepared insert once per element. If the
            // same key appears twice in newItems, the later element wins, because each write
            // replaces the row the earlier one left.
            __insertionAdapterOfCommunicationListItem.insert(newItems);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates each item's row by id with the UPDATE OR ABORT statement, all in one transaction.
     * Items whose id is not stored are skipped silently and are never inserted, unlike updateAll.
     */
    @Override
    public void updateList(List<CommunicationListItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If any item hits a constraint violation, the exception leaves the transaction
            // unmarked, and every update already applied in this call is rolled back.
            __updateAdapterOfCommunicationListItem.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns LiveData holding at most five rows whose isCarousel column equals 1, newest first by
     * statusUpdateTime. The query runs again each time the table is invalidated while the LiveData
     * is observed.
     */
    @Override
    public LiveData<List<CommunicationListItem>> observeAll() {
        // statusUpdateTime values are bound as strings, so if the column holds text the DESC order
        // compares characters and not numbers: for example "9" sorts ahead of "10", because '9' is
        // greater than '1'. LIMIT 5 cuts the list after ordering.
        final String _sql = "SELECT * from CommunicationListItem where isCarousel =1 ORDER BY statusUpdateTime DESC LIMIT 5";
        // The statement has no arguments, so the count is 0. It is acquired once and kept by the
        // Callable, because the same statement is re-executed on every refresh.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array tells the invalidation tracker which table's writes trigger a
        // re-query. The false flag means the Callable is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "CommunicationListItem"}, false, new Callable<List<CommunicationListItem>>() {
            @Override
            public List<CommunicationListItem> call() throws Exception {
                // Executes the shared statement. The false and null arguments mean the cursor is
                // not copied into memory first and there is no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each column index is looked up by name once per run and not once per row.
                    // getColumnIndexOrThrow throws if the table lacks a named column, so a schema
                    // that drops a column breaks every read here at once.
                    final int _cursorIndexOfViewersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewers_count");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfIsCarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "isCarousel");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfReviewerId = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerId");
                    final int _cursorIndexOfStatusUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "statusUpdateTime");
                    final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
                    final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
                    final int _cursorIndexOfIsDocumentAttached = CursorUtil.getColumnIndexOrThrow(_cursor, "isDocumentAttached");
                    final int _cursorIndexOfIsUrlLinked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUrlLinked");
                    final int _cursorIndexOfUrlDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "urlDescription");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfDocumentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "documentPath");
                    final int _cursorIndexOfDocumentExtPath = CursorUtil.getColumnIndexOrThrow(_cursor, "documentExtPath");
                    final int _cursorIndexOfPreSignedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preSignedUrl");
                    final int _cursorIndexOfFavouriteOrNot = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_or_not");
                    // Pre-sizes the list to the cursor's row count, which here is at most 5
                    // because of the LIMIT.
                    final List<CommunicationListItem> _result = new ArrayList<CommunicationListItem>(_cursor.getCount());
                    // moveToNext returns false past the last row, so an empty result gives an
                    // empty list and never null.
                    while (_cursor.moveToNext()) {
                        final CommunicationListItem _item;
                        // A new item is made for every row, so items in different refreshes are
                        // never shared; observers receive fresh objects each time.
                        _item = new CommunicationListItem();
                        final int _tmpViewers_count;
                        // getInt returns 0 for a NULL column, so an item read back always has a
                        // number for viewers_count.
                        _tmpViewers_count = _cursor.getInt(_cursorIndexOfViewersCount);
                        _item.setViewers_count(_tmpViewers_count);
                        final String _tmpImageUrl;
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        _item.setImageUrl(_tmpImageUrl);
                        final int _tmpTypeId;
                        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        _item.setTypeId(_tmpTypeId);
                        final String _tmpMediaType;
                        _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                        _item.setMediaType(_tmpMediaType);
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        _item.setUserId(_tmpUserId);
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        _item.setContent(_tmpContent);
                        final boolean _tmpIsCarousel;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsCarousel);
                        // Any non-zero value counts as true. Rows written by this class hold only
                        // 0 or 1, but a stored 2 would also read as true, although the filter
                        // isCarousel = 1 would not have selected it.
                        _tmpIsCarousel = _tmp != 0;
                        _item.setIsCarousel(_tmpIsCarousel);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        final String _tmpTimestamp;
                        _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                        _item.setTimestamp(_tmpTimestamp);
                        final String _tmpReviewerId;
                        _tmpReviewerId = _cursor.getString(_cursorIndexOfReviewerId);
                        _item.setReviewerId(_tmpReviewerId);
                        final String _tmpStatusUpdateTime;
                        _tmpStatusUpdateTime = _cursor.getString(_cursorIndexOfStatusUpdateTime);
                        _item.setStatusUpdateTime(_tmpStatusUpdateTime);
                        final boolean _tmpIsVideo;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
                        _tmpIsVideo = _tmp_1 != 0;
                        _item.setIsVideo(_tmpIsVideo);
                        final String _tmpVideoPath;
                        _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
                        _item.setVideoPath(_tmpVideoPath);
                        final boolean _tmpIsDocumentAttached;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDocumentAttached);
                        _tmpIsDocumentAttached = _tmp_2 != 0;
                        _item.setDocumentAttached(_tmpIsDocumentAttached);
                        final boolean _tmpIsUrlLinked;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUrlLinked);
                        _tmpIsUrlLinked = _tmp_3 != 0;
                        _item.setUrlLinked(_tmpIsUrlLinked);
                        final String _tmpUrlDescription;
                        _tmpUrlDescription = _cursor.getString(_cursorIndexOfUrlDescription);
                        _item.setUrlDescription(_tmpUrlDescription);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item.setUrl(_tmpUrl);
                        final String _tmpDocumentPath;
                        _tmpDocumentPath = _cursor.getString(_cursorIndexOfDocumentPath);
                        _item.setDocumentPath(_tmpDocumentPath);
                        final String _tmpDocumentExtPath;
                        _tmpDocumentExtPath = _cursor.getString(_cursorIndexOfDocumentExtPath);
                        _item.setDocumentExtPath(_tmpDocumentExtPath);
                        final String _tmpPreSignedUrl;
                        _tmpPreSignedUrl = _cursor.getString(_cursorIndexOfPreSignedUrl);
                        _item.setPreSignedUrl(_tmpPreSignedUrl);
                        final int _tmpFavourite_or_not;
                        _tmpFavourite_or_not = _cursor.getInt(_cursorIndexOfFavouriteOrNot);
                        _item.setFavourite_or_not(_tmpFavourite_or_not);
                        _result.add(_item);
                    }
                    // The list comes back in query order, newest statusUpdateTime first.
                    return _result;
                } finally {
                    // Only the cursor is closed after each run. The statement stays open because
                    // the next invalidation reuses it.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns LiveData of every row whose type column matches the argument under SQL LIKE, newest
     * statusUpdateTime first, with no limit. Note that the match is against type even though the
     * parameter is named userId.
     */
    @Override
    public LiveData<List<CommunicationListItem>> observeByUserId(String userId) {
        // LIKE compares ASCII letters without regard to case, and it treats % and _ in the
        // argument as wildcards. So "abc" matches a stored "ABC", and "a%" matches every type that
        // starts with "a".
        final String _sql = "SELECT * from CommunicationListItem where type LIKE ? ORDER BY statusUpdateTime DESC";
        // One argument slot. The value is bound a single time here, so every refresh of this
        // LiveData reruns with the same argument; a new argument needs a new call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds NULL, and type LIKE NULL is never true, so the LiveData always
        // delivers an empty list.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "CommunicationListItem"}, false, new Callable<List<CommunicationListItem>>() {
            @Override
            public List<CommunicationListItem> call() throws Exception {
                // Uses the statement bound above. Argument binding does not change between runs,
                // only the table contents do.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfViewersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewers_count");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfIsCarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "isCarousel");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfReviewerId = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerId");
                    final int _cursorIndexOfStatusUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "statusUpdateTime");
                    final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
                    final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
                    final int _cursorIndexOfIsDocumentAttached = CursorUtil.getColumnIndexOrThrow(_cursor, "isDocumentAttached");
                    final int _cursorIndexOfIsUrlLinked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUrlLinked");
                    final int _cursorIndexOfUrlDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "urlDescription");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfDocumentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "documentPath");
                    final int _cursorIndexOfDocumentExtPath = CursorUtil.getColumnIndexOrThrow(_cursor, "documentExtPath");
                    final int _cursorIndexOfPreSignedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preSignedUrl");
                    final int _cursorIndexOfFavouriteOrNot = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_or_not");
                    // The cursor count equals the number of rows that matched the pattern.
                    final List<CommunicationListItem> _result = new ArrayList<CommunicationListItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CommunicationListItem _item;
                        _item = new CommunicationListItem();
                        final int _tmpViewers_count;
                        _tmpViewers_count = _cursor.getInt(_cursorIndexOfViewersCount);
                        _item.setViewers_count(_tmpViewers_count);
                        final String _tmpImageUrl;
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        _item.setImageUrl(_tmpImageUrl);
                        final int _tmpTypeId;
                        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        _item.setTypeId(_tmpTypeId);
                        final String _tmpMediaType;
                        _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                        _item.setMediaType(_tmpMediaType);
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        // Text columns come back as Java strings, and a NULL column yields null,
                        // so a null id stored through the insert adapter reads back as null.
                        _item.setId(_tmpId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        _item.setUserId(_tmpUserId);
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        _item.setContent(_tmpContent);
                        final boolean _tmpIsCarousel;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsCarousel);
                        _tmpIsCarousel = _tmp != 0;
                        _item.setIsCarousel(_tmpIsCarousel);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        final String _tmpTimestamp;
                        _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                        _item.setTimestamp(_tmpTimestamp);
                        final String _tmpReviewerId;
                        _tmpReviewerId = _cursor.getString(_cursorIndexOfReviewerId);
                        _item.setReviewerId(_tmpReviewerId);
                        final String _tmpStatusUpdateTime;
                        _tmpStatusUpdateTime = _cursor.getString(_cursorIndexOfStatusUpdateTime);
                        _item.setStatusUpdateTime(_tmpStatusUpdateTime);
                        final boolean _tmpIsVideo;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
                        _tmpIsVideo = _tmp_1 != 0;
                        _item.setIsVideo(_tmpIsVideo);
                        final String _tmpVideoPath;
                        _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
                        _item.setVideoPath(_tmpVideoPath);
                        final boolean _tmpIsDocumentAttached;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDocumentAttached);
                        _tmpIsDocumentAttached = _tmp_2 != 0;
                        _item.setDocumentAttached(_tmpIsDocumentAttached);
                        final boolean _tmpIsUrlLinked;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUrlLinked);
                        _tmpIsUrlLinked = _tmp_3 != 0;
                        _item.setUrlLinked(_tmpIsUrlLinked);
                        final String _tmpUrlDescription;
                        _tmpUrlDescription = _cursor.getString(_cursorIndexOfUrlDescription);
                        _item.setUrlDescription(_tmpUrlDescription);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item.setUrl(_tmpUrl);
                        final String _tmpDocumentPath;
                        _tmpDocumentPath = _cursor.getString(_cursorIndexOfDocumentPath);
                        _item.setDocumentPath(_tmpDocumentPath);
                        final String _tmpDocumentExtPath;
                        _tmpDocumentExtPath = _cursor.getString(_cursorIndexOfDocumentExtPath);
                        _item.setDocumentExtPath(_tmpDocumentExtPath);
                        final String _tmpPreSignedUrl;
                        _tmpPreSignedUrl = _cursor.getString(_cursorIndexOfPreSignedUrl);
                        _item.setPreSignedUrl(_tmpPreSignedUrl);
                        final int _tmpFavourite_or_not;
                        _tmpFavourite_or_not = _cursor.getInt(_cursorIndexOfFavouriteOrNot);
                        _item.setFavourite_or_not(_tmpFavourite_or_not);
                        _result.add(_item);
                    }
                    // Rows are ordered by statusUpdateTime descending, so rows with equal values
                    // can come back in any order relative to each other.
                    return _result;
                } finally {
                    // As in observeAll, the statement is kept for later runs and only the cursor
                    // is closed.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the bound statement to the pool once the Callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * Reads the whole table once on the calling thread and returns a plain list. No ORDER BY is
     * given, so row order is whatever SQLite produces and can change as rows are added or
     * replaced.
     */
    @Override
    public List<CommunicationListItem> getAllSnapshot() {
        final String _sql = "SELECT * FROM CommunicationListItem";
        // This statement is used only once, so, unlike the LiveData queries, it is released in the
        // finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Rejects a call made inside a suspending coroutine transaction before the blocking query
        // starts.
        __db.assertNotSuspendingTransaction();
        // The query runs synchronously. Room refuses to run it on the main thread unless the
        // database was built to allow main-thread queries, so callers need a background thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column lookups happen before the loop; a missing column throws here, and the finally
            // block still closes the cursor and releases the statement.
            final int _cursorIndexOfViewersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewers_count");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfIsCarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "isCarousel");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfReviewerId = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerId");
            final int _cursorIndexOfStatusUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "statusUpdateTime");
            final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
            final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
            final int _cursorIndexOfIsDocumentAttached = CursorUtil.getColumnIndexOrThrow(_cursor, "isDocumentAttached");
            final int _cursorIndexOfIsUrlLinked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUrlLinked");
            final int _cursorIndexOfUrlDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "urlDescription");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfDocumentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "documentPath");
            final int _cursorIndexOfDocumentExtPath = CursorUtil.getColumnIndexOrThrow(_cursor, "documentExtPath");
            final int _cursorIndexOfPreSignedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preSignedUrl");
            final int _cursorIndexOfFavouriteOrNot = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_or_not");
            // Sized to the whole table, since the query has no WHERE or LIMIT.
            final List<CommunicationListItem> _result = new ArrayList<CommunicationListItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CommunicationListItem _item;
                _item = new CommunicationListItem();
                final int _tmpViewers_count;
                // A NULL viewers_count reads as 0 because getInt maps NULL to zero.
                _tmpViewers_count = _cursor.getInt(_cursorIndexOfViewersCount);
                _item.setViewers_count(_tmpViewers_count);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                _item.setImageUrl(_tmpImageUrl);
                final int _tmpTypeId;
                _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                _item.setTypeId(_tmpTypeId);
                final String _tmpMediaType;
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                _item.setMediaType(_tmpMediaType);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final boolean _tmpIsCarousel;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCarousel);
                // Booleans are rebuilt as value != 0, the inverse of the 1/0 encoding used by both
                // write adapters.
                _tmpIsCarousel = _tmp != 0;
                _item.setIsCarousel(_tmpIsCarousel);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpTimestamp;
                _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                _item.setTimestamp(_tmpTimestamp);
                final String _tmpReviewerId;
                _tmpReviewerId = _cursor.getString(_cursorIndexOfReviewerId);
                _item.setReviewerId(_tmpReviewerId);
                final String _tmpStatusUpdateTime;
                _tmpStatusUpdateTime = _cursor.getString(_cursorIndexOfStatusUpdateTime);
                _item.setStatusUpdateTime(_tmpStatusUpdateTime);
                final boolean _tmpIsVideo;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
                _tmpIsVideo = _tmp_1 != 0;
                _item.setIsVideo(_tmpIsVideo);
                final String _tmpVideoPath;
                _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
                _item.setVideoPath(_tmpVideoPath);
                final boolean _tmpIsDocumentAttached;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDocumentAttached);
                _tmpIsDocumentAttached = _tmp_2 != 0;
                _item.setDocumentAttached(_tmpIsDocumentAttached);
                final boolean _tmpIsUrlLinked;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsUrlLinked);
                _tmpIsUrlLinked = _tmp_3 != 0;
                _item.setUrlLinked(_tmpIsUrlLinked);
                final String _tmpUrlDescription;
                _tmpUrlDescription = _cursor.getString(_cursorIndexOfUrlDescription);
                _item.setUrlDescription(_tmpUrlDescription);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpDocumentPath;
                _tmpDocumentPath = _cursor.getString(_cursorIndexOfDocumentPath);
                _item.setDocumentPath(_tmpDocumentPath);
                final String _tmpDocumentExtPath;
                _tmpDocumentExtPath = _cursor.getString(_cursorIndexOfDocumentExtPath);
                _item.setDocumentExtPath(_tmpDocumentExtPath);
                final String _tmpPreSignedUrl;
                _tmpPreSignedUrl = _cursor.getString(_cursorIndexOfPreSignedUrl);
                _item.setPreSignedUrl(_tmpPreSignedUrl);
                final int _tmpFavourite_or_not;
                _tmpFavourite_or_not = _cursor.getInt(_cursorIndexOfFavouriteOrNot);
                // favourite_or_not is copied as the raw integer without any boolean conversion.
                _item.setFavourite_or_not(_tmpFavourite_or_not);
                _result.add(_item);
            }
            // An empty table yields an empty list and never null.
            return _result;
        } finally {
            // The cursor is closed before the statement is released, and both happen even when
            // mapping throws, so the pooled statement always goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * LiveData of the whole table sorted by statusUpdateTime descending, with no filter and no
     * limit. Like observeAll, it refreshes whenever the table changes.
     */
    @Override
    public LiveData<List<CommunicationListItem>> observeAllSorted() {
        final String _sql = "SELECT * FROM CommunicationListItem ORDER BY statusUpdateTime DESC";
        // Acquired once and reused by every refresh, then released in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Any insert, update or delete on the table marks it invalid and triggers a re-query,
        // including writes made through this class's own methods.
        return __db.getInvalidationTracker().createLiveData(new String[]{"CommunicationListItem"}, false, new Callable<List<CommunicationListItem>>() {
            @Override
            public List<CommunicationListItem> call() throws Exception {
                // Each refresh reads the entire table, so a refresh costs time in proportion to
                // the number of rows.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfViewersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewers_count");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfIsCarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "isCarousel");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfReviewerId = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerId");
                    final int _cursorIndexOfStatusUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "statusUpdateTime");
                    final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
                    final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
                    final int _cursorIndexOfIsDocumentAttached = CursorUtil.getColumnIndexOrThrow(_cursor, "isDocumentAttached");
                    final int _cursorIndexOfIsUrlLinked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUrlLinked");
                    final int _cursorIndexOfUrlDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "urlDescription");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfDocumentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "documentPath");
                    final int _cursorIndexOfDocumentExtPath = CursorUtil.getColumnIndexOrThrow(_cursor, "documentExtPath");
                    final int _cursorIndexOfPreSignedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preSignedUrl");
                    final int _cursorIndexOfFavouriteOrNot = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_or_not");
                    // The list capacity is the full row count, since no LIMIT applies.
                    final List<CommunicationListItem> _result = new ArrayList<CommunicationListItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CommunicationListItem _item;
                        _item = new CommunicationListItem();
                        final int _tmpViewers_count;
                        _tmpViewers_count = _cursor.getInt(_cursorIndexOfViewersCount);
                        _item.setViewers_count(_tmpViewers_count);
                        final String _tmpImageUrl;
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        _item.setImageUrl(_tmpImageUrl);
                        final int _tmpTypeId;
                        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        _item.setTypeId(_tmpTypeId);
                        final String _tmpMediaType;
                        _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                        _item.setMediaType(_tmpMediaType);
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        _item.setUserId(_tmpUserId);
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        _item.setContent(_tmpContent);
                        final boolean _tmpIsCarousel;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsCarousel);
                        _tmpIsCarousel = _tmp != 0;
                        // isCarousel is read back but not filtered on, so carousel and
                        // non-carousel rows appear together, unlike in observeAll.
                        _item.setIsCarousel(_tmpIsCarousel);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        final String _tmpTimestamp;
                        _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                        _item.setTimestamp(_tmpTimestamp);
                        final String _tmpReviewerId;
                        _tmpReviewerId = _cursor.getString(_cursorIndexOfReviewerId);
                        _item.setReviewerId(_tmpReviewerId);
                        final String _tmpStatusUpdateTime;
                        _tmpStatusUpdateTime = _cursor.getString(_cursorIndexOfStatusUpdateTime);
                        _item.setStatusUpdateTime(_tmpStatusUpdateTime);
                        final boolean _tmpIsVideo;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
                        _tmpIsVideo = _tmp_1 != 0;
                        _item.setIsVideo(_tmpIsVideo);
                        final String _tmpVideoPath;
                        _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
                        _item.setVideoPath(_tmpVideoPath);
                        final boolean _tmpIsDocumentAttached;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDocumentAttached);
                        _tmpIsDocumentAttached = _tmp_2 != 0;
                        _item.setDocumentAttached(_tmpIsDocumentAttached);
                        final boolean _tmpIsUrlLinked;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUrlLinked);
                        _tmpIsUrlLinked = _tmp_3 != 0;
                        _item.setUrlLinked(_tmpIsUrlLinked);
                        final String _tmpUrlDescription;
                        _tmpUrlDescription = _cursor.getString(_cursorIndexOfUrlDescription);
                        _item.setUrlDescription(_tmpUrlDescription);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item.setUrl(_tmpUrl);
                        final String _tmpDocumentPath;
                        _tmpDocumentPath = _cursor.getString(_cursorIndexOfDocumentPath);
                        _item.setDocumentPath(_tmpDocumentPath);
                        final String _tmpDocumentExtPath;
                        _tmpDocumentExtPath = _cursor.getString(_cursorIndexOfDocumentExtPath);
                        _item.setDocumentExtPath(_tmpDocumentExtPath);
                        final String _tmpPreSignedUrl;
                        _tmpPreSignedUrl = _cursor.getString(_cursorIndexOfPreSignedUrl);
                        _item.setPreSignedUrl(_tmpPreSignedUrl);
                        final int _tmpFavourite_or_not;
                        _tmpFavourite_or_not = _cursor.getInt(_cursorIndexOfFavouriteOrNot);
                        _item.setFavourite_or_not(_tmpFavourite_or_not);
                        // Items are appended in cursor order, which keeps the DESC sort.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each run; the statement survives for the next
                    // invalidation.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only when the Callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * Returns, on the calling thread, every row whose id column equals the argument. The argument
     * is matched against id and not against the userId column, so at most one row comes back if id
     * is unique, and an empty list if no row matches.
     */
    @Override
    public List<CommunicationListItem> getByUserId(String userId) {
        final String _sql = "SELECT * FROM CommunicationListItem WHERE id = ?";
        // One argument. Equality here is exact and case-sensitive for text, unlike the LIKE in
        // observeByUserId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds NULL. Since id = NULL is never true, the result is always an empty
        // list.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // The check runs after binding, so binding itself needs no database access.
        __db.assertNotSuspendingTransaction();
        // A blocking query on the caller's thread; the same main-thread restriction as
        // getAllSnapshot applies.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfViewersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewers_count");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfIsCarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "isCarousel");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfReviewerId = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerId");
            final int _cursorIndexOfStatusUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "statusUpdateTime");
            final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
            final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
            final int _cursorIndexOfIsDocumentAttached = CursorUtil.getColumnIndexOrThrow(_cursor, "isDocumentAttached");
            final int _cursorIndexOfIsUrlLinked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUrlLinked");
            final int _cursorIndexOfUrlDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "urlDescription");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfDocumentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "documentPath");
            final int _cursorIndexOfDocumentExtPath = CursorUtil.getColumnIndexOrThrow(_cursor, "documentExtPath");
            final int _cursorIndexOfPreSignedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preSignedUrl");
            final int _cursorIndexOfFavouriteOrNot = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_or_not");
            // Usually 0 or 1 rows, but the code does not assume that and builds a list of any
            // size.
            final List<CommunicationListItem> _result = new ArrayList<CommunicationListItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CommunicationListItem _item;
                _item = new CommunicationListItem();
                final int _tmpViewers_count;
                _tmpViewers_count = _cursor.getInt(_cursorIndexOfViewersCount);
                _item.setViewers_count(_tmpViewers_count);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                _item.setImageUrl(_tmpImageUrl);
                final int _tmpTypeId;
                _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                _item.setTypeId(_tmpTypeId);
                final String _tmpMediaType;
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                _item.setMediaType(_tmpMediaType);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                // The id read back equals the argument whenever a row matched.
                _item.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final boolean _tmpIsCarousel;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCarousel);
                _tmpIsCarousel = _tmp != 0;
                _item.setIsCarousel(_tmpIsCarousel);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpTimestamp;
                _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                _item.setTimestamp(_tmpTimestamp);
                final String _tmpReviewerId;
                _tmpReviewerId = _cursor.getString(_cursorIndexOfReviewerId);
                _item.setReviewerId(_tmpReviewerId);
                final String _tmpStatusUpdateTime;
                _tmpStatusUpdateTime = _cursor.getString(_cursorIndexOfStatusUpdateTime);
                _item.setStatusUpdateTime(_tmpStatusUpdateTime);
                final boolean _tmpIsVideo;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
                _tmpIsVideo = _tmp_1 != 0;
                _item.setIsVideo(_tmpIsVideo);
                final String _tmpVideoPath;
                _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
                _item.setVideoPath(_tmpVideoPath);
                final boolean _tmpIsDocumentAttached;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDocumentAttached);
                _tmpIsDocumentAttached = _tmp_2 != 0;
                _item.setDocumentAttached(_tmpIsDocumentAttached);
                final boolean _tmpIsUrlLinked;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsUrlLinked);
                _tmpIsUrlLinked = _tmp_3 != 0;
                _item.setUrlLinked(_tmpIsUrlLinked);
                final String _tmpUrlDescription;
                _tmpUrlDescription = _cursor.getString(_cursorIndexOfUrlDescription);
                _item.setUrlDescription(_tmpUrlDescription);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpDocumentPath;
                _tmpDocumentPath = _cursor.getString(_cursorIndexOfDocumentPath);
                _item.setDocumentPath(_tmpDocumentPath);
                final String _tmpDocumentExtPath;
                _tmpDocumentExtPath = _cursor.getString(_cursorIndexOfDocumentExtPath);
                _item.setDocumentExtPath(_tmpDocumentExtPath);
                final String _tmpPreSignedUrl;
                _tmpPreSignedUrl = _cursor.getString(_cursorIndexOfPreSignedUrl);
                _item.setPreSignedUrl(_tmpPreSignedUrl);
                final int _tmpFavourite_or_not;
                _tmpFavourite_or_not = _cursor.getInt(_cursorIndexOfFavouriteOrNot);
                _item.setFavourite_or_not(_tmpFavourite_or_not);
                _result.add(_item);
            }
            // Callers that expect a single item must check for an empty list themselves; no
            // exception is thrown when nothing matches.
            return _result;
        } finally {
            // Closes the cursor, then releases the single-use statement, whether mapping succeeded
            // or threw.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns at most four rows, newest statusUpdateTime first, that either have an id different
     * from the first argument or have a type equal to the second. For example, with userId "u1"
     * and status "s", a row (id "u1", type "s") is kept by the second test, a row (id "u1", type
     * "x") is dropped, and every row with another id is kept.
     */
    @Override
    public List<CommunicationListItem> getByUserIdAndStatus(String userId, String status) {
        // The parameters are matched against id and type, not against the userId or status
        // columns. The OR joins the two tests, and LIMIT 4 applies after sorting.
        final String _sql = "SELECT * FROM CommunicationListItem WHERE id != ? or type = ? ORDER BY statusUpdateTime DESC LIMIT 4";
        // Two argument slots, filled in order: position 1 for the id test and position 2 for the
        // type test.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null userId binds NULL. id != NULL is never true, so only the type = status test can
        // then select rows.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Moves to the second placeholder; the index must follow the order of the ? marks in the
        // SQL.
        _argIndex = 2;
        // A null status makes type = NULL never true, leaving only the id test. If both arguments
        // are null, no row qualifies and the result is empty.
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        // Blocking read; the same thread rules apply as for the other synchronous queries.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfViewersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewers_count");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfIsCarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "isCarousel");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfReviewerId = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerId");
            final int _cursorIndexOfStatusUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "statusUpdateTime");
            final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
            final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
            final int _cursorIndexOfIsDocumentAttached = CursorUtil.getColumnIndexOrThrow(_cursor, "isDocumentAttached");
            final int _cursorIndexOfIsUrlLinked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUrlLinked");
            final int _cursorIndexOfUrlDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "urlDescription");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfDocumentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "documentPath");
            final int _cursorIndexOfDocumentExtPath = CursorUtil.getColumnIndexOrThrow(_cursor, "documentExtPath");
            final int _cursorIndexOfPreSignedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preSignedUrl");
            final int _cursorIndexOfFavouriteOrNot = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_or_not");
            // Capacity is at most 4 because of the LIMIT.
            final List<CommunicationListItem> _result = new ArrayList<CommunicationListItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CommunicationListItem _item;
                _item = new CommunicationListItem();
                final int _tmpViewers_count;
                _tmpViewers_count = _cursor.getInt(_cursorIndexOfViewersCount);
                _item.setViewers_count(_tmpViewers_count);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                _item.setImageUrl(_tmpImageUrl);
                final int _tmpTypeId;
                _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                _item.setTypeId(_tmpTypeId);
                final String _tmpMediaType;
                _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                _item.setMediaType(_tmpMediaType);
                final String _tmpId;
                // A row whose stored id is NULL fails the id test, since NULL != 'u1' is not true;
                // it is included only when its type equals status.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final boolean _tmpIsCarousel;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCarousel);
                _tmpIsCarousel = _tmp != 0;
                _item.setIsCarousel(_tmpIsCarousel);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpTimestamp;
                _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                _item.setTimestamp(_tmpTimestamp);
                final String _tmpReviewerId;
                _tmpReviewerId = _cursor.getString(_cursorIndexOfReviewerId);
                _item.setReviewerId(_tmpReviewerId);
                final String _tmpStatusUpdateTime;
                _tmpStatusUpdateTime = _cursor.getString(_cursorIndexOfStatusUpdateTime);
                _item.setStatusUpdateTime(_tmpStatusUpdateTime);
                final boolean _tmpIsVideo;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
                _tmpIsVideo = _tmp_1 != 0;
                _item.setIsVideo(_tmpIsVideo);
                final String _tmpVideoPath;
                _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
                _item.setVideoPath(_tmpVideoPath);
                final boolean _tmpIsDocumentAttached;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDocumentAttached);
                _tmpIsDocumentAttached = _tmp_2 != 0;
                _item.setDocumentAttached(_tmpIsDocumentAttached);
                final boolean _tmpIsUrlLinked;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsUrlLinked);
                _tmpIsUrlLinked = _tmp_3 != 0;
                _item.setUrlLinked(_tmpIsUrlLinked);
                final String _tmpUrlDescription;
                _tmpUrlDescription = _cursor.getString(_cursorIndexOfUrlDescription);
                _item.setUrlDescription(_tmpUrlDescription);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpDocumentPath;
                _tmpDocumentPath = _cursor.getString(_cursorIndexOfDocumentPath);
                _item.setDocumentPath(_tmpDocumentPath);
                final String _tmpDocumentExtPath;
                _tmpDocumentExtPath = _cursor.getString(_cursorIndexOfDocumentExtPath);
                _item.setDocumentExtPath(_tmpDocumentExtPath);
                final String _tmpPreSignedUrl;
                _tmpPreSignedUrl = _cursor.getString(_cursorIndexOfPreSignedUrl);
                _item.setPreSignedUrl(_tmpPreSignedUrl);
                final int _tmpFavourite_or_not;
                _tmpFavourite_or_not = _cursor.getInt(_cursorIndexOfFavouriteOrNot);
                _item.setFavourite_or_not(_tmpFavourite_or_not);
                _result.add(_item);
            }
            // Returns up to four items in descending statusUpdateTime order, or an empty list when
            // nothing qualifies.
            return _result;
        } finally {
            // Cursor first, then statement. Both are freed even if a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
