/*
 * Groups self-contained diagnostic helpers: eight static methods that each print Hello, several
 * instance methods that compare two immediate clock readings and print which way time moved, Date
 * factories, and two methods that always throw. The class has no fields, so the methods are
 * independent and callable in any order.
 */
package com.galterel.shufa.xegssh7;

import java.util.Date;

public class DiagnosticsProbeThree {
    /**
     * Writes Hello and a line separator to System.out; the args parameter is ignored.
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

    public static void logHello(String[] args) {
        System.out.println("Hello");
    }

    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    public static void echoHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The readings are taken in order, so start exceeds millis only when the system clock jumps
     * backwards. Equal readings within one millisecond print the standing-still message.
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

    /**
     * Loops i from 0 to 9 with nothing in the body, leaving no observable effect.
     */
    public void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Wraps the thrown checked Exception, with message Failed, as the cause of a RuntimeException,
     * so every call ends by throwing.
     */
    public void failAlways() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * currentDate, now, today and newDate each build a separate Date at the moment of the call.
     */
    public Date currentDate() {
        return new Date();
    }

    public Date now() {
        return new Date();
    }

    public Date today() {
        return new Date();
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

    public Date newDate() {
        return new Date();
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

    /**
     * Uses the same wrapping as failAlways: the caller receives a RuntimeException whose cause
     * carries the message Failed.
     */
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
