/*
 * Routes each Log level to a recording Logger and checks the "Class.method: message" form. With
 * the logger removed, out still prints to standard output and the other levels are dropped. The
 * After method clears the static logger so that no other test sees it.
 */
package com.belravan.ext.util;

import static org.junit.Assert.assertEquals;

import com.belravan.penlet.Logger;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

public class LogTest {
    private final StringBuffer logged = new StringBuffer();

    /**
     * Records each call as its level name, the message and a newline.
     */
    private final Logger logger = new Logger() {
        public void debug(String msg) {
            logged.append("debug ").append(msg).append('\n');
        }

        public void info(String msg) {
            logged.append("info ").append(msg).append('\n');
        }

        public void warn(String msg) {
            logged.append("warn ").append(msg).append('\n');
        }

        public void error(String msg) {
            logged.append("error ").append(msg).append('\n');
        }

        public void test(String msg) {
            logged.append("test ").append(msg).append('\n');
        }
    };

    @After
    public void noLogger() {
        Log.setLogger(null);
    }

    @Test
    public void levelsGoToTheLoggerAndOutAlwaysPrints() {
        Log.setLogger(logger);
        Log.debug(LogTest.class, "run", "a");
        Log.info("Cls", "run", "b");
        Log.warn("pkg.Cls", null, "c");
        Log.error((String) null, "run", "d");
        Log.test("e");
        // Worked example: LogTest.class gives "LogTest", "pkg.Cls" is cut to "Cls", a null method
        // gives "Cls: c", a null class gives "run: d", and test has no prefix.
        assertEquals("debug LogTest.run: a\ninfo Cls.run: b\nwarn Cls: c\nerror run: d\ntest e\n", logged.toString());

        String before = logged.toString();
        Log.setLogger(null);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Log.out(LogTest.class, "run", "f");
            // With no logger this error is dropped; the last assertion shows that nothing was
            // recorded.
            Log.error("Cls", "run", "dropped");
        } finally {
            System.setOut(out);
        }
        // trim drops the trailing line break.
        assertEquals("LogTest.run: f", printed.toString().trim());
        assertEquals(before, logged.toString());
    }
}
