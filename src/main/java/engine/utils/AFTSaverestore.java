/*
 * Static wrapper around a single shared RecordStore for save data. create or open must run before
 * any save or restore, and close afterwards; the name argument of save and restore is not used,
 * and they act on whichever store was opened last. Numbers and strings are stored as their text
 * bytes. Record store exceptions are caught here rather than passed to callers.
 */
package engine.utils;

import java.io.ByteArrayOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class AFTSaverestore {

    private static RecordStore rs;
    private static ByteArrayOutputStream baos;

    /**
     * Opens an existing store without creating it and closes it again. The shared rs is
     * overwritten, so call open or create afterwards before saving.
     */
    public static boolean dataExists(String name) {
        try {
            rs = RecordStore.openRecordStore(name, false);
            rs.closeRecordStore();
            return true;
        } catch(RecordStoreException ex) {
            return false;
        }
    }

    /**
     * Record ids start at 1, so a num from 1 to the current count replaces that record in place.
     * Any other num appends a new record with the next id, so saving slots in order 1, 2, 3 on an
     * empty store gives matching ids.
     */
    public static void save(String name, int num, byte[] record) {
        try {
            if(rs.getNumRecords() != 0 && num <= rs.getNumRecords())
                rs.setRecord(num, record, 0, record.length);
            else
                rs.addRecord(record, 0, record.length);
        } catch(RecordStoreException ex) {
        }
    }

    /**
     * Stores the decimal text of the value, which restoreInt parses back.
     */
    public static void save(String name, int num, int record) {
        byte[] b = String.valueOf(record).getBytes();
        try {
            if(rs.getNumRecords() != 0 && num <= rs.getNumRecords())
                rs.setRecord(num, b, 0, b.length);
            else
                rs.addRecord(b, 0, b.length);
        } catch(RecordStoreException ex) {
        }
    }

    public static void save(String name, int num, String record) {
        byte[] b = record.getBytes();
        try {
            if(rs.getNumRecords() != 0 && num <= rs.getNumRecords())
                rs.setRecord(num, b, 0, b.length);
            else
                rs.addRecord(b, 0, b.length);
        } catch(RecordStoreException ex) {
        }
    }

    public static int restoreInt(String name, int num) {
        byte[] tmp = null;
        try {
            tmp = rs.getRecord(num);
        } catch(RecordStoreException ex) {
        }
        return Integer.parseInt(new String(tmp));
    }

    public static String restoreString(String name, int num) {
        byte[] tmp = null;
        try {
            tmp = rs.getRecord(num);
        } catch(RecordStoreException ex) {
        }
        return tmp == null ? null : new String(tmp);
    }

    /**
     * Returns null when the record cannot be read.
     */
    public static byte[] restore(String name, int num) {
        try {
            return rs.getRecord(num);
        } catch(RecordStoreException ex) {
            return null;
        }
    }

    /**
     * Opens the store, creating it if it does not exist; a failure is only printed and leaves rs
     * as it was.
     */
    public static void create(String name) {
        try {
            rs = RecordStore.openRecordStore(name, true);
        } catch(RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    public static void open(String name) {
        try {
            rs = RecordStore.openRecordStore(name, false);
        } catch(RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    public static void close() {
        try {
            rs.closeRecordStore();
        } catch(RecordStoreException ex) {
        }
    }

}
