/*
 * Provides the app-wide Room database as a lazily built singleton and carries the migration chain
 * that upgrades an older file one version at a time from 1 to 6. Callers go through getInstance
 * for the DAO, and resetAutoIncrement reuses that instance to empty every table and restart the
 * autoincrement counters.
 */
package com.tortavex.connect.roomdatabase;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class TortavexRoomDataBase extends RoomDatabase {

    private static volatile TortavexRoomDataBase INSTANCE;


    //an abstract method to get the data access object(DAO)
    public abstract CommunicationListItemDao getCommunicationListItemDao();

    // clears all tables and the sqlite_sequence table; always returns false
    public static Boolean resetAutoIncrement(Context context)
    {
        TortavexRoomDataBase db = getInstance(context);

        if (db != null)
        {
            try
            {
                // clearAllTables refuses to run on the main thread; any exception, including that
                // refusal, is printed here and the sqlite_sequence delete is then skipped.
                db.clearAllTables();
                // sqlite_sequence keeps the last AUTOINCREMENT value per table, so clearing it
                // makes the next commonResponseModel insert start again at id 1.
                SimpleSQLiteQuery querSQlite = new SimpleSQLiteQuery("DELETE FROM sqlite_sequence");
                db.getOpenHelper().getWritableDatabase().execSQL(querSQlite.getSql());
            }
            catch (Exception ex){
                ex.printStackTrace();
            }

        }

        return false;

    }

    //the instance to create the data base
    public static TortavexRoomDataBase getInstance(Context context) {
        //the lock keeps other threads from building a second instance at the same time
        synchronized (TortavexRoomDataBase.class) {
            if (INSTANCE == null) {

                // The application context keeps the singleton from holding on to whichever
                // activity first asked for it.
                RoomDatabase.Builder builder =
                        Room.databaseBuilder(context.getApplicationContext(),
                                TortavexRoomDataBase.class,


                                "Tortavex_DataBase.db");

                builder.addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }
                });

                // DAO calls may run on the UI thread, though clearAllTables still rejects it.
                builder.allowMainThreadQueries();

                builder.setJournalMode(RoomDatabase.JournalMode.TRUNCATE);

                // Room chains these by version: a file at version 3 runs MIGRATION_3_4,
                // MIGRATION_4_5 and then MIGRATION_5_6; with no destructive fallback set, a gap in
                // the chain makes opening fail.
                builder.addMigrations(

                        MIGRATION_1_2,
                        MIGRATION_2_3,
                        MIGRATION_3_4,
                        MIGRATION_4_5,
                        MIGRATION_5_6
                );


                // now we will create the instance

                INSTANCE = (TortavexRoomDataBase) builder.build();

            }
        }

        // return the data base i.e newly created or one we already have
        return INSTANCE;
    }

    //table version 1-2
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE 'CommunicationListItem' ADD COLUMN 'preSignedUrl' TEXT ");
        }
    };


    //table version 2 -3
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // NOT NULL columns added to existing rows need a DEFAULT, so old rows get 0 here while
            // the TEXT columns start as null.
            database.execSQL("ALTER TABLE 'CommunicationListItem' ADD COLUMN 'isDocumentAttached' INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE 'CommunicationListItem' ADD COLUMN 'documentPath' TEXT ");
            database.execSQL("ALTER TABLE 'CommunicationListItem' ADD COLUMN 'documentExtPath' TEXT ");
        }
    };

     //table version 3-4
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE 'CommunicationListItem' ADD COLUMN 'favourite_or_not' INTEGER NOT NULL DEFAULT 0");
        }
    };

     //table version 4-5
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE 'CommunicationListItem' ADD COLUMN 'isUrlLinked' INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE 'CommunicationListItem' ADD COLUMN 'url' TEXT ");
            database.execSQL("ALTER TABLE 'CommunicationListItem' ADD COLUMN 'urlDescription' TEXT ");
        }
    };

     //table version 5-6
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE 'CommunicationListItem' ADD COLUMN 'viewers_count' INTEGER NOT NULL DEFAULT 0");
        }
    };

}
