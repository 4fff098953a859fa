/*
 * Keeps one shared Logger in a static field and forwards debug, info, warn, error and test
 * messages to it, dropping them while no logger has been set. The one-argument level methods and
 * setLogger are synchronized on the class, so a logger swap never interleaves with a forward. The
 * three-argument overloads first build a prefixed message with buildMsg and then call those
 * synchronized methods. The out methods print to standard output whether or not a logger is set,
 * and take no lock.
 */
package com.belravan.ext.util;

import com.belravan.penlet.Logger;

/**
 * Simple convenience Logging utility class.
 *
 */
public final class Log {

    /**
     * Null until setLogger is called; each level method checks it, so messages sent before then
     * are lost.
     */
    private static Logger logger;
    private Log() {}
    public synchronized static void setLogger(Logger logger) {
        Log.logger = logger;
    }
    public synchronized static void debug(String msg) {
        if (logger != null) {
            logger.debug(msg);
        }
    }
    public synchronized static void info(String msg) {
        if (logger != null) {
            logger.info(msg);
        }
    }
    public synchronized static void warn(String msg) {
        if (logger != null) {
            logger.warn(msg);
        }
    }
    public synchronized static void error(String msg) {
        if (logger != null) {
            logger.error(msg);
        }
    }
    
    public synchronized static void test(String msg) {
        if (logger != null) {
            logger.test(msg);
        }
    }
    
    public static void out(String msg) {
        System.out.println(msg);
    }
    
    public static void out(Class cls, String method,  String msg) {
        System.out.println(buildMsg(cls, method, msg));
    }
    
    public static void out(String cls, String method,  String msg) {
        System.out.println(buildMsg(cls, method, msg));
    }
    
    /* Convenience Methods to create a log msg in the form:
     * <classname>.<method>: <msg>
     */
    private static String buildMsg(Class cls, String method,  String msg) {
        // Passes the fully qualified name on, so a Class and its name as a string give the same
        // prefix once buildMsg strips the package.
        return buildMsg((cls != null ? cls.getName() : null), method, msg);
    }
    
    /**
     * Builds "<class>.<method>: <msg>" with only the simple class name: ("a.b.Foo", "run", "done")
     * gives "Foo.run: done", (null, "run", "done") gives "run: done", and ("Foo", null, null)
     * gives "Foo". When class and method are both null the msg is returned unchanged, even if it
     * is null.
     */
    private static String buildMsg(String cls, String method,  String msg) {
        if( (cls == null) && (method == null) ) {
            return msg;
        }
        
        StringBuffer sb = new StringBuffer();
        
        // strip package
        if( cls == null ) {
            sb.append(method);
        }
        else {
            // lastIndexOf gives -1 for a name with no dot, so such a name is kept whole.
            int idx = cls.lastIndexOf('.');
            if( idx >= 0 ) {
                cls = cls.substring(idx + 1);
            }
            sb.append(cls);
            if( method != null ) {
                sb.append('.').append(method);
            }
        }
        if( msg != null ) {
            sb.append(": ").append(msg);
        }
        
        return sb.toString();
    }

    // convenience methods to call the synchronized logger methods
    public static void debug(Class cls, String method,  String msg) {
        debug(buildMsg(cls, method, msg));
    }
    public static void debug(String cls, String method,  String msg) {
        debug(buildMsg(cls, method, msg));
    }
    public static void info(Class cls, String method, String msg) {
        info(buildMsg(cls, method, msg));
    }
    public static void info(String cls, String method, String msg) {
        info(buildMsg(cls, method, msg));
    }
    public static void warn(Class cls, String method, String msg) {
        warn(buildMsg(cls, method, msg));
    }
    public static void warn(String cls, String method, String msg) {
        warn(buildMsg(cls, method, msg));
    }
    public static void error(Class cls, String method, String msg) {
        error(buildMsg(cls, method, msg));
    }

    public static void error(String cls, String method, String msg) {
        error(buildMsg(cls, method, msg));
    }
    
    public static void test(Class cls, String method, String msg) {
        test(buildMsg(cls, method, msg));
    }

    public static void test(String cls, String method, String msg) {
        test(buildMsg(cls, method, msg));
    }
    
}
