/*
 * Small standalone helpers with no fields and no calls between them, so any can run in any order:
 * Date getters that each build a new Date for the moment of the call, methods that always throw,
 * clock checks that print one of three messages, and loops with empty bodies.
 */
package com.galterel.shufa.timing;

import java.util.Date;

public class ClockChecks {

    /**
     * Prints the same line on every call; args is never read, so null or an empty array behave
     * alike.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds a new Date, so a caller can change the returned object without affecting
     * other callers or later results.
     */
    public Date getOpenDate() {
        return new Date();
    }

    /**
     * Always ends by throwing a RuntimeException whose cause is the checked Exception with message
     * "Failed"; wrapping it means the method needs no throws clause.
     */
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getCloseDate() {
        return new Date();
    }

    public Date getDueDate() {
        return new Date();
    }

    public Date getPublishDate() {
        return new Date();
    }

    public Date getSubmitDate() {
        return new Date();
    }

    /**
     * Each comparison reads the clock again, so a tick between the two later reads sends control
     * to the last message even if the first read equalled startTime; the first branch runs only if
     * the wall clock is set back between reads.
     */
    public void checkClock() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getRenewDate() {
        return new Date();
    }

    public void checkClockTwo() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date getLastSeenDate() {
        return new Date();
    }

    public void checkClockThree() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date getBirthDate() {
        return new Date();
    }

    public Date getSnapshotDate() {
        return new Date();
    }

    /**
     * Runs ten iterations with an empty body and returns, changing no state and printing nothing.
     */
    public void busyWait() {
        for (int x = 0; x < 10; x++) {

        }
    }

    public void busyWaitTwo() {
        for (int x = 0; x < 10; x++) {

        }
    }

    public void busyWaitThree() {
        for (int x = 0; x < 10; x++) {

        }
    }
}
