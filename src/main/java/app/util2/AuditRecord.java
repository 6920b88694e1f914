/*
 * Formats a record's string fields into one comma-separated line led by the current time. toString
 * writes the timestamp, then code, source, target and device unchanged, then message, detail and
 * extra, each capped at 20 characters, so the output order differs from the declaration order.
 */
package app.util2;

import app.util.LazyFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class AuditRecord {

    public String source;
    public String target;
    public String device;
    public String code;
    public String detail;
    public String message;
    public String extra;

    @Override
    public final String toString() {

        // Yields 17 digits, from year down to milliseconds, in the JVM's default time zone; every
        // toString call stamps a new time.
        String datePattern="yyyyMMddHHmmssSSS";
        SimpleDateFormat format=new SimpleDateFormat(datePattern);
        Calendar calendar=Calendar.getInstance();
        String timestamp=format.format(calendar.getTime());
        StringBuffer buffer=new StringBuffer(timestamp);
        buffer.append(","+code);
        buffer.append(","+source);
        buffer.append(","+target);
        buffer.append(","+device);

        // Free-text fields are cut to their first 20 characters.
        String m=message;
        if(LazyFactory.isEmpty(m)||m.length()<20){
            buffer.append(","+ m);
        }else{
            // A message of exactly 20 characters also lands here and is kept whole; one of 25
            // characters keeps indexes 0 to 19.
            m=m.substring(0, 20);
            buffer.append(","+ m);
        }

        String d=detail;
        if(LazyFactory.isEmpty(d)||d.length()<20){
            buffer.append(","+ d);
        }else{
            d=d.substring(0, 20);
            buffer.append(","+ d);
        }

        String e=extra;
        if(LazyFactory.isEmpty(e)||e.length()<20){
            buffer.append(","+ e);
        }else{
            e=e.substring(0, 20);
            buffer.append(","+ e);
        }

        return buffer.toString();
    }

}
