/*
 * Holds standalone diagnostic routines that print fixed messages, read the clock or throw. No
 * method shares state with or calls another, so they can run in any order. The static greeting
 * methods ignore their argument, and the clock checks compare two back-to-back readings. The
 * failure methods always end in an unchecked exception.
 */
package com.galterel.shufa.xegssh7;

import java.util.Date;

public class DiagnosticsProbeOne {
    /**
     * Prints one Hello line to standard output. The args array is never read, so null is accepted.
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

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The second reading comes right after the first, so the equal branch is common when both fall
     * in the same millisecond. The first branch happens only if the wall clock is set back between
     * the reads.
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

    /**
     * The checked exception is caught at once and rethrown wrapped. Callers see a RuntimeException
     * with the original as its cause and need no throws clause.
     */
    public void failAlways() {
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

    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new mutable Date for the current instant on each call, so one caller can change
     * its copy without affecting others.
     */
    public Date currentDate() {
        return new Date();
    }

    public void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs ten empty iterations and produces no output or result.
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
     * Same as currentDate: a fresh Date per call.
     */
    public Date now() {
        return new Date();
    }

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

    public void forceFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Like countToTen, this runs ten iterations with an empty body.
     */
    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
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

    public void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
