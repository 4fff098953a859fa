/* Stand-in for the smartpen platform: the pen's log, printed one line a message with its level. */
package com.belravan.penlet;

public class Logger {
    public void debug(String msg) {
        System.out.println("DEBUG " + msg);
    }

    public void info(String msg) {
        System.out.println("INFO " + msg);
    }

    public void warn(String msg) {
        System.out.println("WARN " + msg);
    }

    public void error(String msg) {
        System.out.println("ERROR " + msg);
    }

    public void test(String msg) {
        System.out.println("TEST " + msg);
    }
}
