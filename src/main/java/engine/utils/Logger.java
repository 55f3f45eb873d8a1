/*
 * Writes a plain-text log to a fixed file on the device's file system. init must run first: it
 * replaces any existing file, opens the shared stream and writes a day-month-year header. write
 * appends one line per call, stamped with the time it is written, and stop closes the stream and
 * the file.
 */
package engine.utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public class Logger {

    private static DataOutputStream dos;
    private static FileConnection fc;

    private static Calendar calendar;
    private static Date date;

    public static void init() {
        date = new Date();
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        try {
            fc = (FileConnection)Connector.open("file:///root1/after_log.txt", Connector.READ_WRITE);
            if(fc.exists())
                fc.delete();
            fc.create();
            dos = fc.openDataOutputStream();
            // Days below 10 get a leading zero, so the 5th is written as 05.
            dos.write("[".concat((calendar.get(Calendar.DAY_OF_MONTH) >= 10) ? String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) : "0".concat(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))).concat("-").concat(String.valueOf(calendar.get(Calendar.MONTH) + 1)).concat("-").concat(String.valueOf(calendar.get(Calendar.YEAR))).concat("]").concat("\n").getBytes());
        } catch(IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void write(String s) {
        calendar.setTime(new Date());
        try {
            // Converts the 12-hour HOUR field to 24-hour form: when AM_PM is 1, 12 is added, so 3
            // PM becomes 15. Minutes and seconds have no zero padding.
            dos.write("".concat((calendar.get(Calendar.DAY_OF_MONTH) >= 10) ? String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) : "0".concat(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))).concat("-").concat(String.valueOf(calendar.get(Calendar.YEAR))).concat(" ").concat(String.valueOf((calendar.get(Calendar.AM_PM) == 0) ? calendar.get(Calendar.HOUR) : calendar.get(Calendar.HOUR) + 12)).concat(":").concat(String.valueOf(calendar.get(Calendar.MINUTE))).concat(":").concat(String.valueOf(calendar.get(Calendar.SECOND))).concat(" ").concat(s).concat("\n").getBytes());
        } catch(IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void stop() {
        try {
            dos.close();
            fc.close();
        } catch(IOException ex) {
            ex.printStackTrace();
        }
    }
}
