/*
 * Keeps one shared helper for the process that makes sure a prebuilt SQLite database from the app
 * assets is on disk, then holds one read-write connection for raw queries and writes. The first
 * call to instance() runs the constructor. The constructor resolves the database folder, then
 * createDataBase() copies the asset file if a read-only open fails, and openDataBase() opens the
 * static connection. All query and write methods go through that connection, so instance() must be
 * called before any of them, and close() releases it together with the helper's own connection.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseManager extends SQLiteOpenHelper {

    /**
     * Created lazily by instance() and never replaced, so every caller shares the same helper and
     * connection.
     */
    private static DataBaseManager sInstance;
    /**
     * The constructor overwrites this before checkDataBase, copyDataBase and openDataBase read it,
     * and each of them appends DB_NAME.
     */
    private static String DB_PATH = "/data/data/com.miraps.HisnulMuslim/databases/";
    private static String DB_NAME = "hisnalmuslim.db";
    /**
     * Passed to the helper, but onCreate and onUpgrade are empty, so the tables come only from the
     * copied asset file.
     */
    private static final int DATABASE_VERSION = 2;
    private static SQLiteDatabase mDataBase;

    /**
     * Synchronized so that threads calling this at the same time, such as the city loader and the
     * caller that started it, build and copy the database only once.
     */
    public static synchronized DataBaseManager instance() {

        if (sInstance == null) {
            sInstance = new DataBaseManager();
        }

        return sInstance;
    }

    private DataBaseManager() {
        super(ApplicationContextProvider.getContext(), DB_NAME, null, DATABASE_VERSION);
        // the helper's own database folder, where getReadableDatabase() creates the file
        DB_PATH = ApplicationContextProvider.getContext().getDatabasePath(DB_NAME).getParent() + "/";
        try {
            createDataBase();
            openDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // copies the bundled database from the assets when it is not installed yet
    private void createDataBase() throws IOException {
        boolean mDataBaseExist = checkDataBase();
        if (!mDataBaseExist) {
            // Lets the helper create the databases folder and an empty file at that path, so the
            // FileOutputStream below has a directory to write into; copyDataBase then overwrites
            // that file.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException mIOException) {
                // Rethrown as an Error, which the constructor's IOException catch does not take,
                // so a failed copy leaves instance() by throwing.
                throw new Error("Error copying database");
            }
        }
    }

    // true if the database file exists and can be opened
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            // A missing file or one that is not a database makes this throw SQLiteException; the
            // empty catch leaves checkDB null, which triggers the copy.
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {


        }

        if (checkDB != null)
            checkDB.close();

        return checkDB != null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void copyDataBase() throws IOException {

        InputStream oInputStream = ApplicationContextProvider.getContext().getAssets().open(
                DB_NAME);
        String outFileName = DB_PATH + DB_NAME;

        OutputStream oOutputStream = new FileOutputStream(outFileName);

        byte[] buff = new byte[1024];
        int length;
        // Copies in chunks of up to 1024 bytes and stops when read returns -1 at end of stream.
        while ((length = oInputStream.read(buff)) > 0) {
            oOutputStream.write(buff, 0, length);
        }
        oOutputStream.flush();
        oOutputStream.close();
        oInputStream.close();

    }

    private void openDataBase() throws SQLException {

        String myPath = DB_PATH + DB_NAME;
        // Opened read-write because insert, delete, update and sqlCommand write through this same
        // connection.
        mDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }


    public Cursor select(String query) throws SQLException {
        return mDataBase.rawQuery(query, null);
    }

    /**
     * Each ? in the query is bound in order to an entry of args.
     */
    public Cursor select(String query, String[] args) throws SQLException {
        return mDataBase.rawQuery(query, args);
    }

    public void insert(String tableName, ContentValues values) throws SQLException {
        mDataBase.insert(tableName, null, values);
    }

    public void delete(String tableName, String where) throws SQLException {
        mDataBase.delete(tableName, where, null);
    }

    public void update(String tableName, ContentValues values, String where) {
        mDataBase.update(tableName, values, where, null);
    }

    public void sqlCommand(String sql) {
        mDataBase.execSQL(sql);
    }

    @Override
    public synchronized void close() {

        // Closes the shared connection first, then lets the helper close the one it opened in
        // getReadableDatabase.
        if (mDataBase != null)
            mDataBase.close();

        super.close();

    }
}
