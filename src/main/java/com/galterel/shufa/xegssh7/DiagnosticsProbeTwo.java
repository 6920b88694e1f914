/*
 * Collects independent diagnostic methods with no shared state. These are three static greeting
 * printers; clock comparisons that report whether two successive readings went backwards, stayed
 * equal or moved forward; five methods that always throw; date factories; and empty counting
 * loops. Each method stands alone, so none relies on another having run first.
 */
package com.galterel.shufa.xegssh7;

import java.util.Date;

public class DiagnosticsProbeTwo {
    /**
     * The args array is not touched; the only effect is one Hello line on standard output.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Throwing and catching a checked Exception inside the method lets it be rethrown as an
     * unchecked RuntimeException, so the signature needs no throws clause. The original exception
     * is kept as the cause.
     */
    public void failAlways() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Two System.currentTimeMillis calls run back to back, with start read first. So start greater
     * than millis means the wall clock was set back in between, and equality means both reads fell
     * in one millisecond.
     */
    public void checkClock() {
        long start = System.currentTimeMillis();
        long millis = System.currentTimeMillis();
        if (start > millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (start == millis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void compareTime() {
        long start = System.currentTimeMillis();
        long millis = System.currentTimeMillis();
        if (start > millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (start == millis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkTimeFlow() {
        long start = System.currentTimeMillis();
        long millis = System.currentTimeMillis();
        if (start > millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (start == millis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Ten iterations with an empty body and no result.
     */
    public void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void verifyClock() {
        long start = System.currentTimeMillis();
        long millis = System.currentTimeMillis();
        if (start > millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (start == millis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Date is mutable, so a new instance per call keeps callers from sharing one object.
     */
    public Date currentDate() {
        return new Date();
    }

    public Date now() {
        return new Date();
    }

    /**
     * Behaves like failAlways.
     */
    public void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void forceFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date today() {
        return new Date();
    }

    /**
     * Same three-way comparison as checkClock, printing exactly one of its three messages per
     * call.
     */
    public void testClock() {
        long start = System.currentTimeMillis();
        long millis = System.currentTimeMillis();
        if (start > millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (start == millis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void inspectClock() {
        long start = System.currentTimeMillis();
        long millis = System.currentTimeMillis();
        if (start > millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (start == millis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date newDate() {
        return new Date();
    }

    /**
     * Same empty ten-step loop as countToTen.
     */
    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
